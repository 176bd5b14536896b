/*
 * Runnable that ticks BindPhoneActivity's countdownSeconds down by one per second, sending handler
 * message 0 after each tick.
 */
package com.telsazo.beautifulfan.page.user;

/**
 * 绑定手机重发验证码倒计时
 */
class BindPhoneCountdown implements Runnable {

	final BindPhoneActivity activity;
	
	BindPhoneCountdown(BindPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Ends at zero or once countdownEnabled is cleared.
		while (activity.countdownSeconds > 0
				&& activity.countdownEnabled) {
			try {
				--activity.countdownSeconds;
				activity.messageHandler.sendEmptyMessage(0);
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
