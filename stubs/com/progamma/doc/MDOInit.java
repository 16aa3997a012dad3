// Stand-in for the com.progamma runtime's document initialisation and ids.
package com.progamma.doc;

import com.progamma.IDVariant;

import java.util.UUID;

public class MDOInit {
    // A new random 32-character id each call
    public static IDVariant GetNewDocID() {
        return new IDVariant(UUID.randomUUID().toString().replace("-", "").toUpperCase());
    }

    public static void Init(IDDocument Doc) {
    }

    public static void InternalValidate(IDDocument Doc, int Reason, IDVariant bError) {
    }
}
