// Stand-in for the com.progamma runtime's collection of documents; this application's documents have none.
package com.progamma.doc;

public class IDCollection {
    public void set_MainFrm(Object MainFrm) {
    }

    public void set_imdb(Object imdb) {
    }
}
