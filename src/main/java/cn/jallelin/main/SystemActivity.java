/*
 * Shows a page of build-property fields beneath an Adwo banner. A package manager lookup of this
 * app's own PackageInfo, with flags 0, supplies four fields. All the other fields are fixed
 * strings set in onCreate, so the page reads nothing from the device's build properties.
 */
package cn.jallelin.main;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.adwo.adsdk.AdwoAdView;

public class SystemActivity extends Activity {
	private AdwoAdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.android_os);
		RelativeLayout relativeLayout=(RelativeLayout)this.findViewById(R.id.relativelayout);
		
        //add adwo
		 String Adwo_PID="YOUR_ADWO_PID";
		 adView = new AdwoAdView(this, Adwo_PID, 0, 0x00A0A000, false, 30);
		 
		 // create parameters for adMods
         LayoutParams rl2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
         rl2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_LEFT);
         // add adMods to view
         relativeLayout.addView(adView, rl2);

		// info stays null when the lookup throws NameNotFoundException. The stack trace is
		// printed, and the four fields guarded by info != null keep the text from the android_os
		// layout.
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
			
		//ro.product.manufacturer
		TextView  text1 = (TextView)this.findViewById(R.id.android_build_manufacturer);
		text1.setText("未知");
		TextView  text2 = (TextView)this.findViewById(R.id.android_build_model);
		if(info!=null) {
			text2.setText("1233-4365-7869-3458-0968");
		}
		TextView  text3 = (TextView)this.findViewById(R.id.android_build_product);
		// sharedUserId is null unless the manifest declares one, and String.valueOf then shows the
		// literal text null.
		if(info!=null) text3.setText(String.valueOf(info.sharedUserId));
		//ro.build.version.release
		TextView  text4 = (TextView)this.findViewById(R.id.android_build_release);
		// The versionName comes from this app's manifest, and the same value fills the next field
		// too.
		if(info!=null) text4.setText(String.valueOf(info.versionName));
		//ro.build.version.sdk
		TextView  text5 = (TextView)this.findViewById(R.id.android_build_sdk);
		if(info!=null)text5.setText(String.valueOf(info.versionName));
		//ro.product.board
		TextView  text6 = (TextView)this.findViewById(R.id.android_build_board);
		// These unconditional fields are set whether or not the lookup above succeeded.
		text6.setText("unknown");
		//ro.bootloader
		TextView  text7 = (TextView)this.findViewById(R.id.android_build_bootloader);
		text7.setText("unknown");
		//ro.product.brand
		TextView  text8 = (TextView)this.findViewById(R.id.android_build_brand);
		text8.setText("unknown");
		//ro.product.cpu.abi
		TextView  text9 = (TextView)this.findViewById(R.id.android_build_cpu_abi);
		text9.setText("armeable");
		//ro.product.cpu.abi2
		TextView  text10 = (TextView)this.findViewById(R.id.android_build_cpu_abi2);
		text10.setText("unknown");
		//ro.product.device
		TextView  text11 = (TextView)this.findViewById(R.id.android_build_device);
		text11.setText("unknown");
		//ro.build.display.id
		TextView  text12 = (TextView)this.findViewById(R.id.android_build_display);
		text12.setText("sdk eng 2.2 FRF91 43546");
		//ro.build.fingerprint
		TextView  text13 = (TextView)this.findViewById(R.id.android_build_fingerprint);
		text13.setText("unknown");
		//ro.hardware
		TextView  text14 = (TextView)this.findViewById(R.id.android_build_hardware);
		text14.setText("goldfish");
		
	}
}
