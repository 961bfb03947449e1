/*
 * Reports a BigQuery validation error as an ActivityFault, passing the context, code and message
 * unchanged to the superclass constructor.
 */
package com.tibco.bw.palette.bigquery.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class BigQueryPluginValidationFault extends ActivityFault {
    private static final long serialVersionUID = -78420920831648789L;

    public <N> BigQueryPluginValidationFault(ActivityContext<N> activityContext, String code, String message) {
        super(activityContext, code, message);

    }

    @Override
    public QName getFaultElementQName() {
        // Same namespace as BigQueryPluginFault but local name BQValidationException, so
        // validation faults report a separate element name.
        final QName qName = new QName("http://www.tibco.com/xmlns/bigqueryactivity", "BQValidationException");
        return qName;
    }
}
