package OO;

import NESToolbox.FH;
import NESToolbox.SH;

import com.progamma.GUID;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;

public class ConverterHandler extends IDDocument {
    private static DOMDObj MDOConverterHandler;

    public ConverterHandler() {
    }

    public ConverterHandler(MyWebEntryPoint MainFrmC, IMDBObj IMDBC) {
        if (MainFrmC != null) {
            SetMainFrm(MainFrmC,IMDBC);
        }
    }

    public void SetMainFrm(Object MainFrmC, Object iimdb) {

        // The metadata is rebound only when no IMDB has been set yet or the new one is larger.
        // Passing a smaller or equal IMDB after the first call leaves the current one in place.
        boolean IMDBChanged = (iimdb != null && (IMDB == null || ((IMDBObj)iimdb).DBSize() > IMDB.DBSize()));
        if (MainFrm == null || IMDBChanged) {
            // MainFrm is set only once, and later calls keep the first entry point even when the
            // IMDB changes.
            if (MainFrm == null)
                MainFrm = (MyWebEntryPoint) MainFrmC;
            IMDB = (IMDBObj)iimdb;
            // The variable array and MDO initialisation are created lazily on the first binding
            // only, with a size of MAX_VARS + BASE_VARS.
            if (aVars == null) {
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }
            DOMDObj MD = GetMD();
            // The collection indexes are 1-based. With SetNumColl(0) this loop does nothing.
            for (int i = 1; i <= MD.GetNumColl(); i++) {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(iimdb);
            }
            super.SetMainFrm(MainFrmC,iimdb);
        }
    }
    public Object GetMainFrm() {
        return MainFrm;
    }
    public IDDocHelper GetDocHelper() {
        if (MainFrm != null)
            return MainFrm.DocHelper;
        else
            return null;
    }
    public Object GetIMDB() {
        return IMDB;
    }
    public void RefreshUI() {
        if (MainFrm != null)
            MainFrm.set_RefreshUI(true);
    }
    public LinkedList GetModifiedList() {
        if (MainFrm != null)
            return MainFrm.DOModifiedList;
        else
            return null;
    }
    public HashMap GetSchemaCache() {
        if (MainFrm != null)
            return MainFrm.SchemaCache;
        else
            return null;
    }

    public IDConnection GetDBObj(boolean Open) {
        return super.GetDBObj(Open);
    }

    private MyWebEntryPoint MainFrm;

    private IMDBObj IMDB;

    private static String ClassName = null;

    public static int MAX_VARS = 0;
    public static int BASE_VARS = 0;

    public static int BASE_COLLS = 0;

    private IDMap DATATOBESENT = new IDMap();
    private IDVariant KEY = new IDVariant(0, 5);
    private IDVariant RESPONSE = new IDVariant(0, 5);
    private IDVariant FILEURL = new IDVariant(0, 5);
    private IDVariant TOTYPE = new IDVariant(0, 5);
    private IDVariant OUTPUT = new IDVariant(0, 5);
    private IDVariant RESULTTYPE = new IDVariant(0, 5);
    private IDVariant SOURCFILEURL = new IDVariant(0, 5);
    private IDVariant SOURFILEEXTE = new IDVariant(0, 5);
    private IDVariant ERROR = new IDVariant(0, 1);

