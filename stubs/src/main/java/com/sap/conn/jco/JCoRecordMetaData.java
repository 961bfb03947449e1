// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** The fields of a structure or table row, with the place of each in the record's bytes. */
public class JCoRecordMetaData extends JCoMetaData {

	/** The record type of the given metadata, with its fields. */
	JCoRecordMetaData(JCoMetaData record) {
		super(record.getName());
		names.addAll(record.names);
		types.addAll(record.types);
		lengths.addAll(record.lengths);
		records.addAll(record.records);
	}

	/** The field's offset in a Unicode system's record: the byte lengths of the fields before it. */
	public int getUnicodeByteOffset(int index) {
		int offset = 0;
		for (int i = 0; i < index; i++) {
			offset += getByteLength(i);
		}
		return offset;
	}

	/** The field's offset in a one-byte system's record: the lengths of the fields before it. */
	public int getByteOffset(int index) {
		int offset = 0;
		for (int i = 0; i < index; i++) {
			offset += getLength(i);
		}
		return offset;
	}
}
