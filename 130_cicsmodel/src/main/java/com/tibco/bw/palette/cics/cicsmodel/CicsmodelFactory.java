/*
 * Creates instances of the four model classes; eINSTANCE is the shared factory, built once by
 * CicsmodelFactoryImpl.init().
 */
package com.tibco.bw.palette.cics.cicsmodel;

import com.tibco.bw.palette.cics.cicsmodel.impl.CicsmodelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CicsmodelFactory extends EFactory {
	CicsmodelFactory eINSTANCE = CicsmodelFactoryImpl.init();
	InteractionConfig createInteractionConfig();
	Interaction createInteraction();
	LegacyInteraction createLegacyInteraction();
	ContainerInteraction createContainerInteraction();
	CicsmodelPackage getCicsmodelPackage();
}
