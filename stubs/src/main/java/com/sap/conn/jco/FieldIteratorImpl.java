// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

import java.util.ArrayList;
import java.util.List;

/** Walks the fields of one or more records in order (a request spans several parameter lists). */
class FieldIteratorImpl implements JCoRecordFieldIterator, JCoParameterFieldIterator {
	private final List<JCoParameterField> fields = new ArrayList<>();
	private int next;

	FieldIteratorImpl(RecordImpl... records) {
		for (RecordImpl record : records) {
			if (record == null) continue;
			for (int i = 0; i < record.getFieldCount(); i++) fields.add(new FieldImpl(record, i));
		}
	}

	public boolean hasNextField() {
		return next < fields.size();
	}

	public JCoField nextField() {
		return nextParameterField();
	}

	public JCoParameterField nextParameterField() {
		return fields.get(next++);
	}
}
