// Stand-in for the designer's partner link type builder: the partner link types of a process's WSDL document belong to
// the process editor, which is not here; no role is made.
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.PortType;

public class WsdlxBuilder {

	public static Role buildRole(Process process, URI processURI, IFile wsdlFile, PortType portType) {
		return null;
	}

	private PortType portType;
	private Role role;

	/** A builder of the partner link type (and its partner role) for the port type. */
	public WsdlxBuilder(PortType portType) {
		this.portType = portType;
	}

	/** Makes the partner link type of the port type, named after it, with the partner's role; an error when there is no port type. */
	public org.eclipse.core.runtime.IStatus build() {
		if (portType == null || portType.getQName() == null) {
			return new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR, WsdlxBuilder.class.getName(), "No port type to build a partner link type for");
		}
		role = org.eclipse.bpel.model.partnerlinktype.PartnerlinktypeFactory.eINSTANCE.createRole();
		role.setName(portType.getQName().getLocalPart() + "-PartnerRole");
		role.setPortType(portType);
		role.setEnclosingDefinition(portType.getEnclosingDefinition());
		org.eclipse.bpel.model.partnerlinktype.impl.PartnerLinkTypeImpl type = new org.eclipse.bpel.model.partnerlinktype.impl.PartnerLinkTypeImpl();
		type.eSet(type.eClass().getEStructuralFeature("name"), portType.getQName().getLocalPart() + "LinkType");
		type.getRole().add(role);
		return org.eclipse.core.runtime.Status.OK_STATUS;
	}

	/** The role that build() made; null before. */
	public Role getRole() {
		return role;
	}
}
