// Stand-in for the com.progamma runtime's variant value: text, number, boolean, binary or null.
package com.progamma;

import java.nio.charset.StandardCharsets;

public class IDVariant {
    public static final int NULL = 0, NUMBER = 1, TEXT = 5, BOOLEAN = 11, BINARY = 12;

    private int type = NULL;
    private Object value;

    public IDVariant() {
    }

    // The value of the given type: TEXT gives empty text, NUMBER the number itself
    public IDVariant(int value, int type) {
        this.type = type;
        this.value = type == TEXT ? "" : (Object) (double) value;
    }

    public IDVariant(long value) {
        type = NUMBER;
        this.value = (double) value;
    }

    public IDVariant(boolean value) {
        type = BOOLEAN;
        this.value = value;
    }

    public IDVariant(String value) {
        if (value != null) {
            type = TEXT;
            this.value = value;
        }
    }

    public IDVariant(byte[] value) {
        if (value != null) {
            type = BINARY;
            this.value = value;
        }
    }

    public IDVariant(IDVariant other) {
        set(other);
    }

    public void set(IDVariant other) {
        type = other.type;
        value = other.value;
    }

    public int getType() {
        return type;
    }

    public String stringValue() {
        switch (type) {
        case NULL:
            return "";
        case NUMBER:
            double d = (Double) value;
            return d == Math.rint(d) ? Long.toString((long) d) : Double.toString(d);
        case BINARY:
            return new String((byte[]) value, StandardCharsets.UTF_8);
        default:
            return value.toString();
        }
    }

    public byte[] binaryValue() {
        return type == BINARY ? (byte[]) value : stringValue().getBytes(StandardCharsets.UTF_8);
    }

    public double doubleValue() {
        if (type == NUMBER)
            return (Double) value;
        if (type == BOOLEAN)
            return (Boolean) value ? 1 : 0;
        try {
            return Double.parseDouble(stringValue().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int intValue() {
        return (int) doubleValue();
    }

    public boolean booleanValue() {
        return doubleValue() != 0 || "true".equalsIgnoreCase(stringValue());
    }

    // Null sorts before any value; two numbers compare by value, anything else by its text
    public int compareTo(IDVariant other, boolean ignoreCase) {
        if (type == NULL || other.type == NULL)
            return Boolean.compare(type != NULL, other.type != NULL);
        if (isNumeric() && other.isNumeric())
            return Double.compare(doubleValue(), other.doubleValue());
        return ignoreCase ? stringValue().compareToIgnoreCase(other.stringValue()) : stringValue().compareTo(other.stringValue());
    }

    public boolean equals(IDVariant other) {
        return compareTo(other, false) == 0;
    }

    public boolean equals(IDVariant other, boolean ignoreCase) {
        return compareTo(other, ignoreCase) == 0;
    }

    private boolean isNumeric() {
        return type == NUMBER || type == BOOLEAN;
    }
}
