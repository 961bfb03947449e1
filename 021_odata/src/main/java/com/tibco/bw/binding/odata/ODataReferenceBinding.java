package com.tibco.bw.binding.odata;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>OData Reference Binding</b></em>'.
 * <!-- end-user-doc -->
 *
 * <!-- begin-model-doc -->
 * <!-- end-model-doc -->
 *
 * @generated
 */
public interface ODataReferenceBinding extends ODataBinding {
	
} // ODataReferenceBinding
