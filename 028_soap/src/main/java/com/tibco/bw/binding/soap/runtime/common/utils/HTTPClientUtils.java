/*
 * Turns a map of incoming HTTP transport headers into XML under a given parent node. It builds
 * three children: a "header" element holding the full header text, a Headers element with one
 * child per requested output header, and a DynamicHeaders element listing the remaining
 * non-standard headers as name/value pairs. setHeaderStringAndGenerateHeadersNode makes two passes
 * over the map, first for the requested names and then for everything else. During both passes it
 * fills one StringBuffer with "name: value" lines. The private helpers build the nodes with the
 * genxdm mutable model and append the text lines.
 */
package com.tibco.bw.binding.soap.runtime.common.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.http.StatusLine;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class HTTPClientUtils {

	/**
	 * Passed as the namespace and prefix arguments of every createElement call, so the built
	 * elements have no namespace.
	 */
	public static final String EMPTY_STRING = "";

	public static final String PARAM_DYNAMIC_ELEMENT_VALUE = "Value";

	public static final String PARAM_DYNAMIC_ELEMENT_NAME = "Name";

	public static final String HEADERS_STRING = "Headers";

	public static final String PARAM_DYNAMIC_ELEMENT_HEADER = "Header";

	/**
	 * Keys that start with this prefix are skipped in the second pass, so they never reach the
	 * header string or DynamicHeaders.
	 */
	public static final String HTTP_SYNTHETIC_PREFIX = "http:";

	public static final String DYNAMIC_HEADERS_STRING = "DynamicHeaders";

	/**
	 * Matched by whole names between ", " and ",", so a name that is only part of one, such as
	 * "type", is not standard.
	 */
	public static final String STANDARD_DEFAULT_HTTP_HEADERS_STRING = "accept, accept-charset, accept-encoding, accept-language, accept-datetime, authorization, cache-control, connection, cookie, content-length, content-md5, content-type, date, expect, from, host, " +
			"if-match, if-modified-since, if-none-match, if-range, if-unmodified-since, max-forwards, pragma, proxy-authorization, range, referer, te, upgrade, user-agent, via, warning, accept-ranges, age, allow, " +
			"cache-control, content-encoding, content-language, content-location, content-disposition, content-range, etag, expires, last-modified, link, location, p3p, proxy-authenticate, refresh, retry-after, server, set-cookie, strict-transport-security, trailer, transfer-encoding, vary, " +
			"www-authenticate, statusline";

	/**
	 * Sets the HTTP headers Data in the output XML.
	 *
	 * @param transportHeaders
	 * @param firstChild
	 * @param outputHeaderNames
	 * @param pcx
	 * @param httpServletRequest
	 */

	public static<N> void setHeaderStringAndGenerateHeadersNode(final Map transportHeaders, final N firstChild,
			String[] outputHeaderNames, final ProcessingContext<N> pcx, final HttpServletRequest httpServletRequest){

		final MutableModel<N> model = pcx.getMutableContext().getModel();
		final NodeFactory<N> factory = model.getFactory(firstChild);
		StatusLine statusLine = null;

		// statusLine is never assigned, so the buffer starts empty, and the CRLF appended next
		// makes the header text begin with a blank line.
		final StringBuffer headers = new StringBuffer(statusLine != null? statusLine.toString(): EMPTY_STRING);
		final String crlf = "\r\n";
		headers.append(crlf);
		final String spaceColon = ": ";
		final N headersData = factory.createElement( EMPTY_STRING, HEADERS_STRING, EMPTY_STRING );
		final Set headersDefined = new HashSet();
		String headerName = null;

		// outputHeaderNames must not be null. It is matched against lowercased keys, so only its
		// lowercase entries can ever match.
		final List<String> definedHeaders = Arrays.asList(outputHeaderNames);
		final Set incomingHeaders = transportHeaders.keySet();

		Iterator itr = incomingHeaders.iterator();
		while(itr.hasNext()){
			final String header = (String)itr.next();
			final String header_lowercase = header.toLowerCase();
			// A matched key goes into headersDefined even when its value isn't a String. Such a
			// header therefore appears neither in Headers nor in the second pass.
			if(definedHeaders.contains(header_lowercase)){
				final Object headerValueObj = transportHeaders.get(header);
				headersDefined.add(header);
				if( headerValueObj instanceof String ){
					final String headerValue = (String)headerValueObj;
					addHeader( pcx, headerValue, headersData, header_lowercase, headers, spaceColon, crlf );
				}
			}
		}

		final Set allHeaders = new HashSet();
		allHeaders.addAll(transportHeaders.keySet());
		// Removes keys by the original spelling recorded above, leaving only the headers that were
		// not requested as output.
		allHeaders.removeAll(headersDefined);

		final N dynamicHeadersData = factory.createElement( EMPTY_STRING, DYNAMIC_HEADERS_STRING, EMPTY_STRING );
		final Object[] additionalHeaders = allHeaders.toArray();
		for(int i=0; i<additionalHeaders.length;i++){
			headerName = (String)additionalHeaders[i];
			//Ignore headers with a synthetic prefix namespace.
			if(!headerName.startsWith(HTTP_SYNTHETIC_PREFIX)){
				final Object headerValueObj = transportHeaders.get(headerName);
				if (headerValueObj != null) {
					if( headerValueObj instanceof String){
						String headerValue = (String)headerValueObj;
						// For Host, the server's local port is appended when ":" plus that port
						// isn't already in the value. For example, "myhost" with local port 8080
						// becomes "myhost:8080". The change reaches only the header string,
						// because host is in the standard list and gets no dynamic node.
						if(headerName.equalsIgnoreCase("Host") && headerValue != null) {
							// if port is lost from host header then add port
							if(!headerValue.contains(":"+httpServletRequest.getLocalPort()))
								headerValue += ":"+httpServletRequest.getLocalPort();
						}
						addHeaderInHeaderString(headers,headerName,headerValue, spaceColon, crlf);
						// Wrapping both sides in ", " and "," matches whole list entries against
						// the name exactly as it arrived. For example, "x-trace-id" is not found
						// and becomes a dynamic header, while "content-type" is found and is left
						// out of DynamicHeaders.
						if((", " + STANDARD_DEFAULT_HTTP_HEADERS_STRING + ",").indexOf(", " + headerName + ",")==-1) {
							addDynamicHeaderNode(dynamicHeadersData, pcx, headerName, (String)headerValueObj);
						}
					}else {
						// Any value that is not a String must be a String[]. Each element becomes
						// its own header line and, for a non-standard name, its own dynamic Header
						// node.
						final String[] headerValues = ( String[] )headerValueObj;
						for(int j=0;j<headerValues.length; j++) {
							addHeaderInHeaderString(headers, headerName, headerValues[j], spaceColon, crlf);
							if((", " + STANDARD_DEFAULT_HTTP_HEADERS_STRING + ",").indexOf(", " + headerName + ",")==-1) {
								addDynamicHeaderNode(dynamicHeadersData, pcx, headerName, headerValues[j]);
							}
						}
					}
				}
			}
		}
		// The three children are appended in this order: the header text, then Headers, then
		// DynamicHeaders, even when the last two are empty.
		addChildElement(pcx,firstChild,"header",headers.toString());
		model.appendChild( firstChild, headersData );
		model.appendChild(firstChild, dynamicHeadersData);
	}

	/**
	 * Adds the Dynamic HTTP headers Data in the output XML.
	 * @param dynamicHeaderData
	 * @param headerName
	 * @param headerValue
	 */
	private static<N> void addDynamicHeaderNode(N dynamicHeaderData, ProcessingContext<N> pcx,
			String headerName, String headerValue){

		final MutableModel<N> model = pcx.getMutableContext().getModel();
		final NodeFactory<N> factory = model.getFactory(dynamicHeaderData);

		// Builds a Header element with Name and Value children that hold text, e.g. Name x-id and
		// Value 42, and appends it under DynamicHeaders.
		final N dynamicHeaderNode = factory.createElement(
				EMPTY_STRING, PARAM_DYNAMIC_ELEMENT_HEADER, EMPTY_STRING );

		final N dynamicNameNode = factory.createElement(
				EMPTY_STRING, PARAM_DYNAMIC_ELEMENT_NAME, EMPTY_STRING );
		final N nameNode = factory.createText(headerName);
		model.appendChild(dynamicNameNode, nameNode);
		model.appendChild(dynamicHeaderNode, dynamicNameNode);

		final N dynamicValueNode = factory.createElement(
				EMPTY_STRING, PARAM_DYNAMIC_ELEMENT_VALUE, EMPTY_STRING );
		final N valueNode = factory.createText(headerValue);
		model.appendChild(dynamicValueNode, valueNode);
		model.appendChild(dynamicHeaderNode, dynamicValueNode);

		model.appendChild(dynamicHeaderData, dynamicHeaderNode);
	}

	/**
	 * Adds the HTTP headers Data in the output XML and in the HTTP header string.
	 *
	 * @param pcx
	 * @param headerValue
	 * @param headersData
	 * @param outputHeaderName
	 * @param headers
	 */
	private static<N> void addHeader(final ProcessingContext<N> pcx
			,final String headerValue, final N headersData, final String outputHeaderName,  final StringBuffer headers, final String spaceColon, final String crlf){

		// A null value adds neither an element nor a header line.
		if(headerValue != null){
			addChildElement(pcx,headersData,outputHeaderName,headerValue);
			addHeaderInHeaderString(headers,outputHeaderName,headerValue, spaceColon, crlf);
		}
	}

	/**
	 * Adds the HTTP headers Data in the output HTTP header string.
	 *
	 * @param headers
	 * @param headerName
	 * @param headerValue
	 */
	private static void addHeaderInHeaderString(final StringBuffer headers, final String headerName, final String headerValue, final String spaceColon, final String crlf){

		// Each call adds one line of the form "name: value" ended by CRLF, for example "accept:
		// text/xml" followed by CR and LF.
		headers.append(headerName);
		headers.append(spaceColon);
		headers.append(headerValue);
		headers.append(crlf);

	}

	/**
	 * Adds the HTTP headers node in the output xml.
	 *
	 * @param parentNode
	 * @param nodeName
	 * @param nodeValue
	 */
	private static<N> void addChildElement(final ProcessingContext<N> pcx,final N parentNode,final String nodeName,final String nodeValue){
		final MutableModel<N> model = pcx.getMutableContext().getModel();
		final NodeFactory<N> factory = model.getFactory(parentNode);

		// The text node is attached to the new element before that element is appended to the
		// parent, so the parent holds the named element and the element holds the text.
		final N nameNode = factory.createElement(EMPTY_STRING,nodeName, EMPTY_STRING);
		final N valueNode = factory.createText(nodeValue);
		model.appendChild(nameNode,valueNode);
		model.appendChild(parentNode,nameNode);
	}
}
