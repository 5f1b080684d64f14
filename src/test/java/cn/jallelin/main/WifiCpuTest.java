/*
 * Sets up fake Wi-Fi state in Robolectric's shadowed WifiManager, starts the app through Phone,
 * taps the Wi-Fi or CPU menu button and checks the TextViews of the screen that opens. The CPU
 * test reads its expectation from the host's /proc/cpuinfo instead of setting it up, so its result
 * depends on the machine that runs it.
 */
package cn.jallelin.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WifiCpuTest {
	@Test
	public void wifiScreenShowsTheConnectionAndNetworks() throws IOException {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The SSID is set bare, yet the screen is expected to show it in double quotes.
		shadowOf(info).setSSID("home");
		shadowOf(info).setBSSID("00:11:22:33:44:55");
		shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
		shadowOf(info).setLinkSpeed(54);
		shadowOf(info).setNetworkId(3);
		shadowOf(info).setRssi(-60);
		shadowOf(wifi).setConnectionInfo(info);
		// These SSIDs carry their own quotes, and the screen is expected to show them that way.
		for (String ssid : new String[] { "\"home\"", "\"office\"" }) {
			WifiConfiguration config = new WifiConfiguration();
			config.SSID = ssid;
			wifi.addNetwork(config);
		}
		ScanResult result = new ScanResult();
		result.SSID = "cafe";
		shadowOf(wifi).setScanResults(Collections.singletonList(result));

		Activity screen = Phone.tap(Phone.start(), R.id.boton_wifi);

		assertEquals("\"home\"", Phone.text(screen, R.id.wifi_connection_info_ssid));
		assertEquals("00:11:22:33:44:55", Phone.text(screen, R.id.wifi_connection_info_bssid));
		assertEquals("192.168.1.23", Phone.text(screen, R.id.wifi_connection_info_ip_address));
		// The speed is expected with its unit appended: 54 gives "54Mbps".
		assertEquals("54Mbps", Phone.text(screen, R.id.wifi_connection_info_link_speed));
		assertEquals("3", Phone.text(screen, R.id.wifi_connection_info_network_id));
		assertEquals("-60", Phone.text(screen, R.id.wifi_connection_info_rssi));
		// Every configured network is followed by one space, the last one too.
		assertEquals("\"home\" \"office\" ", Phone.text(screen, R.id.wifi_configured_networks));
		// Scan results follow the same rule, so the single result "cafe" gives "cafe ".
		assertEquals("cafe ", Phone.text(screen, R.id.wifi_scan));
	}

	@Test
	public void cpuScreenShowsTheProcessorModel() throws IOException {
		// Stays the expectation when no line matches.
		String model = "未知";
		for (String line : Files.readAllLines(Paths.get("/proc/cpuinfo"))) {
			// Only the first matching line counts; the text after its first colon is trimmed, so
			// "model name\t: Foo CPU" gives "Foo CPU".
			if (line.startsWith("Processor") || line.startsWith("model name")) {
				model = line.substring(line.indexOf(':') + 1).trim();
				break;
			}
		}

		Activity screen = Phone.tap(Phone.start(), R.id.boton_cpu);

		assertEquals(model, Phone.text(screen, R.id.cpu_modelo_procesador));
	}
}
