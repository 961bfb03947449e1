// Stand-in for the CICS Transaction Gateway's Java client connection: only what the project calls.
// Its requests go to the in-memory regions of CicsRegion instead of a gateway daemon.
package com.ibm.ctg.client;

import java.io.IOException;
import java.util.Properties;

public class JavaGateway {

	private final String url;
	private boolean open;

	public JavaGateway(String url, int port) throws IOException {
		this(url, port, null);
	}

	public JavaGateway(String url, int port, Properties sslProperties) throws IOException {
		this.url = url;
		open();
	}

	public boolean isOpen() {
		return open;
	}

	public void open() throws IOException {
		if (!url.startsWith("tcp://") && !url.startsWith("ssl://"))
			throw new IOException("Unsupported gateway protocol: " + url);
		open = true;
	}

	public void close() throws IOException {
		open = false;
	}

	/** Runs the request's program in its region and leaves the results in the request. */
	public void flow(ECIRequest request) throws IOException {
		if (!open)
			throw new IOException("The gateway connection " + url + " is closed");
		CicsRegion.run(request);
	}
}
