/*
 * Builds the PIPluginException fault raised by palette activities and event sources, from a plain
 * string, a code and message, or a BundleMessage formatted with parameters. Every constructor
 * hands its text to ActivityFault. Two of the constructors that also take an inner Throwable copy
 * the formatted text into errorMessage. When buildFault is called, a fault element is created,
 * buildFaultMessage appends msg, msgCode and errorMessage children for the non-null fields, and
 * setData stores the result.
 */
package com.tibco.bw.palette.pi.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class PIPluginException extends ActivityFault {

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
     * @param message
     */

    public <N> PIPluginException(final ActivityContext<N> activityContext,
            final String message) {
        // The message reaches only the superclass, and errorMessage stays null, so faults made
        // this way get no errorMessage child from buildFault.
        super(activityContext, message);

    }

    public <N> PIPluginException(final ActivityContext<N> activityContext,
            final String code, final String msg) {
        super(activityContext, code, msg);


    }

    /**
     * Constructor
     * 
     * @param context
     * @param errorMessage
     * @param paras
     *            Parameters
     */
    public <N> PIPluginException(final ActivityContext<N> context,
            final BundleMessage errorMessage, final Object... paras) {
        // paras are passed to createLocalizedMessage along with the BundleMessage.
        super(context, ActivityFault.createLocalizedMessage(errorMessage, paras));

    }

    /**
     * Constructor
     * 
     * @param context
     * @param errorMessage
     */
    public <N> PIPluginException(final ActivityContext<N> context,
            final BundleMessage errorMessage) {
        // Java prefers this fixed-arity overload over the varargs one when no parameters are
        // given, and it passes an explicit empty parameter array.
        super(context, ActivityFault.createLocalizedMessage(errorMessage,
                new Object[0]));

    }

    /**
     * Constructor
     * 
     * @param context
     * @param innerExp
     * @param errorMessage
     * @param paras
     *            Parameters
     */
    public <N> PIPluginException(final ActivityContext<N> context,
            final Throwable innerExp, final BundleMessage errorMessage,
            final Object... paras) {
        // innerExp is kept as the cause, but this constructor leaves errorMessage null, unlike the
        // BundleMessage-and-Throwable forms below.
        super(context,  ActivityFault.createLocalizedMessage(errorMessage,
                paras), innerExp);

    }

    /**
     * A Throwable as the third argument selects this overload over the varargs one, so the
     * Throwable becomes the cause rather than a format parameter.
     */
    public <N> PIPluginException(final ActivityContext<N> context,
            final BundleMessage errorMessage, final Throwable innerExp) {
        super(context,  ActivityFault.createLocalizedMessage(errorMessage,
                new Object[0]), innerExp);
        // The message is formatted again with no parameters to keep its text for the errorMessage
        // child.
        this.errorMessage=ActivityFault.createLocalizedMessage(errorMessage,
                new Object[0]).getMessage();
        
    }

    public <N> PIPluginException(final EventSourceContext<N> context,
            final BundleMessage message) {
        super(context, ActivityFault.createLocalizedMessage(message,
                new Object[0]));

    }

    public <N> PIPluginException(final EventSourceContext<N> context,
            final String code, final String errorMessage) {
        // The code and text stay with the superclass only, and errorMessage remains null.
        super(context, code, errorMessage);
    }

    public <N> PIPluginException(final EventSourceContext<N> context,
            final BundleMessage message, final Throwable innerExp) {
        super(context,  ActivityFault.createLocalizedMessage(message,
                new Object[0]), innerExp);
        // As in the ActivityContext form, the text is formatted a second time so that buildFault
        // can emit it.
        this.errorMessage=ActivityFault.createLocalizedMessage(message,
                new Object[0]).getMessage();
    }

    @Override
    public QName getFaultElementQName() {
        return new QName(
                "http://schemas.tibco.com/bw/plugins/pi/6.1/PIPluginExceptions",
                "PIPluginException");
    }

    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
        N faultData = createFaultMessageElement(pcx);
        // The element is filled before setData, so the stored data already holds its children.
        buildFaultMessage(pcx, faultData);
        setData(faultData);
    }

    private <N> void buildFaultMessage(ProcessingContext<N> pcx, N faultData) {
        MutableModel<N> model = pcx.getMutableContext().getModel();
        NodeFactory<N> factory = model.getFactory(faultData);

        final N msgElement = factory.createElement(
                "", MSG_ELEMENT,
                "");
        // The element is created even when msg is null but is appended only when it has text.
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
        // Example: a fault built from an event-source BundleMessage and a cause whose text is "Bad
        // tag" ends up with one errorMessage child reading "Bad tag", provided msg and msgCode are
        // null.
        if (this.errorMessage != null) {
            N errorMessageText = factory.createText(this.errorMessage);
            model.appendChild(errorMessageElement, errorMessageText);
            model.appendChild(faultData, errorMessageElement);
        }

    }

}
