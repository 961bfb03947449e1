// Stand-in for the Eclipse BPEL model's partner link types (not on Maven Central): a <plnk:role>.
package org.eclipse.bpel.model.partnerlinktype.impl;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.partnerlinktype.PartnerlinktypePackage;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.bpel.model.util.BPELProxyURI;
import org.eclipse.bpel.model.util.WSDLUtil;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;
import org.w3c.dom.Element;

public class RoleImpl extends ExtensibilityElementImpl implements Role {

	@Override
	protected EClass eStaticClass() {
		return PartnerlinktypePackage.eINSTANCE.getRole();
	}

	@Override
	public String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		super.reconcileAttributes(changedElement);
		eSet(eClass().getEStructuralFeature("name"), attribute(changedElement, "name"));
	}

	@Override
	public QName getElementType() {
		return new QName(PartnerlinktypePackage.PLNKTYPE_NS, "role");
	}

	private PortType portType;

	private org.eclipse.wst.wsdl.Definition definition;

	@Override
	public void setName(String name) {
		eSet(eClass().getEStructuralFeature("name"), name);
	}

	/**
	 * setPortType only keeps the port type in a plain Java field, so it sends no EMF change
	 * notification, unlike the generated Eclipse BPEL model setter, which notifies the object's
	 * adapters.
	 */
	@Override
	public void setPortType(PortType portType) {
		this.portType = portType;
	}

	@Override
	public void setEnclosingDefinition(org.eclipse.wst.wsdl.Definition definition) {
		this.definition = definition;
	}

	@Override
	public org.eclipse.wst.wsdl.Definition getEnclosingDefinition() {
		return definition != null ? definition : super.getEnclosingDefinition();
	}

	@Override
	public PortType getPortType() {
		if (portType != null) {
			return portType;
		}
		QName name = BPELProxyURI.qname(getElement(), "portType");
		return name == null || getEnclosingDefinition() == null ? null : WSDLUtil.resolvePortType(getEnclosingDefinition(), name);
	}
}
