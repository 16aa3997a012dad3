// Stand-in for the com.progamma runtime's database connection; this application opens none.
package com.progamma;

public class IDConnection {
}
