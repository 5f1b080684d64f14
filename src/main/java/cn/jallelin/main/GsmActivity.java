/*
 * Builds a full-screen page of SIM, network and device details. After an Adwo banner is attached
 * to the bottom of the layout, onCreate reads each value once from the TelephonyManager system
 * service and writes it into a TextView found by id. Nothing listens for later changes, so the
 * page is a snapshot taken when the activity is created. If-else chains turn the integer codes for
 * SIM state, phone type and network type into labels. Several views are looked up but given no
 * value, so they keep whatever text the gsm layout supplies.
 */
package cn.jallelin.main;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.adwo.adsdk.AdwoAdView;

public class GsmActivity  extends Activity {
	private AdwoAdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags are set before setContentView, so the layout is inflated into a window
		// that is already fullscreen.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gsm);
		RelativeLayout relativeLayout=(RelativeLayout)this.findViewById(R.id.relativelayout);
		
        //add adwo
		 String Adwo_PID="YOUR_ADWO_PID";
		 adView = new AdwoAdView(this, Adwo_PID, 0, 0x00A0A000, false, 30);
		 
		 // create parameters for adMods
         LayoutParams rl2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
         // For ALIGN_PARENT_BOTTOM, RelativeLayout only checks that the subject is non-zero, so
         // ALIGN_PARENT_LEFT acts the same as RelativeLayout.TRUE.
         rl2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_LEFT);
         // add adMods to view
         relativeLayout.addView(adView, rl2);

		// A single TelephonyManager serves every read below, and each getter is called only once.
		TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		
		// sim_operator_name
		TextView text1 = (TextView) this.findViewById(R.id.gsm_sim_operator_name);
		// A String argument resolves to the String.valueOf(Object) overload. A null from the
		// getter, for example with no SIM inserted, therefore shows as the four letters null
		// rather than an empty field. The same holds for every valueOf call below.
		text1.setText(String.valueOf(tm.getSimOperatorName()));
		// sim_country_iso
		TextView text2 = (TextView) this.findViewById(R.id.gsm_sim_country_iso);
		text2.setText(String.valueOf(tm.getSimCountryIso()));
		
		// sim_operator
		TextView text3 = (TextView) this.findViewById(R.id.gsm_sim_operator);
		text3.setText(String.valueOf(tm.getSimOperator()));
		
		// sim_serial_number
		TextView text4 = (TextView) this.findViewById(R.id.gsm_sim_serial_number);
		text4.setText(String.valueOf(tm.getSimSerialNumber()));
		
		// sim_state
		TextView text5 = (TextView) this.findViewById(R.id.gsm_sim_state);
		// A SIM state not listed below leaves the field empty.
		int simState = tm.getSimState();
		String asimState = "";
		// The SIM state codes are distinct constants, so at most one branch matches. The PUK, PIN
		// and network-lock states share one label. Example: SIM_STATE_READY skips the first test
		// and stops at the second, giving ready.
		if(simState == TelephonyManager.SIM_STATE_UNKNOWN){
			asimState = "unknown";
		}else if(simState == TelephonyManager.SIM_STATE_READY){
			asimState = "ready";
		}else if(simState == TelephonyManager.SIM_STATE_PUK_REQUIRED||simState == TelephonyManager.SIM_STATE_PIN_REQUIRED||simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED){
			asimState = "lock";
		}else if(simState == TelephonyManager.SIM_STATE_ABSENT){
			asimState = "没有SIM卡";
		}
		text5.setText(asimState);
		// subscriber_id
		TextView text6 = (TextView) this.findViewById(R.id.gsm_subscriber_id);
		text6.setText(String.valueOf(tm.getSubscriberId()));
		
		// voice_mail_alpha_tag
		TextView text7 = (TextView) this.findViewById(R.id.gsm_voice_mail_alpha_tag);
		text7.setText(String.valueOf(tm.getVoiceMailAlphaTag()));
		
		// voice_mail_number
		TextView text8 = (TextView) this.findViewById(R.id.gsm_voice_mail_number);
		text8.setText(String.valueOf(tm.getVoiceMailNumber()));
		
		// has_icc_card
		TextView text9 = (TextView) this.findViewById(R.id.gsm_has_icc_card);
		// Both boolean results are shown as fixed Chinese labels instead of true/false, so these
		// two fields never fall back to valueOf.
		if(tm.hasIccCard()){
			text9.setText("有");
		}else{
			text9.setText("否");
		}
		// is_network_roaming
		TextView text10 = (TextView) this.findViewById(R.id.gsm_is_network_roaming);
		if(tm.isNetworkRoaming()){
			text10.setText("是");
		}else{
			text10.setText("否");
		}
		// networ_operator_name
		TextView text11 = (TextView) this.findViewById(R.id.gsm_network_operator_name);
		text11.setText(String.valueOf(tm.getNetworkOperatorName()));
		
		// network_country_iso
		TextView text12 = (TextView) this.findViewById(R.id.gsm_network_country_iso);
		text12.setText(String.valueOf(tm.getNetworkCountryIso()));
				
		// network_operator
		TextView text13 = (TextView) this.findViewById(R.id.gsm_network_operator);
		text13.setText(String.valueOf(tm.getNetworkOperator()));
		
		// phone_type
		TextView text14 = (TextView) this.findViewById(R.id.gsm_phone_type);
		// A phone type not listed below leaves the field empty.
		int phoneType = tm.getPhoneType();
		String aphoneType ="";
		// Example: a CDMA handset returns PHONE_TYPE_CDMA (2) and gets the label CDMA; a GSM
		// handset returns PHONE_TYPE_GSM (1) and takes the next branch.
		if(phoneType == TelephonyManager.PHONE_TYPE_CDMA){
			aphoneType = "CDMA";
		}else if(phoneType == TelephonyManager.PHONE_TYPE_GSM){
			aphoneType = "GSM";
		}else if(phoneType == TelephonyManager.PHONE_TYPE_NONE){
			aphoneType="未知";
		}
		text14.setText(aphoneType);
		// cid
		TextView text15 = (TextView) this.findViewById(R.id.gsm_cid);
		text15.setText(String.valueOf(tm.getDeviceId()));
				
		// lac
		TextView text16 = (TextView) this.findViewById(R.id.gsm_lac);
		
		// base_station_id
		TextView text17 = (TextView) this.findViewById(R.id.gsm_base_station_id);
		
		// base_station_latitude
		TextView text18 = (TextView) this.findViewById(R.id.gsm_base_station_latitude);
		
		// base_station_longitude
		TextView text19 = (TextView) this.findViewById(R.id.gsm_base_station_longitude);
		
		// network_id
		TextView text20 = (TextView) this.findViewById(R.id.gsm_network_id);
		
		// system_id
		TextView text21 = (TextView) this.findViewById(R.id.gsm_system_id);
		
		// line_one_number
		TextView text22 = (TextView) this.findViewById(R.id.gsm_line_one_number);
		text22.setText(String.valueOf(tm.getLine1Number()));
		
		// device_id
		TextView text23 = (TextView) this.findViewById(R.id.gsm_device_id);
		text23.setText(String.valueOf(tm.getDeviceId()));
		
		// device_sw_version
		TextView text27 = (TextView) this.findViewById(R.id.gsm_device_sw_version);
		// Unlike the fields above, this value is set without String.valueOf. A null version
		// therefore leaves the TextView empty, because TextView treats a null text as empty,
		// instead of showing null.
		text27.setText(tm.getDeviceSoftwareVersion());
		
		// data_activity
		TextView text25 = (TextView) this.findViewById(R.id.gsm_data_activity);
		
		// data_state
		TextView text26 = (TextView) this.findViewById(R.id.gsm_data_state);
	
		
		// network_type
		TextView text24 = (TextView) this.findViewById(R.id.gsm_network_type);
		// The network type is read once. Because aNetworkType starts as an empty string, a type
		// with no branch here leaves the field empty. NETWORK_TYPE_LTE (13) is one such case: it
		// falls through all eleven tests.
		int networkType = tm.getNetworkType();
		String aNetworkType = "";
		if(networkType == TelephonyManager.NETWORK_TYPE_1xRTT){
			aNetworkType = "1xRTT";
		}else if(networkType == TelephonyManager.NETWORK_TYPE_CDMA){
			aNetworkType = "CDMA";
		}else if(networkType == TelephonyManager.NETWORK_TYPE_EDGE){
			aNetworkType = "EDGE";
		}else if(networkType == TelephonyManager.NETWORK_TYPE_EVDO_0){
			aNetworkType = "EVDO_0";
		}else if(networkType == TelephonyManager.NETWORK_TYPE_EVDO_A){
			aNetworkType = "EVDO_A";
		}else if(networkType == TelephonyManager.NETWORK_TYPE_GPRS){
			aNetworkType = "GPRS";
		}else if(networkType == TelephonyManager.NETWORK_TYPE_HSDPA){
			aNetworkType = "HSDPA";
		}else if(networkType == TelephonyManager.NETWORK_TYPE_HSPA){
			aNetworkType = "HSPA";
		}else if(networkType == TelephonyManager.NETWORK_TYPE_HSUPA){
			aNetworkType = "HSUPA";
		}else if(networkType == TelephonyManager.NETWORK_TYPE_UMTS){
			aNetworkType = "UMTS";
		}else if(networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN){
			aNetworkType = "UNKNOWN";
		}
		text24.setText(aNetworkType);
	}
		
}
