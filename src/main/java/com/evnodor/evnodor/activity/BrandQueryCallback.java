/*
 * Receives the brand query result and copies each returned object's name, introduction and
 * cover_image into new BrandEntity items appended to the activity's brands list, then asks the
 * activity to show them. An empty result shows the existing list unchanged. A null list, as on
 * error, does nothing at all.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.bean.BrandEntity;

import java.util.List;

class BrandQueryCallback extends FindCallback {
    final AllBrandActivity activity;

    BrandQueryCallback(AllBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List list, AVException e) {
        if (list != null) {
            if (list.size() == 0) {
                activity.showBrands();
            } else {
                for (int i = 0; i < list.size(); i++) {
                    AVObject object = (AVObject) list.get(i);
                    BrandEntity brandEntity = new BrandEntity();
                    brandEntity.setName(object.getString("name"));
                    brandEntity.setIntroduction(object.getString("introduction"));
                    brandEntity.setCover_image(object.getString("cover_image"));
                    activity.brands.add(brandEntity);
                }
                activity.showBrands();
            }
        }
    }
}
