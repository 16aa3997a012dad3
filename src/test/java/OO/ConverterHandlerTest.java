package OO;

import com.progamma.IDVariant;
import com.sun.net.httpserver.HttpServer;
import host.DocumentServer;
import host.Start;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.*;

// Runs in target/, the tests' application folder, against the conversion stand-in on a port of its own
class ConverterHandlerTest {
    /**
     * Both servers are shared by every test, started once in start and stopped in stop.
     */
    private static HttpServer documentServer, application;
    /**
     * One entry point is shared by all tests; its TempPath is the folder where stored results must
     * land.
     */
    private static final MyWebEntryPoint app = new MyWebEntryPoint();

    @BeforeAll
    static void start() throws Exception {
        documentServer = DocumentServer.start(0);
        System.setProperty("onlyoffice.converter.url", "http://localhost:" + documentServer.getAddress().getPort() + "/ConvertService.ashx");
        application = Start.serve("localhost", 0);
        System.setProperty("application.url", "http://localhost:" + application.getAddress().getPort());
        // The files are written relative to the working directory, which is the application's
        // folder, so computeUrl can turn their names into URLs.
        Files.writeString(Paths.get("sample.txt"), "Hello converter\n");
        Files.writeString(Paths.get("sample.html"), "<html><body><p>Hello <b>html</b></p></body></html>");
    }

    @AfterAll
    static void stop() {
        documentServer.stop(0);
        application.stop(0);
    }

    /**
     * Taking the handler and an IDVariant file name lets a test reuse one handler and pass a file
     * name of null type.
     */
    private static IDVariant convert(ConverterHandler handler, String source, String toType, IDVariant filename, String resultType, IDVariant error) {
        return handler.Convert(new IDVariant(source), new IDVariant(toType), filename, new IDVariant(resultType), error);
    }

    /**
     * Builds a fresh handler for each call.
     */
    private static IDVariant convert(String source, String toType, String filename, String resultType, IDVariant error) {
        return convert(ConverterHandler.CreateConverterHandler(app, app.IMDB), source, toType, new IDVariant(filename), resultType, error);
    }

    // The stored file lies in the temp folder and is named <base>_XXXXXX.<type>
    private static Path storedFile(IDVariant result, String base, String type) {
        Path file = Paths.get(result.stringValue());
        // The parent must be exactly the entry point's temp folder.
        assertEquals(Paths.get(app.TempPath()), file.getParent());
        // For example, report_3FA09C.pdf passes, while report.pdf or report_3fa09c.pdf fails.
        assertTrue(file.getFileName().toString().matches(base + "_[0-9A-F]{6}\\." + type), file.toString());
        return file;
    }

    @Test
    void binaryResultIsStoredInAFile() throws Exception {
        IDVariant error = new IDVariant();
        Path pdf = storedFile(convert("sample.txt", "pdf", "report", "output_as_file", error), "report", "pdf");
        assertFalse(error.booleanValue());
        // Every PDF starts with the signature %PDF.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf), 0, 4));
    }

    @Test
    void textResultIsStoredInAFile() throws Exception {
        IDVariant error = new IDVariant();
        Path txt = storedFile(convert("sample.html", "txt", "page", "output_as_file", error), "page", "txt");
        assertFalse(error.booleanValue());
        // The bold markup is dropped in the conversion, so the two words end up next to each
        // other.
        assertTrue(Files.readString(txt).contains("Hello html"));
    }

    @Test
    void resultIsReturnedAsContent() {
        IDVariant error = new IDVariant();
        // With output_as_content, the converted text itself comes back instead of a file path.
        String html = convert("sample.txt", "html", "", "output_as_content", error).stringValue();
        assertFalse(error.booleanValue());
        assertTrue(html.contains("<html") && html.contains("Hello converter"), html);
    }

