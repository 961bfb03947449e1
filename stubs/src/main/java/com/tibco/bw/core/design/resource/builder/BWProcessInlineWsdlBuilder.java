// Stand-in for the designer's builder of a process's inline WSDL document: the definition that the process holds, or a
// new one of the namespace.
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.WSDLFactory;

public class BWProcessInlineWsdlBuilder {

	public static final BWProcessInlineWsdlBuilder INSTANCE = new BWProcessInlineWsdlBuilder();

	public Definition findDefinition(Process process) {
		if (process.eResource() == null) {
			return null;
		}
		for (EObject content : process.eResource().getContents()) {
			if (content instanceof Definition) {
				return (Definition) content;
			}
		}
		return null;
	}

	/** A new definition of the namespace, kept beside the process in its resource. */
	public Definition createDefinition(Process process, String namespace) {
		Definition definition = WSDLFactory.eINSTANCE.createDefinition();
		definition.setTargetNamespace(namespace);
		if (process.eResource() != null) {
			process.eResource().getContents().add(definition);
		}
		return definition;
	}

	/**
	 * A role for the port type in the process's inline definition (made when it has none): the role is named after
	 * the port type, and is the process's own (myRole) or its partner's.
	 */
	public org.eclipse.bpel.model.partnerlinktype.Role buildSingleInlineRole(Process process, org.eclipse.emf.common.util.URI uri,
			org.eclipse.wst.wsdl.PortType portType, boolean myRole) {
		Definition definition = findDefinition(process);
		if (definition == null) {
			definition = createDefinition(process, process.getTargetNamespace());
		}
		org.eclipse.bpel.model.partnerlinktype.Role role = org.eclipse.bpel.model.partnerlinktype.PartnerlinktypeFactory.eINSTANCE.createRole();
		role.setName(portType.getQName().getLocalPart() + (myRole ? "-MyRole" : "-PartnerRole"));
		role.setPortType(portType);
		role.setEnclosingDefinition(definition);
		return role;
	}

	/** The role made for the port type in the process's inline definition before, held by a partner link type there; null when none is. */
	public org.eclipse.bpel.model.partnerlinktype.Role getSingleInlineRole(Process process, org.eclipse.wst.wsdl.PortType portType) {
		Definition definition = findDefinition(process);
		if (definition != null) {
			for (Object element : definition.getEExtensibilityElements()) {
				if (element instanceof org.eclipse.bpel.model.partnerlinktype.PartnerLinkType) {
					for (org.eclipse.bpel.model.partnerlinktype.Role role : ((org.eclipse.bpel.model.partnerlinktype.PartnerLinkType) element).getRole()) {
						if (role.getPortType() == portType) {
							return role;
						}
					}
				}
			}
		}
		return null;
	}

	/** The partner's role for the port type, kept in a new partner link type of the process's inline definition. */
	public org.eclipse.bpel.model.partnerlinktype.Role buildSingleInlineRole(Process process, org.eclipse.emf.common.util.URI uri,
			org.eclipse.wst.wsdl.PortType portType) {
		org.eclipse.bpel.model.partnerlinktype.Role role = buildSingleInlineRole(process, uri, portType, false);
		org.eclipse.bpel.model.partnerlinktype.impl.PartnerLinkTypeImpl type = new org.eclipse.bpel.model.partnerlinktype.impl.PartnerLinkTypeImpl();
		type.eSet(type.eClass().getEStructuralFeature("name"), portType.getQName().getLocalPart() + "LinkType");
		type.getRole().add(role);
		findDefinition(process).getEExtensibilityElements().add(type);
		return role;
	}
}
