/*
 * Fills a screen of display facts once, at creation: pixel size and density values come from the
 * DisplayMetrics of the default display, while the touch-feature rows get fixed texts rather than
 * values read from the device. An ad view is added at the bottom of the root layout. Nothing is
 * refreshed after onCreate.
 */
package cn.jallelin.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adwo.adsdk.AdwoAdView;

public class DisplayActivity extends Activity {
	
	
	private AdwoAdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    	             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.display);
		
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.relativelayout);
		String Adwo_PID="YOUR_ADWO_PID";
		adView=new AdwoAdView(this,Adwo_PID,0,0x00A0A000,false,30);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
		layout.addView(adView, params);
		
		DisplayMetrics dm = new DisplayMetrics();
		// getMetrics fills dm in place; widthPixels and heightPixels are in pixels.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int nowWidth= dm.widthPixels;
		int nowHeigth= dm.heightPixels;
		
		TextView text= (TextView) findViewById(R.id.display_feature_touch_screen);
		// The touch rows are constant text whatever the hardware: 是 (yes) for the first three, 不可用
		// (not available) for the test row and *** for the other two.
		text.setText("是");
		
		TextView text2= (TextView) findViewById(R.id.display_feature_multi_touch);
		text2.setText("是");
		
		TextView text3= (TextView) findViewById(R.id.display_feature_multi_touch_distinct);
		text3.setText("是");
		
		TextView text4= (TextView) findViewById(R.id.display_feature_multi_touch_jazzhand);
		text4.setText("***");
		
		TextView text5= (TextView) findViewById(R.id.display_feature_multi_touch_test);
		text5.setText("不可用");
		
		TextView text6= (TextView) findViewById(R.id.display_feature_touch_major);
		text6.setText("***");
		
		TextView text7= (TextView) findViewById(R.id.display_height_pixels);
		text7.setText(nowHeigth+"");
		
		TextView text8= (TextView) findViewById(R.id.display_width_pixels);
		text8.setText(nowWidth+"");
		
		// density is the scale against a 160 dpi baseline, scaledDensity also folds in the user's
		// font size setting, densityDpi is the density bucket, and xdpi and ydpi are physical
		// pixels per inch on each axis.
		TextView text9= (TextView) findViewById(R.id.display_density);
		text9.setText(dm.density+"");
		
		
		TextView text10= (TextView) findViewById(R.id.display_scaled_density);
		text10.setText(dm.scaledDensity+"");
		
		
		TextView text11= (TextView) findViewById(R.id.display_density_dpi);
		text11.setText(dm.densityDpi+"");
		
		TextView text12= (TextView) findViewById(R.id.display_x_dpi);
		text12.setText(dm.xdpi+"");
		
		TextView text13= (TextView) findViewById(R.id.display_y_dpi);
		text13.setText(dm.ydpi+"");
		
	}
	
}
