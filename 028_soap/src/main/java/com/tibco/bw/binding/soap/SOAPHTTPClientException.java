/*
 * Runtime exception holding an HTTP response with an error status and the Axis2 message context,
 * and able to render itself as an XML fault node. buildFaultNode starts the path: the fault
 * element with msg and msgCode children is built first. A statusLine element taken from the
 * response is appended next, and then an httpMessage element that lists the response headers and a
 * content element. Every node is created through the node factory and model of the processing
 * context's mutable context.
 */
package com.tibco.bw.binding.soap;

import com.tibco.neo.localized.LocalizedMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis2.context.MessageContext;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.osoa.sca.ServiceRuntimeException;

/**
 * 
 * The base exception thrown for exceptions that occur on the HTTP Client if
 * client error codes are returned by the HTTP server.
 * 
 */
public class SOAPHTTPClientException extends ServiceRuntimeException {
	/**
	 * Local names of the two unqualified child elements that carry the message text and its code
	 * inside the fault element.
	 */
	protected final String MSG_CODE = "msgCode";
	protected final String MSG = "msg";
	private static final long serialVersionUID = 1L;
	protected String code; // Error code
	/**
	 * The response that every fault is built from; its status line and headers are read again each
	 * time buildFaultNode runs.
	 */
	public final HttpResponse methodBase;
	public final MessageContext messageContext;

	public SOAPHTTPClientException(MessageContext messageContext, HttpResponse methodBase) {
		// The exception message is the status line rendered as text, such as HTTP/1.1 404 Not
		// Found.
		super(methodBase.getStatusLine().toString());
		this.messageContext = messageContext;
		this.methodBase = methodBase;
	}

	/**
	 * Builds against the processing context owned by the given context's mutable context, then
	 * casts the result to the caller's node type.
	 */
	public <N> N buildFaultNode(ProcessingContext processingContext, LocalizedMessage locMsg, SOAPHTTPClientException obj) {
		N faultData = null;
		faultData = (N) createErrorMessage(processingContext.getMutableContext().getProcessingContext(), locMsg);
		return faultData;
	}

	/**
	 * creates a fault Node
	 * 
	 * @return N which is fault Node
	 */
	private <N> N createErrorMessage(ProcessingContext<N> processingContext, LocalizedMessage locMsg) {
		N exceptionData = null;
		exceptionData = createErrorMessageElement(processingContext, locMsg);

		return exceptionData;
	}

	/**
	 * creates a fault element
	 * 
	 * @return N which is a fault element at that time
	 */
	private <N> N createErrorMessageElement(ProcessingContext<N> processingContext, LocalizedMessage locMsg) {
		// create the FaultMsg element
		N exceptionData;

		// Each later step appends to the end of the fault element, so the children come out as
		// msg, msgCode, statusLine and then httpMessage.
		exceptionData = createFaultMessageElement(processingContext, locMsg);
		setStatusLine(processingContext, exceptionData, methodBase.getStatusLine());
		// A header name that repeats keeps only its last value, because put replaces the earlier
		// entry; every value stored here is a String.
		Map<String, Object> transportHeadersmap = new HashMap<String, Object>();
		Header[] headers = methodBase.getAllHeaders();
		for(int i=0;i<headers.length;i++){
			transportHeadersmap.put(headers[i].getName(), headers[i].getValue());
		}
		setExceptionMessage(processingContext, exceptionData, transportHeadersmap);
		return exceptionData;
	}

	/**
	 * set status line information which include http version, status code and
	 * the reason phrase
	 * 
	 * @param <N>
	 */
	private <N> void setStatusLine(ProcessingContext<N> pcx, N exceptionData, StatusLine statusLine) {
		NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		N node = null;
		
		// Unqualified element with an empty namespace and prefix, like every child element this
		// class adds.
		node = factory.createElement("", "statusLine", "");

		// For example, a 404 response yields httpVersion HTTP/1.1, statusCode 404 and reasonPhrase
		// Not Found as the three children of statusLine.
		setStatusLineData(pcx, node, "httpVersion", statusLine.getProtocolVersion().toString());
		setStatusLineData(pcx, node, "statusCode", String.valueOf(statusLine.getStatusCode()));
		setStatusLineData(pcx, node, "reasonPhrase", statusLine.getReasonPhrase());

		model.appendChild(exceptionData, node);
	}

	private <N> void setStatusLineData(ProcessingContext<N> pcx, N node, String elementName, String value) {
		// Builds an element holding value as its text, then appends it as the last child of node.
		N name = pcx.getMutableContext().getNodeFactory().createElement("", elementName, "");

		N val = null;

		val = pcx.getMutableContext().getNodeFactory().createText(value);

		pcx.getMutableContext().getModel().appendChild(name, val);
		pcx.getMutableContext().getModel().appendChild(node, name);

	}

