/*
 * Factory interface of the ariba EMF model; its eINSTANCE comes from AribaFactoryImpl.init.
 */
package com.tibco.bw.palette.ariba.model.ariba;

import com.tibco.bw.palette.ariba.model.ariba.impl.AribaFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** The factory of the ariba model. */
public interface AribaFactory extends EFactory {
	AribaFactory eINSTANCE = AribaFactoryImpl.init();

	ConsumeAribaData createConsumeAribaData();

	AribaPackage getAribaPackage();
}
