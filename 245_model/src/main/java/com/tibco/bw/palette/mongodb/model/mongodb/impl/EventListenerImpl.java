/*
 * Model object for an event listener that adds no attributes of its own; it inherits the
 * connection, filter and listen flags, with their feature IDs, from EventBaseClassImpl.
 */
package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.EventListener;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Event Listener</b></em>'. <!-- end-user-doc
 * -->
 */
public class EventListenerImpl extends EventBaseClassImpl implements EventListener {
	protected EventListenerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This is the only override, so EMF reflection reports instances as event listeners.
		return MongodbPackage.Literals.EVENT_LISTENER;
	}

} //EventListenerImpl
