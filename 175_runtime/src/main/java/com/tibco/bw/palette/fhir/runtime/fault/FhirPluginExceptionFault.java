/*
 * Passes an activity context, fault code and message to ActivityFault, and reports the fault under
 * the FHIRPluginException element of the FhirExceptions namespace. That local name is the only
 * thing that separates it from FhirExceptionFault.
 */
package com.tibco.bw.palette.fhir.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class FhirPluginExceptionFault extends ActivityFault{

	private static final long serialVersionUID = 5254747089575427999L;
    /**
     * Creates a new ActivityFault
     */
    public <N> FhirPluginExceptionFault(ActivityContext<N>activityContext, String code,String message) {
        super(activityContext, code,message);
    }

    public QName getFaultElementQName() {
        return new  QName("http://schemas.tibco.com/bw/plugins/fhir/8.0/FhirExceptions","FHIRPluginException");
    }
}
