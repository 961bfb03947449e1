package com.tibco.bw.binding.odata;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Entity Type Ref</b></em>'.
 * <!-- end-user-doc -->
 *
 * <!-- begin-model-doc -->
 * <!-- end-model-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.EntityTypeRef#getNamespace <em>Namespace</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.EntityTypeRef#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface EntityTypeRef extends EObject {
   
	/**
	 * Returns the value of the '<em><b>Namespace</b></em>' attribute.
	 *  
	 * @generated
	 */
	String getNamespace();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.EntityTypeRef#getNamespace <em>Namespace</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setNamespace(String value);

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 *  
	 * @generated
	 */
	String getName();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.EntityTypeRef#getName <em>Name</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setName(String value);

}
