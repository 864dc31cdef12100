/*
 * Shows the outcome of a payment whose details arrive as intent extras. It picks one of three
 * layouts from the "state" extra and logs a matching AVAnalytics event. Each layout wires its two
 * buttons to listener classes that hold this activity and read its package-visible order fields.
 * Only the success path contacts the server: it posts the "result" extra to pay/ali/sync-notify
 * and hands the reply to PayResultQueryCallback.
 */
package com.evnodor.evnodor.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.BaseActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.JsonUtils;
import com.lzy.okhttputils.OkHttpUtils;

public class PayResultActivity extends BaseActivity {

    private ImageView ivBack, ivStatus;
    private TextView tvTitle, tvMessage;
    private Button btnPrimary, btnSecondary;
    /**
     * Package-visible so the repay and service listeners can copy them into the next screen; they
     * are read once in onCreate.
     */
    String outTradeNo, subject, details;
    double totalPrice;
    private String state;
    private String result;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        outTradeNo=this.getIntent().getStringExtra("out_trade_no");
        subject=this.getIntent().getStringExtra("subject");
        details=this.getIntent().getStringExtra("details");
        // Falls back to 0.0 when the intent carries no "total_price" double.
        totalPrice=this.getIntent().getDoubleExtra("total_price", 0.0);
        state=this.getIntent().getStringExtra("state");
        result=this.getIntent().getStringExtra("result");

        ivBack= (ImageView) findViewById(R.id.iv_back);
        ivStatus= (ImageView) findViewById(R.id.iv_pay_status);
        tvTitle= (TextView) findViewById(R.id.tv_title);
        tvMessage= (TextView) findViewById(R.id.tv_message);
        btnPrimary= (Button) findViewById(R.id.btn_primary);
        btnSecondary= (Button) findViewById(R.id.btn_secondary);

        // The back arrow is wired before the state branch, so every state gets it; showSuccess
        // later hides it.
        ivBack.setOnClickListener(new PayResultFinishListener(this));
        // Only "success", "fail" and "exception" are handled; any other state leaves the layout's
        // default texts and both buttons without click listeners. The analytics label joins order
        // number and subject, so "A1" and "Tea" log as "A1_Tea".
        if (state.equals("success")){
            showSuccess();
            AVAnalytics.onEvent(MyApplication.getAppContext(),"支付成功",outTradeNo+"_"+subject);
        }else if (state.equals("fail")){
            showFail();
            AVAnalytics.onEvent(MyApplication.getAppContext(),"支付失败",outTradeNo+"_"+subject);
        }else if (state.equals("exception")){
            showException();
            AVAnalytics.onEvent(MyApplication.getAppContext(),"取消异常",outTradeNo+"_"+subject);
        }
    }

    private void showSuccess(){
        ivBack.setVisibility(View.GONE);
        ivStatus.setImageResource(R.drawable.success);
        tvTitle.setText("已经支付成功啦!");
        tvMessage.setText("正在为您处理订单!");
        btnPrimary.setText("继续购物");
        btnPrimary.setOnClickListener(new PayResultHomeListener(this));
        btnSecondary.setOnClickListener(new PayResultOrdersPaidListener(this));
        // Runs after the views are filled, so success is shown before the server replies, and the
        // reply does not change the views.
        queryPayResult();
    }
    private void showFail(){
        ivStatus.setImageResource(R.drawable.fail);
        tvTitle.setText("呀,您的订单支付失败");
        tvMessage.setText("请重新支付吧!");
        btnPrimary.setText("继续支付");
        btnPrimary.setOnClickListener(new PayResultRepayListener(this));
        btnSecondary.setOnClickListener(new PayResultUnpaidOrdersListener(this));
    }
    private void showException(){
        ivStatus.setImageResource(R.drawable.exception);
        tvTitle.setText("呀,您的订单支付出现异常");
        tvMessage.setText("请联系客服进行处理");
        btnPrimary.setText("联系客服");
        btnPrimary.setOnClickListener(new PayResultServiceListener(this));
        btnSecondary.setOnClickListener(new PayResultViewOrdersListener(this));
    }

    /**
     * Sends the intent's "result" text unchanged, with the current user's session token as
     * User-Token; AVUser.getCurrentUser() is dereferenced directly, so a current user is assumed.
     */
    private void queryPayResult(){
        final PayNotifyRequest request=new PayNotifyRequest(this);
        request.result=result;
        OkHttpUtils.post(ApiUrls.backupBaseUrl+"pay/ali/sync-notify")
                .tag(this)
                .postJson(JsonUtils.toJson(request))
                .headers("User-Token", AVUser.getCurrentUser().getSessionToken())
                .execute(new PayResultQueryCallback(this));
    }
}
