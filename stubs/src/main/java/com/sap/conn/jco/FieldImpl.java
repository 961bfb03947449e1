// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

import java.math.BigDecimal;

/** A view of one field of a record's current row. */
class FieldImpl implements JCoParameterField {
	private final RecordImpl record;
	private final int index;

	FieldImpl(RecordImpl record, int index) {
		this.record = record;
		this.index = index;
	}

	public String getName() {
		return record.getMetaData().getName(index);
	}

	public int getType() {
		return record.getMetaData().getType(index);
	}

	public int getLength() {
		return record.getMetaData().getLength(index);
	}

	public boolean isInitialized() {
		return record.getValue(index) != null;
	}

	public boolean isStructure() {
		return record.getMetaData().isStructure(index);
	}

	public boolean isTable() {
		return record.getMetaData().isTable(index);
	}

	public Object getValue() {
		Object value = record.getValue(index);
		if (value == null) {
			switch (getType()) {
			case JCoMetaData.TYPE_INT: case JCoMetaData.TYPE_INT1: case JCoMetaData.TYPE_INT2: return 0;
			case JCoMetaData.TYPE_INT8: return 0L;
			case JCoMetaData.TYPE_FLOAT: return 0d;
			case JCoMetaData.TYPE_BCD: return BigDecimal.ZERO;
			case JCoMetaData.TYPE_BYTE: case JCoMetaData.TYPE_XSTRING: return new byte[0];
			default: return "";
			}
		}
		return value;
	}

	public String getString() {
		Object value = getValue();
		if (value instanceof byte[]) {
			StringBuilder hex = new StringBuilder();
			for (byte b : (byte[]) value) hex.append(String.format("%02X", b));
			return hex.toString();
		}
		if (value instanceof BigDecimal) return ((BigDecimal) value).toPlainString();
		return value.toString();
	}

	public char[] getCharArray() {
		return getString().toCharArray();
	}

	public int getInt() {
		return ((Number) RecordImpl.convert(getName(), JCoMetaData.TYPE_INT, 0, getValue() instanceof String && getString().isEmpty() ? "0" : getValue())).intValue();
	}

	public long getLong() {
		return ((Number) RecordImpl.convert(getName(), JCoMetaData.TYPE_INT8, 0, getValue() instanceof String && getString().isEmpty() ? "0" : getValue())).longValue();
	}

	public double getDouble() {
		return ((Number) RecordImpl.convert(getName(), JCoMetaData.TYPE_FLOAT, 0, getValue() instanceof String && getString().isEmpty() ? "0" : getValue())).doubleValue();
	}

	public BigDecimal getBigDecimal() {
		Object value = getValue();
		if (value instanceof Number && !(value instanceof BigDecimal)) return new BigDecimal(value.toString());
		return (BigDecimal) RecordImpl.convert(getName(), JCoMetaData.TYPE_BCD, 0, value instanceof String && getString().isEmpty() ? "0" : value);
	}

	public JCoStructure getStructure() {
		return record.getStructure(index);
	}

	public JCoTable getTable() {
		return record.getTable(index);
	}

	public void setValue(Object value) {
		record.setValue(index, value);
	}
}
