package com.tibco.bw.sharedresource.drarirex.design.schema.utils;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the types that a design schema's activity input and output name, into the schema that
 * SchemasDesignXSDUtil builds: for a component interface, its input type (NAME_Type, with the
 * keys and properties sections, as the runtime schema has them) and its output type
 * (NAME_Output_Type: the properties it answers with); for an Integration Broker message, its
 * fields and records as both.
 */
public class DesignXSDUtil {

	private static final String XSD = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

	private final Document doc;
	private final Element root;

	public DesignXSDUtil(Document doc, Element root) {
		this.doc = doc;
		this.root = root;
	}

	/** The component interface's types; an event receiver's schema has no input, only the output. */
	public void addParentElements(ComponentInterface componentInterface, boolean isCiEventReceiver) {
		new RuntimeXSDUtil(doc, root).addParentElements(componentInterface);
		if (isCiEventReceiver) {
			for (org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && (componentInterface.getCiName() + "_Type").equals(((Element) n).getAttribute("name"))) { //$NON-NLS-1$ //$NON-NLS-2$
					root.removeChild(n);
					break;
				}
			}
		}
		Element all = complexType(componentInterface.getCiName() + "_Output_Type"); //$NON-NLS-1$
		all.appendChild(element("PROPERTIES", "tns:PROPERTIES_Type")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The message's fields and records, as its input type and its output type alike. */
	public void addParentElements(IntegrationBroker integrationBroker) {
		String name = integrationBroker.getName();
		for (String type : new String[] { name + "_Type", name + "_Output_Type" }) { //$NON-NLS-1$ //$NON-NLS-2$
			Element all = complexType(type);
			if (integrationBroker.getProperties() != null) {
				addFields(all, integrationBroker.getProperties().getFields(), integrationBroker.getProperties().getRecords(), type);
			}
		}
	}

	/** Adds the fields, and an element for each record (its type named after the enclosing one), to that group. */
	private void addFields(Element all, EList<IBPsFields> fields, EList<IBPsRecords> records, String owner) {
		for (IBPsFields field : fields) {
			all.appendChild(element(field.getName(), field.getDataType() == null ? "string" : xsdType(field.getDataType()))); //$NON-NLS-1$
		}
		for (IBPsRecords record : records) {
			String type = owner + "_" + record.getRecordName(); //$NON-NLS-1$
			all.appendChild(element(record.getRecordName(), "tns:" + type)); //$NON-NLS-1$
			addFields(complexType(type), record.getFields(), record.getRecords(), type);
		}
	}

	/** A named complex type at the schema's top, and its group of elements. */
	private Element complexType(String name) {
		Element complexType = doc.createElementNS(XSD, "complexType"); //$NON-NLS-1$
		complexType.setAttribute("name", name); //$NON-NLS-1$
		Element all = doc.createElementNS(XSD, "all"); //$NON-NLS-1$
		complexType.appendChild(all);
		root.appendChild(complexType);
		return all;
	}

	private Element element(String name, String type) {
		Element element = doc.createElementNS(XSD, "element"); //$NON-NLS-1$
		element.setAttribute("name", name); //$NON-NLS-1$
		element.setAttribute("type", type); //$NON-NLS-1$
		element.setAttribute("nillable", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		element.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		return element;
	}

	/** The built-in type of a PeopleSoft data type code ("i4" is int, "r8" double); text otherwise. */
	private static String xsdType(String dataType) {
		switch (dataType) {
		case "i1": return "byte"; //$NON-NLS-1$ //$NON-NLS-2$
		case "ui1": return "unsignedByte"; //$NON-NLS-1$ //$NON-NLS-2$
		case "i2": return "short"; //$NON-NLS-1$ //$NON-NLS-2$
		case "ui2": return "unsignedShort"; //$NON-NLS-1$ //$NON-NLS-2$
		case "i4": return "int"; //$NON-NLS-1$ //$NON-NLS-2$
		case "ui4": return "unsignedInt"; //$NON-NLS-1$ //$NON-NLS-2$
		case "i8": return "long"; //$NON-NLS-1$ //$NON-NLS-2$
		case "ui8": return "unsignedLong"; //$NON-NLS-1$ //$NON-NLS-2$
		case "r4": return "float"; //$NON-NLS-1$ //$NON-NLS-2$
		case "r8": return "double"; //$NON-NLS-1$ //$NON-NLS-2$
		default: return "string"; //$NON-NLS-1$
		}
	}
}
