/*
 * Binds one value from an XML input tree into a JDBC PreparedStatement parameter, choosing the
 * setter by a java.sql.Types code. The short substituteValue reads the type from the parameter
 * metadata and calls the full overload with no struct or array descriptors. The full overload
 * finds the child element named after the parameter, binds SQL NULL for nilled elements, and
 * otherwise converts its typed atom or string value. ARRAY and STRUCT values are built by
 * createArray and createStruct, which call each other to follow nested types;
 * getStructAttributeValue maps a single node to a Java object per type.
 */
package com.tibco.bw.palette.graphdb.runtime.utils;

import com.tibco.bw.palette.graphdb.model.graphdb.Arraydescriptor;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.PreparedParameterType;
import com.tibco.bw.palette.graphdb.model.graphdb.StructDescriptor;

import java.io.Writer;
import java.lang.reflect.Method;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Struct;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.atoms.XsiNil;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

public class StatementValueSubstitutor {
	
	/**
	 * The SQL type comes from columnMeta, and index is zero-based because the full overload adds
	 * one before binding.
	 */
	public static <N,A> void substituteValue(ProcessingContext<N> ctx, PreparedParameterType columnMeta, N input, PreparedStatement statement, int index, Connection con, String timezone, boolean substituteEmptyStringAsNull) throws Exception {
		int type = columnMeta.getDataType();
		StatementValueSubstitutor.substituteValue(ctx, input, columnMeta, type, statement, index, con, null, null, timezone, substituteEmptyStringAsNull);
	}
	public static <N,A> void substituteValue(ProcessingContext<N> ctx, N input,PreparedParameterType columnMeta, int type, PreparedStatement statement, int idx, Connection con,List<StructDescriptor> structs,List<Arraydescriptor> arrays, String timezone, boolean substituteEmptyStringAsNull) throws Exception {
		// The typed context supplies both the atom bridge, for typed conversions, and the model,
		// for walking nodes.
		TypedContext<N, A> tc = ctx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		TypedModel<N, A> model = tc.getModel();
		String paramName = columnMeta.getParameterName();
		// The value is the direct child of input whose local name equals the parameter name,
		// looked up in the empty namespace.
		N elementNode = model.getFirstChildElementByName(input, "", paramName);
		// JDBC parameter positions start at 1, so a zero-based idx of 0 binds parameter 1.
		idx++;
		
		// A nilled element binds SQL NULL with the declared type and skips all conversion.
		boolean isNil = XsiNil.isNilledElement(model, elementNode, atomBridge);
		if (isNil){
			statement.setNull(idx, type);
			return;
		}
		A atom = null;
		// ARRAY and STRUCT values are built from child elements, so only the other types unwrap a
		// single atom from the node's typed value.
		if (type != Types.ARRAY && type != Types.STRUCT)
			atom = atomBridge.unwrapAtom(model.getValue(elementNode));

		if (type == Types.ARRAY) {
			java.sql.Array object = createArray(columnMeta.getDataTypeDisplayValue(),structs,arrays, elementNode, atomBridge,con, model);
			statement.setArray(idx, object);
		} else if (type == Types.BIGINT) {
			// The integer atom goes through setObject with the BIGINT target type, leaving the
			// final numeric conversion to the driver.
			statement.setObject(idx, atomBridge.getInteger(atom), Types.BIGINT);
		 } else if (type == Types.BINARY) {
		 	// BINARY, LONGVARBINARY and VARBINARY all bind the decoded base64 bytes of the atom.
		 	statement.setBytes(idx, atomBridge.getBase64Binary(atom));
		} else if (type == Types.BIT) {
			statement.setBoolean(idx, atomBridge.getBoolean(atom));
		} else if (type == Types.BLOB) {
			try {
				// BLOB, CLOB and NCLOB values are created on the connection and filled from
				// position 1, since JDBC LOB offsets are 1-based; a driver without LOB support
				// throws SQLFeatureNotSupportedException, which reaches the caller unchanged.
				Blob objBlob = con.createBlob();
				objBlob.setBytes(1, atomBridge.getBase64Binary(atom));
				statement.setBlob(idx, objBlob);
			} catch (SQLFeatureNotSupportedException sqlE) {
			throw sqlE;
			}
		} else if (type == Types.CHAR) {
			// CHAR, VARCHAR and NVARCHAR bind the element's string value; with
			// substituteEmptyStringAsNull set, only an empty string binds NULL, and a string of
			// spaces is kept as is.
			String strvalue =  model.getStringValue(elementNode);
			if(strvalue.isEmpty() && substituteEmptyStringAsNull) {
				statement.setNull(idx, type);
			}
			else{
				statement.setString(idx, strvalue);
			}
		} else if (type == Types.CLOB) {
			try {
				Clob objClob = con.createClob();
				objClob.setString(1, atomBridge.getString(atom));
				statement.setClob(idx, objClob);
			} catch (SQLFeatureNotSupportedException sqlE) {
				throw sqlE;
			}
		} else if (type == Types.DATE) {
			// DATE, TIME and TIMESTAMP take the atom's epoch milliseconds from TimezoneUtils; when
			// a timezone is given, the adjusted result's milliseconds replace them before the
			// java.sql value is made.
			long time = TimezoneUtils.getTimeDefaultTZ(atom, atomBridge);
			if (timezone!=null) {
				time = TimezoneUtils.getAdjustedTime(timezone, time, false).getTime().getTime();
			}
			statement.setDate(idx, new java.sql.Date(time));
		} else if (type == Types.DECIMAL) {
			// DECIMAL, DISTINCT and NUMERIC all bind a BigDecimal read from the atom.
			statement.setBigDecimal(idx, atomBridge.getDecimal(atom));
		} else if (type == Types.DISTINCT) {
			statement.setBigDecimal(idx, atomBridge.getDecimal(atom));
		} else if (type == Types.DOUBLE) {
			statement.setDouble(idx, atomBridge.getDouble(atom));
		} else if (type == Types.FLOAT) {
			// FLOAT and REAL both bind a Java float.
			statement.setFloat(idx, atomBridge.getFloat(atom));
		} else if(type==Types.INTEGER) {
			statement.setInt(idx, atomBridge.getInt(atom));
		} else if (type == Types.JAVA_OBJECT) {
			// JAVA_OBJECT and REF parameters end with SQLException before anything is bound.
			throw new SQLException("Java Object not supported in implementation");
		} else if (type == Types.LONGVARBINARY) {
			statement.setBytes(idx, atomBridge.getBase64Binary(atom));
		} else if (type == Types.LONGVARCHAR) {
			// LONGVARCHAR, LONGNVARCHAR, NULL and OTHER bind the raw string value with no
			// empty-string check.
			statement.setString(idx, model.getStringValue(elementNode));
		} else if (type == Types.LONGNVARCHAR) {
			statement.setString(idx, model.getStringValue(elementNode));
		} else if (type == Types.NULL) {
			statement.setString(idx, model.getStringValue(elementNode));
		} else if (type == Types.NUMERIC) {
			statement.setBigDecimal(idx, atomBridge.getDecimal(atom));
		} else if (type == Types.OTHER) {
			statement.setString(idx, model.getStringValue(elementNode));
		}else if (type == Types.REAL) {
			statement.setFloat(idx, atomBridge.getFloat(atom));
		} else if (type == Types.REF) {
			throw new SQLException("REF not supported in implementation");
		} else if (type == Types.SMALLINT) {
			// SMALLINT and TINYINT both bind through setShort.
			statement.setShort(idx, atomBridge.getShort(atom));
		} else if (type == Types.STRUCT) {
			// The parameter's display type name picks the StructDescriptor that shapes the value.
			java.sql.Struct object = createStruct(columnMeta.getDataTypeDisplayValue(),structs,arrays, elementNode, atomBridge,con, model);
			statement.setObject(idx, object, Types.STRUCT);
		} else if (type == Types.TIME) {
			long time = TimezoneUtils.getTimeDefaultTZ(atom, atomBridge);
			if (timezone!=null) {
				time = TimezoneUtils.getAdjustedTime(timezone, time, false).getTime().getTime();
			}
			Time value = new Time(time);
			statement.setTime(idx, value);
		} else if (type == Types.TIMESTAMP) {
			long time = TimezoneUtils.getTimeDefaultTZ(atom, atomBridge);
			if (timezone!=null) {
				time = TimezoneUtils.getAdjustedTime(timezone, time, false).getTime().getTime();
			}
			Timestamp value = new Timestamp(time);
			// Fractional seconds are scaled to nanoseconds: 0.123456 moves nine places to
			// 123456000, and intValue drops any digits past nanosecond precision.
			int fractionalPart = atomBridge
					.getFractionalSecondPart(atom).movePointRight(9).intValue();
			// Nanos are always set, so the sub-second part taken from the milliseconds is replaced
			// by the atom's own fraction, or by 0 when it has none.
			if(fractionalPart>0){
				value.setNanos(fractionalPart);
			}
			else
			{
				value.setNanos(0);
			}
			statement.setTimestamp(idx, value);
		} else if (type == Types.TINYINT) {
			statement.setShort(idx, atomBridge.getShort(atom));
		} else if (type == Types.VARBINARY) {
			statement.setBytes(idx, atomBridge.getBase64Binary(atom));
		}else if (type == Types.VARCHAR) {
			String strvalue = model.getStringValue(elementNode);
			if(strvalue.isEmpty() && substituteEmptyStringAsNull)
			{
				statement.setNull(idx, type);
			}
			else{
				statement.setString(idx, model.getStringValue(elementNode));
			}
		} else if (type == Types.NVARCHAR) {
			String strvalue = model.getStringValue(elementNode);
			if(strvalue.isEmpty() && substituteEmptyStringAsNull)
			{
				statement.setNull(idx, type);
			}
			else{
				statement.setString(idx, model.getStringValue(elementNode));
			}
		} else if (type == Types.NCHAR) {
			// NCHAR and ROWID trim first, so with substituteEmptyStringAsNull even a value of only
			// spaces binds NULL; otherwise the trimmed text is bound with setObject and the
			// matching type.
			String strvalue = model.getStringValue(elementNode).trim();
			if(strvalue.isEmpty() && substituteEmptyStringAsNull)
			{
				statement.setNull(idx, type);
			}
			else{
				statement.setObject(idx, strvalue, Types.NCHAR);
			}
		} else if (type == Types.NCLOB) {
			try {
			NClob objNClob = con.createNClob();
			objNClob.setString(1, atomBridge.getString(atom));
			statement.setNClob(idx, objNClob);
			} catch (SQLFeatureNotSupportedException sqlE) {
				throw sqlE;
			}
		} else if(type == Types.SQLXML) {
			try {
				// The atom's string is written through the character stream, which is closed
				// before binding so the content is complete.
				SQLXML objXML = con.createSQLXML();
				Writer writer = objXML.setCharacterStream();
				writer.write(atomBridge.getString(atom));
				writer.close();
				statement.setSQLXML(idx, objXML);
			}catch(SQLFeatureNotSupportedException sqlE) {
				throw sqlE;
			}
		} else if (type == Types.ROWID) {
			String strvalue = model.getStringValue(elementNode);
			strvalue  = strvalue.trim();
			if (strvalue.isEmpty()  && substituteEmptyStringAsNull) {
				statement.setNull(idx, type);
			} else {
				statement.setObject(idx, strvalue, Types.ROWID);
			}

		}
	}
	
