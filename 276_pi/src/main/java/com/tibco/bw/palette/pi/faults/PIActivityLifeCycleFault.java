/*
 * Wraps a lifecycle failure of a palette activity, forwarding a message, a code or a cause to
 * ActivityLifecycleFault. The constructors that take a plain text, or a LocalizedMessage with a
 * cause, also copy the text into errorMessage. The LocalizedMessage-only and code-plus-message
 * forms leave it null. buildFaultMessage appends msg, msgCode and errorMessage as children of a
 * given node in that fixed order, each only when its field is non-null.
 */
package com.tibco.bw.palette.pi.faults;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class PIActivityLifeCycleFault extends ActivityLifecycleFault {
    private static final long serialVersionUID = 1L;
    private String msg;
    private String msgCode;
    private String errorMessage;
    private static final String MSG_ELEMENT = "msg";
    private static final String MSG_CODE_ELEMENT = "msgCode";
    private static final String ERROR_MESSAGE_ELEMENT = "errorMessage";
    public <N> PIActivityLifeCycleFault(LocalizedMessage message ){
        super(message);
    }
    
    public <N> PIActivityLifeCycleFault(LocalizedMessage errorMessage,Throwable throwable){
        super(errorMessage, throwable);
        // getMessage dereferences the argument, so a null message fails here with
        // NullPointerException.
        this.errorMessage=errorMessage.getMessage();
    }
    
    public <N> PIActivityLifeCycleFault(String errorMessage){
        super(errorMessage);
        this.errorMessage=errorMessage;
    }
    
    public <N> PIActivityLifeCycleFault(String code,String message){
        // The code and message go only to the superclass, and errorMessage stays null.
        super(code, message);
    }
    

    private <N> void buildFaultMessage(ProcessingContext<N> pcx, N faultData) {
        MutableModel<N> model = pcx.getMutableContext().getModel();
        // The factory is taken from the model that owns faultData, so the new elements belong to
        // the tree they are appended to.
        NodeFactory<N> factory = model.getFactory(faultData);
        
        final N msgElement = factory.createElement(
                "", MSG_ELEMENT,
                "");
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
        // Example: with errorMessage "Disk full" and the other two fields null, the node receives
        // one errorMessage child with the text "Disk full".
        if(this.errorMessage!=null){
            N errorMessageText = factory.createText(this.errorMessage);
            model.appendChild(errorMessageElement, errorMessageText);
            model.appendChild(faultData, errorMessageElement);}
    }
    
    

}
