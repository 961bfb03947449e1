/*
 * Builds OData V2 $filter expressions for a query builder. Each enum lists the comparisons for one
 * property type, each with a display name, a template whose {0} is the property path and {1} the
 * user value, and an input kind. An operation's getFilter passes a FilterConfigV2 to
 * generateFilterQuery, or for date types to handleDateQuery, which first turns relative day names
 * into formatted timestamps. generateFilterQuery reads the config's current operation and indexed
 * property chain, fills the template through format, and wraps the result in navigation prefixes
 * and any() lambdas for collection steps. The date formatters and the alias table are static state
 * shared by every call.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.odata.client.v2.EdmPropertyWrapperV2;
import com.tibco.bw.palette.odata.design.exception.FilterConfigException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.odata2.api.edm.EdmException;

public class ODataOperationsV2 {

	/**
	 * Input kinds returned by getInputType. INPUTTYPE_STRING makes generateFilterQuery trim the
	 * value and double its single quotes. INPUTTYPE_INTX makes getInputTypeName report integer in
	 * the enums that check it.
	 */
	public static final int INPUTTYPE_SELECT = -1;
	public static final int INPUTTYPE_STRING = 2;
	public static final int INPUTTYPE_INTX = 3;
	public static final int INPUTTYPE_DOUBLE = 4;
	public static final int INPUTTYPE_DATETIME = 5;
	public static final int INPUTTYPE_ENUM = 6;
	public static final int INPUTTYPE_DURATION = 7 ;

	public static final String[] multiplicityValues = { "0..1", "1", "*" };

	/**
	 * Lambda variable names for nested any() clauses, handed out innermost first. Index 0 is the x
	 * that generateFilterQuery already prefixes onto the inner path. With five names, a chain can
	 * hold at most five collection steps.
	 */
	public static final String[] ALIAS = { "x", "y", "a", "b", "c" };
	/**
	 * Each formatter is created lazily on first use by its getter below, then reused, and is set
	 * to GMT.
	 */
	private static DateFormat ZONEDATETIMEFORMATTER = null;
	private static DateFormat DATETIMEFORMATTER = null;
	private static DateFormat TIMEFORMATTER = null;
	private static DateFormat DATEFORMATTER = null;
	public static TimeZone GMT = TimeZone.getTimeZone("GMT");
	/**
	 * Matches a numbered placeholder together with any single quote directly before or after it,
	 * so format can drop or restore those quotes; group 1 is the index.
	 */
	public static Pattern pattern = Pattern.compile("'?\\{(\\d+)\\}'?");

	public enum StringOperationV1_3 implements FilterOperationV2 {
		/**
		 * Quoted string template. Because the input type is INPUTTYPE_STRING, a value like O'Brien
		 * is trimmed and escaped, giving Name eq 'O''Brien'.
		 */
		EQ("equals", "{0} eq '{1}'", INPUTTYPE_STRING), 
		NE("not equals", "{0} ne '{1}'", INPUTTYPE_STRING);

		private String displayName;
		private String stringFormat;
		private int inputType;

		private StringOperationV1_3(String displayName, String stringFormat, int inputType) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
			this.inputType = inputType;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfigV2 filterConfig) {
			return generateFilterQuery(filterConfig);
		}

		@Override
		public PropertyTypeV2 getType() {
			return PropertyTypeV2.STRING;
		}

		@Override
		public String getInputTypeName(PropertyTypeV2 pType) {
			if (inputType == ODataOperationsV2.INPUTTYPE_INTX) {
				return "integer";
			}
			return pType.getType();
		}

		public int getInputType() {
			return inputType;
		}

	}

	public enum BooleanOperation implements FilterOperationV2 {
		/**
		 * The template is unquoted, so a value of true yields Active eq true.
		 */
		EQ("equals", "{0} eq {1}");

		private String displayName;
		private String stringFormat;

		private BooleanOperation(String displayName, String stringFormat) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
		}

		/**
		 * Enum constants are single shared instances, so a new format applies to every later
		 * filter built with this constant.
		 */
		public void setStringFormat(String formatStr) {
			this.stringFormat = formatStr;
		}

		@Override
		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfigV2 filterConfig) {
			return generateFilterQuery(filterConfig);
		}

		@Override
		public PropertyTypeV2 getType() {
			return PropertyTypeV2.BOOLEAN;
		}

		@Override
		public String getInputTypeName(PropertyTypeV2 pType) {
			return pType.getType();
		}

		public int getInputType() {
			return 1;
		}

	}

	public static enum IntegerOperation implements FilterOperationV2 {
		
		/**
		 * Plain numbers with no literal suffix, e.g. Age gt 30.
		 */
		EQ("equals", "{0} eq {1}"), 
		NE("not equals", "{0} ne {1}"),
		GT("greater than", "{0} gt {1}"), 
		GE("greater than or equal to", "{0} ge {1}"),
		LT("less than", "{0} lt {1}"), 
		LE("less than or equal to", "{0} le {1}");

		private String displayName;
		private String stringFormat;

		private IntegerOperation(String displayName, String stringFormat) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfigV2 filterConfig) {
			return generateFilterQuery(filterConfig);
		}

		@Override
		public PropertyTypeV2 getType() {
			return PropertyTypeV2.INTEGER;
		}

		@Override
		public String getInputTypeName(PropertyTypeV2 pType) {
			return "integer";
		}

		public int getInputType() {
			return ODataOperationsV2.INPUTTYPE_INTX;
		}

	}

	/**
	 * Templates end in the L suffix that marks an Edm.Int64 literal in OData V2 URIs. IN reuses
	 * the EQ template, and the generic path splits its value on ";" and or-joins the comparisons.
	 * The _4Param constants repeat the first seven without the L suffix, in the same order;
	 * getFilter relies on the offset of exactly seven.
	 */
	public enum LongIntegerOperationV1_3 implements FilterOperationV2 {
		EQ("equals", "{0} eq {1}L"),
		NE("not equals", "{0} ne {1}L"),
		GT("greater than", "{0} gt {1}L"),
		GE("greater than or equal to", "{0} ge {1}L"),
		LT("less than", "{0} lt {1}L"),
		LE("less than or equal to", "{0} le {1}L"),
		IN("in ( separated by ; )", "{0} eq {1}L"),
		EQ_4Param("equals", "{0} eq {1}"), NE_4Param("not equals", "{0} ne {1}"), GT_4Param("greater than", "{0} gt {1}"), GE_4Param("greater than or equal to", "{0} ge {1}"), LT_4Param("less than", "{0} lt {1}"), LE_4Param("less than or equal to", "{0} le {1}"), IN_4Param("in ( separated by ; )", "{0} eq {1}");

		private String displayName;
		private String stringFormat;

		private LongIntegerOperationV1_3(String displayName, String stringFormat) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfigV2 filterConfig) {
			// Reads the config's current operation rather than this constant. It swaps that
			// operation for its suffix-free twin only when the value is a parameter reference
			// starting with @, so GT with @max gives Price gt @max instead of Price gt @maxL.
			Object variable = filterConfig.getVariable();
			FilterOperationV2 original = filterConfig.getOperation();
			if(variable != null && variable instanceof String){
				String value = (String) variable;
				if(value.startsWith("@") && original.ordinal() < 7){
					try {
						// If setOperation refuses the switch, the exception is dropped and the L
						// template is used as it is.
						filterConfig.setOperation(LongIntegerOperationV1_3.values()[filterConfig.getOperation().ordinal()+7]);
					} catch (FilterConfigException e) {
					}
				}
			}
			// The finally block restores the original operation even when formatting throws, so
			// the temporary swap never stays in the caller's config.
			try {
				return generateFilterQuery(filterConfig);
			} finally {
				if(filterConfig.getOperation() != original) {
					try {
						filterConfig.setOperation(original);
					} catch (FilterConfigException e) {
					}
				}
			}
		}

		@Override
		public PropertyTypeV2 getType() {
			return PropertyTypeV2.LONG;
		}

		@Override
		public String getInputTypeName(PropertyTypeV2 pType) {
			return "long";
		}

		public int getInputType() {
			return ODataOperationsV2.INPUTTYPE_INTX;
		}

	}

	public static enum SingleOperation implements FilterOperationV2 {

		/**
		 * Templates add the f suffix of an Edm.Single literal, e.g. round(Price) eq 3f.
		 */
		RE("round equals", "round({0}) eq {1}f", INPUTTYPE_DOUBLE), 
		FE("floor equals", "floor({0}) eq {1}f", INPUTTYPE_DOUBLE), 
		CT("ceiling equals", "ceiling({0}) eq {1}f", INPUTTYPE_DOUBLE), 
		EQ("equals", "{0} eq {1}f", INPUTTYPE_DOUBLE), 
		NE("not equals", "{0} ne {1}f", INPUTTYPE_DOUBLE),
		GT("greater than", "{0} gt {1}f", INPUTTYPE_DOUBLE), 
		GE("greater than or equal to", "{0} ge {1}f", INPUTTYPE_DOUBLE),
		LT("less than", "{0} lt {1}f", INPUTTYPE_DOUBLE), 
		LE("less than or equal to", "{0} le {1}f", INPUTTYPE_DOUBLE);
		private String displayName;
		private String stringFormat;
		private int inputType;

		private SingleOperation(String displayName, String stringFormat, int inputType) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
			this.inputType = inputType;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfigV2 filterConfig) {
			return generateFilterQuery(filterConfig);
		}

		@Override
		public PropertyTypeV2 getType() {
			return PropertyTypeV2.FLOAT;
		}

		@Override
		public String getInputTypeName(PropertyTypeV2 pType) {

			if (inputType == ODataOperationsV2.INPUTTYPE_INTX) {
				return "integer";
			}
			return pType.getType();
		}

		public int getInputType() {
			return inputType;
		}

	}

	public static enum FloatingOperation implements FilterOperationV2 {
		
		/**
		 * No literal suffix, so the value is inserted exactly as typed.
		 */
		RE("round equals", "round({0}) eq {1}", INPUTTYPE_DOUBLE), 
		FE("floor equals", "floor({0}) eq {1}", INPUTTYPE_DOUBLE), 
		CT("ceiling equals", "ceiling({0}) eq {1}", INPUTTYPE_DOUBLE), 
		EQ("equals", "{0} eq {1}", INPUTTYPE_DOUBLE), 
		NE("not equals", "{0} ne {1}", INPUTTYPE_DOUBLE), 
		GT("greater than", "{0} gt {1}", INPUTTYPE_DOUBLE), 
		GE("greater than or equal to", "{0} ge {1}", INPUTTYPE_DOUBLE),
		LT("less than", "{0} lt {1}", INPUTTYPE_DOUBLE), 
		LE("less than or equal to", "{0} le {1}", INPUTTYPE_DOUBLE);
		private String displayName;
		private String stringFormat;
		private int inputType;

		private FloatingOperation(String displayName, String stringFormat, int inputType) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
			this.inputType = inputType;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfigV2 filterConfig) {
			return generateFilterQuery(filterConfig);
		}

		@Override
		public PropertyTypeV2 getType() {
			return PropertyTypeV2.FLOAT;
		}

		@Override
		public String getInputTypeName(PropertyTypeV2 pType) {
			if (inputType == ODataOperationsV2.INPUTTYPE_INTX) {
				return "integer";
			}
			return pType.getType();
		}

		public int getInputType() {
			return inputType;
		}

	}

	public static enum DoubleOperation implements FilterOperationV2 {
		
		/**
		 * The d suffix marks an Edm.Double literal.
		 */
		RE("round equals", "round({0}) eq {1}d", INPUTTYPE_DOUBLE), 
		FE("floor equals", "floor({0}) eq {1}d", INPUTTYPE_DOUBLE), 
		CT("ceiling equals", "ceiling({0}) eq {1}d", INPUTTYPE_DOUBLE), 
		EQ("equals", "{0} eq {1}d", INPUTTYPE_DOUBLE), 
		NE("not equals", "{0} ne {1}d", INPUTTYPE_DOUBLE), 
		GT("greater than", "{0} gt {1}d", INPUTTYPE_DOUBLE), 
		GE("greater than or equal to", "{0} ge {1}d", INPUTTYPE_DOUBLE),
		LT("less than", "{0} lt {1}d", INPUTTYPE_DOUBLE), 
		LE("less than or equal to", "{0} le {1}d", INPUTTYPE_DOUBLE);
		private String displayName;
		private String stringFormat;
		private int inputType;

		private DoubleOperation(String displayName, String stringFormat, int inputType) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
			this.inputType = inputType;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfigV2 filterConfig) {
			return generateFilterQuery(filterConfig);
		}

		@Override
		public PropertyTypeV2 getType() {
			return PropertyTypeV2.FLOAT;
		}

		@Override
		public String getInputTypeName(PropertyTypeV2 pType) {
			if (inputType == ODataOperationsV2.INPUTTYPE_INTX) {
				return "integer";
			}
			return pType.getType();
		}

		public int getInputType() {
			return inputType;
		}

	}

	public static enum DecimalOperation implements FilterOperationV2 {
		
		
		/**
		 * The M suffix marks an Edm.Decimal literal.
		 */
		RE("round equals", "round({0}) eq {1}M", INPUTTYPE_DOUBLE), 
		FE("floor equals", "floor({0}) eq {1}M", INPUTTYPE_DOUBLE), 
		CT("ceiling equals", "ceiling({0}) eq {1}M", INPUTTYPE_DOUBLE), 
		EQ("equals", "{0} eq {1}M", INPUTTYPE_DOUBLE),
		NE("not equals", "{0} ne {1}M", INPUTTYPE_DOUBLE), 
		GT("greater than", "{0} gt {1}M", INPUTTYPE_DOUBLE), 
		GE("greater than or equal to", "{0} ge {1}M", INPUTTYPE_DOUBLE),
		LT("less than", "{0} lt {1}M", INPUTTYPE_DOUBLE), 
		LE("less than or equal to", "{0} le {1}M", INPUTTYPE_DOUBLE);
		private String displayName;
		private String stringFormat;
		private int inputType;

		private DecimalOperation(String displayName, String stringFormat, int inputType) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
			this.inputType = inputType;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfigV2 filterConfig) {
			return generateFilterQuery(filterConfig);
		}

		@Override
		public PropertyTypeV2 getType() {
			return PropertyTypeV2.FLOAT;
		}

		@Override
		public String getInputTypeName(PropertyTypeV2 pType) {
			if (inputType == ODataOperationsV2.INPUTTYPE_INTX) {
				return "integer";
			}
			return pType.getType();
		}

		public int getInputType() {
			return inputType;
		}

	}

	public static enum DateTimeOperationV1_3 implements FilterOperationV2 {
		/**
		 * The first five constants wrap the value in a datetime'...' literal. The INTX ones
		 * compare a date part with a bare number, and getInputTypeName reports integer for them.
		 */
		EQUALS("Date equals", "{0} eq datetime'{1}'", INPUTTYPE_DATETIME), 
		BD("Before Date", "{0} lt datetime'{1}'", INPUTTYPE_DATETIME), 
		AD("After Date", "{0} gt datetime'{1}'", INPUTTYPE_DATETIME),
		BEFORE("before", "{0} le datetime'{1}'", INPUTTYPE_SELECT),
		AFTER("after", "{0} ge datetime'{1}'", INPUTTYPE_SELECT), 
		YE("year equals", "year({0}) eq {1}", INPUTTYPE_INTX),
		MNE("month number equals", "month({0}) eq {1}", INPUTTYPE_INTX), 
		DNE("day number equals", "day({0}) eq {1}", INPUTTYPE_INTX),
		HE("hour equals", "hour({0}) eq {1}", INPUTTYPE_INTX), 
		ME("minute equals", "minute({0}) eq {1}", INPUTTYPE_INTX),
		SE("second equals", "second({0}) eq {1}", INPUTTYPE_INTX);

		private String displayName;
		private String stringFormat;
		private int inputType;

		private DateTimeOperationV1_3(String displayName, String stringFormat, int inputType) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
			this.inputType = inputType;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfigV2 filterConfig) {
			return handleDateQuery(filterConfig);
		}

		@Override
		public PropertyTypeV2 getType() {
			return PropertyTypeV2.DATETIME;
		}

		@Override
		public String getInputTypeName(PropertyTypeV2 pType) {
			if (inputType == ODataOperationsV2.INPUTTYPE_INTX) {
				return "integer";
			}
			return pType.getType();
		}

		public int getInputType() {
			return inputType;
		}

	}

	public static enum DateTimeOffsetOperationV1_3 implements FilterOperationV2 {
		/**
		 * Same layout as DateTimeOperationV1_3 but with datetimeoffset literals; relative day
		 * names are formatted with the trailing Z marker.
		 */
		DE("Date equals", "{0} eq datetimeoffset'{1}'", INPUTTYPE_DATETIME), 
		BD("Before Date", "{0} lt datetimeoffset'{1}'", INPUTTYPE_DATETIME), 
		AD("After Date", "{0} gt datetimeoffset'{1}'", INPUTTYPE_DATETIME), 
		BEFORE("before", "{0} le datetimeoffset'{1}'", INPUTTYPE_SELECT), 
		AFTER("after", "{0} ge datetimeoffset'{1}'", INPUTTYPE_SELECT),
		YE("year equals", "year({0}) eq {1}", INPUTTYPE_INTX), 
		MNE("month number equals", "month({0}) eq {1}", INPUTTYPE_INTX),  
		DNE("day number equals", "day({0}) eq {1}", INPUTTYPE_INTX),
		HE("hour equals", "hour({0}) eq {1}", INPUTTYPE_INTX), 
		ME("minute equals", "minute({0}) eq {1}", INPUTTYPE_INTX),
		SE("second equals", "second({0}) eq {1}", INPUTTYPE_INTX);

		private String displayName;
		private String stringFormat;
		private int inputType;

		private DateTimeOffsetOperationV1_3(String displayName, String stringFormat, int inputType) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
			this.inputType = inputType;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfigV2 filterConfig) {
			return handleDateQuery(filterConfig);
		}

		@Override
		public PropertyTypeV2 getType() {
			return PropertyTypeV2.DATETIMEOFFSET;
		}

		@Override
		public String getInputTypeName(PropertyTypeV2 pType) {
			if (inputType == ODataOperationsV2.INPUTTYPE_INTX) {
				return "integer";
			}
			return pType.getType();
		}

		public int getInputType() {
			return inputType;
		}

	}

	public static enum DateOperation implements FilterOperationV2 {
		/**
		 * Uses datetimeoffset literals like the offset enum but reports type DATE, so relative day
		 * names go through the date-time formatter without the Z.
		 */
		DE("Date equals", "{0} eq datetimeoffset'{1}'", INPUTTYPE_DATETIME), 
		BD("Before Date", "{0} lt datetimeoffset'{1}'", INPUTTYPE_DATETIME), 
		AD("After Date", "{0} gt datetimeoffset'{1}'", INPUTTYPE_DATETIME), 
		BEFORE("before", "{0} le datetimeoffset'{1}'", INPUTTYPE_SELECT), 
		AFTER("after", "{0} ge datetimeoffset'{1}'", INPUTTYPE_SELECT),
		YE("year equals", "year({0}) eq {1}", INPUTTYPE_INTX), 
		MNE("month number equals", "month({0}) eq {1}", INPUTTYPE_INTX), 
		DNE("day number equals", "day({0}) eq {1}", INPUTTYPE_INTX),
		HE("hour equals", "hour({0}) eq {1}", INPUTTYPE_INTX), 
		ME("minute equals", "minute({0}) eq {1}", INPUTTYPE_INTX), 
		SE("second equals", "second({0}) eq {1}", INPUTTYPE_INTX);

		private String displayName;
		private String stringFormat;
		private int inputType;

		private DateOperation(String displayName, String stringFormat, int inputType) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
			this.inputType = inputType;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfigV2 filterConfig) {
			// As the two DateTime enums, this goes through handleDateQuery, so relative day names
			// are resolved.
			return handleDateQuery(filterConfig);
		}

		@Override
		public PropertyTypeV2 getType() {
			return PropertyTypeV2.DATE;
		}

		@Override
		public String getInputTypeName(PropertyTypeV2 pType) {
			if (inputType == ODataOperationsV2.INPUTTYPE_INTX) {
				return "integer";
			}
			return pType.getType();
		}

		public int getInputType() {
			return inputType;
		}

	}

	public static enum DurationOperation implements FilterOperationV2 {
		
		/**
		 * The equality forms wrap the value in a duration'...' literal, while the ordering forms
		 * put it in plain quotes.
		 */
		EQUALS("equals", "{0} eq duration'{1}'"),
		NOT_EQUALS("not equals", "{0} ne duration'{1}'"),
		GT("greater than", "{0} gt '{1}'"),
		LT("less than", "{0} lt '{1}'");

		private String displayName;
		private String stringFormat;
		private int inputType;

		private DurationOperation(String displayName, String stringFormat) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfigV2 filterConfig) {
			return null;
		}

		@Override
		public PropertyTypeV2 getType() {
			return PropertyTypeV2.DURATION;
		}

		@Override
		public String getInputTypeName(PropertyTypeV2 pType) {
			return pType.getType();
		}

		public int getInputType() {
			return ODataOperationsV2.INPUTTYPE_DURATION;
		}

	}

	public static enum GuidOperationV1_3 implements FilterOperationV2 {

		/**
		 * The value goes inside a guid'...' literal, so a GUID is entered without its own quotes.
		 */
		EQ("equals", "{0} eq guid'{1}'"), 
		NE("not equals", "{0} ne guid'{1}'");

		private String displayName;
		private String stringFormat;

		private GuidOperationV1_3(String displayName, String stringFormat) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		public String getFilter(FilterConfigV2 filterConfig) {
			return generateFilterQuery(filterConfig);
		}

		public String getInputTypeName(PropertyTypeV2 pType) {
			return pType.getType();
		}

		public PropertyTypeV2 getType() {
			return PropertyTypeV2.GUID;
		}

		public int getInputType() {
			return 0;
		}

	}

	/**
	 * The contract each operation enum fulfils. ordinal() is declared here so that callers holding
	 * only the interface can read a constant's position, which handleDateQuery and the Long
	 * getFilter rely on.
	 */
	public static interface FilterOperationV2 {
		public String getDisplayName();

		public String getStringFormat();

		public String getFilter(FilterConfigV2 filterConfig);

		public PropertyTypeV2 getType();

		public int getInputType();

		public String getInputTypeName(PropertyTypeV2 pType);
		
		public int ordinal();
	}

	/**
	 * Output ends in a literal Z. The pattern itself stores no offset, so that Z is accurate only
	 * because the zone is fixed to GMT here.
	 */
	public static DateFormat getZoneDateTimeFormatter() {
		if (ZONEDATETIMEFORMATTER == null) {
			ZONEDATETIMEFORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			ZONEDATETIMEFORMATTER.setTimeZone(TimeZone.getTimeZone("GMT"));
		}
		return ZONEDATETIMEFORMATTER;
	}

	/**
	 * Same as the zone form but without the Z, and used for datetime literals.
	 */
	public static DateFormat getDateTimeFormatter() {
		if (DATETIMEFORMATTER == null) {
			DATETIMEFORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
			DATETIMEFORMATTER.setTimeZone(TimeZone.getTimeZone("GMT"));
		}
		return DATETIMEFORMATTER;
	}