    public static synchronized DOMDObj GetDOMD_ConverterHandler() {
        // The metadata is built once per class and shared by all instances. The synchronized
        // modifier keeps concurrent first calls from building it twice.
        if (MDOConverterHandler != null) return MDOConverterHandler;

        // Root Object
        MDOConverterHandler = new DOMDObj();
        MDOConverterHandler.ObjTag          = "ConverterHandler";
        MDOConverterHandler.ObjGUID         = "913BE79C-0989-45D7-B133-9C09B1D5B0AD";
        MDOConverterHandler.UIName          = "Converter Handler";
        MDOConverterHandler.Services        = 0;
        MDOConverterHandler.BaseProps       = 0;
        MDOConverterHandler.BaseOtherProps  = 0;
        MDOConverterHandler.BaseColls       = 0;

        // Properties
        MDOConverterHandler.SetNumProp(0);

        // The count must equal the highest index passed to SetOtherProp, which is 10, and must
        // match the cases in GetOtherPropByIndex and SetOtherPropByIndex.
        MDOConverterHandler.SetNumOtherProp(10);
        DOMDProp MDP = new DOMDProp();

        // Virtual Property DATATOBESENT
        MDOConverterHandler.SetOtherProp(1, MDP);
        MDP.Index           = 1;
        MDP.ObjTag          = "DATATOBESENT";
        MDP.Name            = "DataToBeSent";
        MDP.UIName          = "Data To Be Sent";
        MDP.GUID            = "0503B1E5-3C41-404F-AA89-E271E68A0346";
        MDP.DataType        = 13;
        MDP.DataTypeName    = "IDMap";
        MDP.MaxLength       = 10;
        MDP.vScale          = 0;
        MDP.Private         = true;

        // Virtual Property KEY
        MDP = new DOMDProp();
        MDOConverterHandler.SetOtherProp(2, MDP);
        MDP.Index           = 2;
        MDP.ObjTag          = "KEY";
        MDP.Name            = "Key";
        MDP.UIName          = "Key";
        MDP.GUID            = "E5BAC91E-5A1D-4923-96B6-DA49A04CD029";
        MDP.DataType        = 5;
        MDP.MaxLength       = 1000;
        MDP.vScale          = 0;
        MDP.Private         = true;

        // Virtual Property RESPONSE
        MDP = new DOMDProp();
        MDOConverterHandler.SetOtherProp(3, MDP);
        MDP.Index           = 3;
        MDP.ObjTag          = "RESPONSE";
        MDP.Name            = "Response";
        MDP.UIName          = "Response";
        MDP.GUID            = "29B165CD-2EBC-4C6C-9B93-211FF74431D9";
        MDP.DataType        = 5;
        MDP.MaxLength       = 1000;
        MDP.vScale          = 0;
        MDP.Private         = true;

        // Virtual Property FILEURL
        MDP = new DOMDProp();
        MDOConverterHandler.SetOtherProp(4, MDP);
        MDP.Index           = 4;
        MDP.ObjTag          = "FILEURL";
        MDP.Name            = "FileUrl";
        MDP.UIName          = "File Url";
        MDP.GUID            = "3A33987E-38C8-44F9-83A3-B1FE98475267";
        MDP.DataType        = 5;
        MDP.MaxLength       = 1000;
        MDP.vScale          = 0;
        MDP.Private         = true;

        // Virtual Property TOTYPE
        MDP = new DOMDProp();
        MDOConverterHandler.SetOtherProp(5, MDP);
        MDP.Index           = 5;
        MDP.ObjTag          = "TOTYPE";
        MDP.Name            = "ToType";
        MDP.UIName          = "To Type";
        MDP.GUID            = "42B1578B-1023-41CA-BEFD-02FB5F197DCE";
        MDP.DataType        = 5;
        MDP.MaxLength       = 9;
        MDP.vScale          = 0;
        MDP.Private         = true;

        // Virtual Property OUTPUT
        MDP = new DOMDProp();
        MDOConverterHandler.SetOtherProp(6, MDP);
        MDP.Index           = 6;
        MDP.ObjTag          = "OUTPUT";
        MDP.Name            = "Output";
        MDP.UIName          = "Output";
        MDP.GUID            = "B83EF767-1246-4755-9265-0B7DB63A2155";
        MDP.DataType        = 5;
        MDP.MaxLength       = 1000;
        MDP.vScale          = 0;
        MDP.Private         = true;

        // Virtual Property RESULTTYPE
        MDP = new DOMDProp();
        MDOConverterHandler.SetOtherProp(7, MDP);
        MDP.Index           = 7;
        MDP.ObjTag          = "RESULTTYPE";
        MDP.Name            = "ResultType";
        MDP.UIName          = "Result Type";
        MDP.GUID            = "E853D27A-DC4B-472C-96D1-634C0E23AB12";
        MDP.Domain          = "\"Output_as_file\",\"output_as_file\",\"Output_as_content\",\"output_as_content\"";
        MDP.DataType        = 5;
        MDP.MaxLength       = 1000;
        MDP.vScale          = 0;
        MDP.Private         = true;

        // Virtual Property SOURCFILEURL
        MDP = new DOMDProp();
        MDOConverterHandler.SetOtherProp(8, MDP);
        MDP.Index           = 8;
        MDP.ObjTag          = "SOURCFILEURL";
        MDP.Name            = "SourceFileUrl";
        MDP.UIName          = "Source File Url";
        MDP.GUID            = "2E63B0DC-8591-4563-A2E0-B2F2DC4D1D5F";
        MDP.DataType        = 5;
        MDP.MaxLength       = 1000;
        MDP.vScale          = 0;
        MDP.Private         = true;

        // Virtual Property SOURFILEEXTE
        MDP = new DOMDProp();
        MDOConverterHandler.SetOtherProp(9, MDP);
        MDP.Index           = 9;
        MDP.ObjTag          = "SOURFILEEXTE";
        MDP.Name            = "SourceFileExtension";
        MDP.UIName          = "Source File Extension";
        MDP.GUID            = "09BBC022-7CE1-42C1-B38D-67B41DCC3F6B";
        MDP.DataType        = 5;
        MDP.MaxLength       = 1000;
        MDP.vScale          = 0;
        MDP.Private         = true;

        // Virtual Property ERROR
        MDP = new DOMDProp();
        MDOConverterHandler.SetOtherProp(10, MDP);
        MDP.Index           = 10;
        MDP.ObjTag          = "ERROR";
        MDP.Name            = "Error";
        MDP.UIName          = "Error";
        MDP.Description     = "rorrE";
        MDP.GUID            = "CCC828CE-564E-4780-B11D-98B3FEA87904";
        MDP.DataType        = 11;
        MDP.MaxLength       = 9;
        MDP.vScale          = 0;
        MDP.Private         = true;

        // Collections
        MDOConverterHandler.SetNumColl(0);


        return MDOConverterHandler;
    }