	/**
	 * Builds a java.sql.Struct for the descriptor whose name equals structName, taking one
	 * attribute per descriptor column in listed order.
	 */
	private static <N,A> Struct createStruct(String structName,
			List<StructDescriptor> objects, List<Arraydescriptor> arrays, N elementNode, AtomBridge<A> atomBridge,
			Connection con,TypedModel<N,A> model) throws Exception {
		Struct retVal = null;
		StructDescriptor descriptor = null;
		// The first descriptor with a matching name wins; its attribute list order becomes the
		// order of values handed to the driver.
		for (StructDescriptor structDes : objects) {
			if (structDes.getName().equals(structName)) {
				descriptor = structDes;
				break;
			}
		}
		List<DatabaseColumnInfo> attributes = descriptor.getAttributes();
		Object value = null;
		ArrayList<Object> structAttr = new ArrayList<Object>();

		for (DatabaseColumnInfo databaseColumnInfo : attributes) {
			String name = databaseColumnInfo.getColumnName();
			int type = databaseColumnInfo.getDataType();
			// Nested STRUCT and ARRAY attributes recurse with the attribute's type name and the
			// child element of the same name.
			if (type == Types.STRUCT) {
				N nestedStructInput = model.getFirstChildElementByName(elementNode, "", name);
				String typeName = databaseColumnInfo.getTypeName();
				value = createStruct(typeName, objects, arrays, nestedStructInput, atomBridge, con,model);
				structAttr.add(value);
			} else if (type == Types.ARRAY) {
				N arrayNode = model.getFirstChildElementByName(elementNode, "", name);
				String typeName = databaseColumnInfo.getTypeName();
				value = createArray(typeName, objects, arrays, arrayNode, atomBridge, con,model);
				structAttr.add(value);
			} else {
				// Scalar attributes are passed as the element's text with no per-type conversion,
				// and an empty string becomes null; this lookup passes null as the namespace,
				// unlike the nested lookups.
				N node =  model.getFirstChildElementByName(elementNode, null, name);
				value  =  model.getStringValue(node);
				if (value == null || value.toString().isEmpty()) {
					structAttr.add(null);
				} else {
					structAttr.add(value);
				}
			}
		}
		try {

			// The driver builds the Struct from the type name and the attribute values; any
			// exception it throws reaches the caller.
			retVal = con.createStruct(structName, structAttr.toArray());
		} catch (Exception e) {
			throw e;
		}
		return retVal;
	}

