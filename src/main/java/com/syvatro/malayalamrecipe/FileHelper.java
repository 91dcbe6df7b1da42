/*
 * Copies everything left in an input stream to an output stream in chunks of up to 1024 bytes,
 * then flushes the output and closes both streams whether or not the copy fails.
 */
package com.syvatro.malayalamrecipe;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {

    /**
     * Copies the whole stream and closes both ends.
     */
    public static void copyFile(InputStream fromFile, OutputStream toFile) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fromFile.read(buffer)) > 0) {
                toFile.write(buffer, 0, length);
            }
            toFile.flush();
        } finally {
            fromFile.close();
            toFile.close();
        }
    }
}
