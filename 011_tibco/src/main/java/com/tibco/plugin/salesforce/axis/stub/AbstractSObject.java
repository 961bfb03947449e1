package com.tibco.plugin.salesforce.axis.stub;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.schema.SmType;

import org.apache.axis.message.MessageElement;

/**
 * A Salesforce record (sObject) as the SOAP API carries it: its type, the fields to set to null,
 * its Id, and its other fields as elements.
 */
public abstract class AbstractSObject implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String type;

	private String[] fieldsToNull;

	private String id;

	private MessageElement[] _any;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String[] getFieldsToNull() {
		return fieldsToNull;
	}

	public String getId() {
		return id;
	}

	public MessageElement[] get_any() {
		return _any;
	}

	public void set_any(MessageElement[] _any) {
		this._any = _any;
	}

	/** Whether the schema type is the sObject type of that entity namespace. */
	static boolean isSObjectType(SmType type, String entityNamespace) {
		if (type == null) {
			return false;
		}
		ExpandedName name = type.getExpandedName();
		return name != null && "sObject".equals(name.getLocalName()) && entityNamespace.equals(name.getNamespaceURI());
	}
}
