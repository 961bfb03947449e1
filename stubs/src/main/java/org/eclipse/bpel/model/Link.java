// Stand-in for the Eclipse BPEL model (not on Maven Central): the <link> element.
package org.eclipse.bpel.model;

public interface Link extends ExtensibleElement {

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}
}