/**
 * Time of day only, also in GMT.
 */
public static DateFormat getTimeFormatter() {
	if (TIMEFORMATTER == null) {
		TIMEFORMATTER = new SimpleDateFormat("HH:mm:ss.SSS");
		TIMEFORMATTER.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
	return TIMEFORMATTER;
}

	public static String format(String formatter,
			 String[] operands, Boolean[] isValue) {

		Matcher matcher = pattern.matcher(formatter);
		// A StringBuffer is used because appendReplacement and appendTail take one.
		StringBuffer result = new StringBuffer("");
		int index = 0;
		String afterFilter = null;
		while (matcher.find() && (index = Integer.valueOf(matcher.group(1))) > -1 && index < operands.length) {
			if (index > -1 && matcher.group(1) != null) {
				// appendReplacement treats "$" and "\" specially, so they are escaped to keep
				// them literal in operands.
				afterFilter = Matcher.quoteReplacement(operands[index]);
				// quoted placeholders keep their quotes unless the operand is a parameter reference
				if ((operands[index] != null) && !operands[index].startsWith("@") && isValue[index]
						&& matcher.group().startsWith("'")) {
					matcher.appendReplacement(result, new StringBuilder("'").append(afterFilter).append("'").toString());
				} else {
					matcher.appendReplacement(result, afterFilter);
				}
			}
		}
		// Copies the text after the last replaced placeholder.
		matcher.appendTail(result);
		return result.toString();
	}

	/**
	 * Joins a single-valued navigation step onto the inner path with a slash, e.g. Customer and
	 * Name eq 'Bob' give Customer/Name eq 'Bob'. A null name becomes the text null through
	 * String.valueOf.
	 */
	public static String createNavigationNoMultiplicityWhereQuery(String propertyName, String propertyWhereQuery) {
		// examples:----------test:movie/movie/rating
		return new StringBuilder(String.valueOf(propertyName)).append("/").append(propertyWhereQuery).toString();
	}

	/**
	 * Wraps the inner query in an any() lambda over the navigation property. For the first alias,
	 * x, the inner query is used as it is, because generateFilterQuery has already prefixed the
	 * innermost path with x/. Any later alias also prefixes the inner query with itself and a
	 * slash, so index 1 turns B/any(x: ...) into A/any(y: y/B/any(x: ...)). mapAliasIndex must be
	 * 0 to 4.
	 */
	public static String createNavigationAnyWhereQuery(String navigationProperty, String propertyWhereQuery, int mapAliasIndex) {
		String mapAlias = ALIAS[mapAliasIndex];
		if (mapAlias == "x") {
			return new StringBuilder(String.valueOf(navigationProperty)).append("/any(x: ").append(propertyWhereQuery).append(")").toString();
		} else {
			return new StringBuilder(String.valueOf(navigationProperty)).append("/any(").append(mapAlias).append(": ").
					append(mapAlias).append("/").append(propertyWhereQuery).append(")").toString();
		}
	}

	/**
	 * Wraps the condition in all() with the fixed lambda variable x, so the condition must already
	 * refer to x.
	 */
	public static String createNavigationAllWhereQuery(String propertyName, String propertyWhereQuery) {
		return new StringBuilder(String.valueOf(propertyName)).append("/all(x: ").append(propertyWhereQuery).append(")").toString();
	}

	/**
	 * Wraps the condition in any() with lambda variable x. For this case generateFilterQuery fills
	 * {0} with x, so the condition reads x eq ... inside.
	 */
	public static String createCollectionAnyWhereQuery(String propertyName, String propertyWhereQuery) {
		// propertyName is String ---- claim/any(x:x eq 'blue ribbon') ---- not
		// collection param
		return new StringBuilder(String.valueOf(propertyName)).append("/any(x: ").append(propertyWhereQuery).append(")").toString();
	}

	/**
	 * The all() counterpart, also fixed to x.
	 */
	public static String createCollectionAllWhereQuery(String propertyName, String propertyWhereQuery) {
		return new StringBuilder(String.valueOf(propertyName)).append("/all(x: ").append(propertyWhereQuery).append(")").toString();
	}

	/**
	 * Entry point for non-date operations. It dispatches on the operation's display name, so any
	 * operation labelled in ( separated by ; ) has its value split on semicolons. Every other
	 * operation formats the whole value once through the two-argument overload. An EdmException
	 * during formatting is printed and leaves an empty string.
	 */
	protected static String generateFilterQuery(FilterConfigV2 filterConfig)  {
		Object variable = filterConfig.getVariable();
		String filterVar = variable.toString();
		final String displayName = filterConfig.getOperation().getDisplayName();
		switch (displayName) {
		case "in ( separated by ; )":
			// StringUtils.split drops empty tokens, so 1;;2 yields two values, and an empty value
			// yields none, giving the result ().
			String[] filterVars = StringUtils.split(filterVar, ";");
			String[] express = new String[filterVars.length];
			for(int i = 0 ; i < filterVars.length ; i++){
				try {
					// Each token uses the same template, so 1;2 on Id with
					// LongIntegerOperationV1_3.IN gives (Id eq 1L or Id eq 2L). A token that fails
					// leaves an empty part between its or separators.
					express[i] = generateFilterQuery(filterConfig, filterVars[i]);
				} catch (EdmException e) {
					express[i] = "";
					e.printStackTrace();
				}
			}
			// Or-joins the parts inside one pair of parentheses, so the list stays a single
			// operand when combined with other clauses.
			final StringBuffer joinBuffer = new StringBuffer("(");
            final int len = express.length;
            for (int i = 0 ; i < len ; i++) {
                joinBuffer.append(String.valueOf(express[i]));
                if (i < len - 1) {
                	joinBuffer.append(" or ");
                }
            }
            joinBuffer.append(")");
            return joinBuffer.toString();
		default:
			break;
		}
		String query = "";
		try {
			query = generateFilterQuery(filterConfig, filterVar);
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return query;
	}

	/**
	 * Null counts as not a collection, which lets lookups of keys absent from the property map
	 * fall through as single-valued.
	 */
	protected static boolean multiplicityIsTrue(EdmPropertyWrapperV2 property)  {
		if(property != null && property.isCollection()){
			return true ;
		}
		return false;
	}

	/**
	 * Builds one comparison of filterVar against the config's property chain. The chain's map is
	 * keyed 0 to size-1, from the outermost step to the compared property. The result is the
	 * filled template wrapped in whatever navigation prefixes and any() clauses the chain needs.
	 */
	protected static String generateFilterQuery(FilterConfigV2 filterConfig, String filterVar) throws EdmException {
		final Map<Integer, EdmPropertyWrapperV2> properties = filterConfig.getProperties();
		if (filterVar != null && ODataOperationsV2.INPUTTYPE_STRING == filterConfig.getOperation().getInputType()) {
			// Doubling a single quote is how OData writes one inside a string literal, so O'Brien
			// becomes O''Brien; only string operations get this treatment.
			filterVar = filterVar.trim();
			// consider single quotation marks in FilterVar
			filterVar = filterVar.replaceAll("'", "''");
		}

		int size = properties.keySet().size();

		// Check if only one property
		if (size == 1) {
			// check if the property is collection
			String query;
			// With a single step, a collection is tested through any(x: ...), with x filling {0},
			// e.g. Tags/any(x: x eq 'blue'). Otherwise the property name fills {0} directly.
			final boolean propertyIsColection = multiplicityIsTrue(properties.get(0));

			if (propertyIsColection) {
				query = createCollectionAnyWhereQuery(properties.get(0).getName(),
						format(filterConfig.getOperation().getStringFormat(), new String[] { "x", filterVar },
								new Boolean[] { false, true }));
			} else {
				query = format(filterConfig.getOperation().getStringFormat(),
						new String[] { properties.get(0).getName(), filterVar }, new Boolean[] { false, true });
			}
			return query;
		} else {
			// problem of multiplicity.... sample: ---filter:bar/movie/rating
			final EdmPropertyWrapperV2 lastProperty = properties.get(size - 1);
			// Starts from the step just above the compared property and walks outward while steps
			// are single-valued, prefixing each name to query.
			int secondLastPropIndex = size - 2;
			String query = lastProperty.getName();
			String operation = filterConfig.getOperation().getStringFormat();
			// For formats built on a function call, the navigation steps are folded in before
			// formatting. That way the whole path ends up inside the function's parentheses
			// instead of being prepended to the call afterwards. The walk stops at the first
			// collection ancestor.
			if (operation.contains("(")) {
				// When no step is a collection, this walk runs past step 0 to -1. Nothing is left
				// to wrap at that point, and the check below sees a missing entry as not a
				// collection.
				for (; secondLastPropIndex >= 0; secondLastPropIndex--) {
					if (multiplicityIsTrue(properties.get(secondLastPropIndex))) {
						break;
					}
					query = createNavigationNoMultiplicityWhereQuery(properties.get(secondLastPropIndex).getName(), query);
				}
			} else {
				// Without a function call, the walk stops at index 1. Step 0 is left to the
				// wrapping loop below, which prefixes it outside the comparison.
				for (; secondLastPropIndex >= 1; secondLastPropIndex--) {
					if (multiplicityIsTrue(properties.get(secondLastPropIndex))) {
						break;
					}
					query = createNavigationNoMultiplicityWhereQuery(properties.get(secondLastPropIndex).getName(), query);
				}
			}

			// If the walk stopped at a collection, the path is made relative to its lambda
			// variable. That variable is x, because the innermost any() always receives alias
			// index 0.
			if (multiplicityIsTrue(properties.get(secondLastPropIndex))) {
				query = new StringBuilder("x/").append(query).toString();
			}

			// Trace for Orders (collection), Customer, Name with {0} eq '{1}' and Bob: the walk
			// gives Customer/Name, the x/ prefix gives x/Customer/Name, and formatting gives
			// x/Customer/Name eq 'Bob'.
			query = format(filterConfig.getOperation().getStringFormat(), new String[] { query, filterVar },
					new Boolean[] { false, true });
			int mapAliasIndex = 0 ;
			// Wraps outward from the stopping step to step 0. Collections add any() with the next
			// alias, and single-valued steps add a path prefix, so the trace ends as Orders/any(x:
			// x/Customer/Name eq 'Bob'). A second collection further out would take alias y.
			for (int i = secondLastPropIndex; i >= 0; i--) {
				// besides last property
				if (multiplicityIsTrue(properties.get(i))) {
					query = createNavigationAnyWhereQuery(properties.get(i).getName(), query, mapAliasIndex);
					mapAliasIndex++ ;

				} else {
					query = createNavigationNoMultiplicityWhereQuery(properties.get(i).getName(), query);
				}
			}
			return query;
		}
	}

	private static void getQuery(Integer index, Map<Integer, EdmPropertyWrapperV2> properties, String query)  {
		try {
			if (index.intValue() > -1) {
				EdmPropertyWrapperV2 property = properties.get(index);
				if (!property.isNavigationProperty() && !property.isCollection()) {
					query = createNavigationNoMultiplicityWhereQuery(property.getName(), query);
					getQuery(index--, properties, query);
				}

				if (property.isNavigationProperty() && property.isCollection()) {
					query += "x";
					return;
				}

				if (property.isNavigationProperty()) {
					return;
				}
			}
		} catch (EdmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Date variant of generateFilterQuery, used by the three date enums. For the le/ge operations,
	 * a known relative day name becomes a timestamp from the current clock, formatted for the
	 * operation's type. An unknown name, and the other operations, pass the typed value on
	 * unchanged. Any exception is printed, and the one-argument generic path is then tried with
	 * the raw value.
	 */
	private static String handleDateQuery(FilterConfigV2 filterConfig) {
		Object variable = filterConfig.getVariable();
		String filterVar = variable.toString();
		try {
			// Dispatches on position, so BEFORE and AFTER must stay at ordinals 3 and 4 in every
			// date enum that routes here. Reordering their constants changes which operations
			// resolve relative day names.
			switch (filterConfig.getOperation().ordinal()) {
			case 3: // before
			case 4: // after
				// Both start at the current instant, and only time is shifted. Calendar is lenient
				// by default, so out-of-range fields roll over: day 1 minus one lands on the last
				// day of the previous month, and January minus one lands in December of the
				// previous year. The time of day is kept.
				Calendar time = Calendar.getInstance();
				Calendar now = Calendar.getInstance();
				// indexOf returns -1 for a name not in OperationUtilV2.DAYS, which reaches the
				// default branch and uses the text as typed.
				int index = ArrayUtils.indexOf(OperationUtilV2.DAYS, filterVar);
				switch (index) {
				case 0: // today
					break;
				case 1: // yesterday
					time.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 1);
					break;
				case 2: // last week
					time.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 7);
					break;
				case 3: // last month
					time.set(Calendar.MONTH, now.get(Calendar.MONTH) - 1);
					break;
				case 4: // tomorrow
					time.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + 1);
					break;
				case 5: // next week
					time.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + 7);
					break;

				case 6: // next month
					time.set(Calendar.MONTH, now.get(Calendar.MONTH) + 1);
					break;
				default:
					return generateFilterQuery(filterConfig, filterVar);
				}
				String newTime = null;
				// DATE and DATETIME share the GMT date-time formatter, and DATETIMEOFFSET
				// renders in GMT with a UTC marker.
				switch (filterConfig.getOperation().getType()) {
				case DATETIMEOFFSET:
					 newTime = getZoneDateTimeFormatter().format(time.getTime());
					break;
				case DATETIME:
					 newTime = getDateTimeFormatter().format(time.getTime());
					break;
				case DATE:
					 newTime = getDateTimeFormatter().format(time.getTime());
					break;
				case TIME:
					 newTime = getTimeFormatter().format(time.getTime());
					break;
				default:
					break;
				}
				// The formatted timestamp replaces the typed name as {1}, so AFTER on Created
				// gives Created ge datetime'...' with the shifted instant.
				String s = generateFilterQuery(filterConfig, newTime);
				return s;
			case 0: // equal
			case 1: // before
			case 2: // after
				return generateFilterQuery(filterConfig, filterVar);
			// Ordinals 5 and up, the date-part comparisons, break out here and reach the generic
			// call below.
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for date-part operations and after an exception. This overload reads the
		// variable again and splits it only for the in display name.
		return generateFilterQuery(filterConfig);
	}

}
