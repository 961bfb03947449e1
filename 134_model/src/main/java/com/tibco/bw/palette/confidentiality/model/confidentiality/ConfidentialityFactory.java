package com.tibco.bw.palette.confidentiality.model.confidentiality;

import com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ConfidentialityFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ConfidentialityFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * 
	 * @generated
	 */
	ConfidentialityFactory eINSTANCE = ConfidentialityFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Obfuscate String</em>'.
	 * 
	 * @return a new object of class '<em>Obfuscate String</em>'.
	 * @generated
	 */
	ObfuscateString createObfuscateString();

	/**
	 * Returns a new object of class '<em>Obfuscate Document</em>'.
	 * 
	 * @return a new object of class '<em>Obfuscate Document</em>'.
	 * @generated
	 */
	ObfuscateDocument createObfuscateDocument();

	/**
	 * Returns a new object of class '<em>Encrypt</em>'.
	 * 
	 * @return a new object of class '<em>Encrypt</em>'.
	 * @generated
	 */
	Encrypt createEncrypt();

	/**
	 * Returns a new object of class '<em>Decrypt</em>'.
	 * 
	 * @return a new object of class '<em>Decrypt</em>'.
	 * @generated
	 */
	Decrypt createDecrypt();

	/**
	 * Returns the package supported by this factory.
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	ConfidentialityPackage getConfidentialityPackage();

} //ConfidentialityFactory
