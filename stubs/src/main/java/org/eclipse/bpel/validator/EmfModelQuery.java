// Stand-in for the Eclipse BPEL validator (not on Maven Central): lookups in the EMF model: an operation of a port
// type or partner link, a role of a partner link type, a part of a message and its type, an element step.
package org.eclipse.bpel.validator;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.partnerlinktype.PartnerLinkType;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

public class EmfModelQuery {

	public static EObject lookupOperation(EObject eObj, String name) {
		if (eObj instanceof PortType) {
			for (Operation op : ((PortType) eObj).getEOperations()) {
				if (name.equals(op.getName())) {
					return op;
				}
			}
		}
		return null;
	}

	public static EObject lookupRole(EObject eObj, String name) {
		if (eObj instanceof PartnerLinkType) {
			for (Role role : ((PartnerLinkType) eObj).getRole()) {
				if (name.equals(role.getName())) {
					return role;
				}
			}
		}
		return null;
	}

	public static EObject lookupMessagePart(EObject eObj, String name) {
		if (eObj instanceof Message) {
			for (Part part : ((Message) eObj).getEParts()) {
				if (name.equals(part.getName())) {
					return part;
				}
			}
		}
		return null;
	}

	public static EObject lookupTypeOfPart(EObject eObj, QName qname) {
		if (eObj instanceof Part) {
			Part part = (Part) eObj;
			return part.getElementDeclaration() != null ? part.getElementDeclaration() : part.getTypeDefinition();
		}
		return null;
	}

	/** The element of that name that a step from an element or a type reaches (a child element, or with kind 1 an attribute). */
	public static EObject lookupNameStep(EObject eObj, QName qname, int kind) {
		XSDTypeDefinition type = eObj instanceof XSDElementDeclaration ? ((XSDElementDeclaration) eObj).getResolvedElementDeclaration().getTypeDefinition()
				: eObj instanceof XSDTypeDefinition ? (XSDTypeDefinition) eObj : null;
		if (type instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complex = (XSDComplexTypeDefinition) type;
			if (kind == 1) {
				for (Object a : complex.getAttributeUses()) {
					org.eclipse.xsd.XSDAttributeDeclaration d = ((org.eclipse.xsd.XSDAttributeUse) a).getAttributeDeclaration();
					if (qname.getLocalPart().equals(d.getName())) {
						return d;
					}
				}
				return null;
			}
			if (complex.getContent() instanceof XSDParticle) {
				return findElement((XSDParticle) complex.getContent(), qname.getLocalPart());
			}
		}
		return null;
	}

	private static EObject findElement(XSDParticle particle, String name) {
		if (particle.getTerm() instanceof XSDElementDeclaration) {
			XSDElementDeclaration d = (XSDElementDeclaration) particle.getTerm();
			return name.equals(d.getResolvedElementDeclaration().getName()) ? d.getResolvedElementDeclaration() : null;
		}
		if (particle.getTerm() instanceof org.eclipse.xsd.XSDModelGroup) {
			for (Object p : ((org.eclipse.xsd.XSDModelGroup) particle.getTerm()).getContents()) {
				EObject found = findElement((XSDParticle) p, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
