/*
 * An activity fault for system errors that passes message and fault value unchanged to
 * ActivityFault. It reports its fault element as OERPSystemException in the same namespace as
 * OERPPluginException, but keeps no error code or flag.
 */
package com.tibco.bw.palette.oerp.runtime.fault;

import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

/**
 * This exception is used to wrap all system exception occurred inside.
 * 
 * 
 */
public class OERPSystemException extends ActivityFault implements OERPConstants {
	private static final long serialVersionUID = -670594586950596228L;

	public <N> OERPSystemException(ActivityContext<N> activityContext,
			String message,		
			String faultValue) {
		super(activityContext, message,faultValue);

	}

	public QName getFaultElementQName() {
		return new QName("http://www.example.org/OERPSchema/", "OERPSystemException");
	}

}
