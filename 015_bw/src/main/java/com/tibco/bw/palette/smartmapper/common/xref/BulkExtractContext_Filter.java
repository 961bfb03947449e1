package com.tibco.bw.palette.smartmapper.common.xref;

import java.io.Serializable;
import java.util.Map;

/**
 * A condition of a bulk extract on one field: its value is the where value, or else the orWhere value; an empty
 * value sets no condition.
 */
public class BulkExtractContext_Filter implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fieldName;
	private final String where;
	private final String orWhere;

	public BulkExtractContext_Filter(String fieldName, String where, String orWhere) {
		this.fieldName = fieldName;
		this.where = where;
		this.orWhere = orWhere;
	}

	/** Whether the values of one instance meet the condition; a field the instance lacks meets none. */
	boolean accepts(Map<String, String> values) {
		if (isEmpty(where) && isEmpty(orWhere)) {
			return true;
		}
		String value = values.get(fieldName);
		return value != null && (value.equals(where) || value.equals(orWhere));
	}

	String getFieldName() {
		return fieldName;
	}

	private static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}
}
