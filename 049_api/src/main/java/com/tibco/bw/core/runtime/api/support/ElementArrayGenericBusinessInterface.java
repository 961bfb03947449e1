/*
 * Fixes the generic business interface and its callback to arrays of DOM elements.
 */
package com.tibco.bw.core.runtime.api.support;

import org.osoa.sca.annotations.Callback;
import org.w3c.dom.Element;

@Callback(ElementArrayGenericReplyCallback.class)
public interface ElementArrayGenericBusinessInterface extends GenericBusinessInterface<Element[]> {

}
