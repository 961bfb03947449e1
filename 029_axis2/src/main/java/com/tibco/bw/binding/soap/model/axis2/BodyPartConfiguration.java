package com.tibco.bw.binding.soap.model.axis2;


/**
 * A representation of the model object '<em><b>BodyPartConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getBodyPartConfiguration()
 * @model
 * @generated
 */
public interface BodyPartConfiguration extends SOAPMessagePartConfiguration {
} // BodyPartConfiguration
