/*
 * Holds an array schema for the Swagger-to-XSD model: the item schema, a uniqueness flag and the
 * bounds on the item count, all fixed at construction. Its type is always ARRAY and it has no
 * format.
 */
package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.tibco.bw.schemas.swagger.xsd.s2model.ArraySchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.JsonSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.PrimitiveType;

/** An array schema: its items, whether they are unique, and their number (no bounds: 0 to -1, unbounded). */
public class ArrayImpl extends SchemaImpl implements ArraySchema {

	private final JsonSchema items;

	private final boolean unique;

	private final long minItems;

	private final long maxItems;

	public ArrayImpl(JsonSchema items, boolean unique) {
		this(items, unique, 0L, -1L);
	}

	public ArrayImpl(JsonSchema items, boolean unique, long minItems, long maxItems) {
		// Arrays carry no format, so null is passed, and isArray answers true because the type is
		// ARRAY.
		super(PrimitiveType.ARRAY, null);
		this.items = items;
		this.unique = unique;
		this.minItems = minItems;
		this.maxItems = maxItems;
	}

	public JsonSchema getItemsType() {
		return items;
	}

	public long getMinItems() {
		return minItems;
	}

	public long getMaxItems() {
		return maxItems;
	}
}
