/*
 * Activity fault for Google Cloud Storage operation errors, for example the OUTPUT_CREATE_FAILED
 * fault that postExecute throws. It reports its fault element under the googlecsactivity
 * namespace.
 */
package com.tibco.bw.palette.googlecs.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class GooglecsPluginFault extends ActivityFault {

	private static final long serialVersionUID = -5298320794741113226L;

	public <N> GooglecsPluginFault(ActivityContext<N> activityContext, String errorCode, String errorMessage) {
		super(activityContext, errorCode, errorMessage);
	}

	/**
	 * A new QName is built on every call; it always names the GoogleCloudStorageException element.
	 */
	public QName getFaultElementQName() {
		return new QName("http://www.tibco.com/xmlns/googlecsactivity", "GoogleCloudStorageException");
	}
}
