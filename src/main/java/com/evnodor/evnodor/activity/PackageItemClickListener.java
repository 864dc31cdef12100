/*
 * Click handler for one package row: unless the submit screen is in its expanded state, it opens
 * ProductActivity for that package's id.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.bean.SubmitPackages;

class PackageItemClickListener implements View.OnClickListener {
    final SubmitProductPackageAdapter adapter;
    final SubmitPackages packages;

    PackageItemClickListener(SubmitProductPackageAdapter adapter, SubmitPackages pkg) {
        this.adapter = adapter;
        this.packages = pkg;
    }

    @Override
    public void onClick(View view) {
        // While activity.expanded is true the click is ignored, so rows cannot navigate in that
        // state.
        if (!adapter.activity.expanded) {
            Intent intent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
            intent.putExtra("type", "onlyId");
            // The package id travels under the "objectId" extra alongside the fixed "onlyId" type
            // value.
            intent.putExtra("objectId", packages.id);
            adapter.activity.startActivity(intent);
        }
    }
}
