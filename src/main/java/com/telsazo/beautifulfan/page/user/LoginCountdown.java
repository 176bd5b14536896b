/*
 * Runnable that lowers LoginActivity's countdown by one each second and sends handler message 0
 * after each step.
 */
package com.telsazo.beautifulfan.page.user;

/**
 * 验证码倒计时
 */
class LoginCountdown implements Runnable {

	final LoginActivity activity;

	LoginCountdown(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Stops at zero or once codeSent is false.
		while (activity.countdown > 0 && activity.codeSent) {
			try {
				--activity.countdown;
				activity.messageHandler.sendEmptyMessage(0);
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}
