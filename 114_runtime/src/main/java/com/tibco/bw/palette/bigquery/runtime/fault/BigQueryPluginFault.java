/*
 * Reports a BigQuery activity error as an ActivityFault: the constructor passes the context, code
 * and message to the superclass, and the fault element name is fixed.
 */
package com.tibco.bw.palette.bigquery.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class BigQueryPluginFault extends ActivityFault {
    private static final long serialVersionUID = -7266612654078154638L;

    public <N> BigQueryPluginFault(ActivityContext<N> activityContext, String errorCode, String errorMessage) {
        super(activityContext, errorCode, errorMessage);

    }

    @Override
    public QName getFaultElementQName() {
        // This namespace with local name BQException names the fault element returned on every
        // call.
        final QName qName = new QName("http://www.tibco.com/xmlns/bigqueryactivity", "BQException");
        return qName;
    }
}
