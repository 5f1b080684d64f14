/*
 * Displays live battery information in a full-screen layout with an ad banner at the bottom.
 * onCreate looks up the TextViews and registers mBatInfoReceiver for ACTION_BATTERY_CHANGED.
 * Because that broadcast is sticky, the receiver runs with the current values right after
 * registration and again on every change. Each delivery copies the intent's extras into the
 * fields, turns the status and health codes into Chinese labels, then writes every field into its
 * TextView. onDestroy unregisters the same receiver, so registration and unregistration must stay
 * paired across the activity's lifecycle.
 */
package cn.jallelin.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adwo.adsdk.AdwoAdView;

public class BatteryActicity extends Activity {
	
	TextView textHealth;	 // 电池的健康状态渲染对象
	TextView textN;		 // 电池的电量指数渲染对象
	TextView textT;		 // 电池的温度渲染对象 
 	TextView textV;		 // 电池的电压渲染对象
	TextView textS;	     // 电池的状态渲染对象
	TextView textscale;  // 电池的刻度渲染对象
	TextView texttechnology; // 电池的科技渲染对象
	TextView chargeView;  // 电池的充电状态渲染对象
	 
 	/**
 	 * These fields hold the values from the latest broadcast and persist between deliveries, so a
 	 * code that matches no switch case keeps the previous label.
 	 */
 	private int BatteryN;		// 电池电量
 	private double BatteryT;	// 电池温度 
 	private int BatteryV;		// 电池电压
    private String BatteryStatus;		// 电池状态
 	private String BatteryHealth;			// 电池健康状态	
 	
 	private String Technology;			// 手机使用的科技类型
 	private int scale;                   //手机刻度
 	 
 	/**
 	 * The receiver reassigns this from the plugged extra before chargeView is ever set, so this
 	 * initial value is never the one displayed.
 	 */
 	private String chargeStatus = "未充电";    // 手机充电的状态 

 	/**
	 * 显示广告的广告容器
	 */
 	private  AdwoAdView adView; 
    
    @Override
	protected void onCreate(Bundle savedInstanceState) { 
    	 
        super.onCreate(savedInstanceState);
        
        //设置全屏
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    //设置layout界面
	    setContentView(R.layout.bateria);
	    
	    // 设置精灵的广告
	    RelativeLayout relativeLayout=(RelativeLayout)this.findViewById(R.id.relativelayout); 
	    //设置广告条的ApplicationID
	    String Adwo_PID="YOUR_ADWO_PID"; // 手机应用在AdWo大商汇的applicationID
	    adView = new AdwoAdView(this, Adwo_PID, 0, 0x00A0A000, false, 30);	    
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
  
        relativeLayout.addView(adView, layoutParams); 
	    
        //设置电池健康渲染对象
        textHealth = (TextView)findViewById(R.id.bateria_health);
        //设置电池电量渲染对象
        textN  = (TextView)findViewById(R.id.bateria_level);
        //设置电池温度渲染对象
    	textT =  (TextView)findViewById(R.id.bateria_temperature);
    	//设置电池电压渲染对象
    	textV =  (TextView)findViewById(R.id.bateria_voltage);
    	//设置电池状态渲染对象
    	textS =  (TextView)findViewById(R.id.bateria_present); 
    	//设置电池刻度渲染对象
    	textscale =  (TextView)findViewById(R.id.bateria_scale);
    	//设置电池的科技渲染对象
    	texttechnology=(TextView)findViewById(R.id.bateria_technology);
    	//设置电池充电的状态
    	chargeView =  (TextView)findViewById(R.id.bateria_status);
    	
    	//初始化电池的状态
    	((TextView)findViewById(R.id.bateria_plugged)).setText("未知");
    	
    	//注册广播监听 
    	registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    	 
    }

    @Override
    protected void onDestroy() {
    	// Unregistering a receiver that is not registered throws IllegalArgumentException, so this
    	// call relies on the unconditional registration in onCreate.
    	super.onDestroy();
    	// 注销广播监听
    	unregisterReceiver(mBatInfoReceiver);
    }
	
