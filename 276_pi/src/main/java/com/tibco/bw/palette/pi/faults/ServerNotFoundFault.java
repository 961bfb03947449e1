/*
 * Defines an event-source fault whose constructors accept either an ActivityContext, which is cast
 * to EventSourceContext before it reaches EventSourceFault, or an EventSourceContext directly. The
 * form taking a LocalizedMessage with a Throwable, and the
 * EventSourceContext-with-LocalizedMessage form, also store the message text in errorMessage.
 * buildFault creates the fault element, fills msg, msgCode and errorMessage children for the
 * non-null fields, and stores the element with setData.
 */
package com.tibco.bw.palette.pi.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ServerNotFoundFault extends EventSourceFault {
    static final long serialVersionUID = 1L;
 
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

    public <N> ServerNotFoundFault(final ActivityContext<N> activityContext,
            final LocalizedMessage localizedMessage) {
        // The context object must be an EventSourceContext at run time, or the cast throws
        // ClassCastException; this form leaves errorMessage null.
        super((EventSourceContext) activityContext, localizedMessage);

    }

    /**
     * Constructor
     * 
     * @param activityContext
     * @param errorMessage
     * @param throwable
     */
    public <N> ServerNotFoundFault(final ActivityContext<N> activityContext,
            final LocalizedMessage errorMessage, final Throwable throwable) {
        super((EventSourceContext<N>) activityContext, errorMessage, throwable);
        // A null errorMessage argument throws NullPointerException here, after the superclass
        // call.
        this.errorMessage = errorMessage.getMessage();

    }

    public <N> ServerNotFoundFault(
            final EventSourceContext<N> activityContext, final String code,
            final String message) {
        // The code and message go only to the superclass, so errorMessage stays null.
        super(activityContext, code, message);

    }

    public <N> ServerNotFoundFault(final EventSourceContext<N> context,
            final LocalizedMessage errorMessage) {
        super(context, errorMessage);
        this.errorMessage = errorMessage.getMessage();
    }

    @Override
    public QName getFaultElementQName() {
        // The element name matches the other faults in this package, but the namespace string
        // written here differs from theirs, so this QName is not equal to theirs.
        return new QName(
                "http://schemas.tibco.com/bw/plugins/pi/6.0/PIPluginExceptions",
                "PIPluginException");
    }

    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {

        N faultData = createFaultMessageElement(pcx);
        // The element is filled before setData, so the stored data already carries its children.
        buildFaultMessage(pcx, faultData);
        setData(faultData);
    }

    private <N> void buildFaultMessage(ProcessingContext<N> pcx, N faultData) {
        MutableModel<N> model = pcx.getMutableContext().getModel();
        // The factory is taken from the model that owns faultData, so the new nodes fit the tree
        // they join.
        NodeFactory<N> factory = model.getFactory(faultData);

        final N msgElement = factory.createElement(
                "", MSG_ELEMENT,
                "");
        // The element is always created but is appended only when the field is non-null.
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
        // Example: constructed from an EventSourceContext with a message whose text is "Host
        // unreachable", and with msg and msgCode null, the fault data holds one errorMessage child
        // with that text.
        if (this.errorMessage != null) {
            N errorMessageText = factory.createText(this.errorMessage);
            model.appendChild(errorMessageElement, errorMessageText);
            model.appendChild(faultData, errorMessageElement);
        }
    }

}
