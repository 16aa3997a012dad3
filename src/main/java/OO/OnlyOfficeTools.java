package OO;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Paths;

public class OnlyOfficeTools {
    // A path inside the application's folder (the working directory) becomes the URL at which the
    // application serves that file, any other path empty text; an http(s) URL stays as it is.
    public static IDVariant computeUrl(IDVariant path, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        if (path.stringValue().matches("(?i)https?://.*"))
            return new IDVariant(path);
        // A path outside the working folder cannot be relativized and comes back as an absolute
        // URI. With /app as working folder, "temp/a.pdf" gives "temp/a.pdf", while
        // "../outside.txt" normalizes to /outside.txt and stays absolute.
        URI relative = Paths.get("").toAbsolutePath().toUri().relativize(Paths.get(path.stringValue()).toAbsolutePath().normalize().toUri());
        return new IDVariant(relative.isAbsolute() ? "" : APIURLResolution.getSetting("application.url").replaceAll("/$", "") + "/" + relative);
    }

    // An http(s) URL whose path names a file
    public static boolean isValidFileURL(IDVariant url, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        try {
            URI u = new URI(url.stringValue());
            return u.getScheme() != null && u.getScheme().matches("(?i)https?") && u.getHost() != null
                    && u.getPath() != null && u.getPath().matches(".*/[^/]+");
        } catch (URISyntaxException e) {
            return false;
        }
    }

    // The text after the last '.' of the URL's file name, empty when there is none
    public static IDVariant extractFileExtension(IDVariant url, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        String name = URI.create(url.stringValue()).getPath().replaceAll(".*/", "");
        return new IDVariant(name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
    }

    // The value holds binary content
    public static boolean isBlob(IDVariant content, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        return content.getType() == IDVariant.BINARY;
    }
}
