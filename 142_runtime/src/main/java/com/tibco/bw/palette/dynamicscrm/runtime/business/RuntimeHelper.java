/*
 * Converts string input into values typed for Dynamics CRM requests, and reads paging details from
 * fetch XML and paging cookies. Both value converters look up the attribute's CRM type in the
 * caller's metadata map and branch on it. setConditionValue returns plain Java values, while
 * setRequestValue wraps them in SDK contract objects inside a key/value pair. Date-time strings
 * pass through parseDatetime, which takes its zone from parseTimeZone. The two XML readers build
 * their parsers through createDocumentBuilderFactory and use the string "-1" as their default
 * result.
 */
package com.tibco.bw.palette.dynamicscrm.runtime.business;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._2011.contracts.ArrayOfEntity;
import com.microsoft.schemas.xrm._2011.contracts.AttributeCollection;
import com.microsoft.schemas.xrm._2011.contracts.BooleanManagedProperty;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.microsoft.schemas.xrm._2011.contracts.EntityCollection;
import com.microsoft.schemas.xrm._2011.contracts.EntityReference;
import com.microsoft.schemas.xrm._2011.contracts.Money;
import com.microsoft.schemas.xrm._2011.contracts.OptionSetValue;
import com.microsoft.schemas.xrm._2011.metadata.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.sharedresource.dynamicscrm.model.exception.DynamicsCRMException;
import com.tibco.bw.sharedresource.dynamicscrm.model.message.Messages;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfstringanyType;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Holds only static helpers and no state; setRequestValue is synchronized on the class, the others
 * are not.
 */
public class RuntimeHelper {

	/**
	 * Turns a condition's text into the Java type matching the attribute's CRM type, so "42" on an
	 * integer or picklist attribute gives Integer 42. Expects stringKey to be present in
	 * entityMetaDatas. Parse failures such as NumberFormatException are not caught here and reach
	 * the caller unchanged; only an unknown type raises DynamicsCRMException.
	 */
	public static Object setConditionValue(String stringKey, String value, EMap<String, CRMEntityAttributesMetadata> entityMetaDatas)
			throws DynamicsCRMException {

		Object result;
		CRMEntityAttributesMetadata cRMEntityAttributesMetadata = entityMetaDatas.get(stringKey);
		String type = cRMEntityAttributesMetadata.getCRMType();

		if (AttributeTypeCode.STRING.value().equals(type) || AttributeTypeCode.VIRTUAL.value().equals(type)
				|| AttributeTypeCode.MEMO.value().equals(type) || AttributeTypeCode.ENTITY_NAME.value().equals(type)) {

			result = value;

		} else if (AttributeTypeCode.INTEGER.value().equals(type)) {

			result = Integer.parseInt(value);

		} else if (AttributeTypeCode.STATE.value().equals(type) || AttributeTypeCode.STATUS.value().equals(type)
				|| AttributeTypeCode.PICKLIST.value().equals(type)) {

			result = Integer.parseInt(value);

		} else if (AttributeTypeCode.MONEY.value().equals(type)) {

			// Goes through double: "19.99" parses to 19.99 and BigDecimal.valueOf uses the
			// double's shortest string form, giving 19.99, but digits beyond double precision are
			// lost.
			result = BigDecimal.valueOf(Double.parseDouble(value));

		} else if (AttributeTypeCode.MANAGED_PROPERTY.value().equals(type)) {

			// Boolean.parseBoolean yields false for any text other than a case-insensitive "true",
			// rather than an error.
			result = Boolean.parseBoolean(value);

		} else if (AttributeTypeCode.BIG_INT.value().equals(type)) {

			result = Long.parseLong(value);

		} else if (AttributeTypeCode.DECIMAL.value().equals(type)) {

			result = BigDecimal.valueOf(Double.parseDouble(value));

		} else if (AttributeTypeCode.UNIQUEIDENTIFIER.value().equals(type)) {

			result = value;

		} else if (AttributeTypeCode.BOOLEAN.value().equals(type)) {

			result = Boolean.parseBoolean(value);

		} else if (AttributeTypeCode.DOUBLE.value().equals(type)) {

			result = Double.parseDouble(value);

		} else if (AttributeTypeCode.CALENDAR_RULES.value().equals(type)
				|| AttributeTypeCode.PARTY_LIST.value().equals(type)) {

			result = value;

		} else if (AttributeTypeCode.CUSTOMER.value().equals(type) || AttributeTypeCode.OWNER.value().equals(type)
				|| AttributeTypeCode.LOOKUP.value().equals(type)) {

			// Lookup kinds stay as the raw string here, unlike setRequestValue, which builds an
			// EntityReference from two values.
			result = value;

		} else if (AttributeTypeCode.DATE_TIME.value().equals(type)) {

			// A malformed date surfaces as the unchecked RuntimeException thrown by parseDatetime.
			result = parseDatetime(value);

		} else {

			throw new DynamicsCRMException("123", "Not supported attribute type");

		}

		return result;
	}

