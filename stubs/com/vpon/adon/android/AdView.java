// Stand-in for the Vpon AdOn SDK's banner view, which no registry serves: a plain View that shows
// nothing and loads no ad.
package com.vpon.adon.android;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setLicenseKey(String licenseKey, AdOnPlatform platform, boolean autoRefresh,
			boolean testMode) {
	}
}
