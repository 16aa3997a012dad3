// Stand-in for the com.progamma runtime's base class of documents: plain host plumbing, with no properties or collections of its own.
package com.progamma.doc;

import com.progamma.IDConnection;
import com.progamma.IDVariant;

import java.util.LinkedList;

public class IDDocument {
    protected IDVariant[] aVars;

    public void SetMainFrm(Object MainFrm, Object imdb) {
    }

    public IDConnection GetDBObj(boolean Open) {
        return null;
    }

    public void InitDefaults() {
    }

    public void SetPropByIndex(int Idx, IDVariant NewValue) {
    }

    public Object GetOtherPropByIndex(int Idx) {
        return null;
    }

    public void SetOtherPropByIndex(int Idx, Object NewValue) {
    }

    public IDCollection GetCollByIndex(int Idx) {
        return null;
    }

    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
    }

    public void OnSQLQuery(IDVariant SQL, IDVariant Reason, IDVariant AddWhereClause) {
    }

    public void OnShow(IDVariant ClassName) {
    }
}
