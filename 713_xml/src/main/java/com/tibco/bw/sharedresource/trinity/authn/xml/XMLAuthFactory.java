package com.tibco.bw.sharedresource.trinity.authn.xml;

import com.tibco.bw.sharedresource.trinity.authn.xml.impl.XMLAuthFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> of the XML file authentication model.
 * @generated
 */
public interface XMLAuthFactory extends EFactory {

	XMLAuthFactory eINSTANCE = XMLAuthFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>XML Configuration</em>'.
	 */
	XMLConfiguration createXMLConfiguration();

	/**
	 * Returns the package supported by this factory.
	 */
	XMLAuthPackage getXMLAuthPackage();

} //XMLAuthFactory
