package com.tibco.bw.palette.ldap.model.ldap;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Abstract Object</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#getBasedn <em>Basedn</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#getClassfrom <em>Classfrom</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#getSampleentry <em>Sampleentry</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#getSchemaClasses <em>Schema Classes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#getObjectclasses <em>Objectclasses</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#isHandlecheckbox <em>Handlecheckbox</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getAbstractObject()
 * @model
 * @generated
 */
public interface AbstractObject extends EObject {
	/**
	 * Returns the value of the '<em><b>Parameter</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Parameter</em>' attribute.
	 * @see #setParameter(String)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getAbstractObject_Parameter()
	 * @model
	 * @generated
	 */
	String getParameter();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#getParameter <em>Parameter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Parameter</em>' attribute.
	 * @see #getParameter()
	 * @generated
	 */
	void setParameter(String value);

	/**
	 * Returns the value of the '<em><b>Basedn</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Basedn</em>' attribute.
	 * @see #setBasedn(String)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getAbstractObject_Basedn()
	 * @model
	 * @generated
	 */
	String getBasedn();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#getBasedn <em>Basedn</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Basedn</em>' attribute.
	 * @see #getBasedn()
	 * @generated
	 */
	void setBasedn(String value);

	/**
	 * Returns the value of the '<em><b>Classfrom</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Classfrom</em>' attribute.
	 * @see #setClassfrom(int)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getAbstractObject_Classfrom()
	 * @model
	 * @generated
	 */
	int getClassfrom();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#getClassfrom <em>Classfrom</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Classfrom</em>' attribute.
	 * @see #getClassfrom()
	 * @generated
	 */
	void setClassfrom(int value);

	/**
	 * Returns the value of the '<em><b>Sampleentry</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Sampleentry</em>' attribute.
	 * @see #setSampleentry(String)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getAbstractObject_Sampleentry()
	 * @model
	 * @generated
	 */
	String getSampleentry();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#getSampleentry <em>Sampleentry</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Sampleentry</em>' attribute.
	 * @see #getSampleentry()
	 * @generated
	 */
	void setSampleentry(String value);

	/**
	 * Returns the value of the '<em><b>Schema Classes</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Schema Classes</em>' attribute.
	 * @see #setSchemaClasses(String)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getAbstractObject_SchemaClasses()
	 * @model
	 * @generated
	 */
	String getSchemaClasses();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#getSchemaClasses <em>Schema Classes</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Schema Classes</em>' attribute.
	 * @see #getSchemaClasses()
	 * @generated
	 */
	void setSchemaClasses(String value);

	/**
	 * Returns the value of the '<em><b>Objectclasses</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Objectclasses</em>' attribute.
	 * @see #setObjectclasses(String)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getAbstractObject_Objectclasses()
	 * @model
	 * @generated
	 */
	String getObjectclasses();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#getObjectclasses <em>Objectclasses</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Objectclasses</em>' attribute.
	 * @see #getObjectclasses()
	 * @generated
	 */
	void setObjectclasses(String value);

	/**
	 * Returns the value of the '<em><b>Handlecheckbox</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Handlecheckbox</em>' attribute.
	 * @see #setHandlecheckbox(boolean)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getAbstractObject_Handlecheckbox()
	 * @model
	 * @generated
	 */
	boolean isHandlecheckbox();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.AbstractObject#isHandlecheckbox <em>Handlecheckbox</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Handlecheckbox</em>' attribute.
	 * @see #isHandlecheckbox()
	 * @generated
	 */
	void setHandlecheckbox(boolean value);

} // AbstractObject
