package com.tibco.bw.binding.soap.model.axis2;


/**
 * A representation of the model object '<em><b>FaultPartConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getFaultPartConfiguration()
 * @model
 * @generated
 */
public interface FaultPartConfiguration extends SOAPMessagePartConfiguration {
} // FaultPartConfiguration
