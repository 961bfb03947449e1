// Stand-in for the Eclipse BPEL model (not on Maven Central): the base of its elements. An element's attributes are
// read into the text features of the same name, and its BPEL child elements into the containment feature whose type
// their class has; changed text features are written back into the element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.wst.wsdl.WSDLElement;
import org.w3c.dom.Element;

public class ExtensibleElementImpl extends org.eclipse.wst.wsdl.internal.impl.ExtensibleElementImpl implements ExtensibleElement {

	protected ExtensibleElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getExtensibleElement();
	}

	private static boolean isText(EAttribute a) {
		return BPELPackage.eNS_URI.equals(a.getEContainingClass().getEPackage().getNsURI()) && a.getEType().getInstanceClass() == String.class;
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		for (EAttribute a : eClass().getEAllAttributes()) {
			if (isText(a)) {
				eSet(a, attribute(changedElement, a.getName()));
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleUnreconciledElement(Element child) {
		EClass type = BPELPackage.eNS_URI.equals(child.getNamespaceURI())
				? ((BPELPackageImpl) BPELPackage.eINSTANCE).classOfElement(child.getLocalName()) : null;
		if (type == null) {
			super.handleUnreconciledElement(child);
			return;
		}
		for (EReference r : eClass().getEAllContainments()) {
			if (r.getEReferenceType().isSuperTypeOf(type)) {
				EObject object = BPELPackage.eINSTANCE.getEFactoryInstance().create(type);
				if (r.isMany()) {
					((EList<EObject>) eGet(r)).add(object);
				} else {
					eSet(r, object);
				}
				((WSDLElement) object).setElement(child);
				return;
			}
		}
	}

	@Override
	protected void changeAttribute(EAttribute eAttribute) {
		for (EAttribute a : eClass().getEAllAttributes()) {
			if (isText(a) && (eAttribute == null || eAttribute == a)) {
				niceSetAttribute(getElement(), a.getName(), (String) eGet(a));
			}
		}
	}
}
