// Stand-in for the older XML data API's XML Schema flavor: the built-in types of XML Schema.
package com.tibco.xml.schema.flavor;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.schema.SmComponent;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.SmType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XSDL {

	/** The namespace of XML Schema's built-in types. */
	public static final String NAMESPACE = "http://www.w3.org/2001/XMLSchema";

	private static final Map<String, SmType> TYPES = new HashMap<String, SmType>();

	private static final SmSchema SCHEMA = new SmSchema() {
		public String getLocation() {
			return NAMESPACE;
		}

		public String getNamespaceURI() {
			return NAMESPACE;
		}

		public SmComponent getComponent(int kind, String name) {
			return kind == TYPE ? TYPES.get(name) : null;
		}
	};

	public static final SmType ANY_TYPE = builtIn("anyType");
	public static final SmType STRING = builtIn("string");
	public static final SmType BOOLEAN = builtIn("boolean");
	public static final SmType INT = builtIn("int");
	public static final SmType INTEGER = builtIn("integer");
	public static final SmType LONG = builtIn("long");
	public static final SmType DOUBLE = builtIn("double");
	public static final SmType BYTE = builtIn("byte");
	public static final SmType DATE = builtIn("date");
	public static final SmType TIME = builtIn("time");
	public static final SmType DATETIME = builtIn("dateTime");
	public static final SmType POSITIVE_INTEGER = builtIn("positiveInteger");
	public static final SmType BASE64_BINARY = builtIn("base64Binary");

	private XSDL() {
	}

	/** The built-in type of that local name (another one is made when first asked for), for a schema reader. */
	public static synchronized SmType getType(String name) {
		SmType type = TYPES.get(name);
		return type != null ? type : builtIn(name);
	}

	private static synchronized SmType builtIn(final String name) {
		// The built-in types here have no base type, so xsd:int does not derive from xsd:long and
		// the other built-in derivations of XML Schema are missing as well.
		SmType type = new SmType() {
			public String getName() {
				return name;
			}

			public SmSchema getSchema() {
				return SCHEMA;
			}

			public ExpandedName getExpandedName() {
				return ExpandedName.makeName(NAMESPACE, name);
			}

			public List<SmParticle> getParticles() {
				return Collections.emptyList();
			}

			@Override
			public String toString() {
				return "xsd:" + name;
			}
		};
		TYPES.put(name, type);
		return type;
	}
}
