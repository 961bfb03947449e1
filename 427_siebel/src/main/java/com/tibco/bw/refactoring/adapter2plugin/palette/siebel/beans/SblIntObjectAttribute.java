package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans;

/**
 * One attribute of an integration object's adapter schema: its name, its type, the integration
 * object schema of a child component, and the matching settings of a key field.
 */
public class SblIntObjectAttribute {

	private String attrName;

	private String attrType;

	private String matchField;

	private String literalMatch;

	private boolean iskey;

	private SblIntObjectSchema childObjSchema;

	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public String getAttrType() {
		return attrType;
	}

	public void setAttrType(String attrType) {
		this.attrType = attrType;
	}

	public SblIntObjectSchema getChildObjSchema() {
		return childObjSchema;
	}

	public void setChildObjSchema(SblIntObjectSchema childObjSchema) {
		this.childObjSchema = childObjSchema;
	}

	public String getMatchField() {
		return matchField;
	}

	public String getLiteralMatch() {
		return literalMatch;
	}

	public boolean iskey() {
		return iskey;
	}
}
