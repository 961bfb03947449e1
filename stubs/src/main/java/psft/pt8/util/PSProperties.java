// Stand-in for the PeopleSoft Java Object Adapter's client settings (psjoa.properties): only what the project calls.
package psft.pt8.util;

import java.util.Properties;

public class PSProperties {

	private static final Properties PROPERTIES = new Properties();

	/** The client's settings; none are set here. */
	public static Properties getProperties() {
		return PROPERTIES;
	}
}
