// Stand-in for the Eclipse BPEL model's WSDL helper (not on Maven Central): finds a message, port type, partner link
// type, property, or schema element or type of a name in a WSDL definition; a reference kind is the name of the
// model class looked for.
package org.eclipse.bpel.model.util;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.messageproperties.Property;
import org.eclipse.bpel.model.partnerlinktype.PartnerLinkType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public final class WSDLUtil {

	public static final String WSDL_MESSAGE = "Message";
	public static final String WSDL_PORT_TYPE = "PortType";
	public static final String BPEL_PARTNER_LINK_TYPE = "PartnerLinkType";
	public static final String BPEL_PROPERTY = "Property";

	private WSDLUtil() {
	}

	public static boolean isWSDLType(String refType) {
		return WSDL_MESSAGE.equals(refType) || WSDL_PORT_TYPE.equals(refType) || BPEL_PARTNER_LINK_TYPE.equals(refType)
				|| BPEL_PROPERTY.equals(refType) || XSDUtil.isSchemaType(refType);
	}

	public static EObject resolveWSDLReference(Definition definition, QName qname, String name, String refType) {
		switch (refType) {
		case WSDL_MESSAGE: return resolveMessage(definition, qname);
		case WSDL_PORT_TYPE: return resolvePortType(definition, qname);
		case BPEL_PARTNER_LINK_TYPE: return resolveBPELPartnerLinkType(definition, qname);
		case BPEL_PROPERTY: return resolveBPELProperty(definition, qname);
		case XSDUtil.XSD_ELEMENT_DECLARATION: return resolveXSDElementDeclaration(definition, qname);
		case XSDUtil.XSD_TYPE_DEFINITION: return resolveXSDTypeDefinition(definition, qname);
		default: return null;
		}
	}

	private static boolean inNamespace(Definition definition, QName qname) {
		String tns = definition.getTargetNamespace() == null ? "" : definition.getTargetNamespace();
		return tns.equals(qname.getNamespaceURI());
	}

	public static Message resolveMessage(Definition definition, QName qname) {
		for (Message m : definition.getEMessages()) {
			if (qname.equals(m.getQName())) {
				return m;
			}
		}
		return null;
	}

	public static PortType resolvePortType(Definition definition, QName qname) {
		for (PortType p : definition.getEPortTypes()) {
			if (qname.equals(p.getQName())) {
				return p;
			}
		}
		return null;
	}

	public static PartnerLinkType resolveBPELPartnerLinkType(Definition definition, QName qname) {
		if (inNamespace(definition, qname)) {
			for (Object e : definition.getEExtensibilityElements()) {
				if (e instanceof PartnerLinkType && qname.getLocalPart().equals(((PartnerLinkType) e).getName())) {
					return (PartnerLinkType) e;
				}
			}
		}
		return null;
	}

	public static Property resolveBPELProperty(Definition definition, QName qname) {
		if (inNamespace(definition, qname)) {
			for (Object e : definition.getEExtensibilityElements()) {
				if (e instanceof Property && qname.getLocalPart().equals(((Property) e).getName())) {
					return (Property) e;
				}
			}
		}
		return null;
	}

	public static XSDElementDeclaration resolveXSDElementDeclaration(Definition definition, QName qname) {
		return (XSDElementDeclaration) resolveInSchemas(definition, qname, XSDUtil.XSD_ELEMENT_DECLARATION);
	}

	public static XSDTypeDefinition resolveXSDTypeDefinition(Definition definition, QName qname) {
		return (XSDTypeDefinition) resolveInSchemas(definition, qname, XSDUtil.XSD_TYPE_DEFINITION);
	}

	private static EObject resolveInSchemas(Definition definition, QName qname, String refType) {
		if (definition.getETypes() != null) {
			for (XSDSchema schema : definition.getETypes().getSchemas()) {
				EObject found = XSDUtil.resolve(schema, qname, null, refType);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
