package com.tibco.bw.sharedresource.pi.model.util;

import com.sun.jna.ptr.ByReference;

/**
 * A fixed-size native character buffer that the PI library reads a string from or writes one
 * into. The buffer starts zeroed, so it reads as the empty string until a value is set.
 */
public class StringByReference extends ByReference {

	/** An empty reference: JNA makes one for each string pointer that it reads back into a structure. */
	public StringByReference() {
		this(1);
	}

	public StringByReference(int size) {
		super(size);
		getPointer().clear(size);
	}

	/** A reference holding the value (its bytes and a closing zero). */
	public StringByReference(String value) {
		this(value == null ? 1 : value.getBytes().length + 1);
		if (value != null) {
			setValue(value);
		}
	}

	public void setValue(String value) {
		getPointer().setString(0, value);
	}

	public String getValue() {
		return getPointer().getString(0);
	}
}
