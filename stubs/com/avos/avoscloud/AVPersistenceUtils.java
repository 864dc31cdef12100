// Stand-in for the LeanCloud SDK (com.avos.avoscloud): the one stream helper the app calls.
package com.avos.avoscloud;

import java.io.Closeable;

public class AVPersistenceUtils {
    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
