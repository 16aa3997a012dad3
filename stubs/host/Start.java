// Stand-in for the host program of the com.progamma runtime, doing its part and no more: it serves the
// application's folder (the working directory) over HTTP at the configured address, creates the
// application's entry point and a ConverterHandler, and runs Convert with the command-line arguments.
package host;

import OO.APIURLResolution;
import OO.ConverterHandler;
import OO.MyWebEntryPoint;

import com.progamma.IDVariant;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Start {
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: host.Start sourceFilePath toType [filename [output_as_file|output_as_content]]");
            System.exit(2);
        }
        URI address = URI.create(APIURLResolution.getSetting("application.url"));
        HttpServer server = serve(address.getHost(), address.getPort());
        try {
            MyWebEntryPoint app = new MyWebEntryPoint();
            ConverterHandler handler = ConverterHandler.CreateConverterHandler(app, app.IMDB);
            IDVariant errorOccurred = new IDVariant();
            IDVariant result = handler.Convert(new IDVariant(args[0]), new IDVariant(args[1]), new IDVariant(args.length > 2 ? args[2] : ""),
                    new IDVariant(args.length > 3 ? args[3] : ""), errorOccurred);
            System.out.println(result.getType() == IDVariant.BINARY ? "(" + result.binaryValue().length + " bytes of binary content)" : result.stringValue());
            System.out.println("error: " + errorOccurred.booleanValue());
        } finally {
            server.stop(0);
        }
    }

    // Serves the files of the working directory
    public static HttpServer serve(String host, int port) throws IOException {
        Path root = Paths.get("").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            DocumentServer.send(exchange, file.startsWith(root) && Files.isRegularFile(file) ? file : null);
        });
        server.start();
        return server;
    }
}
