// Stand-in for the com.progamma runtime's GUID helper.
package com.progamma;

public class GUID {
    // A 32-character document id written as a GUID: 8-4-4-4-12 characters
    public static String DocID2GUID(String docID) {
        return docID.substring(0, 8) + "-" + docID.substring(8, 12) + "-" + docID.substring(12, 16) + "-"
                + docID.substring(16, 20) + "-" + docID.substring(20);
    }
}
