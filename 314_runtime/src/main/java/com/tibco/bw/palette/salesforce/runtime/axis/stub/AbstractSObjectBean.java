package com.tibco.bw.palette.salesforce.runtime.axis.stub;

import com.tibco.bw.runtime.ActivityContext;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.genxdm.Model;

/**
 * An sObject of the SOAP API as the client sends it: its type, the fields to set to null, its Id
 * and its other fields as elements, written as one element of the sObject type's namespace.
 */
public abstract class AbstractSObjectBean implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	protected String localType;

	protected String[] localFieldsToNull;

	protected String localId;

	protected transient OMElement[] localExtraElement;

	/** The namespace of the WSDL's sObject types. */
	protected abstract String getEntityNamespace();

	/** The element that stands for the sObject itself, in its WSDL's namespace. */
	public QName getMyQname() {
		return new QName(getEntityNamespace(), "sObject", "ens");
	}

	public String getLocalType() {
		return localType;
	}

	public void setLocalType(String localType) {
		this.localType = localType;
	}

	public String[] getLocalFieldsToNull() {
		return localFieldsToNull;
	}

	public void setLocalFieldsToNull(String[] localFieldsToNull) {
		this.localFieldsToNull = localFieldsToNull;
	}

	public String getLocalId() {
		return localId;
	}

	public void setLocalId(String localId) {
		this.localId = localId;
	}

	public OMElement[] getLocalExtraElement() {
		return localExtraElement;
	}

	public void setLocalExtraElement(OMElement[] localExtraElement) {
		this.localExtraElement = localExtraElement;
	}

	/**
	 * The sObject as the element parentQName: the type (where the WSDL's sObject names it), the
	 * fields to null, the Id, then the fields.
	 */
	public OMElement getOMElement(QName parentQName, OMFactory factory) {
		OMNamespace ns = factory.createOMNamespace(parentQName.getNamespaceURI(), parentQName.getPrefix());
		OMElement element = factory.createOMElement(parentQName.getLocalPart(), ns);
		writeType(element, ns, factory);
		if (localFieldsToNull != null) {
			for (String field : localFieldsToNull) {
				factory.createOMElement("fieldsToNull", ns, element).setText(field);
			}
		}
		if (localId != null) {
			factory.createOMElement("Id", ns, element).setText(localId);
		}
		if (localExtraElement != null) {
			for (OMElement field : localExtraElement) {
				element.addChild(field);
			}
		}
		return element;
	}

	/** Writes the sObject's type where its WSDL's sObject holds it as an element. */
	protected void writeType(OMElement element, OMNamespace ns, OMFactory factory) {
	}

	/**
	 * Whether the node is an sObject of that namespace: its type (the schema's, or the xsi:type
	 * that it carries) is of the namespace, or it is untyped, of the namespace, with fields.
	 */
	protected static <N> boolean isSObject(N node, ActivityContext<N> acx, String entityNamespace) {
		Model<N> model = acx.getXMLProcessingContext().getModel();
		if (node == null || !model.isElement(node)) {
			return false;
		}
		QName typeName = acx.getXMLTypedContext().getModel().getTypeName(node);
		if (typeName != null && entityNamespace.equals(typeName.getNamespaceURI())) {
			return true;
		}
		String xsiType = model.getAttributeStringValue(node, XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "type");
		if (xsiType != null) {
			int colon = xsiType.indexOf(':');
			String namespace = model.getNamespaceForPrefix(node, colon < 0 ? "" : xsiType.substring(0, colon));
			return entityNamespace.equals(namespace);
		}
		return entityNamespace.equals(model.getNamespaceURI(node)) && model.getChildElements(node).iterator().hasNext();
	}
}
