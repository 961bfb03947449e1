package com.tibco.bw.binding.rest;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Reference Binding</b></em>'. <!-- end-user-doc -->
 * 
 * 
 * @see com.tibco.bw.binding.rest.RestPackage#getRestReferenceBinding()
 */
public interface RestReferenceBinding extends RestBinding
{
} // RestReferenceBinding
