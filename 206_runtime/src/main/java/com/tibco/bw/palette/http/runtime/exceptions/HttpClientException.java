package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.apache.commons.httpclient.StatusLine;

/**
 * This exception is thrown when the procedure call fails.
 * <p>
 * When the error status code is added in the mapping or when the code associated
 * with the HTTP error status code is added in the mapping, it indicates to throw
 * an exception instead of generating an output node.
 * </p>
 *
 */
public class HttpClientException extends HttpResponseException {

    /**
     * Constructor for the HttpClientException
     * @param <N> Node type
     * @param ctx Activity context to get data
     * @param message Localized message text
     * @param statusLine Http 3.1 status line
     * @param exceptionMessage Exception message
     * @param content Returned message content
     */
    public <N> HttpClientException(ActivityContext<N> ctx,
                                   LocalizedMessage message, StatusLine statusLine,
                                   TransportMessage exceptionMessage, byte[] content) {
        // The status line comes before the transport message in this parameter list but after it
        // in HttpServerException; both end up in the same HttpResponseException overload.
        super(ctx, message, statusLine, exceptionMessage, content);
    }

    /**
     * Constructor for HttpClientException
     * @param <N> Node type
     * @param ctx Activity context to get data
     * @param message Localized message text
     * @param e Exception as the cause of this exception
     */
    public <N> HttpClientException(ActivityContext<N> ctx,
                                   LocalizedMessage message, Throwable e) {
        // No fault data is set here, so the fault element holds neither a status line nor an HTTP
        // message.
        super(ctx, message, e);
    }

    /**
     *  Constructor for the HttpClientException
     *
     * @param <N> Node type
     * @param ctx Activity context to get data
     * @param message Localized message text
     * @param statusLine   Http 4.x status line
     * @param exception Exception message
     * @param content  Returned message content
     */
    public <N> HttpClientException(ActivityContext<N> ctx,
                                   LocalizedMessage message, org.apache.http.StatusLine statusLine,
                                   TransportMessage exception, byte[] content) {
        super(ctx, message, statusLine, exception, content);
    }

    /**
     * A String status line selects the Jetty overload, which writes only the HTTP message and no
     * statusLine element.
     */
    public <N> HttpClientException(ActivityContext<N> ctx,
                                   LocalizedMessage message, String statusLine,
                                   TransportMessage exceptionMessage, byte[] content) {
        super(ctx, message, statusLine, exceptionMessage, content);
    }

    /**
     * Overrides the base name, so client faults are reported as HttpClientException rather than
     * HttpResponseException.
     */
    @Override
    public QName getFaultElementQName() {

        return new QName("http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions", "HttpClientException"); //$NON-NLS-1$

    }
}
