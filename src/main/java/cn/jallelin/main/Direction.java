/*
 * Shows the device heading from the orientation sensor as raw numbers, a compass-point label and a
 * needle image. On creation the handler plays the 24 needle frames twice, 15 ms apart, and sets ok
 * when done; until then sensor events only store x, y and z. After that each event posts a message
 * to update, which reads the latest stored values on the main thread and picks the label and
 * frame. The sensor listener is registered in onResume and removed in onPause.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suizong.mobplate.ads.AdRequest;
import com.suizong.mobplate.ads.AdSize;
import com.suizong.mobplate.ads.AdView;

public class Direction extends Activity implements SensorEventListener{

	/**
	 * Frame index for the startup spin, kept within 0 to 23; times counts the passes already
	 * finished.
	 */
	int i=0;
	int times=0;
	boolean ok=false;
	
	private SensorManager  mSensorManager;
	private Sensor mOriention;//方向传感器
	
	/**
	 * Latest sensor values, written by onSensorChanged and read later by update, so each update
	 * shows the newest reading rather than the one from the event that posted it.
	 */
	float x,y,z;
	
	//UI
	ImageView imagview;
	TextView X_view;
	TextView Y_view;
	TextView Z_view;
	TextView f_view;
	
	
	// spins the compass needle through all frames twice at startup
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			
			imagview.setBackgroundResource(points[i]);
			
			i++;
			// Wrapping at 24 matches the 24 entries of points; at 15 ms per frame the two passes
			// take at least 720 ms before ok is set.
			if(i==24){
				i=0;
				times++;
			}
			
			if(times==2){
				handler.removeMessages(0);
				ok=true;
			}else{
				handler.sendEmptyMessageDelayed(0, 15);
			}
			
			
		}
	};
	
	
	/**
	 * update shows index j for a heading near j*15 degrees, so index 0 is the frame used for north
	 * and the order runs clockwise from there.
	 */
	int[]points={
			R.drawable.point13,
			R.drawable.point12,
			R.drawable.point11,
			R.drawable.point10,
			R.drawable.point9,
			R.drawable.point8,
			R.drawable.point7,
			R.drawable.point6,
			R.drawable.point5,
			R.drawable.point4,
			R.drawable.point3,
			R.drawable.point2,
			R.drawable.point1,
			R.drawable.point24,
			R.drawable.point23,
			R.drawable.point22,
			R.drawable.point21,
			R.drawable.point20,
			R.drawable.point19,
			R.drawable.point18,
			R.drawable.point17,
			R.drawable.point16,
			R.drawable.point15,
			R.drawable.point14,
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    	             WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
		setContentView(R.layout.direction);
		
		//banner广告
		RelativeLayout relativeLayout=(RelativeLayout) this.findViewById(R.id.relativelayout);
		RelativeLayout.LayoutParams bannerParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
		AdView ad = new AdView(this, AdSize.BANNER, 
				"YOUR_SUIZONG_APP_ID");
		AdRequest request = new AdRequest();
		request.setTesting(false);
		ad.loadAd(request);
		relativeLayout.addView(ad,bannerParams);
		
		
		
		imagview=(ImageView) findViewById(R.id.compass_point);
		imagview.setBackgroundResource(R.drawable.point1);
		 
		 
		
		X_view= (TextView) findViewById(R.id.brujula_x);
		Y_view= (TextView) findViewById(R.id.brujula_y);
		Z_view= (TextView) findViewById(R.id.brujula_z);
		f_view=(TextView) findViewById(R.id.fangwei);
		
		handler.sendEmptyMessageDelayed(0, 15);
		
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mOriention=mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (mOriention!=null) {
			mSensorManager.registerListener(this, mOriention,
	                SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mOriention!=null) {
			mSensorManager.unregisterListener(this);

		}
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	@Override
	public void onSensorChanged(SensorEvent event) {
		
		// For this sensor type values[0] is the azimuth in degrees, the only value update uses for
		// the label and the frame.
		x=event.values[0];
		y=event.values[1];
		z=event.values[2];
		
		// ok turns true once the startup spin has finished its two turns.
		if (ok==true) {
			update.sendEmptyMessageDelayed(0, 10);
		}
		
	}
	
	private Handler update = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			X_view.setText(x+"");
			Y_view.setText(y+"");
			Z_view.setText(z+"");
			
			String  s="";
			
			
			
			// A 10-degree band around each cardinal point gets a plain label; between bands the
			// angle is measured from the nearer cardinal point, so x=30 gives 北偏东30.0度 and x=60
			// gives 东偏北30.0度. Values below 0 or above 360 fall through to 未知.
			if(x>=0 && x<=5){
				s="正北";
			} else if(x<=360 && x>=355){
				s="正北";
			} else if (x>5 && x<=45) {
				s="北偏东"+x+"度";
			} else if (x>45 && x<85) {
				s="东偏北"+(90-x)+"度";
			}else if (x>=85 && x<=95) {
				s="正东";
			}else if (x>95 && x<135) {
				s="东偏南"+(x-90)+"度";
			} else if (x>=135 && x<175) {
				s="南偏东"+(180-x)+"度";
			}else if (x>=175 && x<=185) {
				s="正南";
			}else if (x>185 && x<225) {
				s="南偏西"+(x-180)+"度";
			} else if (x>=225 && x<265) {
				s="西偏南"+(270-x)+"度";
			}else if (x>=265 && x<=275) {
				s="正西";
			}else if (x>275 && x<315) {
				s="西偏北"+(x-270)+"度";
			} else if (x>=315 && x<355) {
				s="北偏西"+(360-x)+"度";
			}else {
				s="未知";
			}
			

			f_view.setText(s);
			
			
			
			// The cast truncates, so 97.9 becomes 97 before rounding.
			int n=(int)x;
			
			
			// one needle frame per 15 degrees, rounded to the nearest
			int j=n/15;
			int k=n-15*j;
			
			// Example: n=97 gives j=6 and k=7, so frame 6; n=98 gives k=8, so j becomes 7.
			if (k>=8) {
				j++;
			}
			
			// j reaches 24 only for n of 353 or more, and that wraps back to the frame for north.
			if (j==24) {
				j=0;
			}
			
			
			
			imagview.setBackgroundResource(points[j]);
			
			
		}
		
	};
	
}
