package com.tibco.bw.palette.saphanadb.odata.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

/**
 * The Class SapHanaDatabaseODataPluginFault.
 */
public class SapHanaDatabaseODataPluginFault extends ActivityFault {
	private static final long serialVersionUID = -670594586950596228L;

	/**
	 * @param activityContext
	 *            - represents the runtime context of the activity.
	 * @param errorCode
	 *            - The String representation of errorcode.
	 * @param errorMessage
	 *            - The actual error message.
	 */
	public <N> SapHanaDatabaseODataPluginFault(
			final ActivityContext<N> activityContext, final String errorCode,
			final String errorMessage) {
		super(activityContext, errorCode, errorMessage);
	}

	@Override
	public QName getFaultElementQName() {
		// Uses the same namespace as the system fault, so only this local element name tells the
		// two fault kinds apart. The "tns" text is the prefix, not part of the local name.
		return new QName("http://www.tibco.com/xmlns/saphanadbodataactivity",
				"SapHanaDatabaseODataPluginException", "tns");
	}

}
