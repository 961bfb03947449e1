// Stand-in for the Eclipse BPEL model's message properties (not on Maven Central): a <vprop:property>.
package org.eclipse.bpel.model.messageproperties.impl;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.messageproperties.MessagepropertiesPackage;
import org.eclipse.bpel.model.messageproperties.Property;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;
import org.w3c.dom.Element;

public class PropertyImpl extends ExtensibilityElementImpl implements Property {

	@Override
	protected EClass eStaticClass() {
		return MessagepropertiesPackage.eINSTANCE.getProperty();
	}

	@Override
	public String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		super.reconcileAttributes(changedElement);
		// Only the name attribute is read in this stub; the Eclipse BPEL property also reads its
		// type attribute.
		eSet(eClass().getEStructuralFeature("name"), attribute(changedElement, "name"));
	}

	@Override
	public QName getElementType() {
		return new QName(MessagepropertiesPackage.VARPROP_NS, "property");
	}

	@Override
	public QName getQName() {
		String ns = getEnclosingDefinition() == null ? null : getEnclosingDefinition().getTargetNamespace();
		return new QName(ns == null ? "" : ns, getName());
	}
}
