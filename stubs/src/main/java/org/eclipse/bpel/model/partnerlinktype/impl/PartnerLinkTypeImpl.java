// Stand-in for the Eclipse BPEL model's partner link types (not on Maven Central): a <plnk:partnerLinkType>.
package org.eclipse.bpel.model.partnerlinktype.impl;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.partnerlinktype.PartnerLinkType;
import org.eclipse.bpel.model.partnerlinktype.PartnerlinktypePackage;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;
import org.w3c.dom.Element;

public class PartnerLinkTypeImpl extends ExtensibilityElementImpl implements PartnerLinkType {

	@Override
	protected EClass eStaticClass() {
		return PartnerlinktypePackage.eINSTANCE.getPartnerLinkType();
	}

	@Override
	public String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<Role> getRole() {
		return (EList<Role>) eGet(eClass().getEStructuralFeature("role"));
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		super.reconcileAttributes(changedElement);
		eSet(eClass().getEStructuralFeature("name"), attribute(changedElement, "name"));
	}

	@Override
	protected void handleUnreconciledElement(Element child) {
		if (PartnerlinktypePackage.PLNKTYPE_NS.equals(child.getNamespaceURI()) && "role".equals(child.getLocalName())) {
			RoleImpl role = new RoleImpl();
			getRole().add(role);
			role.setElement(child);
		}
	}

	@Override
	public QName getElementType() {
		return new QName(PartnerlinktypePackage.PLNKTYPE_NS, "partnerLinkType");
	}
}
