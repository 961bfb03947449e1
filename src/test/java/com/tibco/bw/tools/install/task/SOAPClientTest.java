/*
 * Runs the soapclient task against an in-process HTTP server and checks the properties it sets.
 * The server echoes each request body inside an answer element that carries the SOAPAction header,
 * and it picks the status from the body. One run then shows a kept 200 response and a kept 500
 * fault, and a second run ends in a 404 that fails the build.
 */
package com.tibco.bw.tools.install.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class SOAPClientTest {

	static HttpServer server;
	static String url;

	@TempDir
	Path dir;

	/** Answers a request naming "fault" with a 500 fault, a request naming "gone" with 404, any other by echoing it with its SOAPAction. */
	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the system choose a free port, and url is built afterwards from the port
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/agent", exchange -> {
			String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The fault check comes first, so a body holding both words gets 500. Worked example:
			// <ping/> holds neither word and gets 200.
			int code = request.contains("fault") ? 500 : request.contains("gone") ? 404 : 200;
			byte[] body = ("<answer action=\"" + exchange.getRequestHeaders().getFirst("SOAPAction") + "\">" + request + "</answer>")
					.getBytes(StandardCharsets.UTF_8);
			// The body always holds the answer tags, so its length is above zero and the response
			// goes out with a fixed length rather than chunked.
			exchange.sendResponseHeaders(code, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		url = "http://localhost:" + server.getAddress().getPort() + "/agent";
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	@Test
	void postsTheRequestFileAndKeepsTheResponseAndFaultsButFailsOnOtherCodes() throws Exception {
		Files.writeString(dir.resolve("request.xml"), "<ping/>");
		// The entities &lt; and &gt; in the build text give the second task the request <fault/>.
		// That task sets no failonerror, and its 500 body and code still land in fault and
		// faultcode.
		AntRun run = AntRun.run(dir, "<soapclient to=\"" + url + "\" requestfile=\"" + dir.resolve("request.xml")
				+ "\" soapaction=\"ping\" response=\"answer\" responsecode=\"code\" failonerror=\"true\"/>"
				+ "<soapclient to=\"" + url + "\" request=\"&lt;fault/&gt;\" soapaction=\"x\" response=\"fault\" responsecode=\"faultcode\"/>");
		assertEquals("<answer action=\"ping\"><ping/></answer>", run.property("answer"));
		assertEquals("200", run.property("code"));
		assertEquals("<answer action=\"x\"><fault/></answer>", run.property("fault"));
		assertEquals("500", run.property("faultcode"));
		assertThrows(BuildException.class, () -> AntRun.run(dir, "<soapclient to=\"" + url
				+ "\" request=\"&lt;gone/&gt;\" response=\"r\" responsecode=\"c\" failonerror=\"true\"/>"));
	}
}
