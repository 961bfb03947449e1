// Stand-in for a JD Edwards enterprise server's XML interop port: a loopback socket server that
// answers each jdeRequest document (callmethod) from the in-memory server of the connector
// stand-in: the user signs on with Connector's users, each callMethod runs the business function
// of that name on its params (an idref param takes the value of the param with that id), and the
// transaction's values are committed at its endTransaction commit. A list request (type list) makes a list of a
// table's rows that meet its selection (CreateList), gives a range of a list's rows (GetGroup) or drops the list (DeleteList).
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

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
		if ("list".equals(root.getAttribute("type"))) {
			try {
				return list((Element) root.getElementsByTagName("ACTION").item(0), "<jdeResponse type='list' user='"
						+ escape(root.getAttribute("user")) + "' session='" + access + "'>");
			} finally {
				connector.logoff(access);
			}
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

	/** The lists that CreateList made, by handle: the table's name, then the rows that met the selection. */
	private static final Map<String, Object[]> LISTS = new ConcurrentHashMap<String, Object[]>();
	private static final AtomicInteger HANDLES = new AtomicInteger();

	@SuppressWarnings("unchecked")
	private static String list(Element action, String head) {
		String type = action.getAttribute("TYPE");
		if (type.equals("CreateList")) {
			String table = value(action, action.getElementsByTagName("TABLE_NAME").getLength() > 0 ? "TABLE_NAME" : "TC_NAME");
			List<Map<String, String>> rows = Connector.getInstance().getTableRows(table);
			if (rows == null) {
				return head + "<returnCode code='3'>Table " + escape(table) + " does not exist</returnCode></jdeResponse>";
			}
			List<Map<String, String>> selected = new ArrayList<Map<String, String>>();
			for (Map<String, String> row : rows) {
				if (meets(row, action.getElementsByTagName("CLAUSE"))) {
					selected.add(row);
				}
			}
			String handle = String.valueOf(HANDLES.incrementAndGet());
			LISTS.put(handle, new Object[] { table, selected });
			return head + "<returnCode code='0'/><ACTION TYPE='CreateList'><HANDLE VALUE='" + handle + "'>" + handle + "</HANDLE><SIZE>"
					+ selected.size() + "</SIZE></ACTION></jdeResponse>";
		}
		String handle = value(action, "HANDLE");
		Object[] list = handle == null ? null : LISTS.get(handle);
		if (list == null) {
			return head + "<returnCode code='4'>List " + escape(handle) + " does not exist</returnCode></jdeResponse>";
		}
		if (type.equals("DeleteList")) {
			LISTS.remove(handle);
			return head + "<returnCode code='0'/><ACTION TYPE='DeleteList'><HANDLE VALUE='" + handle + "'>" + handle
					+ "</HANDLE><STATUS>Deleted</STATUS></ACTION></jdeResponse>";
		}
		List<Map<String, String>> rows = (List<Map<String, String>>) list[1];
		String from = value(action, "FROM"), to = value(action, "TO");
		StringBuilder out = new StringBuilder(head).append("<returnCode code='0'/><ACTION TYPE='GetGroup'><HANDLE VALUE='")
				.append(escape(handle)).append("'/>");
		for (int i = from == null ? 1 : Integer.parseInt(from); i <= Math.min(rows.size(), to == null ? rows.size() : Integer.parseInt(to)); i++) {
			// a row is an element of its table's name, each column one of its alias's name; both names are its attributes too
			out.append('<').append((String) list[0]).append(" NAME='").append(escape((String) list[0])).append("'>");
			for (Map.Entry<String, String> column : rows.get(i - 1).entrySet()) {
				out.append('<').append(column.getKey()).append(" ALIAS='").append(escape(column.getKey())).append("'>").append(escape(column.getValue()))
						.append("</").append(column.getKey()).append('>');
			}
			out.append("</").append((String) list[0]).append('>');
		}
		return out.append("</ACTION></jdeResponse>").toString();
	}

	/** The VALUE of the first element of that name under the parent, or null. */
	private static String value(Element parent, String name) {
		NodeList list = parent.getElementsByTagName(name);
		return list.getLength() == 0 ? null : ((Element) list.item(0)).getAttribute("VALUE").trim();
	}

	/** Whether the row meets the clauses in turn: its column's (by alias, else by name) value against the literal by the operator, an OR clause or the others. */
	private static boolean meets(Map<String, String> row, NodeList clauses) {
		boolean meets = true;
		for (int i = 0; i < clauses.getLength(); i++) {
			Element clause = (Element) clauses.item(i);
			Element named = (Element) clause.getElementsByTagName("COLUMN").item(0);
			String column = named.getAttribute("ALIAS").isBlank() ? named.getAttribute("NAME") : named.getAttribute("ALIAS").trim();
			String operator = ((Element) clause.getElementsByTagName("OPERATOR").item(0)).getAttribute("TYPE");
			int c = String.valueOf(row.get(column)).compareTo(String.valueOf(value(clause, "LITERAL")));
			boolean holds = operator.equals("EQ") ? c == 0 : operator.equals("NE") ? c != 0 : operator.equals("LT") ? c < 0
					: operator.equals("GT") ? c > 0 : operator.equals("LE") ? c <= 0 : operator.equals("GE") && c >= 0;
			meets = "OR".equalsIgnoreCase(clause.getAttribute("TYPE").trim()) ? meets || holds : meets && holds;
		}
		return meets;
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;");
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}
