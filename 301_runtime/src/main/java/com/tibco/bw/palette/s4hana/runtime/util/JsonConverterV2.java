/*
 * Converts the property values of OData V2 entities, read from JSON, into the Java types declared
 * by the entity set's EDM, and unwraps gzip responses. convert reads dates, offsets and times as
 * ISO-8601 text and follows navigation properties into related entity sets. postParseInputData
 * uses adjustPropertyType instead, which expects compact date and time patterns, returns Calendar
 * objects and does not recurse. Both methods rewrite the given map in place. Keys for which the
 * entity type has no property are left as they are, and EDM errors are wrapped in
 * S4PluginException.
 */
package com.tibco.bw.palette.s4hana.runtime.util;

import com.tibco.bw.palette.s4hana.runtime.S4PluginException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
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

/**
 * OData V2 JSON support.
 */
public final class JsonConverterV2 {
		
	/**
	 * The constructor is private because the class offers only static methods.
	 */
	private JsonConverterV2(){
		super();
	}
	
	/**
	 * Convert map
	 * 
	 * Converts the map values to the Java types of the entity set's
	 * properties, recursing into navigation properties.
	 * 
	 * @param entitySet
	 * @param data
	 * @throws S4PluginException
	 */
	@SuppressWarnings("unchecked")
	public static void convert(EdmEntitySet entitySet, Map<String, Object> data)
			throws S4PluginException {

		try {
			EdmEntityType entityType = entitySet.getEntityType();
			// A put on an existing key replaces the value without a structural change, so
			// rewriting entries during this loop does not disturb the iteration.
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				String name = entry.getKey();
				Object value = entry.getValue();
				EdmTyped edmTyped = entityType.getProperty(name);
				if (edmTyped != null && edmTyped.getType() instanceof EdmSimpleType) {
					EdmSimpleType edmType = (EdmSimpleType) (edmTyped.getType());
					if (edmType instanceof EdmBinary) {
						// Binary values become the bytes of their text form in the platform
						// default charset; a null value becomes the bytes of the text null.
						byte[] bytes = String.valueOf(value).getBytes();
						data.put(name, bytes);
					}else if (edmType instanceof EdmBoolean) {
						// This parse is lenient: only true in any case gives true, and every other
						// text, null included, gives false.
						Boolean obj = new Boolean(String.valueOf(value));
						data.put(name, obj);
					}else if (edmType instanceof EdmByte) {
						// An EDM Byte is unsigned, 0 to 255, so it is held in a Short; text that
						// is not a number throws NumberFormatException, which is not caught here.
						Short obj = new Short(String.valueOf(value));
						data.put(name, obj);
					} else if (edmType instanceof EdmDateTime) {
						// Expects ISO local date-time text with no offset and reads it in the
						// JVM's default zone, so the same text gives different instants on hosts
						// with different zones.
						LocalDateTime localDateTime = LocalDateTime.parse(String.valueOf(value));
						ZonedDateTime zonedDateTime = localDateTime.atZone(ZoneId.systemDefault());
						Date date = Date.from(zonedDateTime.toInstant());
						data.put(name, date);
					} else if (edmType instanceof EdmDateTimeOffset) {
						// The offset written in the text fixes the instant, so the default zone
						// plays no part here.
						OffsetDateTime offsetDateTime = OffsetDateTime.parse(String.valueOf(value));
						Date date = Date.from(offsetDateTime.toInstant());
						data.put(name, date);
					} else if (edmType instanceof EdmDecimal) {
						BigDecimal obj = new BigDecimal(String.valueOf(value));
						data.put(name, obj);
					} else if (edmType instanceof EdmDouble) {
						Double obj = new Double(String.valueOf(value));
						data.put(name, obj);
					} else if (edmType instanceof EdmGuid) {
						// A null value arrives as the text null, so UUID.fromString throws
						// IllegalArgumentException; the numeric branches throw
						// NumberFormatException in the same case.
						UUID obj = UUID.fromString(String.valueOf(value));
						data.put(name, obj);
					} else if (edmType instanceof EdmInt16) {
						Short obj = new Short(String.valueOf(value));
						data.put(name, obj);
					} else if (edmType instanceof EdmInt32) {
						Integer obj = new Integer(String.valueOf(value));
						data.put(name, obj);
					} else if (edmType instanceof EdmInt64) {
						Long obj = new Long(String.valueOf(value));
						data.put(name, obj);
					} else if (edmType instanceof EdmSByte) {
						Byte obj = new Byte(String.valueOf(value));
						data.put(name, obj);
					} else if (edmType instanceof EdmSingle) {
						Float obj = new Float(String.valueOf(value));
						data.put(name, obj);
					} else if (edmType instanceof EdmString) {
						// Only this branch keeps null as null instead of converting the text null.
						String obj = value == null ? null : String.valueOf(value);
						data.put(name, obj);
					} else if (edmType instanceof EdmTime) {
						// ISO duration text becomes total milliseconds; for example PT10H30M gives
						// 37,800,000.
						Duration duration = Duration.parse(String.valueOf(value));
						Long millis = duration.toMillis();
						data.put(name, millis);
					}
				}else if(edmTyped != null && edmTyped instanceof EdmNavigationProperty){
					EdmNavigationProperty navProperty = (EdmNavigationProperty)edmTyped;
					EdmEntitySet navEntitySet = entitySet.getRelatedEntitySet(navProperty);
					
					if(value instanceof java.util.List){
						List<Map<String, Object>> navPropValues = (List<Map<String, Object>>) value;
						for(Map<String, Object> navPropValue: navPropValues){
							convert(navEntitySet, navPropValue);
						}
					}else{
						Map<String, Object> navPropValue = (Map<String, Object>)value;
						convert(navEntitySet, navPropValue);
					}
				}
			}
			
		} catch (EdmException ex) {
			throw new S4PluginException(ex.getMessage());
		}
	}

	/**
	 * Convert input stream adjust entity properties
	 * 
	 * @param entitySet
	 * @param data
	 * @throws S4PluginException
	 */
	public static void postParseInputData(EdmEntitySet entitySet,
			Map<String, Object> data) throws S4PluginException {

		try {
			EdmEntityType entityType = entitySet.getEntityType();
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				String name = entry.getKey();
				Object value = entry.getValue();

				// according to entity's property and value, adjust value's type
				EdmTyped edmTyped = entityType.getProperty(name);
				// Unlike convert, this method does not follow navigation properties.
				if (edmTyped != null && edmTyped.getType() instanceof EdmSimpleType) {
					EdmSimpleType edmType = (EdmSimpleType) (edmTyped.getType());
					if (edmType instanceof EdmBinary) {
						byte[] bytes = String.valueOf(value).getBytes();
						data.put(name, bytes);
					}else{
						// A null result keeps the original value, as with a null string or an EDM
						// type that adjustPropertyType has no branch for.
						Object obj = adjustPropertyType(edmTyped, value);
						if(obj!=null){
							data.put(name, obj);
						}
					}
					
				}
			}
		} catch (EdmException ex) {
			throw new S4PluginException(ex.getMessage());
		}
	}

	/**
	 * According to entity property and value, adjust the value to property type
	 * 
	 * @param edmTyped
	 * @param value
	 * @throws S4PluginException
	 */
	private static Object adjustPropertyType(EdmTyped edmTyped,Object value) throws S4PluginException {
		// Stays null for types without a branch, which postParseInputData reads as leave
		// unchanged.
		Object obj = null;
		try {
			if (edmTyped.getType() instanceof EdmSimpleType) {
				EdmSimpleType edmType = (EdmSimpleType) (edmTyped.getType());
				if (edmType instanceof EdmBoolean) {
					obj = new Boolean(String.valueOf(value));
				} else if (edmType instanceof EdmByte) {
					obj = new Short(String.valueOf(value));
				} else if (edmType instanceof EdmDateTime) {
					// A new SimpleDateFormat is built on each call, since instances are not
					// thread-safe; parse(String) reads from the start of the text and ignores
					// anything after a match.
					SimpleDateFormat sdf = new SimpleDateFormat();
					sdf.applyPattern("yyyyMMdd'T'HH:mm:ss");
					Date date = sdf.parse(String.valueOf(value));
					Calendar calendar = GregorianCalendar.getInstance();
					calendar.setTime(date);
					obj = calendar;
				} else if (edmType instanceof EdmDateTimeOffset) {
					SimpleDateFormat sdf = new SimpleDateFormat();
					sdf.applyPattern("yyyyMMdd'T'HH:mm:ssX");
					// X reads the offset from the text itself; the returned Calendar still uses
					// the JVM default zone.
					sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
					Date date = sdf.parse(String.valueOf(value));
					Calendar calendar = GregorianCalendar.getInstance();
					calendar.setTime(date);
					obj = calendar;
				} else if (edmType instanceof EdmDecimal) {
					obj = new BigDecimal(String.valueOf(value));
				} else if (edmType instanceof EdmDouble) {
					obj = new Double(String.valueOf(value));
				} else if (edmType instanceof EdmGuid) {
					obj = UUID.fromString(String.valueOf(value));
				} else if (edmType instanceof EdmInt16) {
					obj = new Short(String.valueOf(value));
				} else if (edmType instanceof EdmInt32) {
					obj = new Integer(String.valueOf(value));
				} else if (edmType instanceof EdmInt64) {
					obj = new Long(String.valueOf(value));
				} else if (edmType instanceof EdmSByte) {
					obj = new Byte(String.valueOf(value));
				} else if (edmType instanceof EdmSingle) {
					obj = new Float(String.valueOf(value));
				} else if (edmType instanceof EdmString) {
					obj = value == null ? null : String.valueOf(value);
				} else if (edmType instanceof EdmTime) {
					SimpleDateFormat sdf = new SimpleDateFormat();
					// Six digits giving hour, minute and second, such as 103000; since there are
					// no date fields, the Date lands on the epoch day in the default zone.
					sdf.applyPattern("HHmmss");
					Date date = sdf.parse(String.valueOf(value));
					Calendar calendar = GregorianCalendar.getInstance();
					calendar.setTime(date);
					obj = calendar;
				}
			}
		} catch (EdmException ex) {
			throw new S4PluginException(ex.getMessage());
		} catch (ParseException ex) {
			throw new S4PluginException(ex.getMessage());
		}
		return obj;
	}
	
	/**
	 * Check gzip in HTTP header to unzip result
	 * @param connection
	 * @return the response stream, unzipped if gzip-encoded
	 * @throws IOException
	 */
	public static InputStream getResponseInputStream(HttpURLConnection connection) throws IOException{
		InputStream response = null;
		// Only an exact lowercase gzip Content-Encoding is unwrapped; any other value, or none,
		// returns the raw stream.
		if("gzip".equals(connection.getContentEncoding())){
			// getInputStream throws IOException for error statuses, so this suits responses that
			// have already passed a status check.
			response = new GZIPInputStream(connection.getInputStream());
		}else{
			response = connection.getInputStream();
		}
		return response;
	}
}
