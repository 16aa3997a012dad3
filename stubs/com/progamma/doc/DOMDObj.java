// Stand-in for the com.progamma runtime's metadata of a document class.
package com.progamma.doc;

public class DOMDObj {
    public String ObjTag, ObjGUID, UIName, FormName;
    public int Services, BaseProps, BaseOtherProps, BaseColls;

    private DOMDProp[] Props = new DOMDProp[1], OtherProps = new DOMDProp[1];
    private int NumColl;

    // Property indexes are 1-based
    public void SetNumProp(int n) {
        Props = new DOMDProp[n + 1];
    }

    public DOMDProp GetProp(int Idx) {
        return Props[Idx];
    }

    public void SetNumOtherProp(int n) {
        OtherProps = new DOMDProp[n + 1];
    }

    public void SetOtherProp(int Idx, DOMDProp Prop) {
        OtherProps[Idx] = Prop;
    }

    public void SetNumColl(int n) {
        NumColl = n;
    }

    public int GetNumColl() {
        return NumColl;
    }
}
