/*
 * Event context fault carrying an MQ completion code and reason code. buildFault creates the fault
 * message element, appends mqCompCode and then mqReasonCode children holding the codes as decimal
 * text, and stores the finished element with setData.
 */
package com.tibco.bw.palette.mq.runtime.exception;

import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;
import com.tibco.bw.runtime.EventContextFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * The <code>MqEventContextFault</code> is MQ plug-in custom fault class carrying
 * the MQ completion and reason codes of an event context error.
 */
public class MqEventContextFault extends EventContextFault implements MqConstants {
	private int compCode = 0;
	private int reasonCode = 0;
	private static final long serialVersionUID = 666L;

	public  <N> MqEventContextFault(String message, int comp_code, int reason_code, Throwable cause) {
		super(message, cause);
		compCode = comp_code;
		reasonCode = reason_code;
	}	
	
	/**
	 * Qualified name of this fault's element, in the same namespace MqException uses.
	 */
	public QName getFaultElementQName() {
		return new QName("http://ns.tibco.com/bw/palette/mqexception", "MqEventContextError");
	}
	
	@SuppressWarnings({ "unchecked" })
	@Override
	public <N> void buildFault(ProcessingContext<N> pc) {
		N faultElement = createFaultMessageElement(pc);
		
		MutableModel<N> mutableModel = pc.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(faultElement);
		
		// QName.valueOf on a name without a {uri} prefix gives a name in no namespace, so the
		// child is created in no namespace with prefix ns0.
		QName faultInnerElement = QName.valueOf("mqCompCode");
		N compCodeElem = nodeFactory.createElement(faultInnerElement.getNamespaceURI(), faultInnerElement.getLocalPart(), "ns0");
		// Decimal text of the stored code, for example a reason code of 2033 becomes 2033.
		N compCodeText = nodeFactory.createText(Integer.toString(compCode));
		mutableModel.appendChild(compCodeElem, compCodeText);
		mutableModel.appendChild(faultElement, compCodeElem);
		
		faultInnerElement = QName.valueOf("mqReasonCode");
		N reasonCodeElem = nodeFactory.createElement(faultInnerElement.getNamespaceURI(), faultInnerElement.getLocalPart(), "ns0");
		N reasonCodeText = nodeFactory.createText(Integer.toString(reasonCode));
		mutableModel.appendChild(reasonCodeElem, reasonCodeText);
		mutableModel.appendChild(faultElement, reasonCodeElem);
		
		// Stores the element as the fault data only after both children are attached.
		setData(faultElement);
	}

}
