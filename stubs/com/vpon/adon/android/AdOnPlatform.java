// Stand-in for the Vpon AdOn SDK's platforms: only the one the app names.
package com.vpon.adon.android;

public enum AdOnPlatform {
	CN
}
