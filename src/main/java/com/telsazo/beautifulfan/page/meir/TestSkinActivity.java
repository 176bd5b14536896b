/*
 * Runs a skin moisture test with a Bluetooth LE device and shows the result as a filling progress
 * ring. While the screen is resumed and BLE is supported, BleService runs and bleReceiver listens
 * for its broadcasts. updateWetRate turns rawValue, the latest raw reading, into wetRate, using a
 * per-part baseline, and wetRate becomes the ring's target. A background task fills the ring, and
 * saveWetRate can send the value to the server, whose answer returns to onMessage. The right-hand
 * button opens the test history, or the login page when no one is logged in.
 */
package com.telsazo.beautifulfan.page.meir;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.request.meir.SetWaterReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.WetRateInfo;
import com.telsazo.beautifulfan.service.BleService;
import com.telsazo.beautifulfan.widget.MySinkingView;

import com.telsazo.beautifulfan.share.Logger;
import join.join.widget.RoundProgressBar;

public class TestSkinActivity extends BaseActivity {

    RoundProgressBar progressBar;
    TextView selectText, statusText, acInfoText;
    RadioGroup partGroup;
    View whatInfoView, acInfoView;
    ImageView statusIcon, acInfoIcon;
    MySinkingView sinkingView;

    boolean supportBle; //是否支持蓝牙
    int defaultPart; //默认的测试部位
    float progress; //当前检测百分比
    boolean isStopped; //停止测量
    int lastPart, part; //上次检测操作对应的部位和当前检测的部位
    /**
     * -1 means no value yet; lastWetRate stays -1 until the first reading and is the baseline that
     * updateWetRate compares new readings against.
     */
    float wetRate = -1, lastWetRate = -1, rawValue = -1; //当前检测到的皮肤水分值

    BluetoothManager bluetoothManager;
    BluetoothAdapter bluetoothAdapter;

    private final int wetRateWhat = 1, saveWhat = 2;
    private Context context;
    boolean isSampling = false;
    boolean bluetoothEnabled = false;

    @Override
    public void initViews() {
        setTitleText(getString(R.string.test_skin));
        sinkingView = (MySinkingView) findViewById(R.id.sinking);
        whatInfoView = findViewById(R.id.test_skin_whatinfoView);
        statusText = (TextView) findViewById(R.id.test_skin_statusTv);
        statusIcon = (ImageView) findViewById(R.id.test_skin_statusIv);
        partGroup = (RadioGroup) findViewById(R.id.test_skin_partRg);
        acInfoText = (TextView) findViewById(R.id.test_skin_acinfoTv);
        acInfoIcon = (ImageView) findViewById(R.id.test_skin_acinfoIv);
        selectText = (TextView) findViewById(R.id.test_skin_selectTv);
        acInfoView = findViewById(R.id.test_skin_acinfoView);
        progressBar = (RoundProgressBar) findViewById(R.id.test_skin_roundProgressBar);

        progressBar.setCompleteCallback(new TestCompleteListener(this));
        partGroup.setOnCheckedChangeListener(new SkinTypeCheckedListener(this));
        resetTest();

    }

    /**
     * Clears the current readings but not lastWetRate, so the next reading for the same part is
     * still compared with the old baseline; part and lastPart start at 2, the part labelled 脸颊.
     */
    public void resetTest() {
        progress = 0;
        wetRate = 0;
        rawValue = 0;

        defaultPart = 1;
        showSelectedPart("脸颊");
        part = 2;
        lastPart = part;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_skin;
    }

