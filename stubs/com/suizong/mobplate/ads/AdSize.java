// Stand-in for the Suizong ad SDK's banner sizes: only the one the app names.
package com.suizong.mobplate.ads;

public enum AdSize {
	BANNER
}
