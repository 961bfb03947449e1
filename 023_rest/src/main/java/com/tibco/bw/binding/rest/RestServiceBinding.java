package com.tibco.bw.binding.rest;

/**
 * <!-- begin-user-doc --> A representation of the model object ' <em><b>Service
 * Binding</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.binding.rest.RestServiceBinding#isEnforceBWServiceResponse <em>Enforce B W Service Response</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.binding.rest.RestPackage#getRestServiceBinding()
 * 
 */
public interface RestServiceBinding extends RestBinding
{
    /**
     * Returns the value of the '<em><b>Enforce B W Service Response</b></em>'
     * attribute.
     * 
     * @return the value of the '<em>Enforce B W Service Response</em>'
     *         attribute.
     * @see #setEnforceBWServiceResponse(boolean)
     * 
     * @see com.tibco.bw.binding.rest.RestPackage#getRestServiceBinding_EnforceBWServiceResponse()
     */
    boolean isEnforceBWServiceResponse();

    /**
     * Sets the value of the '{@link com.tibco.bw.binding.rest.RestServiceBinding#isEnforceBWServiceResponse <em>Enforce B W Service Response</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Enforce B W Service Response</em>' attribute.
     * @see #isEnforceBWServiceResponse()
     * 
     */
    void setEnforceBWServiceResponse(boolean value);

} // RestServiceBinding
