/*
 * Abstract base for Cassandra activity faults. Each constructor passes the activity context, an
 * error code and a message to ActivityFault, either as plain text, as text built from a bundle
 * message with arguments, or together with a cause. Subclasses supply the fault element's QName
 * and fill in the fault data in buildFault.
 */
package com.tibco.bw.palette.cassandra.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public abstract class CassandraActivityBaseException extends ActivityFault {

	private static final long serialVersionUID = -5440789397181042804L;

	public <N> CassandraActivityBaseException(
			ActivityContext<N> activityContext, String code, String message) {
		// code.toString() is called on a String, so a null code throws NullPointerException before
		// the superclass runs.
		super(activityContext, code.toString(), message);
	}

	public <N> CassandraActivityBaseException(
			ActivityContext<N> activityContext, String code,  BundleMessage bundleMessage, Object[] obj) {
		// The bundle message and its obj arguments are resolved by
		// ActivityFault.createLocalizedMessage, and only the resulting string is kept as the fault
		// message.
		super(activityContext, code.toString(), ActivityFault.createLocalizedMessage(bundleMessage, obj).toString());

	}
	
	public <N> CassandraActivityBaseException(ActivityContext<N> activityContext, String code, String message, Throwable cause) {
        super(activityContext, code.toString(), message, cause);
    }
	/**
	 * Get Fault Element QName for the Cassandra Exception
	 * 
	 * @return QName
	 */
	public abstract QName getFaultElementQName();

	
	public abstract <N> void buildFault(ProcessingContext<N> pcx);

	

}
