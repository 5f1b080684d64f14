/*
 * Shows the intro screen for 2.5 seconds. It then probes for a camera, a Bluetooth adapter, an
 * orientation sensor and an accelerometer, and passes the four results to Main as boolean extras
 * before finishing itself. The delay is a Handler message posted in onCreate and handled on the
 * main thread.
 */
package cn.jallelin.main;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

public class Mainwait extends Activity {
	Activity activity;
	private SensorManager mSensorManager;    
	private Sensor mOriention; 
	private Sensor mGravity;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.intro);
		activity=this;
		// The delay is 2500 ms. The message code 0 is what onDestroy removes, so the two codes
		// must stay equal.
		handler.sendEmptyMessageDelayed(0, 2500);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Left before the delay ran out: the menu is not opened.
		handler.removeMessages(0);
	}

	/**
	 * The handler is created in the field initializer on the main thread. The no-argument Handler
	 * therefore binds to the main looper, and handleMessage may start activities.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			boolean cameraok = checkCameraHardware(activity);
			
			boolean bluetooth=false;
			BluetoothAdapter blueadapter=BluetoothAdapter.getDefaultAdapter();
			// Bluetooth counts as present whenever an adapter exists, whether or not it is
			// switched on.
			if(blueadapter!=null) bluetooth=true;
		
			mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);    
			mOriention = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION); 
			mGravity = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			boolean oriention = false;
			boolean gravity = false;
			if(mOriention!=null){
				oriention = true;
			}
			if(mGravity!=null){
				gravity = true;
			}
			//扫描结束后，跳转到另一个Activity
			Intent intent =new Intent();
			intent.putExtra("cameraok", cameraok);
			intent.putExtra("bloothok", bluetooth);
			intent.putExtra("oriention", oriention);
			intent.putExtra("gravity", gravity);
			intent.setClass(Mainwait.this,Main.class);
			Mainwait.this.startActivity(intent);
		    // finish removes the intro from the back stack, so Back from Main leaves the app
		    // instead of replaying the wait.
		    finish();
		}
	};

	/**
	 * The method returns the package manager's answer for FEATURE_CAMERA directly; both branches
	 * only mirror that boolean.
	 */
	private boolean checkCameraHardware(Context context1) {
		if (context1.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			// this device has a camera
			return true;
		} else {
			// no camera on this device
			return false;
		}
	}
}
