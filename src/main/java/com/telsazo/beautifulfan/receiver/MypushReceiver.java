/*
 * Handles broadcasts from the JPush SDK and branches on the intent action. Every intent's extras
 * are logged first. A custom message is re-broadcast to the app only while MainActivity reports
 * itself in the foreground. Tapping a notification brings MainActivity to the front. Registration,
 * notification-arrival, rich-push and connection-change events are only logged. Each call stores
 * its context in currentContext before any branch runs.
 */
package com.telsazo.beautifulfan.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.share.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MypushReceiver extends BroadcastReceiver
{
    private NotificationManager nm = null;
	 Context currentContext;
    

    @Override
    public void onReceive(Context context, Intent intent) {
    	this.currentContext=context;
        Bundle bundle = intent.getExtras();
        // printBundle runs for every action, before the branch is chosen.
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
                        
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
        	Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        	// Outside the foreground the message is only logged, not delivered.
        	forwardMessageBroadcast(context,bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
            
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
            startMainActivity(context,bundle);
            
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
									
        } else {
        	Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
    
    // 拼接所有的 intent extra 数据，用于日志输出
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification ID and the connection flag are stored as int and boolean, so they
            // need typed getters; every other key is read as a string, e.g. an ID of 5 prints
            // "key:<name>, value:5".
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
    			sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
             }
        }
        return sb.toString();
    }
    


	private void startMainActivity(Context context,Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's non-Activity context.
        // CLEAR_TOP drops any activities above an existing MainActivity so it comes back on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
	}

	//在前台时把自定义消息以广播转发给activity
	private void forwardMessageBroadcast(Context context, Bundle bundleExtra) {
		// The static flag is read at receive time, so a message that arrives while the activity is
		// hidden is not queued for later.
		if(MainActivity.isForeground){
			String message = bundleExtra.getString(JPushInterface.EXTRA_MESSAGE);
			String extras = bundleExtra.getString(JPushInterface.EXTRA_EXTRA);
			// The receiving component must register for this exact action string.
			Intent msgIntent = new Intent("com.ccnl.jpush.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", message);
			// Extras are attached only if the string parses as a JSON object with at least one
			// key: "{}" gives length 0 and is left off, and malformed text throws JSONException
			// and is also left off.
			if (!StringUtils2.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					if (null != extraJson && extraJson.length() > 0) {
						msgIntent.putExtra("extras", extras);
					}
				} catch (JSONException e) {

				}
				
			}
			// Sent whether or not extras were attached, so the message alone still arrives.
			context.sendBroadcast(msgIntent);
		}
	}

}
