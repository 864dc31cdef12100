// Stand-in for the LeanCloud SDK (com.avos.avoscloud): callback of getFirst/fetch; runs on the main thread.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
