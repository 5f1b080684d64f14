package cn.jallelin.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.adwo.adsdk.AdwoAdView;

/**
 * USB page. It only shows the usb layout with an ad banner. Nothing is read from the device.
 */
public class UsbActivity extends Activity {
	private AdwoAdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.usb);
		RelativeLayout relativeLayout=(RelativeLayout)this.findViewById(R.id.relativelayout);
		
        //add adwo
		 String Adwo_PID="YOUR_ADWO_PID";
		 adView = new AdwoAdView(this, Adwo_PID, 0, 0x00A0A000, false, 30);
		 
		 // create parameters for adMods
         LayoutParams rl2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
         // For ALIGN_PARENT_BOTTOM any non-zero subject counts as true, so ALIGN_PARENT_LEFT pins
         // the banner to the bottom.
         rl2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_LEFT);
         // add adMods to view
         relativeLayout.addView(adView, rl2);

	}
}
