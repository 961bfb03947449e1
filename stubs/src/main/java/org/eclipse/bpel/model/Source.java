// Stand-in for the Eclipse BPEL model (not on Maven Central): the <source> element.
package org.eclipse.bpel.model;

public interface Source extends ExtensibleElement {

	default String getLinkName() {
		return (String) eGet(eClass().getEStructuralFeature("linkName"));
	}
}
