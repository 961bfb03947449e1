package com.tibco.bw.palette.ftl.runtime.publisher;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * An instance of this class is thrown if the FTL message cannot be sent.
 */
public class FTLSendMessageFault extends ActivityFault {
    /**
     * Matches the value used by the other faults in this package.
     */
    private static final long serialVersionUID = 620L;

	/**
     * Construct an ActivityFault.
     * 
     * @param activityContext
     *            the owning activity of this fault
     * @param localizedMessage
     *            the internationalized error message
     * @param cause
     *            the cause of the fault
     */
    public <N> FTLSendMessageFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage,
            Throwable cause) {
        super(activityContext, localizedMessage, cause);
    }
        
	@Override
	public QName getFaultElementQName() { 
		// Same namespace as the other publisher faults. The local name lets a process catch send
		// failures separately from build or destroy failures.
		return new QName("http://tns.tibco.com/bw/ftl/publisher/fault" ,"FTLSendMessageFault");
	}

}
