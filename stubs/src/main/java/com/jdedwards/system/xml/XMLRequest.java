// Stand-in for the JD Edwards XML interop client's request: only what the project calls. It sends
// the document to the server's XML port and reads the answer back.
package com.jdedwards.system.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class XMLRequest {

	private final String server;
	private final int port;
	private final String document;

	public XMLRequest(String server, int port, String document) {
		this.server = server;
		this.port = port;
		this.document = document;
	}

	public String execute() throws IOException {
		try (Socket socket = new Socket(server, port)) {
			socket.getOutputStream().write(document.getBytes(StandardCharsets.UTF_8));
			socket.shutdownOutput();
			InputStream in = socket.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			in.transferTo(answer);
			return answer.toString(StandardCharsets.UTF_8);
		}
	}
}
