/*
 * Reads the server's version response and, when a newer build exists, shows one of two update
 * dialogs on MainActivity. The meta object supplies version, url, enforce_update and remark, and
 * version is compared with activity.getVersionCode(). The forced dialog ignores back presses and
 * outside taps, and only its update button is wired, to UpdateClickListener. The optional dialog
 * wires its close image, cancel text and update button to DialogCancelListener,
 * DialogCloseListener and DismissAndUpdateListener. A non-200 code, any JSON error or any missing
 * key ends the method with no dialog.
 */
package com.evnodor.evnodor.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.ui.CircleImageView;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONObject;

class VersionCheckCallback extends StringCallback {
    final MainActivity activity;

    VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean b, String data, okhttp3.Request request, okhttp3.Response response) {
        handleVersionResponse(b, data, request, response);
    }

    public void handleVersionResponse(boolean b, String s, okhttp3.Request request, okhttp3.Response response) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // code is read with getInt, so a missing or non-numeric code throws into the catch;
            // version, url and enforce_update are required the same way.
            if (jsonObject.getInt("code") == 200) {
                int version = jsonObject.getJSONObject("meta").getInt("version");
                final String url = jsonObject.getJSONObject("meta").getString("url");
                boolean enforceUpdate = jsonObject.getJSONObject("meta").getBoolean("enforce_update");
                // An equal or older version shows nothing. Example: server version 12 against
                // installed 11 shows a dialog, while 11 against 11 does not.
                if (version > activity.getVersionCode()) {
                    if (enforceUpdate) {
                        LayoutInflater inflater = LayoutInflater.from(MyApplication.getAppContext());
                        // The AInLoadingDialog style plus FEATURE_NO_TITLE, which Android requires
                        // before setContentView, gives a titleless frame around
                        // update_dialog_layout2.
                        Dialog builder = new Dialog(activity, R.style.AInLoadingDialog);
                        View layout2 = inflater.inflate(R.layout.update_dialog_layout2, null);
                        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        builder.setContentView(layout2);
                        // The window attributes are read, changed and written back with
                        // setAttributes, so the new width takes effect.
                        WindowManager.LayoutParams windowManager = builder.getWindow().getAttributes();
                        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        Display display = manager.getDefaultDisplay();
                        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide
                        // display gives 1080 * 66 / 100 = 712 pixels, while 66 / 100 alone would
                        // be 0.
                        windowManager.width = display.getWidth() * 66 / 100;
                        builder.getWindow().setAttributes(windowManager);
                        builder.setCanceledOnTouchOutside(false);
                        // Together with the outside-touch setting, neither back nor a tap outside
                        // closes this dialog, so the wired update button is the only action.
                        builder.setCancelable(false);
                        ImageView close = (ImageView) layout2.findViewById(R.id.update_close2);
                        CircleImageView imageView = (CircleImageView) layout2.findViewById(R.id.update_image2);
                        TextView no = (TextView) layout2.findViewById(R.id.update_title2);
                        TextView yes = (TextView) layout2.findViewById(R.id.update_yes);
                        yes.setOnClickListener(new UpdateClickListener(this, url));
                        // remark is read after the update listener is attached; a missing remark
                        // key throws before show(), so no dialog appears.
                        String remark = jsonObject.getJSONObject("meta").getString("remark");
                        // A non-empty remark replaces the update_title2 text and hides the image,
                        // and the button moves up to a top margin of 80 instead of 183; both cases
                        // use a bottom margin of 100, in pixels.
                        if (!TextUtils.isEmpty(remark)) {
                            no.setText(remark);
                            imageView.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) yes.getLayoutParams();
                            params.topMargin = 80;
                            params.bottomMargin = 100;
                            yes.setLayoutParams(params);
                        } else {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) yes.getLayoutParams();
                            params.topMargin = 183;
                            params.bottomMargin = 100;
                            yes.setLayoutParams(params);
                        }
                        builder.show();
                    } else {
                        LayoutInflater inflater = LayoutInflater.from(MyApplication.getAppContext());
                        Dialog builder = new Dialog(activity, R.style.AInLoadingDialog);
                        View layout2 = inflater.inflate(R.layout.update_dialog_layout, null);
                        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        builder.setContentView(layout2);
                        WindowManager.LayoutParams windowManager = builder.getWindow().getAttributes();
                        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        Display display = manager.getDefaultDisplay();
                        windowManager.width = display.getWidth() * 66 / 100;
                        builder.getWindow().setAttributes(windowManager);
                        builder.setCanceledOnTouchOutside(false);
                        // Back dismisses this optional dialog, but an outside tap still does not.
                        builder.setCancelable(true);
                        LinearLayout layout = (LinearLayout) layout2.findViewById(R.id.ll_body);
                        CircleImageView imageView = (CircleImageView) layout2.findViewById(R.id.update_image2);
                        ImageView close = (ImageView) layout2.findViewById(R.id.update_close2);
                        TextView no = (TextView) layout2.findViewById(R.id.update_no);
                        TextView title = (TextView) layout2.findViewById(R.id.update_title2);
                        String remark = jsonObject.getJSONObject("meta").getString("remark");
                        // With a remark, the image and title disappear, the remark goes into
                        // update_no, and ll_body and update_no get top margins of 80 and 100.
                        if (!TextUtils.isEmpty(remark)) {
                            no.setText(remark);
                            imageView.setVisibility(View.GONE);
                            title.setVisibility(View.GONE);

                            RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                            headerLayoutParams.topMargin = 80;
                            headerLayoutParams.bottomMargin = 100;
                            layout.setLayoutParams(headerLayoutParams);
                            RelativeLayout.LayoutParams headerLayoutParams2 = (RelativeLayout.LayoutParams) no.getLayoutParams();
                            headerLayoutParams2.topMargin = 100;
                            headerLayoutParams2.bottomMargin = 100;
                            no.setLayoutParams(headerLayoutParams2);
                        } else {
                            // Without a remark, ll_body gets top margin 138 and bottom margin 100,
                            // and update_no gets top margin 36.
                            RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                            headerLayoutParams.topMargin = 138;
                            headerLayoutParams.bottomMargin = 100;
                            RelativeLayout.LayoutParams headerLayoutParams2 = (RelativeLayout.LayoutParams) no.getLayoutParams();
                            headerLayoutParams2.topMargin = 36;
                            headerLayoutParams.bottomMargin = 100;
                            no.setLayoutParams(headerLayoutParams2);
                            layout.setLayoutParams(headerLayoutParams);
                        }
                        TextView yes = (TextView) layout2.findViewById(R.id.update_yes);
                        TextView cancel = (TextView) layout2.findViewById(R.id.update_cancel);
                        // The close image and the cancel text only cancel the dialog; only the
                        // update button also starts the download.
                        close.setOnClickListener(new DialogCancelListener(this, builder));

                        yes.setOnClickListener(new DismissAndUpdateListener(this, builder, url));
                        cancel.setOnClickListener(new DialogCloseListener(this, builder));
                        builder.show();
                    }
                }
            }

        } catch (Exception e) {
        }
    }

}
