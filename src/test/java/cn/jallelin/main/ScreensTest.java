/*
 * Robolectric tests of the information screens: Bluetooth, GSM, display, battery, USB, audio/video
 * and Android OS. Each test first sets the state of a shadow service and then opens the screen. It
 * opens the screen either through Phone.start and a menu tap or directly with Phone.open or
 * buildActivity. It then compares text views with the strings expected for that state.
 */
package cn.jallelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.adwo.adsdk.AdwoAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * This is a field, so each test gets its own shadow from a new test instance before it sets
	 * telephony values.
	 */
	private final ShadowTelephonyManager telephony =
			shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));

	@Test
	public void bluetoothScreenShowsTheAdapterAndAsksToEnableIt() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		adapter.setName("phone");
		shadowOf(adapter).setAddress("00:11:22:33:44:55");
		shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
		// Name, address, scan mode and state are all set before the menu starts, so the screen
		// reads them at creation.
		shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);

		Activity screen = Phone.tap(Phone.start(), R.id.boton_bluetooth);

		assertEquals("phone", Phone.text(screen, R.id.bluetooth_name));
		assertEquals("00:11:22:33:44:55", Phone.text(screen, R.id.bluetooth_address));
		assertEquals("远程连接", Phone.text(screen, R.id.bluetooth_scanmode));
		assertEquals("打开", Phone.text(screen, R.id.bluetooth_state));
		// No bonded devices are set up, so the text is expected to be "unknown".
		assertEquals("unknown", Phone.text(screen, R.id.bluetooth_bonded_devices));
		// The screen also starts the platform's enable request for a result, and the test reads
		// that request from the shadow.
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
				shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void gsmScreenShowsTheTelephonyValues() {
		telephony.setSimOperatorName("China Mobile");
		telephony.setSimState(TelephonyManager.SIM_STATE_READY);
		telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_UMTS);
		telephony.setIsNetworkRoaming(true);
		telephony.setDeviceId("356938035643809");

		Activity screen = Phone.tap(Phone.start(), R.id.boton_gsm);

		assertEquals("China Mobile", Phone.text(screen, R.id.gsm_sim_operator_name));
		assertEquals("ready", Phone.text(screen, R.id.gsm_sim_state));
		assertEquals("GSM", Phone.text(screen, R.id.gsm_phone_type));
		assertEquals("UMTS", Phone.text(screen, R.id.gsm_network_type));
		assertEquals("是", Phone.text(screen, R.id.gsm_is_network_roaming));
		// No ICC card and no subscriber id are set, so the screen shows "否" and the text "null".
		assertEquals("否", Phone.text(screen, R.id.gsm_has_icc_card));
		assertEquals("356938035643809", Phone.text(screen, R.id.gsm_device_id));
		assertEquals("null", Phone.text(screen, R.id.gsm_subscriber_id));
	}

	@Test
	public void gsmCodesMapToTheirNames() {
		// Each row holds a SIM state, a phone type and a network type, and the matching row of
		// names holds the expected texts. The last row's codes are expected to leave all three
		// texts empty.
		int[][] codes = { { 1, 2, 7 }, { 0, 0, 10 }, { 2, 1, 0 }, { 9, 3, 13 } };
		String[][] names = { { "没有SIM卡", "CDMA", "1xRTT" }, { "unknown", "未知", "HSPA" },
				{ "lock", "GSM", "UNKNOWN" }, { "", "", "" } };
		for (int i = 0; i < codes.length; i++) {
			telephony.setSimState(codes[i][0]);
			telephony.setPhoneType(codes[i][1]);
			telephony.setNetworkType(codes[i][2]);
			// A new screen is opened for each row, so it reads the values set just above.
			Activity screen = Phone.open(new Intent(app, GsmActivity.class));
			assertEquals(names[i][0], Phone.text(screen, R.id.gsm_sim_state));
			assertEquals(names[i][1], Phone.text(screen, R.id.gsm_phone_type));
			assertEquals(names[i][2], Phone.text(screen, R.id.gsm_network_type));
		}
	}

	@Test
	public void displayScreenShowsTheMetrics() {
		ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
		display.setWidth(480);
		display.setHeight(800);
		// Scaled density is set but not asserted. Only density 1.5 is checked, and it prints as
		// "1.5".
		display.setDensity(1.5f);
		display.setScaledDensity(1.5f);
		display.setDensityDpi(240);
		display.setXdpi(240.5f);
		display.setYdpi(239.5f);

		Activity screen = Phone.tap(Phone.start(), R.id.boton_display);

		assertEquals("480", Phone.text(screen, R.id.display_width_pixels));
		assertEquals("800", Phone.text(screen, R.id.display_height_pixels));
		assertEquals("1.5", Phone.text(screen, R.id.display_density));
		assertEquals("240", Phone.text(screen, R.id.display_density_dpi));
		assertEquals("240.5", Phone.text(screen, R.id.display_x_dpi));
		assertEquals("239.5", Phone.text(screen, R.id.display_y_dpi));
		// No touch features are configured; the expected texts are "是" for the touch screen and
		// "不可用" for multi-touch.
		assertEquals("是", Phone.text(screen, R.id.display_feature_touch_screen));
		assertEquals("不可用", Phone.text(screen, R.id.display_feature_multi_touch_test));
	}

	/**
	 * The fixed extras are level 80 of scale 100 and temperature 312 in tenths of a degree, which
	 * the screen shows as "80%", "100%" and "31.2摄氏度".
	 */
	private static Intent battery(int plugged, int status, int health) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100)
				.putExtra("voltage", 4100).putExtra("temperature", 312).putExtra("technology", "Li-ion")
				.putExtra("plugged", plugged).putExtra("status", status).putExtra("health", health);
	}

	@Test
	public void batteryScreenShowsTheStickyBroadcast() {
		// The broadcast is sticky, so the screen's receiver gets it as soon as it registers, even
		// though it was sent before the screen existed.
		app.sendStickyBroadcast(battery(BatteryManager.BATTERY_PLUGGED_USB,
				BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD));

		Activity screen = Phone.tap(Phone.start(), R.id.boton_bateria);
		// Idling the main looper delivers the sticky intent to the receiver.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("80%", Phone.text(screen, R.id.bateria_level));
		assertEquals("4100mv", Phone.text(screen, R.id.bateria_voltage));
		assertEquals("31.2摄氏度", Phone.text(screen, R.id.bateria_temperature));
		assertEquals("USB", Phone.text(screen, R.id.bateria_plugged));
		assertEquals("正在充电", Phone.text(screen, R.id.bateria_status));
		assertEquals("充电状态", Phone.text(screen, R.id.bateria_present));
		assertEquals("状态良好", Phone.text(screen, R.id.bateria_health));
		assertEquals("Li-ion", Phone.text(screen, R.id.bateria_technology));
		assertEquals("100%", Phone.text(screen, R.id.bateria_scale));

		// A later ordinary broadcast must change the status text, which shows the receiver stays
		// registered while the screen is open.
		app.sendBroadcast(battery(0, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_GOOD));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("未充电", Phone.text(screen, R.id.bateria_status));
	}

	@Test
	public void batteryStatusAndHealthMapToTheirNames() {
		// The screen is built directly, without the splash or the menu, and it receives every
		// broadcast in the loop below.
		ActivityController<BatteryActicity> controller = Robolectric.buildActivity(BatteryActicity.class).setup();
		Activity screen = controller.get();
		// Each case holds plugged, status and health codes followed by the three expected texts.
		// Unknown codes such as 99 fall back to the same texts as the UNKNOWN constants.
		Object[][] cases = {
				{ BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_HEALTH_OVERHEAT,
						"AC", "充满电", "电池过热" },
				{ 0, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_DEAD, "未知", "放电状态", "电池没有电" },
				{ 0, BatteryManager.BATTERY_STATUS_NOT_CHARGING, BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE,
						"未知", "未充电", "电池电压过高" },
				{ 0, BatteryManager.BATTERY_STATUS_UNKNOWN, BatteryManager.BATTERY_HEALTH_UNKNOWN, "未知", "未知道状态", "未知错误" },
				{ 0, 99, 99, "未知", "未知道状态", "未知错误" },
		};
		for (Object[] c : cases) {
			app.sendBroadcast(battery((Integer) c[0], (Integer) c[1], (Integer) c[2]));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(c[3], Phone.text(screen, R.id.bateria_plugged));
			assertEquals(c[4], Phone.text(screen, R.id.bateria_present));
			assertEquals(c[5], Phone.text(screen, R.id.bateria_health));
		}

		controller.destroy();
		// After destroy, no receiver for the battery action may be left registered.
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
	}

	@Test
	public void usbAndAudioPagesShowTheirBanner() {
		Main main = Phone.start();
		for (int button : new int[] { R.id.boton_usb, R.id.boton_audio_video }) {
			ViewGroup page = (ViewGroup) Phone.tap(main, button).findViewById(R.id.relativelayout);
			// The banner is added last, so it must be the page's last child.
			assertTrue(page.getChildAt(page.getChildCount() - 1) instanceof AdwoAdView);
		}
	}

	@Test
	public void androidOsScreenShowsThisAppsPackageInfo() {
		Activity screen = Phone.tap(Phone.start(), R.id.boton_android_os);

		// These are the values that Robolectric's default environment gives the screen; the test
		// asserts them as they are.
		assertEquals("1.0", Phone.text(screen, R.id.android_build_release));
		assertEquals("1.0", Phone.text(screen, R.id.android_build_sdk));
		assertEquals("null", Phone.text(screen, R.id.android_build_product));
		assertEquals("goldfish", Phone.text(screen, R.id.android_build_hardware));
	}
}
