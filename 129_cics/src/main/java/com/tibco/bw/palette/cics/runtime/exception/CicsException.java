/*
 * Reports runtime errors from CICS palette activities as BW activity faults. Each constructor
 * stores its message in errorMessage, prefixed with the error code and two spaces when a code is
 * given. buildFault writes that text into an errorMessage child of the fault element named by
 * getFaultElementQName, then attaches the result as the fault data.
 */
package com.tibco.bw.palette.cics.runtime.exception;

import com.tibco.bw.palette.cics.client.CicsConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * A run time Exceptions from the CICS Palette activities.
 */

public class CicsException extends ActivityFault implements CicsConstants {

    /**
     * Example: code "CICSPI-100500" and message "timeout" are stored as "CICSPI-100500  timeout".
     */
    private String errorMessage;

    private final static long serialVersionUID = 602L;


    public <N> CicsException(ActivityContext<N> activityContext, String message) {
        super(activityContext, message);
        this.errorMessage = message;
    }


    public <N> CicsException(ActivityContext<N> activityContext, String errorCode, String message) {
        super(activityContext, errorCode, message);
        this.errorMessage = errorCode + "  " + message; //$NON-NLS-1$
    }


    public <N> CicsException(ActivityContext<N> activityContext, String message, Throwable t) {
        super(activityContext, message, t);
        this.errorMessage = message;
    }


    public <N> CicsException(ActivityContext<N> activityContext, String errorCode, String message, Throwable t) {
        super(activityContext, errorCode, message, t);
        this.errorMessage = errorCode + "  " + message; //$NON-NLS-1$
    }

    @Override
    public QName getFaultElementQName() {
        // The fault element always has this fixed namespace and local name.
        return new QName("http://ns.tibco.com/bw/palette/cics/error", "CicsActivityError"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {

        // The fault root comes from the ActivityFault base class, and the message child is added
        // under it.
        N faultData = this.createFaultMessageElement(pcx);

        MutableModel<N> model = pcx.getMutableContext().getModel();
        NodeFactory<N> factory = model.getFactory(faultData);

        N msgElement = null;
        N messageText = null;
        // The element has an empty namespace URI and the prefix "ns0".
        msgElement = factory.createElement("", "errorMessage", "ns0"); //$NON-NLS-1$ //$NON-NLS-2$
        messageText = factory.createText(this.errorMessage);
        model.appendChild(msgElement, messageText);
        model.appendChild(faultData, msgElement);

        // Attaches the built element as the fault's data.
        this.setData(faultData);

    }

}
