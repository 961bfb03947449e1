package com.tibco.bw.palette.sap.runtime.idocparser;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * IDOC_Parser EventSource Fault
 * 
 */
public class IDocParserEventSourceFault extends EventSourceFault {

	private static final long serialVersionUID = 926586057278553055L;

	/**
	 * Namespace of the fault element name returned by getFaultElementQName.
	 */
	private static final String NS_FAULT = "http://www.tibco.com/xmlns/sapscalar/2015/05";
	
	private String idocNumber="";
	
	/**
	 * This is the only constructor.
	 * 
	 * @param eventSourceContext
	 *            The <code>EventSourceContext</code> for this Fault. Never
	 *            <code>null</code>.
	 * @param localizedMessage
	 *            A <code>LocalizedMessage</code> resource for this fault, which
	 *            may be built using a <code>MessageBundle</code>. Never
	 *            <code>null</code>.
	 * @param cause
	 *            The underlying cause thrown by the associated EventSource.
	 *            <code>null</code> is legal.
	 */
	public <N> IDocParserEventSourceFault(
			EventSourceContext<N> eventSourceContext,
			LocalizedMessage localizedMessage, Throwable cause,String idocNumber) {
		super(eventSourceContext, localizedMessage, cause);
		// May be null, because callers pass the SAPIDOC_DOCNUM property as read.
		this.idocNumber=idocNumber;
	}

	/**
	 * Create an instance of <code>bw:element</code> document and make this the
	 * data of the fault. If a child-class wishes to introduce additional
	 * elements into the fault document, it should override this method.
	 */
	public <N> void buildFault(final ProcessingContext<N> pcx) {
		// The idocNumber element has no namespace. It is appended only when idocNumber is
		// non-null, so a null number leaves just the base fault element, while an empty string
		// still adds an empty idocNumber element.
		final N faultData = createFaultMessageElement(pcx);
		final MutableModel<N> model = pcx.getMutableContext().getModel();
		final NodeFactory<N> factory = model.getFactory(faultData);
		final N idocNumberElement = factory.createElement("", "idocNumber", "");
		
		// Add the IDoc number as a text node
		if(idocNumber !=null){
			final N errorMessageText = factory.createText(idocNumber);
			model.appendChild(idocNumberElement, errorMessageText);
			model.appendChild(faultData, idocNumberElement);
		}
		setData(faultData);
	}

	/**
	 * Return a qualified name corresponding to the type of fault.
	 * 
	 * @return Returns as described. Can not be <code>null</code>.
	 */
	public QName getFaultElementQName() {
		return new QName(NS_FAULT, "IDocParserEventSourceFault");
	}
}
