// Stand-in for the eFTL messaging client (not served by Maven Central): only what the project calls; the channels
// are in-process (see Channel).
package com.tibco.eftl;

import java.net.URI;
import java.util.Properties;

/** Entry point: connects to the channel of a ws:// or wss:// URL, answering through the listener. */
public class EFTL {

	/** The close codes that the client reports. */
	static final int NORMAL_CLOSE = 1000;
	static final int CONNECTION_FAILED = 1006;
	static final int NOT_AUTHORIZED = 4002;

	public static void connect(String url, Properties props, ConnectionListener listener) {
		Channel channel = null;
		try {
			URI uri = new URI(url);
			if ("ws".equals(uri.getScheme()) || "wss".equals(uri.getScheme())) {
				channel = Channel.find(uri);
			}
		} catch (Exception e) {
			// an unparsable URL names no channel
		}
		Connection connection = new Connection(channel, url);
		connection.open(props, listener, false);
	}
}
