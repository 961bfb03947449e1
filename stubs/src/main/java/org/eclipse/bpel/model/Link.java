// Stand-in for the Eclipse BPEL model (not on Maven Central): the <link> element.
package org.eclipse.bpel.model;

public interface Link extends ExtensibleElement {

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	/** Renames the link, and the sources and targets that name it. */
	default void setName(String value) {
		org.eclipse.emf.ecore.EObject root = org.eclipse.emf.ecore.util.EcoreUtil.getRootContainer(this);
		for (java.util.Iterator<org.eclipse.emf.ecore.EObject> it = root.eAllContents(); getName() != null && it.hasNext();) {
			org.eclipse.emf.ecore.EObject o = it.next();
			if ((o instanceof Source || o instanceof Target) && getName().equals(o.eGet(o.eClass().getEStructuralFeature("linkName")))) {
				o.eSet(o.eClass().getEStructuralFeature("linkName"), value);
			}
		}
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	/** The sources that name this link, in the process or scope that holds it. */
	default org.eclipse.emf.common.util.EList<Source> getSources() {
		org.eclipse.emf.common.util.EList<Source> sources = new org.eclipse.emf.common.util.BasicEList<>();
		org.eclipse.emf.ecore.EObject root = this;
		while (root.eContainer() != null) {
			root = root.eContainer();
		}
		for (java.util.Iterator<org.eclipse.emf.ecore.EObject> it = root.eAllContents(); it.hasNext();) {
			org.eclipse.emf.ecore.EObject o = it.next();
			if (o instanceof Source && getName() != null && getName().equals(((Source) o).getLinkName())) {
				sources.add((Source) o);
			}
		}
		return sources;
	}
}
