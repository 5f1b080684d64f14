/*
 * Shows the audio/video layout full screen and adds an ad banner view to its root RelativeLayout,
 * pinned to the bottom by the layout rule below.
 */
package cn.jallelin.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.adwo.adsdk.AdwoAdView;

public class AudioActivity extends Activity {
	
	private  AdwoAdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

	    //设置全屏
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  
	    super.onCreate(savedInstanceState);
	   
	    setContentView(R.layout.audio_video);
   
	    RelativeLayout relativeLayout=(RelativeLayout)this.findViewById(R.id.relativelayout); 
	    //设置广告条的ApplicationID
	    String Adwo_PID="YOUR_ADWO_PID"; // 手机应用在AdWo大商汇的applicationID
	    // The banner is built from a fixed application ID string and constant arguments passed
	    // straight to the ad library's constructor; the field keeps it, but nothing else here
	    // reads it.
	    adView = new AdwoAdView(this, Adwo_PID, 0, 0x00A0A000, false, 30);	    
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Any non-zero second argument turns this rule on, so ALIGN_PARENT_LEFT only pins the
        // banner to the bottom edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
  
        relativeLayout.addView(adView, layoutParams);    
	    
	}
    
	
}
