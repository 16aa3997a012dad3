package OO;

import NESToolbox.NESToolboxComponent;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

// The application's entry point
public class MyWebEntryPoint extends WebEntryPoint {
    public IMDBObj IMDB = new IMDBObj();
    public NESToolboxComponent NESToolboxObject = new NESToolboxComponent();

    // Create a document of a given class, bound to this application
    public IDDocument CreateDocument(String ClassName) {
        IDDocument vDoc = MyMDOInit.CreateDocument(ClassName);
        // An unknown class gives null, which is returned without being bound.
        if (vDoc != null)
            vDoc.SetMainFrm(this, IMDB);
        return vDoc;
    }

    public WebEntryPoint GetCompFromNameSpace(String NameSpace) {
        // Only the NESToolbox namespace resolves, always to the one component object this entry
        // point holds; any other gives null.
        return NameSpace.equals("NESToolbox") ? NESToolboxObject : null;
    }
}
