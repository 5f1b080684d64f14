package cn.jallelin.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppCompatCallbacks;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.JarURLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Does the host's part: starts the app through its launcher, taps, and lets the screens run. */
public final class Phone {
	private Phone() {
	}

	/** Starts the manifest's launcher activity and lets the splash run out; the menu it opens. */
	public static Main start() {
		Context context = RuntimeEnvironment.getApplication();
		installCompatChanges(context.getApplicationInfo().targetSdkVersion);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = open(launch);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		return (Main) open(shadowOf(splash).getNextStartedActivity());
	}

	/**
	 * Sets the platform's behaviour changes for the app's target SDK, as the system does when it
	 * starts an app (Robolectric leaves them all on): a change that the platform's compat config
	 * enables only after or since a later target, or not at all, is off.
	 */
	private static void installCompatChanges(int targetSdk) {
		Pattern element = Pattern.compile("<compat-change ([^>]*)>");
		Pattern attribute = Pattern.compile("(\\w+)=\"([^\"]*)\"");
		List<Long> disabled = new ArrayList<Long>();
		try {
			JarURLConnection platform = (JarURLConnection) Phone.class.getClassLoader()
					.getResource("android/location/LocationManager_compat_config.xml").openConnection();
			platform.setUseCaches(false);
			try (JarFile jar = platform.getJarFile()) {
				for (JarEntry entry : Collections.list(jar.entries())) {
					if (!entry.getName().endsWith("_compat_config.xml")) {
						continue;
					}
					String xml = new String(jar.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
					Matcher change = element.matcher(xml);
					while (change.find()) {
						Map<String, String> a = new HashMap<String, String>();
						for (Matcher m = attribute.matcher(change.group(1)); m.find();) {
							a.put(m.group(1), m.group(2));
						}
						if ("true".equals(a.get("disabled"))
								|| targetSdk <= Integer.parseInt(a.getOrDefault("enableAfterTargetSdk", "-1"))
								|| targetSdk < Integer.parseInt(a.getOrDefault("enableSinceTargetSdk", "0"))) {
							disabled.add(Long.parseLong(a.get("id")));
						}
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		AppCompatCallbacks.install(disabled.stream().mapToLong(Long::longValue).toArray(), new long[0]);
	}

	/** Taps the view; the intent of the activity that it started, or null where it started none. */
	public static Intent click(Activity activity, int id) {
		while (shadowOf(activity).getNextStartedActivity() != null) {
			// what was started before this tap is not its doing
		}
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Taps the view; the screen that it started, or null where it started none. */
	public static Activity tap(Activity activity, int id) {
		Intent started = click(activity, id);
		return started == null ? null : open(started);
	}

	/** Creates, starts and resumes the activity that the intent names, as the system would. */
	public static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lets the main looper and the app's own threads run until done holds, or millis have passed. */
	public static void settle(long millis, BooleanSupplier done) {
		for (long waited = 0; waited < millis && !done.getAsBoolean(); waited += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The drawable resource that the view's background was made from. */
	public static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
