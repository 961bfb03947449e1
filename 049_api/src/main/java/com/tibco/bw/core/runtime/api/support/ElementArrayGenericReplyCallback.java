/*
 * Generic reply callback whose reply messages are arrays of DOM elements.
 */
package com.tibco.bw.core.runtime.api.support;

import org.w3c.dom.Element;

public interface ElementArrayGenericReplyCallback extends GenericReplyCallback<Element[]> {

}
