package cn.jallelin.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.adwo.adsdk.AdwoAdView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU page: the processor's model from /proc/cpuinfo and the maximum frequency from cpufreq, 未知
 * where a file or line is missing.
 */
public class CpuActivity extends Activity {
	private AdwoAdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cpu);
		RelativeLayout relativeLayout=(RelativeLayout)this.findViewById(R.id.relativelayout);
		
        //add adwo
		 String Adwo_PID="YOUR_ADWO_PID";
		 adView = new AdwoAdView(this, Adwo_PID, 0, 0x00A0A000, false, 30);
		 
		 // create parameters for adMods
         LayoutParams rl2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
         rl2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_LEFT);
         // add adMods to view
         relativeLayout.addView(adView, rl2);

		// modelo_procesador: ARM phones name it in the "Processor" line, other CPUs in "model name"
		String model = "未知";
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("Processor") || line.startsWith("model name")) {
					model = line.substring(line.indexOf(':') + 1).trim();
					break;
				}
			}
			reader.close();
		} catch (IOException e) {
		}
		TextView text1 = (TextView) this.findViewById(R.id.cpu_modelo_procesador);
		text1.setText(model);
		
		// max_freq, in kHz as the file gives it
		String maxFreq = "未知";
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
			String line = reader.readLine();
			if (line != null) {
				maxFreq = line.trim();
			}
			reader.close();
		} catch (IOException e) {
		}
		TextView text2 = (TextView) this.findViewById(R.id.cpu_max_freq);
		text2.setText(maxFreq);
	}
}
