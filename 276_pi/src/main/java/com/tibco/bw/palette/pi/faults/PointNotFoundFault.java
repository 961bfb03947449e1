/*
 * Defines an activity fault that reports the same fault element name and namespace as
 * PIPluginException. Its constructors forward a context and LocalizedMessage, plus an optional
 * cause, to ActivityFault. The two that accept a Throwable or an EventSourceContext also store the
 * message text. buildFault creates the fault element, adds msg, msgCode and errorMessage children
 * in that order for the fields that are non-null, and stores it with setData.
 */
package com.tibco.bw.palette.pi.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class PointNotFoundFault extends ActivityFault {
    private static final long serialVersionUID = -5435766982109949868L;
    private String msg;
    private String msgCode;
    private String errorMessage;
    private static final String MSG_ELEMENT = "msg";
    private static final String MSG_CODE_ELEMENT = "msgCode";
    private static final String ERROR_MESSAGE_ELEMENT = "errorMessage";

    /**
     * Constructor
     * 
     * @param activityContext
     * @param localizedMessage
     */

    public <N> PointNotFoundFault(final ActivityContext<N> activityContext,
            final LocalizedMessage localizedMessage) {
        // Only the superclass receives the message, and errorMessage stays null.
        super(activityContext, localizedMessage);

    }

    /**
     * Constructor
     * 
     * @param activityContext
     * @param errorMessage
     * @param throwable
     */
    public <N> PointNotFoundFault(final ActivityContext<N> activityContext,
            final LocalizedMessage errorMessage, final Throwable throwable) {
        super(activityContext, errorMessage, throwable);
        // The text is read here, so a null errorMessage argument throws NullPointerException.
        this.errorMessage = errorMessage.getMessage();

    }

    public <N> PointNotFoundFault(
            final EventSourceContext<N> context,
            final LocalizedMessage errorMessage) {
        super(context, errorMessage);
        this.errorMessage = errorMessage.getMessage();
    }

    @Override
    public QName getFaultElementQName() {
        // Because this QName equals the one returned by PIPluginException, both faults report the
        // same fault element.
        return new QName(
                "http://schemas.tibco.com/bw/plugins/pi/6.1/PIPluginExceptions",
                "PIPluginException");
    }

    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {

        // The element is created first, then filled by buildFaultMessage, then passed to setData;
        // setting the data before filling it would hand over an empty element.
        N faultData = createFaultMessageElement(pcx);
        buildFaultMessage(pcx, faultData);
        setData(faultData);
    }

    private <N> void buildFaultMessage(ProcessingContext<N> pcx, N faultData) {
       
    	MutableModel<N> model = pcx.getMutableContext().getModel();
    	 
        // The factory comes from the model that owns faultData, so the created nodes can be
        // appended to it.
        NodeFactory<N> factory = model.getFactory(faultData);
       
        
        final N msgElement = factory.createElement(
                "", MSG_ELEMENT,
                "");
        // A null field still costs an element creation, but nothing is attached, so the fault data
        // has no empty msg element.
        if (this.msg != null) {
            N msgText = factory.createText(this.msg);
            model.appendChild(msgElement, msgText);
            model.appendChild(faultData, msgElement);
        }

        final N msgCodeElement = factory.createElement(
                "", MSG_CODE_ELEMENT,
                "");
        if (this.msgCode != null) {
            N msgCodeText = factory.createText(this.msgCode);
            model.appendChild(msgCodeElement, msgCodeText);
            model.appendChild(faultData, msgCodeElement);
        }

        final N errorMessageElement = factory.createElement(
                "", ERROR_MESSAGE_ELEMENT,
                "");
        // Example: built from an EventSourceContext with a message whose text is "Point missing",
        // and with msg and msgCode null, the fault data contains just one errorMessage child with
        // that text.
        if (this.errorMessage != null) {
            N errorMessageText = factory.createText(this.errorMessage);
            model.appendChild(errorMessageElement, errorMessageText);
            model.appendChild(faultData, errorMessageElement);
        }
    }
 
    
}
