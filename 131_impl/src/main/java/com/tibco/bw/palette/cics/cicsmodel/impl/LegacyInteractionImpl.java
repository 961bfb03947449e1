/*
 * Carries the same attributes, defaults and change notifications as InteractionConfigImpl, but
 * reports itself as the legacy interaction model class.
 */
package com.tibco.bw.palette.cics.cicsmodel.impl;

import com.tibco.bw.palette.cics.cicsmodel.CicsmodelPackage;
import com.tibco.bw.palette.cics.cicsmodel.LegacyInteraction;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Legacy Interaction</b></em>'.
 */
public class LegacyInteractionImpl extends InteractionConfigImpl implements LegacyInteraction {
	protected LegacyInteractionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Only the reported model class changes; the stored values and the eIsSet default checks
		// are inherited as they are.
		return CicsmodelPackage.Literals.LEGACY_INTERACTION;
	}

} //LegacyInteractionImpl
