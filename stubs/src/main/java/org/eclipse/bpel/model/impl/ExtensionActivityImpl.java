// Stand-in for the Eclipse BPEL model (not on Maven Central): the <extensionActivity> element. Its one child of
// another namespace is the activity itself: its name, and the targets and sources inside it, are the activity's.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ExtensionActivityImpl extends ExtensibleElementImpl implements ExtensionActivity {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getExtensionActivity();
	}

	/** The extension element that the extensionActivity wraps, or null. */
	private Element extension() {
		for (Node n = getElement() == null ? null : getElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && !BPELPackage.eNS_URI.equals(n.getNamespaceURI())) {
				return (Element) n;
			}
		}
		return null;
	}

	@Override
	protected void reconcile(Element changedElement) {
		super.reconcile(changedElement);
		Element inner = extension();
		if (inner != null) {
			boolean was = isReconciling;
			isReconciling = true;
			try {
				setName(attribute(inner, "name"));
				for (Node n = inner.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n instanceof Element && BPELPackage.eNS_URI.equals(n.getNamespaceURI())) {
						handleUnreconciledElement((Element) n);
					}
				}
			} finally {
				isReconciling = was;
			}
		}
	}

	@Override
	protected void changeAttribute(EAttribute eAttribute) {
		Element inner = extension();
		if (inner != null && eAttribute != null && "name".equals(eAttribute.getName())) {
			niceSetAttribute(inner, "name", getName());
		} else {
			super.changeAttribute(eAttribute);
		}
	}
}
