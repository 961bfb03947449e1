/*
 * Creates MarketoRest model objects; eINSTANCE holds the factory already registered for the
 * package's namespace, or else a new one.
 */
package com.tibco.bw.sharedresource.marketorest.model.marketorest;

import org.eclipse.emf.ecore.EFactory;

/** Makes the Marketo connection model's objects. */
public interface MarketorestFactory extends EFactory {
	MarketorestFactory eINSTANCE = com.tibco.bw.sharedresource.marketorest.model.marketorest.impl.MarketorestFactoryImpl.init();

	MarketoRest createMarketoRest();

	MarketorestPackage getMarketorestPackage();
}
