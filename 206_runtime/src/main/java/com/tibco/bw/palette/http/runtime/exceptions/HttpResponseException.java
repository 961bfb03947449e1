package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.http.StatusLine;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Super class for the client exception and the server exception. This
 * exception is thrown when the procedure call fails.
 * <p>
 * When the error status code is added in the mapping or when the code associated
 * with the HTTP error status code is added in the mapping, it indicates to throw
 * an exception instead of generating an output node.
 * </p>
 *
 */
public abstract class HttpResponseException extends HTTPException {

    /**
     * Constructor for the HttpResponseException
     *
     * @param <N> Node type
     * @param ctx Activity context to get data
     * @param message Localized message text
     */
    public <N> HttpResponseException(ActivityContext<N> ctx,
                                     LocalizedMessage message) {
        super(ctx, message);
    }

    /**
     *
     * @param <N> Node type
     * @param ctx Activity context to get data
     * @param message Localized message text
     * @param e Exception as the cause of this exception
     */
    public <N> HttpResponseException(ActivityContext<N> ctx,
                                     LocalizedMessage message, Throwable e) {
        super(ctx, message, e);
    }

    /**
     * Constructor for the HttpResponseException.
     * This method generates a fault element of raw content.
     * <pre>
     * &lt;statusLine&gt;
     * 	&lt;httpVersion&gt;HTTP/1.1&lt;/httpVersion&gt;
     * 	&lt;statusCode&gt;404&lt;/statusCode&gt;
     * 	&lt;reasonPhrase&gt;Not Found&lt;/reasonPhrase&gt;
     * &lt;statusLine&gt;
     * </pre>
     *
     * @param <N> Node type
     * @param ctx Activity context to get data
     * @param message Localized message text
     * @param statusLine Http 4.x status line
     * @param exceptionMessage Exception message
     * @param content Returned message content
     */
    public <N> HttpResponseException(ActivityContext<N> ctx,
                                     LocalizedMessage message, StatusLine statusLine,
                                     TransportMessage exceptionMessage, byte[] content) {
        // The data is set after super returns. The element gets statusLine first, then
        // httpMessage, but only when exceptionMessage is non-null.
        super(ctx, message);
        setData(createErrorMessage(ctx.getXMLProcessingContext(), statusLine,
                exceptionMessage, content));
    }

    /**
     * Constructor for the HttpResponseException. This method generates a fault
     * element of raw content.
     *
     * <pre>
     * &lt;statusLine&gt;
     * 	&lt;httpVersion&gt;HTTP/1.1&lt;/httpVersion&gt;
     * 	&lt;statusCode&gt;404&lt;/statusCode&gt;
     * 	&lt;reasonPhrase&gt;Not Found&lt;/reasonPhrase&gt;
     * &lt;statusLine&gt;
     * </pre>
     *
     * @param <N> Node type
     * @param ctx Activity context to get data
     * @param message Localized message text
     * @param statusLine   Http 3.1 status
     * @param exception Exception massage
     * @param content Returned message content
     */
    public <N> HttpResponseException(ActivityContext<N> ctx,
                                     LocalizedMessage message,
                                     org.apache.commons.httpclient.StatusLine statusLine,
                                     TransportMessage exception, byte[] content)  {
        super(ctx, message);
        setData(createErrorMessage(ctx.getXMLProcessingContext(), statusLine,
                exception, content));
    }

    /**
     * Constructor for the HttpResponseException
     *
     * @param <N> Node type
     * @param ctx Activity context to get data
     * @param message Localized message text
     * @param exceptionMessage Exception massage
     * @param content Returned message content
     */
    public <N> HttpResponseException(ActivityContext<N> ctx,
                                     LocalizedMessage message,
                                     TransportMessage exceptionMessage, byte[] content) {
        super(ctx, message);
        setData(createErrorMessage(ctx.getXMLProcessingContext(),
                exceptionMessage, content));
    }

    /**
     * Only the first TransportMessage feeds the httpMessage element.
     */
    public <N> HttpResponseException(ActivityContext<N> ctx,
                                     LocalizedMessage message,
                                     TransportMessage exceptionMessage,  StatusLine statusLine,
                                     TransportMessage exception, byte[] content) {
        super(ctx, message);
        setData(createErrorMessage(ctx.getXMLProcessingContext(), statusLine,
                exceptionMessage, content));
    }

    /**
     * Constructor for the HttpResponseException
     *
     * @param <N> Node type
     * @param ctx Activity context to get data
     * @param message Localized message text
     * @param exceptionMessage Exception massage
     * @param statusLineCommons Http 3.1 status line
     * @param exception Not used
     * @param content Returned message content
     */
    public <N> HttpResponseException(ActivityContext<N> ctx,
                                     LocalizedMessage message,
                                     TransportMessage exceptionMessage,
                                     org.apache.commons.httpclient.StatusLine statusLineCommons,
                                     TransportMessage exception, byte[] content) {
        super(ctx, message);
        setData(createErrorMessage(ctx.getXMLProcessingContext(), statusLineCommons,
                exceptionMessage, content));
    }

