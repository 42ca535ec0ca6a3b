package com.selrabex.shiping.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Copies src over dst, creating dst's folder; returns false if it failed.
     */
    public static boolean copy(File src, File dst) {
        dst.getParentFile().mkdirs();
        // An existing dst is truncated and overwritten, and both streams are closed even if the
        // copy fails partway.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream; with a non-empty buffer it never returns 0, so the
            // loop ends there.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
