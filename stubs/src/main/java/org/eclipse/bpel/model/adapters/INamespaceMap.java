// Stand-in for the BPEL model's namespace map of an element (not on Maven Central): prefix to namespace.
package org.eclipse.bpel.model.adapters;

import java.util.List;
import java.util.Map;

public interface INamespaceMap<K, V> extends Map<K, V> {

	/** The prefixes that stand for the namespace. */
	List<K> getReverse(V namespace);
}
