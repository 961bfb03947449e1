/*
 * Turns JDBC values (result-set columns, callable-statement out parameters, and the attributes of
 * SQL Struct and Array objects) into genxdm XML nodes. Scalar values become text nodes, usually
 * the canonical XML Schema form built through the AtomBridge. ARRAY and STRUCT values instead
 * become child elements appended to a caller-supplied parent. The result-set entry point sanitizes
 * the column name with getValidNCName, wraps the value in an element and delegates to a type
 * dispatch. deserializeStructNodes and deserializeArrayNodes call each other for nested types and
 * use getStructNode for scalar attributes. Date and time values use TimezoneUtils when a zone id
 * is given, otherwise the JVM default zone.
 */
package com.tibco.bw.palette.jdbc.runtime.utils;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor;
import com.tibco.bw.palette.jdbc.runtime.RuntimeMessageBundle;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Struct;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.xerces.util.XMLChar;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Stateless holder of static conversion helpers; its only field is a constant, so the methods can
 * be called from any thread that owns its own ResultSet or CallableStatement.
 */
public class ResultValueExtractor {
	/**
	 * Fallback element name, used when the input name is null or empty, or when stripping leaves
	 * nothing.
	 */
	private static final String DEFAULT_NAME = "Name";

	/**
	 * Generate a valid NCName based on the given instance Name
	 */
	public static String getValidNCName(String name, String base) {
		// A name that already matches the XML Name production is returned unchanged, so none of
		// the rewriting below applies to it.
		if (XMLChar.isValidName(name)) {
			return name;
		}

		// The default pattern is a regex character class that matches any character other than an
		// ASCII letter, digit or hyphen. Underscores, dots, spaces and non-ASCII letters are
		// therefore removed. A caller-supplied base replaces this class entirely.
		if (base == null) {
			base = "[^a-zA-Z0-9-]";
		}
		// Substituting the default before replaceAll keeps the regex step from running on a null
		// or empty name.
		if (name == null || name.length() == 0) {
			name = DEFAULT_NAME;
		}

		// Every match of the pattern is deleted, e.g. "order total" becomes "ordertotal" and "1st
		// col" becomes "1stcol" under the default pattern.
		name = name.replaceAll(base, "");

		// Covers names made only of stripped characters, e.g. "#$%" reduces to "" and becomes
		// "Name".
		if (name == null || name.length() == 0) {
			name = DEFAULT_NAME;
		}
		// An XML name cannot start with a digit, so "1stcol" becomes "X1stcol". Only digits are
		// checked here.
		if (Character.isDigit(name.charAt(0))) {
			name = "X" + name;
		}

		return name;
	}

	/**
	 * Builds the element for one result-set column of the current row. It returns that element
	 * holding either a text value or structured children, or null when the column produced
	 * neither. The caller decides where to attach the result.
	 */
	public static <N, A> N getColumnNode(ProcessingContext<N> ctx, DatabaseColumnInfo columnMeta, ResultSet rs,
			List<StructDescriptor> descriptors, List<Arraydescriptor> arrays, String timezone) throws SQLException {
		N elementNode = null;

		String columnName = columnMeta.getColumnName();
		int type = columnMeta.getDataType();

		// -1 means "read by column name"; any other value is a 1-based column index passed
		// straight to the ResultSet getters.
		int cIndex = -1;
		// Only generated names of the form "OutputColumn<n>" may switch to index access. Every
		// other column is always read by name.
		if (columnName.startsWith("OutputColumn")) {
			ResultSetMetaData rsmd;
			rsmd = rs.getMetaData();
			// startsWith guarantees at least 12 characters, so this split cannot go out of range.
			// For "OutputColumn3", cname is "OutputColumn" and cnumber is "3"; a bare
			// "OutputColumn" leaves cnumber empty and keeps name access.
			String cname = columnName.substring(0, 12);
			String cnumber = columnName.substring(12, columnName.length());
			if (!cname.isEmpty() && !cnumber.isEmpty()) {
				try {
					if (cname.length() == 12 && cname.equals("OutputColumn")) {
						// The index comes from the column metadata, not from the digits in the
						// name. It is kept only if the driver reports a blank label for that
						// position.
						cIndex = columnMeta.getColumnIndex();
						// Fetch Column Name
						String name = rsmd.getColumnName(cIndex);
						// Use column index only when the field name is blank ""
						if (!name.equals("")) {
							cIndex = -1;
						}
					}
				} catch (NumberFormatException e) {

				}
			}
		}

		// Model and factory come from the same mutable context, so nodes made by the factory can
		// be attached through the model.
		MutableModel<N> model = ctx.getMutableContext().getModel();
		NodeFactory<N> factory = ctx.getMutableContext().getNodeFactory();

		// The sanitized name is used only for the element; the raw columnName is still what the
		// value lookup below uses.
		String validColumnName = getValidNCName(columnName, null);

		// The element is created with empty namespace URI and prefix, so it sits in no namespace.
		elementNode = factory.createElement("", validColumnName, "");

		// The element is passed down so ARRAY and STRUCT values can append their children to it
		// directly. Scalar types come back as a text node instead.
		N valueNode = getColumnNode(ctx, columnName, rs, type, columnMeta.getTypeName(), descriptors, elementNode,
				arrays, timezone, cIndex);
		// A scalar text value becomes the element's only child.
		if (valueNode != null) {
			model.appendChild(elementNode, valueNode);
		} else {
			// With no text value, the element is kept only if the structured branches appended
			// children. A NULL scalar or an empty array or struct yields null, so the caller can
			// omit the column.
			if (!model.hasChildren(elementNode)) {
				return null;
			}
		}

		return elementNode;

	}

