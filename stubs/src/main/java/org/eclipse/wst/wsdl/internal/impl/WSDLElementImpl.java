// Stand-in for the Eclipse WSDL model (not on Maven Central): the base of its objects. Each object is kept in step
// with its DOM element: setElement reads the element into the model (reconcile), and a changed attribute is written
// back into the element (changeAttribute). Features that a subclass does not store itself are kept here by feature.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class WSDLElementImpl extends EObjectImpl implements WSDLElement {

	/** Set while the model is read from the DOM, so that nothing is written back meanwhile. */
	protected boolean isReconciling;

	private final Map<EStructuralFeature, Object> values = new HashMap<>();

	protected WSDLElementImpl() {
		super();
	}

	@Override
	public Element getElement() {
		return (Element) values.get(WSDLPackage.eINSTANCE.getWSDLElement().getEStructuralFeatures().get(1));
	}

	@Override
	public void setElement(Element element) {
		values.put(WSDLPackage.eINSTANCE.getWSDLElement().getEStructuralFeatures().get(1), element);
		if (element != null) {
			reconcile(element);
		}
	}

	@Override
	public Definition getEnclosingDefinition() {
		for (EObject o = this; o != null; o = o.eContainer()) {
			if (o instanceof Definition) {
				return (Definition) o;
			}
		}
		return null;
	}

	protected void reconcile(Element changedElement) {
		boolean was = isReconciling;
		isReconciling = true;
		try {
			reconcileAttributes(changedElement);
			for (Node n = changedElement.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					handleUnreconciledElement((Element) n);
				}
			}
		} finally {
			isReconciling = was;
		}
	}

	/** Reads this object's attributes from its element. */
	public void reconcileAttributes(Element changedElement) {
	}

	/** Makes the model object of a child element, if it has one. */
	protected void handleUnreconciledElement(Element child) {
	}

	/** Resolves the references this object names (here, names stay names). */
	public void reconcileReferences(boolean deep) {
	}

	/** Writes the attribute (every one when null) into the element. */
	protected void changeAttribute(EAttribute eAttribute) {
	}

	protected void niceSetAttribute(Element element, String name, String value) {
		if (value == null) {
			element.removeAttribute(name);
		} else {
			element.setAttribute(name, value);
		}
	}

	/** The attribute's value, or null when the element has no such attribute. */
	protected static String attribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	@Override
	public boolean eNotificationRequired() {
		return true;
	}

	@Override
	public void eNotify(Notification notification) {
		super.eNotify(notification);
		if (!isReconciling && notification.getFeature() instanceof EAttribute && getElement() != null
				&& !notification.isTouch()) {
			changeAttribute((EAttribute) notification.getFeature());
		}
	}

	// The features that no subclass stores in a field of its own.

	private boolean kept(int featureID) {
		return featureID >= 0 && featureID < eStaticFeatureCount();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected Object value(EStructuralFeature f) {
		Object v = values.get(f);
		if (v == null && f.isMany()) {
			int id = eClass().getFeatureID(f);
			v = f instanceof EReference ? new EObjectContainmentEList(EObject.class, this, id)
					: new EDataTypeEList(Object.class, this, id);
			values.put(f, v);
		}
		return v == null ? f.getDefaultValue() : v;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		if (!kept(featureID)) {
			return super.eGet(featureID, resolve, coreType);
		}
		return value(eClass().getEStructuralFeature(featureID));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		if (!kept(featureID)) {
			super.eSet(featureID, newValue);
			return;
		}
		EStructuralFeature f = eClass().getEStructuralFeature(featureID);
		if (f.isMany()) {
			EList<Object> list = (EList<Object>) value(f);
			list.clear();
			list.addAll((java.util.Collection<?>) newValue);
			return;
		}
		Object old = values.put(f, newValue);
		if (f instanceof EReference && ((EReference) f).isContainment() && old != newValue) {
			if (old != null) {
				((InternalEObject) old).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - featureID, null, null);
			}
			if (newValue != null) {
				((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - featureID, null, null);
			}
		}
		eNotify(new ENotificationImpl(this, Notification.SET, featureID, old, newValue));
	}

	@Override
	public void eUnset(int featureID) {
		if (!kept(featureID)) {
			super.eUnset(featureID);
			return;
		}
		EStructuralFeature f = eClass().getEStructuralFeature(featureID);
		eSet(featureID, f.isMany() ? java.util.Collections.emptyList() : f.getDefaultValue());
	}

	@Override
	public boolean eIsSet(int featureID) {
		if (!kept(featureID)) {
			return super.eIsSet(featureID);
		}
		EStructuralFeature f = eClass().getEStructuralFeature(featureID);
		Object v = values.get(f);
		return f.isMany() ? v != null && !((EList<?>) v).isEmpty() : v != null && !v.equals(f.getDefaultValue());
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		if (!kept(featureID)) {
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
		EStructuralFeature f = eClass().getEStructuralFeature(featureID);
		if (f.isMany()) {
			return ((InternalEList<?>) value(f)).basicRemove(otherEnd, msgs);
		}
		values.remove(f);
		return msgs;
	}
}
