package com.tibco.bw.palette.vcard.model.vcard;

import com.tibco.bw.palette.vcard.model.vcard.impl.VcardFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * eINSTANCE reuses the factory registered for eNS_URI. It creates a new VcardFactoryImpl when none
 * is registered, or when the lookup throws and is logged.
 */
public interface VcardFactory extends EFactory
{
	/**
	 * The singleton instance of the factory.
	 */
	VcardFactory eINSTANCE = VcardFactoryImpl.init();
	/**
	 * Returns a new object of class '<em>VCard Writer</em>'.
	 * @return a new object of class '<em>VCard Writer</em>'.
	 */
	VCardWriter createVCardWriter();

	/**
	 * Returns a new object of class '<em>VCard Reader</em>'.
	 * @return a new object of class '<em>VCard Reader</em>'.
	 */
	VCardReader createVCardReader();


	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	VcardPackage getVcardPackage();
}
