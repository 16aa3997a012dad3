// Stand-in for the com.progamma runtime's metadata of a document property.
package com.progamma.doc;

public class DOMDProp {
    public int Index, DataType, MaxLength, vScale;
    public String ObjTag, Name, UIName, GUID, DataTypeName, Domain, Description, Concept;
    public boolean Private;
}
