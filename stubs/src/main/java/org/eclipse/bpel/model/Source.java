// Stand-in for the Eclipse BPEL model (not on Maven Central): the <source> element.
package org.eclipse.bpel.model;

public interface Source extends ExtensibleElement {

	default String getLinkName() {
		return (String) eGet(eClass().getEStructuralFeature("linkName"));
	}

	/** The activity whose sources hold this one. */
	default Activity getActivity() {
		for (org.eclipse.emf.ecore.EObject o = eContainer(); o != null; o = o.eContainer()) {
			if (o instanceof Activity) {
				return (Activity) o;
			}
		}
		return null;
	}

	default void setLink(Link value) {
		eSet(eClass().getEStructuralFeature("linkName"), value == null ? null : value.getName());
	}

	default void setTransitionCondition(Condition value) {
		eSet(eClass().getEStructuralFeature("transitionCondition"), value);
	}

	default Condition getTransitionCondition() {
		return (Condition) eGet(eClass().getEStructuralFeature("transitionCondition"));
	}

	/** The link of the process or scope that this source names, or null. */
	default Link getLink() {
		org.eclipse.emf.ecore.EObject root = this;
		while (root.eContainer() != null) {
			root = root.eContainer();
		}
		for (java.util.Iterator<org.eclipse.emf.ecore.EObject> it = root.eAllContents(); it.hasNext();) {
			org.eclipse.emf.ecore.EObject o = it.next();
			if (o instanceof Link && getLinkName() != null && getLinkName().equals(((Link) o).getName())) {
				return (Link) o;
			}
		}
		return null;
	}
}
