/*
 * Describes one attribute of a schema object: a name and type, two match strings, a key flag and
 * an optional nested SblBusObjectSchema. Through that schema, attributes and schemas can nest to
 * any depth.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans;

public class SblBusObjectAttribute {
	
	private String attrName;
	
	private String attrType;
	
	private String matchField;
	
	private String literalMatch;
	
	private boolean iskey;
	
	/**
	 * Null unless set; when set, this attribute carries its own child schema.
	 */
	private SblBusObjectSchema childObjSchema;
	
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

	public SblBusObjectSchema getChildObjSchema() {
		return childObjSchema;
	}

	public void setChildObjSchema(SblBusObjectSchema childObjSchema) {
		this.childObjSchema = childObjSchema;
	}

	public String getMatchField() {
		return matchField;
	}

	public void setMatchField(String matchField) {
		this.matchField = matchField;
	}

	public String getLiteralMatch() {
		return literalMatch;
	}

	public void setLiteralMatch(String literalMatch) {
		this.literalMatch = literalMatch;
	}

	/**
	 * To check if iskey
	 * @return true if iskey else false
	 */
	public boolean iskey()
	{
		// False until setkey is called, because a boolean field starts out false.
		return iskey;
	}
	
	/**
	 * @param iskey
	 */
	public void setkey(boolean iskey)
	{
		this.iskey = iskey;
	}

}
