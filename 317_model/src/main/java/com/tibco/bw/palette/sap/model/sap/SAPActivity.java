package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SAP Activity</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.SAPActivity#getSchemaPath <em>Schema Path</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.sap.model.sap.SapPackage#getSAPActivity()
 * @model
 * @generated
 */
public interface SAPActivity extends EObject {
	/**
	 * Returns the value of the '<em><b>Schema Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Schema Path</em>' attribute.
	 * @see #setSchemaPath(String)
	 * @see com.tibco.bw.palette.sap.model.sap.SapPackage#getSAPActivity_SchemaPath()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.String"
	 *        extendedMetaData="name='SchemaPath' kind='attribute'"
	 * @generated
	 */
	String getSchemaPath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.SAPActivity#getSchemaPath <em>Schema Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Schema Path</em>' attribute.
	 * @see #getSchemaPath()
	 * @generated
	 */
	void setSchemaPath(String value);
	/**
	 * Returns the value of the '<em><b>Internal Config</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Internal Config</em>' containment reference.
	 * @see #setInternalConfig(InternalConfiguration)
	 * @see com.tibco.bw.palette.sap.model.sap.SapPackage#getSAPActivity_InternalConfig()
	 * @model extendedMetaData="namespace='##targetNamespace' kind='element' name='InternalConfiguration'"
	 * @generated
	 */
	InternalConfiguration getInternalConfig();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.SAPActivity#getInternalConfig <em>Internal Config</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Internal Config</em>' containment reference.
	 * @see #getInternalConfig()
	 * @generated
	 */
	void setInternalConfig(InternalConfiguration value);

	/**
	 * Returns the value of the '<em><b>Bw6 Created</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bw6 Created</em>' attribute.
	 * @see #setBw6Created(boolean)
	 * @see com.tibco.bw.palette.sap.model.sap.SapPackage#getSAPActivity_Bw6Created()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.Boolean" default="false" transient="true"
	 *        extendedMetaData="kind='attribute' name='bw6Created'"
	 * @generated
	 */
	boolean isBw6Created();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.SAPActivity#isBw6Created <em>Bw6 Created</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bw6 Created</em>' attribute.
	 * @see #isBw6Created()
	 * @generated
	 */
	void setBw6Created(boolean value);

	/**
	 * Returns the value of the '<em><b>Kafka Properties</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Kafka Properties</em>' attribute.
	 * @see #setKafkaProperties(String)
	 * @model dataType="org.eclipse.emf.ecore.xml.type.String"
	 *        extendedMetaData="name='KafkaProperties' kind='attribute'"
	 * @generated
	 */
	String getKafkaProperties();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.SAPActivity#getKafkaProperties <em>Kafka Properties</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Kafka Properties</em>' attribute.
	 * @see #getKafkaProperties()
	 * @generated
	 */
	void setKafkaProperties(String value);

	/**
	 * Returns the value of the '<em><b>Bw6 Adapter Migrated</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bw6 Adapter Migrated</em>' attribute.
	 * @see #setBw6AdapterMigrated(boolean)
	 * @model default="false" transient="true" changeable="true"
	 *        extendedMetaData="kind='attribute' name='bw6Migrated'"
	 * @generated
	 */
	boolean isBw6AdapterMigrated();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.SAPActivity#isBw6AdapterMigrated <em>Bw6 Adapter Migrated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bw6 Adapter Migrated</em>' attribute.
	 * @see #isBw6AdapterMigrated()
	 * @generated
	 */
	void setBw6AdapterMigrated(boolean value);

} // SAPActivity
