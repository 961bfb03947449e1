// Stand-in for the Eclipse BPEL model (not on Maven Central): the base of its elements. An element's attributes are
// read into the text features of the same name, and its BPEL child elements into the containment feature whose type
// their class has (the feature of the element's name first); changed text features are written back into the
// element. An extension element, and the element that an extensionActivity wraps, are read by the deserializer
// registered for it in the BPEL extension registry.
package org.eclipse.bpel.model.impl;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.extensions.BPELActivityDeserializer;
import org.eclipse.bpel.model.extensions.BPELExtensionDeserializer;
import org.eclipse.bpel.model.extensions.BPELExtensionRegistry;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.WSDLElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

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
			if (!BPELPackage.eNS_URI.equals(child.getNamespaceURI()) && deserializeExtension(child)) {
				return;
			}
			super.handleUnreconciledElement(child);
			return;
		}
		org.eclipse.emf.ecore.EStructuralFeature named = eClass().getEStructuralFeature(child.getLocalName());
		for (EReference r : eClass().getEAllContainments()) {
			if (r.getEReferenceType().isSuperTypeOf(type) && (!(named instanceof EReference) || !((EReference) named).isContainment() || r == named)) {
				EObject object = type == BPELPackage.eINSTANCE.getExtensionActivity() ? deserializeActivity(child) : null;
				if (object == null) {
					object = BPELPackage.eINSTANCE.getEFactoryInstance().create(type);
				}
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

	/** The process that this element belongs to. */
	private org.eclipse.bpel.model.Process process() {
		for (EObject o = this; o != null; o = o.eContainer()) {
			if (o instanceof org.eclipse.bpel.model.Process) {
				return (org.eclipse.bpel.model.Process) o;
			}
		}
		return null;
	}

	private URI baseURI() {
		return eResource() == null ? null : eResource().getURI();
	}

	/** Reads an extension element through the deserializer registered for it; false when none makes its object. */
	private boolean deserializeExtension(Element child) {
		BPELExtensionRegistry registry = BPELExtensionRegistry.getInstance();
		QName name = new QName(child.getNamespaceURI(), child.getLocalName());
		try {
			ExtensionDeserializer d = registry.queryDeserializer(ExtensibleElement.class, name);
			Object e = d instanceof BPELExtensionDeserializer
					? ((BPELExtensionDeserializer) d).unmarshall(ExtensibleElement.class, name, child, process(), null, registry, baseURI(), null) : null;
			if (e instanceof ExtensibilityElement) {
				getEExtensibilityElements().add((ExtensibilityElement) e);
				((ExtensibilityElement) e).setElement(child);
				return true;
			}
			return false;
		} catch (WSDLException e) {
			return false;
		}
	}

	/** The activity that the deserializer registered for the element an extensionActivity wraps makes, or null. */
	private EObject deserializeActivity(Element extensionActivity) {
		for (Node n = extensionActivity.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && !BPELPackage.eNS_URI.equals(n.getNamespaceURI())) {
				QName name = new QName(n.getNamespaceURI(), n.getLocalName());
				BPELActivityDeserializer d = BPELExtensionRegistry.getInstance().getActivityDeserializer(name);
				try {
					return d == null ? null : d.unmarshall(name, n, process(), null, BPELExtensionRegistry.getInstance(), baseURI(), null);
				} catch (WSDLException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return null;
	}

	private boolean updatingDOM;

	/** Whether changes of the model are written to its DOM element as they are made. */
	public void setUpdatingDOM(boolean updatingDOM) {
		this.updatingDOM = updatingDOM;
	}
}
