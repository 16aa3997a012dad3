package OO;

import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.MDOInit;

// The application's document classes: ConverterHandler
public class MyMDOInit extends MDOInit {
    public static void Initialize(IDDocument Doc) {
        Doc.InitDefaults();
    }

    /**
     * Only ConverterHandler has metadata here; any other name throws instead of giving null.
     */
    public static DOMDObj GetMetaData(String ClassName) {
        if (ClassName.equals(ConverterHandler.GetClassName(false)))
            return ConverterHandler.GetDOMD_ConverterHandler();
        throw new IllegalArgumentException("Unknown class " + ClassName);
    }

    // A new document of the class, or null when the application has no such class
    public static IDDocument CreateDocument(String ClassName) {
        return ClassName.equals(ConverterHandler.GetClassName(false)) ? new ConverterHandler() : null;
    }
}
