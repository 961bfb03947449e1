/*
 * Event source fault carrying an MQ completion code and reason code, tied to the
 * EventSourceContext given to the constructor. buildFault creates the fault message element,
 * appends mqCompCode and then mqReasonCode children with the codes as decimal text, and stores the
 * result with setData.
 */
package com.tibco.bw.palette.mq.runtime.exception;

import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * The <code>MqEventSourceFault</code> is MQ plug-in custom fault class, which will associate
 * with palette plug-in event sources.
 */
public class MqEventSourceFault extends EventSourceFault implements MqConstants {
	private int compCode = 0;
	private int reasonCode = 0;
	private static final long serialVersionUID = 666L;

	/**
	 * The context, message and cause go to the parent; the two codes are kept here for buildFault.
	 */
	public <N> MqEventSourceFault(EventSourceContext<N> esc, String message, int comp_code, int reason_code, Throwable cause) {
		super(esc, message, cause);
		compCode = comp_code;
		reasonCode = reason_code;
	}	
	
	/**
	 * Its namespace ends in /eventsource, unlike the activity and event context faults.
	 */
	public QName getFaultElementQName() {
		return new QName("http://ns.tibco.com/bw/palette/mqexception/eventsource", "MqEventSourceError");
	}
	
	@SuppressWarnings({ "unchecked" })
	@Override
	public <N> void buildFault(ProcessingContext<N> pc) {
		N faultElement = createFaultMessageElement(pc);
		
		MutableModel<N> mutableModel = pc.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(faultElement);
		
		QName faultInnerElement = QName.valueOf("mqCompCode");
		// The name parsed from a bare local name has no namespace URI, so the element is created
		// in no namespace with prefix ns0.
		N compCodeElem = nodeFactory.createElement(faultInnerElement.getNamespaceURI(), faultInnerElement.getLocalPart(), "ns0");
		N compCodeText = nodeFactory.createText(Integer.toString(compCode));
		mutableModel.appendChild(compCodeElem, compCodeText);
		mutableModel.appendChild(faultElement, compCodeElem);
		
		faultInnerElement = QName.valueOf("mqReasonCode");
		N reasonCodeElem = nodeFactory.createElement(faultInnerElement.getNamespaceURI(), faultInnerElement.getLocalPart(), "ns0");
		N reasonCodeText = nodeFactory.createText(Integer.toString(reasonCode));
		mutableModel.appendChild(reasonCodeElem, reasonCodeText);
		mutableModel.appendChild(faultElement, reasonCodeElem);
		
		setData(faultElement);
	}

}
