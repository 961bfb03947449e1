/*
 * Turns an HTTP error response into an exception whose message is the response's status line. It
 * can also render that response as an XML fault element for a caller-supplied node model.
 * buildFaultNode drives the build: createFaultMessageElement makes the root element named by
 * getFaultElementQName, with msg and msgCode children taken from a LocalizedMessage. setStatusLine
 * then appends a statusLine element, and setExceptionMessage appends an httpMessage element
 * holding the response headers and a content element that is built without reading the response
 * body. The children therefore come in the order msg, msgCode, statusLine, httpMessage, and every
 * status and header value is read from the HttpResponse held in methodBase each time a fault node
 * is built.
 */
package com.tibco.bw.binding.soap;

import com.tibco.neo.localized.LocalizedMessage;

import java.util.Arrays;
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

public class SOAPHTTPServerException extends ServiceRuntimeException{
	
	protected final String MSG_CODE = "msgCode";
	protected final String MSG = "msg";
    
	private static final long serialVersionUID = 1L;
	protected String code;
		
	/**
	 * The same response object passed to the constructor; createErrorMessageElement reads its
	 * status line and headers when a fault node is built.
	 */
	public final HttpResponse methodBase;
	public final MessageContext messageContext;
	
	/**
	 * httpResponse must be non-null and carry a status line, because super reads it before
	 * anything else; with HttpClient's plain status line the exception text looks like HTTP/1.1
	 * 500 Internal Server Error.
	 */
	public SOAPHTTPServerException(final MessageContext cx,final HttpResponse httpResponse) {
		super(httpResponse.getStatusLine().toString());
		this.messageContext = cx;
		this.methodBase = httpResponse;
	}
	
	@SuppressWarnings("unchecked")
	public  <N> N buildFaultNode(final ProcessingContext pcx, final LocalizedMessage locMsg,final SOAPHTTPServerException obj) {		
		// The raw pcx is narrowed through its mutable context back to a ProcessingContext, and the
		// element built there is cast unchecked to the caller's N, so N must match that context's
		// node type.
		N faultData = (N) createErrorMessage(pcx.getMutableContext().getProcessingContext(),locMsg);
		return faultData;	    	
	}
	
	private <N> N createErrorMessage(ProcessingContext<N> processingContext, LocalizedMessage locMsg) {
		
		final N exceptionData = createErrorMessageElement(processingContext, locMsg);
		return exceptionData;
	}
	
	
	private <N> N createErrorMessageElement(ProcessingContext<N> processingContext, LocalizedMessage locMsg) {
		
		final N exceptionData = createFaultMessageElement(processingContext,locMsg);
		
		// Appended after msg and msgCode, which createFaultMessageElement has already added to the
		// root.
		setStatusLine(processingContext,exceptionData,methodBase.getStatusLine());
				
		// A header name repeated in the response keeps all its values as a String[], in response
		// order. HashMap order also means header elements need not follow response order.
		Map<String,Object> transportHeadersmap = new HashMap<String,Object>();
		Header[] headers = this.methodBase.getAllHeaders();
		
		for(int i=0; i < headers.length; i++)
		{
			String headerName = headers[i].getName();
			Object previous = transportHeadersmap.get(headerName);
			if (previous == null) {
				transportHeadersmap.put(headerName, headers[i].getValue());
			} else if (previous instanceof String) {
				// Example: Set-Cookie headers a, b, c in that order store "a", then {"a","b"},
				// then a copy of length three, {"a","b","c"}.
				transportHeadersmap.put(headerName, new String[] {(String) previous, headers[i].getValue()});
			} else {
				String[] previousValues = (String[]) previous;
				String[] values = Arrays.copyOf(previousValues, previousValues.length + 1);
				values[previousValues.length] = headers[i].getValue();
				transportHeadersmap.put(headerName, values);
			}
		}
		
		// The map built here holds String or String[] values, so the StatusLine branch
		// below is not reached from this path.
		setExceptionMessage(processingContext,exceptionData,transportHeadersmap);
		return exceptionData;
	}
	
    private static <N> void setStatusLine(ProcessingContext<N> pcx, N exceptionData,StatusLine statusLine) {
    	
        NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
        MutableModel<N> model = pcx.getMutableContext().getModel();

        //Create statusLine Node
        final N node = factory.createElement("", "statusLine", "");

        // Create status line children
        setStatusLineData(pcx, node, "httpVersion", statusLine.getProtocolVersion().toString());
        setStatusLineData(pcx, node, "statusCode", String.valueOf(statusLine.getStatusCode()));
        setStatusLineData(pcx, node, "reasonPhrase", statusLine.getReasonPhrase());
        model.appendChild(exceptionData, node);

    }
    
