package com.tibco.bw.core.model.policy;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Policy</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.policy.Policy#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.policy.Policy#getPolicyId <em>Policy Id</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.policy.Policy#getConfiguration <em>Configuration</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.policy.Policy#getVersion <em>Version</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.policy.Policy#getCreateBy <em>Create By</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.policy.Policy#getCreateOn <em>Create On</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.policy.Policy#getCreatedVersion <em>Created Version</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.policy.Policy#getModifiedBy <em>Modified By</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.policy.Policy#getModifiedOn <em>Modified On</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.policy.Policy#getModifiedVersion <em>Modified Version</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.policy.Policy#getDescription <em>Description</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.core.model.policy.PolicyPackage#getPolicy()
 * @model kind="class"
 * @generated
 */
public interface Policy extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.tibco.bw.core.model.policy.PolicyPackage#getPolicy_Name()
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.policy.Policy#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Policy Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Policy Id</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Policy Id</em>' attribute.
	 * @see #setPolicyId(String)
	 * @see com.tibco.bw.core.model.policy.PolicyPackage#getPolicy_PolicyId()
	 * @model
	 * @generated
	 */
	String getPolicyId();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.policy.Policy#getPolicyId <em>Policy Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Policy Id</em>' attribute.
	 * @see #getPolicyId()
	 * @generated
	 */
	void setPolicyId(String value);

	/**
	 * Returns the value of the '<em><b>Configuration</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Configuration</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Configuration</em>' containment reference.
	 * @see #setConfiguration(EObject)
	 * @see com.tibco.bw.core.model.policy.PolicyPackage#getPolicy_Configuration()
	 * @model containment="true"
	 * @generated
	 */
	EObject getConfiguration();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.policy.Policy#getConfiguration <em>Configuration</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Configuration</em>' containment reference.
	 * @see #getConfiguration()
	 * @generated
	 */
	void setConfiguration(EObject value);

	/**
	 * Returns the value of the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Version</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Version</em>' attribute.
	 * @see #setVersion(String)
	 * @see com.tibco.bw.core.model.policy.PolicyPackage#getPolicy_Version()
	 * @model
	 * @generated
	 */
	String getVersion();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.policy.Policy#getVersion <em>Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Version</em>' attribute.
	 * @see #getVersion()
	 * @generated
	 */
	void setVersion(String value);

	/**
	 * Returns the value of the '<em><b>Create By</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Create By</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Create By</em>' attribute.
	 * @see #setCreateBy(String)
	 * @see com.tibco.bw.core.model.policy.PolicyPackage#getPolicy_CreateBy()
	 * @model
	 * @generated
	 */
	String getCreateBy();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.policy.Policy#getCreateBy <em>Create By</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Create By</em>' attribute.
	 * @see #getCreateBy()
	 * @generated
	 */
	void setCreateBy(String value);

	/**
	 * Returns the value of the '<em><b>Create On</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Create On</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Create On</em>' attribute.
	 * @see #setCreateOn(String)
	 * @see com.tibco.bw.core.model.policy.PolicyPackage#getPolicy_CreateOn()
	 * @model
	 * @generated
	 */
	String getCreateOn();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.policy.Policy#getCreateOn <em>Create On</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Create On</em>' attribute.
	 * @see #getCreateOn()
	 * @generated
	 */
	void setCreateOn(String value);

	/**
	 * Returns the value of the '<em><b>Created Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Created Version</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Created Version</em>' attribute.
	 * @see #setCreatedVersion(String)
	 * @see com.tibco.bw.core.model.policy.PolicyPackage#getPolicy_CreatedVersion()
	 * @model
	 * @generated
	 */
	String getCreatedVersion();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.policy.Policy#getCreatedVersion <em>Created Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Created Version</em>' attribute.
	 * @see #getCreatedVersion()
	 * @generated
	 */
	void setCreatedVersion(String value);

	/**
	 * Returns the value of the '<em><b>Modified By</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Modified By</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Modified By</em>' attribute.
	 * @see #setModifiedBy(String)
	 * @see com.tibco.bw.core.model.policy.PolicyPackage#getPolicy_ModifiedBy()
	 * @model
	 * @generated
	 */
	String getModifiedBy();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.policy.Policy#getModifiedBy <em>Modified By</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Modified By</em>' attribute.
	 * @see #getModifiedBy()
	 * @generated
	 */
	void setModifiedBy(String value);

	/**
	 * Returns the value of the '<em><b>Modified On</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Modified On</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Modified On</em>' attribute.
	 * @see #setModifiedOn(String)
	 * @see com.tibco.bw.core.model.policy.PolicyPackage#getPolicy_ModifiedOn()
	 * @model
	 * @generated
	 */
	String getModifiedOn();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.policy.Policy#getModifiedOn <em>Modified On</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Modified On</em>' attribute.
	 * @see #getModifiedOn()
	 * @generated
	 */
	void setModifiedOn(String value);

	/**
	 * Returns the value of the '<em><b>Modified Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Modified Version</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Modified Version</em>' attribute.
	 * @see #setModifiedVersion(String)
	 * @see com.tibco.bw.core.model.policy.PolicyPackage#getPolicy_ModifiedVersion()
	 * @model
	 * @generated
	 */
	String getModifiedVersion();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.policy.Policy#getModifiedVersion <em>Modified Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Modified Version</em>' attribute.
	 * @see #getModifiedVersion()
	 * @generated
	 */
	void setModifiedVersion(String value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Description</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 * @see com.tibco.bw.core.model.policy.PolicyPackage#getPolicy_Description()
	 * @model
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.policy.Policy#getDescription <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 * @generated
	 */
	void setDescription(String value);

} // Policy
