// Stand-in for the older XML data API's type under construction: a name (null when anonymous) and child element particles.
package com.tibco.xml.schema.build;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.SmType;

import java.util.ArrayList;
import java.util.List;

public class MutableType extends com.tibco.xml.schema.impl.DefaultType {

	private final String name;

	private final SmSchema schema;

	private final List<SmParticle> particles = new ArrayList<SmParticle>();

	private String namespace;

	MutableType(SmSchema schema, String name) {
		this.schema = schema;
		this.name = name;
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

	public List<SmParticle> getParticles() {
		return particles;
	}

	/** Puts the type in that namespace, in place of its schema's. */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	void add(SmParticle particle) {
		particles.add(particle);
	}

	@Override
	public String toString() {
		return String.valueOf(name);
	}

	private final java.util.Map<String, Object[]> attributes = new java.util.LinkedHashMap<String, Object[]>();

	/** Declares an attribute of the type: its type and whether it is required. */
	public void addAttribute(String name, SmType type, boolean required) {
		attributes.put(name, new Object[] { type, required });
	}

	/** The attributes' names, in their order. */
	public java.util.Set<String> getAttributeNames() {
		return attributes.keySet();
	}
}
