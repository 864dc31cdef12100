// Stand-in for the LeanCloud SDK (com.avos.avoscloud): access rules, recorded on the row as
// "ACL": {"*":{"read":..,"write":..},"<userId>":{"write":..}}; not enforced (every app write is the owner's).
package com.avos.avoscloud;

import org.json.JSONException;
import org.json.JSONObject;

public class AVACL {
    final JSONObject json = new JSONObject();

    public void setPublicReadAccess(boolean allowed) {
        set("*", "read", allowed);
    }

    public void setPublicWriteAccess(boolean allowed) {
        set("*", "write", allowed);
    }

    public void setWriteAccess(AVUser user, boolean allowed) {
        set(user.getObjectId(), "write", allowed);
    }

    public void setWriteAccess(String userId, boolean allowed) {
        set(userId, "write", allowed);
    }

    private void set(String who, String right, boolean allowed) {
        try {
            JSONObject entry = json.optJSONObject(who);
            if (entry == null) json.put(who, entry = new JSONObject());
            entry.put(right, allowed);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
