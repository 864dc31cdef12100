/*
 * Receives a list of AVObjects and rebuilds ShouYeFragment's static categoryNames from each
 * object's "name" field, then asks the fragment to rebuild its pages. A fixed first label always
 * precedes the fetched names, and errors show a toast.
 */
package com.evnodor.evnodor.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.helper.ToastUtils;

import java.util.List;

class ShouYeFindCallback extends FindCallback<AVObject> {
    final ShouYeFragment shouYeFragment;

    ShouYeFindCallback(ShouYeFragment shouYeFragment) {
        this.shouYeFragment = shouYeFragment;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        try {
            // Clearing and reseeding on every call prevents duplicates. On a null or empty result,
            // only the first entry remains.
            if (e != null) {
                ToastUtils.showToast("数据请求异常");
            }
            // categoryNames is static, so clearing it affects every ShouYeFragment that reads the
            // list.
            ShouYeFragment.categoryNames.clear();
            ShouYeFragment.categoryNames.add("全部");
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    AVObject avObject = list.get(i);
                    String name = avObject.getString("name");
                    ShouYeFragment.categoryNames.add(name);
                }
            }
            // This still runs after a reported error, in which case the pages are built from the
            // first label alone.
            shouYeFragment.setupPages();
        } catch (Exception ex) {
            ToastUtils.showToast("数据请求异常");
        }
    }
}
