/*
 * Receives WeChat Pay results and shows the same result layout as PayResultActivity. Order data
 * comes from PrefsUtils rather than the intent, because the intent here is WeChat's callback.
 * api.handleIntent dispatches it to onResp, which queries the server, shows the fail view, or
 * cancels back to PayActivity. The server reply goes through WxPayQueryCallback, which calls
 * showSuccess or showException.
 */
package com.evnodor.evnodor.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.BaseActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.PayActivity;
import com.evnodor.evnodor.helper.OrderRefreshEvent;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.helper.ToastUtils;
import com.evnodor.evnodor.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends BaseActivity implements com.tencent.mm.opensdk.openapi.IWXAPIEventHandler {

    private com.tencent.mm.opensdk.openapi.IWXAPI api;
    private ImageView ivBack, ivStatus;
    private TextView tvTitle, tvMessage;
    private Button btnPrimary, btnSecondary;
    /**
     * Package-visible for the WxPay listeners and WxPayQueryCallback, which read them to build
     * intents and analytics labels.
     */
    String outTradeNo, subject, details;
    double totalPrice;
    private boolean needPersonNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        outTradeNo= PrefsUtils.getString("out_trade_no");
        subject= PrefsUtils.getString("subject");
        details=PrefsUtils.getString("details");
        // Stored as a float and widened to double, so it carries float precision into the repay
        // intents.
        totalPrice=PrefsUtils.getFloat("total_price");
        // Read from "is_local" but passed on as "need_person_number" when the user cancels.
        needPersonNumber=PrefsUtils.getBoolean("is_local");

        ivBack= (ImageView) findViewById(R.id.iv_back);
        ivStatus= (ImageView) findViewById(R.id.iv_pay_status);
        tvTitle= (TextView) findViewById(R.id.tv_title);
        tvMessage= (TextView) findViewById(R.id.tv_message);
        btnPrimary= (Button) findViewById(R.id.btn_primary);
        btnSecondary= (Button) findViewById(R.id.btn_secondary);

        api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        // Comes after the findViewById calls because the result handled here can reach showFail,
        // which uses the views.
        api.handleIntent(getIntent(), this);

        ivBack.setOnClickListener(new WxPayFinishListener(this));
    }

    /**
     * Handles a result delivered to an already running instance; setIntent keeps getIntent in step
     * with the newest intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {

    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        // 5: payment response
        if (resp.getType() == 5) {
            // errCode 0 does not show success directly: queryOrder asks the server first, and
            // WxPayQueryCallback picks the view. Codes other than 0, -1 and -2 leave the screen
            // unchanged.
            if (resp.errCode == 0){
                queryOrder();
            }else if (resp.errCode == -1){
                // -1 keeps this activity open on the fail view, whose buttons lead to repaying or
                // to unpaid orders.
                Toast.makeText(MyApplication.getAppContext(),"支付失败",Toast.LENGTH_SHORT).show();
                showFail();
                AVAnalytics.onEvent(MyApplication.getAppContext(),"支付失败",outTradeNo+"_"+subject);
            }else if (resp.errCode == -2){
                // -2 finishes without showing a view, posts OrderRefreshEvent and reopens
                // PayActivity with type "wx" and the saved order data.
                finish();
                ToastUtils.showToast("您取消了支付");
                AVAnalytics.onEvent(MyApplication.getAppContext(),"取消支付",outTradeNo+"_"+subject);
                EventBus.getDefault().post(new OrderRefreshEvent());
                Intent intent=new Intent(MyApplication.getAppContext(), PayActivity.class);
                intent.putExtra("out_trade_no", outTradeNo);
                intent.putExtra("subject",subject);
                intent.putExtra("total_price", totalPrice);
                intent.putExtra("detail",details);
                intent.putExtra("type","wx");
                intent.putExtra("need_person_number",needPersonNumber);
                startActivity(intent);
            }
        }

    }

    /**
     * Package-visible so WxPayQueryCallback can call it; unlike the fail view, it hides the back
     * arrow and leaves the two buttons as exits.
     */
    final void showSuccess() {
        ivBack.setVisibility(View.GONE);
        ivStatus.setImageResource(R.drawable.success);
        tvTitle.setText("已经支付成功啦!");
        tvMessage.setText("正在为您处理订单!");
        btnPrimary.setText("继续购物");
        btnPrimary.setOnClickListener(new WxPayHomeListener(this));
        btnSecondary.setOnClickListener(new WxPayOrdersPaidListener(this));
    }

    private void showFail() {
        ivStatus.setImageResource(R.drawable.fail);
        tvTitle.setText("呀,您的订单支付失败");
        tvMessage.setText("请重新支付吧!");
        btnPrimary.setText("继续支付");
        btnPrimary.setOnClickListener(new WxPayRepayListener(this));
        btnSecondary.setOnClickListener(new WxPayUnpaidOrdersListener(this));
    }

    /**
     * Called by WxPayQueryCallback when the server answers FAIL or the reply cannot be parsed.
     */
    final void showException() {
        ivStatus.setImageResource(R.drawable.exception);
        tvTitle.setText("呀,您的订单支付出现异常");
        tvMessage.setText("请联系客服进行处理");
        btnPrimary.setText("联系客服");
        btnPrimary.setOnClickListener(new WxPayServiceListener(this));
        btnSecondary.setOnClickListener(new WxPayViewOrdersListener(this));
    }

    /**
     * Builds the body by string concatenation with outTradeNo inserted verbatim: with "A1" it
     * posts {"out_trade_no": "A1"} to pay/webchat/orderquery, with the session token as
     * User-Token.
     */
    private void queryOrder(){
        String str="{\n" +
                "\"out_trade_no\": \""+outTradeNo+"\"\n" +
                "}";
        OkHttpUtils.post(ApiUrls.backupBaseUrl+"pay/webchat/orderquery")
                .tag(this)
                .postJson(str)
                .headers("User-Token", AVUser.getCurrentUser().getSessionToken())
                .execute(new WxPayQueryCallback(this));
    }
}
