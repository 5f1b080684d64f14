// Stand-in for the Suizong ad SDK's ad request: it asks nothing of any server.
package com.suizong.mobplate.ads;

public class AdRequest {
	public void setTesting(boolean testing) {
	}
}
