/*
 * Creates PIAPI model objects; eINSTANCE is whatever PijdbcFactoryImpl.init finds or builds.
 */
package com.tibco.bw.sharedresource.pijdbc.model.pijdbc;

import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.impl.PijdbcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface PijdbcFactory extends EFactory {

	PijdbcFactory eINSTANCE = PijdbcFactoryImpl.init();

	PIAPI createPIAPI();

	PijdbcPackage getPijdbcPackage();
}
