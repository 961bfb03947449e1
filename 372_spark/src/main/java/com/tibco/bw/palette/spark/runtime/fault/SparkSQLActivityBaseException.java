/*
 * Abstract base for this plugin's activity faults: constructors accept a plain message, a
 * localized bundle message with parameters, or one with a cause. Each subclass supplies its fault
 * element QName and a buildFault that fills in the fault data.
 */
package com.tibco.bw.palette.spark.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public abstract class SparkSQLActivityBaseException extends ActivityFault {
	private static final long serialVersionUID = -5440789397181042804L;

	public <N> SparkSQLActivityBaseException(final ActivityContext<N> activityContext, final String message) {
		super(activityContext, message);
	}

	public <N> SparkSQLActivityBaseException(final ActivityContext<N> activityContext,
			final BundleMessage bundleMessage, final Object... params) {
		// The bundle message is formatted with the given parameters before it reaches
		// ActivityFault.
		super(activityContext, ActivityFault.createLocalizedMessage(bundleMessage, params));
	}

	public <N> SparkSQLActivityBaseException(final ActivityContext<N> activityContext,
			final BundleMessage bundleMessage, final Throwable cause, final Object... params) {
		super(activityContext, ActivityFault.createLocalizedMessage(bundleMessage, params), cause);
	}

	public abstract QName getFaultElementQName();

	public abstract <N> void buildFault(final ProcessingContext<N> pcx);
}
