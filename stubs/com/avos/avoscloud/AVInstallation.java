// Stand-in for the LeanCloud SDK (com.avos.avoscloud): this device's row in class "_Installation".
// The installationId is a UUID kept in <filesDir>/avos/installationId; the row's objectId is
// derived from it, so every save updates the same row.
package com.avos.avoscloud;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AVInstallation extends AVObject {
    private static AVInstallation current;

    private AVInstallation() {
        super("_Installation");
    }

    static void reset() {
        current = null;
    }

    public static AVInstallation getCurrentInstallation() {
        synchronized (LocalStore.class) {
            if (current == null) {
                File f = new File(LocalStore.dir(), "installationId");
                String id;
                try {
                    if (f.exists()) {
                        id = LocalStore.readText(f).trim();
                    } else {
                        id = UUID.randomUUID().toString();
                        LocalStore.writeAtomically(f, id.getBytes(StandardCharsets.UTF_8));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("AVOSCloud: cannot keep the installation id", e);
                }
                current = new AVInstallation();
                org.json.JSONObject row = LocalStore.row("_Installation", LocalStore.hashId(id));
                if (row != null) current.load(row);
                current.objectId = LocalStore.hashId(id);
                current.put("installationId", id);
            }
            return current;
        }
    }

    public String getInstallationId() {
        return getString("installationId");
    }
}
