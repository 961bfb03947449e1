// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** Several parameter lists of one function seen as a server's request or response. */
class ParameterView implements JCoResponse {
	private final String name;
	private final RecordImpl[] lists;

	ParameterView(String name, RecordImpl... lists) {
		this.name = name;
		this.lists = lists;
	}

	public String getName() {
		return name;
	}

	public JCoFieldIterator getFieldIterator() {
		return new FieldIteratorImpl(lists);
	}

	public JCoParameterFieldIterator getParameterFieldIterator() {
		return new FieldIteratorImpl(lists);
	}

	private RecordImpl owner(String field) {
		for (RecordImpl list : lists) {
			if (list != null && list.getMetaData().indexOf(field) >= 0) return list;
		}
		throw new JCoRuntimeException(JCoRuntimeException.JCO_ERROR_FIELD_NOT_FOUND, "JCO_ERROR_FIELD_NOT_FOUND",
				"Field " + field + " not a member of " + name);
	}

	public JCoTable getTable(String field) {
		return owner(field).getTable(field);
	}

	public void setValue(String field, Object value) {
		owner(field).setValue(field, value);
	}

	public Object getValue(String field) {
		return owner(field).getValue(field);
	}
}
