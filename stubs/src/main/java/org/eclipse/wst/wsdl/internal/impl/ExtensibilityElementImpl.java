// Stand-in for the Eclipse WSDL model (not on Maven Central): the base of extensibility elements (SOAP bindings, the
// project's JMS and SOAP 1.2 extensions); a subclass names its element type and reads and writes its own attributes.
package org.eclipse.wst.wsdl.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.binding.soap.SOAPPackage;
import org.w3c.dom.Element;

public class ExtensibilityElementImpl extends WSDLElementImpl implements ExtensibilityElement {

	protected QName elementType;

	protected Boolean required;

	protected ExtensibilityElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getExtensibilityElement();
	}

	@Override
	public QName getElementType() {
		return elementType;
	}

	@Override
	public void setElementType(QName elementType) {
		this.elementType = elementType;
	}

	@Override
	public Boolean getRequired() {
		return required;
	}

	@Override
	public void setRequired(Boolean required) {
		this.required = required;
	}

	/**
	 * Reads the required flag, and each text attribute of the SOAP binding's classes (an attribute of the element
	 * named as the feature, without a "URI" ending: soapActionURI is soapAction).
	 */
	@Override
	public void reconcileAttributes(Element changedElement) {
		String value = attribute(changedElement, "required");
		required = value == null ? null : Boolean.valueOf(value);
		for (EAttribute a : textAttributes()) {
			eSet(a, attribute(changedElement, xmlName(a)));
		}
	}

	@Override
	protected void changeAttribute(EAttribute eAttribute) {
		Element element = getElement();
		for (EAttribute a : textAttributes()) {
			if (element != null && (eAttribute == null || eAttribute == a)) {
				niceSetAttribute(element, xmlName(a), (String) eGet(a));
			}
		}
	}

	private java.util.List<EAttribute> textAttributes() {
		java.util.List<EAttribute> list = new java.util.ArrayList<>();
		for (EAttribute a : eClass().getEAllAttributes()) {
			if (SOAPPackage.eNS_URI.equals(a.getEContainingClass().getEPackage().getNsURI()) && !a.isMany()
					&& a.getEType().getInstanceClass() == String.class) {
				list.add(a);
			}
		}
		return list;
	}

	private static String xmlName(EAttribute a) {
		String name = a.getName();
		return name.endsWith("URI") ? name.substring(0, name.length() - 3) : name;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 2: return getRequired();
		case 3: return getElementType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public boolean eIsSet(int featureID) {
		return featureID == 2 ? required != null : featureID != 3 && super.eIsSet(featureID);
	}

	@Override
	public void eUnset(int featureID) {
		if (featureID == 2) {
			setRequired(null);
		} else if (featureID != 3) {
			super.eUnset(featureID);
		}
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 2: setRequired((Boolean) newValue); return;
		case 3: setElementType((QName) newValue); return;
		}
		super.eSet(featureID, newValue);
	}
}
