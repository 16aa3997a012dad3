// Stand-in for the com.progamma runtime's document helper of an entry point.
package com.progamma.doc;

public class IDDocHelper {
}
