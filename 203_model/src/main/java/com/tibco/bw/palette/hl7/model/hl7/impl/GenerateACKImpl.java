/*
 * A GenerateACK model object that adds no accessors of its own; eStaticClass ties it to the
 * GENERATE_ACK class of the hl7 package.
 */
package com.tibco.bw.palette.hl7.model.hl7.impl;

import com.tibco.bw.palette.hl7.model.hl7.GenerateACK;
import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>GenerateACK</b></em>'. */
public class GenerateACKImpl extends EObjectImpl implements GenerateACK {
	/**
	 * Protected, so objects are made through Hl7FactoryImpl.createGenerateACK in this package.
	 */
	protected GenerateACKImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return Hl7Package.Literals.GENERATE_ACK;
	}
}
