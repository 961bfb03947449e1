// Stand-in for the Eclipse BPEL model (not on Maven Central): the <partnerLink> element.
package org.eclipse.bpel.model;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.partnerlinktype.PartnerLinkType;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.bpel.model.partnerlinktype.impl.RoleImpl;
import org.eclipse.bpel.model.util.BPELProxyURI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;

public interface PartnerLink extends ExtensibleElement {

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	/** Its partner link type, resolved by the process's resource from the fragment "PartnerLinkType:{namespace}type"; null when it does not resolve. */
	default PartnerLinkType getPartnerLinkType() {
		QName type = BPELProxyURI.qname(getElement(), "partnerLinkType");
		Resource resource = eResource();
		EObject resolved = type == null || resource == null ? null : resource.getEObject("PartnerLinkType:" + type);
		return resolved instanceof PartnerLinkType ? (PartnerLinkType) resolved : null;
	}

	default Role getMyRole() {
		return role("myRole");
	}

	default Role getPartnerRole() {
		return role("partnerRole");
	}

	/**
	 * The role that the attribute names, in the partner link type: resolved by the process's resource from the
	 * fragment "Role:{namespace}type#role"; a role that does not resolve stays a proxy of that fragment. Null when the
	 * attribute is unset.
	 */
	private Role role(String attribute) {
		String roleName = (String) eGet(eClass().getEStructuralFeature(attribute));
		if (roleName == null) {
			return null;
		}
		QName type = BPELProxyURI.qname(getElement(), "partnerLinkType");
		String fragment = "Role:" + (type == null ? "{}" : type.toString()) + "#" + roleName;
		Resource resource = eResource();
		EObject resolved = resource == null ? null : resource.getEObject(fragment);
		if (resolved instanceof Role) {
			return (Role) resolved;
		}
		RoleImpl proxy = new RoleImpl();
		((InternalEObject) proxy).eSetProxyURI(resource == null ? org.eclipse.emf.common.util.URI.createURI("#" + fragment)
				: resource.getURI().appendFragment(fragment));
		return proxy;
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default void setMyRole(org.eclipse.bpel.model.partnerlinktype.Role value) {
		eSet(eClass().getEStructuralFeature("myRole"), value == null ? null : value.getName());
	}

	default void setPartnerRole(org.eclipse.bpel.model.partnerlinktype.Role value) {
		eSet(eClass().getEStructuralFeature("partnerRole"), value == null ? null : value.getName());
	}
}
