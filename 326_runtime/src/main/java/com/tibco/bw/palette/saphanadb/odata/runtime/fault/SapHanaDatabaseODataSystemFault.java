package com.tibco.bw.palette.saphanadb.odata.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

/**
 * The Class SapHanaDatabaseODataSystemFault.
 */
public class SapHanaDatabaseODataSystemFault extends ActivityFault {
	private static final long serialVersionUID = -670594586950596228L;

	/**
	 * @param activityContext
	 *            - represents the runtime context of the activity.
	 * @param errorCode
	 *            - The error code.
	 * @param errorMessage
	 *            - The actual error message.
	 */
	public <N> SapHanaDatabaseODataSystemFault(
			final ActivityContext<N> activityContext, final String errorCode,
			final String errorMessage) {
		super(activityContext, errorCode, errorMessage);
	}

	@Override
	public QName getFaultElementQName() {
		// Uses the same namespace as the plugin fault. The local name is the only thing that marks
		// this as a system fault rather than a plugin fault.
		return new QName("http://www.tibco.com/xmlns/saphanadbodataactivity",
				"SapHanaDatabaseODataSystemException");
	}
}
