/*
 * Countdown for resending a code. Each tick disables the view and appends the remaining whole
 * seconds to its original label; finishing enables it and restores the label.
 */
package cn.velnorex.mobile.owner.widget;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * 重发验证码倒计时：计时中按钮不可用并显示剩余秒数，结束后恢复
 */
public class MyCountDownTimer extends CountDownTimer {
	private TextView button;
	private CharSequence text;// 按钮原文字

	public MyCountDownTimer(long millisInFuture, long countDownInterval, View button) {
		super(millisInFuture, countDownInterval);
		// The view must be a TextView, which includes Button, or the cast throws; its text at
		// construction is the label restored at the end.
		this.button = (TextView) button;
		this.text = this.button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Adding 999 rounds up: 4001 ms shows 5 seconds, and 1 ms shows 1 rather than 0.
		button.setText(text + "(" + (millisUntilFinished + 999) / 1000 + "秒)");
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		button.setText(text);
	}
}
