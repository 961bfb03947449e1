/*
 * Wraps an XML data node, read and written through a genxdm processing context, as an HTTP
 * response whose headers, charset and body live either in a raw header string or in element
 * children. The constructors pick the mode once: if a "Header" child holds text, headers come from
 * that string, parsed lazily on first use into a map keyed by lowercased name; otherwise they come
 * from the "Headers" element tree. The header, charset and content-type accessors branch on that
 * flag, while the body setters always append new child elements to the data node.
 */
package com.tibco.bw.palette.http.runtime.transport.server;

import com.tibco.bw.palette.http.runtime.helper.HTTPMessageDataHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HTTPResponseMessageImpl<N> implements HTTPResponseMessage<N> {

	/**
	 * Root node of the response; every getter reads its children and every setter appends to it.
	 */
	N data;

	ProcessingContext<N> pcx;

	/**
	 * Logger
	 */
	private Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Fixed by initHeadersMap at construction; parsedHeaders is created only when this is true, so
	 * every map access sits behind this flag.
	 */
	boolean useHeaderString;

	// values are either a String or a String[] for repeated headers
	private Map parsedHeaders;
	/**
	 * Set once the header string has been parsed, so later calls reuse parsedHeaders and
	 * statusLine instead of tokenizing again.
	 */
	private boolean parseHeadersDone;
	private String statusLine;
	/**
	 * In string mode this holds the charset parsed from Content-Type or given to setCharset; it
	 * stays null until one of these happens.
	 */
	private String charsetFromHeader;

	public HTTPResponseMessageImpl(N data) {
		this.data = data;

		initHeadersMap();
	}

	public HTTPResponseMessageImpl(N data, ProcessingContext<N> pcx) {
		this.data = data;
		this.pcx = pcx;

		initHeadersMap();
	}

	private void setElement(String elementName, String elementValue) {
		setElement(data, elementName, elementValue);
	}

	/**
	 * Adds the value as a text node under an existing child of that name; if the data node is null
	 * or has no such child, nothing is written.
	 */
	private void setCharSetElement(String elementName, String elementValue) {
		Model<N> model = pcx.getModel();
		N node = null;
		if (data != null) {
			node = model.getFirstChildElementByName(data, null, elementName);
		}
		if (node != null) {
			MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
			mutableModel.appendChild(node, mutableModel.getFactory(node).createText(elementValue));
		}

	}

	/**
	 * Always creates a new element with no namespace, so setting the same name twice leaves two
	 * siblings, which getHeaderValue then reports as a String[].
	 */
	private void setElement(N dataNode, String elementName, String elementValue) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(data);
		N nowNode = factory.createElement("", elementName, "");
		N nowValueNode = factory.createText(elementValue);
		model.appendChild(nowNode, nowValueNode);
		model.appendChild(dataNode, nowNode);

	}

	/**
	 * Yields null in tree mode; in string mode the names are the lowercased keys of the parsed
	 * map.
	 */
	public Iterator getHeaderNames() throws IOException {
		Iterator itHeaderNames = null;

		if (this.useHeaderString) {
			parseHeaderString();
			itHeaderNames = this.parsedHeaders.keySet().iterator();
		}

		return itHeaderNames;
	}

	public Object getHeaderValue(String header) throws IOException {
		Object headerValue = null;

		if (!this.useHeaderString) {

			// use the mode tree to get the header
			Iterable<N> headersNode = pcx.getModel().getChildElementsByName(data, null, "Headers");
			// Each Headers element is scanned in order: one holding the header overwrites the
			// result, one lacking it keeps the earlier result, so the last matching Headers
			// element wins.
			Iterator<N> iter = headersNode.iterator();
			while (iter.hasNext()) {
				N child = iter.next();
				Iterator<N> iter2 = pcx.getModel().getChildElementsByName(child, null, header).iterator();
				List<String> list = new ArrayList<String>();
				String value = null;
				while (iter2.hasNext()) {
					// if the loop runs more than 1 time, it means that there
					// are multiple values for the header.
					// Need to return a string array in this case
					N param = iter2.next();
					value = pcx.getModel().getStringValue(param);
					list.add(value);
				}
				// One match gives a plain String, several give a String[] in document order, and
				// none leaves headerValue unchanged.
				if (list.size() == 1) {
					headerValue = value;
				}
				if (list.size() > 1) {
					headerValue = list.toArray(new String[list.size()]);
				}

			}

			return headerValue;
		} else {
			// use the header string. No need to consider different cases
			// where a header can show multiple times. This case has been
			// handled when we parsed the header String.
			parseHeaderString();
			// Keys were lowercased during parsing, so only a lowercase name finds a match here.
			headerValue = parsedHeaders.get(header);
		}

		return headerValue;
	}

	public void setHeaderValue(String header, String headerValue) throws IOException {

		if (!this.useHeaderString) {
			// use the mode tree to store the info
			N headersNode = HTTPMessageDataHelper.getChildElement("Headers", this.data, this.pcx);

			// The Headers element is created on first use; the header element is then appended,
			// and earlier values of the same header stay in place.
			if (headersNode == null) {
				MutableModel<N> model = pcx.getMutableContext().getModel();
				NodeFactory<N> factory = model.getFactory(data);
				headersNode = factory.createElement("", "Headers", "");
				model.appendChild(data, headersNode);

			}
			setElement(headersNode, header, headerValue);
		} else {
			// use the header string. No need to consider different cases
			// where a header can show multiple times. This case has been
			// handled when we parsed the header String.
			parseHeaderString();
			// Only the parsed map changes, not the Header text; replacing a header that occurred
			// more than once throws, because setHeader refuses an existing String[].
			setHeader(parsedHeaders, header.toLowerCase(), headerValue);

		}

	}

	public String getHeader() {
		return HTTPMessageDataHelper.getChildElementStringValue("Header", data, pcx);
	}

	public void setHeader(String headers) {
		setElement("Header", headers);
	}

	public N getDynamicHeaders() {
		return HTTPMessageDataHelper.getChildElement("DynamicHeaders", data, pcx);
	}

	public boolean isUsingAsciiContent() {
		String content = getAsciiContent();
		if (content != null && content.length() > 0) {
			return true;
		}
		return false;
	}

	public String getAsciiContent() {
		return HTTPMessageDataHelper.getChildElementStringValue("asciiContent", data, pcx);
	}

	public void setAsciiContent(String content) {
		setElement("asciiContent", content.toString());
	}

	public byte[] getByteContent() {
		byte[] byteContent = null;
		try {
			// Returns null when the binaryContent value cannot be cast to binary; that failure is
			// logged only at debug level.
			byteContent = HTTPMessageDataHelper.getChildElementBinaryValue("binaryContent", data, pcx);
		} catch (AtomCastException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Error occured while geting binary content", e);
			}
		}
		return byteContent;
	}

	public void setByteContent(byte[] content) {
		// Stored as Base64 text inside a binaryContent element.
		setElement("binaryContent", Base64.getEncoder().encodeToString(content));
	}

	public String getCharset() throws IOException {
		String charset = null;

		if (!this.useHeaderString) {
			charset = HTTPMessageDataHelper.getChildElementStringValue("charset", data, pcx);
		} else {
			charset = getCharsetFromHeader();
		}
		return charset;
	}

	private String getCharsetFromHeader() throws IOException {
		// Cached after the first successful parse; a missing Content-Type leaves the cache null,
		// so later calls try again.
		if (this.charsetFromHeader == null) {
			String contentType = this.getContentType();
			if (contentType != null) {
				this.charsetFromHeader = parseCharacterEncoding(contentType);
			}
		}
		final String charset = this.charsetFromHeader;
		return charset;
	}

	/**
	 * Matches "charset=" case-sensitively. Example: "text/html; charset=\"UTF-8\"; q=1" leaves
	 * "\"UTF-8\"; q=1" after the prefix, "\"UTF-8\"" after cutting at ';', and "UTF-8" after
	 * unquoting; with no such parameter the result is null.
	 */
	public static String parseCharacterEncoding(final String contentType) {
		if (contentType == null) {
			return null;
		}
		final int start = contentType.indexOf("charset=");
		if (start < 0) {
			return null;
		}
		String encoding = contentType.substring(start + 8);
		final int end = encoding.indexOf(';');
		if (end >= 0) {
			encoding = encoding.substring(0, end);
		}
		encoding = encoding.trim();
		// Quotes are removed only when something lies between them; a bare pair or a lone quote
		// character is returned as is.
		if (encoding.length() > 2 && encoding.startsWith("\"") && encoding.endsWith("\"")) {
			encoding = encoding.substring(1, encoding.length() - 1);
		}
		return encoding.trim();
	}

	public String getContentType() throws IOException {
		String contentType = null;

		if (!useHeaderString) {
			// Reads Content-Type only under the first Headers element.
			N headers = pcx.getModel().getFirstChildElementByName(data, null, "Headers");
			contentType = HTTPMessageDataHelper.getChildElementStringValue("Content-Type", headers, pcx);
		} else {
			contentType = getContentTypeFromHeader();
			// String mode never returns null: a missing header becomes "", and when a known
			// charset is absent from the value ";charset=" plus that charset is appended, so ""
			// with UTF-8 gives ";charset=UTF-8".
			if (contentType == null)
				contentType = "";

			if (charsetFromHeader != null && parseCharacterEncoding(contentType) == null) {
				contentType += (";charset=" + charsetFromHeader);
			}
		}

		return contentType;
	}

	private String getContentTypeFromHeader() throws IOException {
		parseHeaderString();
		// The value keeps the text after the colon unchanged, leading space included, so
		// "Content-Type: text/plain" yields " text/plain".
		String contentType = (String) parsedHeaders.get("content-type");

		return contentType;
	}

	public void setCharset(String charset) {
		if (!useHeaderString) {
			// Tree mode writes only into an existing charset element; string mode just records the
			// charset for getCharset and getContentType.
			setCharSetElement("charset", charset);
		} else {
			charsetFromHeader = charset;
		}

	}

	/**
	 * Null until some other call has parsed the header string; this getter does not parse.
	 */
	public String getStatusLine() {
		return statusLine;
	}

	private void initHeadersMap() {
		// Non-null Header text selects string mode.
		this.useHeaderString = this.getHeader() != null;

		if (this.useHeaderString) {
			this.parsedHeaders = new HashMap();
			this.statusLine = null;
			this.parseHeadersDone = false;
		}
	}

	private void parseHeaderString() throws IOException {
		if (!this.parseHeadersDone) {
			String headerString = this.getHeader();
			this.statusLine = getHeadersFromHeaderString(this.parsedHeaders, headerString);
			this.parseHeadersDone = true;
		}
	}

	/**
	 * Splits on CR and LF and drops empty lines, because the tokenizer merges adjacent delimiters.
	 * The first line is the status line; each later line needs a colon after at least one
	 * character, or IOException is thrown. Example: "HTTP/1.1 200 OK\r\nA: 1\r\nA: 2" returns the
	 * status line and maps "a" to {" 1", " 2"}.
	 */
	private static String getHeadersFromHeaderString(Map fieldMap, String headText) throws IOException {
		String status = null;

		StringTokenizer stoken = new StringTokenizer(headText, "\r\n", false);
		boolean isStatusLine = true;
		while (stoken.hasMoreTokens()) {
			String line = stoken.nextToken();
			if (line == null) {
				continue;
			}

			if (isStatusLine) {
				status = line;
				isStatusLine = false;
			} else {
				int collonIdx = line.indexOf(":");

				if (collonIdx <= 0) {
					throw new IOException("The Header field is not well formed");
				}

				String headerName = line.substring(0, collonIdx).toLowerCase();
				String headerValue = line.substring(collonIdx + 1);

				addHeader(fieldMap, headerName, headerValue);
			}
		}

		return status;
	}

	private static void setHeader(Map headersMap, String headerName, String headerValue) {
		Object existing = headersMap.get(headerName);

		// An absent key or a single value is overwritten; a repeated header held as String[]
		// cannot be replaced.
		if (existing != null && !(existing instanceof String)) {
			throw new RuntimeException("Not supported");
		}

		headersMap.put(headerName, headerValue);
	}

	@Override
	public N getPayload() {
		return data;
	}

	/**
	 * The first value is stored as a String, the second turns it into a two-element String[], and
	 * each later one is copied into an array one slot longer, keeping arrival order.
	 */
	private static void addHeader(Map headersMap, String headerName, String headerValue) {
		Object existing = headersMap.get(headerName);
		if (existing != null) {
			if (!(existing instanceof String)) {
				String[] headers = null;
				headers = (String[]) existing;
				String[] newHeaders = new String[headers.length + 1];
				for (int i = 0; i < headers.length; i++) {
					newHeaders[i] = headers[i];
				}
				newHeaders[headers.length] = headerValue;
				headersMap.put(headerName, newHeaders);
			} else {
				String[] headers = new String[2];
				headers[0] = (String) existing;
				headers[1] = headerValue;
				headersMap.put(headerName, headers);
			}
		} else {
			headersMap.put(headerName, headerValue);
		}
	}

	@Override
	public ProcessingContext getProcessingContext() {
		return pcx;
	}

}
