// Stand-in for the Adwo ad SDK's banner view, which no registry serves: a plain View that shows
// nothing and loads no ad.
package com.adwo.adsdk;

import android.content.Context;
import android.view.View;

public class AdwoAdView extends View {
	public AdwoAdView(Context context, String pid, int testMode, int backgroundColor,
			boolean animation, int refreshSeconds) {
		super(context);
	}
}
