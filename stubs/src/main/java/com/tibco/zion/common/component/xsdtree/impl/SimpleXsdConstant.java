// Stand-in for the designer's simple schema tree constants: the common primitive types, by literal and label.
package com.tibco.zion.common.component.xsdtree.impl;

public class SimpleXsdConstant {

	/** A type that a simple schema element may have: its literal (the XML Schema type's name) and its label. */
	public interface Type {

		String getLiteral();

		String getLabel();
	}

	public enum CommonPrimitiveType implements Type {
		STRING("string", "String"), INTEGER("integer", "Integer"), LONG("long", "Long"), FLOAT("float", "Float"),
		DOUBLE("double", "Double"), DECIMAL("decimal", "Decimal"), BOOLEAN("boolean", "Boolean"), DATE("date", "Date"),
		DATETIME("dateTime", "DateTime"), TIME("time", "Time"), BASE64BINARY("base64Binary", "Base64Binary");

		private final String literal;

		private final String label;

		CommonPrimitiveType(String literal, String label) {
			this.literal = literal;
			this.label = label;
		}

		public String getLiteral() {
			return literal;
		}

		public String getLabel() {
			return label;
		}

		/** The literal of the type with that label; null when no type has it. */
		public static String getLiteral(String label) {
			for (CommonPrimitiveType type : values()) {
				if (type.label.equals(label)) {
					return type.literal;
				}
			}
			return null;
		}

		/** The label of the type with that literal (in any case); the literal itself when no type has it. */
		public static String getLabel(String literal) {
			for (CommonPrimitiveType type : values()) {
				if (type.literal.equalsIgnoreCase(literal)) {
					return type.label;
				}
			}
			return literal;
		}
	}
}
