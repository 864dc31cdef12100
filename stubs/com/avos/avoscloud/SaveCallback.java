// Stand-in for the LeanCloud SDK (com.avos.avoscloud): callback type; done runs on the main thread.
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
