/*
 * Converts untyped input values, keyed by property name, into the Java objects that an entity
 * set's simple-typed properties need. postParseInputData walks the map and writes each converted
 * value back under the same key, so the caller's map is changed in place, while adjustPropertyType
 * holds the per-type parsing rules. Keys with no matching simple property, and types with no rule,
 * keep their original value. EdmException and date ParseException surface as S4PluginException,
 * while number and GUID format errors pass through unchecked.
 */
package com.tibco.bw.palette.s4hana.runtime.util;

import com.tibco.bw.palette.s4hana.runtime.S4PluginException;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.core.edm.EdmBinary;
import org.apache.olingo.odata2.core.edm.EdmBoolean;
import org.apache.olingo.odata2.core.edm.EdmByte;
import org.apache.olingo.odata2.core.edm.EdmDateTime;
import org.apache.olingo.odata2.core.edm.EdmDateTimeOffset;
import org.apache.olingo.odata2.core.edm.EdmDecimal;
import org.apache.olingo.odata2.core.edm.EdmDouble;
import org.apache.olingo.odata2.core.edm.EdmGuid;
import org.apache.olingo.odata2.core.edm.EdmInt16;
import org.apache.olingo.odata2.core.edm.EdmInt32;
import org.apache.olingo.odata2.core.edm.EdmInt64;
import org.apache.olingo.odata2.core.edm.EdmSByte;
import org.apache.olingo.odata2.core.edm.EdmSingle;
import org.apache.olingo.odata2.core.edm.EdmString;
import org.apache.olingo.odata2.core.edm.EdmTime;

public class S4EdmHelper {

	private S4EdmHelper() {
	}

	public static void postParseInputData(EdmEntitySet set,
			Map<String, Object> map) throws S4PluginException {
		try {
			EdmEntityType type = set.getEntityType();
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				String key = entry.getKey();
				Object obj = entry.getValue();
				EdmTyped prop = type.getProperty(key);
				if (prop != null && prop.getType() instanceof EdmSimpleType) {
					EdmSimpleType simpleType = (EdmSimpleType) prop.getType();
					if (simpleType instanceof EdmBinary) {
						// Binary values skip adjustPropertyType and become the bytes of their
						// string form in the platform default charset.
						byte[] b = String.valueOf(obj).getBytes();
						map.put(key, b);
						continue;
					}

					Object newObj = adjustPropertyType(prop, obj);
					// A null result means no rule matched or a null string value was given, so the
					// original entry is left unchanged.
					if (newObj != null) {
						map.put(key, newObj);
					}
				}
			}
		} catch (EdmException e) {
			// Only the message is carried over, and the EdmException is not attached as a cause.
			throw new S4PluginException(e.getMessage());
		}
	}

	// edmType is a simple type, can not be complex type and collection type
	private static Object adjustPropertyType(EdmTyped prop, Object obj)
			throws S4PluginException {
		Object newObj = null;
		try {
			if (prop.getType() instanceof EdmSimpleType) {
				EdmSimpleType simpleType = (EdmSimpleType) prop.getType();
				if (simpleType instanceof EdmBoolean) {
					// Yields true only for "true" in any letter case, and any other text,
					// including "null", gives false without an error.
					newObj = new Boolean(String.valueOf(obj));
				} else if (simpleType instanceof EdmByte) {
					// Edm.Byte is unsigned, from 0 to 255, which is beyond the range of a Java
					// byte, so it is held in a Short.
					newObj = new Short(String.valueOf(obj));
				} else if (simpleType instanceof EdmDateTime) {
					SimpleDateFormat sdf = new SimpleDateFormat();
					sdf.applyPattern("yyyyMMdd'T'HH:mm:ss");
					// Expects an eight-digit date, a literal T and a colon-separated time, read in
					// the JVM default time zone, and any text after the match is ignored.
					Date date = sdf.parse(String.valueOf(obj));
					Calendar c = GregorianCalendar.getInstance();
					c.setTime(date);
					newObj = c;
				} else if (simpleType instanceof EdmDateTimeOffset) {
					SimpleDateFormat sdf = new SimpleDateFormat();
					// The trailing X requires an ISO 8601 zone such as Z, and that offset fixes
					// the instant, although the Calendar built below uses the default zone.
					sdf.applyPattern("yyyyMMdd'T'HH:mm:ssX");
					sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
					Date date = sdf.parse(String.valueOf(obj));
					Calendar c = GregorianCalendar.getInstance();
					c.setTime(date);
					newObj = c;
				} else if (simpleType instanceof EdmDecimal) {
					newObj = new BigDecimal(String.valueOf(obj));
				} else if (simpleType instanceof EdmDouble) {
					newObj = new Double(String.valueOf(obj));
				} else if (simpleType instanceof EdmGuid) {
					// A malformed GUID throws IllegalArgumentException, which is not caught here.
					newObj = UUID.fromString(String.valueOf(obj));
				} else if (simpleType instanceof EdmInt16) {
					newObj = new Short(String.valueOf(obj));
				} else if (simpleType instanceof EdmInt32) {
					newObj = new Integer(String.valueOf(obj));
				} else if (simpleType instanceof EdmInt64) {
					newObj = new Long(String.valueOf(obj));
				} else if (simpleType instanceof EdmSByte) {
					newObj = new Byte(String.valueOf(obj));
				} else if (simpleType instanceof EdmSingle) {
					newObj = new Float(String.valueOf(obj));
				} else if (simpleType instanceof EdmString) {
					// Only this branch turns a null input into null, while the other branches
					// parse the text "null" and either fail or, for Boolean, give false.
					newObj = obj == null ? null : String.valueOf(obj);
				} else if (simpleType instanceof EdmTime) {
					SimpleDateFormat sdf = new SimpleDateFormat();
					sdf.applyPattern("HHmmss");
					// Only hours, minutes and seconds are parsed, so the date part falls on the
					// epoch day in the default time zone.
					Date date = sdf.parse(String.valueOf(obj));
					Calendar c = GregorianCalendar.getInstance();
					c.setTime(date);
					newObj = c;
				}
			}
		} catch (EdmException e) {
			throw new S4PluginException(e.getMessage());
		} catch (ParseException e) {
			throw new S4PluginException(e.getMessage());
		}
		return newObj;
	}
}
