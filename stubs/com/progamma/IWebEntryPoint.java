// Stand-in for the com.progamma runtime's interface of an application or component entry point.
package com.progamma;

import com.progamma.doc.IDDocument;
import com.progamma.is.DTT;
import com.progamma.is.WebEntryPoint;

public interface IWebEntryPoint {
    IWebEntryPoint GetApplication();

    IDDocument CreateDocument(String ClassName);

    WebEntryPoint GetCompFromNameSpace(String NameSpace);

    DTT getDTTObj();
}
