// Stand-in for the LeanCloud SDK (com.avos.avoscloud): callback of AVFile.getDataInBackground; runs on the main thread.
package com.avos.avoscloud;

public abstract class GetDataCallback {
    public abstract void done(byte[] data, AVException e);
}
