package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.apache.http.StatusLine;

/**
 * This is exception class for  server errors.
 *
 */
public class HttpServerException extends HttpResponseException {

    /**
     * Constructor for the HttpServerException
     *
     * @param <N> Node type
     * @param ctx Activity context to get data
     * @param message Localized message text
     */
    public <N> HttpServerException(
            ActivityContext<N> ctx, LocalizedMessage message) {
        // No fault data is set, so neither a status line nor an HTTP message appears.
        super(ctx, message);
    }

    /**
     * Constructor for the HttpServerException
     *
     * @param <N> Node type
     * @param ctx Activity context to get data
     * @param message Localized message text
     * @param exceptionMessage Exception message
     * @param content Returned message content
     */
    public <N> HttpServerException(ActivityContext<N> ctx,
                                   LocalizedMessage message, TransportMessage exceptionMessage,
                                   byte[] content) {
        // No status line is written; the fault holds only httpMessage, and only when
        // exceptionMessage is non-null.
        super(ctx, message, exceptionMessage, content);
    }


    /**
     * Constructor for the HttpServerException.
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
    public <N> HttpServerException(ActivityContext<N> ctx,
                                   LocalizedMessage message, TransportMessage exceptionMessage,
                                   StatusLine statusLine, byte[] content) {
        // exceptionMessage comes before statusLine in this parameter list but is passed after it,
        // matching the HttpResponseException parameter order.
        super(ctx, message, statusLine, exceptionMessage, content);
    }

    /**
     * Constructor for the HttpServerException. This method generates a fault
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
     * @param statusLine Http 3.1 status
     * @param exceptionMessage Exception massage
     * @param content Returned message content
     */
    public <N> HttpServerException(ActivityContext<N> ctx,
                                   LocalizedMessage message, TransportMessage exceptionMessage,
                                   org.apache.commons.httpclient.StatusLine statusLine, byte[] content) {
        // Same reordering for the HttpClient 3 status line, whose version is already a string.
        super(ctx, message, statusLine, exceptionMessage, content);
    }

    @Override
    public QName getFaultElementQName() {
        // Overrides the base name, so server faults are reported as HttpServerException.
        return new QName("http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions", "HttpServerException"); //$NON-NLS-1$
    }
}