    /**
     *  用来监听电池状态变化的广播
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){ 
        
        // The field initializer creates this receiver before onCreate runs, so it already exists
        // when it is registered; intents with any other action are ignored.
        @Override	
        public void onReceive(Context context, Intent intent) {
        	
            String action = intent.getAction();
            
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)){
            	
            	BatteryN = intent.getIntExtra("level", 0);						// 手机电池电量
            	BatteryV = intent.getIntExtra("voltage", 0);					// 手机电池电压
            	// For example, a raw value of 325 becomes 32.5 and is shown as 32.5摄氏度.
            	BatteryT = intent.getIntExtra("temperature", 0) / 10.0;		// 手机电池温度（系统以0.1摄氏度为单位）
            	Technology = intent.getStringExtra("technology");              // 获得科技类型
            	// Scale defaults to 100 when absent and is only displayed, never used to normalise
            	// level, so a level of 57 shows 57% whatever the scale.
            	scale = intent.getIntExtra("scale", 100);                      // 获得手机刻度
            	// The plugged extra is a power-source code where 0 means unplugged; any non-zero
            	// value, such as 1 for AC or 2 for USB, sets chargeStatus to 正在充电.
            	int status = intent.getIntExtra("plugged", BatteryManager.BATTERY_STATUS_UNKNOWN);
            	if(status!=0)
            	 chargeStatus = "正在充电";
            	else
            	 chargeStatus = "未充电";
            	
            	
            	// Only AC and USB are named; unplugged or any other source shows the initial 未知.
            	if (status == BatteryManager.BATTERY_PLUGGED_AC) {                //是否使用的充电器充电
            		((TextView)findViewById(R.id.bateria_plugged)).setText("AC");
            	} else if (status == BatteryManager.BATTERY_PLUGGED_USB) {       // 是否使用的USB充电
            		((TextView)findViewById(R.id.bateria_plugged)).setText("USB");
            	} else {
            		((TextView)findViewById(R.id.bateria_plugged)).setText("未知");
            	}
            	
            	// 设置电池的状态
            	 switch(intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN)) {
            	   	case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        BatteryStatus = "未知道状态";				
                 	    break;
                 	case BatteryManager.BATTERY_STATUS_CHARGING:
                 		BatteryStatus = "充电状态";
                 	    break;
                 	case BatteryManager.BATTERY_STATUS_DISCHARGING:
                 		BatteryStatus = "放电状态";
                 		break;                	           	 	
                 	case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                 		BatteryStatus = "未充电";    
                 		break;                	 
                 	case BatteryManager.BATTERY_STATUS_FULL:
                 		BatteryStatus = "充满电";
                 		break;
                 	}
            	 
                	 // 设置手机的健康状态
                    switch(intent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
                	// Health codes with no case here, such as BATTERY_HEALTH_COLD or
                	// BATTERY_HEALTH_UNSPECIFIED_FAILURE, leave BatteryHealth unchanged, and it is
                	// still null if no code has matched yet.
                	case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                		BatteryHealth = "未知错误";				
                 	    break;
                 	case BatteryManager.BATTERY_HEALTH_GOOD:
                 		BatteryHealth = "状态良好";
                 	    break;
                 	case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                 		BatteryHealth = "电池过热";
                 		break;                	           	 	
                 	case BatteryManager.BATTERY_HEALTH_DEAD:
                 		BatteryHealth = "电池没有电";    
                 		break;                	 
                 	case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                 		BatteryHealth = "电池电压过高";
                 		break;                 	    
                 	}
                	 
                	 // All views are refreshed together from the fields on every delivery; for
                	 // example, level 57 and voltage 4012 display as 57% and 4012mv.
                	 textN.setText(BatteryN + "%"); //通过广播获取的当前电池的值            
    	             textV.setText(BatteryV + "mv"); //通过广播获取的当前电池的电压
    	             textT.setText(BatteryT + "摄氏度"); //通过广播获取的当前电池的温度 
    	             textS.setText(String.valueOf(BatteryStatus)); //通过广播获取的当前电池的状态
    	             // String.valueOf turns a still-null label, or a null technology extra, into
    	             // the text null instead of passing null to setText.
    	             textHealth.setText(String.valueOf(BatteryHealth));       //通过广播获得的当前电池的健康值  
    	             texttechnology.setText(String.valueOf(Technology));   //通过广播获得的当前电池的科技
    	             textscale.setText(scale+"%"); //通过广播获得的当前电池的刻度
    	             chargeView.setText(chargeStatus);    // 通过广播获得当前电池的充电状态
    	         
     	           
	            }
            }
        };
}
