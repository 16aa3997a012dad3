// Stand-in for the com.progamma runtime's trace object: it prints each message on standard error.
package com.progamma.is;

public class DTT {
    public void Add(String Message, int Code, int Level) {
        System.err.println("[DTT] " + Message + " (" + Code + ", level " + Level + ")");
    }

    public void AddMsg(int Level, String Object, int Code, String Method, String Message) {
        System.err.println("[DTT] " + Method + ": " + Message + " (" + Code + ", level " + Level + ")");
    }

    public void AddParameter(String Object, String Type, String Name, String Value) {
        System.err.println("[DTT]   " + Name + " = " + Value);
    }
}
