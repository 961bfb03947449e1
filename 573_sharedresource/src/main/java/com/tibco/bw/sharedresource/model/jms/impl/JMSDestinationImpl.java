package com.tibco.bw.sharedresource.model.jms.impl;

import com.tibco.bw.sharedresource.model.jms.JMSDestination;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>JMSDestination</b></em>'.
 * @generated
 */
public abstract class JMSDestinationImpl extends SubstitutableObjectImpl implements JMSDestination {

	protected JMSDestinationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSPackage.Literals.JMS_DESTINATION;
	}


} //JMSDestinationImpl
