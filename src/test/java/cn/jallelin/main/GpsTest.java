package cn.jallelin.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import geocoder.GeocodeServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class GpsTest {
	private static HttpServer geocoder;

	@BeforeClass
	public static void startGeocoder() throws IOException {
		geocoder = GeocodeServer.start(0, Paths.get("stubs/geocoder/places.tsv"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(geocoder.getAddress().getPort()));
	}

	@AfterClass
	public static void stopGeocoder() {
		geocoder.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Gives the phone a GPS fix, opens the GPS screen from the menu and waits for the fix. */
	private Activity gpsScreen(double latitude, double longitude) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAltitude(43.5);
		fix.setSpeed(1.5f);
		fix.setTime(1700000000000L);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).simulateLocation(fix);
		Activity screen = Phone.tap(Phone.start(), R.id.boton_gps);
		Phone.settle(10000, () -> screen.findViewById(R.id.button).getVisibility() == View.VISIBLE);
		return screen;
	}

	@Test
	public void gpsScreenShowsTheFixAndItsAddress() {
		Activity screen = gpsScreen(39.9042, 116.4074);
		assertEquals("39.9042", Phone.text(screen, R.id.gps_latitud));
		assertEquals("116.4074", Phone.text(screen, R.id.gps_longitud));
		assertEquals("1.5", Phone.text(screen, R.id.gps_velocidad));
		assertEquals("43.5", Phone.text(screen, R.id.gps_elevation));
		assertEquals("1700000000000", Phone.text(screen, R.id.gps_time_to_first_fix));
		assertEquals("3", Phone.text(screen, R.id.gps_num_satellites));
		assertEquals("0", Phone.text(screen, R.id.gps_max_satellites));

		screen.findViewById(R.id.button).performClick();
		Phone.settle(10000, () -> Phone.text(screen, R.id.gps_position).length() > 0);

		assertEquals("中国北京市", Phone.text(screen, R.id.gps_position));
	}

	@Test
	public void addressLookupWithNoResultShowsAToast() {
		Activity screen = gpsScreen(0, -140);

		screen.findViewById(R.id.button).performClick();
		Phone.settle(10000, () -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("定位失败，请重试..", ShadowToast.getTextOfLatestToast());
		assertEquals("", Phone.text(screen, R.id.gps_position));
	}
}
