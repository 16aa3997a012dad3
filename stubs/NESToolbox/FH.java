// Stand-in for the NESToolbox component's text file handler.
package NESToolbox;

import com.progamma.IDVariant;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class FH {
    private final Path path;
    private final Charset encoding;

    private FH(Path path, Charset encoding) {
        this.path = path;
        this.encoding = encoding;
    }

    // Creates the file, empty; an empty encoding means UTF-8
    public static FH Create(IDVariant path, IDVariant encoding, Object MainFrm, Object IMDB) throws Exception {
        FH file = new FH(Paths.get(path.stringValue()), encoding.stringValue().isEmpty() ? StandardCharsets.UTF_8 : Charset.forName(encoding.stringValue()));
        Files.write(file.path, new byte[0]);
        return file;
    }

    public void addLine(IDVariant line) throws Exception {
        Files.writeString(path, line.stringValue() + System.lineSeparator(), encoding, StandardOpenOption.APPEND);
    }

    public IDVariant getPATH() {
        return new IDVariant(path.toString());
    }
}
