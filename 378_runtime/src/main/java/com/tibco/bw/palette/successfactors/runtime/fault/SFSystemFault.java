/*
 * Activity fault that passes its code and message to the superclass like SFPluginFault. It reports
 * under the system-exception element name in the same namespace.
 */
package com.tibco.bw.palette.successfactors.runtime.fault;

import com.tibco.bw.palette.successfactors.runtime.SFConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class SFSystemFault extends ActivityFault implements SFConstants {
    private static final long serialVersionUID = -670594586950596228L;

    public <N> SFSystemFault(ActivityContext<N> activityContext, String errorCode, String errorMessage) {
        super(activityContext, errorCode, errorMessage);
    }
    
    @Override
    public QName getFaultElementQName() {
        // This local name is what separates system faults from plugin faults.
        return new QName("http://www.tibco.com/xmlns/successfactorsactivity", "SuccessFactorsSystemException");
    }
}
