// Stand-in for a JD Edwards enterprise server's XML interop port: a loopback socket server that
// answers each jdeRequest document (callmethod) from the in-memory server of the connector
// stand-in: the user signs on with Connector's users, each callMethod runs the business function
// of that name on its params (an idref param takes the value of the param with that id), and the
// transaction's values are committed at its endTransaction commit.
package com.jdedwards.system.xml;

import com.jdedwards.system.connector.dynamic.Connector;
import com.jdedwards.system.connector.dynamic.OneworldTransaction;
import com.jdedwards.system.connector.dynamic.ServerFailureException;
import com.jdedwards.system.connector.dynamic.callmethod.ExecutableMethod;
import com.jdedwards.system.connector.dynamic.spec.SpecFailureException;
import com.jdedwards.system.connector.dynamic.spec.source.OneworldBSFNSpecSource;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InteropServer implements Closeable {

	private final ServerSocket socket;

	/** Starts answering on a free loopback port. */
	public InteropServer() throws IOException {
		socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(this::serve, "jde-interop-server");
		accept.setDaemon(true);
		accept.start();
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	private void serve() {
		while (!socket.isClosed()) {
			try (Socket client = socket.accept()) {
				InputStream in = client.getInputStream();
				String answer = answer(in.readAllBytes());
				client.getOutputStream().write(answer.getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				// closed, or the client went away
			}
		}
	}

	private static String answer(byte[] request) {
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(request));
		} catch (Exception e) {
			return "<jdeResponse><returnCode code='1'>The request is not a valid XML document</returnCode></jdeResponse>";
		}
		Element root = doc.getDocumentElement();
		Connector connector = Connector.getInstance();
		int access;
		try {
			access = connector.login(root.getAttribute("user"), root.getAttribute("pwd"), root.getAttribute("environment"));
		} catch (ServerFailureException e) {
			return "<jdeResponse><returnCode code='2'>" + escape(e.getMessage()) + "</returnCode></jdeResponse>";
		}
		StringBuilder out = new StringBuilder("<jdeResponse type='callmethod' user='").append(escape(root.getAttribute("user"))).append("'>");
		OneworldTransaction transaction = connector.getUserSession(access).createOneworldTransaction(true);
		transaction.begin();
		Map<String, Object> byId = new HashMap<String, Object>();
		boolean failed = false;
		try {
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (!(n instanceof Element))
					continue;
				Element e = (Element) n;
				if (e.getTagName().equals("callMethod")) {
					failed |= !call(e, access, transaction, byId, out);
				} else if (e.getTagName().equals("endTransaction")) {
					if (failed || "rollback".equals(e.getAttribute("action")))
						transaction.rollback();
					else
						transaction.commit();
				}
			}
		} finally {
			connector.logoff(access);
		}
		return out.append("</jdeResponse>").toString();
	}

	/** Runs one callMethod; its answer (params or errors) goes to out. */
	private static boolean call(Element method, int access, OneworldTransaction transaction, Map<String, Object> byId, StringBuilder out) {
		String name = method.getAttribute("name");
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		Map<String, String> ids = new HashMap<String, String>();
		NodeList list = method.getElementsByTagName("param");
		for (int i = 0; i < list.getLength(); i++) {
			Element p = (Element) list.item(i);
			String param = p.getAttribute("name");
			params.put(param, p.hasAttribute("idref") && byId.containsKey(p.getAttribute("idref")) ? byId.get(p.getAttribute("idref")) : p.getTextContent().trim());
			if (p.hasAttribute("id"))
				ids.put(param, p.getAttribute("id"));
		}
		out.append("<callMethod name='").append(escape(name)).append("'>");
		try {
			ExecutableMethod executable = new OneworldBSFNSpecSource(access).getBSFNMethod(name).createExecutable();
			executable.resetValues();
			executable.setValues(params);
			executable.execute(transaction);
			@SuppressWarnings("unchecked")
			Map<String, Object> values = executable.getValues();
			out.append("<params>");
			for (Map.Entry<String, Object> v : values.entrySet()) {
				out.append("<param name='").append(escape(v.getKey())).append("'>").append(escape(String.valueOf(v.getValue()))).append("</param>");
				if (ids.containsKey(v.getKey()))
					byId.put(ids.get(v.getKey()), v.getValue());
			}
			out.append("</params></callMethod>");
			return true;
		} catch (SpecFailureException | ServerFailureException e) {
			out.append("<errors><error code='").append(e instanceof SpecFailureException ? "4" : "3").append("'>")
					.append(escape(e.getMessage())).append("</error></errors></callMethod>");
			return false;
		}
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;");
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}
