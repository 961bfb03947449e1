package com.tibco.bw.sharedresource.http.client.primitive.impl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * The https sockets of the HTTP client, made by the SSL context of the client's trust (its trusted
 * certificates and, for mutual authentication, its identity).
 */
public class BWSSLProtocolSocketFactory implements SecureProtocolSocketFactory {

	private final SSLContext sslContext;

	public BWSSLProtocolSocketFactory(SSLContext sslContext) {
		this.sslContext = sslContext;
	}

	public Socket createSocket(String host, int port) throws IOException {
		return sslContext.getSocketFactory().createSocket(host, port);
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
		return sslContext.getSocketFactory().createSocket(host, port, localAddress, localPort);
	}

	/**
	 * Connects within the connection timeout of the parameters (0: no limit).
	 */
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params)
			throws IOException {
		int timeout = params == null ? 0 : params.getConnectionTimeout();
		if (timeout == 0) {
			return createSocket(host, port, localAddress, localPort);
		}
		Socket socket = sslContext.getSocketFactory().createSocket();
		try {
			socket.bind(new InetSocketAddress(localAddress, localPort));
			socket.connect(new InetSocketAddress(host, port), timeout);
		} catch (IOException e) {
			try {
				socket.close();
			} catch (IOException ignored) {
				// the bind or connect failure is the one reported
			}
			throw e;
		}
		return socket;
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
