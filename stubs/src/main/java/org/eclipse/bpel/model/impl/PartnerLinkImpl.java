// Stand-in for the Eclipse BPEL model (not on Maven Central): the <partnerLink> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.emf.ecore.EClass;

public class PartnerLinkImpl extends ExtensibleElementImpl implements PartnerLink {

	/** The roles set on the link, kept beside their names: a link read from a file finds its roles by name. */
	private Role myRole;

	private Role partnerRole;

	@Override
	public Role getMyRole() {
		return myRole != null ? myRole : PartnerLink.super.getMyRole();
	}

	@Override
	public void setMyRole(Role value) {
		myRole = value;
		PartnerLink.super.setMyRole(value);
	}

	@Override
	public Role getPartnerRole() {
		return partnerRole != null ? partnerRole : PartnerLink.super.getPartnerRole();
	}

	@Override
	public void setPartnerRole(Role value) {
		partnerRole = value;
		PartnerLink.super.setPartnerRole(value);
	}

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getPartnerLink();
	}
}
