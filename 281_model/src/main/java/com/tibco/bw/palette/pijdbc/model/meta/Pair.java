package com.tibco.bw.palette.pijdbc.model.meta;

/**
 * A name/value pair.
 * 
 * @param <I>
 *            - type of the name
 * @param <O>
 *            - type of the value
 */
public class Pair<I, O> {

	private I name = null;
	private O value = null;

	/**
	 * The setters are protected, so only subclasses and this package can change a pair after
	 * construction.
	 */
	public Pair(I name, O value) {
		setName(name);
		setValue(value);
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
