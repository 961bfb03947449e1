// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Field storage for structures, tables and parameter lists: a list of rows, each an array of
 * values laid out by the metadata. A structure or parameter list has exactly one row.
 */
class RecordImpl implements JCoStructure, JCoTable, JCoParameterList {
	private final JCoMetaData meta;
	private final boolean table;
	private final List<Object[]> rows = new ArrayList<>();
	private int row = -1;

	RecordImpl(JCoMetaData meta, boolean table) {
		this.meta = meta;
		this.table = table;
		if (!table) {
			rows.add(newRow());
			row = 0;
		}
	}

	private Object[] newRow() {
		Object[] values = new Object[meta.getFieldCount()];
		for (int i = 0; i < values.length; i++) {
			if (meta.isTable(i)) values[i] = new RecordImpl(meta.getRecordMetaData(i), true);
			else if (meta.isStructure(i)) values[i] = new RecordImpl(meta.getRecordMetaData(i), false);
			// a character field starts blank, as the system's records do
			else if (meta.getType(i) == JCoMetaData.TYPE_CHAR || meta.getType(i) == JCoMetaData.TYPE_STRING) values[i] = "";
		}
		return values;
	}

	private Object[] current() {
		if (row < 0 || row >= rows.size()) {
			throw new JCoRuntimeException(JCoRuntimeException.JCO_ERROR_FIELD_NOT_FOUND, "JCO_ERROR_ILLEGAL_ROW",
					"Table " + meta.getName() + " has no row " + row);
		}
		return rows.get(row);
	}

	int index(String name) {
		int i = meta.indexOf(name);
		if (i < 0) {
			throw new JCoRuntimeException(JCoRuntimeException.JCO_ERROR_FIELD_NOT_FOUND, "JCO_ERROR_FIELD_NOT_FOUND",
					"Field " + name + " not a member of " + meta.getName());
		}
		return i;
	}

	public JCoMetaData getMetaData() {
		return meta;
	}

	public JCoListMetaData getListMetaData() {
		return (JCoListMetaData) meta;
	}

	public int getFieldCount() {
		return meta.getFieldCount();
	}

	public Object getValue(String name) {
		return getValue(index(name));
	}

	public Object getValue(int index) {
		return current()[index];
	}

	public String getString(String name) {
		return new FieldImpl(this, index(name)).getString();
	}

	public String getString(int index) {
		return new FieldImpl(this, index).getString();
	}

	public void setValue(String name, Object value) {
		setValue(index(name), value);
	}

	void setValue(int index, Object value) {
		current()[index] = convert(meta.getName(index), meta.getType(index), meta.getLength(index), value);
	}

	public JCoTable getTable(String name) {
		return getTable(index(name));
	}

	public JCoTable getTable(int index) {
		return (JCoTable) current()[index];
	}

	public JCoStructure getStructure(String name) {
		return getStructure(index(name));
	}

	public JCoStructure getStructure(int index) {
		return (JCoStructure) current()[index];
	}

	public JCoFieldIterator getFieldIterator() {
		return new FieldIteratorImpl(this);
	}

	public JCoRecordFieldIterator getRecordFieldIterator() {
		return new FieldIteratorImpl(this);
	}

	public JCoParameterFieldIterator getParameterFieldIterator() {
		return new FieldIteratorImpl(this);
	}

	public int getNumRows() {
		return rows.size();
	}

	public void appendRow() {
		rows.add(newRow());
		row = rows.size() - 1;
	}

	public void deleteAllRows() {
		rows.clear();
		row = -1;
	}

	public void firstRow() {
		row = 0;
	}

	public boolean nextRow() {
		if (row + 1 >= rows.size()) return false;
		row++;
		return true;
	}

	public void setRow(int row) {
		this.row = row;
	}

	boolean isTableRecord() {
		return table;
	}

	/** Brings a value to the storage type of a field: text, number, or bytes. */
	static Object convert(String name, int type, int length, Object value) {
		if (value == null) return null;
		try {
			switch (type) {
			case JCoMetaData.TYPE_CHAR:
			case JCoMetaData.TYPE_NUM:
			case JCoMetaData.TYPE_STRING: {
				String s = value.toString();
				return length > 0 && s.length() > length ? s.substring(0, length) : s;
			}
			// A date or time field is stored here as text (digits with dashes or colons removed,
			// or a Date formatted), so getValue returns a String, unlike JCo, which returns a
			// java.util.Date for both types.
			case JCoMetaData.TYPE_DATE:
				return value instanceof Date ? new SimpleDateFormat("yyyyMMdd").format((Date) value) : value.toString().replace("-", "");
			case JCoMetaData.TYPE_TIME:
				return value instanceof Date ? new SimpleDateFormat("HHmmss").format((Date) value) : value.toString().replace(":", "");
			case JCoMetaData.TYPE_BCD:
				return value instanceof BigDecimal ? value : new BigDecimal(value.toString().trim());
			case JCoMetaData.TYPE_FLOAT:
				return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());
			case JCoMetaData.TYPE_INT:
			case JCoMetaData.TYPE_INT2:
			case JCoMetaData.TYPE_INT1:
				return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
			case JCoMetaData.TYPE_INT8:
				return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
			case JCoMetaData.TYPE_BYTE:
			case JCoMetaData.TYPE_XSTRING:
				return value instanceof byte[] ? value : hexToBytes(value.toString());
			default:
				throw new ConversionException("Cannot set a value to field " + name + " of type " + type);
			}
		} catch (NumberFormatException e) {
			throw new ConversionException("Cannot convert '" + value + "' for field " + name + " of type " + type);
		}
	}

	private static byte[] hexToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
