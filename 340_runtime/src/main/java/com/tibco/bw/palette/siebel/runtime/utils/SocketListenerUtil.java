package com.tibco.bw.palette.siebel.runtime.utils;

import com.tibco.bw.palette.siebel.runtime.eventsource.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * What the HTTP listener and the event sources read from and write to the Siebel server's
 * socket: the property set of an event, and the replies (an HTTP response holding a property set).
 */
public final class SocketListenerUtil {

	public SocketListenerUtil() {
	}

	/** The key under which the socket of a SendReceive event waits for its reply. */
	public static String generateUniqueData() {
		return UUID.randomUUID().toString();
	}

	/** A new key under which a request waits for its reply: none of the map's. */
	public String getUniqueData(java.util.Map<String, ?> waiting) {
		String unique = generateUniqueData();
		while (waiting.containsKey(unique)) {
			unique = generateUniqueData();
		}
		return unique;
	}

	/** The topic that the data listener of the connection reads its replies from: reply_PORT. */
	public static String calculateReplyTopic(com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource resource) {
		int port = resource.getSiebelPort() != 0 ? resource.getSiebelPort() : SiebelDataListenerConstants.DEFAULT_HTTP_PORT;
		return "reply" + SiebelDataListenerConstants.UNDERSCORE + port;
	}

	/**
	 * Reads the property set of an event, e.g.
	 * {@code <PropertySet MethodName="SendReceive" EventName="AccountChanged" OpCode="2"><Id>1-A1</Id></PropertySet>}.
	 * A property is an attribute of the set or a child element; a child element with elements of
	 * its own (a SiebelMessage) keeps its XML as its value. MethodName, EventName and OpCode give
	 * "methodName", "eventName" and "opCode"; the other properties (the event keys, the
	 * SiebelTimeStamp) give "keyValues". Text that is no XML is refused.
	 */
	public static <N> Hashtable<String, Object> parseHttpXml4Outbound(EventSourceContext<N> context, SiebelLogger logger, String propertySet) {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(propertySet.trim()))).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalArgumentException("The event data is no property set: " + e.getMessage(), e);
		}
		Hashtable<String, Object> data = new Hashtable<String, Object>();
		Hashtable<String, String> keyValues = new Hashtable<String, String>();
		NamedNodeMap attributes = root.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			put(data, keyValues, attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				put(data, keyValues, child.getNodeName(), hasElements(child) ? toXml(child) : child.getTextContent());
			}
		}
		data.put("keyValues", keyValues);
		return data;
	}

	private static void put(Hashtable<String, Object> data, Hashtable<String, String> keyValues, String name, String value) {
		if ("MethodName".equalsIgnoreCase(name)) {
			data.put("methodName", value);
		} else if ("EventName".equalsIgnoreCase(name)) {
			data.put("eventName", value);
		} else if ("OpCode".equalsIgnoreCase(name)) {
			data.put("opCode", value);
		} else {
			keyValues.put(name, value);
		}
	}

	private static boolean hasElements(Node node) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				return true;
			}
		}
		return false;
	}

	private static String toXml(Node node) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter text = new StringWriter();
			transformer.transform(new DOMSource(node), new StreamResult(text));
			return text.toString();
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/** The reply to a published event or a request the listener refuses: its error code and message. */
	public static String getErrorStringForPub(String errorCode, String errorMessage) {
		return adapterResponse2Standard(errorPropertySet(errorCode, errorMessage), null);
	}

	/**
	 * The reply to a SendReceive event: with no error (code empty or 0) the reply data itself,
	 * else the error code and the data as its message.
	 */
	public static String getErrorStringForInvoke(String errorCode, String replyData, boolean isError) {
		if (!isError && (errorCode == null || errorCode.isEmpty() || "0".equals(errorCode))) {
			return adapterResponse2Standard(replyData == null ? errorPropertySet("0", "") : replyData, null);
		}
		return adapterResponse2Standard(errorPropertySet(errorCode, replyData), null);
	}

	private static String errorPropertySet(String errorCode, String errorMessage) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PropertySet ErrorCode=\"" + escape(errorCode)
				+ "\" ErrorMessage=\"" + escape(errorMessage) + "\"></PropertySet>";
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	/**
	 * The HTTP response that carries the message, in the listener's encoding (UTF-8 when none is
	 * set); one char a byte, as DataOutputStream.writeBytes sends it.
	 */
	public static String adapterResponse2Standard(String message, String encoding) {
		Charset charset = encoding == null || encoding.trim().isEmpty() ? StandardCharsets.UTF_8 : Charset.forName(encoding);
		byte[] body = message.getBytes(charset);
		return "HTTP/1.1 200 OK\r\nContent-Type: text/xml; charset=" + charset.name() + "\r\nContent-Length: " + body.length
				+ "\r\nConnection: close\r\n\r\n" + new String(body, StandardCharsets.ISO_8859_1);
	}

	/** Closes the socket of an event once it is answered; a socket already closed is left. */
	public static <N> void closeSocket(Socket client, SiebelLogger logger, EventSourceContext<N> context) throws SiebelPluginException {
		try {
			if (client != null && !client.isClosed()) {
				client.close();
			}
		} catch (IOException e) {
			logger.error(SiebelResourceMsg.ERROR_CLOSING_SOCKET, e.getMessage());
			throw new SiebelPluginException(context, String.valueOf(SiebelResourceMsg.ERROR_CLOSING_SOCKET.getErrorCode()),
					SiebelResourceMsg.ERROR_CLOSING_SOCKET.format(e.getMessage()));
		}
	}
}