	/**
	 * Builds the key/value pair sent for one attribute, keyed by stringKey. For most types only
	 * the first element is used, and an empty first string becomes a null value. A null first
	 * element is passed on, so the numeric types then fail to parse. Any exception in the body,
	 * including the unsupported-type one, is replaced by a DynamicsCRMException with code "456"
	 * whose message names the key.
	 */
	public static synchronized KeyValuePairOfstringanyType setRequestValue(String stringKey, List<String> stringValues,
			EMap<String, CRMEntityAttributesMetadata> entityMetaDatas) throws DynamicsCRMException {

		try {
			KeyValuePairOfstringanyType keyValuePairs = new KeyValuePairOfstringanyType();
			CRMEntityAttributesMetadata cRMEntityAttributesMetadata = entityMetaDatas.get(stringKey);
			keyValuePairs.setKey(stringKey);
			String type = cRMEntityAttributesMetadata.getCRMType();
			if (AttributeTypeCode.STRING.value().equals(type) || AttributeTypeCode.VIRTUAL.value().equals(type)
					|| AttributeTypeCode.MEMO.value().equals(type)
					|| AttributeTypeCode.ENTITY_NAME.value().equals(type)) {
				if (stringValues.get(0) != null && stringValues.get(0).isEmpty()) {
					keyValuePairs.setValue(null);
				} else {
					keyValuePairs.setValue(stringValues.get(0));
				}
			} else if (AttributeTypeCode.INTEGER.value().equals(type)) {
				if (stringValues.get(0) != null && stringValues.get(0).isEmpty()) {
					keyValuePairs.setValue(null);
				} else {
					keyValuePairs.setValue(Integer.parseInt(stringValues.get(0)));
				}
			} else if (AttributeTypeCode.STATE.value().equals(type) || AttributeTypeCode.STATUS.value().equals(type)
					|| AttributeTypeCode.PICKLIST.value().equals(type)) {
				if (stringValues.get(0) != null && stringValues.get(0).isEmpty()) {
					keyValuePairs.setValue(null);
				} else {
					// State, status and picklist values are wrapped in OptionSetValue, so "3"
					// becomes an OptionSetValue holding 3.
					OptionSetValue optionSetValue = new OptionSetValue();
					optionSetValue.setValue(Integer.parseInt(stringValues.get(0)));
					keyValuePairs.setValue(optionSetValue);
				}
			} else if (AttributeTypeCode.MONEY.value().equals(type)) {
				if (stringValues.get(0) != null && stringValues.get(0).isEmpty()) {
					keyValuePairs.setValue(null);
				} else {
					Money moneyvalue = new Money();
					moneyvalue.setValue(BigDecimal.valueOf(Double.parseDouble(stringValues.get(0))));
					keyValuePairs.setValue(moneyvalue);
				}
			} else if (AttributeTypeCode.MANAGED_PROPERTY.value().equals(type)) {
				// No empty check here: an empty string gives a property value of false, not null.
				BooleanManagedProperty value = new BooleanManagedProperty();
				value.setValue(Boolean.parseBoolean(stringValues.get(0)));
				keyValuePairs.setValue(value);
			} else if (AttributeTypeCode.BIG_INT.value().equals(type)) {
				if (stringValues.get(0) != null && stringValues.get(0).isEmpty()) {
					keyValuePairs.setValue(null);
				} else {
					keyValuePairs.setValue(Long.parseLong(stringValues.get(0)));
				}
			} else if (AttributeTypeCode.DECIMAL.value().equals(type)) {
				if (stringValues.get(0) != null && stringValues.get(0).isEmpty()) {
					keyValuePairs.setValue(null);
				} else {
					keyValuePairs.setValue(BigDecimal.valueOf(Double.parseDouble(stringValues.get(0))));
				}
			} else if (AttributeTypeCode.UNIQUEIDENTIFIER.value().equals(type)) {
				if (stringValues.get(0) != null && stringValues.get(0).isEmpty()) {
					keyValuePairs.setValue(null);
				} else {
					Guid guidValue = new Guid();
					guidValue.setValue(stringValues.get(0));
					keyValuePairs.setValue(guidValue);
				}
			} else if (AttributeTypeCode.BOOLEAN.value().equals(type)) {
				// As with managed properties, an empty string yields false rather than clearing
				// the attribute.
				keyValuePairs.setValue(Boolean.parseBoolean(stringValues.get(0)));
			} else if (AttributeTypeCode.DOUBLE.value().equals(type)) {
				if (stringValues.get(0) != null && stringValues.get(0).isEmpty()) {
					keyValuePairs.setValue(null);
				} else {
					keyValuePairs.setValue(Double.parseDouble(stringValues.get(0)));
				}
			} else if (AttributeTypeCode.CALENDAR_RULES.value().equals(type)
					|| AttributeTypeCode.PARTY_LIST.value().equals(type)) {

				// values come in triples: entity logical name, party logical name, party id
				EntityCollection entityCollection = new EntityCollection();
				ArrayOfEntity arrayOfEntity = new ArrayOfEntity();

				// Integer division drops a trailing incomplete group, so seven values give count 2
				// and the seventh is ignored. Fewer than two values make the check below throw,
				// which the catch turns into the "456" error.
				int count = stringValues.size() / 3;
				int pointer = 0;
				// Only the first triple's party logical name decides whether the whole list is
				// cleared.
				if (stringValues.get(pointer + 1) != null && stringValues.get(pointer + 1).isEmpty()) {
					keyValuePairs.setValue(null);
				} else {
					// Each triple becomes one Entity named by its first value and carrying a
					// single partyid attribute, an EntityReference built from the second and third
					// values. pointer advances by three per pass, so six values yield two
					// entities.
					for (int i = 0; i < count; i++) {
						Entity entity = new Entity();
						AttributeCollection attributeCollection = new AttributeCollection();
						EntityReference er = new EntityReference();
						er.setLogicalName(stringValues.get(pointer + 1));
						Guid guid = new Guid();
						guid.setValue(stringValues.get(pointer + 2));
						er.setId(guid);
						KeyValuePairOfstringanyType keyValuePair = new KeyValuePairOfstringanyType();
						keyValuePair.setKey("partyid");
						keyValuePair.setValue(er);
						attributeCollection.getKeyValuePairOfstringanyType().add(keyValuePair);
						entity.setAttributes(attributeCollection);
						entity.setLogicalName(stringValues.get(pointer));
						arrayOfEntity.getEntity().add(entity);
						pointer += 3;
					}
					entityCollection.setEntities(arrayOfEntity);
					keyValuePairs.setValue(entityCollection);
				}

			} else if (AttributeTypeCode.CUSTOMER.value().equals(type) || AttributeTypeCode.OWNER.value().equals(type)
					|| AttributeTypeCode.LOOKUP.value().equals(type)) {
				// Expects two values, the logical name at index 0 and the id at index 1; an empty
				// logical name clears the attribute.
				if (stringValues.get(0) != null && stringValues.get(0).isEmpty()) {
					keyValuePairs.setValue(null);
				} else {
					EntityReference er = new EntityReference();
					Guid guid = new Guid();
					guid.setValue(stringValues.get(1));
					er.setId(guid);
					er.setLogicalName(stringValues.get(0));
					keyValuePairs.setValue(er);
				}
			} else if (AttributeTypeCode.DATE_TIME.value().equals(type)) {

				String val = stringValues.get(0);
				if (val != null && val.isEmpty()) {
					keyValuePairs.setValue(null);
				} else {
					Calendar calendar = parseDatetime(val);
					keyValuePairs.setValue(calendar); // set the value as
					// calendar obj to the
					// keyvaluepair
				}
			} else {
				throw new DynamicsCRMException("123", "Not supported attribute type");
			}
			return keyValuePairs;
		} catch (Exception e) {
			throw new DynamicsCRMException("456",
					NLS.bind(Messages.DYNAMICSCRM_RUNTIME_INVALID_ERRORMSG, new String[] { stringKey }));
		}
	}

