/*
 * Serves as the Handler.Callback for the codes BleDataReceiver posts and turns each one into
 * status text, status-dot images and calls on TestSkinActivity. Connection codes set the status
 * line and the hint in acInfoText. The hint is clickable only in the two states that offer a
 * rescan. Measurement codes drive the progress display, and the reading code converts the raw
 * device value into rawValue before calling updateWetRate.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.telsazo.beautifulfan.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Turns the codes posted by BleDataReceiver into screen state: 4096 search started, 4097 search
 * stopped, 4098 disconnected, 4099 connected, 4100 services found, 4101 measuring, 4102 contact
 * too short, 4103 value too low, 4104 reading. TestCompleteListener posts 4112 when the test
 * completes.
 */
class BleStateHandler implements Handler.Callback {
    /**
     * Holds the last raw reading from a 4104 message as the unscaled device integer.
     */
    int waterValue;
    final TestSkinActivity activity;

    BleStateHandler(TestSkinActivity activity){
        this.activity = activity;
        waterValue = 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4099:
                activity.statusText.setText("已连接");
                Log.d(activity.tag, "== the connected ====: ");
                activity.statusIcon.setImageResource(R.drawable.oval_green);
                activity.acInfoView.setVisibility(View.VISIBLE);
                activity.acInfoText.setClickable(false);
                activity.acInfoText.setText("准备接触皮肤");
                break;

            case 4098:
                activity.statusText.setText("仪器已断开连接");
                activity.statusIcon.setImageResource(R.drawable.oval_black);
                activity.acInfoView.setVisibility(View.VISIBLE);
                // A new listener is set each time this state is entered; it only calls reScan with
                // the hint view.
                activity.acInfoText.setText("点击重新搜索");
                activity.acInfoText.setClickable(true);
                activity.acInfoText.setOnClickListener(new DisconnectRescanClickListener(this));
                Log.d(activity.tag, "== the disconnected ====: ");
                break;

            case 4100:
                activity.statusText.setText("连接成功");
                activity.statusIcon.setImageResource(R.drawable.oval_green);
                activity.acInfoView.setVisibility(View.VISIBLE);
                activity.acInfoText.setClickable(false);
                activity.acInfoText.setText("设备接触皮肤，开始测试");
                Log.d(activity.tag, "== the discover service ====: ");
                break;

            case 4096:
                Log.d(activity.tag, "== the start search ====: ");
                activity.statusText.setText("搜索设备");
                activity.statusIcon.setImageResource(R.drawable.oval_green);
                activity.acInfoView.setVisibility(View.VISIBLE);
                activity.acInfoText.setClickable(false);
                activity.acInfoText.setText("请按设备底部开关");
                break;

            case 4097:
                activity.statusText.setText("停止搜索");
                activity.acInfoView.setVisibility(View.VISIBLE);
                activity.acInfoText.setText("点击重新搜索");
                activity.acInfoText.setClickable(true);
                activity.acInfoText.setOnClickListener(new ReScanClickListener(this));
                Log.d(activity.tag, "== the stop search ====: ");
                break;

            case 4101:
                activity.statusText.setText("检测分析中……");
                // The hint stays hidden through the measurement; only the connection and search
                // codes make it visible again.
                activity.acInfoView.setVisibility(View.INVISIBLE);
                activity.resetProgress();
                activity.startProgress();
                break;

            case 4102:
                Log.d(activity.tag, "== error time less ====: ");
                activity.statusIcon.setImageResource(R.drawable.oval_red);
                activity.statusText.setText("检测时间过短,请至少接触5秒");
                activity.acInfoView.setVisibility(View.INVISIBLE);
                // Both error codes stop measuring before resetting the progress, the reverse of
                // the reset-then-start order used by 4101.
                activity.stopMeasuring();
                activity.resetProgress();
                break;

            case 4103:
                Log.d(activity.tag, "== error value low ====: ");
                activity.statusText.setText("检测值过低");
                activity.statusIcon.setImageResource(R.drawable.oval_red);
                activity.acInfoView.setVisibility(View.INVISIBLE);
                activity.stopMeasuring();
                activity.resetProgress();
                break;

            case 4104:
                waterValue = (Integer) msg.obj;
                // Locale.US forces a dot as the decimal separator, so Float.parseFloat below can
                // read the string back under any device locale.
                DecimalFormat decimalFormat = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.US));
                float value = waterValue * 0.001f;
                // The pattern keeps one decimal. 35000 becomes 35.0f and prints as "35.0". 23456
                // becomes about 23.456 and, under DecimalFormat's default half-even rounding,
                // prints as "23.5", so rawValue is 23.5.
                String values = decimalFormat.format(value);
                activity.rawValue = Float.parseFloat(values);
                activity.updateWetRate();
                Log.d(activity.tag, "== the water value ====: " + waterValue);
                break;

            case 4112:
                activity.statusIcon.setImageResource(R.drawable.oval_green);
                // Sets the completed test's dot green, then refreshes the status text before
                // saving the wet rate.
                activity.updateStatusText();
                activity.saveWetRate();
                break;
        }
        // Returning false tells the Handler that this callback did not consume the message, so the
        // Handler's own handleMessage still runs afterwards.
        return false;
    }
}
