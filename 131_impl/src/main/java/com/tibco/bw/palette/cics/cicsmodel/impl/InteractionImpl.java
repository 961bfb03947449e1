/*
 * Holds the same attributes, defaults and change notifications as InteractionConfigImpl; only the
 * model class it reports differs.
 */
package com.tibco.bw.palette.cics.cicsmodel.impl;

import com.tibco.bw.palette.cics.cicsmodel.CicsmodelPackage;
import com.tibco.bw.palette.cics.cicsmodel.Interaction;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Interaction</b></em>'.
 */
public class InteractionImpl extends InteractionConfigImpl implements Interaction {
	protected InteractionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs 0 to 19 still go through the inherited eGet, eSet and eUnset switches.
		return CicsmodelPackage.Literals.INTERACTION;
	}

} //InteractionImpl
