/*
 * Converts one JDBC value into genxdm XML nodes, reading either a column of the current ResultSet
 * row or an output parameter of a CallableStatement. The metadata-driven entry point builds an
 * element named from the column via getValidNCName and hands it to the ResultSet overload. That
 * overload, like the CallableStatement one, switches on the java.sql.Types code and returns a text
 * node holding the value's canonical lexical form from the AtomBridge. STRUCT and ARRAY values,
 * and the ResultSet VARCHAR case, instead append children straight into the given element,
 * recursing through deserializeStructNodes and deserializeArrayNodes with descriptors matched by
 * type name. Date and time values are read through a Calendar set either to the requested timezone
 * via TimezoneUtils or to the JVM default.
 */
package com.tibco.bw.palette.graphdb.runtime.utils;

import com.tibco.bw.palette.graphdb.model.graphdb.Arraydescriptor;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.StructDescriptor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Struct;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.xerces.util.XMLChar;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class ResultValueExtractor {
	
	/**
	 * Fallback element name, used when the input name is null or empty, or becomes empty after
	 * stripping.
	 */
	private static final String DEFAULT_NAME = "Name";
	
	/**
	 * Returns baseName unchanged when Xerces accepts it as an XML name. Otherwise it deletes every
	 * match of the regex basePattern, uses "Name" if nothing is left, and prefixes "X" when the
	 * result starts with a digit. For example, "1 total$" becomes "1total" and then "X1total".
	 */
	public static String getValidNCName(String baseName, String basePattern) {
		if (XMLChar.isValidName(baseName)) {
            return baseName;
        }
        // The default pattern deletes everything except ASCII letters, digits and hyphens.
        if (basePattern == null) {
            basePattern = "[^a-zA-Z0-9-]";
        }
        // The null and empty check comes before replaceAll, which cannot run on a null string.
        if (baseName == null || baseName.length() == 0) {
            baseName = DEFAULT_NAME;
        }
        baseName = baseName.replaceAll(basePattern, "");
        // Stripping can empty the name, for example "$$$" becomes "", so the fallback is applied a
        // second time.
        if (baseName == null || baseName.length() == 0) {
            baseName = DEFAULT_NAME;
        }
        // charAt(0) cannot fail here because both fallbacks guarantee a non-empty name. XML names
        // may not begin with a digit, hence the "X" prefix.
        if (Character.isDigit(baseName.charAt(0))) {
            baseName = "X" + baseName;
        }
        return baseName;
	}

	
	/**
	 * Always returns the column element. If the overload returns a text node, it is appended as
	 * the element's only child. If it returns null, the element is returned as is: it either
	 * already holds struct, array or JSON children, or it is empty for SQL NULL or an unhandled
	 * type code.
	 */
	public static <N, A> N getColumnNode(ProcessingContext<N> ctx, GraphDBQueryActivity activity, DatabaseColumnInfo columnMeta, ResultSet rs, List<StructDescriptor> descriptors, List<Arraydescriptor> arrays, String timezone) throws SQLException {
		N elementNode = null;
		String columnName = columnMeta.getColumnName();
		int type = columnMeta.getDataType();
		MutableModel<N> model = ctx.getMutableContext().getModel();
		NodeFactory<N> factory = ctx.getMutableContext().getNodeFactory();
		// A column label such as "count(n)" is not a valid name, so it becomes "countn".
		String validColumnName = getValidNCName(columnName, null);
		elementNode = factory.createElement("", validColumnName, "");

		N valueNode = getColumnNode(ctx, activity, columnName, rs, type,
				columnMeta.getTypeName(), descriptors, elementNode, arrays, timezone);
		if (valueNode != null) {
			model.appendChild(elementNode, valueNode);
			return elementNode;
		} else {
			if (model.hasChildren(elementNode)) {
				return elementNode;
			}
		}
		return elementNode;
	}

	/**
	 * Reads the column by label and returns a text node for scalar types, or null for SQL NULL and
	 * for unlisted type codes. ARRAY, STRUCT and VARCHAR write their children directly into
	 * elementNode, so this method returns null for them, and the caller must still keep
	 * elementNode.
	 */
	public static <N, A> N getColumnNode(ProcessingContext<N> ctx, GraphDBQueryActivity activity, String columnName,
			ResultSet rs, int type, String typeName, List<StructDescriptor> descriptors, N elementNode, List<Arraydescriptor> arrays, String timezone) throws SQLException {
		N valueNode = null;
		A atom = null;
		NodeFactory<N> factory = ctx.getMutableContext().getNodeFactory();
		TypedContext<N, A> tc = ctx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		MutableModel<N> model = ctx.getMutableContext().getModel();
		if (type == Types.ARRAY) {
			Arraydescriptor descriptor = null;
			// Array descriptors are matched by exact, case-sensitive name, whereas struct
			// descriptors below are matched ignoring case.
			for (Arraydescriptor arraydescriptor : arrays) {
				if(arraydescriptor.getName().equals(typeName)) {
					descriptor = arraydescriptor;
					break;
				}
			}
			Array array = rs.getArray(columnName);
			if (array != null) {
				deserializeArrayNodes(arrays, descriptors, array, descriptor, model, factory, elementNode);
			}
		} else if (type == Types.BIGINT) { 
				// The driver's object is converted through its decimal string into a BigInteger,
				// so no long range limit applies. A string that is not an integer, such as "5.0",
				// makes the BigInteger constructor throw NumberFormatException.
				Object val = rs.getObject(columnName);
				if (val != null) {
					BigInteger integer = new BigInteger(val.toString());
					atom = atomBridge.createInteger(integer);
					valueNode = factory.createText(atomBridge.getC14NForm(atom));
				}
		} else if (type == Types.BINARY) {
			byte[] value = rs.getBytes(columnName);
			if (value != null) {
				atom = atomBridge.createBase64Binary(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.BIT) {
			// getBoolean returns false for SQL NULL. The final wasNull check drops that node, so a
			// NULL column yields no text rather than "false". The same holds for the other
			// primitive getters below, such as getDouble, getInt and getShort.
			atom = atomBridge.createBoolean(rs.getBoolean(columnName));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.BLOB) {
			Blob blob = rs.getBlob(columnName);
			if (blob != null) {
				// JDBC LOB positions start at 1, so the whole blob is read as one byte array. The
				// length is narrowed to int.
				atom = atomBridge.createBase64Binary(blob.getBytes(1, (int) blob.length()));
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.CHAR) {
			String value = rs.getString(columnName);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.CLOB) {
			Clob clob = rs.getClob(columnName);
			if (clob != null) {
				valueNode = factory.createText(clob.getSubString(1, (int) clob.length()));
			}
		} else if (type == Types.DATE) {
			Date date = rs.getDate(columnName);
			if (date != null) {
				Calendar cal = null;
				// With a timezone, TimezoneUtils builds the Calendar from epoch milliseconds.
				// Without one, the JVM default zone decides the fields.
				if (timezone != null) {
					cal = TimezoneUtils.getAdjustedTime(timezone, date.getTime(), true);
				} else {
					cal = Calendar.getInstance(TimeZone.getDefault());
					cal.setTime(date);
				}
				// Calendar.MONTH is zero-based, hence the +1. The offset is given in minutes as
				// (ZONE_OFFSET + DST_OFFSET) / 60000. For example, a UTC+5:30 zone without
				// daylight saving gives 19800000 / 60000 = 330.
				atom = atomBridge.createDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
						cal.get(Calendar.DAY_OF_MONTH), (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 1000));

				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.DECIMAL) {
			BigDecimal decimal = rs.getBigDecimal(columnName);
			if (decimal != null) {
				atom = atomBridge.createDecimal(decimal);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.DISTINCT) {
			String value = rs.getString(columnName);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.DOUBLE) {
			atom = atomBridge.createDouble(rs.getDouble(columnName));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.FLOAT) {
			atom = atomBridge.createFloat(rs.getFloat(columnName));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.INTEGER) {
			atom = atomBridge.createInteger(rs.getInt(columnName));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.JAVA_OBJECT) {
			// The value is rendered through getString. SQL NULL is removed afterwards by the
			// wasNull check.
			valueNode = factory.createText(rs.getString(columnName));
		} else if (type == Types.LONGVARBINARY) {
			byte[] value = rs.getBytes(columnName);
			if (value != null) {
				atom = atomBridge.createBase64Binary(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.LONGVARCHAR) {
			String value = rs.getString(columnName);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.LONGNVARCHAR) {
			String value = rs.getString(columnName);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NULL) {
			String value = rs.getString(columnName);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NUMERIC) {
			BigDecimal decValue = rs.getBigDecimal(columnName);
			if (decValue != null) {
				// A scale of 0 means no fractional digits, so the value is emitted as an integer.
				// For example, 42 produces an integer atom, while 42.50 (scale 2) stays a decimal.
				if (decValue.scale() == 0) {
					atom = atomBridge.createInteger(decValue.toBigInteger());
				} else {
					atom = atomBridge.createDecimal(decValue);
				}
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.OTHER) {
			String value = rs.getString(columnName);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.REAL) {
			atom = atomBridge.createFloat(rs.getFloat(columnName));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.REF) {
			String value = rs.getString(columnName);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.SMALLINT) {
			// SMALLINT and TINYINT are both read through getShort and typed as short.
			atom = atomBridge.createShort(rs.getShort(columnName));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.STRUCT) {
			StructDescriptor descriptor = null;
			for (StructDescriptor structDescriptor : descriptors) {
				if(structDescriptor.getName().equalsIgnoreCase(typeName)) {
					descriptor = structDescriptor;
					break;
				}
			}
			// The cast requires the driver to return a java.sql.Struct for STRUCT columns. Any
			// other object raises ClassCastException.
			Struct struct = (Struct) rs.getObject(columnName);
			if (struct != null) {
				deserializeStructNodes(descriptors, arrays, struct, descriptor, model, factory, elementNode);
			}
		} else if (type == Types.TIME) {
			Time time = rs.getTime(columnName);
			if (time != null) {
				Calendar cal = null;
				if (timezone != null) {
					cal = TimezoneUtils.getAdjustedTime(timezone, time.getTime(), true);
				} else {
					cal = Calendar.getInstance(TimeZone.getDefault());
					cal.setTime(time);
				}
				// Sub-millisecond precision is passed as BigDecimal.ZERO. The timezone offset is
				// computed in minutes, as for dates.
				atom = atomBridge.createTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
						cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), BigDecimal.ZERO, (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 1000));

				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.TIMESTAMP) {
			Timestamp date = rs.getTimestamp(columnName);
			if (date != null) {
				Calendar cal = null;
				if (timezone != null) {
					cal = TimezoneUtils.getAdjustedTime(timezone, date.getTime(), true);
				} else {
					cal = Calendar.getInstance(TimeZone.getDefault());
					cal.setTime(date);
				}
				// Any exception from building the dateTime is rethrown as an SQLException carrying
				// the timestamp's string. The original cause is not attached.
				try {
					atom = atomBridge.createDateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
							cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
							cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), BigDecimal.ZERO,
							(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 1000));

				} catch (Exception eBwException) {
					throw new SQLException("Unable to construct Timestamp from value" + date.toString());
				}
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.TINYINT) {
			atom = atomBridge.createShort(rs.getShort(columnName));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));

		} else if (type == Types.VARBINARY) {
			byte[] value = rs.getBytes(columnName);
			if (value != null) {
				atom = atomBridge.createBase64Binary(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.VARCHAR) {
			// Keep the raw text and, if it parses as a JSON map, add one Property element per entry
			 String value = rs.getString(columnName);
			 // The RawData element is appended before the null check, so every VARCHAR column gets
			 // one, whether or not its text parses as JSON.
			 N rawData = factory.createElement("", "RawData", ""); 
			 N rawDataValue = null;
			 rawDataValue = factory.createText(value);
			 model.appendChild(rawData, rawDataValue);
			 model.appendChild(elementNode, rawData);
			 if (value != null) {
				 // When the text parses to a map, each entry becomes a Property element with key
				 // and value children. The value is written via String.valueOf, so a nested value
				 // appears in its toString form and a null value as "null".
				 Map<String, Object> map = JsonUtils.fromJSON(value);
				 if (map != null) {
					 for (Map.Entry<String, Object> entry: map.entrySet()) {
						 N property = factory.createElement("", "Property", "");
						 N keyElement = factory.createElement("", "key", "");
						 N valueElement = factory.createElement("", "value", "");
						 N keyText = factory.createText(entry.getKey());
						 N valueText = null;
						 Object entryValue = entry.getValue();
						 valueText = factory.createText(String.valueOf(entryValue));
						 model.appendChild(keyElement, keyText);
						 model.appendChild(valueElement, valueText);
						 model.appendChild(property , keyElement);
						 model.appendChild(property, valueElement);
						 model.appendChild(elementNode, property);
					 }
					 // Returning here skips the wasNull check. The result is null in either case
					 // because all content was appended into elementNode.
					 return null;
				 }
			 }
		} else if (type == Types.NVARCHAR) {
			String value = rs.getString(columnName);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NCHAR) {
			String value = rs.getString(columnName);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NCLOB) {

			NClob nclob = rs.getNClob(columnName);
			if (nclob != null) {
				valueNode = factory.createText(nclob.getSubString(1, (int) nclob.length()));
			}

		} else if (type == Types.ROWID) {
			RowId value = rs.getRowId(columnName);
			if (value != null) {
				valueNode = factory.createText(value.toString());
			}
		} else if (type == Types.SQLXML) {
			// SQLXML is fetched by the column index resolved through findColumn, while the other
			// branches read by label.
			int columnIndex = rs.findColumn(columnName);
			SQLXML xml = rs.getSQLXML(columnIndex);

			if (xml != null) {
				valueNode = factory.createText(xml.getString());
			}
		}
		// wasNull refers to the most recent getter call on rs, so it must stay after the switch.
		// It is what turns the 0 or false defaults of the primitive getters into a null result.
		if (rs.wasNull()) {
			return null;
		} else {
			return valueNode;
		}
	}

	/**
	 * Mirrors the ResultSet overload but reads output parameters by their 1-based index, and
	 * writes struct and array children into colNode. Unlike the ResultSet version, VARCHAR is
	 * returned as a plain text node with no RawData element or JSON expansion.
	 */
	public static <N, A> N getColumnNode(ProcessingContext<N> ctx, String columnName, CallableStatement stmnt, int type,
			int index, List<StructDescriptor> descriptors, List<Arraydescriptor> arrays, N colNode, String typeName, String timezone)throws SQLException {
		N valueNode = null;
		A atom = null;
		NodeFactory<N> factory = ctx.getMutableContext().getNodeFactory();
		TypedContext<N, A> tc = ctx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		MutableModel<N> model = ctx.getMutableContext().getModel();
		if (type == Types.ARRAY) {
			Arraydescriptor descriptor = null;
			for (Arraydescriptor arraydescriptor : arrays) {
				if(arraydescriptor.getName().equals(typeName)) {
					descriptor = arraydescriptor;
					break;
				}
			}
			// The array descriptor lookup here is also case-sensitive.
			Array array = stmnt.getArray(index);
			if (array != null) {
				deserializeArrayNodes(arrays, descriptors, array, descriptor, model, factory, colNode);
			}
		} else if (type == Types.BIGINT) { 
				// As in the ResultSet overload, the value goes through its decimal string into a
				// BigInteger.
				Object val = stmnt.getObject(index);
				if (val != null) {
					BigInteger integer = new BigInteger(val.toString());
					atom = atomBridge.createInteger(integer);
					valueNode = factory.createText(atomBridge.getC14NForm(atom));
				}
		} else if (type == Types.BINARY) {
			byte[] value = stmnt.getBytes(index);
			if (value != null) {
				atom = atomBridge.createBase64Binary(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.BIT) {
			atom = atomBridge.createBoolean(stmnt.getBoolean(index));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.BLOB) {
			Blob blob = stmnt.getBlob(index);
			if (blob != null) {
				atom = atomBridge.createBase64Binary(blob.getBytes(1, (int) blob.length()));
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.CHAR) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.CLOB) {
			Clob clob = stmnt.getClob(index);
			if (clob != null) {
				valueNode = factory.createText(clob.getSubString(1, (int) clob.length()));
			}

		} else if (type == Types.DATE) {
			Date date = stmnt.getDate(index);
			if (date != null) {
				Calendar cal = null;
				if (timezone != null) {
					cal = TimezoneUtils.getAdjustedTime(timezone, date.getTime(), true);
				} else {
					cal = Calendar.getInstance(TimeZone.getDefault());
					cal.setTime(date);
				}
				atom = atomBridge.createDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
						cal.get(Calendar.DAY_OF_MONTH), (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 1000));

				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.DECIMAL) {
			BigDecimal value = stmnt.getBigDecimal(index);
			if (value != null) {
				atom = atomBridge.createDecimal(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.DISTINCT) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.DOUBLE) {
			atom = atomBridge.createDouble(stmnt.getDouble(index));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.FLOAT) {
			atom = atomBridge.createFloat(stmnt.getFloat(index));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.INTEGER) {
			atom = atomBridge.createInteger(stmnt.getInt(index));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.JAVA_OBJECT) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.LONGVARBINARY) {
			byte[] value = stmnt.getBytes(index);
			if (value != null) {
				atom = atomBridge.createBase64Binary(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.LONGVARCHAR) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.LONGNVARCHAR) {
			String value = stmnt.getString(index);
			if (value != null) {

				valueNode = factory.createText(value);
			}
		} else if (type == Types.NULL) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NUMERIC) {
			BigDecimal value = stmnt.getBigDecimal(index);
			if (value != null) {
				if (value.scale() == 0) {
					atom = atomBridge.createInteger(value.toBigInteger());
				} else {
					atom = atomBridge.createDecimal(value);
				}
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.OTHER) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.REAL) {
			atom = atomBridge.createFloat(stmnt.getFloat(index));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.REF) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.SMALLINT) {
			atom = atomBridge.createShort(stmnt.getShort(index));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.STRUCT) {
			// The struct is fetched before its descriptor is looked up, and struct names are
			// compared ignoring case.
			Struct struct = (Struct) stmnt.getObject(index);
			StructDescriptor descriptor = null;
			for (StructDescriptor structDescriptor : descriptors) {
				if(structDescriptor.getName().equalsIgnoreCase(typeName)) {
					descriptor = structDescriptor;
					break;
				}
			}
			if (struct != null) {
				deserializeStructNodes(descriptors, arrays, struct, descriptor, model, factory, colNode);
			}
		} else if (type == Types.TIME) {
			Time time = stmnt.getTime(index);
			if (time != null) {
				Calendar cal = null;
				if (timezone != null) {
					cal = TimezoneUtils.getAdjustedTime(timezone, time.getTime(), true);
				} else {
					cal = Calendar.getInstance(TimeZone.getDefault());
					cal.setTime(time);
				}
				atom = atomBridge.createTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
						cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), BigDecimal.ZERO, (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 1000));

				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.TIMESTAMP) {
			Timestamp date = stmnt.getTimestamp(index);
			if (date != null) {
				Calendar cal = null;
				if (timezone != null) {
					cal = TimezoneUtils.getAdjustedTime(timezone, date.getTime(), true);
				} else {
					cal = Calendar.getInstance(TimeZone.getDefault());
					cal.setTime(date);
				}
				try {

					atom = atomBridge.createDateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
							cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
							cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), BigDecimal.ZERO, (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 1000));

				} catch (Exception eBwException) {
					throw new SQLException("Unable to construct Timestamp from value" + date.toString());
				}
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.TINYINT) {
			atom = atomBridge.createShort(stmnt.getShort(index));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));

		} else if (type == Types.VARBINARY) {
			byte[] value = stmnt.getBytes(index);
			if (value != null) {
				atom = atomBridge.createBase64Binary(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.VARCHAR) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NVARCHAR) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NCHAR) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NCLOB) {

			NClob nclob = stmnt.getNClob(index);
			if (nclob != null) {
				valueNode = factory.createText(nclob.getSubString(1, (int) nclob.length()));
			}

		} else if (type == Types.ROWID) {
			// ROWID is the only branch that reads the parameter by name, so columnName must be a
			// valid parameter name for this statement.
			RowId value = stmnt.getRowId(columnName);
			if (value != null) {
				valueNode = factory.createText(value.toString());
			}
		} else if (type == Types.SQLXML) {
			SQLXML xml = stmnt.getSQLXML(index);

			if (xml != null) {
				valueNode = factory.createText(xml.getString());
			}
		}
		// This is the same SQL NULL filter as the ResultSet overload, applied to the last getter
		// call on the statement.
		if (stmnt.wasNull()) {
			return null;
		} else {
			return valueNode;
		}
	}

	/**
	 * Pairs each attribute in the descriptor with the value at the same position in
	 * struct.getAttributes(), so the descriptor's order must match the struct's. Each attribute
	 * becomes an element named by its raw column name and appended to parentElement. Nested STRUCT
	 * and ARRAY values recurse with descriptors found by type name. A null value leaves the
	 * element empty.
	 */
	private static <N> void deserializeStructNodes(List<StructDescriptor> descriptors, List<Arraydescriptor> arrays, Struct struct,
			StructDescriptor descriptor, MutableModel<N> model, NodeFactory<N> factory, N parentElement)
			throws SQLException {
		Object[] values = struct.getAttributes();
		List<DatabaseColumnInfo> info = descriptor.getAttributes();
		for (DatabaseColumnInfo databaseColumnInfo : info) {
			// indexOf returns the first equal entry in the descriptor list. That position selects
			// the matching slot in values.
			int index = descriptor.getAttributes().indexOf(databaseColumnInfo);
			Object value = values[index];
			N attrNode = null;
			if (databaseColumnInfo.getDataType() == Types.STRUCT) {
				// Attribute names are used as element names directly, without passing through
				// getValidNCName.
				attrNode = factory.createElement("", databaseColumnInfo.getColumnName(), "");
				String structName = databaseColumnInfo.getTypeName();
				StructDescriptor childDescriptor = null;
				for (StructDescriptor childStruct : descriptors) {
					// Nested struct types are matched ignoring case.
					if(childStruct.getName().equalsIgnoreCase(structName)) {
						childDescriptor = childStruct;
						break;
					}
				}
				if (value != null) {
					deserializeStructNodes(descriptors, arrays, (Struct) value, childDescriptor, model, factory, attrNode);
				}
			} else if (databaseColumnInfo.getDataType() == Types.ARRAY) {
				attrNode = factory.createElement("", databaseColumnInfo.getColumnName(), "");
				Arraydescriptor arraydesc = null;
				String arrayName = databaseColumnInfo.getTypeName();
				for (Arraydescriptor arrayDescriptor : arrays) {
					// Nested array types are matched by exact name.
					if( arrayDescriptor.getName().equals(arrayName)) {
						arraydesc = arrayDescriptor;
						break;
					}
				}
				if (value != null) {
					deserializeArrayNodes(arrays, descriptors, (Array) value, arraydesc, model, factory, attrNode);
				}
			} else {
				attrNode = factory.createElement("", databaseColumnInfo.getColumnName(), "");
				if (value != null) {
					// Scalar attributes are written in their Java toString form, not through the
					// AtomBridge canonical forms used for top-level columns.
					N valNode = factory.createText(value.toString());
					if (valNode != null) {
						model.appendChild(attrNode, valNode);
					}
				}
			}
			model.appendChild(parentElement, attrNode);
		}
	}
	
	/**
	 * Expands an SQL array into repeated sibling elements under parentElement, each named after
	 * the array descriptor. getArray() must return an Object[] for the cast to succeed.
	 */
	private static <N> void deserializeArrayNodes(List<Arraydescriptor> arrays, List<StructDescriptor> descriptors, Array array, Arraydescriptor descriptor, MutableModel<N> model,
			NodeFactory<N> factory, N parentElement) throws SQLException {
		Object[] arrayElements = (Object[]) array.getArray();
		// In a simple array, each element becomes a text element. Null entries still produce an
		// empty element, which keeps the element count equal to the array length.
		if (descriptor.isSimple()) {
			for (Object object : arrayElements) {
				N arrayElement = factory.createElement("", descriptor.getName(), "");
				if (object != null) {
					N arrayElementValue = factory.createText(object.toString());
					model.appendChild(arrayElement, arrayElementValue);
				}
				model.appendChild(parentElement, arrayElement);
			}
		} else {
			String baseName = descriptor.getBaseName();
			StructDescriptor structDesc = null;
			for (StructDescriptor structDescriptor : descriptors) {
				// The struct descriptor for a complex array is found through the array's base
				// name, using exact matching.
				if(structDescriptor.getName().equals(baseName)) {
					structDesc = structDescriptor;
					break;
				}
			}
			// Entries that are not Struct instances, including nulls, are skipped, so the output
			// can have fewer elements than the array.
			for (Object struct : arrayElements) {
				if (struct instanceof Struct) {
					N rootElement = factory.createElement("", descriptor.getName(), "");
					deserializeStructNodes(descriptors, arrays, (Struct) struct, structDesc, model, factory, rootElement);
					model.appendChild(parentElement, rootElement);
				}
			}
		}
	}

}
