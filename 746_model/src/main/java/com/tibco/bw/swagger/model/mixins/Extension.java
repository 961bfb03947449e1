/*
 * Models vendor extensions as JSON-like values, with one nested subtype each for null, boolean,
 * number, string, array and object. The object kind is also a container of further extensions.
 */
package com.tibco.bw.swagger.model.mixins;

import java.math.BigDecimal;

/**
 * Represents a "vendor extension"
 */
public interface Extension extends Contained {
	String getName();

	public static interface JNull extends Extension {
	}

	public static interface JBoolean extends Extension {
		boolean getBooleanValue();
	}

	public static interface JNumber extends Extension {
		BigDecimal getNumberValue();
	}

	public static interface JString extends Extension {
		String getStringValue();
	}

	public static interface JArray<E> extends Extension {
		Iterable<E> getElements();
	}

	public static interface JObject extends Container, Extension {
	}
}
