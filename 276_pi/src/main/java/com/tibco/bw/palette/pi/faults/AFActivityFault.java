/*
 * Builds an activity fault whose XML fault data carries the localized error text. Each constructor
 * passes the context and message to the base ActivityFault, and the two that take an
 * EventSourceContext or a Throwable also keep the message text in errorMessage. When buildFault is
 * called, a fault element is created, buildFaultMessage fills it with msg, msgCode and
 * errorMessage children for whichever fields are non-null, and setData stores the result.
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

public class AFActivityFault extends ActivityFault {
    private static final long serialVersionUID = -5435766982109949868L;
    private String msg;
    private String msgCode;
    private String errorMessage;
    private static final String MSG_ELEMENT = "msg";
    private static final String MSG_CODE_ELEMENT = "msgCode";
    private static final String ERROR_MESSAGE_ELEMENT = "errorMessage";
    /**
     * This constructor leaves errorMessage null, so the built fault data gets no errorMessage
     * child.
     */
    public <N> AFActivityFault(ActivityContext<N> activityContext,LocalizedMessage localizedMessage) {
        super(activityContext, localizedMessage);
    }

    public <N> AFActivityFault(ActivityContext<N> activityContext,LocalizedMessage errorMessage, Throwable throwable) {
        super(activityContext, errorMessage, throwable);
        // The text is read here, so a null LocalizedMessage throws NullPointerException during
        // construction.
        this.errorMessage=errorMessage.getMessage();
    }
    
    public <N> AFActivityFault(EventSourceContext<N> context, LocalizedMessage errorMessage) {
        super(context, errorMessage);
        this.errorMessage=errorMessage.getMessage();
    }
    @Override
    public QName getFaultElementQName() {
        // Every instance reports this element name, whichever constructor built it.
        return new QName(
                "http://schemas.tibco.com/bw/plugins/pi/6.1/PIPluginExceptions",
                "PIPluginException");
    }

    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {

        N faultData = createFaultMessageElement(pcx);
        // The children are added before setData, so the data handed over is already complete.
        buildFaultMessage(pcx, faultData);
        setData(faultData);

    }
    
    private <N> void buildFaultMessage(ProcessingContext<N> pcx, N faultData) {
        MutableModel<N> model = pcx.getMutableContext().getModel();
        NodeFactory<N> factory = model.getFactory(faultData);
        
        final N msgElement = factory.createElement(
                "", MSG_ELEMENT,
                "");
        // The element is always created but is attached only when it has text, so a null field
        // leaves no empty element in the fault data.
        if(this.msg!=null){
            N msgText = factory.createText(this.msg);
            model.appendChild(msgElement, msgText);
            model.appendChild(faultData, msgElement);
        }
        
        final N msgCodeElement = factory.createElement(
                "", MSG_CODE_ELEMENT,
                "");
        if(this.msgCode!=null){
            N msgCodeText = factory.createText(this.msgCode);
            model.appendChild(msgCodeElement, msgCodeText);
            model.appendChild(faultData, msgCodeElement);}
        
        final N errorMessageElement = factory.createElement(
                "", ERROR_MESSAGE_ELEMENT,
                "");
        // Example: built with the Throwable constructor from a message whose text is "Timed out",
        // and with msg and msgCode null, the fault data holds a single errorMessage child with the
        // text "Timed out".
        if(this.errorMessage!=null){
            N errorMessageText = factory.createText(this.errorMessage);
            model.appendChild(errorMessageElement, errorMessageText);
            model.appendChild(faultData, errorMessageElement);}
    }

   

}
