/*
 * Activity fault whose fault element is GoogleCloudStoragePluginException, so it is a separate
 * fault from GooglecsPluginFault. Its code and message pass through unchanged.
 */
package com.tibco.bw.palette.googlecs.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class GooglecsPluginValidationFault extends ActivityFault {

	private static final long serialVersionUID = 6634383315654767432L;

	public <N> GooglecsPluginValidationFault(ActivityContext<N> activityContext, String code, String message) {
		super(activityContext, code, message);
	}

	/**
	 * Same namespace as GooglecsPluginFault; only the local element name differs.
	 */
	public QName getFaultElementQName() {
		return new QName("http://www.tibco.com/xmlns/googlecsactivity", "GoogleCloudStoragePluginException");
	}
}
