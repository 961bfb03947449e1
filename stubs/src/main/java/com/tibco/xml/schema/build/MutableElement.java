// Stand-in for the older XML data API's element declaration under construction: a name, a type, a schema.
package com.tibco.xml.schema.build;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.SmType;

public class MutableElement extends com.tibco.xml.schema.impl.DefaultElement {

	private final String name;

	private final SmSchema schema;

	private SmType type;

	private String namespace;

	private boolean nillable;

	MutableElement(SmSchema schema, String name, SmType type) {
		this.schema = schema;
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public ExpandedName getExpandedName() {
		if (namespace != null) {
			return ExpandedName.makeName(namespace, name);
		}
		return ExpandedName.makeName(schema instanceof MutableSchema ? ((MutableSchema) schema).getNamespace() : "", name);
	}

	public SmSchema getSchema() {
		return schema;
	}

	public SmType getType() {
		return type;
	}

	public void setType(SmType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return name;
	}

	/** Puts the element in that namespace, in place of its schema's. */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public void setNillable(boolean nillable) {
		this.nillable = nillable;
	}

	private int allowedDerivation;

	private int allowedSubstitution;

	/** The derivations that the element's type may have in its instances (a mask of the derivation kinds). */
	public void setAllowedDerivation(int allowedDerivation) {
		this.allowedDerivation = allowedDerivation;
	}

	public int getAllowedDerivation() {
		return allowedDerivation;
	}

	/** The derivations that may substitute for the element (a mask of the derivation kinds). */
	public void setAllowedSubstitution(int allowedSubstitution) {
		this.allowedSubstitution = allowedSubstitution;
	}

	public int getAllowedSubstitution() {
		return allowedSubstitution;
	}
}