	/**
	 * Builds a java.sql.Array for the descriptor named arrayName, with one element per child
	 * element of elementNode, kept in document order.
	 */
	private static <N,A> Array createArray(String arrayName, List<StructDescriptor> objects, List<Arraydescriptor> arrays, N elementNode,
			AtomBridge<A> atomBridge, Connection con,TypedModel<N,A> model) throws Exception {
		Array retVal = null;
		Arraydescriptor descriptor = null;
		Object value = null;
		ArrayList<Object> arrayValue = new ArrayList<Object>();
		for (Arraydescriptor arraydescriptor : arrays) {
			if (arraydescriptor.getName().equals(arrayName)) {
				descriptor = arraydescriptor;
				break;
			}
		}
		Iterable<N> allArrayNodes = model.getChildElements(elementNode);
		// Simple arrays take each child's text, with empty text becoming null; others build one
		// Struct per child from the descriptor's base type name.
		if (descriptor.isSimple()) {
			for (N node : allArrayNodes) {
				value =  model.getStringValue(node);
				if (value == null || value.toString().isEmpty()) {
					arrayValue.add(null);
				} else {
					arrayValue.add(value);
				}
			}
		} else {
			for (N node : allArrayNodes) {
				value = createStruct(descriptor.getBaseName(), objects, arrays, node, atomBridge, con,model);
				arrayValue.add(value);
			}
		}
		try {
			// driver-specific createARRAY(String, Object), looked up reflectively
			Class[] params = { String.class, Object.class };
			// A connection whose class has no public createARRAY(String, Object) fails here with
			// NoSuchMethodException; all element values travel as a single Object[] argument.
			Method createArrayMethod = con.getClass().getMethod("createARRAY",params);
			Object[] oa = {arrayName, arrayValue.toArray()};
			// An exception thrown inside createARRAY arrives wrapped in InvocationTargetException.
			retVal = (java.sql.Array) createArrayMethod.invoke(con, oa);
		} catch (Exception e) {
			throw e;
		}

		return retVal;
	}
	
