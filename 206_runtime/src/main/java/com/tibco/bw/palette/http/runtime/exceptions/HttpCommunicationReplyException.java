/*
 * Event-context fault that keeps an error message and code for callers to read back through
 * getErrMsg and getErrCode. It reports under the same fault element name as
 * HttpCommunicationException.
 */
package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class HttpCommunicationReplyException extends EventContextFault {

    private String errMsg;
    private String errCode;

    /**
     * Keeps the message text without its error code, and leaves errCode null.
     */
    public <N> HttpCommunicationReplyException(LocalizedMessage localizedMessage, Throwable eio) {
        super(localizedMessage, eio);
        errMsg = localizedMessage.getLocalizedMessageWithoutErrorCode();
    }

    /**
     * Both strings are stored exactly as given.
     */
    public  <N> HttpCommunicationReplyException(String ErrMsg, String msgCode) {
        super(ErrMsg, msgCode);
        this.errCode = msgCode;
        this.errMsg = ErrMsg;
    }

    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions", "HttpCommunicationException"); //$NON-NLS-1$
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public String getErrCode() {
        return this.errCode;
    }
}
