/*
 * Fault raised by an event source when its AQ connection fails. It carries either a cause alone or
 * a localized message plus a cause, and it reports a fault element named after the class in the
 * palette's oracleEBSExceptions namespace.
 */
package com.tibco.bw.palette.oebs.runtime.exception;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class OracleEBSPaletteAQConnectionException extends EventSourceFault {

    public <N> OracleEBSPaletteAQConnectionException(EventSourceContext<N> eventSourceContext, Throwable cause) {
        super(eventSourceContext, cause);
    }

    public <N> OracleEBSPaletteAQConnectionException(EventSourceContext<N> eventSourceContext, LocalizedMessage message,
            Throwable cause) {
        super(eventSourceContext, message, cause);
    }

    @Override
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/oracleEBS/oracleEBSExceptions",
                "OracleEBSPaletteAQConnectionException");
    }

}
