package com.tibco.bw.palette.jms.model.jms.impl;

import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>JMS Receiver Event Source</b></em>'.
 */
public class JMSReceiverEventSourceImpl extends JMSReceiverImpl implements JMSReceiverEventSource {
	protected JMSReceiverEventSourceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Adds no features or behaviour of its own; only the model class differs from
		// JMSReceiverImpl.
		return JmsPackage.Literals.JMS_RECEIVER_EVENT_SOURCE;
	}

} //JMSReceiverEventSourceImpl
