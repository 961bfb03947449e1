package com.tibco.bw.palette.bwlx.model.bwlxPalette;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage
 * @generated
 */
public interface BwlxPaletteFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	BwlxPaletteFactory eINSTANCE = BwlxPaletteFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Stream To File</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Stream To File</em>'.
	 * @generated
	 */
	StreamToFile createStreamToFile();

	/**
	 * Returns a new object of class '<em>Fragment Configuration</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Fragment Configuration</em>'.
	 * @generated
	 */
	FragmentConfiguration createFragmentConfiguration();

	/**
	 * Returns a new object of class '<em>IO Source</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>IO Source</em>'.
	 * @generated
	 */
	IOSource createIOSource();

	/**
	 * Returns a new object of class '<em>Input Source</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Input Source</em>'.
	 * @generated
	 */
	InputSource createInputSource();

	/**
	 * Returns a new object of class '<em>Xml Validation</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Xml Validation</em>'.
	 * @generated
	 */
	XmlValidation createXmlValidation();

	/**
	 * Returns a new object of class '<em>Xml Splitter</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Xml Splitter</em>'.
	 * @generated
	 */
	XmlSplitter createXmlSplitter();

	/**
	 * Returns a new object of class '<em>Xml Transform</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Xml Transform</em>'.
	 * @generated
	 */
	XmlTransform createXmlTransform();

	/**
	 * Returns a new object of class '<em>Get Fragment</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Get Fragment</em>'.
	 * @generated
	 */
	GetFragment createGetFragment();

	/**
	 * Returns a new object of class '<em>Create Non Existing Dir</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Create Non Existing Dir</em>'.
	 * @generated
	 */
	CreateNonExistingDir createCreateNonExistingDir();

	/**
	 * Returns a new object of class '<em>File To Stream</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>File To Stream</em>'.
	 * @generated
	 */
	FileToStream createFileToStream();

	/**
	 * Returns a new object of class '<em>Close Stream</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Close Stream</em>'.
	 * @generated
	 */
	CloseStream createCloseStream();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	BwlxPalettePackage getBwlxPalettePackage();

} // BwlxPaletteFactory
