// Stand-in for the Eclipse BPEL model (not on Maven Central): a <copy> of an assign.
package org.eclipse.bpel.model;

public interface Copy extends ExtensibleElement {

	/** Where the copy takes its value from. */
	default From getFrom() {
		return (From) eGet(eClass().getEStructuralFeature("from"));
	}
}
