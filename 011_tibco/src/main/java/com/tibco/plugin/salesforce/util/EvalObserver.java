package com.tibco.plugin.salesforce.util;

import com.tibco.xml.datamodel.XiNode;

/**
 * T is chosen per call; the node and its value arrive together.
 */
public interface EvalObserver {
	/**
	 * Observes a node together with an associated value.
	 * @param value the node
	 * @param t the associated value
	 */
	<T> void observe(final XiNode value, T t);
}