	/**
	 * set HTTP headers and the payload
	 * 
	 * @param exceptionData
	 * @param headers
	 */
	private <N, A> void setExceptionMessage(ProcessingContext<N> processingContext, N exceptionData, Map<String, Object> headers) {

		// With a null map nothing is appended; createErrorMessageElement always passes a non-null
		// map.
		if (headers != null) {
			// set headers
			NodeFactory<N> factory = processingContext.getMutableContext().getNodeFactory();
			MutableModel<N> model = processingContext.getMutableContext().getModel();
			N message = null;
				
			String contentType = null;
			message = factory.createElement("", "httpMessage", "");
			N headersNode = null;
			headersNode = factory.createElement("", "headers", "");
			Map<String, Object> headersMap = headers;
	
			Iterator<String> itHeaderNames = headersMap.keySet().iterator();
			while (itHeaderNames.hasNext()) {
	
				String headerName = itHeaderNames.next();
				// Server headers are left out of the fault, matched case-insensitively.
				if (headerName.equalsIgnoreCase("server")) {
					continue;
				}
				Object headerValueObj = headersMap.get(headerName);
				if (headerValueObj instanceof String) {
					N headerN = factory.createElement("", headerName, "");
					N headerV = factory.createText((String) headerValueObj);
	
					// The content-type header is matched case-insensitively, and its value chooses
					// which content element is written below.
					if (headerName.equalsIgnoreCase("content-type")) {
						contentType = (String) headerValueObj;
					}
					model.appendChild(headerN, headerV);
					model.appendChild(headersNode, headerN);
				} else {
					if(headerValueObj instanceof StatusLine){
						continue;
					}else {
						// An array value produces one sibling element per entry, each named after
						// the header.
						String [] headerValues = (String[])headerValueObj;
					
						for(int j=0;j<headerValues.length;j++){
							N headerN = factory.createElement("", headerName, "");
							N headerV = factory.createText(headerValues[j]);
							model.appendChild(headerN, headerV);
							model.appendChild(headersNode, headerN);
						}
					}
				}
			}
			// The headers element is appended before the content element, so it comes first inside
			// httpMessage.
			model.appendChild(message, headersNode);
	
			// set content
			if (contentType != null && contentType.contains("text")) {
				N valueNode = null; 
					
				valueNode = factory.createText(new String(""));
				N nameNode = null;
				nameNode = factory.createElement("", "asciiContent", "");
				model.appendChild(nameNode, valueNode);
				model.appendChild(message, nameNode);
			} else {
				N valueNode = null; 
				A atom = null;
				// The binary branch needs the typed context's atom bridge to produce the canonical
				// base64 lexical form.
				TypedContext<N, A> tc = processingContext.getTypedContext(null);
				AtomBridge<A> atomBridge = tc.getAtomBridge();
				atom = atomBridge.createBase64Binary(new byte[0]);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
				N nameNode = null;
				nameNode = factory.createElement("", "binaryContent", "");
				model.appendChild(nameNode, valueNode);
				model.appendChild(message, nameNode);
			}
			model.appendChild(exceptionData, message);
		}
	}

	/**
	 * Creates the fault element named by {@link #getFaultElementQName()}.
	 * 
	 * @param pcx
	 *            Represents a view of an XDM document or element, a.k.a. an
	 *            instance.
	 * @param locMsg
	 *            the message written into the fault, may be null.
	 * 
	 * @return The fault message node.
	 * 
	 */
	public <N> N createFaultMessageElement(ProcessingContext<N> pcx, LocalizedMessage locMsg) {
		N faultMsgElement;
		N faultMsgDoc;
		// The fault is built as a separate document fragment, and the nested finally blocks close
		// each started element and the document even when writing fails, so the builder stays
		// balanced.
		FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();

		fragBuilder.startDocument(null, null);
		try {
			// The root element takes its namespace and local name from getFaultElementQName, with
			// the prefix ns0.
			fragBuilder.startElement(getFaultElementQName().getNamespaceURI(), getFaultElementQName().getLocalPart(), "ns0");
			try {
				fragBuilder.startElement("", MSG, "");
				try {
					// A null message leaves both msg and msgCode as empty elements.
					if (locMsg != null){
						fragBuilder.text(locMsg.toString());
					}
				} finally {
					fragBuilder.endElement();
				}
				fragBuilder.startElement("", MSG_CODE, "");
				try {
					if (getCode(locMsg) != null){
						fragBuilder.text(getCode(locMsg));
					}
				} finally {
					fragBuilder.endElement();
				}
			} finally {
				fragBuilder.endElement();
			}
		} finally {
			fragBuilder.endDocument();
		}

		// The builder yields a document node, and its first child element is the fault root that
		// gets returned.
		faultMsgDoc = fragBuilder.getNode();

		faultMsgElement = pcx.getModel().getFirstChildElement(faultMsgDoc);

		return faultMsgElement;

	}

	/**
	 * Returns the text before the first colon of the message's string form, so ABC-1: details
	 * gives ABC-1. The text must contain a colon, and a null message gives null.
	 */
	private String getCode(LocalizedMessage locMsg) {
		String scode = null;
		if (locMsg != null)
			scode = locMsg.toString().substring(0, locMsg.toString().indexOf(":"));

		return scode;
	}

	/**
	 * A new QName is created on each call, and createFaultMessageElement calls this twice for the
	 * root element.
	 */
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions", "HttpClientException");

	}

}
