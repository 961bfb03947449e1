package com.tibco.bw.binding.soap.model.axis2;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Transport Configuration</b></em>'. <!-- end-user-doc -->
 *
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getTransportConfiguration()
 * @generated
 */

public interface TransportConfiguration extends EObject {


} // TransportConfiguration
