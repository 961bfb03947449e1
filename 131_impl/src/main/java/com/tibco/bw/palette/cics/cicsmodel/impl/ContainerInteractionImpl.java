/*
 * Model object for a container-based interaction; it adds nothing to the inherited configuration
 * and reports its own metaclass.
 */
package com.tibco.bw.palette.cics.cicsmodel.impl;

import com.tibco.bw.palette.cics.cicsmodel.CicsmodelPackage;
import com.tibco.bw.palette.cics.cicsmodel.ContainerInteraction;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Container Interaction</b></em>'.
 */
public class ContainerInteractionImpl extends InteractionConfigImpl implements ContainerInteraction {
	protected ContainerInteractionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective calls use this metaclass to find the inherited configuration attributes.
		return CicsmodelPackage.Literals.CONTAINER_INTERACTION;
	}

} //ContainerInteractionImpl
