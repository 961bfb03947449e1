/*
 * Defines an event-source fault for record parsing that keeps a text of error records. When
 * buildFault runs, it writes that text as an errorRecords child of a fault element named
 * RecordParserException, in the same namespace as the file parser fault.
 */
package com.tibco.bw.palette.fileplugin.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class RecordParserException extends EventSourceFault {
	
	private static final long serialVersionUID = -8578617733685656055L;
	private LocalizedMessage lmsg;

    public void setLocalisedMessage(LocalizedMessage p_LocalizedMessage) {
        lmsg = p_LocalizedMessage;
    }

    public LocalizedMessage getLocalisedMessage() {
        return lmsg;
    }

    private static final String NS_FAULT = "http://schemas.tibco.com/bw/plugins/fileparser/" + "8.0" + "/FileParserExceptions";
    private String errorRecords = "";

    /**
     * Hands the localized message and cause to the superclass. The errorMessage argument is kept
     * as the records text written into the fault data.
     */
    public <N> RecordParserException(EventSourceContext<N> eventSourceContext, LocalizedMessage localizedMessage, Throwable cause, String errorMessage) {
        super(eventSourceContext, localizedMessage,cause);
        errorRecords = errorMessage;
    }

    /**
     * The message and errorMessage go to the superclass. The separate errorRecords argument
     * becomes the text written into the fault data.
     */
    public <N> RecordParserException(EventSourceContext<N> eventSourceContext, String message, String errorMessage, String errorRecords) {
        super(eventSourceContext, message, errorMessage);
        this.errorRecords = errorRecords;
    }

	@SuppressWarnings("unchecked")
	@Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
        N faultData = createFaultMessageElement(pcx);
        MutableModel<N> model = pcx.getMutableContext().getModel();
        NodeFactory<N> factory = model.getFactory(faultData);
        N errorMessage = factory.createElement("", "errorRecords", "");
        // Null records text leaves the errorRecords element unattached, so the fault data carries
        // no child.
        if (errorRecords != null) {
            N errorMessageText = factory.createText(errorRecords);
            model.appendChild(errorMessage, errorMessageText);
            model.appendChild(faultData, errorMessage);
        }
     // Attach the built fault data to this fault
        setData(faultData);
    }

    @Override
    public QName getFaultElementQName() {
        return new QName(NS_FAULT, "RecordParserException");
    }
}
