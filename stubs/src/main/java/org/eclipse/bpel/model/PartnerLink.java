// Stand-in for the Eclipse BPEL model (not on Maven Central): the <partnerLink> element.
package org.eclipse.bpel.model;

import javax.xml.namespace.QName;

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

	/**
	 * The partner link type of the link's role (its own, else its partner's): the one that holds the role; a role set
	 * here that no partner link type holds yet is put in a new one of the link's name.
	 */
	default org.eclipse.bpel.model.partnerlinktype.PartnerLinkType getPartnerLinkType() {
		Role role = getMyRole() != null ? getMyRole() : getPartnerRole();
		if (role == null || role.eIsProxy()) {
			return null;
		}
		if (!(role.eContainer() instanceof org.eclipse.bpel.model.partnerlinktype.PartnerLinkType)) {
			org.eclipse.bpel.model.partnerlinktype.impl.PartnerLinkTypeImpl type = new org.eclipse.bpel.model.partnerlinktype.impl.PartnerLinkTypeImpl();
			type.eSet(type.eClass().getEStructuralFeature("name"), getName());
			type.getRole().add(role);
		}
		return (org.eclipse.bpel.model.partnerlinktype.PartnerLinkType) role.eContainer();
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
		Role set = SET_ROLES.getOrDefault(this, java.util.Collections.emptyMap()).get(attribute);
		if (set != null && roleName.equals(set.getName())) {
			return set;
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
		SET_ROLES.computeIfAbsent(this, k -> new java.util.HashMap<>()).put("myRole", value);
	}

	default void setPartnerRole(org.eclipse.bpel.model.partnerlinktype.Role value) {
		eSet(eClass().getEStructuralFeature("partnerRole"), value == null ? null : value.getName());
		SET_ROLES.computeIfAbsent(this, k -> new java.util.HashMap<>()).put("partnerRole", value);
	}

	/** The roles set on links (by attribute), which the link keeps by name only and no document may resolve yet. */
	java.util.Map<PartnerLink, java.util.Map<String, Role>> SET_ROLES = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

	/** The document follows the model as it changes: nothing to rewrite here. */
	default void updateElement() {
	}

	/** Names the partner link type of the link's roles; null clears it. */
	default void setPartnerLinkType(org.eclipse.bpel.model.partnerlinktype.PartnerLinkType value) {
		eSet(eClass().getEStructuralFeature("partnerLinkType"), value == null ? null : value.getName());
	}
}
