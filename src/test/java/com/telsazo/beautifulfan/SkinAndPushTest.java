/*
 * Robolectric tests for the skin test screen over a simulated Bluetooth LE meter, its reading
 * history, and push messages. openSkinTest declares LE support, makes a device whose connection
 * adds a GATT service with one readable characteristic, opens the skin test from the Me tab,
 * builds the BleService it starts, and delivers the device through the scan callback. Tests then
 * set the characteristic's value with meterShows and poll the status text with until, which also
 * advances the main looper. tearDown must stop the screen's threads, detach the GATT callback and
 * destroy the service before the next test.
 */
package com.telsazo.beautifulfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telsazo.beautifulfan.page.meir.TestSkinActivity;
import com.telsazo.beautifulfan.page.meir.TestSkinHistoryActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.receiver.TestJpushActivity;
import com.telsazo.beautifulfan.service.BleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import cn.jpush.android.api.JPushInterface;
import server.StubServer;

/** Skin test over the (simulated) Bluetooth meter, its history, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class SkinAndPushTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/** The simulated meter's characteristic 0x1601; its value is what the meter shows now. */
	private BluetoothGattCharacteristic meter;
	/**
	 * The GATT link the app opened, caught by the connection interceptor; null until it connects.
	 */
	private BluetoothGatt link;
	/**
	 * Null in tests that do not open the skin test, so tearDown skips it.
	 */
	private ServiceController<BleService> service;
	private TestSkinActivity skin;

	@Before
	public void setUp() throws Exception {
		// Every test gets a stub server; only the registration test keeps it.
		TestSupport.server();
	}

	@After
	public void tearDown() throws Exception {
		if (skin != null) {
			// the screen's progress threads redraw for seconds more: stop them, or their redraws
			// reach the next test
			for (String flag : new String[] { "isStopped", "isSampling" }) {
				Field field = TestSkinActivity.class.getDeclaredField(flag);
				field.setAccessible(true);
				field.setBoolean(skin, true);
			}
			// The flags are private fields read by name, so renaming them makes getDeclaredField
			// throw; the pause gives the threads time to see them set.
			Thread.sleep(100);
		}
		if (link != null) {
			// as on a device, a closed link calls back no more
			shadowOf(link).setGattCallback(null);
		}
		if (service != null) {
			service.destroy();
		}
	}

	/**
	 * Signs tel in, opens the skin test from the Me tab and lets the service it starts find the
	 * meter (an LE device named MyService with service 0x1600) and connect.
	 */
	private void openSkinTest(String tel) throws Exception {
		TestSupport.signIn(tel, "1", "国贸店");
		// Without this feature the screen shows its no-LE toast and starts no service.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		adapter.enable();
		BluetoothDevice device = adapter.getRemoteDevice("C8:FD:19:00:16:01");
		shadowOf(device).setName("MyService");
		BluetoothGattService gattService = new BluetoothGattService(
				UUID.fromString("00001600-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		meter = new BluetoothGattCharacteristic(UUID.fromString("00001601-0000-1000-8000-00805f9b34fb"),
				BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
		gattService.addCharacteristic(meter);
		// Runs when the app calls connectGatt: keeps the link and offers the meter's service to
		// discovery.
		shadowOf(device).setGattConnectionInterceptor(gatt -> {
			link = gatt;
			shadowOf(gatt).addDiscoverableService(gattService);
		});

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.query_type_me).performClick();
		TestSupport.settle();
		((ListView) main.findViewById(R.id.me_listview)).performItemClick(null, 6, 6);
		skin = (TestSkinActivity) TestSupport.next(main);
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(BleService.class.getName(), start.getComponent().getClassName());
		// Robolectric records startService without running it, so the service is built from that
		// intent; startCommand passes flags 0 and start id 1.
		service = Robolectric.buildService(BleService.class, start).create().startCommand(0, 1);
		// The scan result is only delivered once the screen says it is searching, since
		// getSingleLeScanCallback needs the scan started.
		until("搜索设备");
		// Signal strength -50 with an empty scan record.
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -50, new byte[0]);
		until("连接成功");
	}

	/** The meter shows value (the 4-byte payload DecryptUtil reads). */
	private void meterShows(int value) {
		// ByteBuffer writes big-endian; e.g. 31000 is later saved as 31.0% moisture and 20000 as
		// 20.0%.
		meter.setValue(ByteBuffer.allocate(4).putInt(value).array());
	}

	private void until(String status) throws InterruptedException {
		TextView text = (TextView) skin.findViewById(R.id.test_skin_statusTv);
		TestSupport.waitFor(() -> {
			// Each poll advances the main looper 20 ms, so delayed redraws and status posts run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return status.equals(text.getText().toString());
		});
	}

	/** Opens the history from the test screen's right button; the values its rows show. */
	private String history() throws Exception {
		skin.findViewById(R.id.menu_right_layout).performClick();
		TestSkinHistoryActivity page = (TestSkinHistoryActivity) TestSupport.next(skin);
		ListView list = (ListView) page.findViewById(R.id.skin_history_listview);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView value = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.skin_hist_waterTv);
			// Rows without a moisture field are skipped; the values join with ';', so an empty
			// history gives "".
			if (value != null) {
				rows.append(value.getText()).append(';');
			}
		}
		return rows.toString();
	}

	/** Delivers a push SDK broadcast as the system would: to the receiver the manifest declares for it. */
	private void push(Intent intent) throws Exception {
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
		assertEquals(1, receivers.size());
		((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
		TestSupport.settle();
	}

	@Test
	public void skinTestShowsVerdictForThePartAndSavesTheReadingHistoryShows() throws Exception {
		openSkinTest("13670000001");
		skin.findViewById(R.id.query_type_hand).performClick();
		meterShows(2);
		// A value of 2 starts the analysis; the next value gives the verdict for the hand.
		until("检测分析中……");
		meterShows(31000);
		until("还不错，美容一下更好噢！");
		assertEquals("水分：31.0%;", history());
	}

	/**
	 * A second test whose reading comes only after the slow ring passed the first reading: the
	 * ring must complete at the new reading, and save it, not the old one.
	 */
	@Test
	public void lateSecondReadingIsSavedNotTheFirst() throws Exception {
		openSkinTest("13670000002");
		meterShows(2);
		until("检测分析中……");
		meterShows(20000);
		until("偏干哦，保养护肤少不了！");
		TestSupport.settle();
		meterShows(2);
		until("检测分析中……");
		// Six seconds of real time pass with the looper pumped before the second reading arrives;
		// history lists the newest first.
		long late = System.currentTimeMillis() + 6000;
		TestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return System.currentTimeMillis() > late;
		});
		meterShows(21000);
		until("偏干哦，保养护肤少不了！");
		assertEquals("水分：21.0%;水分：20.0%;", history());
	}

	@Test
	public void tooShortContactAndTooLowValueShowTheirMessagesAndSaveNothing() throws Exception {
		openSkinTest("13670000003");
		meterShows(2);
		until("检测分析中……");
		// A reading of 3 right after 2 counts as too short a contact.
		meterShows(3);
		until("检测时间过短,请至少接触5秒");
		meterShows(2);
		until("检测分析中……");
		// 19999 is one below the 20000 that gets a verdict, and is rejected as too low.
		meterShows(19999);
		until("检测值过低");
		TestSupport.settle();
		assertEquals("", history());
	}

	/** A reading on a phone whose locale writes decimals with a comma. */
	@Test
	public void readingUnderCommaDecimalLocaleShowsItsVerdict() throws Exception {
		openSkinTest("13670002401");
		meterShows(2);
		until("检测分析中……");
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			meterShows(20000);
			until("偏干哦，保养护肤少不了！");
		} finally {
			// The default locale is put back in finally, so later tests keep theirs.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void withoutBluetoothLeTheTestSaysSoAndStartsNoService() throws Exception {
		// No LE feature is declared here, so the screen toasts and starts no service.
		Robolectric.buildActivity(TestSkinActivity.class).setup();
		TestSupport.settle();
		assertEquals("本机不支持低功耗蓝牙",
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void registrationIdReachesLogin() throws Exception {
		StubServer server = TestSupport.server();
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_phone_et)).setText("13670000004");
		login.findViewById(R.id.login_getidenti_tv).performClick();
		TestSupport.waitFor(() -> server.sentCode("13670000004") != null);
		((EditText) login.findViewById(R.id.login_identic_et)).setText(server.sentCode("13670000004"));
		login.doLogin(null);
		// Login succeeds once the push registration id the app holds is the one the server stored
		// for that phone.
		TestSupport.waitFor(() -> JPushInterface.getRegistrationID(app).equals(server.registrationId("13670000004")));
	}

	@Test
	public void pushedMessageShowsOnMainScreenAndOpenedNotificationOpensIt() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		push(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.putExtra(JPushInterface.EXTRA_MESSAGE, "周六有空位").putExtra(JPushInterface.EXTRA_EXTRA, "{\"sid\":\"1\"}"));
		// A custom message shows as a toast of its text and extras.
		assertEquals("message : 周六有空位\nextras : {\"sid\":\"1\"}\n", ShadowToast.getTextOfLatestToast());
		push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
				.putExtra(JPushInterface.EXTRA_ALERT, "您的预约已确认"));
		// Opening a notification starts the main screen; the push activity then shows the alert as
		// its content.
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		TextView text = (TextView) ((ViewGroup) Robolectric.buildActivity(TestJpushActivity.class,
				new Intent(app, TestJpushActivity.class).putExtra(JPushInterface.EXTRA_ALERT, "您的预约已确认")).setup().get()
				.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().contains("Content : 您的预约已确认"));
	}

	@Test
	public void pushActivityStartedWithoutExtrasShowsItsLabel() {
		TextView text = (TextView) ((ViewGroup) Robolectric.buildActivity(TestJpushActivity.class).setup().get()
				.findViewById(android.R.id.content)).getChildAt(0);
		// Without extras the push activity shows only its label.
		assertEquals("用户自定义打开的Activity", text.getText().toString());
	}

	@Test
	public void completedDescriptorWriteIsNotWrittenAgain() throws Exception {
		openSkinTest("13670000005");
		// The standard client characteristic configuration descriptor, already holding the
		// enable-notification value when its write completes successfully; nothing may be written
		// after that.
		BluetoothGattDescriptor config = new BluetoothGattDescriptor(
				UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE);
		meter.addDescriptor(config);
		config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		shadowOf(link).getGattCallback().onDescriptorWrite(link, config, BluetoothGatt.GATT_SUCCESS);
		assertNull(shadowOf(link).getLatestWrittenBytes());
	}
}