	/**
	 * Dispatches on the java.sql.Types code. Each branch reads by index when cIndex > -1,
	 * otherwise by name, and returns a text node or null. ARRAY and STRUCT write into elementNode
	 * and leave the return value null. An unlisted type code produces no node.
	 */
	@SuppressWarnings("deprecation")
	public static <N, A> N getColumnNode(ProcessingContext<N> ctx, String columnName, ResultSet rs, int type,
			String typeName, List<StructDescriptor> descriptors, N elementNode, List<Arraydescriptor> arrays,
			String timezone, int cIndex) throws SQLException {
		N valueNode = null;
		A atom = null;

		NodeFactory<N> factory = ctx.getMutableContext().getNodeFactory();
		// The typed context supplies the AtomBridge that creates schema-typed atoms and renders
		// them in canonical lexical form.
		TypedContext<N, A> typedCtx = ctx.getTypedContext(null);
		AtomBridge<A> atomBridge = typedCtx.getAtomBridge();
		MutableModel<N> model = ctx.getMutableContext().getModel();

		if (type == Types.ARRAY) {
			// Array descriptors are matched on exact, case-sensitive type name. If none matches,
			// the descriptor stays null and deserializeArrayNodes appends nothing.
			Arraydescriptor descriptor = null;
			for (Arraydescriptor arraydescriptor : arrays) {
				if (arraydescriptor.getName().equals(typeName)) {
					descriptor = arraydescriptor;
					break;
				}
			}
			// The array is always fetched by column name, even when cIndex was resolved.
			Array array = rs.getArray(columnName);
			if (array != null) {
				deserializeArrayNodes(arrays, descriptors, array, descriptor, model, factory, elementNode, atomBridge,
						timezone);
			}
		} else if (type == Types.BIGINT) {
			// BIGINT is read as an Object and parsed from its text into BigInteger, so values
			// beyond the long range keep every digit. A driver returning non-integral text such as
			// "1.5" makes the BigInteger constructor throw NumberFormatException.
			Object val = null;
			if (cIndex > -1) {
				val = rs.getObject(cIndex);
			} else {
				val = rs.getObject(columnName);
			}
			if (val != null) {
				BigInteger integer = new BigInteger(val.toString());
				atom = atomBridge.createInteger(integer);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.BINARY) {
			byte[] value = null;
			if (cIndex > -1) {
				value = rs.getBytes(cIndex);
			} else {
				value = rs.getBytes(columnName);
			}
			if (value != null) {
				// Bytes become base64 text, e.g. bytes 0x01 0x02 give "AQI=".
				atom = atomBridge.createBase64Binary(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.BIT || type == Types.BOOLEAN) {
			// getBoolean returns false for SQL NULL, so a node is built here anyway. The wasNull
			// check at the end then discards it.
			if (cIndex > -1) {
				atom = atomBridge.createBoolean(rs.getBoolean(cIndex));
			} else {
				atom = atomBridge.createBoolean(rs.getBoolean(columnName));
			}
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.BLOB) {
			Blob objBlob = null;
			if (cIndex > -1) {
				objBlob = rs.getBlob(cIndex);
			} else {
				objBlob = rs.getBlob(columnName);
			}
			if (objBlob != null) {
				// The whole blob is read into memory in one call; JDBC blob positions start at 1,
				// not 0.
				atom = atomBridge.createBase64Binary(objBlob.getBytes(1, (int) objBlob.length()));
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.CHAR) {
			String value = null;
			if (cIndex > -1) {
				value = rs.getString(cIndex);
			} else {
				value = rs.getString(columnName);
			}
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.CLOB) {
			Clob objClob = null;
			if (cIndex > -1) {
				objClob = rs.getClob(cIndex);
			} else {
				objClob = rs.getClob(columnName);
			}
			if (objClob != null) {
				// The full CLOB text is read with getSubString from position 1 for the reported
				// length.
				valueNode = factory.createText(objClob.getSubString(1, (int) objClob.length()));
			}
		} else if (type == Types.DATE) {
			Date date = null;
			if (cIndex > -1) {
				date = rs.getDate(cIndex);
			} else {
				date = rs.getDate(columnName);
			}
			if (date != null) {
				// The two paths differ only in where the Calendar comes from: TimezoneUtils for an
				// explicit zone id, or the JVM default zone.
				Calendar cal = null;
				if (timezone != null) {
					cal = TimezoneUtils.getAdjustedTime(timezone, date.getTime(), true);
				} else {
					cal = Calendar.getInstance(TimeZone.getDefault());
					cal.setTime(date);
				}
				// Calendar months are 0-based, hence +1. The zone offset is converted from
				// milliseconds to minutes: a +05:30 zone gives 19800000 / 60000 = 330, and a
				// +01:00 zone in summer time gives (3600000 + 3600000) / 60000 = 120.
				atom = atomBridge.createDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
						cal.get(Calendar.DAY_OF_MONTH), (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.DECIMAL) {
			BigDecimal decimal = null;
			if (cIndex > -1) {
				decimal = rs.getBigDecimal(cIndex);
			} else {
				decimal = rs.getBigDecimal(columnName);
			}
			if (decimal != null) {
				// DECIMAL is rendered through the AtomBridge's canonical decimal form rather than
				// BigDecimal.toString.
				atom = atomBridge.createDecimal(decimal);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		}

		else if (type == Types.DISTINCT) {
			String value = null;
			if (cIndex > -1) {
				value = rs.getString(cIndex);
			} else {
				value = rs.getString(columnName);
			}
			if (value != null) {
				valueNode = factory.createText(value);
			}
		}

		else if (type == Types.DOUBLE) {
			// getDouble returns 0 for SQL NULL; the trailing wasNull check turns that case into a
			// null result.
			if (cIndex > -1) {
				atom = atomBridge.createDouble(rs.getDouble(cIndex));
			} else {
				atom = atomBridge.createDouble(rs.getDouble(columnName));
			}

			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.FLOAT) {
			// FLOAT is read as BigDecimal rather than double, so the driver's decimal digits reach
			// the text without binary rounding.
			BigDecimal bd = null;
			if (cIndex > -1) {
				bd = rs.getBigDecimal(cIndex);
			} else {
				bd = rs.getBigDecimal(columnName);
			}

			if (bd != null) {
				// Setting the scale to the value's own scale with ROUND_UNNECESSARY leaves the
				// digits as they are. toPlainString then avoids exponent notation, e.g. 1E+3
				// prints as "1000".
				bd = bd.setScale(bd.scale(), BigDecimal.ROUND_UNNECESSARY);
				valueNode = factory.createText(bd.toPlainString());
			}
		} else if (type == Types.INTEGER) {
			if (cIndex > -1) {
				// getInt returns 0 for SQL NULL; as with DOUBLE, wasNull below discards that node.
				atom = atomBridge.createInteger(rs.getInt(cIndex));
			} else {
				atom = atomBridge.createInteger(rs.getInt(columnName));
			}
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.JAVA_OBJECT) {
			if (cIndex > -1) {
				// JAVA_OBJECT values are rendered through getString with no typed conversion.
				valueNode = factory.createText(rs.getString(cIndex));
			} else {
				valueNode = factory.createText(rs.getString(columnName));
			}
		} else if (type == Types.LONGVARBINARY) {

			byte[] value = null;
			if (cIndex > -1) {
				value = rs.getBytes(cIndex);
			} else {
				value = rs.getBytes(columnName);
			}
			if (value != null) {
				atom = atomBridge.createBase64Binary(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.LONGVARCHAR) {
			String value = null;
			if (cIndex > -1) {
				value = rs.getString(cIndex);
			} else {
				value = rs.getString(columnName);
			}
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.LONGNVARCHAR) {
			String value = null;
			if (cIndex > -1) {
				value = rs.getString(cIndex);
			} else {
				value = rs.getString(columnName);
			}
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NULL) {
			// For the NULL type code the value is taken as plain text like the other string-like
			// types.
			String value = null;
			if (cIndex > -1) {
				value = rs.getString(cIndex);
			} else {
				value = rs.getString(columnName);
			}
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NUMERIC) {
			BigDecimal decValue = null;
			if (cIndex > -1) {
				decValue = rs.getBigDecimal(cIndex);
			} else {
				decValue = rs.getBigDecimal(columnName);
			}
			if (decValue != null) {
				// A scale of zero or less means no fractional digits, so the value is written as
				// an integer. For example, 42 with scale 0 gives "42", and 1.2E+3 with scale -2
				// becomes 1200. A positive scale such as 4.25 goes through the decimal form.
				if (decValue.scale() <= 0) {
					atom = atomBridge.createInteger(decValue.toBigInteger());
				} else {
					atom = atomBridge.createDecimal(decValue);
				}

				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.OTHER) {
			String value = null;
			if (cIndex > -1) {
				value = rs.getString(cIndex);
			} else {
				value = rs.getString(columnName);
			}
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.REAL) {
			if (cIndex > -1) {
				// REAL maps to a single-precision float atom, so its canonical text follows float
				// rules rather than the decimal path used for FLOAT.
				atom = atomBridge.createFloat(rs.getFloat(cIndex));
			} else {
				atom = atomBridge.createFloat(rs.getFloat(columnName));
			}
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.REF) {
			String value = null;
			if (cIndex > -1) {
				value = rs.getString(cIndex);
			} else {
				value = rs.getString(columnName);
			}
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.SMALLINT) {
			if (cIndex > -1) {
				// SMALLINT is read with getShort and rendered as a short atom; TINYINT below
				// follows the same path.
				atom = atomBridge.createShort(rs.getShort(cIndex));
			} else {
				atom = atomBridge.createShort(rs.getShort(columnName));
			}
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		}

		else if (type == Types.STRUCT) {
			StructDescriptor descriptor = null;
			// Struct descriptors are matched ignoring case, unlike array descriptors. With no
			// match the struct yields no children.
			for (StructDescriptor structDescriptor : descriptors) {
				if (structDescriptor.getName().equalsIgnoreCase(typeName)) {
					descriptor = structDescriptor;
					break;
				}
			}
			// The struct is fetched by column name through getObject, and the cast requires the
			// driver to return a java.sql.Struct.
			Struct struct = (Struct) rs.getObject(columnName);
			if (struct != null) {
				deserializeStructNodes(descriptors, arrays, struct, descriptor, model, factory, elementNode,
						atomBridge, timezone);
			}
		} else if (type == Types.TIME) {
			Time time = null;
			if (cIndex > -1) {
				time = rs.getTime(cIndex);
			} else {
				time = rs.getTime(columnName);
			}
			if (time != null) {
				Calendar cal = null;
				if (timezone != null) {
					cal = TimezoneUtils.getAdjustedTime(timezone, time.getTime(), true);
				} else {
					cal = Calendar.getInstance(TimeZone.getDefault());
					cal.setTime(time);
				}
				// Fractional seconds are passed as whole milliseconds, with BigDecimal.ZERO for
				// any finer part, so a TIME keeps at most millisecond precision.
				atom = atomBridge.createTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
						cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), BigDecimal.ZERO,
						(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.TIMESTAMP) {
			Timestamp date = null;
			if (cIndex > -1) {
				date = rs.getTimestamp(cIndex);
			} else {
				date = rs.getTimestamp(columnName);
			}
			if (date != null) {
				Calendar cal = null;
				if (timezone != null) {
					cal = TimezoneUtils.getAdjustedTime(timezone, date.getTime(), true);
				} else {
					cal = Calendar.getInstance(TimeZone.getDefault());
					cal.setTime(date);
				}
				// Any failure while building the dateTime atom is rethrown as an SQLException
				// carrying the timestamp's own text.
				try {
					atom = atomBridge.createDateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
							cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
							cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), null,
							(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000);

				} catch (Exception e) {
					throw new SQLException("Unable to construct Timestamp from value" + date.toString());
				}

				// A dot in the canonical form means it printed fractional seconds. In that case
				// the output is rebuilt from Timestamp.toString, which keeps all nine nanosecond
				// digits, and the zone suffix comes from the canonical form.
				int indexOfDot = atomBridge.getC14NForm(atom).indexOf(".");
				if (indexOfDot > 0) {
					String tzValue = "";
					String zoneVal = "";
					// build the dateString properly both the DATE string and the
					// TIME string as per the output of date.toString() function.
					StringBuilder dateString = new StringBuilder(date.toString()).replace(10, 11, "T");
					String timeZoneSubStr = atomBridge.getC14NForm(atom).substring(indexOfDot);
					int tzminus = timeZoneSubStr.indexOf("-");
					int tzplus = timeZoneSubStr.indexOf("+");
					// Only the part after the dot is searched, so the hyphens of the date part
					// cannot be mistaken for a negative offset. A "-" is preferred over "+" if
					// both appear.
					int tzIndex = (tzminus == -1) ? tzplus : tzminus;

					if (tzIndex > -1) {
						tzValue = timeZoneSubStr.substring(tzIndex);
					} else {
						// With no signed offset, any letters after the dot (for example a "Z" zone
						// marker) are collected and appended instead.
						Pattern p = Pattern.compile("[a-zA-Z]+");
						Matcher m = p.matcher(timeZoneSubStr);

						while (m.find()) {
							zoneVal += m.group();
						}
					}
					valueNode = factory.createText(dateString.toString() + tzValue + zoneVal);
				} else {
					// No dot means the milliseconds were zero, yet the timestamp may still carry
					// sub-millisecond nanos. These are inserted right after the seconds field.
					int nanos = date.getNanos();
					String result = atomBridge.getC14NForm(atom);
					if (nanos > 0) {
						// The time part is located from the "T" separator, falling back to the
						// first colon, so that lastIndexOf below searches only the time and zone
						// and skips the date hyphens.
						int Tindex = atomBridge.getC14NForm(atom).indexOf("T");
						// in case there is no "T" separator
						if (Tindex < 0) {
							Tindex = atomBridge.getC14NForm(atom).indexOf(":");
						}

						String timeZoneSubStr = atomBridge.getC14NForm(atom).substring(Tindex);
						int tzminus = timeZoneSubStr.lastIndexOf("-");
						int tzplus = timeZoneSubStr.lastIndexOf("+");
						int tzIndex = (tzminus != -1 ? tzminus : (tzplus != -1 ? tzplus : -1));

						if (tzIndex > -1) {
							// Here the substring starts at "T", so its first nine characters are
							// "Thh:mm:ss". For "Thh:mm:ss+05:30" with nanos 500, the result is the
							// date part, then "Thh:mm:ss.500+05:30". The nanos are printed without
							// zero-padding.
							valueNode = factory.createText(result.substring(0, Tindex)
									+ timeZoneSubStr.substring(0, 9).concat(".") + nanos + timeZoneSubStr.substring(9));
						} else {
							// Without a signed offset, the seconds end two characters after the
							// last colon. For "T10:20:30Z" with nanos 500, the index lands after
							// "30", giving "T10:20:30.500Z".
							int nanoIndx = atomBridge.getC14NForm(atom).lastIndexOf(":") + 3;
							valueNode = factory
									.createText(result.substring(0, nanoIndx).concat(".") + nanos + result.substring(nanoIndx));
						}
					} else {
						// With zero nanos, the canonical form is used as produced.
						valueNode = factory.createText(result);
					}
				}

			}
		} else if (type == Types.TINYINT) {
			// TINYINT is widened through getShort and a short atom, so its text uses short rules.
			if (cIndex > -1) {
				atom = atomBridge.createShort(rs.getShort(cIndex));
			} else {
				atom = atomBridge.createShort(rs.getShort(columnName));
			}

			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.VARBINARY) {
			byte[] value = null;
			if (cIndex > -1) {
				value = rs.getBytes(cIndex);
			} else {
				value = rs.getBytes(columnName);
			}
			if (value != null) {
				atom = atomBridge.createBase64Binary(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}

		} else if (type == Types.VARCHAR) {
			String value = null;
			if (cIndex > -1) {
				value = rs.getString(cIndex);
			} else {
				value = rs.getString(columnName);
			}
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NVARCHAR) {
			String value = null;
			if (cIndex > -1) {
				value = rs.getString(cIndex);
			} else {
				value = rs.getString(columnName);
			}
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NCHAR) {
			String value = null;
			if (cIndex > -1) {
				value = rs.getString(cIndex);
			} else {
				value = rs.getString(columnName);
			}
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.NCLOB) {
			NClob objNClob = null;
			if (cIndex > -1) {
				objNClob = rs.getNClob(cIndex);
			} else {
				objNClob = rs.getNClob(columnName);
			}
			if (objNClob != null) {
				valueNode = factory.createText(objNClob.getSubString(1, (int) objNClob.length()));
			}
		} else if ((type == Types.SQLXML) || (type == Types.LONGNVARCHAR)) {
			SQLXML objXML = null;
			if (cIndex > -1) {
				objXML = rs.getSQLXML(cIndex);
			} else {
				int x = rs.findColumn(columnName);
				objXML = rs.getSQLXML(x);
			}
			if (objXML != null) {
				valueNode = factory.createText(objXML.getString());
			}

		} else if (type == Types.ROWID) {
			RowId value = null;
			if (cIndex > -1) {
				value = rs.getRowId(cIndex);
			} else {
				value = rs.getRowId(columnName);
			}
			if (value != null) {
				// ROWID text is whatever the driver's RowId.toString returns.
				valueNode = factory.createText(value.toString());
			}
		}

		// wasNull reports on the most recent getter, so a SQL NULL read as 0 or false by a
		// primitive getter becomes a null result here. A NULL array or struct also ends here with
		// null.
		if (rs.wasNull()) {
			return null;
		}

		return valueNode;
	}

	/**
	 *
	 * @param ctx
	 *            Processing Context
	 * @param columnName
	 *            Name of the out parameter
	 * @param stmnt
	 *            CallableStatement instance
	 * @param type
	 *            Data type of out parameter
	 * @param index
	 *            Index of out parameter
	 * @param descriptors
	 *            Collection of all Struct descriptors
	 * @param arrays
	 *            Collection of all Array descriptors
	 * @param colNode
	 *            Node to which the output needs to be appended
	 * @param typeName
	 *            Typename of the out parameter
	 * @param timezone
	 *            Timezone id: Applicable for DataTime, Date and Time data types
	 * @return the text node of the value, or null when the value is SQL NULL
	 * @throws SQLException
	 *             Thrown when there is any problem with CallableStatement while
	 *             getting the parameter value
	 */
	@SuppressWarnings("deprecation")
	public static <N, A> N getColumnNode(ProcessingContext<N> ctx, String columnName, CallableStatement stmnt, int type,
			int index, List<StructDescriptor> descriptors, List<Arraydescriptor> arrays, N colNode, String typeName,
			String timezone) throws SQLException {
		// Same dispatch as the result-set overload, except every out parameter is read by its
		// position. The caller attaches the returned text node, while ARRAY and STRUCT values are
		// appended straight to colNode.
		N valueNode = null;
		A atom = null;

		NodeFactory<N> factory = ctx.getMutableContext().getNodeFactory();
		TypedContext<N, A> typedCtx = ctx.getTypedContext(null);
		AtomBridge<A> atomBridge = typedCtx.getAtomBridge();
		MutableModel<N> model = ctx.getMutableContext().getModel();

		if (type == Types.ARRAY) {
			Arraydescriptor descriptor = null;
			for (Arraydescriptor arraydescriptor : arrays) {
				if (arraydescriptor.getName().equals(typeName)) {
					descriptor = arraydescriptor;
					break;
				}
			}
			// Unlike the result-set path, the array is read by parameter index.
			Array array = stmnt.getArray(index);
			if (array != null) {
				deserializeArrayNodes(arrays, descriptors, array, descriptor, model, factory, colNode, atomBridge,
						timezone);
			}
		} else if (type == Types.BIGINT) {
			// As in the result-set path, BIGINT goes through its text into BigInteger so no digits
			// are lost to the long range.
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
		} else if (type == Types.BIT || type == Types.BOOLEAN) {
			// getBoolean yields false for a NULL parameter; the wasNull check at the end drops
			// that node.
			atom = atomBridge.createBoolean(stmnt.getBoolean(index));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.BLOB) {
			Blob objBlob = stmnt.getBlob(index);
			if (objBlob != null) {
				atom = atomBridge.createBase64Binary(objBlob.getBytes(1, (int) objBlob.length()));
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.CHAR) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.CLOB) {
			Clob objClob = stmnt.getClob(index);
			if (objClob != null) {
				valueNode = factory.createText(objClob.getSubString(1, (int) objClob.length()));
			}
		} else if (type == Types.DATE) {
			// Date handling matches the result-set path: TimezoneUtils for a given zone id,
			// otherwise the default zone. The offset is converted from milliseconds to minutes.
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
						cal.get(Calendar.DAY_OF_MONTH), (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.DECIMAL) {
			BigDecimal value = stmnt.getBigDecimal(index);
			if (value != null) {
				atom = atomBridge.createDecimal(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		}

		else if (type == Types.DISTINCT) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		}

		else if (type == Types.DOUBLE) {
			atom = atomBridge.createDouble(stmnt.getDouble(index));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.FLOAT) {
			// FLOAT out parameters go through BigDecimal and toPlainString, just as FLOAT columns
			// do.
			BigDecimal bd = stmnt.getBigDecimal(index);
			if (bd != null) {
				bd = bd.setScale(bd.scale(), BigDecimal.ROUND_UNNECESSARY);
				valueNode = factory.createText(bd.toPlainString());
			}
		} else if (type == Types.INTEGER) {
			atom = atomBridge.createInteger(stmnt.getInt(index));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.JAVA_OBJECT) {
			String value = stmnt.getString(index);
			if (value != null) {
				valueNode = factory.createText(value);
			}
		} else if (type == Types.LONGVARBINARY) {
			atom = atomBridge.createBase64Binary(stmnt.getBytes(index));
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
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
			// Scale zero or less is written as an integer and positive scale as a decimal, e.g. 7
			// gives "7" while 7.50 goes through the decimal form.
			BigDecimal value = stmnt.getBigDecimal(index);
			if (value != null) {
				if (value.scale() <= 0) {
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
		}

		else if (type == Types.STRUCT) {
			// The struct object is fetched before the descriptor lookup; the lookup ignores case
			// and a missing descriptor leaves colNode untouched.
			Struct struct = (Struct) stmnt.getObject(index);
			StructDescriptor descriptor = null;
			for (StructDescriptor structDescriptor : descriptors) {
				if (structDescriptor.getName().equalsIgnoreCase(typeName)) {
					descriptor = structDescriptor;
					break;
				}
			}
			if (struct != null) {
				deserializeStructNodes(descriptors, arrays, struct, descriptor, model, factory, colNode, atomBridge,
						timezone);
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
						cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), BigDecimal.ZERO,
						(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.TIMESTAMP) {
			// The timestamp branch rebuilds text exactly as the result-set path does: full nanos
			// from toString when the canonical form has a dot, otherwise nanos inserted after the
			// seconds.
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
							cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), null,
							(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000);

				} catch (Exception e) {
					throw new SQLException("Unable to construct Timestamp from value" + date.toString());
				}

				int indexOfDot = atomBridge.getC14NForm(atom).indexOf(".");
				if (indexOfDot > 0) {
					String tzValue = "";
					String zoneVal = "";
					// build the dateString properly both the DATE string and the
					// TIME string as per the output of date.toString() function.
					StringBuilder dateString = new StringBuilder(date.toString()).replace(10, 11, "T");
					String timeZoneSubStr = atomBridge.getC14NForm(atom).substring(indexOfDot);
					int tzminus = timeZoneSubStr.indexOf("-");
					int tzplus = timeZoneSubStr.indexOf("+");
					int tzIndex = (tzminus == -1) ? tzplus : tzminus;
					if (tzIndex > -1) {
						tzValue = timeZoneSubStr.substring(tzIndex);
					} else {
						Pattern p = Pattern.compile("[a-zA-Z]+");
						Matcher m = p.matcher(timeZoneSubStr);
						while (m.find()) {
							zoneVal += m.group();
						}
					}
					valueNode = factory.createText(dateString.toString() + tzValue + zoneVal);
				} else {
					int nanos = date.getNanos();
					String result = atomBridge.getC14NForm(atom);
					if (nanos > 0) {
						int Tindex = atomBridge.getC14NForm(atom).indexOf("T");
						// in case there is no "T" separator
						if (Tindex < 0) {
							Tindex = atomBridge.getC14NForm(atom).indexOf(":");
						}

						String timeZoneSubStr = atomBridge.getC14NForm(atom).substring(Tindex);
						int tzminus = timeZoneSubStr.lastIndexOf("-");
						int tzplus = timeZoneSubStr.lastIndexOf("+");
						int tzIndex = (tzminus != -1 ? tzminus : (tzplus != -1 ? tzplus : -1));
						if (tzIndex > -1) {
							valueNode = factory.createText(result.substring(0, Tindex)
									+ timeZoneSubStr.substring(0, 9).concat(".") + nanos + timeZoneSubStr.substring(9));
						} else {
							int nanoIndx = atomBridge.getC14NForm(atom).lastIndexOf(":") + 3;
							valueNode = factory
									.createText(result.substring(0, nanoIndx).concat(".") + nanos + result.substring(nanoIndx));
						}
					} else {
						valueNode = factory.createText(result);
					}
				}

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
			NClob objNClob = stmnt.getNClob(index);
			if (objNClob != null) {
				valueNode = factory.createText(objNClob.getSubString(1, (int) objNClob.length()));
			}
		} else if (type == Types.SQLXML) {
			SQLXML objXML = stmnt.getSQLXML(index);
			if (objXML != null) {
				valueNode = factory.createText(objXML.getString());
			}
		} else if (type == Types.ROWID) {
			// Unlike the other branches here, the RowId is read by the parameter name in
			// columnName rather than by index.
			RowId value = stmnt.getRowId(columnName);
			if (value != null) {
				valueNode = factory.createText(value.toString());
			}
		}

		// Here wasNull refers to the CallableStatement's last getter, with the same effect as the
		// result-set check.
		if (stmnt.wasNull()) {
			return null;
		}

		return valueNode;
	}

	/**
	 * Walks the descriptor's attributes in order and pairs each with the struct value at the same
	 * position. Nested STRUCT and ARRAY attributes recurse, and scalar attributes go through
	 * getStructNode. The attribute's cardinality decides what a missing value does.
	 */
	private static <N, A> void deserializeStructNodes(List<StructDescriptor> descriptors, List<Arraydescriptor> arrays,
			Struct struct, StructDescriptor descriptor, MutableModel<N> model, NodeFactory<N> factory,
			N parentElement, AtomBridge<A> atomBridge, String timezone) throws SQLException {
		// A null struct or an unmatched descriptor appends nothing, leaving parentElement empty.
		if (struct == null) {
			return;
		}
		if (descriptor == null) {
			return;
		}

		Object[] values = struct.getAttributes();
		List<DatabaseColumnInfo> info = descriptor.getAttributes();

		for (DatabaseColumnInfo databaseColumnInfo : info) {
			boolean doSerialize = true;
			// The attribute's position in the descriptor list is the index into the struct values,
			// so the descriptor order must match the SQL type's attribute order. indexOf returns
			// the first equal entry.
			int index = descriptor.getAttributes().indexOf(databaseColumnInfo);
			Object value = values[index];
			N attrNode = null;

			if (databaseColumnInfo.getDataType() == Types.STRUCT) {
				// Attribute elements use the column name as given, without getValidNCName.
				attrNode = factory.createElement("", databaseColumnInfo.getColumnName(), "");
				String structName = databaseColumnInfo.getTypeName();
				StructDescriptor childDescriptor = null;
				for (StructDescriptor childStruct : descriptors) {
					if (childStruct.getName().equalsIgnoreCase(structName)) {
						childDescriptor = childStruct;
						break;
					}
				}

				// A nested null value passes through as null; the recursive call returns at once,
				// so an empty element is still appended.
				deserializeStructNodes(descriptors, arrays, (Struct) value, childDescriptor, model, factory, attrNode,
						atomBridge, timezone);
			} else if (databaseColumnInfo.getDataType() == Types.ARRAY) {
				attrNode = factory.createElement("", databaseColumnInfo.getColumnName(), "");
				Arraydescriptor arraydesc = null;
				String arrayName = databaseColumnInfo.getTypeName();
				for (Arraydescriptor arrayDescriptor : arrays) {
					if (arrayDescriptor.getName().equals(arrayName)) {
						arraydesc = arrayDescriptor;
						break;
					}
				}
				// The nested array's descriptor is found by exact type name, as in the top-level
				// ARRAY branch.
				deserializeArrayNodes(arrays, descriptors, (Array) value, arraydesc, model, factory, attrNode,
						atomBridge, timezone);
			} else {
				attrNode = factory.createElement("", databaseColumnInfo.getColumnName(), "");
				N valNode = getStructNode(databaseColumnInfo.getDataType(), value, atomBridge, factory, timezone);
				// A NILLABLE attribute with no value is left out entirely. A REQUIRED attribute
				// with no value aborts the whole conversion with an SQLException naming the
				// column. Any other status keeps an empty element.
				if (valNode == null
						&& databaseColumnInfo.getStatus() == DatabaseColumnsCardinality.NILLABLE_ELEMENT) {
					doSerialize = false;
				} else if (valNode == null
						&& databaseColumnInfo.getStatus() == DatabaseColumnsCardinality.REQUIRED_ELEMENT) {
					Object[] args = { databaseColumnInfo.getColumnName() };
					throw new SQLException(RuntimeMessageBundle.MISSING_VALUE_FOR_REQUIRED_COLUMN_INPUT_ERROR.format(args));
				} else {

					if (valNode != null) {
						model.appendChild(attrNode, valNode);
						doSerialize = true;
					}
				}
			}
			// doSerialize is false only for the nillable, missing-value case; every other path
			// appends attrNode to the parent.
			if (doSerialize) {
				model.appendChild(parentElement, attrNode);
			}
		}

	}

	/**
	 * Expands an SQL array into repeated elements named after the array descriptor, appended to
	 * parentElement. It returns without output when the array or descriptor is null.
	 */
	private static <N, A> void deserializeArrayNodes(List<Arraydescriptor> arrays, List<StructDescriptor> descriptors,
			Array array, Arraydescriptor descriptor, MutableModel<N> model, NodeFactory<N> factory, N parentElement,
			AtomBridge<A> atomBridge, String timezone) throws SQLException {
		if (array == null) {
			return;
		}
		if (descriptor == null) {
			return;
		}

		// The cast requires getArray to return an object array, not a primitive one.
		Object[] arrayElements = (Object[]) array.getArray();

		// If the array is of simple type
		if (descriptor.isSimple()) {
			// Each element of a simple array becomes "<name>text</name>" using the element's
			// toString, in array order.
			for (Object object : arrayElements) {
				N arrayElement = factory.createElement("", descriptor.getName(), "");
				N arrayElementValue = factory.createText(object.toString());
				model.appendChild(arrayElement, arrayElementValue);
				model.appendChild(parentElement, arrayElement);
			}
		} else {
			// For arrays of structs, the element struct descriptor is found by the array's base
			// name with a case-sensitive match.
			String baseName = descriptor.getBaseName();
			StructDescriptor structDesc = null;
			for (StructDescriptor structDescriptor : descriptors) {
				if (structDescriptor.getName().equals(baseName)) {
					structDesc = structDescriptor;
					break;
				}
			}
			for (Object struct : arrayElements) {
				// Entries that are not Struct instances are skipped. Each struct is wrapped in an
				// element named after the array descriptor, and that element is appended even if
				// its own descriptor was not found.
				if (struct instanceof Struct) {
					N rootElement = factory.createElement("", descriptor.getName(), "");
					deserializeStructNodes(descriptors, arrays, (Struct) struct, structDesc, model, factory, rootElement,
							atomBridge, timezone);
					model.appendChild(parentElement, rootElement);
				}
			}
		}
	}

	/**
	 *
	 * @param type
	 *            Data type of the Struct Element attribute
	 * @param val
	 *            Value of the Struct Element Attribute
	 * @param timezone
	 *            Timezone id: Applicable for DataTime, Date and Time data types
	 * @return the text node of the value, or null when the value is null
	 * @throws SQLException
	 *             : Thrown in case of failure of value type conversion
	 */
	private static <N, A> N getStructNode(int type, Object val, AtomBridge<A> atomBridge, NodeFactory<N> factory,
			String timezone) throws SQLException {
		// Converts an attribute value already pulled out of a Struct, so it casts the object
		// instead of calling JDBC getters. There is no wasNull here; null is detected from the
		// value itself.
		N valueNode = null;
		A atom = null;

		if (type == Types.BIGINT) {
			if (val != null) {
				// BIGINT attributes go through Number.longValue, whereas the JDBC paths parse the
				// text into BigInteger.
				atom = atomBridge.createInteger(((Number) val).longValue());
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.BINARY) {
			if (val != null) {
				atom = atomBridge.createBase64Binary((byte[]) val);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.BIT || type == Types.BOOLEAN) {
			// The value is unboxed from Boolean, so a Boolean object is expected for BIT and
			// BOOLEAN attributes.
			atom = atomBridge.createBoolean((Boolean) val);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.BLOB) {
			Blob objBlob = (Blob) val;
			if (objBlob != null) {
				atom = atomBridge.createBase64Binary(objBlob.getBytes(1, (int) objBlob.length()));
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.CHAR) {
			if (val != null) {
				valueNode = factory.createText(val.toString());
			}
		} else if (type == Types.CLOB) {
			Clob objClob = (Clob) val;
			if (objClob != null) {
				valueNode = factory.createText(objClob.getSubString(1, (int) objClob.length()));
			}
		} else if (type == Types.DATE) {
			boolean isTimeStamp = false;
			// A DATE attribute may arrive as either a Timestamp or a java.sql.Date; both expose
			// getTime and can set the Calendar.
			if (val instanceof Timestamp) {
				isTimeStamp = true;
			}
			if (val != null) {
				Calendar cal = null;
				if (timezone != null) {
					cal = TimezoneUtils.getAdjustedTime(timezone,
							isTimeStamp ? ((Timestamp) val).getTime() : ((Date) val).getTime(), true);
				} else {
					cal = Calendar.getInstance(TimeZone.getDefault());
					cal.setTime(isTimeStamp ? (Timestamp) val : (Date) val);
				}
				// As in the other date paths, the month is made 1-based and the zone plus DST
				// offset is turned into minutes, e.g. 19800000 ms gives 330.
				atom = atomBridge.createDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
						cal.get(Calendar.DAY_OF_MONTH), (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.DECIMAL) {
			if (val != null) {
				// Parsing the value's text lets any Number or numeric string become a decimal.
				atom = atomBridge.createDecimal(new BigDecimal(val.toString()));
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.DISTINCT) {
			if (val != null) {
				valueNode = factory.createText(val.toString());
			}
		}

		else if (type == Types.DOUBLE) {
			atom = atomBridge.createDouble(((Number) val).doubleValue());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.FLOAT) {
			// FLOAT attributes become a float atom from floatValue, unlike the BigDecimal text
			// used for FLOAT columns and parameters.
			atom = atomBridge.createFloat(((Number) val).floatValue());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.INTEGER) {
			atom = atomBridge.createInteger(((Number) val).longValue());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.JAVA_OBJECT) {
			if (val != null) {
				valueNode = factory.createText(val.toString());
			}
		} else if (type == Types.LONGVARBINARY) {
			atom = atomBridge.createBase64Binary((byte[]) val);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.LONGVARCHAR) {
			if (val != null) {
				valueNode = factory.createText(val.toString());
			}
		} else if (type == Types.LONGNVARCHAR) {
			if (val != null) {
				valueNode = factory.createText(val.toString());
			}
		} else if (type == Types.NULL) {
			if (val != null) {
				valueNode = factory.createText(val.toString());
			}
		} else if (type == Types.NUMERIC) {
			// NUMERIC attributes must be BigDecimal. Scale zero or less is written through
			// longValue as an integer, e.g. 1200 with scale 0 gives "1200".
			BigDecimal value = (BigDecimal) val;
			if (value != null) {
				if (value.scale() <= 0) {
					atom = atomBridge.createInteger(((Number) val).longValue());
				} else {
					atom = atomBridge.createDecimal(value);
				}

				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.OTHER) {
			if (val != null) {
				valueNode = factory.createText(val.toString());
			}
		} else if (type == Types.REAL) {
			atom = atomBridge.createFloat(((Number) val).floatValue());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.REF) {
			if (val != null) {
				valueNode = factory.createText(val.toString());
			}
		} else if (type == Types.SMALLINT) {
			atom = atomBridge.createShort(((Number) val).shortValue());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.TIME) {
			// TIME attributes keep millisecond precision with a zero fractional remainder,
			// matching the JDBC paths.
			Time time = (Time) val;
			if (time != null) {
				Calendar cal = null;
				if (timezone != null) {
					cal = TimezoneUtils.getAdjustedTime(timezone, time.getTime(), true);
				} else {
					cal = Calendar.getInstance(TimeZone.getDefault());
					cal.setTime(time);
				}
				atom = atomBridge.createTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
						cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), BigDecimal.ZERO,
						(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		} else if (type == Types.TIMESTAMP) {
			// TIMESTAMP attributes use the same rebuilding steps as the JDBC paths, so nanosecond
			// precision and the zone suffix are kept the same way.
			Timestamp date = (Timestamp) val;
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
							cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), null,
							(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000);
				} catch (Exception e) {
					throw new SQLException("Unable to construct Timestamp from value" + date.toString());
				}

				int indexOfDot = atomBridge.getC14NForm(atom).indexOf(".");
				if (indexOfDot > 0) {
					String tzValue = "";
					String zoneVal = "";
					// build the dateString properly both the DATE string and the
					// TIME string as per the output of date.toString() function.
					StringBuilder dateString = new StringBuilder(date.toString()).replace(10, 11, "T");
					String timeZoneSubStr = atomBridge.getC14NForm(atom).substring(indexOfDot);
					int tzminus = timeZoneSubStr.indexOf("-");
					int tzplus = timeZoneSubStr.indexOf("+");
					int tzIndex = (tzminus == -1) ? tzplus : tzminus;

					if (tzIndex > -1) {
						tzValue = timeZoneSubStr.substring(tzIndex);
					} else {
						Pattern p = Pattern.compile("[a-zA-Z]+");
						Matcher m = p.matcher(timeZoneSubStr);
						while (m.find()) {
							zoneVal += m.group();
						}
					}
					valueNode = factory.createText(dateString.toString() + tzValue + zoneVal);
				} else {
					int nanos = date.getNanos();
					String result = atomBridge.getC14NForm(atom);
					if (nanos > 0) {
						int Tindex = atomBridge.getC14NForm(atom).indexOf("T");
						// in case there is no "T" separator
						if (Tindex < 0) {
							Tindex = atomBridge.getC14NForm(atom).indexOf(":");
						}

						String timeZoneSubStr = atomBridge.getC14NForm(atom).substring(Tindex);
						int tzminus = timeZoneSubStr.lastIndexOf("-");
						int tzplus = timeZoneSubStr.lastIndexOf("+");
						int tzIndex = (tzminus != -1 ? tzminus : (tzplus != -1 ? tzplus : -1));
						if (tzIndex > -1) {
							valueNode = factory.createText(result.substring(0, Tindex)
									+ timeZoneSubStr.substring(0, 9).concat(".") + nanos + timeZoneSubStr.substring(9));
						} else {
							int nanoIndx = atomBridge.getC14NForm(atom).lastIndexOf(":") + 3;
							valueNode = factory
									.createText(result.substring(0, nanoIndx).concat(".") + nanos + result.substring(nanoIndx));
						}
					} else {
						valueNode = factory.createText(result);
					}
				}

			}
		}

		else if (type == Types.TINYINT) {
			// TINYINT attributes are narrowed through shortValue into a short atom.
			atom = atomBridge.createShort(((Number) val).shortValue());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (type == Types.VARBINARY) {
			byte[] value = (byte[]) val;
			if (value != null) {
				atom = atomBridge.createBase64Binary(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}

		} else if (type == Types.VARCHAR) {
			if (val != null) {
				valueNode = factory.createText(val.toString());
			}
		} else if (type == Types.NVARCHAR) {
			if (val != null) {
				valueNode = factory.createText(val.toString());
			}
		} else if (type == Types.NCHAR) {
			if (val != null) {
				valueNode = factory.createText(val.toString());
			}
		} else if (type == Types.NCLOB) {
			NClob objNClob = (NClob) val;
			if (objNClob != null) {
				valueNode = factory.createText(objNClob.getSubString(1, (int) objNClob.length()));
			}
		} else if (type == Types.SQLXML) {
			// SQLXML attributes are rendered as their string content.
			SQLXML objXML = (SQLXML) val;
			if (objXML != null) {
				valueNode = factory.createText(objXML.getString());
			}
		} else if (type == Types.ROWID) {
			RowId value = (RowId) val;
			if (value != null) {
				valueNode = factory.createText(value.toString());
			}
		}

		// A null attribute value always yields null, including for branches that built no node,
		// which is what deserializeStructNodes tests for cardinality.
		if (val == null) {
			return null;
		}

		return valueNode;
	}
}
