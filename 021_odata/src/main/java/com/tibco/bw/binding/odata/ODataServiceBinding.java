package com.tibco.bw.binding.odata;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>OData Service Binding</b></em>'.
 * <!-- end-user-doc -->
 *
 * <!-- begin-model-doc -->
 * <!-- end-model-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.ODataServiceBinding#getEntityTypeRef <em>Entity Type Ref</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataServiceBinding#getEntitySetRef <em>Entity Set Ref</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataServiceBinding#getSingletonRef <em>Singleton Ref</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataServiceBinding#getServiceType <em>Service Type</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface ODataServiceBinding extends ODataBinding {
	
	/**
	 * Returns the value of the '<em><b>Entity Type Ref</b></em>' containment reference.
	 * 
	 *
	 * @return the value of the '<em>Entity Type Ref</em>' containment reference.
	 * @see #setEntityTypeRef(EntityTypeRef)
	 * 
	 * @generated
	 */
	EntityTypeRef getEntityTypeRef();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataServiceBinding#getEntityTypeRef <em>Entity Type Ref</em>}' containment reference.
	 * 
	 * 
	 * @param value the new value of the '<em>Entity Type Ref</em>' containment reference.
	 * 
	 * @generated
	 */
	void setEntityTypeRef(EntityTypeRef value);

	/**
	 * Returns the value of the '<em><b>Entity Set Ref</b></em>' containment reference.
	 * 
	 *
	 * @return the value of the '<em>Entity Set Ref</em>' containment reference.
	 * @see #setEntitySetRef(EntitySetRef)
	 * 
	 * @generated
	 */
	EntitySetRef getEntitySetRef();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataServiceBinding#getEntitySetRef <em>Entity Set Ref</em>}' containment reference.
	 * 
	 * 
	 * @param value the new value of the '<em>Entity Set Ref</em>' containment reference.
	 * 
	 * @generated
	 */
	void setEntitySetRef(EntitySetRef value);

	/**
	 * Returns the value of the '<em><b>Singleton Ref</b></em>' containment reference.
	 * 
	 *
	 * @return the value of the '<em>Singleton Ref</em>' containment reference.
	 * @see #setSingletonRef(SingletonRef)
	 * 
	 * @generated
	 */
	SingletonRef getSingletonRef();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataServiceBinding#getSingletonRef <em>Singleton Ref</em>}' containment reference.
	 * 
	 * 
	 * @param value the new value of the '<em>Singleton Ref</em>' containment reference.
	 * 
	 * @generated
	 */
	void setSingletonRef(SingletonRef value);

	/**
	 * Returns the value of the '<em><b>Service Type</b></em>' attribute.
	 * 
	 *
	 * @return the value of the '<em>Service Type</em>' attribute.
	 * @see #setServiceType(String)
	 * 
	 * @generated
	 */
	String getServiceType();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataServiceBinding#getServiceType <em>Service Type</em>}' attribute.
	 * 
	 * 
	 * @param value the new value of the '<em>Service Type</em>' attribute.
	 * 
	 * @generated
	 */
	void setServiceType(String value);

} // ODataServiceBinding
