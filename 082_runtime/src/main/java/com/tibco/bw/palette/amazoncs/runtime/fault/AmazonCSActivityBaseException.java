/*
 * Base for this palette's activity faults. Each constructor turns a numeric or text code and a
 * message into the fault code and text that ActivityFault takes. Subclasses supply the fault
 * element name and build the fault's data.
 */
package com.tibco.bw.palette.amazoncs.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public abstract class AmazonCSActivityBaseException extends ActivityFault {


	private static final long serialVersionUID = -5440789397181042804L;

	/**
	 * Localizes the bundle message with no arguments. A null code throws NullPointerException from
	 * toString before the superclass constructor runs.
	 */
	public <N> AmazonCSActivityBaseException(ActivityContext<N> activityContext, Integer code,BundleMessage bundleMessage) {
		 super(activityContext,
                 code.toString(),
                 ActivityFault.createLocalizedMessage(bundleMessage,
                         new Object[]{}).toString());
	}
	
	public <N> AmazonCSActivityBaseException(ActivityContext<N> activityContext, Integer code,BundleMessage bundleMessage,Object[] arguments) {
		 super(activityContext,
              code.toString(),
              ActivityFault.createLocalizedMessage(bundleMessage,
                      arguments).toString());
	}
	 
	public <N> AmazonCSActivityBaseException(ActivityContext<N> activityContext, Integer code, String message,String asStauts) {
		super(activityContext,
	                code.toString(), message);
		 
	}
	

	/**
	 * Subclasses build the fault data through the given processing context, paired with the
	 * element name returned below.
	 */
	public abstract <N> void buildFault(ProcessingContext<N> txn);

    public abstract QName getFaultElementQName();
    
    
    /**
     * The int code is rendered with String.valueOf, so this form cannot fail on a null code, and
     * the cause is passed on for chaining.
     */
    public <N> AmazonCSActivityBaseException(ActivityContext<N> context, int faultCode,String msg, Throwable cause) {
        super(context, String.valueOf(faultCode),msg, cause);
    }

    
    public <N> AmazonCSActivityBaseException(ActivityContext<N> context, String faultCode,String msg) {
        super(context, faultCode,msg);
    }
    
}
