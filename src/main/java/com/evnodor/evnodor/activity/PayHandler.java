/*
 * Handles payment result messages for PayActivity on the Handler's thread. Only what 1 is handled:
 * its obj string is parsed into a PayResult, and the result status picks one of four outcomes. A
 * success notifies order listeners on a separate thread, opens PayResultActivity with the order
 * fields and result text, and finishes the payment screen. Other statuses either show a toast or
 * open the result screen marked as failed.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.helper.ToastUtils;
import com.evnodor.evnodor.wxapi.PayResultActivity;
import com.evnodor.evnodor.wxapi.alipay.PayResult;

class PayHandler extends Handler {
    final PayActivity activity;

    PayHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Status 9000 takes the success path, and the order fields are copied from the
                // activity so the result screen can show them.
                if (TextUtils.equals(resultStatus, "9000")) {
                    new PaySuccessNotifier(this).start();
                    Intent alipayInent = new Intent(MyApplication.getAppContext(), PayResultActivity.class);
                    alipayInent.putExtra("out_trade_no", activity.outTradeNo);
                    alipayInent.putExtra("subject", activity.subject);
                    alipayInent.putExtra("details", activity.detail);
                    alipayInent.putExtra("total_price", activity.totalPrice);
                    alipayInent.putExtra("state", "success");
                    alipayInent.putExtra("result", resultInfo);
                    activity.startActivity(alipayInent);
                    activity.finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(MyApplication.getAppContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtils.showToast("您取消了支付");
                    AVAnalytics.onEvent(MyApplication.getAppContext(),
                            "取消支付", activity.outTradeNo + "_" + activity.subject);
                } else {
                    // Any other status opens the result screen with state fail and no result text,
                    // and unlike success it leaves this activity open.
                    Intent alipayInent = new Intent(MyApplication.getAppContext(), PayResultActivity.class);
                    alipayInent.putExtra("out_trade_no", activity.outTradeNo);
                    alipayInent.putExtra("subject", activity.subject);
                    alipayInent.putExtra("details", activity.detail);
                    alipayInent.putExtra("total_price", activity.totalPrice);
                    alipayInent.putExtra("state", "fail");
                    activity.startActivity(alipayInent);
                }
                break;
            }
            default:
                break;
        }
    }
}