    @Test
    void convertChecksItsInputAndFillsItsDefaults() {
        ConverterHandler handler = ConverterHandler.CreateConverterHandler(app, app.IMDB);
        IDVariant error = new IDVariant();
        // Mixed casing of the result type must still select content output.
        String content = convert(handler, "sample.txt", "html", new IDVariant(""), "Output_as_content", error).stringValue();
        assertTrue(content.contains("Hello converter"), "a result type in other casing");
        // The same handler and error flag are reused. ../outside.txt lies outside the working
        // directory, so computeUrl gives empty text and Convert must return empty, not the earlier
        // result.
        assertEquals("", convert(handler, "../outside.txt", "pdf", new IDVariant(""), "", error).stringValue(), "no result of an earlier call");
        assertTrue(error.booleanValue(), "a path outside the application's folder");
        // With no extension, extractFileExtension gives empty text.
        convert("sample", "pdf", "", "", error);
        assertTrue(error.booleanValue(), "a file with no extension");
        convert("missing.txt", "pdf", "", "", error);
        assertTrue(error.booleanValue(), "a source that the service can't download");
        convert("sample.txt", "nosuchtype", "", "", error);
        assertTrue(error.booleanValue(), "a conversion that the service refuses");

        // The error flag was left true above, so Convert must also clear it on success. An empty
        // name and empty result type default to a stored oo_result file.
        storedFile(convert("sample.txt", "pdf", "", "", error), "oo_result", "pdf");
        assertFalse(error.booleanValue());
        storedFile(convert("sample.txt", "pdf", "report", "Output_as_file", error), "report", "pdf");
        // A file name of null type also falls back to oo_result.
        storedFile(convert(handler, "sample.txt", "pdf", new IDVariant(), "output_as_file", error), "oo_result", "pdf");
    }

    @Test
    void classFactoryBuildsDirectlyThroughTheApplicationOrReportsAMissingComponent() {
        ConverterHandler direct = ConverterHandler.CreateConverterHandler(app, app.IMDB);
        assertSame(app, direct.GetMainFrm());
        assertSame(app.IMDB, direct.GetIMDB());
        // The original stream is kept so the finally block can restore it.
        PrintStream err = System.err;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        try {
            // Names the class in the form the factory resolves; the three-argument call builds
            // through app and takes its entry point and IMDB from it.
            ConverterHandler.SetClassName("ConverterHandler");
            ConverterHandler built = ConverterHandler.CreateConverterHandler(null, null, app);
            assertNotSame(direct, built);
            assertSame(app, built.GetMainFrm());
            assertSame(app.IMDB, built.GetIMDB());

            // The trace expects "Missing" to be looked up as a component, and
            // MyWebEntryPoint.GetCompFromNameSpace knows only NESToolbox, so the factory gives
            // null.
            ConverterHandler.SetClassName("Missing.ConverterHandler");
            // The factory's trace goes to standard error, which is captured here.
            System.setErr(new PrintStream(trace, true));
            assertNull(ConverterHandler.CreateConverterHandler(app, app.IMDB));
        } finally {
            System.setErr(err);
            // Reset in finally so a failed assertion doesn't leave the changed class name for
            // other tests.
            ConverterHandler.SetClassName(null);
        }
        // Checked after standard error is restored, so a failure message still prints.
        assertTrue(trace.toString().contains("Can't find component Missing"), trace.toString());
    }

    @Test
    void documentsAndMetadataByClassName() {
        ConverterHandler handler = ConverterHandler.CreateConverterHandler(app, app.IMDB);
        // The handler must return the very same metadata object as the static getter.
        assertSame(ConverterHandler.GetDOMD_ConverterHandler(), handler.GetMD("ConverterHandler"));
        ConverterHandler created = (ConverterHandler) handler.CreateDocument("ConverterHandler");
        assertNotSame(handler, created);
        assertSame(app, created.GetMainFrm());
        assertSame(app.IMDB, created.GetIMDB());
        // Unknown class names give null from both calls rather than an exception.
        assertNull(handler.GetMD("Unknown"));
        assertNull(handler.CreateDocument("Unknown"));
    }
}