    private static <N> void setStatusLineData(ProcessingContext<N> pcx, N node, String elementName, String value) {
        final N name = pcx.getMutableContext().getNodeFactory().createElement("", elementName, "");
        final N val = pcx.getMutableContext().getNodeFactory().createText(value);
        //append value to the elementName
        pcx.getMutableContext().getModel().appendChild(name, val);
        pcx.getMutableContext().getModel().appendChild(node, name);
    }
	
	
    /**
     * A null map appends nothing. Otherwise this builds httpMessage with a headers child holding
     * one element per header value, named exactly as the header, followed by one content element.
     * Headers named Server, in any letter case, are dropped.
     */
    private static <N,A> void setExceptionMessage(final ProcessingContext<N> processingContext, final N exceptionData,Map<String,Object> headers) {
    	    	
    	if(headers != null)
    	{    	
        final NodeFactory<N> factory = processingContext.getMutableContext().getNodeFactory();
        final MutableModel<N> model = processingContext.getMutableContext().getModel();

        final N message = factory.createElement("", "httpMessage", "");
        final N headersNode = factory.createElement("", "headers", "");
        
        String contentType = null;        
        
        
        Iterator<String> itHeaderNames = headers.keySet().iterator();        
        
        while(itHeaderNames.hasNext())
        {
        	String headerName =  itHeaderNames.next();
        	
        	if(headerName.equalsIgnoreCase("server"))
        	{
        		continue;
        	}
        		
        	Object headerValueObj =  headers.get(headerName);
        	
        	if(headerValueObj instanceof String)
        	{
        		N headerN = factory.createElement("", headerName, "");
        		N headerV = factory.createText((String)headerValueObj);
        		
        		// contentType is recorded only when the header came once; a repeated Content-Type
        		// is stored as String[], leaves contentType null and so selects the binaryContent
        		// branch below.
        		if(headerName.equalsIgnoreCase("content-type"))
        		{
        			contentType = (String)headerValueObj;
        		}
        		
        		model.appendChild(headerN, headerV);
                model.appendChild(headersNode, headerN);      		
        	}        	
    		else if(headerValueObj instanceof StatusLine)
	        {	
	        	continue;	 
	        }    
    		else
    		{    			
    			// Each value of a repeated header gets its own sibling element with the same name,
    			// in the order the values were stored.
    			String[] headerValues =  (String[])headerValueObj;
    			
    			for(int j =0;j < headerValues.length; j++)
    			{
    				N headerN = factory.createElement("", headerName, "");
    	    		N headerV = factory.createText(headerValues[j]);
    	    		
    	    		model.appendChild(headerN, headerV);
                    model.appendChild(headersNode, headerN);    				
    			}    			
    		}        	      	
        }            
        model.appendChild(message, headersNode);
        
        //set the body of the message
        if(contentType != null && contentType.contains("text"))
		{
        	N valueNode = factory.createText(new String(""));
        	N nameNode = factory.createElement("", "asciiContent", "");
        	model.appendChild(nameNode, valueNode);
            model.appendChild(message, nameNode);
		}
        else
        {
        	N valueNode = null;         	
        	A atom = null;        	
        	
        	final TypedContext<N, A> tc = processingContext.getTypedContext(null);
        	final AtomBridge<A> atomBridge = tc.getAtomBridge();
        	
        	byte[] bytes = new byte[0];        	
        	
        	// The empty byte array is wrapped as a base64Binary atom, and the atom's canonical
        	// lexical form becomes the element text.
        	atom = atomBridge.createBase64Binary(bytes);
        	valueNode = factory.createText(atomBridge.getC14NForm(atom));
        	
        	N nameNode = factory.createElement("", "binaryContent", "");
        	model.appendChild(nameNode, valueNode);
            model.appendChild(message, nameNode);	
        }      
    	
    	model.appendChild(exceptionData, message);
    	}
    }
    

	
	/**
	 * Builds a fresh document and returns its single top-level element rather than the document
	 * node. The root uses the namespace from getFaultElementQName with prefix ns0, while msg and
	 * msgCode have no namespace. msg holds the full message text and msgCode the part before the
	 * first colon; both stay empty when locMsg is null.
	 */
	public <N> N createFaultMessageElement(final ProcessingContext<N> pcx, final LocalizedMessage locMsg) { 
		/** Start */
        final FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();
        fragBuilder.startDocument(null, null);
        // Each start is paired with an end in a finally block, so the builder's nesting is closed
        // even if text() or getCode throws; the exception then propagates and getNode is never
        // reached.
        try {
        		/** Start */
                fragBuilder.startElement (getFaultElementQName().getNamespaceURI(), getFaultElementQName().getLocalPart(), "ns0");
                try {
                    /** Start */
                    fragBuilder.startElement ("", MSG, "");
                    try {
                        /** Text Value */
                        if (locMsg != null)
                            fragBuilder.text(locMsg.toString ());
                    }
                    finally {
                        /** End */
                        fragBuilder.endElement();
                    }
                    /** Start */
                    fragBuilder.startElement ("", MSG_CODE, "");
                    try {
                        /** Text Value */
                        if (getCode(locMsg) != null) 
                            fragBuilder.text (getCode(locMsg));
                    }
                    finally {
                        /** End */
                        fragBuilder.endElement();
                    }
                }
                finally {
                    /** End */
                    fragBuilder.endElement();
                }
            }
            finally {
                /** End */
                fragBuilder.endDocument ();
            }
        final N faultMsgDoc = fragBuilder.getNode();
        final N faultMsgElement = pcx.getModel().getFirstChildElement(faultMsgDoc);
        return faultMsgElement;
	}
		
    /**
     * Expects the message text to contain a colon and returns everything before the first one,
     * e.g. "E100: failed" yields "E100". A null locMsg gives null, which createFaultMessageElement
     * treats as no code.
     */
    private String getCode(final LocalizedMessage locMsg) {
        String scode = null;
        if(locMsg != null) {
            scode = locMsg.toString().substring(0,locMsg.toString().indexOf(":")); 
        }
        return scode;
    }
	
	/**
	 * A new QName on each call; createFaultMessageElement calls this twice, once for the namespace
	 * and once for the local part.
	 */
	public QName getFaultElementQName(){
		return new QName("http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions", "HttpServerException");
	}
}
