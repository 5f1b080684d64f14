/*
 * Shows the default Bluetooth adapter's name, address, scan mode and state in a full-screen layout
 * with an ad banner at the bottom. onCreate launches the system enable request and also tries to
 * switch the adapter on directly. It fills the four detail views only if the adapter exists and
 * reports enabled at that moment. The bonded and detected device views are set to unknown on every
 * path.
 */
package cn.jallelin.main;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adwo.adsdk.AdwoAdView;

public class BloothActivity extends Activity{
	
	
	private  AdwoAdView adView;
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		//设置全屏
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  
	    
		setContentView(R.layout.bluetooth);
		
		 // 设置精灵的广告
	    RelativeLayout relativeLayout=(RelativeLayout)this.findViewById(R.id.relativelayout); 
	    //设置广告条的ApplicationID
	    String Adwo_PID="YOUR_ADWO_PID"; // 手机应用在AdWo大商汇的applicationID
	    adView = new AdwoAdView(this, Adwo_PID, 0, 0x00A0A000, false, 30);	    
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
  
        relativeLayout.addView(adView, layoutParams); 
		
		// getDefaultAdapter returns null on a device without Bluetooth, which the null check below
		// guards against.
		BluetoothAdapter blueadapter=BluetoothAdapter.getDefaultAdapter();      
		Intent enabler=new  Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
	    startActivityForResult(enabler, 1);
		 if (blueadapter != null) { 
			 if (!blueadapter.isEnabled())   
	            {
	                // enable() only starts turning the radio on and returns at once, so the
	                // isEnabled check that follows can still be false and leave the detail views
	                // untouched.
	                blueadapter.enable();     
	            }
			 if (blueadapter.isEnabled()) {
				 
				 TextView text1 = (TextView)findViewById(R.id.bluetooth_name);
				 // Appending an empty string turns a null name into the text null.
				 text1.setText(blueadapter.getName()+""); 
				 
				 TextView text2 = (TextView)findViewById(R.id.bluetooth_address);
				 text2.setText(blueadapter.getAddress());
				 
				 TextView text3 = (TextView)findViewById(R.id.bluetooth_scanmode);
				 int scanMode =blueadapter.getScanMode();
				 // Starts empty, so a scan mode matching none of the three branches shows a blank
				 // view.
				 String label="";
				 if(scanMode==BluetoothAdapter.SCAN_MODE_NONE)             
					 label="不可用";
				 else if (scanMode==BluetoothAdapter.SCAN_MODE_CONNECTABLE)   
					 label="连接";
				 else if (scanMode==BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE)
					 label="远程连接";
				 text3.setText(label);
				 
				 TextView text4 = (TextView)findViewById(R.id.bluetooth_state);
				 int state =blueadapter.getState();			
				 // label still holds the scan-mode text, so a state matching no branch shows that
				 // text instead.
				 if(state==BluetoothAdapter.STATE_OFF)             
					 label="关闭";   
				 else if(state==BluetoothAdapter.STATE_ON)                 
					 label="打开";
				 else if(state==BluetoothAdapter.STATE_TURNING_OFF)                       
					 label="正在关闭";
				 else if(state==BluetoothAdapter.STATE_TURNING_ON)                             
					 label="正在打开";
				 text4.setText(label);			 
			 }
		 }		     
		    // These two views are set after the adapter block, so they read unknown whether or not
		    // an adapter was found.
		    TextView text5 = (TextView)findViewById(R.id.bluetooth_bonded_devices);
		    text5.setText("unknown");
			
			TextView text6 = (TextView)findViewById(R.id.bluetooth_detected_devices);
			text6.setText("unknown");
}
}
