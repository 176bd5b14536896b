/*
 * Clickable text span for LoginActivity that opens CommonDocActivity with docType as the "type"
 * extra. It is drawn as underlined blue3 text, or as white text on gray while highlighted.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telsazo.beautifulfan.R;

class DocLinkSpan extends ClickableSpan {
	final LoginActivity activity;
	//链接是否被点击
	public boolean highlighted = false;
	int docType;
	private TextPaint paint;

	public DocLinkSpan(LoginActivity activity, int docType) {
		this.activity = activity;
		this.docType = docType;
	}

	/**
	 * Reapplies the last paint passed to updateDrawState, then invalidates the view. paint is null
	 * until the span has been drawn once.
	 */
	public void refresh(View view) {
		updateDrawState(paint);
		view.invalidate();
	}

	@Override
	public void onClick(View view) {

		refresh(view);
		Intent docIntent = new Intent(activity, CommonDocActivity.class);
		docIntent.putExtra("type", docType);
		activity.startActivity(docIntent);
	}

	@Override
	public void updateDrawState(TextPaint p) {
		// Keeps the paint so refresh can restyle it after highlighted changes.
		paint = p;
		paint.setColor(activity.getResources().getColor(R.color.blue3));// 设置链接颜色
		if (highlighted) {
			paint.bgColor = Color.GRAY;// 设置选中链接背景颜色
			paint.setARGB(255, 255, 255, 255);// 设置选中链接文字颜色
		} else {
			paint.bgColor = Color.TRANSPARENT; // 设置未选中链接背景颜色
		}
		paint.setUnderlineText(true); // 设置下划线
	}

}
