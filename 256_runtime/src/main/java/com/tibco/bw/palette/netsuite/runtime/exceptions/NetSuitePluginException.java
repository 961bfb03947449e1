/*
 * Activity fault for the NetSuite plugin. Its message is built from a localized bundle entry and
 * its parameters, and one constructor also keeps an underlying cause. The fault element is named
 * by getFaultElementQName in the NetSuite exceptions namespace.
 */
package com.tibco.bw.palette.netsuite.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class NetSuitePluginException extends ActivityFault {

    private static final long serialVersionUID = 1439124407659683080L;
    
    public <N> NetSuitePluginException(ActivityContext<?> activityContext, BundleMessage bundleMessageId, Object... params) {
        super(activityContext, ActivityFault.createLocalizedMessage(bundleMessageId, params));
        
    }
    
    public NetSuitePluginException(ActivityContext<?> activityContext, Throwable cause, BundleMessage bundleMessageId, Object... params) {
		super(activityContext, createLocalizedMessage(bundleMessageId, params), cause);
	}

	@Override
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/netsuite/5.0/netsuiteExceptions", "NetSuitePluginException");
    }

    
    /**
     * The element must exist before the private overload receives it, and setData runs last so the
     * stored data includes whatever that overload appended.
     */
    public <N> void buildFault(ProcessingContext<N> processingContext) {
        N faultElement = createFaultMessageElement(processingContext);

        buildFault(processingContext, faultElement);
        
        setData(faultElement);
    }
    
    private <N> void buildFault(ProcessingContext<N> processingContext, N parent) {
       
    }

}
