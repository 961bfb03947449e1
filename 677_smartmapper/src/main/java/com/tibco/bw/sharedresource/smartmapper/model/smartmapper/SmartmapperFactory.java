package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.SmartmapperFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SmartmapperFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SmartmapperFactory	eINSTANCE = SmartmapperFactoryImpl
			.init();

	/**
	 * Returns a new object of class '<em>ER Model</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ER Model</em>'.
	 * @generated
	 */
	ERModel createERModel();

	/**
	 * Returns a new object of class '<em>Application Folder</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Application Folder</em>'.
	 * @generated
	 */
	ApplicationFolder createApplicationFolder();

	/**
	 * Returns a new object of class '<em>Application</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Application</em>'.
	 * @generated
	 */
	Application createApplication();

	/**
	 * Returns a new object of class '<em>Entity</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Entity</em>'.
	 * @generated
	 */
	Entity createEntity();

	/**
	 * Returns a new object of class '<em>Relationship Folder</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Relationship Folder</em>'.
	 * @generated
	 */
	RelationshipFolder createRelationshipFolder();

	/**
	 * Returns a new object of class '<em>Relationship</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Relationship</em>'.
	 * @generated
	 */
	Relationship createRelationship();

	/**
	 * Returns a new object of class '<em>Participant</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Participant</em>'.
	 * @generated
	 */
	Participant createParticipant();

	/**
	 * Returns a new object of class '<em>Adapter Service</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Adapter Service</em>'.
	 * @generated
	 */
	AdapterService createAdapterService();

	/**
	 * Returns a new object of class '<em>Jdbc Service</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Jdbc Service</em>'.
	 * @generated
	 */
	JdbcService createJdbcService();

	/**
	 * Returns a new object of class '<em>Xml File Service</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Xml File Service</em>'.
	 * @generated
	 */
	XmlFileService createXmlFileService();

	/**
	 * Returns a new object of class '<em>Key Part</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Key Part</em>'.
	 * @generated
	 */
	KeyPart createKeyPart();

	/**
	 * Returns a new object of class '<em>Applications</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Applications</em>'.
	 * @generated
	 */
	Applications createApplications();

	/**
	 * Returns a new object of class '<em>Relationships</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Relationships</em>'.
	 * @generated
	 */
	Relationships createRelationships();

	/**
	 * Returns a new object of class '<em>Storages</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Storages</em>'.
	 * @generated
	 */
	Storages createStorages();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	SmartmapperPackage getSmartmapperPackage();

} //SmartmapperFactory
