/*
 * Shows the home menu of hardware tiles beneath a Suizong banner. The camera, Bluetooth,
 * orientation and accelerometer flags arrive as Intent extras from Mainwait. Each flag chooses
 * between two states. When true, the tile gets a coloured icon, an ok badge and a click listener
 * that starts the matching detail activity. When false, it gets only an error badge, so tapping it
 * does nothing. GPS is checked live through LocationManager, and Wi-Fi is switched on if it is
 * off. The CPU, GSM, display, battery, USB, audio and system tiles have no check and are always
 * enabled.
 */
package cn.jallelin.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.suizong.mobplate.ads.AdRequest;
import com.suizong.mobplate.ads.AdSize;
import com.suizong.mobplate.ads.AdView;

public class Main  extends Activity {
	/**
	 * The icon views for camera, Wi-Fi and GPS are instance fields, but they are assigned and used
	 * only inside onCreate.
	 */
	ImageView cameraView;
	ImageView camerabool;
	ImageView wifiview;
	ImageView wifiviewbool;
	ImageView gpsView;
	ImageView gpsViewbool;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);
		
		RelativeLayout relativeLayout=(RelativeLayout)this.findViewById(R.id.relativelayout);
		
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// For ALIGN_PARENT_BOTTOM, RelativeLayout only checks that the subject is non-zero, so
		// ALIGN_PARENT_LEFT pins the banner to the bottom, not to the left.
		layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_LEFT);
		
		// The banner is built with this activity as its context and the BANNER size. The request
		// is loaded before the view is added to the layout.
		AdView adsuizongView=new AdView(this, AdSize.BANNER, "YOUR_SUIZONG_AD_ID");
		AdRequest request = new AdRequest();
		request.setTesting(false);
		adsuizongView.loadAd(request);
		
		// add adMods to view
		relativeLayout.addView(adsuizongView, layout);
	
		Intent intent = this.getIntent();
	    // Every extra defaults to true. If Main starts without the extras Mainwait puts in, all
	    // four of these tiles are shown as available.
	    boolean cameraok = intent.getBooleanExtra("cameraok",true);
	    // The key bloothok must match the key Mainwait writes exactly. A mismatch on either side
	    // silently falls back to the true default.
	    boolean blooth = intent.getBooleanExtra("bloothok", true);
	    boolean oriention = intent.getBooleanExtra("oriention", true);
	    boolean gravity = intent.getBooleanExtra("gravity", true);

		// implement camera listener
		cameraView = (ImageView) findViewById(R.id.icono_camara_principal);
		camerabool = (ImageView) findViewById(R.id.icono_camara_principal_estado);
		Button b_camera = (Button) findViewById(R.id.boton_camara_principal);
		// An enabled tile swaps in its _c icon and wires the button. The else branch only sets the
		// error badge, which leaves the layout's default icon and no listener.
		if (cameraok) {
			cameraView.setImageResource(R.drawable.icono_camarappal_c);
			camerabool.setBackgroundResource(R.drawable.ok);
			b_camera.setOnClickListener(new android.view.View.OnClickListener() {
				// Each listener builds an explicit Intent for its detail activity. Main is not
				// finished, so Back from the detail page returns to this menu.
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(Main.this, CameraActivity.class);
					Main.this.startActivity(intent);
				}
			});
		}else{
			camerabool.setBackgroundResource(R.drawable.error);
		}
		
		// implement direction listener
		ImageView image_brujula = (ImageView) findViewById(R.id.icono_brujula);
		ImageView image_brujula_bool = (ImageView) findViewById(R.id.icono_brujula_estado);
		Button b_direction = (Button) findViewById(R.id.boton_brujula);
		// This flag comes from whether Mainwait found an orientation sensor.
		if(oriention){
			image_brujula.setImageResource(R.drawable.icono_brujula_c);
			image_brujula_bool.setBackgroundResource(R.drawable.ok);
			b_direction.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(Main.this, Direction.class);
					Main.this.startActivity(intent);
				}
			});
		}else{
			image_brujula_bool.setBackgroundResource(R.drawable.error);
		}
		// gps
		gpsView = (ImageView) findViewById(R.id.icono_gps);
		Button gps = (Button) findViewById(R.id.boton_gps);
		gpsViewbool = (ImageView) findViewById(R.id.icono_gps_estado);

        LocationManager alm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);      
        // GPS is judged by whether the provider is enabled at creation, not by a flag from
        // Mainwait. If GPS is turned on later, the tile stays in its error state until this
        // activity is recreated.
        if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        	gpsView.setImageResource(R.drawable.icono_gps_c);
        	gpsViewbool.setBackgroundResource(R.drawable.ok);	
        	gps.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(Main.this, Gps.class);
					Main.this.startActivity(intent);
				}
			});
        }else{
        	gpsViewbool.setBackgroundResource(R.drawable.error);
        }
        
        
		// implement wifi listener
		wifiview = (ImageView) findViewById(R.id.icono_wifi);
		wifiviewbool = (ImageView) findViewById(R.id.icono_wifi_estado);
		Button button = (Button) findViewById(R.id.boton_wifi);
		WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
		// The error badge is set first and then replaced on every run. Despite their indentation,
		// the icon, badge and listener lines after the if are not inside it.
		wifiviewbool.setBackgroundResource(R.drawable.error);
		// When Wi-Fi is off, this asks the system to turn it on. The call returns right away, and
		// the tile is set up straight after without waiting for Wi-Fi to come up.
		if(!wifiManager.isWifiEnabled()){
			wifiManager.setWifiEnabled(true);
		}
			wifiview.setImageResource(R.drawable.icono_wifi_c);
			wifiviewbool.setBackgroundResource(R.drawable.ok);
			button.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(Main.this, WifiActivity.class);
					Main.this.startActivity(intent);
				}
			});
		
		ImageView bloothview = (ImageView) findViewById(R.id.icono_bluetooth);
		ImageView bloothviewbool = (ImageView) findViewById(R.id.icono_bluetooth_estado);
		Button btn_blooth = (Button) findViewById(R.id.boton_bluetooth);
		if(blooth){
			bloothview.setImageResource(R.drawable.icono_bluetooth_c);
			bloothviewbool.setBackgroundResource(R.drawable.ok);
			btn_blooth.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(Main.this, BloothActivity.class);
					Main.this.startActivity(intent);
				}
			});
		}else{
			bloothviewbool.setBackgroundResource(R.drawable.error);
		}
		
		
		// implement cpu listener
		ImageView cpuview = (ImageView) findViewById(R.id.icono_cpu);
		// From here on, the CPU tile and every later tile except gravity are set to ok with no
		// hardware or setting check.
		cpuview.setImageResource(R.drawable.icono_cpu_mem_c);
		ImageView cpuviewbool = (ImageView) findViewById(R.id.icono_cpu_estado);
		cpuviewbool.setBackgroundResource(R.drawable.ok);
		Button btn_cpu = (Button) findViewById(R.id.boton_cpu);
		btn_cpu.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Main.this, CpuActivity.class);
				Main.this.startActivity(intent);
			}
		});
		
		
		// implement gsm listener
		ImageView image_gsm = (ImageView) findViewById(R.id.icono_gsm);
		ImageView image_gsmbool = (ImageView) findViewById(R.id.icono_gsm_estado);
		image_gsm.setImageResource(R.drawable.icono_gsm_c);
		Button b_gsm = (Button) findViewById(R.id.boton_gsm);
		image_gsmbool.setBackgroundResource(R.drawable.ok);
		// The GSM page is opened whatever the phone type, so devices without telephony still reach
		// it.
		b_gsm.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Main.this, GsmActivity.class);
				Main.this.startActivity(intent);
			}
		});
		
		// implement Gravity listener
		ImageView image_gravity = (ImageView) findViewById(R.id.icono_acelerometros);
		ImageView image_gravity_bool = (ImageView) findViewById(R.id.icono_acelerometros_estado);
		Button b_gravity = (Button) findViewById(R.id.boton_acelerometros);
		// Here gravity means that Mainwait found a TYPE_ACCELEROMETER sensor, not a separate
		// gravity sensor type.
		if(gravity){
			image_gravity.setImageResource(R.drawable.icono_acelerometros_c);
			image_gravity_bool.setBackgroundResource(R.drawable.ok);
			b_gravity.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(Main.this, GravityActivity.class);
					Main.this.startActivity(intent);
				}
			});
		}else{
			image_gravity_bool.setBackgroundResource(R.drawable.error);
		}
	
		// implement display listener
		ImageView display = (ImageView) findViewById(R.id.icono_display);
		ImageView display_bool = (ImageView) findViewById(R.id.icono_display_estado);
		display.setImageResource(R.drawable.icono_pantalla_c);
		display_bool.setBackgroundResource(R.drawable.ok);
		Button b_display = (Button) findViewById(R.id.boton_display);
		b_display.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Main.this, DisplayActivity.class);
				Main.this.startActivity(intent);
			}
		});
			
		// implement battery listener
		ImageView image_battery = (ImageView) findViewById(R.id.icono_bateria);
		ImageView image_battery_bool = (ImageView) findViewById(R.id.icono_bateria_estado);
		image_battery.setImageResource(R.drawable.icono_bateria_c);
		image_battery_bool.setBackgroundResource(R.drawable.ok);
		Button b_battery = (Button) findViewById(R.id.boton_bateria);
		b_battery.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Main.this, BatteryActicity.class);
				Main.this.startActivity(intent);
			}
		});
		
		// implement usb listener
		ImageView image_usb = (ImageView) findViewById(R.id.icono_usb);
		ImageView image_usb_bool = (ImageView) findViewById(R.id.icono_usb_estado);
		image_usb.setImageResource(R.drawable.icono_usb_c);
		image_usb_bool.setBackgroundResource(R.drawable.ok);
		Button b_usb = (Button) findViewById(R.id.boton_usb);
		b_usb.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Main.this, UsbActivity.class);
				Main.this.startActivity(intent);
			}
		});
		
		// implement audio listener
		ImageView image_audio = (ImageView) findViewById(R.id.icono_audio_video);
		ImageView image_audio_bool = (ImageView) findViewById(R.id.icono_audio_video_estado);
		image_audio.setImageResource(R.drawable.icono_salidaav_c);
		image_audio_bool.setBackgroundResource(R.drawable.ok);
		Button b_audio = (Button) findViewById(R.id.boton_audio_video);
		b_audio.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Main.this, AudioActivity.class);
				Main.this.startActivity(intent);
			}
		});
	
		// implement system listener
		ImageView image_system = (ImageView) findViewById(R.id.icono_android_os);
		ImageView image_system_bool = (ImageView) findViewById(R.id.icono_android_os_estado);
		image_system.setImageResource(R.drawable.icono_androidos_c);
		image_system_bool.setBackgroundResource(R.drawable.ok);
		Button b_android = (Button) findViewById(R.id.boton_android_os);
		b_android.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Main.this, SystemActivity.class);
				Main.this.startActivity(intent);
			}
		});
	}
}
