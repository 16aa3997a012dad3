// Stand-in for the com.progamma runtime's forms; this application has no form to open.
package com.progamma.is;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

public class WebForm {
    public static WebForm NewInstance(WebEntryPoint MainFrm, IMDBObj IMDB, String ClassName, int OpenAs, IDDocument Doc) {
        return null;
    }
}
