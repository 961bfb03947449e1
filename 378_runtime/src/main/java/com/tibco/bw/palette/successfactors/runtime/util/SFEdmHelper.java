/*
 * Converts string-form entity data into Java values that match the OData property types of a
 * SuccessFactors entity set, and formats calendars back into OData date and time text.
 * postParseInputData walks a property map, looks each key up in the entity type and replaces the
 * value in place, using adjustPropertyType to convert each simple type. The other static helpers
 * resolve entity sets and property type names, build date and time literal prefixes and zone
 * offset strings, and create batch boundary markers. Each EdmException is logged under EDM_ERROR
 * and rethrown as an SFPluginException.
 */
package com.tibco.bw.palette.successfactors.runtime.util;

import com.tibco.bw.palette.successfactors.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.successfactors.runtime.SFConstants;
import com.tibco.bw.palette.successfactors.runtime.SFLoggingHelper;
import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginException;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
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

public class SFEdmHelper implements SFConstants{
	

	/**
	 * private constructor to prevent instantiation of this class
	 */
	private SFEdmHelper() {
	}

	/**
	 * Rewrites values of the caller's map in place, so the caller sees converted objects after the
	 * call. Keys that are not properties of the entity type, or whose type is not simple, keep
	 * their original value. A null conversion result also leaves the original value in place. Only
	 * existing keys are replaced, so the entry set is not structurally changed during the loop.
	 */
	public static void postParseInputData(EdmEntitySet entitySet, Map<String, Object> data) throws SFPluginException {
		try {
			EdmEntityType entityType = entitySet.getEntityType();
			
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				String name = entry.getKey();
				Object value = entry.getValue();
				
				EdmTyped edmTyped = entityType.getProperty(name);
				if (edmTyped != null && edmTyped.getType() instanceof EdmSimpleType) {
					EdmSimpleType edmType = (EdmSimpleType) edmTyped.getType();
					
					if (edmType instanceof EdmBinary) {
						// Binary properties bypass adjustPropertyType: the value's string form is
						// encoded with the platform default charset.
						byte[] bytes = String.valueOf(value).getBytes();
						data.put(name, bytes);
					} else {
						Object obj = adjustPropertyType(edmTyped, value);
						if (obj != null) {
							data.put(name, obj);
						}
					}
				}
			}
		} catch (SFPluginException e) {
			// An SFPluginException raised by a conversion is passed on unchanged rather than
			// re-wrapped as an EDM error.
			throw e;
		} catch (EdmException e) {
			// A null exception message adds nothing; otherwise it is appended on a new line after
			// an "Error Message:" label.
			String errorMessage = e.getMessage() == null ? "" : "\nError Message: "+e.getMessage();
			Object[] param = new Object[]{errorMessage};
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR
					.format(param), true);
		}
	}
		
	/**
	 * Maps the value's string form to the Java type for the EDM simple type, and returns null for
	 * simple types not listed. Parse failures in the date and time branches are logged and thrown
	 * as DATA_TYPE_PROCESSING_FAILED. Number format errors from the numeric constructors propagate
	 * unchanged.
	 */
	private static Object adjustPropertyType(EdmTyped edmTyped, Object value) throws SFPluginException{
		Object obj = null;
		try {	
			if (edmTyped.getType() instanceof EdmSimpleType) {
				EdmSimpleType edmType = (EdmSimpleType) edmTyped.getType();
						
				if (edmType instanceof EdmBoolean) {
					// Boolean(String) yields true only for "true" in any case; every other string
					// gives false.
					obj = new Boolean(String.valueOf(value));		
				} else if (edmType instanceof EdmByte) {
					obj = new Short(String.valueOf(value));
				} else if (edmType instanceof EdmDateTime) {
					// Strips the literal wrapper: "datetime'" is 9 characters and the final
					// character is the closing quote, so "datetime'2020-01-15T10:00:00'" becomes
					// "2020-01-15T10:00:00".
					if(value.toString().startsWith("datetime")) {
						value = value.toString().substring(9, value.toString().length()-1);	
					}
					SimpleDateFormat sdf = new SimpleDateFormat();
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
					// Values longer than 10 characters carry a time part; "2020-01-15" has exactly
					// 10 and is parsed as a date at midnight GMT.
					if(value.toString().length() > 10) {
						sdf.applyPattern("yyyy-MM-dd'T'HH:mm:ss");
					} else {
						sdf.applyPattern("yyyy-MM-dd");
					}
					
					Date date;
					try {
						date = sdf.parse(String.valueOf(value));
					} catch (ParseException e) {
						String errorMessage = e.getMessage() == null ? "" : "\nError Message: "+e.getMessage();
						Object[] param = new Object[] {edmType.toString(), value.toString(), errorMessage};
						SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED, param);
						throw new SFPluginException(RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED.getErrorCode(), RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED
								.format(param), true);
					}
					Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
					calendar.setTime(date);
					
					obj = calendar;				
				} else if (edmType instanceof EdmDateTimeOffset) {
					if(value.toString().startsWith("datetimeoffset")) {
						// Same unwrapping as DateTime: "datetimeoffset'" is 15 characters.
						value = value.toString().substring(15, value.toString().length()-1);
					}
					// The first 19 characters are "yyyy-MM-ddTHH:mm:ss", so
					// "2020-01-15T10:00:00+05:30" yields "+05:30", which gives the zone GMT+05:30
					// for both the parser and the returned calendar.
					String offset = value.toString().substring(19);
					SimpleDateFormat sdf = new SimpleDateFormat();
					sdf.applyPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
					sdf.setTimeZone(TimeZone.getTimeZone("GMT" + offset));

					Date date;
					try {
						date = sdf.parse(String.valueOf(value));
					} catch (ParseException e) {
						String errorMessage = e.getMessage() == null ? "" : "\nError Message: "+e.getMessage();
						Object[] param = new Object[] {edmType.toString(), value.toString(), errorMessage};
						SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED, param);
						throw new SFPluginException(RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED.getErrorCode(), RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED
								.format(param), true);
					}

					Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT" + offset));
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
					// No zone is set here, so the time is read in the JVM default zone on the
					// 1970-01-01 epoch date.
					SimpleDateFormat sdf = new SimpleDateFormat();
					sdf.applyPattern("HH:mm:ss");

					Date date;
					try {
						date = sdf.parse(String.valueOf(value));
					} catch (ParseException e) {
						String errorMessage = e.getMessage() == null ? "" : "\nError Message: "+e.getMessage();
						Object[] param = new Object[] {edmType.toString(), value.toString(), errorMessage};
						SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED, param);
						throw new SFPluginException(RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED.getErrorCode(), RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED
								.format(param), true);
					}
					Calendar calendar = GregorianCalendar.getInstance();
					calendar.setTime(date);
					
					obj = calendar;
				} 
			} 
		} catch (EdmException e) {
			String errorMessage = e.getMessage() == null ? "" : "\nError Message: "+e.getMessage();
			Object[] param = new Object[]{errorMessage};
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR
					.format(param), true);
		}
		return obj;
	}
	
	//method to convert Calendar instance to string formatted according to service document data type
	public static String getDateTimeAsUTCString(String dataType, Calendar calendar) {
		SimpleDateFormat sdf = new SimpleDateFormat();

		if (dataType.equals("Edm.Date")) {
			sdf.applyPattern("yyyy-MM-dd");
		} else if (dataType.equals("Edm.Time")) {
			sdf.applyPattern("HH:mm:ss");
		}else if (dataType.equals("Edm.DateTime")) {
			sdf.applyPattern("yyyy-MM-dd'T'HH:mm:ss");
		} else if (dataType.equals("Edm.DateTimeOffset")) {
			sdf.applyPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
		}
		String timeZoneOffsetString = getTimezoneOffsetString(calendar);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"+timeZoneOffsetString));
		String formattedData = sdf.format(calendar.getTime());
		return formattedData;
	}
	
	/**
	 * Returns null when edm is null, so callers must check the result before use.
	 */
	public static EdmEntitySet getEntitySet(Edm edm, String entitySetName) throws SFPluginException{
		try {
			EdmEntitySet entitySet = null;
			if(edm != null) {
				EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
				entitySet = entityContainer.getEntitySet(entitySetName);
			}		
			return entitySet;
		}catch(EdmException e) {
			String errorMessage = e.getMessage() == null ? "" : "\nError Message: "+e.getMessage();
			Object[] param = new Object[]{errorMessage};
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR
				.format(param), true);
		}
   }
	
	/**
	 * Returns the simple type's string form, or an empty string when the property is missing or
	 * not of a simple type.
	 */
	public static String getDataType(EdmEntitySet entitySet, String propertyName) throws SFPluginException{
		try {
			String dataType = "";
			EdmEntityType entityType = entitySet.getEntityType();
			EdmTyped edmTyped = entityType.getProperty(propertyName);
			if (edmTyped != null && edmTyped.getType() instanceof EdmSimpleType) {
				EdmSimpleType edmType = (EdmSimpleType) edmTyped.getType();
				dataType = edmType.toString();
			}
			return dataType;
		}catch(EdmException e) {
			String errorMessage = e.getMessage() == null ? "" : "\nError Message: "+e.getMessage();
			Object[] param = new Object[]{errorMessage};
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR
				.format(param), true);
		}
	}
	
	//method to get prefix for data of type Date, Time, DateTime, DateTimeOffset 
	public static String getPrefixForDateTimeDataType(String dataType) {
	// Data types not listed give an empty prefix.
	String prefix = "";
	if (dataType.equals("Edm.Date")) {
		prefix = "date";
	} else if (dataType.equals("Edm.Time")) {
		prefix = "time";
	} else if (dataType.equals("Edm.DateTime")) {
		prefix = "datetime";
	} else if (dataType.equals("Edm.DateTimeOffset")) {
		prefix = "datetimeoffset";
	}
	return prefix;
	}
	
	//return offset in format +HH:mm 
	public static String getTimezoneOffsetString(Calendar calendar) {
		// Sums the standard and daylight saving offsets in milliseconds, so a zone at +05:00 with
		// one hour of DST gives 21600000.
		int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);					
		// Integer division truncates toward zero: 19800000 ms becomes 330 minutes, and -19800000
		// becomes -330.
		int offsetInMinutes = offset/60/1000;
		int offsetHours = offsetInMinutes/60;
		// The remainder keeps the sign of the dividend, so -330 % 60 is -30; taking the absolute
		// value gives 30 minutes, and with hours 5 from |-330/60| the result is "-05:30".
		int offsetMinutesAbsoluteValue = Math.abs(offsetInMinutes%60);
		// The sign comes from the total minutes, so 5 hours prints as "+05" and -30 minutes as "-00:30".
		String offsetString = String.format("%s%02d:%02d", offsetInMinutes < 0 ? "-" : "+", Math.abs(offsetHours), offsetMinutesAbsoluteValue);
		return offsetString;
	}
	
	
	/**
	 * method to get a unique boundary marker for a batch request
	 * 
	 * @return boundary marker of the form batch_&lt;uuid&gt;
	 */
	public static String getBoundaryMarker(){
		StringBuilder boundaryStr = new StringBuilder();
		UUID boundaryMarker = UUID.randomUUID();
		// The result is "batch_" followed by a 36-character random UUID, so each call gives a
		// different marker.
		boundaryStr.append("batch").append("_").append(boundaryMarker.toString());
		return boundaryStr.toString();
		
	}

}
