// Stand-in for the com.progamma runtime's global helpers.
package com.progamma.is;

import com.progamma.IDVariant;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Glb {
    public static boolean ClassWithPackage(Class<?> cls) {
        return !cls.getPackageName().isEmpty();
    }

    // Writes the bytes into the file named in the folder and returns its path
    public static IDVariant SaveBlob(Object MainFrm, IDVariant blob, IDVariant folder, IDVariant fileName) throws Exception {
        Path file = Paths.get(folder.stringValue(), fileName.stringValue());
        Files.write(file, blob.binaryValue());
        return new IDVariant(file.toString());
    }
}
