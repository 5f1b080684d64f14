/*
 * Finds the device's position, shows it, and on request turns it into an address. A background
 * thread started in onCreate polls the last known location of the best enabled provider until one
 * exists, then posts to UpdateHandler, which fills latitude, longitude, speed, altitude and GPS
 * status fields and shows a button. Pressing it starts another thread that downloads
 * reverse-geocoding XML for those coordinates, cuts out an address and posts to update, or to
 * failHandler on any failure. Worker threads check finish, set in onDestroy, before posting.
 */
package cn.jallelin.main;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.suizong.mobplate.ads.AdRequest;
import com.suizong.mobplate.ads.AdSize;
import com.suizong.mobplate.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Gps extends Activity {
	
	LocationManager locationManager;
	/**
	 * Written by the polling thread and read on the main thread, hence volatile.
	 */
	volatile Location location=null;
	TextView position_view;
	String position_text;
	Criteria criteria;
	
	/**
	 * Set only in onDestroy; it ends the polling loop and stops worker threads from posting.
	 */
	volatile boolean finish=false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    	             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gps);
		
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
		
		
		
		position_view=(TextView) findViewById(R.id.gps_position);
		//locationmanger
		locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE);
		
		// to choose best location when multiProvider
		criteria=new Criteria();
		// getBestProvider ranks enabled providers against these wishes: fine accuracy, low power,
		// cost allowed, no altitude or bearing needed.
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		
		
		//gps
		
		new Thread(){

			@Override
			public void run() {
				super.run();
				
				// With enabledOnly true only enabled providers are considered, and null comes back
				// when none is on.
				String provider=locationManager.getBestProvider(criteria, true);
				
				// The loop spins with no pause; it ends when a cached fix appears or when finish
				// is set.
				while(location==null){//可以加一个超时时间，时间过了，跳出循环
					
					// With every provider off there is none yet; it is looked up again until one is on.
					if (provider==null) {
						provider=locationManager.getBestProvider(criteria, true);
					} else {
						// This reads a cached fix only and returns null until the provider has
						// one, so the loop keeps asking.
						location=locationManager.getLastKnownLocation(provider);//get last location
					}
					
					if (finish) {
						break;
					}
				}
				
				// Skipping the post after onDestroy keeps UpdateHandler from touching views of a
				// destroyed activity.
				if (!finish) {
					UpdateHandler.sendEmptyMessageDelayed(0, 10);
				}
			}
			
		
		}.start();
		

		
	}


	
	private Handler UpdateHandler=new Handler(){

		

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			TextView text_gps_latitud_view;//latitud
			TextView text_gps_longitud_view;//longitud
			TextView text_gps_velocidad_view;//velocidad
			TextView text_gps_elevation_view;//elevation
			TextView text_gps_time_to_first_fix;//time_to_first_fix
			
			
			text_gps_latitud_view=(TextView) findViewById(R.id.gps_latitud);
			text_gps_longitud_view=(TextView) findViewById(R.id.gps_longitud);
			text_gps_velocidad_view=(TextView) findViewById(R.id.gps_velocidad);
			text_gps_elevation_view=(TextView) findViewById(R.id.gps_elevation);
			text_gps_time_to_first_fix=(TextView) findViewById(R.id.gps_time_to_first_fix);
			
			// location is non-null here, since the polling thread posts only after its loop has
			// ended with a fix.
			text_gps_latitud_view.setText(location.getLatitude()+"");//latitud
			text_gps_longitud_view.setText(location.getLongitude()+"");//longitud
			text_gps_velocidad_view.setText(location.getSpeed()+"");//velocidad
			text_gps_elevation_view.setText(location.getAltitude()+"");//elevation
			// The GPS engine's last status holds the time to first fix, in milliseconds, and the
			// satellites counted below; both are read from this one status.
			GpsStatus status = locationManager.getGpsStatus(null);
			text_gps_time_to_first_fix.setText(status.getTimeToFirstFix()+"");//time_to_first_fix
			
			
			TextView text_num_Satellites;
			text_num_Satellites=(TextView)findViewById(R.id.gps_num_satellites);
			// The number shown here is the count of satellites in the GPS engine's last status.
			
			if (status!=null) {
				int satellites=0;
				// getSatellites gives an Iterable with no size, so the satellites are counted by
				// walking it.
				for (GpsSatellite satellite : status.getSatellites()) {
					satellites++;
				}
				text_num_Satellites.setText(satellites+"");
				
				TextView text_max_Satellites;
				text_max_Satellites=(TextView)findViewById(R.id.gps_max_satellites);
				text_max_Satellites.setText(status.getMaxSatellites()+"");
			}
			
			//button
			Button button;
			button=(Button)findViewById(R.id.button);
			// Each call also replaces the click listener, so a click always sends the coordinates
			// held in location at that time.
			button.setVisibility(View.VISIBLE);
			
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// The request asks for the address at the current latitude and longitude, as
					// XML, in Simplified Chinese.
					final String url= "http://maps.googleapis.com/maps/api/geocode/xml?latlng="+location.getLatitude()+","+location.getLongitude()+"&sensor=true&language=zh-CN";

					
					Thread thread=new Thread(){

						

						@Override
						public void run() {
							// download returns the text "fail" for any network error, which the
							// check below tells apart from a response.
							String downloadString=download(url);
							super.run();
							
							
							if (downloadString.equals("fail")) {//网络连接不成功
								if (!finish) {
									// An uptime of 0 is already past, so the toast is shown as
									// soon as the main queue reaches the message.
									failHandler.sendEmptyMessageAtTime(0, 0);
								}
								
							}else{//网络连接成功
								//对downloadString进行处理
								int dex=downloadString.indexOf("</formatted_address>");
								
								if (dex==-1) {
									if (!finish) {
										failHandler.sendEmptyMessageAtTime(0, 0);
									}
								}else{
									// skip past the first address and take the next one
									downloadString=downloadString.substring(dex+30, downloadString.length()-100);
									
									// Searches now run in the trimmed text, so dex and dex1 locate
									// the second address of the response.
									dex=downloadString.indexOf("<formatted_address>");
									
									
									if (dex==-1) {
										if (!finish) {
											failHandler.sendEmptyMessageAtTime(0, 0);
										}
									}else{
										int dex1=downloadString.indexOf("</formatted_address>");
										
										if (dex1==-1) {
											
											if (!finish) {
												failHandler.sendEmptyMessageAtTime(0, 0);
											}
											
										}else{
											
											// 19 is the length of the opening tag, so the cut
											// starts at the address text: for
											// <formatted_address>X</formatted_address>, dex is 0,
											// dex1 is 20 and the result is X.
											downloadString=downloadString.substring(dex+19,dex1);
											
											position_text=downloadString;
											
											if (!finish) {
												update.sendEmptyMessage(0);
											}
											
										}
										
										
									}
									
								}
								
								
							}
							
						}


						

					};//end thread
					
					thread.start();
				}
			});
			
			
			
			
		}
		
	};//end handler
	
	
	private Handler update=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			position_view.setText(position_text);
		}
		
	};//end update
	
	private Handler failHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Toast.makeText(getApplicationContext(), "定位失败，请重试..", Toast.LENGTH_LONG).show();
		}
		
	};//end handler
	
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		finish=true;
	}
	
	
	
	public String download(String urlStr){
		
		// Lines are joined without separators, since readLine drops line ends; the tag searches do
		// not need them.
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;

		// Returned unchanged from every failure path, which is why callers compare the result with
		// "fail".
		String xml="fail";
		URL url = null;   
		try {
			url = new URL(urlStr);
		} catch (MalformedURLException e) {
			return xml;
		}
		
		HttpURLConnection urlConn = null;
		try {
			urlConn= (HttpURLConnection)url.openConnection(); 
			// Connecting and each read give up after 15 seconds, and that timeout is returned as a
			// failure.
			urlConn.setConnectTimeout(15*1000);
			urlConn.setReadTimeout(15*1000); 
			urlConn.connect(); 
		} catch (IOException e) {
			return xml;
		}
		
		
		try { 
			buffer= new BufferedReader(new InputStreamReader(urlConn.getInputStream(),"UTF-8")); 
		} catch (UnsupportedEncodingException e) { 
			return xml;
		} catch (IOException e) {
			return xml;
		} 
		

		try {
			while ((line = buffer.readLine()) != null){ 
				sb.append(line); 
			}
		} catch (IOException e) {
			try { 
				buffer.close(); 
			} catch (IOException e1) { 
			}
			urlConn.disconnect();
			return xml;
		} 
		
		
		// A failure while closing after a full read is only printed; the text already read is
		// still returned.
		try { 
			buffer.close(); 

		} catch (Exception e) { 
			e.printStackTrace(); 
		}
		urlConn.disconnect();
		
		xml=sb.toString();
		
		return xml;
		
	}

}
