/*
 * Converts incoming property values into the Java types of the matching EDM properties, and
 * supplies helpers for formatting date values, resolving entity sets and type names, building
 * basic authorization values and picking entities or key properties from a connection resource.
 * postParseInputData walks an input map, looks each key up in the entity type, and either
 * Base64-decodes binary values or passes them to adjustPropertyType, writing the result back into
 * the same map. getDataType returns a simple type's string form, and the formatting helpers branch
 * on names such as "Edm.DateTime". EDM lookup, date parse and decryption failures are logged to
 * the activity logger and rethrown as SapHanaDatabaseODataPluginException with the message
 * bundle's error code.
 */
package com.tibco.bw.palette.saphanadb.odata.runtime.util;

import com.tibco.bw.palette.saphanadb.odata.runtime.ODataLoggingHelper;
import com.tibco.bw.palette.saphanadb.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataPluginException;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.ODataResource;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.Property;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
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

/**
 * Stateless holder of static helpers; it has no fields, so calls share nothing and need no order.
 */
public class Utils {
	
	/**
	 * Changes data in place: null values, keys the entity type does not know and properties
	 * without a simple type are left as they are, and only values of keys already present are
	 * replaced.
	 */
	public static void postParseInputData(EdmEntitySet entityset, Map<String, Object> data) 
			throws SapHanaDatabaseODataPluginException
	{
		//convert the input values to the types of the matching edm properties
		try {
			EdmEntityType entityType = entityset.getEntityType();
			Iterator<Entry<String, Object>> it = data.entrySet().iterator();
			while (it.hasNext()) {
			  Map.Entry<String, Object> entry = it.next();
			  String propName = entry.getKey();
			  Object propValue = entry.getValue();

			  // Skipped because the date branches of adjustPropertyType call toString on the
			  // value.
			  if(propValue == null)
			  	continue;
			  
			  EdmTyped edmProperty = entityType.getProperty(propName);

			  if(edmProperty != null && edmProperty.getType() instanceof EdmSimpleType) {
			    EdmSimpleType propType = (EdmSimpleType)edmProperty.getType();
			
			    //binary values arrive base64 encoded
			    if (propType instanceof EdmBinary) {
			      // The value must be a String here; a malformed Base64 string makes the decoder
			      // throw IllegalArgumentException, which is not wrapped.
			      byte[] decodedBytes = Base64.getDecoder().decode((String)propValue); 
			      data.put(propName, decodedBytes);
			    } else {
			      Object newPropValue = adjustPropertyType(edmProperty, propValue);
			      // A null result means no conversion branch matched, so the original value stays
			      // in the map.
			      if(newPropValue != null) {
				data.put(propName, newPropValue);
			      }
			    }
			  }
			} 
		} catch (SapHanaDatabaseODataPluginException e) {
			// Passes conversion failures through as they are, keeping their own error code.
			throw e;
		} catch (EdmException e) {
			// additionalInfo is empty when the exception has no message, so the bundle text gets
			// no trailing detail.
			String additionalInfo = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			Object[] tokens = {additionalInfo};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, tokens);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(),
					RuntimeMessageBundle.EDM_ERROR.format(tokens), true);
		} 

	}
	  
    //convert String propValue to right edm object
  public static Object adjustPropertyType(EdmTyped property, Object propValue) throws SapHanaDatabaseODataPluginException
  {
    Object obj = null;
    try {
      if (property.getType() instanceof EdmSimpleType) {
	EdmSimpleType propType = (EdmSimpleType)property.getType();
	  
	if (propType instanceof EdmBoolean) {
	  // Yields true only for "true" in any letter case; any other text gives false, never an
	  // error.
	  obj = new Boolean(String.valueOf(propValue));
	} else if (propType instanceof EdmByte) {
	  // EDM Byte is unsigned (0 to 255), which does not fit a Java byte, so a Short holds it.
	  obj = new Short(String.valueOf(propValue));
	} else if (propType instanceof EdmDateTime) {
	  if(propValue.toString().startsWith("datetime")) {
	  
	    //remove the "datetime" string E.g: datetime'2010-10-10T10:10:11' becomes 2010-10-10T10:10:11
      propValue = propValue.toString().substring(9, propValue.toString().length()-1);
	  }
	  //Check if dateTime has milliseconds if so cut-off anything after the milliseconds
	  if(propValue.toString().indexOf(".") != -1) {
	    int dot = propValue.toString().indexOf(".");
	    // Pads before cutting, so "2010-10-10T10:10:11.5" (dot at 19) becomes "…11.500" and
	    // "…11.123456" becomes "…11.123", always three digits.
	    propValue = (propValue.toString() + "00").substring(0, dot+4);
	  }
	  SimpleDateFormat sf = new SimpleDateFormat();
	  // Reads the text as GMT rather than in the JVM's default zone.
	  sf.setTimeZone(TimeZone.getTimeZone("GMT"));
	  // A date-only value such as "2010-10-10" is exactly 10 characters; anything longer is
	  // treated as a full timestamp.
	  if(propValue.toString().length() > 10) {
      if(propValue.toString().indexOf(".") != -1) {
        sf.applyPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
      } else {
        sf.applyPattern("yyyy-MM-dd'T'HH:mm:ss");
      }
	  } else {
	    sf.applyPattern("yyyy-MM-dd");
    }

    Date date;
	  try {
	    date = sf.parse(String.valueOf(propValue));
    } catch (ParseException e) {
		  String additionalInfo = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
		  Object[] tokens = {propType.toString(), propValue.toString(), additionalInfo};
		  ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED, tokens);
		  throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED.getErrorCode(),
                          RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED.format(tokens), true);
	  }

	  // The calendar uses GMT too, so its fields show the same wall-clock values that were parsed.
	  Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	  calendar.setTime(date);
	  obj = calendar;
	
	} else if (propType instanceof EdmDateTimeOffset) {
	  if(propValue.toString().startsWith("datetimeoffset")) {
	    //remove the "datetimeoffset" string E.g: datetimeoffset'2010-10-10T10:10:11' becomes 2010-10-10T10:10:11
	    propValue = propValue.toString().substring(15, propValue.toString().length()-1);
	  }
	  //if there is a offset at the end then take it out first then add it as setTimeZone
	  // Fractional seconds before the offset are taken out too and added back as up to three
	  // milliseconds digits, as for DateTime: "2010-10-10T10:10:11.5+05:30" gives 500 ms.
	  String millis = (propValue.toString().replaceFirst("^.{19}(\\.(\\d*))?.*$", "$2") + "000").substring(0, 3);
	  // Removing the fraction makes the offset start at index 19 and lets the whole-seconds
	  // pattern parse, e.g. "…11.5+05:30" becomes "…11+05:30".
	  propValue = propValue.toString().replaceFirst("^(.{19})\\.\\d*", "$1");
	  // Everything after the 19 date-time characters, e.g. "+05:30"; the value must have at least
	  // 19 characters or substring throws.
	  String offset = propValue.toString().substring(19);
	            
	  SimpleDateFormat sf = new SimpleDateFormat();
	  sf.applyPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
	            
	  // Gives "GMT+05:30" for that example; the XXX pattern also reads the offset from the text
	  // itself.
	  sf.setTimeZone(TimeZone.getTimeZone("GMT" + offset));

	  Date date;
	  try {
	    date = sf.parse(String.valueOf(propValue));
	  } catch (ParseException e) {
		  String additionalInfo = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
		  Object[] tokens = {propType.toString(), propValue.toString(), additionalInfo};
		  ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED, tokens);
		  throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED.getErrorCode(),
                          RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED.format(tokens), true);
	  }

	  // Uses the same offset so the calendar fields show the given local time; the milliseconds
	  // are added afterwards because the parsed Date holds whole seconds only.
	  Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"+offset));
	  calendar.setTime(date);
	  calendar.add(Calendar.MILLISECOND, Integer.parseInt(millis));
	  obj = calendar;

	} else if (propType instanceof EdmDecimal) {
	  // Built from the string so the exact decimal digits are kept, with no binary rounding.
	  obj = new BigDecimal(String.valueOf(propValue));
	} else if (propType instanceof EdmDouble) {
	  obj = new Double(String.valueOf(propValue));
	} else if (propType instanceof EdmGuid) {
	  // Expects the hyphenated 8-4-4-4-12 hex form.
	  obj = UUID.fromString(String.valueOf(propValue));
	} else if (propType instanceof EdmInt16) {
	  obj = new Short(String.valueOf(propValue));
	} else if (propType instanceof EdmInt32) {
	  obj = new Integer(String.valueOf(propValue));
	} else if (propType instanceof EdmInt64) {
	  obj = new Long(String.valueOf(propValue));
	} else if (propType instanceof EdmSByte) {
	  obj = new Byte(String.valueOf(propValue));
	} else if (propType instanceof EdmSingle) {
	  obj = new Float(String.valueOf(propValue));
	} else if (propType instanceof EdmString) {
	  obj = propValue == null ? null : String.valueOf(propValue);
	} else if (propType instanceof EdmTime) {
  	// Parses in the JVM default zone; with no date part the result falls on 1 January 1970.
  	SimpleDateFormat sf = new SimpleDateFormat();
  	sf.applyPattern("HH:mm:ss");
  	Date date;
  	try {
  		date = sf.parse(String.valueOf(propValue));
  	} catch (ParseException e) {
			  String additionalInfo = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			  Object[] tokens = {propType.toString(), propValue.toString(), additionalInfo};
			  ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED, tokens);
			  throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED.getErrorCode(),
                            RuntimeMessageBundle.DATA_TYPE_PROCESSING_FAILED.format(tokens), true);
		  }
  	// Default-zone calendar, matching the formatter above, so the fields read back as the parsed
  	// hour, minute and second.
  	Calendar calendar = GregorianCalendar.getInstance();
  	calendar.setTime(date);
  	obj = calendar;
  }
      }
    } catch (EdmException e) {
    	String additionalInfo = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
		Object[] tokens = {additionalInfo};
		ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, tokens);
		throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(),
					RuntimeMessageBundle.EDM_ERROR.format(tokens), true);
    } 
    // Null when no branch set obj.
    return obj;
  }
  
  /**
   * Formats in the calendar's own offset from getTimezoneOffsetString, not in UTC unless that
   * offset is zero. For example, a GMT+05:30 calendar and "Edm.DateTimeOffset" give
   * "2010-10-10T10:10:11+05:30", and a zero offset prints "Z".
   */
  public static String getDateTimeAsUTCString(String propType, Calendar calendar)
  {
    SimpleDateFormat sf = new SimpleDateFormat();

    if(propType.equals("Edm.Date")) {  
      sf.applyPattern("yyyy-MM-dd");
    } else if(propType.equals("Edm.Time")) {
      sf.applyPattern("HH:mm:ss");
    } else if(propType.equals("Edm.DateTime")) {
      sf.applyPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    } else if(propType.equals("Edm.DateTimeOffset")) {
      sf.applyPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    }

    String tz = getTimezoneOffsetString(calendar);
    sf.setTimeZone(TimeZone.getTimeZone("GMT" + tz));
    String ret = sf.format(calendar.getTime());  
    return ret;
  }
  
  /**
   * Returns null when edm is null; otherwise the set is looked up by name in the default
   * container.
   */
  public static EdmEntitySet getEntitySet(Edm edm, String defaultCollectionName) throws SapHanaDatabaseODataPluginException
  {
  	try {
	  EdmEntitySet entitySet = null;
	  if (edm != null) {
	        EdmEntityContainer container = edm.getDefaultEntityContainer();
	        entitySet = container.getEntitySet(defaultCollectionName);
	  } 
	  return entitySet;
	} catch (EdmException e) {
		String additionalInfo = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
		Object[] tokens = {additionalInfo};
		ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, tokens);
		throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(),
					RuntimeMessageBundle.EDM_ERROR.format(tokens), true);
	}
  }
  
  /**
   * Returns "" when the property is unknown or not of a simple type.
   */
  public static String getDataType(EdmEntitySet entitySet, String propName) throws SapHanaDatabaseODataPluginException
  {
  	try {
	  String propType = "";
	  EdmEntityType entityType = entitySet.getEntityType();
	  EdmTyped edmProperty = entityType.getProperty(propName);

	  if(edmProperty != null && edmProperty.getType() instanceof EdmSimpleType) {

	    EdmSimpleType edmSimpleType = (EdmSimpleType)edmProperty.getType();
	    propType = edmSimpleType.toString();
	  }
	  return propType;
    } catch (EdmException e) {
		String additionalInfo = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
		Object[] tokens = {additionalInfo};
		ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, tokens);
		throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(),
					RuntimeMessageBundle.EDM_ERROR.format(tokens), true);
	}
  }
  
  /**
   * The prefixes match the literal text adjustPropertyType strips from date values, e.g.
   * "datetime" from datetime'…'.
   */
  public static String getPrefixForDateTimeDataType(String propType)
  {
    //Other than Edm.DateTime, Edm.Date, Edm.Time, Edm.DateTimeOffset we do not need to do anything for other data types
    String retStr = "";
    if(propType.equals("Edm.Date")) {
      retStr = "date";
    } else if(propType.equals("Edm.Time")) {
      retStr = "time";
    } else if(propType.equals("Edm.DateTime")) {
      retStr = "datetime";
    } else if(propType.equals("Edm.DateTimeOffset")) {
      retStr = "datetimeoffset";
    }
    return retStr;
  }
  
  public static String getTimezoneOffsetString(Calendar calendar)
  {
    // Offsets are those in force at the calendar's time, so daylight saving is counted only when
    // it applies then.
    int time = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    // Sum of raw and daylight offset in milliseconds. For example 19800000 ms is 330 minutes,
    // which gives hour 5 and min 30, so "+05:30". For -210 minutes, hour is -3 and min is abs(-30)
    // = 30, so "-03:30"; the sign comes from the minutes, so -30 minutes gives "-00:30".
    int timeInMinutes = time / 60 / 1000;
    int hour = timeInMinutes / 60;
    int min = Math.abs(timeInMinutes % 60);

    // most timezones are on an hour boundary, but not all
    String ret = String.format("%s%02d:%02d", timeInMinutes < 0 ? "-" : "+", Math.abs(hour), min);
    return ret;
  }
  
  /**
   * Returns "" for input without the encryption prefix, so a value without that prefix is not
   * passed through as the password.
   */
  public static String getDecryptedPassword(String encrptPassword) throws SapHanaDatabaseODataPluginException{
		String decryptedPassword="";
		try {
			if(ObfuscationEngine.hasEncryptionPrefix(encrptPassword))
			{
				decryptedPassword =String.valueOf(ObfuscationEngine.decrypt(encrptPassword));
			}
		} catch (AXSecurityException e) {
			// The token names only the field, so the password value is never written to the log.
			Object[] tokens = {"Password"};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED, tokens);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.getErrorCode(),
					RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.format(tokens), true);
		}
		return decryptedPassword;
	}

	// Returns "user:password" base64 encoded, for use in a basic authorization header
	public static String getAuthorizationValue(String user, String password){
    	
    	Base64.Encoder encoder = Base64.getEncoder();
		String userpassword = user + ":" + password;
		// getBytes uses the platform default charset, so non-ASCII credentials encode differently
		// across platforms; "u" and "p" give "u:p", which encodes to "dTpw".
		String encodedAuthorization = encoder.encodeToString(userpassword.getBytes());
		
		return encodedAuthorization;
    }

	public static String getStringWithoutUnderscore(String name)
    {
        // The pattern has no special regex meaning, so every underscore goes: "SALES_ORDER"
        // becomes "SALESORDER".
        return name.replaceAll("_", "");
    }

    // Gets a list of entity properties that are keys.
    public static List<Property> getKeyProperties(Entity entity){
        List<Property> keyProperties = new ArrayList<Property>();

        List<Property> propertyList = entity.getProperties();
        for(Property property: propertyList){
            if(property.isKey()){
                keyProperties.add(property);
            }
        }

        return keyProperties;
    }
    
    // Look for the entity that is selected from the entities.
    public static Entity getSelectedEntity(ODataResource connectionResource, String selectedEntityName){
    	Entity selectedEntity = null;

        List<Entity> entityList = connectionResource.getEntityList();
        for(Entity entity: entityList){
            if(entity.getEntityName().equals(selectedEntityName)){
                selectedEntity = entity;
                break;
            }
        }
        return selectedEntity;
    }
}
