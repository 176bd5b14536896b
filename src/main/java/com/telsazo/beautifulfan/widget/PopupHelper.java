/*
 * Inflates the report layout into a full-width PopupWindow and wires both buttons to this object.
 * Showing the window is left to the caller through getPopupWindow.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telsazo.beautifulfan.R;

/**
 * 底部弹出的举报窗口：举报、取消
 */
public class PopupHelper implements View.OnClickListener{

	protected PopupWindow popupWindow;
	private PopupActionListener listener;

	public PopupHelper(Context context, PopupActionListener listener){
		this.listener = listener;
		View view = LayoutInflater.from(context).inflate(R.layout.report_popup_layout, null);
		view.findViewById(R.id.report_popup_report).setOnClickListener(this);
		view.findViewById(R.id.report_popup_cancel).setOnClickListener(this);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focus plus a background drawable let the popup close on an outside touch or Back.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.default_gray));
		popupWindow.setAnimationStyle(R.style.recommondPopupAnimation);
	}

	public PopupWindow getPopupWindow(){
		return popupWindow;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.report_popup_report){
			listener.reportTheme(0);
		}
		// Either button dismisses, but only report reaches the listener.
		popupWindow.dismiss();
	}
}
