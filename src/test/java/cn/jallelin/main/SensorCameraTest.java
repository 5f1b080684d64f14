/*
 * Robolectric tests of the camera, compass and accelerometer screens. The camera tests write
 * parameters into the shadow camera and release it before the menu opens the screen, which then
 * opens the camera itself. The sensor tests register a shadow sensor before Phone.start so the
 * menu enables the entry. They then send events through the shadow SensorManager and advance the
 * main looper so the screen's handler shows the values.
 */
package cn.jallelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SensorCameraTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);

	/** Gives the phone a camera with these parameters and opens the camera screen from the menu. */
	private Activity cameraScreen(int pictureFormat, String previewFormat) {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// The camera is opened only to store parameters. It is released before the screen is
		// opened.
		Camera camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPictureSize(1600, 1200);
		parameters.setPreviewSize(640, 480);
		parameters.setPreviewFrameRate(30);
		parameters.setPictureFormat(pictureFormat);
		parameters.set("preview-format", previewFormat);
		parameters.set("effect", "mono");
		parameters.set("flash-mode", "auto");
		// The list "auto,off" is expected to be shown as "auto off ", with each value followed by
		// a space.
		parameters.set("flash-mode-values", "auto,off");
		parameters.set("focus-mode", "macro");
		// With no supported focus modes present, the screen is expected to show "-----------".
		parameters.remove("focus-mode-values");
		camera.setParameters(parameters);
		camera.release();
		return Phone.tap(Phone.start(), R.id.boton_camara_principal);
	}

	@Test
	public void cameraScreenShowsTheParametersAndThePreview() {
		Activity screen = cameraScreen(ImageFormat.JPEG, "yuv420sp");

		assertEquals("1600*1200", Phone.text(screen, R.id.camara_principal_texto_picture_size));
		assertEquals("640*480", Phone.text(screen, R.id.camara_principal_texto_preview_size));
		assertEquals("30", Phone.text(screen, R.id.camara_principal_texto_preview_frame_rate));
		assertEquals("JPEG", Phone.text(screen, R.id.camara_principal_texto_picture_format));
		assertEquals("NV21", Phone.text(screen, R.id.camara_principal_texto_preview_format));
		assertEquals("mono", Phone.text(screen, R.id.camara_principal_texto_color_effect));
		assertEquals("auto", Phone.text(screen, R.id.camara_principal_texto_flash_mode));
		assertEquals("auto off ", Phone.text(screen, R.id.camara_principal_texto_supported_flash_modes));
		assertEquals("macro", Phone.text(screen, R.id.camara_principal_texto_focus_mode));
		assertEquals("-----------", Phone.text(screen, R.id.camara_principal_texto_supported_focus_modes));
		// The preview view is the preview frame's single child.
		assertEquals(1, ((FrameLayout) screen.findViewById(R.id.preview)).getChildCount());
	}

	@Test
	public void cameraFormatsMapToTheirNames() {
		Activity screen = cameraScreen(ImageFormat.RGB_565, "bayer-unknown");

		assertEquals("RGB_565", Phone.text(screen, R.id.camara_principal_texto_picture_format));
		// A preview format the screen cannot name is shown as "未知".
		assertEquals("未知", Phone.text(screen, R.id.camara_principal_texto_preview_format));
	}

	@Test
	public void cameraScreenReleasesTheCameraWhenClosed() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
		// The screen's camera is read from its field, so the test can check that the same object
		// is released on destroy.
		Camera camera = ReflectionHelpers.getField(controller.get(), "mCamera");

		controller.destroy();

		assertTrue(shadowOf(camera).isReleased());
	}

	/** Opens the screen of a menu entry whose sensor the phone has; sends it one event. */
	private Activity sensorScreen(int type, int button, float... values) {
		Sensor sensor = ShadowSensor.newInstance(type);
		shadowOf(sensors).addSensor(sensor);
		Activity screen = Phone.tap(Phone.start(), button);
		// The screen gets two seconds of looper time before the event is sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		send(sensor, values);
		return screen;
	}

	/** The sensor reports these values; the screen's handler shows them 10 ms later. */
	private void send(Sensor sensor, float... values) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(values).setTimestamp(1).build());
		// The 10 ms advance lets the screen's handler message run, so the texts are set when send
		// returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	@Test
	public void compassScreenSpinsThenShowsTheHeading() {
		Activity screen = sensorScreen(Sensor.TYPE_ORIENTATION, R.id.boton_brujula, 60f, 1f, 2f);

		assertEquals("60.0", Phone.text(screen, R.id.brujula_x));
		assertEquals("1.0", Phone.text(screen, R.id.brujula_y));
		assertEquals("2.0", Phone.text(screen, R.id.brujula_z));
		// A heading of 60 is expected to read 30 degrees from east toward north and to select
		// frame point9.
		assertEquals("东偏北30.0度", Phone.text(screen, R.id.fangwei));
		assertEquals(R.drawable.point9, Phone.background(screen.findViewById(R.id.compass_point)));
	}

	@Test
	public void compassNeedleSpinsTwiceAtStart() {
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		Activity screen = Phone.tap(Phone.start(), R.id.boton_brujula);
		int turns = 0;
		int frames = 0;
		int last = R.drawable.point1;
		// 200 steps of 15 ms cover 3000 ms. frames counts every change of the needle image, and
		// turns counts the changes that land on point13. The counting starts from point1, so a
		// first image of point1 is not counted.
		for (int step = 0; step < 200; step++) {
			int now = Phone.background(screen.findViewById(R.id.compass_point));
			turns += now != last && now == R.drawable.point13 ? 1 : 0;
			frames += now != last ? 1 : 0;
			last = now;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
		}
		assertEquals(2, turns);
		assertEquals(48, frames);
		assertEquals(R.drawable.point14, last);
	}

	@Test
	public void headingTextAndFrameFollowTheRule() {
		Direction compass = (Direction) sensorScreen(Sensor.TYPE_ORIENTATION, R.id.boton_brujula, 0f, 0f, 0f);
		// A heading of 0 reads "正北".
		assertEquals("正北", Phone.text(compass, R.id.fangwei));
		// 200 gives 20 degrees from south toward west; 357 still reads "正北"; a negative heading
		// reads "未知". The last two both show frame point13.
		Object[][] cases = {
				{ 200f, "南偏西20.0度", R.drawable.point24 },
				{ 357f, "正北", R.drawable.point13 },
				{ -5f, "未知", R.drawable.point13 },
		};
		for (Object[] c : cases) {
			// This returns the sensor that sensorScreen registered, so the screen's listener
			// receives the event.
			send(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION), (Float) c[0], 0f, 0f);
			assertEquals(c[1], Phone.text(compass, R.id.fangwei));
			assertEquals(c[2], Phone.background(compass.findViewById(R.id.compass_point)));
		}
	}

	@Test
	public void accelerometerScreenShowsTheLatestValues() {
		Activity screen = sensorScreen(Sensor.TYPE_ACCELEROMETER, R.id.boton_acelerometros, 0.5f, -1.25f, 9.8f);

		assertEquals("0.5", Phone.text(screen, R.id.acelerometro_x));
		assertEquals("-1.25", Phone.text(screen, R.id.acelerometro_y));
		assertEquals("9.8", Phone.text(screen, R.id.acelerometro_z));
		// The accelerometer entry opens GravityActivity.
		assertTrue(screen instanceof GravityActivity);
	}
}
