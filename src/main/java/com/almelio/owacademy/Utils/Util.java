/*
 * Holds a helper that reads a whole stream into text.
 */
package com.almelio.owacademy.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Util {
    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String getStringFromInputStream(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once over all collected bytes keeps a multi-byte UTF-8 character whole even
            // when it is split across two 4096-byte reads.
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when a read throws.
            is.close();
        }
    }
}
