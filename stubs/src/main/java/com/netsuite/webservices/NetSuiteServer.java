// Stand-in for the NetSuite SuiteTalk web services (SOAP) cloud service and its sign-in: a small working replacement on this machine.
package com.netsuite.webservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Answers the SOAP operations of the web services endpoint {@code http://127.0.0.1:PORT/services/NetSuitePort_V}
 * on records kept in memory: getDataCenterUrls (the account's web services domain, this server), addList,
 * updateList, upsertList (by externalId), deleteList, get, getList, getAll (the records of a type), search (a
 * search record's basic criteria, or a saved search's criteria and columns, in pages of the header's pageSize), searchMoreWithId (a page of a search run)
 * and getSavedSearch (the account's saved searches of a search type, by name and internalId). A record is kept by its type (the
 * record's xsi:type, first letter lower-cased, as a RecordRef names it) and internalId, with its fields.
 * Each call but getDataCenterUrls signs in with its header's passport (email, password, account) or token
 * passport (HMAC-SHA256 signature of the consumer's and token's secrets): a wrong one gets the service's
 * "Invalid login attempt." fault. A record that is not there gets a failed status with code
 * RCRD_DSNT_EXIST, as the service answers.
 */
public class NetSuiteServer {

	static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	private final String account;
	private final String email;
	private final String password;
	private final String consumerSecret;
	private final String tokenSecret;
	private final HttpServer server;
	/** Records by "type:internalId": the record's type namespace and name, then its attributes and fields. */
	private final Map<String, Record> records = new ConcurrentHashMap<String, Record>();
	private final AtomicInteger ids = new AtomicInteger(100);
	/** The account's saved searches, by internalId. */
	private final Map<String, SavedSearch> savedSearches = new ConcurrentHashMap<String, SavedSearch>();
	/** The columns of the saved searches run, by searchId. */
	private final Map<String, List<String>> columns = new ConcurrentHashMap<String, List<String>>();
	/** The results of the searches run, by searchId, for the pages that searchMoreWithId asks for. */
	private final Map<String, List<Record>> searches = new ConcurrentHashMap<String, List<Record>>();

	/**
	 * A search saved in the account: its name, its search type (CustomerSearch), its criteria (a basic element of search
	 * fields, as a search record's) and the fields that its rows give.
	 */
	public static class SavedSearch {
		public final String name;
		public final String recordType;
		public final String criteria;
		public final List<String> columns;

		public SavedSearch(String name, String recordType, String criteria, String... columns) {
			this.name = name;
			this.recordType = recordType;
			this.criteria = criteria;
			this.columns = java.util.Arrays.asList(columns);
		}
	}

	/** A record: its xsi:type (namespace and name) and its fields (attributes with '@'), in order. */
	public static class Record {
		public final String namespace;
		public final String typeName;
		public final Map<String, String> fields = new java.util.LinkedHashMap<String, String>();

		Record(String namespace, String typeName) {
			this.namespace = namespace;
			this.typeName = typeName;
		}
	}

	public NetSuiteServer(String account, String email, String password, String consumerSecret, String tokenSecret) throws IOException {
		this.account = account;
		this.email = email;
		this.password = password;
		this.consumerSecret = consumerSecret;
		this.tokenSecret = tokenSecret;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/services/", this::serve);
		server.start();
	}

	/** The endpoint URL of the given version, e.g. NetSuitePort_2019_2. */
	public String endpointURL(String endpointVersion) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/services/" + endpointVersion;
	}

	/** The folder of the web services' schemas (WSDL versions, e.g. v2019_2_0) that come with this replacement. */
	public static String schemaDirectory() throws URISyntaxException {
		URL marker = NetSuiteServer.class.getResource("wsdls/v2019_2_0/schema/platform/v2019_2_0/core.xsd");
		return Paths.get(marker.toURI()).getParent().getParent().getParent().getParent().getParent().toString();
	}

	/** The records, by "type:internalId". */
	public Map<String, Record> records() {
		return records;
	}

	/** The account's saved searches, by internalId. */
	public Map<String, SavedSearch> savedSearches() {
		return savedSearches;
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String answer;
		int status = 200;
		try (InputStream in = exchange.getRequestBody()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document request = factory.newDocumentBuilder().parse(in);
			Element header = child(request.getDocumentElement(), "Header");
			Element operation = firstElement(child(request.getDocumentElement(), "Body"));
			String messages = operation.getNamespaceURI();
			// the core types' namespace of the messages' version, whatever prefix the client gave it
			String core = messages.replace("urn:messages_", "urn:core_");
			StringBuilder body = new StringBuilder();
			if (operation.getLocalName().equals("getDataCenterUrls")) {
				String asked = child(operation, "account") == null ? null : child(operation, "account").getTextContent();
				if (!account.equals(asked)) {
					throw new Fault("soapenv:Server.userException", "Invalid account number: " + asked);
				}
				body.append("<getDataCenterUrlsResponse><platformCore:status isSuccess=\"true\"/><getDataCenterUrlsResult>")
						.append("<platformCore:dataCenterUrls><platformCore:restDomain>http://127.0.0.1:").append(server.getAddress().getPort())
						.append("</platformCore:restDomain><platformCore:webservicesDomain>http://127.0.0.1:").append(server.getAddress().getPort())
						.append("</platformCore:webservicesDomain><platformCore:systemDomain>http://127.0.0.1:").append(server.getAddress().getPort())
						.append("</platformCore:systemDomain></platformCore:dataCenterUrls></getDataCenterUrlsResult></getDataCenterUrlsResponse>");
			} else if (operation.getLocalName().equals("getAll")) {
				signIn(header);
				String type = child(operation, "record").getAttribute("recordType");
				List<Record> found = new ArrayList<Record>();
				for (Map.Entry<String, Record> r : records.entrySet()) {
					if (r.getKey().startsWith(type + ":")) {
						found.add(r.getValue());
					}
				}
				body.append("<getAllResponse><platformCore:getAllResult><platformCore:status isSuccess=\"true\"/><platformCore:totalRecords>")
						.append(found.size()).append("</platformCore:totalRecords>").append(recordList(found))
						.append("</platformCore:getAllResult></getAllResponse>");
			} else if (operation.getLocalName().equals("getSavedSearch")) {
				signIn(header);
				String searchType = child(operation, "record").getAttribute("searchType");
				StringBuilder refs = new StringBuilder();
				int found = 0;
				for (Map.Entry<String, SavedSearch> saved : new java.util.TreeMap<String, SavedSearch>(savedSearches).entrySet()) {
					if (type(saved.getValue().recordType).equals(searchType)) {
						found++;
						refs.append("<platformCore:recordRef internalId=\"").append(saved.getKey()).append("\"><platformCore:name>")
								.append(escape(saved.getValue().name)).append("</platformCore:name></platformCore:recordRef>");
					}
				}
				body.append("<getSavedSearchResponse><platformCore:getSavedSearchResult><platformCore:status isSuccess=\"true\"/><platformCore:totalRecords>")
						.append(found).append("</platformCore:totalRecords><platformCore:recordRefList>").append(refs)
						.append("</platformCore:recordRefList></platformCore:getSavedSearchResult></getSavedSearchResponse>");
			} else if (operation.getLocalName().startsWith("search")) {
				signIn(header);
				String searchId = text(operation, "searchId");
				int pageIndex = searchId == null ? 1 : Integer.parseInt(text(operation, "pageIndex"));
				if (searchId == null) {
					searchId = "WEBSERVICES_" + account + "_" + ids.incrementAndGet();
					Element searchRecord = child(operation, "searchRecord");
					SavedSearch saved = savedSearches.get(searchRecord.getAttribute("savedSearchId"));
					if (saved != null) {
						columns.put(searchId, saved.columns);
						Element criteria = child(searchRecord, "criteria");
						searches.put(searchId, search(saved.recordType, parse(saved.criteria), criteria == null ? null : child(criteria, "basic")));
					} else if (searchRecord.getAttribute("savedSearchId").isEmpty()) {
						searches.put(searchId, search(searchRecord.getAttributeNS(XSI, "type"), child(searchRecord, "basic"), null));
					}
				}
				List<Record> found = searches.get(searchId);
				Element preferences = header == null ? null : child(header, "searchPreferences");
				int pageSize = preferences == null || text(preferences, "pageSize") == null ? 1000 : Integer.parseInt(text(preferences, "pageSize"));
				if (found == null) {
					body.append("<searchResponse>").append(failed("platformCore:searchResult", "INVALID_SEARCH", "The search has expired or is not known."))
							.append("</searchResponse>");
				} else {
					int from = Math.min((pageIndex - 1) * pageSize, found.size());
					body.append("<searchResponse><platformCore:searchResult><platformCore:status isSuccess=\"true\"/><platformCore:totalRecords>")
							.append(found.size()).append("</platformCore:totalRecords><platformCore:pageSize>").append(pageSize)
							.append("</platformCore:pageSize><platformCore:totalPages>").append((found.size() + pageSize - 1) / pageSize)
							.append("</platformCore:totalPages><platformCore:pageIndex>").append(pageIndex)
							.append("</platformCore:pageIndex><platformCore:searchId>").append(searchId).append("</platformCore:searchId>")
							.append(columns.containsKey(searchId) ? searchRowList(found.subList(from, Math.min(from + pageSize, found.size())), columns.get(searchId))
									: recordList(found.subList(from, Math.min(from + pageSize, found.size()))))
							.append("</platformCore:searchResult></searchResponse>");
				}
			} else {
				signIn(header);
				String name = operation.getLocalName();
				boolean list = name.endsWith("List");
				boolean read = name.startsWith("get");
				body.append('<').append(name).append("Response>");
				if (list) {
					body.append('<').append(read ? "readResponseList" : "writeResponseList").append("><platformCore:status isSuccess=\"true\"/>");
				}
				for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n instanceof Element) {
						body.append(read ? get((Element) n) : write(name, (Element) n));
					}
				}
				if (list) {
					body.append("</").append(read ? "readResponseList" : "writeResponseList").append('>');
				}
				body.append("</").append(name).append("Response>");
			}
			answer = "<soapenv:Envelope xmlns:soapenv=\"" + SOAP + "\" xmlns:xsi=\"" + XSI + "\"><soapenv:Body>"
					+ body.toString().replaceFirst(">", " xmlns=\"" + messages + "\" xmlns:platformCore=\"" + core + "\">")
					+ "</soapenv:Body></soapenv:Envelope>";
		} catch (Fault fault) {
			status = 500;
			answer = "<soapenv:Envelope xmlns:soapenv=\"" + SOAP + "\"><soapenv:Body><soapenv:Fault><faultcode>" + fault.code
					+ "</faultcode><faultstring>" + escape(fault.getMessage()) + "</faultstring></soapenv:Fault></soapenv:Body></soapenv:Envelope>";
		} catch (Exception e) {
			status = 500;
			answer = "<soapenv:Envelope xmlns:soapenv=\"" + SOAP + "\"><soapenv:Body><soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>"
					+ escape(String.valueOf(e)) + "</faultstring></soapenv:Fault></soapenv:Body></soapenv:Envelope>";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The passport or the token passport of the header must be this account's. */
	private void signIn(Element header) throws Fault {
		Element passport = header == null ? null : child(header, "passport");
		Element token = header == null ? null : child(header, "tokenPassport");
		boolean ok;
		if (passport != null) {
			ok = account.equals(text(passport, "account")) && email.equals(text(passport, "email"))
					&& password.equals(text(passport, "password"));
		} else if (token != null) {
			String base = text(token, "account") + "&" + text(token, "consumerKey") + "&" + text(token, "token") + "&"
					+ text(token, "nonce") + "&" + text(token, "timestamp");
			ok = account.equals(text(token, "account")) && hmac(base, consumerSecret + "&" + tokenSecret).equals(text(token, "signature"));
		} else {
			ok = false;
		}
		if (!ok) {
			throw new Fault("soapenv:Server.userException", "Invalid login attempt.");
		}
	}

	/** One record written: added, updated (by internalId), upserted (by externalId) or deleted (a RecordRef). */
	private String write(String operation, Element element) {
		String type = element.getAttributeNS(XSI, "type");
		String typeName = type.substring(type.indexOf(':') + 1);
		String refType = operation.startsWith("delete") ? element.getAttribute("type")
				: Character.toLowerCase(typeName.charAt(0)) + typeName.substring(1);
		String internalId = element.getAttribute("internalId");
		String externalId = element.getAttribute("externalId");
		String key = refType + ":" + internalId;
		if (operation.startsWith("upsert")) {
			key = null;
			for (Map.Entry<String, Record> r : records.entrySet()) {
				if (r.getKey().startsWith(refType + ":") && !externalId.isEmpty() && externalId.equals(r.getValue().fields.get("@externalId"))) {
					key = r.getKey();
				}
			}
			if (externalId.isEmpty()) {
				return failed("writeResponse", "USER_ERROR", "Please enter value(s) for: External ID");
			}
		}
		if (operation.startsWith("add") || (operation.startsWith("upsert") && key == null)) {
			internalId = String.valueOf(ids.incrementAndGet());
			key = refType + ":" + internalId;
			Record record = new Record(element.lookupNamespaceURI(type.contains(":") ? type.substring(0, type.indexOf(':')) : null), typeName);
			records.put(key, record);
		} else if (!records.containsKey(key)) {
			return failed("writeResponse", "RCRD_DSNT_EXIST", "That record does not exist.");
		}
		if (operation.startsWith("delete")) {
			records.remove(key);
		} else {
			Record record = records.get(key);
			record.fields.put("@internalId", key.substring(key.indexOf(':') + 1));
			if (!externalId.isEmpty()) {
				record.fields.put("@externalId", externalId);
			}
			for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					record.fields.put(n.getLocalName(), n.getTextContent());
				}
			}
		}
		return "<writeResponse><platformCore:status isSuccess=\"true\"/><baseRef internalId=\"" + key.substring(key.indexOf(':') + 1)
				+ "\" type=\"" + refType + "\" xsi:type=\"platformCore:RecordRef\"/></writeResponse>";
	}

	/** One record read, by its RecordRef. */
	private String get(Element ref) {
		Record record = records.get(ref.getAttribute("type") + ":" + ref.getAttribute("internalId"));
		if (record == null) {
			return failed("readResponse", "RCRD_DSNT_EXIST", "That record does not exist.");
		}
		return "<readResponse><platformCore:status isSuccess=\"true\"/>" + record("record", record) + "</readResponse>";
	}

	/**
	 * The records of a search's type (CustomerSearch: customer) whose fields meet each field of the basic criteria
	 * given: a string field's searchValue by its operator (is, isNot, contains, doesNotContain, startsWith, empty,
	 * notEmpty).
	 */
	private List<Record> search(String searchType, Element... criteria) {
		String type = type(searchType);
		List<Record> found = new ArrayList<Record>();
		for (Map.Entry<String, Record> r : new java.util.TreeMap<String, Record>(records).entrySet()) {
			boolean match = r.getKey().startsWith(type + ":");
			for (Element basic : criteria) {
				for (Node n = basic == null ? null : basic.getFirstChild(); n != null && match; n = n.getNextSibling()) {
					if (n instanceof Element) {
						String value = r.getValue().fields.getOrDefault(n.getLocalName(), "").toLowerCase();
						String wanted = String.valueOf(text((Element) n, "searchValue")).toLowerCase();
						switch (((Element) n).getAttribute("operator")) {
						case "is": match = value.equals(wanted); break;
						case "isNot": match = !value.equals(wanted); break;
						case "startsWith": match = value.startsWith(wanted); break;
						case "doesNotContain": match = !value.contains(wanted); break;
						case "empty": match = value.isEmpty(); break;
						case "notEmpty": match = !value.isEmpty(); break;
						default: match = value.contains(wanted);
						}
					}
				}
			}
			if (match) {
				found.add(r.getValue());
			}
		}
		return found;
	}

	/** The record type that a search type is of (CustomerSearch, listRel:CustomerSearch: customer). */
	private static String type(String searchType) {
		String type = searchType.substring(searchType.indexOf(':') + 1, searchType.lastIndexOf("Search"));
		return Character.toLowerCase(type.charAt(0)) + type.substring(1);
	}

	/** The rows of a saved search: the columns' values of each record found, under its basic columns. */
	private static String searchRowList(List<Record> found, List<String> columns) {
		StringBuilder out = new StringBuilder("<platformCore:searchRowList>");
		for (Record record : found) {
			out.append("<platformCore:searchRow xmlns:r=\"").append(record.namespace).append("\" xsi:type=\"r:").append(record.typeName)
					.append("SearchRow\"><r:basic>");
			for (String column : columns) {
				String value = record.fields.get(column);
				if (value != null) {
					out.append("<r:").append(column).append("><platformCore:searchValue>").append(escape(value))
							.append("</platformCore:searchValue></r:").append(column).append('>');
				}
			}
			out.append("</r:basic></platformCore:searchRow>");
		}
		return out.append("</platformCore:searchRowList>").toString();
	}

	private static Element parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(xml)))
				.getDocumentElement();
	}

	/** The records found, as a platformCore:recordList. */
	private static String recordList(List<Record> found) {
		StringBuilder out = new StringBuilder("<platformCore:recordList>");
		for (Record record : found) {
			out.append(record("platformCore:record", record));
		}
		return out.append("</platformCore:recordList>").toString();
	}

	/** A record as the element named, of its xsi:type, with its attributes and fields. */
	private static String record(String element, Record record) {
		StringBuilder out = new StringBuilder("<").append(element).append(" xmlns:r=\"")
				.append(record.namespace).append("\" xsi:type=\"r:").append(record.typeName).append('"');
		for (Map.Entry<String, String> field : record.fields.entrySet()) {
			if (field.getKey().startsWith("@")) {
				out.append(' ').append(field.getKey().substring(1)).append("=\"").append(escape(field.getValue())).append('"');
			}
		}
		out.append('>');
		for (Map.Entry<String, String> field : record.fields.entrySet()) {
			if (!field.getKey().startsWith("@")) {
				out.append("<r:").append(field.getKey()).append('>').append(escape(field.getValue())).append("</r:").append(field.getKey()).append('>');
			}
		}
		return out.append("</").append(element).append('>').toString();
	}

	private static String failed(String response, String code, String message) {
		return "<" + response + "><platformCore:status isSuccess=\"false\"><platformCore:statusDetail type=\"ERROR\"><platformCore:code>" + code
				+ "</platformCore:code><platformCore:message>" + message + "</platformCore:message></platformCore:statusDetail></platformCore:status></"
				+ response + ">";
	}

	private static String hmac(String base, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Element child(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String text(Element parent, String localName) {
		Element child = child(parent, localName);
		return child == null ? null : child.getTextContent().trim();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private static class Fault extends Exception {
		final String code;

		Fault(String code, String message) {
			super(message);
			this.code = code;
		}
	}
}
