/*
 * Declares boolean checks for an undescribed header configuration. The features checked are its
 * type and cardinality as model enums, an element QName and a nested HeaderPartConfiguration,
 * which has its own validator interface.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderType;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeadersCardinality;

import javax.xml.namespace.QName;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration}.
 */
public interface UndescribedHeaderConfigurationValidator {
    boolean validate();

    boolean validateType(UndescribedHeaderType value);
    boolean validateElementQName(QName value);
    boolean validateHeaderPartConfig(HeaderPartConfiguration value);
    boolean validateCardinality(UndescribedHeadersCardinality value);
}
