package com.tibco.bw.palette.ftl.runtime.publisher;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * An instance of this class is thrown if FTL message cannot be constructed.
 */
public class FTLCreateMessageFault extends ActivityFault {
    /**
     * The same value is used by every fault class in this package.
     */
    private static final long serialVersionUID = 620L;

    /**
     * Construct an FTLCreateMessageFault.
     *
     * @param activityContext  activity context for createMessage
     * @param localizedMessage localized message for better display
     * @param cause  exception to be thrown
     */
    public <N> FTLCreateMessageFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage,
                                     Throwable cause) {
        super(activityContext, localizedMessage, cause);
    }

    /**
     * Get the fault element QName.
     *
     * @return Fault QName.
     */
    @Override
    public QName getFaultElementQName() {
        // This namespace and local name identify this fault to the process, separately from the
        // send and activity faults.
        return new QName("http://tns.tibco.com/bw/ftl/publisher/fault", "FTLCreateMessageFault");
    }
}
