// Stand-in for the platform's patch of Qpid JMS's transports: the SSL contexts registered by broker address.
package org.apache.qpid.jms.transports;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

public class CustomTransportSupport {

	private static final Map<String, SSLContext> SSL_CONTEXTS = new ConcurrentHashMap<String, SSLContext>();

	public static void addSSLContext(String key, SSLContext sslContext) {
		SSL_CONTEXTS.put(key, sslContext);
	}
}
