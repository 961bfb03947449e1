/*
 * Maps a type name to a constant whose getSmType builds its XSD type; both constants return a
 * newly built sObject complex type.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import org.eclipse.xsd.XSDTypeDefinition;

public enum TypeMapper {

	Sobject {
		@Override
		public XSDTypeDefinition getSmType() {
			return SchemaUtil.createSobjectType();
		}
	},
	TreeOutput{
		@Override
		public XSDTypeDefinition getSmType() {
			return SchemaUtil.createSobjectType();
		}
	};


	public abstract XSDTypeDefinition getSmType();


	/**
	 * Only "sObjects" maps, to Sobject; any other name gives null, and a null name makes the
	 * string switch throw NullPointerException.
	 */
	public static TypeMapper getType(String type) {

		final String value = type;

		switch(value) {

		case "sObjects":
			return Sobject;

		default:
			break;

		}

		return null;

	}

}