	/**
	 * Converts one node's typed value to a Java object for use as a struct attribute: JAVA_OBJECT,
	 * REF and TIME throw SQLException, while ARRAY, STRUCT and types not listed give null.
	 */
	private static <N,A> Object getStructAttributeValue(N node, int type, AtomBridge<A> atomBridge, TypedModel<N,A> model, Connection con)
			throws SQLException, AtomCastException {
		Object retVal = null;
		// The atom is unwrapped before the type is checked, so every node, even for types that
		// return null, must have a typed value.
		A atom =  atomBridge.unwrapAtom(model.getValue(node));
		if (type == Types.ARRAY) {

		} else if (type == Types.BIGINT) {
			retVal = atomBridge.getInt(atom);
		} else if (type == Types.BINARY) {
			retVal = atomBridge.getBase64Binary(atom);
		} else if (type == Types.BIT) {
			retVal = atomBridge.getBoolean(atom);
		} else if (type == Types.BLOB) {
			try {
				Blob objBlob = con.createBlob();
				objBlob.setBytes(1, atomBridge.getBase64Binary(atom));
				retVal = objBlob;
			} catch (SQLFeatureNotSupportedException sqlE) {
				sqlE.printStackTrace();
				throw sqlE;
			}
		} else if (type == Types.CHAR) {
			retVal = model.getStringValue(node);
		} else if (type == Types.CLOB) {
			try {
				Clob objClob = con.createClob();
				objClob.setString(1, atomBridge.getString(atom));
				retVal = objClob;
			} catch (SQLFeatureNotSupportedException sqlE) {
				System.out.println(sqlE);
				throw sqlE;
			}
		} else if (type == Types.DATE) {
			Calendar cal = Calendar.getInstance();
			// Calendar months are zero-based, so an XML month of 3 is set as 2; the date uses the
			// default time zone.
			cal.set(atomBridge.getYear(atom),
					atomBridge.getMonth(atom) - 1, 
					atomBridge.getDayOfMonth(atom));
			retVal = new java.sql.Date(cal.getTimeInMillis());
		}else if (type == Types.DECIMAL) {
			retVal = atomBridge.getDecimal(atom);
		}else if (type == Types.DISTINCT) {
			retVal = atomBridge.getDecimal(atom);
		}else if (type == Types.DOUBLE) {
			retVal = atomBridge.getDouble(atom);
		}else if (type == Types.FLOAT) {
			retVal = atomBridge.getFloat(atom);
		}else if(type==Types.INTEGER){
			retVal = atomBridge.getInt(atom);
		}else if (type == Types.JAVA_OBJECT) {
			throw new SQLException("Java Object not supported in implementation");
		}else if (type == Types.LONGVARBINARY) {
			retVal = atomBridge.getBase64Binary(atom);
		}else if (type == Types.LONGVARCHAR) {
			retVal = model.getStringValue(node);
		}else if (type == Types.LONGNVARCHAR) {
			retVal = model.getStringValue(node);
		}else if (type == Types.NULL) {
			retVal = model.getStringValue(node);
		}else if (type == Types.NUMERIC) {
			retVal = atomBridge.getDecimal(atom);
		}else if (type == Types.OTHER) {
			retVal = model.getStringValue(node);
		}else if (type == Types.REAL) {
			retVal = atomBridge.getFloat(atom);
		}else if (type == Types.REF) {
			throw new SQLException("REF not supported in implementation");
		}else if (type == Types.SMALLINT) {
			retVal = atomBridge.getShort(atom);
		}else if (type == Types.STRUCT) {

		}else if (type == Types.TIME) {
			throw new SQLException("Time not supported in implementation");
		}else if (type == Types.TIMESTAMP) {
			Calendar cal = Calendar.getInstance();
			// Whole seconds go into the calendar, and the sub-second part is then replaced by the
			// atom's fraction in nanoseconds, so 0.5 seconds becomes 500000000.
			cal.set(atomBridge.getYear(atom), atomBridge.getMonth(atom) - 1,
					atomBridge.getDayOfMonth(atom),
					atomBridge.getHourOfDay(atom),
					atomBridge.getMinute(atom),
					atomBridge.getSecondsAsBigDecimal(atom).intValue());
			Timestamp value = new Timestamp(cal.getTimeInMillis());
			int fractionalPart = atomBridge.getFractionalSecondPart(atom).movePointRight(9).intValue();
			if (fractionalPart > 0) {
				value.setNanos(fractionalPart);
			} else {
				value.setNanos(0);
			}
			retVal = value;
		}else if (type == Types.TINYINT) {
			retVal = atomBridge.getShort(atom);
		}else if (type == Types.VARBINARY) {
			retVal = atomBridge.getBase64Binary(atom);
		}else if (type == Types.VARCHAR) {
			retVal = model.getStringValue(node);
		}
		return retVal;
	}
}
