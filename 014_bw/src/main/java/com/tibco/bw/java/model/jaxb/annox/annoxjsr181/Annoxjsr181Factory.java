package com.tibco.bw.java.model.jaxb.annox.annoxjsr181;

import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.impl.Annoxjsr181FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxjsr181.Annoxjsr181Package
 * @generated
 */
public interface Annoxjsr181Factory extends EFactory {
	Annoxjsr181Factory eINSTANCE = Annoxjsr181FactoryImpl.init();

	WebMethod createWebMethod();

	Annoxjsr181Package getAnnoxjsr181Package();

} //Annoxjsr181Factory
