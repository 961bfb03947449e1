package com.tibco.bw.palette.pijdbc.design.meta;

/**
 * Setters are protected, so only subclasses and this package can change a pair after it is built.
 */
public class Pair<I, O> {
	private I name      = null;
	private O value = null;

	public Pair (I attrName, O attrValue) {
		setName(attrName);
		setValue(attrValue);
	}
	
	public I getName() {
		return name;
	}

	protected void setName(I name) {
		this.name = name;
	}

	public O getValue() {
		return value;
	}

	protected void setValue(O value) {
		this.value = value;
	}
}
