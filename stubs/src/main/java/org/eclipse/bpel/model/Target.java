// Stand-in for the Eclipse BPEL model (not on Maven Central): the <target> element.
package org.eclipse.bpel.model;

public interface Target extends ExtensibleElement {

	default String getLinkName() {
		return (String) eGet(eClass().getEStructuralFeature("linkName"));
	}

	/** The link that this target names, in the process that holds it. */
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

	default void setLink(Link value) {
		eSet(eClass().getEStructuralFeature("linkName"), value == null ? null : value.getName());
	}
}