    public DOMDObj GetMD() {
        DOMDObj md =  GetDOMD_ConverterHandler();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }
    // Returns the MetaData description of another class in the schema
    public DOMDObj GetMD(String ClassName) {
        try {
            return MyMDOInit.GetMetaData(ClassName);
        } catch (Exception MDOErr) {
            System.err.println("[ConverterHandler.GetMD] Exception while computing MetaData: "+MDOErr);
            return null;
        }
    }
    // Create a document of a given class
    public IDDocument CreateDocument(String ClassName) {
        try {
            IDDocument vDoc = MyMDOInit.CreateDocument(ClassName);
            // If MyMDOInit cannot create the document and MainFrm is null, vDoc stays null. The
            // next line then throws, and the method logs the error and returns null.
            if (vDoc == null && MainFrm != null)
                vDoc = MainFrm.CreateDocument(ClassName);
            vDoc.SetMainFrm(MainFrm,IMDB);
            return vDoc;
        } catch (Exception MDOErr) {
            System.err.println("[ConverterHandler.CreateDocument] Exception while creating document: "+MDOErr);
            return null;
        }
    }

    public void InitDefaults() {
        super.InitDefaults();
    }
    public void Init() throws java.lang.Exception {
        InitDefaults();
        MDOInit.Init(this);
    }

    public void SetPropByIndex(int Idx, IDVariant NewValue) {
        super.SetPropByIndex(Idx, NewValue);
    }

    public Object GetOtherPropByIndex(int Idx) {
        switch(Idx) {
        case 1:
            return DATATOBESENT;
        case 2:
            return KEY;
        case 3:
            return RESPONSE;
        case 4:
            return FILEURL;
        case 5:
            return TOTYPE;
        case 6:
            return OUTPUT;
        case 7:
            return RESULTTYPE;
        case 8:
            return SOURCFILEURL;
        case 9:
            return SOURFILEEXTE;
        case 10:
            return ERROR;

        default:
            return super.GetOtherPropByIndex(Idx);
        }

    }

    /**
     * Every IDVariant is copied on assignment so that the caller's object is not aliased. The
     * IDMap is stored by reference, so DATATOBESENT is shared with the caller.
     */
    public void SetOtherPropByIndex(int Idx, Object NewValue) {
        switch(Idx) {
        case 1:
            DATATOBESENT = (IDMap)NewValue;
            break;
        case 2:
            KEY = new IDVariant((IDVariant)NewValue);
            break;
        case 3:
            RESPONSE = new IDVariant((IDVariant)NewValue);
            break;
        case 4:
            FILEURL = new IDVariant((IDVariant)NewValue);
            break;
        case 5:
            TOTYPE = new IDVariant((IDVariant)NewValue);
            break;
        case 6:
            OUTPUT = new IDVariant((IDVariant)NewValue);
            break;
        case 7:
            RESULTTYPE = new IDVariant((IDVariant)NewValue);
            break;
        case 8:
            SOURCFILEURL = new IDVariant((IDVariant)NewValue);
            break;
        case 9:
            SOURFILEEXTE = new IDVariant((IDVariant)NewValue);
            break;
        case 10:
            ERROR = new IDVariant((IDVariant)NewValue);
            break;

        }
        super.SetOtherPropByIndex(Idx, NewValue);
    }

