/*
 * Builds a full-screen Wi-Fi page once, in onCreate, and never refreshes it. It first adds a
 * banner view to the bottom of the layout and then reads the current connection from WifiManager
 * into eight text views. Last, it joins the SSIDs of the configured networks and of the last scan
 * into two strings, each separated by spaces.
 */
package cn.jallelin.main;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.adwo.adsdk.AdwoAdView;

import java.util.List;

/**
 * Wi-Fi page: the current connection's values, then the SSIDs of the configured networks and of
 * the last scan's results.
 */
public class WifiActivity extends Activity {
	private AdwoAdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.wifi);
		RelativeLayout relativeLayout=(RelativeLayout)this.findViewById(R.id.relativelayout);
		
        //add adwo
		 String Adwo_PID="YOUR_ADWO_PID";
		 adView = new AdwoAdView(this, Adwo_PID, 0, 0x00A0A000, false, 30);
		 
		 // create parameters for adMods
         LayoutParams rl2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
         // Any non-zero second argument turns on the bottom-alignment rule. The banner is added
         // after the layout is inflated, so it becomes the layout's last child, which ScreensTest
         // checks.
         rl2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_LEFT);
         // add adMods to view
         relativeLayout.addView(adView, rl2);

		WifiManager wifiManager = (WifiManager) this.getSystemService(WIFI_SERVICE);
		// This is a snapshot of the connection at creation time, and every field below comes from
		// it.
		WifiInfo info = wifiManager.getConnectionInfo();
		
		// ssid
		TextView text1 = (TextView) this.findViewById(R.id.wifi_connection_info_ssid);
		// String.valueOf turns a null SSID into the text "null" instead of throwing.
		text1.setText(String.valueOf(info.getSSID()));
		// bssid
		TextView text2 = (TextView) this.findViewById(R.id.wifi_connection_info_bssid);
		text2.setText(String.valueOf(info.getBSSID()));
		// hidden_ssid
		TextView text3 = (TextView) this.findViewById(R.id.wifi_connection_info_hidden_ssid);
		// The text is "是" (yes) or "否" (no).
		if(info.getHiddenSSID()){
			text3.setText("是");
		}else{
			text3.setText("否");
		}
		// ip_address: the int holds the address's first byte lowest
		TextView text4 = (TextView) this.findViewById(R.id.wifi_connection_info_ip_address);
		int ip = info.getIpAddress();
		text4.setText((ip & 0xff)+"."+(ip>>8 & 0xff)+"."+(ip>>16 & 0xff)+"."+(ip>>24 & 0xff));
		// link_speed
		TextView text5 = (TextView) this.findViewById(R.id.wifi_connection_info_link_speed);
		// The platform's unit string is appended directly to the number, with no space.
		text5.setText(info.getLinkSpeed()+WifiInfo.LINK_SPEED_UNITS);
		// mac_address
		TextView text6 = (TextView) this.findViewById(R.id.wifi_connection_info_mac_address);
		text6.setText(String.valueOf(info.getMacAddress()));
		// network_id
		TextView text7 = (TextView) this.findViewById(R.id.wifi_connection_info_network_id);
		text7.setText(info.getNetworkId()+"");
		// rssi
		TextView text8 = (TextView) this.findViewById(R.id.wifi_connection_info_rssi);
		text8.setText(info.getRssi()+"");
		
		// configured_networks
		TextView text9 = (TextView) this.findViewById(R.id.wifi_configured_networks);
		// A null list is skipped, and the text is then left empty.
		List<WifiConfiguration> configured = wifiManager.getConfiguredNetworks();
		String strtmp = "";
		if(configured!=null){
			for (int i = 0; i < configured.size(); i++){
				// Every SSID is followed by a space, so SSIDs a and b give "a b ", with a trailing
				// space.
				strtmp = strtmp + configured.get(i).SSID + " ";
			}
		}
		text9.setText(strtmp);
		
		// scan
		TextView text10 = (TextView) this.findViewById(R.id.wifi_scan);
		// One entry is added per scan result, so an SSID seen from several access points appears
		// once for each of them.
		List<ScanResult> scan = wifiManager.getScanResults();
		strtmp = "";
		if(scan!=null){
			for (int i = 0; i < scan.size(); i++){
				strtmp = strtmp + scan.get(i).SSID + " ";
			}
		}
		text10.setText(strtmp);
	}
}
