/*
 * Lifecycle fault raised by this resource's factory; it only forwards the localized message and,
 * when given, the underlying cause to its parent.
 */
package com.tibco.bw.sharedresource.bigquery.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class BigQuerySRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 1L;

	public BigQuerySRException(LocalizedMessage faultMessage, Throwable cause) {
		super(faultMessage, cause);

	}

	public BigQuerySRException(LocalizedMessage faultMessage) {
		super(faultMessage);
	}

}
