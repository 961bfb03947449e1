package com.tibco.bw.model.activityconfig;

/**
 * A representation of the model object '<em><b>Complex Property</b></em>'.
 *
 * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getComplexProperty()
 * @model abstract="true"
 */
public interface ComplexProperty extends ConfigProperty {
} // ComplexProperty
