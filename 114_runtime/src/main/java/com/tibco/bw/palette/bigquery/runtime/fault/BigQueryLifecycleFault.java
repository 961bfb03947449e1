/*
 * Wraps a lifecycle failure as an ActivityLifecycleFault by passing the message code, message text
 * and underlying cause unchanged to the superclass constructor.
 */
package com.tibco.bw.palette.bigquery.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class BigQueryLifecycleFault extends ActivityLifecycleFault {

    private static final long serialVersionUID = 8692378785649540983L;

    public BigQueryLifecycleFault(final String msgCode, final String msg, final Throwable cause) {
        super(msgCode, msg, cause);
    }

}