    /**
     * The Jetty status line is not written to the fault element.
     */
    public <N> HttpResponseException(ActivityContext<N> ctx, LocalizedMessage message, String statusLineJetty,
                                     TransportMessage exceptionMessage,
                                     byte[] content) {
        super(ctx, message);
        setData(createErrorMessage(ctx.getXMLProcessingContext(), statusLineJetty,
                exceptionMessage, content));
    }


    /**
     * Children are appended in a fixed order: statusLine, then httpMessage. statusLine must be
     * non-null because its getters are called without a check.
     */
    private <N> N createErrorMessageElement(
            final ProcessingContext<N> xmlProcessingContext,
            StatusLine statusLine, TransportMessage exceptionMessage,
            byte[] content) {
        N exceptionData =  super.createFaultMessageElement(xmlProcessingContext);
        setStatusLine(xmlProcessingContext, exceptionData, statusLine);
        setExceptionMessage(xmlProcessingContext, exceptionData, exceptionMessage,
                content);
        return exceptionData;
    }

    /**
     * Variant for the Apache HttpClient 3 StatusLine.
     */
    private <N> N createErrorMessageElement(
            final ProcessingContext<N> xmlProcessingContext,
            org.apache.commons.httpclient.StatusLine statusLine, TransportMessage exceptionMessage,
            byte[] content)  {
        N exceptionData =  super.createFaultMessageElement(xmlProcessingContext);
        setStatusLine(xmlProcessingContext, exceptionData, statusLine);
        setExceptionMessage(xmlProcessingContext, exceptionData, exceptionMessage,
                content);
        return exceptionData;
    }

    /**
     * Used when there is no status line, so the element holds at most httpMessage.
     */
    private <N> N createErrorMessageElement(
            final ProcessingContext<N> xmlProcessingContext,
            TransportMessage exceptionMesage, byte[] content) {
        N exceptionData =  super.createFaultMessageElement(xmlProcessingContext);
        setExceptionMessage(xmlProcessingContext, exceptionData,
                exceptionMesage, content);
        return exceptionData;

    }

    /**
     * Creates the error message for the Apache HttpClient 3.1 status line.
     */
    private <N> N createErrorMessage(
            final ProcessingContext<N> processingContext,
            org.apache.commons.httpclient.StatusLine statusLine, TransportMessage exceptionMessage,
            byte[] content) {
        N exceptionData = createErrorMessageElement(processingContext,
                statusLine, exceptionMessage, content);
        return exceptionData;
    }

    private <N> N createErrorMessage(
            final ProcessingContext<N> processingContext,
            StatusLine statusLine, TransportMessage exceptionMessage,
            byte[] content) {
        N exceptionData = createErrorMessageElement(processingContext,
                statusLine, exceptionMessage, content);
        return exceptionData;
    }

    private <N> N createErrorMessage(
            final ProcessingContext<N> processingContext,
            TransportMessage exceptionMessage, byte[] content) {
        N exceptionData = createErrorMessageElement(processingContext,
                exceptionMessage, content);
        return exceptionData;
    }

    private <N> N createErrorMessage(
            final ProcessingContext<N> processingContext,
            String statusLineJetty, TransportMessage exceptionMessage,
            byte[] content) {

        N exceptionData = createErrorMessageElement(processingContext,
                exceptionMessage, content);
        return exceptionData;
    }

    /**
     * ProtocolVersion.toString() gives text such as "HTTP/1.1", and the int status code 404
     * becomes the text "404".
     */
    private static <N> void setStatusLine(final ProcessingContext<N> pcx,
                                          final N fnfe, final StatusLine statusLine) {
        final NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
        final MutableModel<N> model = pcx.getMutableContext().getModel();
        // Empty namespace and prefix, so the status line elements are unqualified.
        final N node = factory.createElement("", "statusLine", "");
        setStatusLineData(pcx, node, "httpVersion", statusLine.getProtocolVersion().toString());
        setStatusLineData(pcx, node, "statusCode", String.valueOf(statusLine.getStatusCode()));
        setStatusLineData(pcx, node, "reasonPhrase", statusLine.getReasonPhrase());
        model.appendChild(fnfe, node);
    }