    public IDCollection GetCollByIndex(int Idx) {
        return super.GetCollByIndex(Idx);
    }

    public void GetMasterQuery(String SqlText[], IDVariant MasterTableAlias, LinkedList ColAssignment) {

    }
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
        String SqlText[] = new String[6];
        // SqlText is freshly allocated and never filled, so this always takes the super path. The
        // loop below is never reached.
        if (SqlText[0] == null) {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }
        StringBuffer SQL = new StringBuffer();
        for (int i = 0; i < SqlText.length; i++) {
            if (SqlText[i] != null) {
                SQL.append(SqlText[i]);
                if (i == 2) {
                    IDVariant AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                    if (AddWC.stringValue().length() > 0) {
                        if (SqlText[i].length() == 0)
                            SQL.append(" where ");
                        else
                            SQL.append(" and ");
                        SQL.append(AddWC);
                    }
                }
            }
        }
        SQLStmt.set(new IDVariant(SQL.toString()));
    }
    public void InternalValidate(int Reason, IDVariant bError) {
        MDOInit.InternalValidate(this, Reason, bError);
    }
    // Compute database expression for a property
    public String GetDBExpr(int PropIdx) {
        return "";

    }



    public static ConverterHandler CreateConverterHandler() {
        return CreateConverterHandler(null,null);
    }
    public static ConverterHandler CreateConverterHandler(Object MainFrm, Object imdb) {
        return CreateConverterHandler(MainFrm,imdb,null);
    }
    public static ConverterHandler CreateConverterHandler(Object MainFrm, Object imdb, Object CFApp) {
        ConverterHandler newobj = null;
        // With no ClassName registered, the factory builds this class directly. Otherwise it
        // builds through the application, or through the component named by the text before the
        // last '.', in which case the cast assumes a subclass.
        if (ClassName == null) {
            newobj = new ConverterHandler((MyWebEntryPoint)MainFrm, (IMDBObj)imdb);
        } else {
            // When no MainFrm is given, CFApp is used instead. If both are null the factory
            // returns null.
            if (MainFrm == null)
                MainFrm = CFApp;
            if (MainFrm != null) {
                IWebEntryPoint app = ((IWebEntryPoint)MainFrm).GetApplication();
                if (ClassName.lastIndexOf('.') == -1) {
                    newobj = (ConverterHandler)app.CreateDocument(ClassName);
                } else {
                    String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null) {
                        newobj = (ConverterHandler)cmp.CreateDocument(ClassName.substring(1+ClassName.lastIndexOf('.')));

                    } else {
                        // A missing component is reported through the DTT object and the factory
                        // returns null, without throwing.
                        app.getDTTObj().AddMsg(1, "", 191, "CreateConverterHandler", "Can't find component "+CompNameSpace+" while handling ConverterHandler class factory");
                        app.getDTTObj().AddParameter("", "", "ClassName", ClassName);

                    }

                }

            }
        }
        return newobj;
    }

    public synchronized static void SetClassName(String cn) {
        ClassName = cn;
    }

    // Set Concept for a Property
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
        DOMDObj MD = GetDOMD_ConverterHandler();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        // The lock is on the shared property metadata, because MPR belongs to the metadata that
        // all instances share.
        synchronized(MPR) {
            MPR.Concept = Concept.stringValue();
        }
    }

    public static void ImdbInit(IMDBObj iimdb) {
    }
    // Open form
    public WebForm Show(int OpenAs) {
        DOMDObj MD = GetMD();
        IDVariant ClassName = new IDVariant(MD.FormName);
        OnShow(ClassName);
        // The form opens only when OnShow leaves a non-empty class name. Otherwise the method
        // returns null.
        if (ClassName.stringValue().length() > 0)
            return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
        else
            return null;
    }

    public static boolean IsMyInstance(Object obj) {
        return (obj instanceof ConverterHandler);
    }

    public static String GetClassName(boolean FullName) {
        // The short name removes the package prefix and the '.' that follows it, only when Glb
        // reports that the class has a package.
        return FullName ? ConverterHandler.class.getName() : Glb.ClassWithPackage(ConverterHandler.class) ? ConverterHandler.class.getName().substring(ConverterHandler.class.getPackage().getName().length()+1) : ConverterHandler.class.getName();
    }

