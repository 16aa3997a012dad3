// Stand-in for the com.progamma runtime's error object: it prints each error on standard error.
package com.progamma.is;

public class ErrObject {
    public void ProcError(String ClassName, String Method, Exception Err) {
        System.err.println("[Error] " + ClassName + "." + Method + ": " + Err);
    }
}