    /**
     * Set status line in errorMessage.
     */
    private static <N> void setStatusLine(final ProcessingContext<N> pcx, final N fnfe, final org.apache.commons.httpclient.StatusLine statusLine)  {
        final NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
        final MutableModel<N> model = pcx.getMutableContext().getModel();
        final N node = factory.createElement("", "statusLine", "");
        // HttpClient 3 already exposes the version as a string such as "HTTP/1.1", so no
        // conversion is needed.
        setStatusLineData(pcx, node, "httpVersion", statusLine.getHttpVersion());
        setStatusLineData(pcx, node, "statusCode", String.valueOf(statusLine.getStatusCode()));
        setStatusLineData(pcx, node, "reasonPhrase", statusLine.getReasonPhrase());
        model.appendChild(fnfe, node);
    }

    private static <N> void setStatusLineData(final ProcessingContext<N> pcx,
                                              final N node, final String elementName, final String value) {
        // The text goes into the child before the child goes into the parent, giving
        // <elementName>value</elementName>.
        final N name = pcx.getMutableContext().getNodeFactory().createElement("", elementName, "");
        final N val = pcx.getMutableContext().getNodeFactory().createText(value);
        pcx.getMutableContext().getModel().appendChild(name, val);
        pcx.getMutableContext().getModel().appendChild(node, name);
    }

    @SuppressWarnings("unchecked")
    private static <N, A> void setExceptionMessage(
            final ProcessingContext<N> pcx, final N node,
            TransportMessage exceptionMessage, final byte[] content) {
        // A null transport message writes no httpMessage element and content is never read, so
        // content may then be null.
        if (exceptionMessage != null) {
            final NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
            final MutableModel<N> model = pcx.getMutableContext().getModel();
            final N message = factory.createElement("", "httpMessage", "");
            N headerN;
            N headerV;
            N headersNode = factory.createElement("", "headers", "");
            String contentType = null;
            // Headers come from the transport context's field map, and element order follows that
            // map's iteration order.
            final Map<String, Object> headersMap = exceptionMessage
                    .getTransportContext().getFieldMap();
            final Iterator<String> itHeaderNames = headersMap.keySet()
                    .iterator();
            while (itHeaderNames.hasNext()) {
                final String headerName = itHeaderNames.next();

                // The server header is dropped whatever its case, e.g. "Server" or "SERVER".
                if(headerName.equalsIgnoreCase("server")){
                    continue;
                }

                final Object headerValueObj = headersMap.get(headerName);
                if (headerValueObj instanceof String) {
                    headerN = factory.createElement("", headerName, "");
                    headerV = factory.createText((String) headerValueObj);
                    // Only the key "content-type", in any case, with a String value sets
                    // contentType. An array value leaves it null and the body
                    // is written as base64.
                    if (headerName.equalsIgnoreCase("content-type")) {
                        contentType = (String) headerValueObj;
                    }
                    model.appendChild(headerN, headerV);
                    model.appendChild(headersNode, headerN);
                } else {

                    // Status line objects in the field map are skipped because they are not header
                    // text.
                    if(headerValueObj instanceof StatusLine || headerValueObj instanceof org.apache.commons.httpclient.StatusLine){
                        continue;
                    }

                    // Any other value must be a String[]; a value of another type fails this cast
                    // with a ClassCastException.
                    final String[] headerValues = (String[]) headerValueObj;
                    // Each value repeats the header element, e.g. two Set-Cookie values give two
                    // <Set-Cookie> elements.
                    for (int j = 0; j < headerValues.length; j++) {
                        headerN = factory.createElement("", headerName, "");
                        headerV = factory.createText(headerValues[j]);
                        model.appendChild(headerN, headerV);
                        model.appendChild(headersNode, headerN);
                    }
                }
            }
            // Headers always come before the content element inside httpMessage.
            model.appendChild(message, headersNode);

            N valueNode;
            N nameNode;
            // Text content is written as is, anything else as base64
            if (contentType != null && contentType.contains("text")) {
                // The match is a case-sensitive substring test: "text/plain; charset=UTF-8" is
                // written here, "application/json" as binaryContent. Bytes are decoded with the
                // platform default charset.
                valueNode = factory.createText(new String(content));
                nameNode = factory.createElement("", "asciiContent", "");
                model.appendChild(nameNode, valueNode);
                model.appendChild(message, nameNode);
            } else {
                valueNode = null;
                A atom = null;
                TypedContext<N,A> tc = pcx.getTypedContext(null);
                AtomBridge<A> atomBridge = tc.getAtomBridge();
                // Canonical base64 of the raw bytes, e.g. "Hi" becomes "SGk=".
                atom = atomBridge.createBase64Binary(content);
                valueNode = factory.createText(atomBridge.getC14NForm(atom));
                nameNode = factory.createElement("", "binaryContent", "");
                model.appendChild(nameNode, valueNode);
                model.appendChild(message, nameNode);
            }

            // httpMessage is appended last, after any statusLine the caller has already added.
            model.appendChild(node, message);
        }
    }

    /**
     * Subclasses override this; the abstract base itself reports HttpResponseException.
     */
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions", "HttpResponseException"); //$NON-NLS-1$
    }
}