/**
 * Converts the document pointed by sourceFilePath into a file having the specified format.
 * 
 * @param sourceFilePath path of the file to be converted by OnlyOffice
 * @param toType extension of the destination file
 * @param filename optional name of the resulting output file (used when the result is stored in a file)
 * @param convertionResultType type of the conversion result ("output_as_file" or "output_as_content"); empty means "output_as_file"
 * @param errorOccurred set to the error flag of the conversion
 * @return the path of the stored file or the converted content
 */
	public IDVariant Convert
(
IDVariant sourceFilePath, IDVariant toType, IDVariant filename, IDVariant convertionResultType,IDVariant errorOccurred){
try{
	// ERROR and OUTPUT are reset on every call because each step checks ERROR first. A flag left
	// over from a previous call would otherwise skip all the work, and a failed call return its result.
	ERROR = new IDVariant (0L);
	OUTPUT = new IDVariant (0, 5);
	try{
		// An empty result type falls back to "output_as_file"
		RESULTTYPE = convertionResultType.equals(new IDVariant (""), true) ? new IDVariant ("output_as_file") : convertionResultType;

		computeSourceFileUrl(sourceFilePath);

		// The later steps run only when SOURCFILEURL is valid. Each of them also returns
		// immediately once ERROR is set, so the first failure stops the chain.
		if (OnlyOfficeTools.isValidFileURL(SOURCFILEURL,MainFrm,IMDB)){
			// Retrieve the source file extension from the suffix of the source URL
			computeSourceFileExtension();

			prepareDataToBeSent(toType);

			callOnlyOfficeAPI();

			extractCleanedOutputFile(filename);
		}else
			ERROR = new IDVariant (-1L);
	}
	catch (Exception err){
		// Exceptions inside the steps are caught here and only set ERROR, so the caller still
		// receives OUTPUT. Only an exception outside this block reaches ErrObj.
		ERROR = new IDVariant (-1L);
	}
	// The caller's variable receives a copy of ERROR, where -1 or true means failure.
	errorOccurred.set(new IDVariant (ERROR));
	return OUTPUT;
}
catch (Exception err){
	MainFrm.ErrObj.ProcError("ConverterHandler", "Convert", err);
	return new IDVariant ();
}
} 

/**
 * Constructs the data object having the fields required to contact the OnlyOffice service.
 * 
 * @param toType extension of the destination file
 * @return 0 iff no exceptions have occurred
 */
	private int prepareDataToBeSent
(
IDVariant toType){
try{
	if (!this.ERROR.booleanValue()){
		try{
			TOTYPE = new IDVariant (toType);
			// Conversion key: first 15 characters of a new GUID without dashes
			KEY = IDL.Left(IDL.Replace(new IDVariant (GUID.DocID2GUID (MDOInit.GetNewDocID().stringValue())), new IDVariant ("-"), new IDVariant ("")),new IDVariant (15L));
			IDMap BODY = new IDMap();
			// The request asks for a synchronous conversion, so the response is expected to
			// already carry the FileUrl.
			BODY.set_Boolean(new IDVariant ("async"), false);
			BODY.set_Value(new IDVariant ("filetype"), this.SOURFILEEXTE);
			BODY.set_Value(new IDVariant ("outputtype"), this.TOTYPE);
			BODY.set_Value(new IDVariant ("key"), this.KEY);
			BODY.set_Value(new IDVariant ("url"), this.SOURCFILEURL);
			BODY.set_Value(new IDVariant ("delimiter"), new IDVariant (2L));
			BODY.set_Value(new IDVariant ("region"), new IDVariant ("it-IT"));

			IDVariant BODYSTRINIFI = new IDVariant (IDL.JSON_Stringify(BODY));
			
			// ID_BODY and ID_BODYTYPE are the keys that IDL.HttpRequest reads from DATATOBESENT.
			// The body is sent as a JSON string, not as a map.
			DATATOBESENT.set_Value(new IDVariant ("ID_BODY"), BODYSTRINIFI);
			DATATOBESENT.set_Value(new IDVariant ("ID_BODYTYPE"), new IDVariant ("application/json"));
		}
		catch (Exception err){
			this.ERROR = new IDVariant (-1L);
		}
	}
	return 0;
}
catch (Exception err){
	MainFrm.ErrObj.ProcError("ConverterHandler", "prepareDataToBeSent", err);
	return -1;
}
} 

