// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** Named fields with values: a structure, a table's current row or a parameter list. */
public interface JCoRecord {
	JCoMetaData getMetaData();

	int getFieldCount();

	Object getValue(String name);

	Object getValue(int index);

	String getString(String name);

	/** The field's value as an int: a number's, or the text's read as one (0 when empty). */
	default int getInt(String name) {
		Object value = getValue(name);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		String text = value == null ? "" : value.toString().trim();
		return text.isEmpty() ? 0 : Integer.parseInt(text);
	}

	/** The first character of the field's text (a blank when empty). */
	default char getChar(String name) {
		String text = getString(name);
		return text == null || text.isEmpty() ? ' ' : text.charAt(0);
	}

	String getString(int index);

	void setValue(String name, Object value);

	JCoTable getTable(String name);

	JCoTable getTable(int index);

	JCoStructure getStructure(String name);

	JCoStructure getStructure(int index);

	JCoFieldIterator getFieldIterator();

	JCoRecordFieldIterator getRecordFieldIterator();
}
