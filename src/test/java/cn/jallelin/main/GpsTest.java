/*
 * Robolectric tests of the GPS screen, opened from the menu. A stub geocode server is started once
 * per class and set as the HTTP proxy, so the screen's address lookup reaches it. Each test feeds
 * a fix through the shadow LocationManager. The platform's static satellite status and time to
 * first fix are seeded by reflection and cleared after every test. gpsScreen chains fix,
 * Phone.start, the menu tap and shown, in that order.
 */
package cn.jallelin.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import geocoder.GeocodeServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class GpsTest {
	/**
	 * This nested platform class is loaded by name so its static fields can be written by
	 * reflection.
	 */
	private static final Class<?> GPS_ENGINE = ReflectionHelpers.loadClass(GpsTest.class.getClassLoader(),
			"android.location.LocationManager$GpsStatusTransport");
	private static HttpServer geocoder;
	private final LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.LOCATION_SERVICE);

	@BeforeClass
	public static void startGeocoder() throws IOException {
		// Port 0 lets the system choose a free port, which is read back below for the proxy
		// setting.
		geocoder = GeocodeServer.start(0, Paths.get("stubs/geocoder/places.tsv"));
		// Every plain HTTP request then goes to the stub server, whatever host it names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(geocoder.getAddress().getPort()));
	}

	@AfterClass
	public static void stopGeocoder() {
		geocoder.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@After
	public void forgetTheGpsEnginesReport() {
		// This resets the static report so satellites and time to first fix from one test cannot
		// reach the next test's screen.
		ReflectionHelpers.setStaticField(GPS_ENGINE, "sGnssStatus", null);
		ReflectionHelpers.setStaticField(GPS_ENGINE, "sTtff", 0);
	}

	/** Turns GPS on and gives it a fix. */
	private void fix(double latitude, double longitude) {
		// Altitude 43.5 and speed 1.5 are fixed here, and the first test asserts exactly these
		// values.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAltitude(43.5);
		fix.setSpeed(1.5f);
		fix.setTime(1700000000000L);
		// The provider is enabled before the location is sent, so the fix arrives through an
		// enabled provider.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).simulateLocation(fix);
	}

	/** Waits until the GPS screen shows its fix. */
	private static Activity shown(Activity screen) {
		// settle returns silently after 10 s, so a missing fix shows up as a failed assertion
		// afterwards.
		Phone.settle(10000, () -> screen.findViewById(R.id.button).getVisibility() == View.VISIBLE);
		return screen;
	}

	/** Gives the phone a GPS fix, opens the GPS screen from the menu and waits for the fix. */
	private Activity gpsScreen(double latitude, double longitude) {
		fix(latitude, longitude);
		return shown(Phone.tap(Phone.start(), R.id.boton_gps));
	}

	@Test
	public void gpsScreenShowsTheFixAndItsAddress() {
		// The platform keeps the GPS engine's last report here; this host has no engine to fill it.
		ReflectionHelpers.setStaticField(GPS_ENGINE, "sGnssStatus", new GnssStatus.Builder()
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 30, 40, 90, true, true, true, false, 0, false, 0)
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 20, 10, 180, true, true, false, false, 0, false, 0)
				.build());
		// Two satellites are added above, so both satellite counts are expected to read 2.
		ReflectionHelpers.setStaticField(GPS_ENGINE, "sTtff", 4200);
		Activity screen = gpsScreen(39.9042, 116.4074);
		assertEquals("39.9042", Phone.text(screen, R.id.gps_latitud));
		assertEquals("116.4074", Phone.text(screen, R.id.gps_longitud));
		assertEquals("1.5", Phone.text(screen, R.id.gps_velocidad));
		assertEquals("43.5", Phone.text(screen, R.id.gps_elevation));
		assertEquals("4200", Phone.text(screen, R.id.gps_time_to_first_fix));
		assertEquals("2", Phone.text(screen, R.id.gps_num_satellites));
		assertEquals("2", Phone.text(screen, R.id.gps_max_satellites));

		screen.findViewById(R.id.button).performClick();
		// The lookup runs off the main looper, so the test polls until the position text is no
		// longer empty.
		Phone.settle(10000, () -> Phone.text(screen, R.id.gps_position).length() > 0);

		assertEquals("中国北京市", Phone.text(screen, R.id.gps_position));
	}

	@Test
	public void gpsScreenWaitsForAProviderToBeTurnedOn() {
		Main main = Phone.start();
		// Location is off when the screen opens. The settle with a condition that is never true
		// runs the full 200 ms, so the screen sees no provider first.
		shadowOf(manager).setLocationEnabled(false);
		Activity screen = Phone.tap(main, R.id.boton_gps);
		Phone.settle(200, () -> false);

		shadowOf(manager).setLocationEnabled(true);
		// Turning location back on and sending a fix afterwards must still reach the screen that
		// is already open.
		fix(39.9042, 116.4074);

		assertEquals("39.9042", Phone.text(shown(screen), R.id.gps_latitud));
	}

	@Test
	public void addressLookupWithNoResultShowsAToast() {
		// The test expects these coordinates to yield no address from the stub server.
		Activity screen = gpsScreen(0, -140);

		screen.findViewById(R.id.button).performClick();
		Phone.settle(10000, () -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("定位失败，请重试..", ShadowToast.getTextOfLatestToast());
		// On failure the toast is shown and the position text stays empty.
		assertEquals("", Phone.text(screen, R.id.gps_position));
	}
}
