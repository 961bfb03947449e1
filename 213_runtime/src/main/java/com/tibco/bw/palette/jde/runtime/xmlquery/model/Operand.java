/*
 * Holds the value side of a clause: a literal, a column attribute, a range, or a list of strings.
 * Nothing enforces that only one of these is set, so callers must decide which field to read.
 */
package com.tibco.bw.palette.jde.runtime.xmlquery.model;

import java.util.ArrayList;
import java.util.List;

public class Operand {
	
	
	private String literalValue;
	private ColumAttribute colAttribute;
	private OpRange opRange;
	/**
	 * Starts as an empty list, so getOplist is non-null unless setOplist is given null; the getter
	 * returns this same list, so adding to it changes the operand.
	 */
	private List<String> oplist = new ArrayList<String>();
	public String getLiteralValue() {
		return literalValue;
	}
	public void setLiteralValue(String literalValue) {
		this.literalValue = literalValue;
	}
	public ColumAttribute getColAttribute() {
		return colAttribute;
	}
	public void setColAttribute(ColumAttribute colAttribute) {
		this.colAttribute = colAttribute;
	}
	public OpRange getOpRange() {
		return opRange;
	}
	public void setOpRange(OpRange opRange) {
		this.opRange = opRange;
	}
	public List<String> getOplist() {
		return oplist;
	}
	public void setOplist(List<String> oplist) {
		this.oplist = oplist;
	}

}
