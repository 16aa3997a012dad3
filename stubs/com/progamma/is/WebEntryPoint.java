// Stand-in for the com.progamma runtime's entry point of an application or component: plain host plumbing.
package com.progamma.is;

import com.progamma.IWebEntryPoint;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;

public class WebEntryPoint implements IWebEntryPoint {
    public IDDocHelper DocHelper = new IDDocHelper();
    public LinkedList DOModifiedList = new LinkedList();
    public HashMap SchemaCache = new HashMap();
    public ErrObject ErrObj = new ErrObject();
    public DTT DTTObj = new DTT();
    public void set_RefreshUI(boolean RefreshUI) {
    }

    // The folder temp inside the application's folder, which is the working directory
    public String TempPath() {
        File temp = new File("temp").getAbsoluteFile();
        temp.mkdirs();
        return temp.getPath();
    }

    public IWebEntryPoint GetApplication() {
        return this;
    }

    public IDDocument CreateDocument(String ClassName) {
        return null;
    }

    public WebEntryPoint GetCompFromNameSpace(String NameSpace) {
        return null;
    }

    public DTT getDTTObj() {
        return DTTObj;
    }
}
