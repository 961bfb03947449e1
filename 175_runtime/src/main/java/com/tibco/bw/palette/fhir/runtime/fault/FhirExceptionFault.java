/*
 * Passes an activity context, fault code and message to ActivityFault, and names its fault element
 * FHIRException in the FhirExceptions namespace. That local name is the only difference from
 * FhirPluginExceptionFault.
 */
package com.tibco.bw.palette.fhir.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class FhirExceptionFault extends ActivityFault {

    private static final long serialVersionUID = -8335343712393932805L;

    public <N> FhirExceptionFault(ActivityContext<N>activityContext, String code,String message){
        super(activityContext, code,message);
    }

    public QName getFaultElementQName() {
        return new  QName("http://schemas.tibco.com/bw/plugins/fhir/8.0/FhirExceptions","FHIRException");
    }
}