    final void showSelectedPart(String partName) {
        selectText.setText("您当前选中的部位是\"" + partName + "\"");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result for request code 3 closes the screen; any other result starts
        // BleService before the base class handles the result.
        if (requestCode == 3 && resultCode == RESULT_CANCELED) {
            finish();
        } else {
            startService(new Intent(this, BleService.class));
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTranslucentIfNeeded();

        context = this;

        // Hands off to BluetoothCheckHandler with message 0 after 100 ms.
        delayHandler.sendEmptyMessageDelayed(0, 100);
    }


    /**
     * 根据本次与上次的测量值计算水分值，并启动进度更新
     */
    public void updateWetRate() {
        // With a baseline of 40 for the same part: 35 (difference -5) is taken as is and becomes
        // the new baseline; 41 (difference 1) is taken as is; 43 (difference 3) gives 40 + 3 × 2.5
        // = 47.5; 52 (difference 12) gives 40 + 12 × 1.3 = 55.6. A rise keeps the old baseline, so
        // each rise is scaled from it.
        if (part == lastPart) { //和上次检测的部位相同
            if (lastWetRate != -1) {
                float difference = rawValue - lastWetRate;
                if (difference <= -4) { //降低超过4
                    wetRate = rawValue;
                    lastWetRate = rawValue;
                } else if (difference > -4 && difference < 2) { //变化在-4至2之间
                    wetRate = rawValue;
                } else if (difference >= 2 && difference < 4) { //升高2至4
                    wetRate = (float) (lastWetRate + difference * 2.5);
                } else if (difference >= 4 && difference < 6) { //升高4至6
                    wetRate = (lastWetRate + difference * 2);
                } else if (difference >= 6 && difference < 10) {  //升高:6至10
                    wetRate = (float) (lastWetRate + difference * 1.6);
                } else if (difference >= 10) { //升高超过10
                    wetRate = (float) (lastWetRate + difference * 1.3);
                }
            } else {
                wetRate = rawValue;
                lastWetRate = rawValue;
            }
        } else {
            // A change of part takes the reading as is and makes it the new baseline.
            wetRate = rawValue;
            lastWetRate = rawValue;
        }
        lastPart = part;
        // isStopped is set before the ring restarts from zero toward the new wetRate.
        stopMeasuring();

        startProgressThread();

    }

    //以wetRate为最大值，在后台线程中更新ProgressBar进度
    private void startProgressThread() {
        // resetProgress runs first, so the ring is at 0 with setIfCallBack(false); then the new
        // maximum is set and ProgressIncrementTask runs on a new thread.
        resetProgress();
        progressBar.setMaxProgress(wetRate);
        isSampling = false;
        new Thread(new ProgressIncrementTask(this)).start();
    }

    final void startProgress() {
        // Clears isStopped and starts SlowProgressTask on a new thread toward wetRate; unlike
        // startProgressThread, it does not reset the ring first.
        isStopped = false;
        progressBar.setMaxProgress(wetRate);
        new Thread(new SlowProgressTask(this)).start();
    }

    final void stopMeasuring() {
        isStopped = true;
    }

    final void resetProgress() {
        progress = 0;
        progressBar.setProgress(progress);
        progressBar.setIfCallBack(false);
    }

    final void updateStatusText() {
        int normalLimit = 0, dryLimit = 0;
        switch (part) {
            case 1:
                normalLimit = 35;
                dryLimit = 50;
                break;
            case 2://脸颊
                normalLimit = 32;
                dryLimit = 47;
                break;
            case 3:
                normalLimit = 30;
                dryLimit = 43;
                break;
            case 4:
                normalLimit = 35;
                dryLimit = 50;
                break;
        }

        //更新statusText的文字
        if (wetRate < normalLimit) {
            statusText.setText("偏干哦，保养护肤少不了！");
        } else if (wetRate > dryLimit) {
            statusText.setText("很好噢，做了光电美容了?");
        } else {
            statusText.setText("还不错，美容一下更好噢！");
        }
    }

    @Override
    public void onRightDone(View v) {
        super.onRightDone(v);
        if (loginSession.isLoggedIn()) {
            goToActivity(TestSkinHistoryActivity.class);
        } else {
            goToActivity(LoginActivity.class);
        }
    }

    public void reScan(View v) {
        // Starting the already running service sends it one more start command; the receiver is
        // not registered again here.
        startService(new Intent(this, BleService.class));
    }

    String tag = TestSkinActivity.class.getSimpleName();

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info("stop service:BleService");
        // Nothing happens when BLE is unsupported. serviceRegistered guards unregisterReceiver,
        // which throws for a receiver that is not registered, and the service is stopped on every
        // pause.
        if (supportBle) {
            if (serviceRegistered) {
                unregisterReceiver(bleReceiver);
            }
            serviceRegistered = false;
            stopService(new Intent(this, BleService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info("start service:BleService-supportBle=" + supportBle);
        if (supportBle) {
            startBleService();
        }
    }

    boolean serviceRegistered;

    /**
     * Paired with onPause: each call registers bleReceiver and sets serviceRegistered, so onPause
     * knows to unregister it.
     */
    final void startBleService() {
        startService(new Intent(this, BleService.class));
        registerReceiver(bleReceiver, createBleIntentFilter());
        serviceRegistered = true;
    }

    Handler delayHandler = new BluetoothCheckHandler(this);

    Handler bleStateHandler = new Handler(new BleStateHandler(this));
    private final BroadcastReceiver bleReceiver = new BleDataReceiver(this);

    final void saveWetRate() {
        SetWaterReq req = new SetWaterReq();
        req.part = part;
        // The value is sent as text, for example 47.5 as "47.5", together with the current part
        // code.
        req.value = String.valueOf(wetRate);
        apiClient.showMessage("正在存入测试记录");
        apiClient.setWaterRes(messageHandler, saveWhat, req);
    }

    private static IntentFilter createBleIntentFilter() {
        // bleReceiver receives only these six actions.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.mlzfg.bluetooth.le.SHOW_SCAN_BTN");
        intentFilter.addAction("com.mlzfg.bluetooth.le.HIDE_SCAN_BTN");
        return intentFilter;
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case wetRateWhat:
                WetRateInfo wetRateInfo = (WetRateInfo) msg.obj;
                if (wetRateInfo.isSuccess()) {
                    // Shows how many products the server returned for this reading.
                    showToast("适合你的产品：" + wetRateInfo.data.size() + "个");
                } else {
                    showToast(wetRateInfo.getMsg());
                }
                break;

            case saveWhat:
                CommonResult commonResult = (CommonResult) msg.obj;
                // A successful save shows nothing; only a failure shows the server's message.
                if (!commonResult.isSuccess()) {
                    showToast(commonResult.getMsg());
                }
                break;
        }
    }
}