	/**
	 * Reads the date and time fields with a pattern that has no zone part, and applies the zone
	 * found by parseTimeZone instead. SimpleDateFormat.parse(String) may stop before the end of
	 * the text, so a trailing offset, Z or fraction is not consumed, and fractional seconds are
	 * dropped.
	 */
	private static Calendar parseDatetime(String dateString) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		TimeZone tz = parseTimeZone(dateString);
		sdf.setTimeZone(tz);

		Date date = null;
		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			// setRequestValue's catch turns this into its own error, while setConditionValue lets
			// it through.
			throw new RuntimeException(e);
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Changing the zone after setTime keeps the instant; only the field values are then
		// reported in GMT.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT"));

		return calendar;
	}

	/**
	 * Extracts a trailing offset from the date-time text, so a value ending in "+05:30" gives zone
	 * GMT+05:30.
	 */
	private static TimeZone parseTimeZone(String dtString) {

		String timezoneStr = "";

		// Assumes timezone is appended to format "yyyy-MM-ddTHH:mm:ss"
		// timezone, with timezone optional

		int index = dtString.indexOf("+");

		// The sign must not be the last character, so a lone trailing sign is ignored.
		if (index > 0 && index < dtString.length() - 1) {
			timezoneStr = dtString.substring(index);
		} else {
			// The search starts at index 10 to skip the two hyphens inside the yyyy-MM-dd date
			// part; a suffix "-04:00" then yields GMT-04:00.
			index = dtString.indexOf("-", 10);
			if (index > 0 && index < dtString.length() - 1) {
				timezoneStr = dtString.substring(index);
			}
		}

		// A trailing Z with no explicit offset means UTC.
		if ((null == timezoneStr || timezoneStr.length() == 0) && dtString.endsWith("Z")) {
			timezoneStr = "+00:00";
		}

		TimeZone timezone;
		if (null != timezoneStr && timezoneStr.length() > 0) {
			// TimeZone.getTimeZone falls back to GMT for an offset it cannot parse.
			timezone = TimeZone.getTimeZone("GMT" + timezoneStr);
		} else {
			// Without an offset or Z, the text is read in the JVM's default zone.
			timezone = TimeZone.getDefault();
		}

		return timezone;

	}

	/**
	 * Returns the page attribute of the paging cookie's root element. A null or empty cookie gives
	 * "-1", while a root lacking the attribute gives an empty string, since DOM getAttribute
	 * returns "" for absent attributes. The cookie is encoded with the platform default charset,
	 * and malformed XML raises SAXException to the caller.
	 */
	public static String getPageNumber(String pagingcookie, ClassLoader cl) throws ParserConfigurationException, SAXException, IOException {
		String pageNumberString = "-1";
		if (pagingcookie != null && !"".equals(pagingcookie)) {

			pageNumberString = "";

			DocumentBuilderFactory dbf = createDocumentBuilderFactory(cl);
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document doc = builder.parse(new ByteArrayInputStream(pagingcookie.getBytes()));
			Element root = doc.getDocumentElement();
	
			pageNumberString = root.getAttribute("page");
		}
		return pageNumberString;
	}

	/**
	 * Reads the count attribute of the fetch XML root as the page size, so count="50" yields "50".
	 * Falls back to "-1" when the attribute is absent or empty, and returns the text without
	 * checking that it is numeric.
	 */
	public static String getFetchXMLPageSize(String fecthxml, ClassLoader cl) throws ParserConfigurationException, SAXException, IOException {
		String pageSize = "-1";
		
		DocumentBuilderFactory dbf = createDocumentBuilderFactory(cl);
		DocumentBuilder builder = dbf.newDocumentBuilder();
		Document doc = builder.parse(new ByteArrayInputStream(fecthxml.getBytes()));
		Element root = doc.getDocumentElement();

		if (root.getAttribute("count") != null && !"".equals(root.getAttribute("count"))) {
			pageSize = root.getAttribute("count");
		}	

		return pageSize;
	}
	
	public static DocumentBuilderFactory createDocumentBuilderFactory(ClassLoader cl)
	{
		// Names the JDK's internal Xerces factory class and loads it through the given class
		// loader.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance("com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", cl);
		// fetch XML and paging cookies need no DTDs; refuse them to avoid external entity resolution
		try {
			// With this feature set, a document containing a DOCTYPE declaration fails to parse
			// with SAXException.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// If the implementation rejects the feature, entity references are instead left
			// unexpanded.
			dbf.setExpandEntityReferences(false);
		}
		dbf.setXIncludeAware(false);
		return dbf;
	}

}
