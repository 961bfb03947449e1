/*
 * Activity fault built from an error code and message, both handed straight to the superclass. Its
 * only override is the fault element name, so the fault is reported under the plugin-exception
 * element.
 */
package com.tibco.bw.palette.successfactors.runtime.fault;

import com.tibco.bw.palette.successfactors.runtime.SFConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class SFPluginFault extends ActivityFault implements SFConstants {
    private static final long serialVersionUID = -670594586950596228L;

    public <N> SFPluginFault(ActivityContext<N> activityContext,
            String errorCode, String errorMessage) {
        super(activityContext, errorCode, errorMessage);
    }
    
    /*
     * Return an error element which will contain code and message
     */
    @Override
    public QName getFaultElementQName() {
        // Namespace plus local name pick the plugin-exception element; SFSystemFault uses the same
        // namespace with a different local name.
        return new QName("http://www.tibco.com/xmlns/successfactorsactivity", "SuccessFactorsPluginException");
    }
}
