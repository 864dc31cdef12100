/*
 * Turns a TextView into a resend countdown. While the timer runs, the view cannot be clicked and
 * reads 再次发送:Ns, with the two characters after the colon in red. On finish it shows 获取验证码 and
 * becomes clickable again.
 */
package com.evnodor.evnodor.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 处理验证码倒计时器
 */

public class SmsCountDownTimer extends CountDownTimer {

    private Activity activity;
    private TextView textView;
    public SmsCountDownTimer(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        // Clickability is cleared again on every tick; the seconds are truncated, so 59800 ms left
        // shows 59.
        textView.setClickable(false);
        //倒计时期间不可点击，显示剩余秒数
        textView.setText("再次发送:" +(millisUntilFinished / 1000) +"s");
        //修改背景色
        textView.setBackgroundColor(Color.TRANSPARENT);

        //通过Spannable的setSpan方法来修改字体颜色
        Spannable textSpan = new SpannableString(textView.getText().toString());
        // "再次发送:" fills indices 0 to 4, so span 5 to 7 colours the next two characters: both
        // digits of "59s", or "9s" once a single digit remains.
        textSpan.setSpan(
                new ForegroundColorSpan(Color.RED),
                5, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(textSpan);
    }

    @Override
    public void onFinish() {
        //修改文字
        textView.setText("获取验证码");
        //重新设置可点击
        textView.setClickable(true);
        //修改背景色
        textView.setBackgroundColor(Color.TRANSPARENT);
    }
}
