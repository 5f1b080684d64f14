// Stand-in for the Suizong ad SDK's banner view, which no registry serves: a plain View that
// shows nothing and loads no ad.
package com.suizong.mobplate.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AdSize size, String adId) {
		super(context);
	}

	public void loadAd(AdRequest request) {
	}
}
