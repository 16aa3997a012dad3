// Stand-in for the com.progamma runtime's map of named IDVariant values.
package com.progamma;

import java.util.LinkedHashMap;

public class IDMap extends LinkedHashMap<String, IDVariant> {
    public void set_Value(IDVariant key, IDVariant value) {
        put(key.stringValue(), new IDVariant(value));
    }

    public void set_Boolean(IDVariant key, boolean value) {
        set_Value(key, new IDVariant(value));
    }
}
