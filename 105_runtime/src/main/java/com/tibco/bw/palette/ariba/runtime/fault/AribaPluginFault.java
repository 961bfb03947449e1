/*
 * Activity fault built from an activity context, an error code and a message, all passed straight
 * to ActivityFault. It reports a fixed element QName so the runtime can tell this fault kind
 * apart.
 */
package com.tibco.bw.palette.ariba.runtime.fault;

import com.tibco.bw.palette.ariba.runtime.AribaConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class AribaPluginFault extends ActivityFault implements AribaConstants {

	private static final long serialVersionUID = -8270344826388660209L;

	/**
	 * 
	 * @param activityContext
	 * @param errorCode
	 * @param errorMessage
	 */
	public <N> AribaPluginFault(ActivityContext<N> activityContext, String errorCode, String errorMessage) {

		super(activityContext, errorCode, errorMessage);
	}
	
	@Override
	public QName getFaultElementQName() {
		
		// A new QName is built on each call. It shares its namespace with AribaSystemFault and
		// differs only in its local name.
		return new QName("http://www.tibco.com/xmlns/successfactorsactivity", "SAPAribaPluginException");
	}

}
