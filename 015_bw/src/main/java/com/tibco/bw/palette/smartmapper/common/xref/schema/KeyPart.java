/*
 * An immutable record of one field of a participant, built by loadSchema from an XREF_KEYPART row
 * and written back unchanged by the reconcile statements.
 */
package com.tibco.bw.palette.smartmapper.common.xref.schema;

/**
 * A field of an entity; flags are "Y" or "N", positions start at 1.
 */
public class KeyPart {

	private final String name;
	private final String type;
	private final int length;
	private final String isKey;
	private final String isRequired;
	/**
	 * Position orders the key parts: loadSchema adds them sorted by it, and XRefSchemaDiff
	 * compares them in list order.
	 */
	private final int position;

	public KeyPart(String name, String type, int length, String isKey, String isRequired, int position) {
		this.name = name;
		this.type = type;
		this.length = length;
		this.isKey = isKey;
		this.isRequired = isRequired;
		this.position = position;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public int getLength() {
		return length;
	}

	public String getIsKey() {
		return isKey;
	}

	public String getIsRequired() {
		return isRequired;
	}

	public int getPosition() {
		return position;
	}
}
