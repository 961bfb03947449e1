package com.tibco.bw.core.runtime.api;

import com.tibco.bw.core.runtime.api.support.GenericBusinessInterface;

import org.w3c.dom.Element;

/**
 * Binds the generic node type to org.w3c.dom.Element.
 */
public interface SoapBusinessInterface extends GenericBusinessInterface<Element> {
    // Extends standard interface for mediating the data for SOAP message.
}
