// Stand-in for Catnip's CatnipServices.
package net.createmod.catnip.platform;

import net.createmod.catnip.platform.services.NetworkHelper;

public class CatnipServices {
	/**
	 * Constructed directly, not loaded as a platform service.
	 */
	public static final NetworkHelper NETWORK = new NetworkHelper();
}
