/*
 * Collects the values bound to one statement parameter, keyed by its position, and renders them as
 * trace text. A parameter can hold several values, which are appended in order or replaced by
 * position. toString passes each value through getStringFromObject, which recurses into JDBC
 * Struct attributes and Array result sets and shortens byte arrays or text longer than 512
 * characters to a size marker. It then appends the distinct value types.
 */
package com.tibco.bw.palette.adbplugin.runtime.db;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.List;

class DBBound {

	private int parameterIndex;
	/**
	 * Each entry is one value for the same parameter position; nulls are allowed and print as
	 * "null".
	 */
	private List<Object> parameterValues; // Multi value for the same parameter

	public static final int traceSQLMaxLength = 512;

	DBBound(int index) {

		this.parameterIndex = index;
		parameterValues = new ArrayList<Object>();
	}

	public int getParameterIndex() {

		return parameterIndex;
	}

	public void addParameterValue(Object value) {

		parameterValues.add(value);
	}

	/**
	 * An index inside the list replaces that entry; any other index, negative or too large,
	 * appends instead, so setting index 5 on a two-value list stores the value at position 2.
	 */
	public void setParameterValue(int index, Object value) {

		if (index >= 0 && index < parameterValues.size()) {
			parameterValues.set(index, value);

		} else {
			addParameterValue(value);
		}

	}

	/**
	 * Negative indexes yield null, but an index at or past the size throws
	 * IndexOutOfBoundsException from List.get.
	 */
	public Object getParameterValue(int index) {

		if (index < 0) {
			return null;
		}

		return parameterValues.get(index);
	}

	public List<Object> getParameterValues() {

		// Returns a new list on each call, so callers can change it without touching the stored
		// list, though the value objects themselves are shared.
		return new ArrayList<Object>(parameterValues);
	}

	public void clearValues() {

		parameterValues.clear();
	}

	public void print() {

		System.out.println(String.format("%d = %s",
				Integer.valueOf(parameterIndex), parameterValues.toString()));
	}
	/**
	 * Renders rows as "[...]", with "name=value" for each named column; a column with a null or
	 * empty name prints its value alone. Columns in one row are joined with no separator and rows
	 * with ", ". A SQLException stops reading and returns the text built so far, closed with "]".
	 */
	private static String getStringFromResultSet(ResultSet resultSet) {

		StringBuffer resultToString = new StringBuffer();
		resultToString.append("[");
		if (resultSet != null) {
			try {
				ResultSetMetaData resultSetMeta = resultSet.getMetaData();
				String[] columnNameArray = new String[resultSetMeta
						.getColumnCount()];
				for (int i = 1; i <= resultSetMeta.getColumnCount(); i++) {
					String currentColumnName = resultSetMeta.getColumnName(i);
					if (currentColumnName != null) {
						columnNameArray[i - 1] = resultSetMeta
								.getColumnName(i);
					} else {
						columnNameArray[i - 1] = "";
					}
				}
				boolean hasNext = resultSet.next();
				while (hasNext) {
					for (int rsSize = 1; rsSize <= resultSetMeta
							.getColumnCount(); rsSize++) {
						if (columnNameArray[rsSize - 1] != null
								&& !"".equals(columnNameArray[rsSize - 1])) {
							resultToString.append(columnNameArray[rsSize - 1]
									+ "="
									+ getStringFromObject(resultSet
											.getObject(rsSize)));
						} else {
							resultToString.append(getStringFromObject(resultSet
									.getObject(rsSize)));
						}
					}
					hasNext = resultSet.next();
					if (hasNext) {
						resultToString.append(", ");
					}
				}
			} catch (SQLException e) {
				//do nothing
			}
		}
		resultToString.append("]");
		return resultToString.toString();
	}

	private static String getStringFromObject(Object paraValue) {

		// nested struct attributes and array elements may be null
		if (paraValue == null) {
			return "null";
		}
		StringBuffer paraToString = new StringBuffer();
		// Taken from toString for every value; byte arrays then use their array length instead.
		int valueLength = paraValue.toString().length() ;
		if (paraValue instanceof byte[]) {
			byte[] byteValue = (byte[]) paraValue;
			valueLength = byteValue.length;
			if (valueLength > 512){
				paraToString.append("[byte, size=" + valueLength + "]");
			} else{
				paraToString.append(paraValue.toString());
			}
		} else if (paraValue instanceof Struct) {
			Struct structObject = (Struct) paraValue;
			try {
				Object[] elementObject = structObject.getAttributes();
				for (int size = 0; size < elementObject.length; size++) {
					paraToString
							.append(getStringFromObject(elementObject[size]));
					if (size < elementObject.length-1) {
						paraToString.append(", ");
					}
				}
			} catch (SQLException e) {
				//do nothing
			}
		} else if (paraValue instanceof Array) {
			Array arrayObject = (Array) paraValue;
			try {
				// The array's result set is closed in finally even when rendering it fails.
				ResultSet arrayResultSet = arrayObject.getResultSet();
				try {
					paraToString.append(getStringFromResultSet(arrayResultSet));
				} finally {
					if (arrayResultSet != null) {
						arrayResultSet.close();
					}
				}
			} catch (SQLException e) {
				//do nothing
			}
		} else {
			// Example: a 600-character string prints as "[String, size=600]"; any other object is
			// measured by its toString length the same way.
			if (valueLength > 512){
				paraToString.append("[String, size=" + valueLength + "]");
			} else{
				paraToString.append(paraValue);
			}
		}

		return paraToString.toString();
	}

	@Override
	public String toString() {

		StringBuffer paraValuesString = new StringBuffer();
		ArrayList<String> typeList = new ArrayList<String>();
		paraValuesString.append("[");
		
		List<Object> fieldValue = parameterValues;
		for (int paraSize = 0; paraSize < fieldValue.size(); paraSize++) {
			Object paraValue = fieldValue.get(paraSize);
			if (paraValue!=null) {
				paraValuesString.append(getStringFromObject(paraValue));
				// Each type name is kept once, in the order first seen, and null values add no
				// type. Example: the values "abc", null and 5 at index 2 give "2 = [abc, null, 5]
				// (String, Integer)".
				if (!typeList.contains(paraValue.getClass().getSimpleName())) {
					 typeList.add(paraValue.getClass().getSimpleName());
				}
			} else {
				paraValuesString.append("null");
			}
			
			if (paraSize < fieldValue.size()-1){
				paraValuesString.append(", ");
			}
		}
		paraValuesString.append("]");
		if (typeList != null && typeList.size() > 0) {
			paraValuesString.append(" (");
			for (int typeSize = 0; typeSize < typeList.size(); typeSize++) {
				if (typeSize == 0) {
					paraValuesString.append(changeDataType(typeList
							.get(typeSize)));	
				} else {
					paraValuesString.append(", " + changeDataType(typeList	.get(typeSize)));
				}	
			}
			
			paraValuesString.append(")");
		}
		return String.format("%d = %s", Integer.valueOf(parameterIndex),
				paraValuesString.toString());
	}
	
	/**
	 * Maps the two listed simple class names to Array and Struct; every other name is returned
	 * unchanged.
	 */
	public String changeDataType(String typeName) {
		if (typeName.equals("dda")) {
			return "Array";
		} else if (typeName.equals("dde9")) {
			return "Struct";
		}  else {
			return typeName;
		}

	}
	
}
