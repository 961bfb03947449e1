package com.tibco.bw.palette.jde.runtime.xmlquery.model;

/**
 * Holds the from and to literals of a range operand; neither bound is required, compared or
 * checked against the other.
 */
public class OpRange {
	
	private String literalFrom;
	private String LiteralTo;
	public String getLiteralFrom() {
		return literalFrom;
	}
	public void setLiteralFrom(String literalFrom) {
		this.literalFrom = literalFrom;
	}
	public String getLiteralTo() {
		return LiteralTo;
	}
	public void setLiteralTo(String literalTo) {
		this.LiteralTo = literalTo;
	}

}
