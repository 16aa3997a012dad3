// Stand-in for the com.progamma runtime's in-memory database of a session; it holds no tables.
package com.progamma;

public class IMDBObj {
    public int DBSize() {
        return 0;
    }
}
