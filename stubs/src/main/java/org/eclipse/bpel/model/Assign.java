// Stand-in for the Eclipse BPEL model (not on Maven Central): the <assign> element.
package org.eclipse.bpel.model;

public interface Assign extends Activity {

	/** The assign's copies. */
	@SuppressWarnings("unchecked")
	default org.eclipse.emf.common.util.EList<Copy> getCopy() {
		return (org.eclipse.emf.common.util.EList<Copy>) eGet(eClass().getEStructuralFeature("copy"));
	}
}
