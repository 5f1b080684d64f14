/*
 * Robolectric tests of the splash screen and the menu it opens. Phone.start launches the app
 * through the launcher intent and waits out the splash. The tests then check that each entry's
 * status background and icon follow the hardware the shadow system reports, and that clicking
 * opens a screen only for available hardware.
 */
package cn.jallelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void splashProbesTheHardwareAndOpensTheMenu() {
		// With the camera feature on and no accelerometer registered, the camera entry is expected
		// to show ok and the accelerometer entry error. Bluetooth is asserted as ok without any
		// setup.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

		Main main = Phone.start();

		assertEquals(R.drawable.ok, Phone.background(main.findViewById(R.id.icono_camara_principal_estado)));
		assertEquals(R.drawable.error, Phone.background(main.findViewById(R.id.icono_acelerometros_estado)));
		assertEquals(R.drawable.ok, Phone.background(main.findViewById(R.id.icono_bluetooth_estado)));
		assertEquals(R.drawable.icono_acelerometros_bn, icon(main, R.id.icono_acelerometros));
		assertEquals(R.drawable.icono_camarappal_c, icon(main, R.id.icono_camara_principal));
	}

	@Test
	public void leavingTheSplashEarlyOpensNoMenu() {
		ActivityController<Mainwait> splash = Robolectric.buildActivity(Mainwait.class).setup();

		// The splash is torn down, then the same 2500 ms that Phone.start waits is allowed to
		// pass, and no activity may start.
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	private static int icon(Main main, int id) {
		// Returns the drawable resource that the icon's image was built from.
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void okEntriesOpenTheirScreensAndErrorEntriesNothing() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is turned off before the menu starts, and the last assertion expects the menu to
		// have turned it back on.
		wifi.setWifiEnabled(false);

		Main main = Phone.start();

		assertEquals(CameraActivity.class.getName(),
				Phone.click(main, R.id.boton_camara_principal).getComponent().getClassName());
		// An entry marked error starts nothing, so click returns null.
		assertNull(Phone.click(main, R.id.boton_acelerometros));
		assertTrue(wifi.isWifiEnabled());
	}

	@Test
	public void compassEntryFollowsTheOrientationSensor() {
		Main without = Phone.start();
		assertEquals(R.drawable.error, Phone.background(without.findViewById(R.id.icono_brujula_estado)));
		assertNull(Phone.click(without, R.id.boton_brujula));

		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The sensor is added after the first menu exists, and a fresh menu is started, because a
		// new Main is what shows the changed probe result.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		Main with = Phone.start();
		assertEquals(R.drawable.ok, Phone.background(with.findViewById(R.id.icono_brujula_estado)));
		assertEquals(Direction.class.getName(),
				Phone.click(with, R.id.boton_brujula).getComponent().getClassName());
	}
}