/**
 * Calls the OnlyOffice converter server and stores the HTTP response into the RESPONSE variable.
 * 
 * @return 0 iff no exceptions have occurred
 */
	private int callOnlyOfficeAPI
(
){
try{
	if (!this.ERROR.booleanValue()){
		try{
			RESPONSE = IDL.HttpRequest(MainFrm,APIURLResolution.getConverterUrl(MainFrm,IMDB),DATATOBESENT);
			// Error -7 in the response marks a failed conversion
			if(IDL.Find(RESPONSE, new IDVariant("<FileResult><Error>-7</Error>")).compareTo(new IDVariant (0L),true) > 0) {
				ERROR = new IDVariant (-1L);
				MainFrm.DTTObj.Add("Conversion Error!", 999, 2);
			}
		}
		catch (Exception err){
			ERROR = new IDVariant (-1L);
		}
	}
	return 0;
}
catch (Exception err){
	MainFrm.ErrObj.ProcError("ConverterHandler", "callOnlyOfficeAPI", err);
	return -1;
}
} 

/**
 * Downloads the converted file pointed by the OnlyOffice response and stores it in a file or in OUTPUT, according to RESULTTYPE.
 * 
 * @return 0 iff no exceptions have occurred
 */
	private int extractCleanedOutputFile
(
IDVariant filename){
try{
	if (!this.ERROR.booleanValue()){
		try{
			// A successful response contains back the conversion key and the URL of the resulting file;
			// any other response, such as an error code other than -7, is a failure
			if (this.RESPONSE.compareTo(new IDVariant (""), true) != 0 && this.RESPONSE.compareTo(new IDVariant (), true) != 0 && IDL.Find(this.RESPONSE,KEY).compareTo(new IDVariant (0L),true) > 0){
				computeResultingFileUrl();
				IDVariant RESULTCONTEN = IDL.HttpRequest(MainFrm,this.FILEURL);	
				// RESULTTYPE is matched ignoring case, as the Domain lists both casings
				if (RESULTTYPE.equals(new IDVariant ("output_as_file"), true))
					storeResultInAFile(RESULTCONTEN, filename);
				else
					if (RESULTTYPE.equals(new IDVariant ("output_as_content"), true))
						OUTPUT = new IDVariant (RESULTCONTEN);
			}else
				ERROR = new IDVariant (-1L);
		}
		catch (Exception err){
			ERROR = new IDVariant (-1L);
		}
	}
	return 0;
}
catch (Exception err){
	MainFrm.ErrObj.ProcError("ConverterHandler", "extractCleanedOutputFile", err);
	return -1;
}
} 

/**
 * Retrieves from the OnlyOffice converter response the URL of the resulting file, removing everything appearing before/after<br/>
 * such a URL.
 * 
 * @return 0 iff no exceptions have occurred
 */
	private int computeResultingFileUrl
(
){
try{
	if ((this.RESPONSE.compareTo(new IDVariant (""), true) != 0 && this.RESPONSE.compareTo(new IDVariant (), true) != 0)){
		// Keep the text between <FileUrl> and </FileUrl>, then unescape "&amp;"
		IDVariant MANIPURESPON = IDL.Replace(this.RESPONSE,new IDVariant ("</FileUrl>"),new IDVariant ("\u00a3"));
		MANIPURESPON = SH.LeftUpToDelimiter(	MANIPURESPON,
												new IDVariant("\u00a3"),
												new IDVariant (1L),
												MainFrm.NESToolboxObject.MainFrm,
												MainFrm.NESToolboxObject.IMDB);
		MANIPURESPON = IDL.Replace(MANIPURESPON,new IDVariant ("<FileUrl>"),new IDVariant ("\u00a3"));
		MANIPURESPON = SH.rightUpToDelimiter(	MANIPURESPON,
												new IDVariant("\u00a3"),
												new IDVariant (1L),
												MainFrm.NESToolboxObject.MainFrm,
												MainFrm.NESToolboxObject.IMDB);
		MANIPURESPON = IDL.Replace(MANIPURESPON,new IDVariant ("&amp;"),new IDVariant ("&"));	
		FILEURL = new IDVariant (MANIPURESPON);
	}
	return 0;
}
catch (Exception err){
	MainFrm.ErrObj.ProcError("ConverterHandler", "computeResultingFileUrl", err);
	return -1;
}
} 

