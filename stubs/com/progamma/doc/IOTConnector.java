// Stand-in for the com.progamma runtime's IoT connector; this application has no devices, so the metadata stays as it is.
package com.progamma.doc;

public class IOTConnector {
    public static void InitMetadata(Object MainFrm, DOMDObj MD) {
    }
}
