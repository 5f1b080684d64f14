/*
 * Shows the three accelerometer values as text. Each sensor event stores the values in x, y and z
 * and posts a message 10 ms later; the handler then writes whatever values are current into the
 * text views on the main thread. The listener is registered in onResume and removed in onPause, so
 * no events arrive while the activity is paused. An ad view is added at the bottom of the layout.
 */
package cn.jallelin.main;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vpon.adon.android.AdOnPlatform;
import com.vpon.adon.android.AdView;

public class GravityActivity extends Activity implements SensorEventListener{

	private SensorManager  mSensorManager;
	private Sensor mGravity;//加速度传感器
	
	/**
	 * Shared by onSensorChanged and the handler; registerListener without a Handler delivers
	 * events on the main thread, so both run there.
	 */
	float x,y,z;
	TextView text_x,text_y,text_z;
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			
			text_x.setText(x+"");
			text_y.setText(y+"");
			text_z.setText(z+"");
			
		}
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    	             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.acelerometros);
	
		
		
		//adon广告
		RelativeLayout relativeLayout=(RelativeLayout) this.findViewById(R.id.relativelayout);
		RelativeLayout.LayoutParams bannerParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
		AdView adonView=new AdView(this);
		adonView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		adonView.setLicenseKey( "YOUR_VPON_LICENSE_KEY",AdOnPlatform.CN,true,false);
		relativeLayout.addView(adonView,bannerParams);
		
		text_x= (TextView) findViewById(R.id.acelerometro_x);
		text_y= (TextView) findViewById(R.id.acelerometro_y);
		text_z= (TextView) findViewById(R.id.acelerometro_z);
		
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// For this type the values are acceleration in m/s² along the device's x, y and z axes,
		// gravity included.
		mGravity=mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (mGravity!=null) {
			mSensorManager.registerListener(this, mGravity,
	                SensorManager.SENSOR_DELAY_NORMAL);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (mGravity!=null) {
			mSensorManager.unregisterListener(this);
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	@Override
	public void onSensorChanged(SensorEvent event) {
		
		this.x=event.values[0];
		this.y=event.values[1];
		this.z=event.values[2];
		
		// Several events may queue messages before the first one runs; each then shows the latest
		// values, not those of its own event.
		handler.sendEmptyMessageDelayed(0, 10);
		
	}
	
}
