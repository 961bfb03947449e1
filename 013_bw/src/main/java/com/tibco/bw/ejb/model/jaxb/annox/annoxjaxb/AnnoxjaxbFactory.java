package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl.AnnoxjaxbFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage
 * @generated
 */
public interface AnnoxjaxbFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	AnnoxjaxbFactory eINSTANCE = AnnoxjaxbFactoryImpl
			.init();

	/**
	 * Returns a new object of class ' <em>Document Root</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Document Root</em>'.
	 * @generated
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class ' <em>Xml Accessor Type</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Xml Accessor Type</em>'.
	 * @generated
	 */
	XmlAccessorType createXmlAccessorType();

	/**
	 * Returns a new object of class ' <em>Xml Attribute</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Xml Attribute</em>'.
	 * @generated
	 */
	XmlAttribute createXmlAttribute();

	/**
	 * Returns a new object of class ' <em>Xml Element</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Xml Element</em>'.
	 * @generated
	 */
	XmlElement createXmlElement();

	/**
	 * Returns a new object of class ' <em>Xml Element Wrapper</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Xml Element Wrapper</em>'.
	 * @generated
	 */
	XmlElementWrapper createXmlElementWrapper();

	/**
	 * Returns a new object of class ' <em>Xml ID</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Xml ID</em>'.
	 * @generated
	 */
	XmlID createXmlID();

	/**
	 * Returns a new object of class ' <em>Xml IDREF</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Xml IDREF</em>'.
	 * @generated
	 */
	XmlIDREF createXmlIDREF();

	/**
	 * Returns a new object of class ' <em>Xml Java Type Adapter</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Xml Java Type Adapter</em>'.
	 * @generated
	 */
	XmlJavaTypeAdapter createXmlJavaTypeAdapter();

	/**
	 * Returns a new object of class ' <em>Xml Root Element</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Xml Root Element</em>'.
	 * @generated
	 */
	XmlRootElement createXmlRootElement();

	/**
	 * Returns a new object of class ' <em>Xml Transient</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Xml Transient</em>'.
	 * @generated
	 */
	XmlTransient createXmlTransient();

	/**
	 * Returns a new object of class ' <em>Xml Type</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Xml Type</em>'.
	 * @generated
	 */
	XmlType createXmlType();

	/**
	 * Returns a new object of class ' <em>Xml Ns</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Xml Ns</em>'.
	 * @generated
	 */
	XmlNs createXmlNs();

	/**
	 * Returns a new object of class ' <em>Xml Schema</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class ' <em>Xml Schema</em>'.
	 * @generated
	 */
	XmlSchema createXmlSchema();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	AnnoxjaxbPackage getAnnoxjaxbPackage();

} //AnnoxjaxbFactory
