package com.tibco.bw.palette.jde.model.jde;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Schema Object Metadata</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getAttributeName <em>Attribute Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#isLoop <em>Loop</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#isUse <em>Use</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getParent <em>Parent</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#isBind <em>Bind</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getBindName <em>Bind Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getAttributeType <em>Attribute Type</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getSchemaObjectMetadata()
 */
public interface SchemaObjectMetadata extends EObject {
	/**
	 * Returns the value of the '<em><b>Attribute Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Attribute Name</em>' attribute.
	 * @see #setAttributeName(String)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getSchemaObjectMetadata_AttributeName()
	 * @model
	 * @generated
	 */
	String getAttributeName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getAttributeName <em>Attribute Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Attribute Name</em>' attribute.
	 * @see #getAttributeName()
	 * @generated
	 */
	void setAttributeName(String value);

	/**
	 * Returns the value of the '<em><b>Loop</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Loop</em>' attribute.
	 * @see #setLoop(boolean)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getSchemaObjectMetadata_Loop()
	 * @model
	 * @generated
	 */
	boolean isLoop();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#isLoop <em>Loop</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Loop</em>' attribute.
	 * @see #isLoop()
	 * @generated
	 */
	void setLoop(boolean value);

	/**
	 * Returns the value of the '<em><b>Use</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Use</em>' attribute.
	 * @see #setUse(boolean)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getSchemaObjectMetadata_Use()
	 * @model
	 * @generated
	 */
	boolean isUse();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#isUse <em>Use</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Use</em>' attribute.
	 * @see #isUse()
	 * @generated
	 */
	void setUse(boolean value);

	/**
	 * Returns the value of the '<em><b>Parent</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Parent</em>' reference.
	 * @see #setParent(SchemaObjectNode)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getSchemaObjectMetadata_Parent()
	 * @model
	 * @generated
	 */
	SchemaObjectNode getParent();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getParent <em>Parent</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Parent</em>' reference.
	 * @see #getParent()
	 * @generated
	 */
	void setParent(SchemaObjectNode value);

	/**
	 * Returns the value of the '<em><b>Bind</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bind</em>' attribute.
	 * @see #setBind(boolean)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getSchemaObjectMetadata_Bind()
	 * @model
	 * @generated
	 */
	boolean isBind();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#isBind <em>Bind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bind</em>' attribute.
	 * @see #isBind()
	 * @generated
	 */
	void setBind(boolean value);

	/**
	 * Returns the value of the '<em><b>Bind Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bind Name</em>' attribute.
	 * @see #setBindName(String)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getSchemaObjectMetadata_BindName()
	 * @model
	 * @generated
	 */
	String getBindName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getBindName <em>Bind Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bind Name</em>' attribute.
	 * @see #getBindName()
	 * @generated
	 */
	void setBindName(String value);

	/**
	 * Returns the value of the '<em><b>Attribute Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Attribute Type</em>' attribute.
	 * @see #setAttributeType(String)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getSchemaObjectMetadata_AttributeType()
	 * @model
	 * @generated
	 */
	String getAttributeType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getAttributeType <em>Attribute Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Attribute Type</em>' attribute.
	 * @see #getAttributeType()
	 * @generated
	 */
	void setAttributeType(String value);

} // SchemaObjectMetadata
