/* Stand-in for the AdMob ad service (com.google.ads): nothing is fetched or shown. */
package com.google.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	private final Set<String> mTestDevices = new LinkedHashSet<>();

	public AdRequest addTestDevice(final String pTestDevice) {
		this.mTestDevices.add(pTestDevice);
		return this;
	}

	public Set<String> getTestDevices() { return this.mTestDevices; }
}
