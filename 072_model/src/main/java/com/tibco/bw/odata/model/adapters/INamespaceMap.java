/*
 * A map whose getReverse returns the list of keys for a given value.
 */
package com.tibco.bw.odata.model.adapters;

import java.util.List;
import java.util.Map;

public interface INamespaceMap<K,V> extends Map<K, V> {

	public List<K> getReverse(final V v);
	
}