/**
 * Stores a content into a file of the temporary folder (as a BLOB or as a text file).
 * 
 * @param content content to be stored
 * @param filename base name of the file ("oo_result" if empty)
 * @return 0 iff no exceptions have occurred
 */
	private int storeResultInAFile
(
IDVariant content, IDVariant filename){
try{
	try{
		// An empty or null filename falls back to "oo_result"
		IDVariant BASEFILENAME = (filename.compareTo(new IDVariant (""), true) != 0 && filename.compareTo(new IDVariant (), true) != 0) ? filename : new IDVariant ("oo_result");
		// Six GUID characters are added so that repeated conversions with the same base name do
		// not overwrite each other in the temp folder. For example, "report" with toType "pdf"
		// gives "report_XXXXXX.pdf".
		IDVariant GUIDSUB = IDL.Left(new IDVariant (GUID.DocID2GUID (MDOInit.GetNewDocID().stringValue())),new IDVariant (6L));
		IDVariant UNIQFILENAME = IDL.FormatMessage(new IDVariant ("|1_|2.|3"),BASEFILENAME,GUIDSUB,TOTYPE);
		// Binary content is saved as a BLOB, and any other content is written as a single text
		// line. In both cases OUTPUT receives the path of the stored file.
		if (OnlyOfficeTools.isBlob(content,MainFrm,IMDB))
			this.OUTPUT = Glb.SaveBlob(	MainFrm,
										content,
										new IDVariant (MainFrm.TempPath()),
										UNIQFILENAME);
		else{
			FH v_FH = FH.Create(	IDL.FormatMessage(new IDVariant ("|1/|2"),new IDVariant (MainFrm.TempPath()),UNIQFILENAME),
								new IDVariant (""),
								MainFrm.NESToolboxObject.MainFrm,
								MainFrm.NESToolboxObject.IMDB);
			v_FH.addLine(content);
			this.OUTPUT = v_FH.getPATH();
		}

	}
	catch (Exception err){
		this.ERROR = new IDVariant (-1L);
	}
	return 0;
}
catch (Exception err){
	MainFrm.ErrObj.ProcError("ConverterHandler", "storeResultInAFile", err);
	return -1;
}
} 

/**
 * Extracts the extension of the source file from its URL; an empty extension sets the error.
 * 
 * @return 0 iff no exceptions have occurred
 */
	private int computeSourceFileExtension
(
){
try{
	if (!this.ERROR.booleanValue()){
		try{
			IDVariant FILEEXTENSIO = OnlyOfficeTools.extractFileExtension(SOURCFILEURL,MainFrm,IMDB);
			// Force the FILEEXTENSIO to be lower and without any trimming character.
			FILEEXTENSIO = IDL.Trim(IDL.Lower(FILEEXTENSIO),true,true);
			SOURFILEEXTE = new IDVariant (FILEEXTENSIO);
		}
		catch (Exception err){
			this.ERROR = new IDVariant (-1L);
		}
		// This overwrites ERROR with a flag that is set only when the extension is empty or null.
		// An exception caught just above therefore counts as an error only if it also left
		// SOURFILEEXTE empty.
		ERROR=new IDVariant ((SOURFILEEXTE.equals(new IDVariant (""),true)|| SOURFILEEXTE.equals(new IDVariant (),true)));
		
	}
	return 0;
}
catch (Exception err){
	MainFrm.ErrObj.ProcError("ConverterHandler", "computeSourceFileExtension", err);
	return -1;
}
} 

/**
 * Computes the URL of the source file from its path.
 * 
 * @return 0 iff no exceptions have occurred
 */
	private int computeSourceFileUrl
(
IDVariant sourceFilePath){
try{
	SOURCFILEURL = OnlyOfficeTools.computeUrl(sourceFilePath,MainFrm,IMDB);
	return 0;
}
catch (Exception err){
	MainFrm.ErrObj.ProcError("ConverterHandler", "computeSourceFileUrl", err);
	return -1;
}
} 
}
