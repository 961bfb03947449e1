// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of a structure, table row or parameter list: name, type code, length, and for a
 * structure or table field the metadata of its record. A test builds it with add().
 */
public class JCoMetaData {
	public static final int TYPE_CHAR = 0;
	public static final int TYPE_DATE = 1;
	public static final int TYPE_BCD = 2;
	public static final int TYPE_TIME = 3;
	public static final int TYPE_BYTE = 4;
	public static final int TYPE_NUM = 6;
	public static final int TYPE_FLOAT = 7;
	public static final int TYPE_INT = 8;
	public static final int TYPE_INT2 = 9;
	public static final int TYPE_INT1 = 10;
	public static final int TYPE_STRUCTURE = 17;
	public static final int TYPE_DECF16 = 23;
	public static final int TYPE_DECF34 = 24;
	public static final int TYPE_STRING = 29;
	public static final int TYPE_XSTRING = 30;
	public static final int TYPE_INT8 = 40;
	public static final int TYPE_TABLE = 99;

	private final String name;
	final List<String> names = new ArrayList<>();
	final List<Integer> types = new ArrayList<>();
	final List<Integer> lengths = new ArrayList<>();
	final List<JCoMetaData> records = new ArrayList<>();

	public JCoMetaData(String name) {
		this.name = name;
	}

	/** Adds a plain field; a length of 0 means unbounded. */
	public JCoMetaData add(String fieldName, int type, int length) {
		return add(fieldName, type, length, null);
	}

	/** Adds a structure or table field whose records follow the given metadata. */
	public JCoMetaData add(String fieldName, int type, JCoMetaData record) {
		return add(fieldName, type, 0, record);
	}

	private JCoMetaData add(String fieldName, int type, int length, JCoMetaData record) {
		names.add(fieldName);
		types.add(type);
		lengths.add(length);
		records.add(record);
		return this;
	}

	public String getName() {
		return name;
	}

	public int getFieldCount() {
		return names.size();
	}

	public String getName(int index) {
		return names.get(index);
	}

	public int getType(int index) {
		return types.get(index);
	}

	public int getLength(int index) {
		return lengths.get(index);
	}

	public boolean isStructure(int index) {
		return types.get(index) == TYPE_STRUCTURE;
	}

	public boolean isTable(int index) {
		return types.get(index) == TYPE_TABLE;
	}

	public String getRecordTypeName(int index) {
		JCoMetaData record = records.get(index);
		return record == null ? null : record.getName();
	}

	public JCoMetaData getRecordMetaData(int index) {
		return records.get(index);
	}

	/** The system holds no field texts in memory: each field's description is empty. */
	public String getDescription(int index) {
		return "";
	}

	/** Packed and float fields hold no decimals unless the system says so; the in-memory one keeps none. */
	public int getDecimals(int index) {
		return 0;
	}

	/** The field's length in bytes: two a character for character-like fields (a Unicode system), else its length. */
	public int getByteLength(int index) {
		switch (types.get(index)) {
		case TYPE_CHAR:
		case TYPE_DATE:
		case TYPE_TIME:
		case TYPE_NUM:
			return lengths.get(index) * 2;
		default:
			return lengths.get(index);
		}
	}

	public int indexOf(String fieldName) {
		return names.indexOf(fieldName);
	}
}
