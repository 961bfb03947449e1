/*
 * Base for the external command faults. It stores the fault element QName that each subclass
 * passes in and returns it from getFaultElementQName. Subclasses also pass a localized message
 * and, optionally, a cause, and they can use appendElement to add text children to their payload.
 */
package com.tibco.bw.palette.generalactivities.runtime.externalcommand.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class GenericCommandExecutionFault extends ActivityFault {
	
	private QName qName;
	
	public <N> GenericCommandExecutionFault(ActivityContext<N> activityContext, LocalizedMessage localizedMsg, QName qname) {
		super(activityContext, localizedMsg);
		this.qName = qname;
	}
	
	public <N> GenericCommandExecutionFault(ActivityContext<N> activityContext, LocalizedMessage localizedMsg, Throwable cause, QName qname) {
		super(activityContext, localizedMsg, cause);
		this.qName = qname;
	}
	
	@Override
	public QName getFaultElementQName() {
		return this.qName;
	}

	protected <N> void appendElement(String elementName, String elementText, N node, MutableModel<N> model, NodeFactory<N> factory) {
		// The empty namespace and prefix make the child unqualified. With null text the element is
		// still appended, but it stays empty.
		N msgElement = factory.createElement("", elementName, ""); //$NON-NLS-1$ //$NON-NLS-2$
		if(elementText!=null) {
			N messageText = factory.createText(elementText);
			model.appendChild(msgElement, messageText);
		}
		model.appendChild(node, msgElement);
	}
}
