package com.tibco.bw.java.model.jaxb.annox.annoxtibco;

import com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl.AnnoxtibcoFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoPackage
 * @generated
 */
public interface AnnoxtibcoFactory extends EFactory {
	AnnoxtibcoFactory eINSTANCE = AnnoxtibcoFactoryImpl.init();

	DocumentRoot createDocumentRoot();

	ResourceAdapter createResourceAdapter();

	UserTransaction createUserTransaction();

	AnnoxtibcoPackage getAnnoxtibcoPackage();

} //AnnoxtibcoFactory
