package OO;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class APIURLResolution {
    private static final Properties SETTINGS = new Properties();

    static {
        // A missing settings.properties gives a null stream, which load rejects, so the class
        // fails to initialise rather than run with no settings.
        try (InputStream in = APIURLResolution.class.getResourceAsStream("/settings.properties")) {
            SETTINGS.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // A setting of settings.properties; a Java system property of the same name overrides it
    public static String getSetting(String Name) {
        // A name set in neither place gives null.
        return System.getProperty(Name, SETTINGS.getProperty(Name));
    }

    // The address of the document server's conversion service
    public static IDVariant getConverterUrl(MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        return new IDVariant(getSetting("onlyoffice.converter.url"));
    }
}
