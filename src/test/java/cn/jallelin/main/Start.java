/*
 * Optionally feeds the emulated phone a GPS fix, then launches the app through Phone and reports
 * each menu Button with the state of its status icon and the activity a click would start. Given a
 * button id, it taps that button, waits, optionally clicks one view of the opened screen and waits
 * again. It then dumps that screen's TextViews and the latest toast.
 */
package cn.jallelin.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app as its host would, under Robolectric, and prints what it shows.
 * mvn -q test -Dtest=Start [-Dbutton=boton_wifi] [-Dtap=button] [-Dlocation=LAT,LNG]
 * prints the menu's entries; given a menu button, the TextViews of the screen it opens; given a
 * view of that screen, those after tapping it. location is the GPS fix that the phone reports.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		String location = System.getProperty("location");
		if (location != null) {
			LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.LOCATION_SERVICE);
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			// The property reads "LAT,LNG", so "31.2,121.5" gives latitude 31.2 and longitude
			// 121.5; a value with no comma fails at index 1.
			fix.setLatitude(Double.parseDouble(location.split(",")[0]));
			fix.setLongitude(Double.parseDouble(location.split(",")[1]));
			fix.setTime(System.currentTimeMillis());
			// The provider is enabled and the fix simulated before Phone.start, so the fix already
			// exists when the app first asks for one.
			shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
			shadowOf(manager).simulateLocation(fix);
		}
		Main main = Phone.start();
		Resources res = main.getResources();
		ViewGroup menu = (ViewGroup) main.findViewById(R.id.relativelayout);
		System.out.println("menu:");
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (menu.getChildAt(i) instanceof Button) {
				String name = res.getResourceEntryName(menu.getChildAt(i).getId());
				// The icon id is derived from the button's entry name: "boton_wifi" becomes
				// "icono_wifi_estado".
				View status = main.findViewById(res.getIdentifier(
						"icono_" + name.substring("boton_".length()) + "_estado", "id", main.getPackageName()));
				Intent opens = Phone.click(main, menu.getChildAt(i).getId());
				String screen = opens == null ? "nothing" : opens.getComponent().getClassName();
				// Only the simple class name is printed: "a.b.Wifi" gives "Wifi", and for
				// "nothing" lastIndexOf returns -1, so the whole word stays.
				System.out.println("  " + name + ": " + (Phone.background(status) == R.drawable.ok ? "ok" : "error")
						+ ", opens " + screen.substring(screen.lastIndexOf('.') + 1));
			}
		}
		String button = System.getProperty("button");
		if (button == null) {
			return;
		}
		// getIdentifier returns 0 when no id has that name.
		Activity screen = Phone.tap(main, res.getIdentifier(button, "id", main.getPackageName()));
		// The condition never holds, so nothing ends the wait early.
		Phone.settle(2000, () -> false);
		String tap = System.getProperty("tap");
		if (screen != null && tap != null) {
			screen.findViewById(res.getIdentifier(tap, "id", main.getPackageName())).performClick();
			Phone.settle(3000, () -> false);
		}
		System.out.println(button + " opens " + (screen == null ? "nothing" : screen.getClass().getSimpleName()));
		if (screen != null) {
			print(res, screen.findViewById(R.id.relativelayout));
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Walks the tree depth first and prints every TextView that has an id, Buttons included since
	 * Button extends TextView.
	 */
	private static void print(Resources res, View view) {
		if (view instanceof TextView && view.getId() != View.NO_ID) {
			System.out.println("  " + res.getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(res, ((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
