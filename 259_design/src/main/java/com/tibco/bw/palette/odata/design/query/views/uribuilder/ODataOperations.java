/*
 * Turns a filter configuration, made of a property path, an operation and a value, into OData
 * filter expression text. The operation enums pair a display label with a format string, where {0}
 * takes the property path and {1} the value. Their getFilter methods mostly pass the configuration
 * to generateFilterQuery, or for date types to handleDateQuery, which first resolves relative day
 * choices. generateFilterQuery fills the format through format, then wraps the result outward,
 * joining single-valued steps with "/" and collection steps with any() lambdas named from ALIAS.
 * Operations labelled as "in" split the value on ";" and OR the results.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.odata.client.EdmPropertyWrapper;
import com.tibco.bw.palette.odata.design.exception.FilterConfigException;
import com.tibco.bw.palette.odata.design.util.OperationUtil;
import com.tibco.bw.palette.odata.design.util.PropertyType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * All members are static and the class keeps no per-instance state; the nested enums call the
 * private and protected builders of this class directly.
 */
public class ODataOperations {
	/**
	 * Input-type codes returned by getInputType. generateFilterQuery trims and escapes the value
	 * only when an operation reports INPUTTYPE_STRING. getInputTypeName maps INPUTTYPE_INTX to
	 * "integer" in the enums that carry a per-constant input type. INPUTTYPE_SELECT marks BEFORE
	 * and AFTER, whose value is a label from OperationUtil.DAYS rather than a typed value.
	 */
	public static final int INPUTTYPE_SELECT = -1;
	public static final int INPUTTYPE_STRING = 2;
	public static final int INPUTTYPE_INTX = 3;
	public static final int INPUTTYPE_DOUBLE = 4;
	public static final int INPUTTYPE_DATETIME = 5;
	public static final int INPUTTYPE_ENUM = 6;
	public static final int INPUTTYPE_DURATION = 7;
	public final static String []multiplicityValues={"0..1","1","*"};
	/**
	 * Lambda variable names for nested any() calls, chosen by nesting depth in
	 * generateFilterQuery. The collection nearest the compared property gets index 0 ("x"), the
	 * next one out gets "y", and so on. With five entries, a sixth nested collection step would
	 * index past the end and throw ArrayIndexOutOfBoundsException.
	 */
	public final static String []ALIAS={"x","y","a","b","c"};
	
	private static DateFormat ZONEDATETIMEFORMATTER = null;
	private static DateFormat DATETIMEFORMATTER = null;
	private static DateFormat DATEFORMATTER = null;
	private static DateFormat TIMEFORMATTER = null;
	public static TimeZone GMT = TimeZone.getTimeZone("GMT");
	/**
	 * Formatters are built on first use and then shared. This one, like the date-time and time
	 * formatters, uses GMT.
	 */
	public static DateFormat getZoneDateTimeFormatter() {
		if(ZONEDATETIMEFORMATTER == null){
			// The literal Z after the milliseconds matches the GMT zone set on the next line, so
			// the printed clock time is UTC: 10:30 local time at UTC+2 prints as 08:30:00.000Z.
			ZONEDATETIMEFORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			ZONEDATETIMEFORMATTER.setTimeZone(GMT);
		}

		return ZONEDATETIMEFORMATTER;
	}
	public static DateFormat getDateTimeFormatter() {
		if(DATETIMEFORMATTER == null){
			// Same layout as the zoned formatter without the trailing Z, also rendered in GMT.
			DATETIMEFORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
			DATETIMEFORMATTER.setTimeZone(GMT);
		}

		return DATETIMEFORMATTER;
	}
	public static DateFormat getTimeFormatter() {
		if(TIMEFORMATTER == null){
			// Clock time only, used by handleDateQuery for TIME-typed operations.
			TIMEFORMATTER = new SimpleDateFormat("HH:mm:ss.SSS");
			TIMEFORMATTER.setTimeZone(GMT);
		}

		return TIMEFORMATTER;
	}
  /**
   * Captures the placeholder number in group 1 and also takes an optional single quote on each
   * side. This lets format decide, per operand, whether the quotes stay: "'{1}'" matches together
   * with its quotes, while "{0}" matches without any.
   */
  public static Pattern pattern = Pattern.compile("'?\\{(\\d+)\\}'?");

  /**
   * Sample run. format turns "{0} eq '{1}'" into "x eq '1481224545'", because placeholder 1 is a
   * value and its match carries quotes. The collection wrapper then prints "Emails/any(x: x eq
   * '1481224545')".
   */
  public static void main(String[] args) {
    String formatter = "{0} eq '{1}'";
    String[] queryComponents = { "x", "1481224545" };
    Boolean[] isValue = { false, true };
    formatter = format(formatter, queryComponents, isValue);
    formatter = createCollectionAnyWhereQuery("Emails", formatter);
    System.out.println(formatter);
  }
  
  
  /**
   * Replaces the {n} placeholders with the operands; '\' and '$' in operands are escaped
   * so they survive the regex replacement.
   */
  public static String format(String formatter, String[] operands, Boolean[] isValue) {
    Matcher matcher = pattern.matcher(formatter);
    StringBuffer result = new StringBuffer("");
    int index = 0;
    String afterFilter = null;
    // The loop ends at the first placeholder whose number is not below operands.length. appendTail
    // then copies that match and everything after it unchanged, so "{0} eq {2}" with two operands
    // becomes "x eq {2}". isValue needs an entry for each operand index that is reached.
    while (matcher.find() && (index = Integer.valueOf(matcher.group(1))) > -1 && index < operands.length) {
      if (index > -1 && matcher.group(1) != null) {
        afterFilter = Matcher.quoteReplacement(operands[index]);

        // Quotes are kept only for a value operand whose match began with a quote and whose text
        // does not start with "@". Otherwise the whole match, quotes included, is replaced by the
        // bare operand. With "{0} eq '{1}'", operands {"Name","@p"} give "Name eq @p", and
        // {"Name","O''Neil"} give "Name eq 'O''Neil'".
        if ((operands[index]!=null) && !operands[index].startsWith("@") && isValue[index] && matcher.group().startsWith("'"))
          matcher.appendReplacement(result, new StringBuilder("'").append(afterFilter).append("'").toString());
        else
          matcher.appendReplacement(result, afterFilter);
      }
    }
    matcher.appendTail(result);
    return result.toString();
  }
	
	/**
	 * Prefixes a single-valued step: ("Address", "City eq 'X'") gives "Address/City eq 'X'".
	 */
	public static String createNavigationNoMultiplicityWhereQuery(String propertyName, String propertyWhereQuery){
		return new StringBuilder(String.valueOf(propertyName)).append("/").append(propertyWhereQuery).toString();
	}
	/**
	 * Index 0 yields "Orders/any(x: <query>)"; here the caller has already put the "x/" prefix
	 * inside the query. Any other index yields "Orders/any(y: y/<query>)", adding the alias prefix
	 * here. This is how an outer collection wraps the any() built for an inner one, so each level
	 * gets its own lambda name.
	 */
	public static String createNavigationAnyWhereQuery(String navigationProperty, String propertyWhereQuery, int mapAliasIndex){
		String mapAlias = ALIAS[mapAliasIndex];
		if(mapAlias == "x")
			return new StringBuilder(String.valueOf(navigationProperty)).append("/any(x: ").append(propertyWhereQuery).append(")").toString();
		else
			return new StringBuilder(String.valueOf(navigationProperty)).append("/any(").append(mapAlias).append(": ").append(mapAlias).append("/").append(propertyWhereQuery).append(")").toString();
	}
	/**
	 * Produces "Tags/all(x: <query>)". The inner query must already refer to the lambda variable
	 * as x, because no prefix is added here.
	 */
	public static String createNavigationAllWhereQuery(String propertyName, String propertyWhereQuery){
		return new StringBuilder(String.valueOf(propertyName)).append("/all(x: ").append(propertyWhereQuery).append(")").toString();
	}
	
	/**
	 * main calls this: "x eq 'a'" with "Emails" returns "Emails/any(x: x eq 'a')". The inner query
	 * must already use x, as with the all form.
	 */
	public static String createCollectionAnyWhereQuery(String propertyName, String propertyWhereQuery){
		return new StringBuilder(String.valueOf(propertyName)).append("/any(x: ").append(propertyWhereQuery).append(")").toString();
	}
	public static String createCollectionAllWhereQuery(String propertyName, String propertyWhereQuery){
		return new StringBuilder(String.valueOf(propertyName)).append("/all(x: ").append(propertyWhereQuery).append(")").toString();
	}

	/**
	 * Called directly by the getFilter of the boolean, guid, numeric, enum and string operations,
	 * and as the fallback of handleDateQuery. The "in" case is chosen by comparing display-name
	 * text, so changing the "in ( separated by ; )" label in an enum turns off splitting for it.
	 */
	protected static String generateFilterQuery(FilterConfig filterConfig) {
		String filterVar = filterConfig.getVariable().toString();
		boolean isDateTime = false;
		switch (filterConfig.getOperation().getDisplayName()) {
		case "in ( separated by ; )":
			// StringUtils.split treats runs of ";" as one separator and drops empty pieces. Each
			// piece is built as a full filter with the operation's eq format, so "a;;b" on Name
			// gives "(Name eq 'a' or Name eq 'b')". An empty variable gives "()".
			String filterVars[] = StringUtils.split(filterVar, ";");
			String express[] = new String[filterVars.length];
			for (int i = 0; i < filterVars.length; i++)
				express[i] = generateFilterQuery(filterConfig, filterVars[i]);
			StringBuffer joinBuffer = new StringBuffer("(");
			for (int i = 0, len = express.length; i < len; i++) {
				joinBuffer.append(express[i]);
				if (i < len - 1)
					joinBuffer.append(" or ");
			}
			joinBuffer.append(")");
			return joinBuffer.toString();
		default: break;
		}
		isDateTime = filterConfig.getOperation() instanceof DateTimeOperationV4;
		// Operations other than "in" build one expression from the whole variable text.
		return generateFilterQuery(filterConfig, filterVar);
	}

	/**
	 * Tolerates a missing map entry, such as index -1 after the backward walk in
	 * generateFilterQuery, and treats it as single-valued.
	 */
	protected static boolean multiplicityIsTrue(EdmPropertyWrapper property) {
		if (property != null && property.isCollection())
			return true;
		return false;
	}

	/**
	 * Builds one comparison for one value. properties is read by integer key: key 0 is the first
	 * step of the path and key size-1 is the property compared. Entries are fetched as
	 * properties.get(i), so the keys must run without gaps from 0 to size-1.
	 */
	protected static String generateFilterQuery(FilterConfig filterConfig, String filterVar) {
		Map<Integer, EdmPropertyWrapper> properties = filterConfig.getProperties();
		// Only string input is trimmed and has each single quote doubled, the escaping used inside
		// quoted OData literals: " O'Neil " becomes "O''Neil". Numeric and date values pass
		// through unchanged.
		if (filterVar != null && (INPUTTYPE_STRING == filterConfig.getOperation().getInputType())) {
		  filterVar = filterVar.trim();
		  filterVar = filterVar.replaceAll("'", "''");
		}
			
		Set<Integer> keyset = properties.keySet();
		int size = keyset.size();
		// A one-step path. A collection property becomes "Emails/any(x: x eq 'v')", with x filling
		// {0}; a single-valued one becomes "Name eq 'v'". Key 0 is read, so a one-entry map must
		// use key 0.
		if (size == 1) {
			if (multiplicityIsTrue(properties.get(0))) {
				String formatted, collectionQuery = "x";
				formatted = format(filterConfig.getOperation().getStringFormat(), new String[] { collectionQuery, filterVar },new Boolean[] { false, true });
				return createNavigationAnyWhereQuery(properties.get(0).getName(), formatted, 0);
			} else
				return format(filterConfig.getOperation().getStringFormat(), new String[] { properties.get(0).getName(), filterVar }, new Boolean[] { false, true });
		}
		// With two or more steps, the highest key is the compared property. The walk back from the
		// step before it joins single-valued steps into a path such as "B/C" until it meets a
		// collection.
		EdmPropertyWrapper lastProperty = properties.get(size - 1);
		int secondLastPropIndex = size - 2;
		String query = lastProperty.getName();
		String operation = filterConfig.getOperation().getStringFormat();
		// Formats containing "(" (tolower, startswith, length, year and so on) need the whole path
		// inside the parentheses, so the walk may go down to index 0. Plain binary formats stop at
		// index 1. Step 0, if single-valued, is then prefixed outside the comparison, which gives
		// the same text, since "A/" + "B/C eq 1" equals "A/B/C eq 1".
		if (operation.contains("(")) {
			for (; secondLastPropIndex >= 0; secondLastPropIndex--) {
				if (multiplicityIsTrue(properties.get(secondLastPropIndex)))
					break;
				query = createNavigationNoMultiplicityWhereQuery(properties.get(secondLastPropIndex).getName(), query);
			}
		} else {
			for (; secondLastPropIndex >= 1; secondLastPropIndex--) {
				if (multiplicityIsTrue(properties.get(secondLastPropIndex)))
					break;
				query = createNavigationNoMultiplicityWhereQuery(properties.get(secondLastPropIndex).getName(), query);
			}
		}
		// secondLastPropIndex now points at the nearest collection above the compared property, or
		// at 0 or -1 when none was met. Only a collection adds the lambda prefix, giving for
		// example "x/Product/Name".
		if (multiplicityIsTrue(properties.get(secondLastPropIndex)))
			query = new StringBuilder("x/").append(query).toString();
		// The path fills {0} and the value fills {1}. isValue marks only the value, so quotes
		// written around {1} are kept and any written around {0} are dropped.
		query = format(filterConfig.getOperation().getStringFormat(), new String[] { query, filterVar }, new Boolean[] { false, true });
		int mapAliasIndex = 0;
		// Wraps outward from the stopping index down to key 0: single-valued steps add "Name/",
		// and collections add an any() whose alias advances for each collection. Example with
		// string equals and keys 0 Orders (collection), 1 Product, 2 Name: the walk gives
		// "Product/Name", index 0 is a collection, so the result is "Orders/any(x: x/Product/Name
		// eq 'v')". With collections A and B at keys 0 and 1 and C at key 2, the result is
		// "A/any(y: y/B/any(x: x/C eq 'v'))".
		for (int i = secondLastPropIndex; i >= 0; i--)
			if (!multiplicityIsTrue(properties.get(i)))
				query = createNavigationNoMultiplicityWhereQuery(properties.get(i).getName(), query);
			else {
				query = createNavigationAnyWhereQuery(properties.get(i).getName(), query, mapAliasIndex);
				mapAliasIndex++;
			}
		return query;

	}

	private static void getQuery(Integer index, Map<Integer, EdmPropertyWrapper> properties, String query) {
    if (index > -1) {
      EdmPropertyWrapper property = properties.get(index);
      if (!property.isNvProperty() && !property.isCollection()) {
        query = createNavigationNoMultiplicityWhereQuery(property.getName(), query);
        index--;
        getQuery(index, properties, query);
      }
      if (property.isNvProperty() && property.isCollection()) {
        query += "x";
      }
      if (property.isNvProperty()) {

      }
    }
  }

	/**
	 * Shared getFilter for the five date enums. It branches on ordinal, so each of them must keep
	 * the same first five constants in the same order: three value comparisons, then BEFORE and
	 * AFTER. For BEFORE and AFTER, the variable is a label looked up in OperationUtil.DAYS. It is
	 * turned into a moment relative to now, formatted according to the operation's property type,
	 * and passed on as the value.
	 */
	private static String handleDateQuery(FilterConfig filterConfig) {

		String filterVar = filterConfig.getVariable().toString();
		try {
			// ordinals 0-2 compare with the given value, 3-4 (BEFORE/AFTER) use a relative day choice
			switch (filterConfig.getOperation().ordinal()) {
				case 0 :
				case 1 :
				case 2 :
					return generateFilterQuery(filterConfig, filterVar);
				case 3 :
				case 4 :
					// indexOf returns -1 for a label that is not in DAYS; that case reaches the
					// default branch below.
					int index = ArrayUtils.indexOf(OperationUtil.DAYS, filterVar);
					// index into OperationUtil.DAYS: 0 today, 1-3 one day/week/month back,
					// 4-6 one day/week/month ahead
					Calendar time = Calendar.getInstance();
					// Two instances are taken: time is changed while now supplies the current
					// field values. The time of day is kept; only the day or the month moves.
					Calendar now = Calendar.getInstance();
					switch (index) {
						case 0 :
							break;
						case 1 :
							// Calendar is lenient by default, so out-of-range days roll over. On
							// the 1st, day 1 - 1 = 0 becomes the last day of the previous month.
							// On the 28th of a 30-day month, 28 + 7 = 35 becomes the 5th of the
							// next month.
							time.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 1);
							break;
						case 2 :
							time.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 7);
							break;
						case 3 :
							// Months roll the same way: January is 0, so 0 - 1 becomes December of
							// the previous year. The kept day of month can also spill over, so the
							// 31st moved into a 30-day month becomes the 1st of the month after
							// it.
							time.set(Calendar.MONTH, now.get(Calendar.MONTH) - 1);
							break;
						case 4 :
							time.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + 1);
							break;
						case 5 :
							time.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + 7);
							break;
						case 6 :
							time.set(Calendar.MONTH, now.get(Calendar.MONTH) + 1);
							break;
						default :
							// A label not found in DAYS is used as a literal date value, as for
							// ordinals 0-2.
							return generateFilterQuery(filterConfig, filterVar);
					}
					String newTime = null;
					// The layout follows the operation's property type: DATETIMEOFFSET gets the
					// Z-suffixed layout, DATETIME and DATE get the plain date-time layout, and
					// TIME gets the clock-time layout.
					switch (filterConfig.getOperation().getType()) {
						case DATETIMEOFFSET :
							newTime = getZoneDateTimeFormatter().format(time.getTime());
							break;
						case DATETIME :
							newTime = getDateTimeFormatter().format(time.getTime());
							break;
						case DATE :
							newTime = getDateTimeFormatter().format(time.getTime());
							break;
						case TIME :
							newTime = getTimeFormatter().format(time.getTime());
							break;						
						default :
							break;
					}

					// The computed text is quoted like any other value. With
					// DateTimeOffsetOperationV1_3.BEFORE, "{0} le datetimeoffset'{1}'" becomes
					// "Created le datetimeoffset'<moment>Z'".
					String s = generateFilterQuery(filterConfig, newTime);

					return s;
				// Ordinals from 5 up, the year to second part comparisons, fall through to the
				// general builder below.
				default :
					break;
			}
		} catch (Exception e) {
			// The exception is printed and not rethrown. Control continues to the general builder
			// with the original variable text, including "in" splitting.
			e.printStackTrace();
		}
		return generateFilterQuery(filterConfig);
	}

	/**
	 * Contract shared by the operation enums: a display label, a format with {0} for the property
	 * path and {1} for the value, the builder, the property type and the input-type code.
	 * Enum.ordinal() satisfies ordinal(). handleDateQuery and LongIntegerOperationV1_3 rely on it,
	 * so the order of constants in each enum is part of their behaviour.
	 */
	public interface FilterOperation {
		String getDisplayName();

		String getStringFormat();
		
		String getFilter(FilterConfig filterConfig);
		
		PropertyType getType();
		
		int getInputType();
		
		String getInputTypeName(PropertyType pType);
		
		int ordinal();
	}

	/**
	 * {1} has no quotes around it, so the value is inserted as typed, e.g. "Active eq true".
	 * setStringFormat changes the constant itself, so the new format applies to every later filter
	 * built with EQ.
	 */
	public enum BooleanOperation implements FilterOperation {
		EQ("equals", "{0} eq {1}");

		private String displayName;
		private String stringFormat;

		BooleanOperation(String displayName, String stringFormat) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
		}

		public void setStringFormat(String formatStr) {
			this.stringFormat = formatStr;
		}
		public String getStringFormat() {
			return stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getFilter(FilterConfig filterConfig) {
			return generateFilterQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.BOOLEAN;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			return pType.getType();
		}
		@Override
		public int getInputType() {
			return 1;
		}
	}


	/**
	 * The quote before the placeholder in "guid'{1}'" makes format keep quotes around the value,
	 * giving "Id eq guid'<value>'".
	 */
	public enum GuidOperationV1_3 implements FilterOperation {
		EQ("equals", "{0} eq guid'{1}'"), NE("not equals", "{0} ne guid'{1}'");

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

		@Override
		public String getFilter(FilterConfig filterConfig) {
			return generateFilterQuery(filterConfig);
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			return pType.getType();
		}
		@Override
		public PropertyType getType() {
			return PropertyType.GUID;
		}
		@Override
		public int getInputType() {
			return 0;
		}
	}
	/**
	 * The placeholder is unquoted, so the GUID text is inserted bare: "Id eq <value>".
	 */
	public enum GuidOperationV4 implements FilterOperation {
		EQ("equals", "{0} eq {1}"), NE("not equals", "{0} ne {1}");

		private String displayName;
		private String stringFormat;

		private GuidOperationV4(String displayName, String stringFormat) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		@Override
		public String getFilter(FilterConfig filterConfig) {
			return generateFilterQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.GUID;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			return pType.getType();
		}
		@Override
		public int getInputType() {
			return 0;
		}
	}

	/**
	 * Constants 0-6 add the L literal suffix, e.g. "Price gt 100L". Constants 7-13 repeat the same
	 * seven comparisons, in the same order, without it. getFilter relies on this pairing by adding
	 * 7 to the ordinal, so any new constant needs a matching entry in both halves.
	 */
	public enum LongIntegerOperationV1_3 implements FilterOperation {
		EQ("equals", "{0} eq {1}L"), NE("not equals", "{0} ne {1}L"), GT("greater than", "{0} gt {1}L"), GE("greater than or equal to", "{0} ge {1}L"), LT("less than", "{0} lt {1}L"), LE("less than or equal to", "{0} le {1}L"), IN("in ( separated by ; )", "{0} eq {1}L"),
		EQ_4Param("equals", "{0} eq {1}"), NE_4Param("not equals", "{0} ne {1}"), GT_4Param("greater than", "{0} gt {1}"), GE_4Param("greater than or equal to", "{0} ge {1}"), LT_4Param("less than", "{0} lt {1}"), LE_4Param("less than or equal to", "{0} le {1}"), IN_4Param("in ( separated by ; )", "{0} eq {1}")

		;

		private String displayName;
		private String stringFormat;

		private LongIntegerOperationV1_3(String displayName, String stringFormat) {
			this.displayName = displayName;
			this.stringFormat = stringFormat;
		}

		public String getDisplayName() {
			return displayName;
		}

		public String getStringFormat() {
			return stringFormat;
		}

		@Override
		public String getFilter(FilterConfig filterConfig) {
			Object variable = filterConfig.getVariable();
			FilterOperation original = filterConfig.getOperation();
			// parameter references ("@...") switch to the variant without the L suffix
			if (variable != null && (variable instanceof String) && ((String) variable).startsWith("@") && original.ordinal() < 7)
				try {
					// The swap is made on the FilterConfig itself because generateFilterQuery
					// reads the operation from it. For GT with "@p" the result is "Price gt @p"
					// rather than "Price gt @pL". IN maps to IN_4Param, whose label still triggers
					// ";" splitting. If setOperation throws, the original L format is used.
					filterConfig.setOperation(LongIntegerOperationV1_3.values()[filterConfig.getOperation().ordinal() + 7]);
				} catch (FilterConfigException e) {
				}

			try {
				return generateFilterQuery(filterConfig);
			} finally {
				// The finally block restores the caller's operation even when building throws, so
				// the config keeps the L variant that was chosen.
				if (filterConfig.getOperation() != original)
					try {
						filterConfig.setOperation(original);
					} catch (FilterConfigException e) {
					}
			}
		}
		@Override
		public PropertyType getType() {
			return PropertyType.LONG;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			return "long";
		}
		@Override
		public int getInputType() {
			return INPUTTYPE_INTX;
		}
	}

	/**
	 * Bare numeric comparisons with no suffix or quotes. IN shares EQ's format and is split on ";"
	 * by generateFilterQuery because of its display name.
	 */
	public enum IntegerOperation implements FilterOperation {
		EQ("equals", "{0} eq {1}"), NE("not equals", "{0} ne {1}"), GT("greater than", "{0} gt {1}"), GE("greater than or equal to", "{0} ge {1}"), LT("less than", "{0} lt {1}"), LE("less than or equal to", "{0} le {1}"), IN("in ( separated by ; )", "{0} eq {1}");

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
		public String getFilter(FilterConfig filterConfig) {
			return generateFilterQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.INTEGER;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			return "integer";
		}
		@Override
		public int getInputType() {
			return INPUTTYPE_INTX;
		}
	}

	/**
	 * Same formats as IntegerOperation; only the property type and the input-type name differ.
	 */
	public enum LongIntegerOperation implements FilterOperation {
		EQ("equals", "{0} eq {1}"), NE("not equals", "{0} ne {1}"), GT("greater than", "{0} gt {1}"), GE("greater than or equal to", "{0} ge {1}"), LT("less than", "{0} lt {1}"), LE("less than or equal to", "{0} le {1}"), IN("in ( separated by ; )", "{0} eq {1}");

		private String displayName;
		private String stringFormat;

		private LongIntegerOperation(String displayName, String stringFormat) {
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
		public String getFilter(FilterConfig filterConfig) {
			return generateFilterQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.LONG;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			return "long";
		}
		@Override
		public int getInputType() {
			return INPUTTYPE_INTX;
		}
	}

	public enum DateOperation implements FilterOperation {
		/**
		 * getFilter here goes through handleDateQuery, so BEFORE and AFTER resolve the relative
		 * day choice.
		 */
		DE("Date equals", "{0} eq datetimeoffset'{1}'", INPUTTYPE_DATETIME), BD("Before Date", "{0} lt datetimeoffset'{1}'", INPUTTYPE_DATETIME), 
		/**
		 * Ordinals 0-4 must stay DE, BD, AD, BEFORE, AFTER for handleDateQuery. The quoted
		 * "datetimeoffset'{1}'" keeps quotes around the value.
		 */
		AD("After Date", "{0} gt datetimeoffset'{1}'", INPUTTYPE_DATETIME), 
		BEFORE("before", "{0} le datetimeoffset'{1}'", INPUTTYPE_SELECT),
		AFTER("after", "{0} ge datetimeoffset'{1}'", INPUTTYPE_SELECT),
		/**
		 * Part functions compare an integer, e.g. "year(Created) eq <n>". The "(" in these formats
		 * makes generateFilterQuery keep the whole path inside the function call.
		 */
		YE("year equals", "year({0}) eq {1}", INPUTTYPE_INTX), MNE("month number equals", "month({0}) eq {1}", INPUTTYPE_INTX), DNE("day number equals", "day({0}) eq {1}", INPUTTYPE_INTX), HE("hour equals", "hour({0}) eq {1}", INPUTTYPE_INTX), ME("minute equals", "minute({0}) eq {1}", INPUTTYPE_INTX), SE("second equals", "second({0}) eq {1}", INPUTTYPE_INTX);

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
		public String getFilter(FilterConfig filterConfig) {
			return handleDateQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.DATE;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			// Part-function constants report "integer"; the others report the property type's own
			// name.
			if(inputType == INPUTTYPE_INTX)
				return "integer";			
			return pType.getType();
		}
		@Override
		public int getInputType() {
			return inputType;
		}
	}
	/**
	 * Same layout as DateOperation but typed DATETIMEOFFSET, so handleDateQuery formats BEFORE and
	 * AFTER values with the Z-suffixed GMT layout.
	 */
	public enum DateTimeOffsetOperationV1_3 implements FilterOperation {
		DE("Date equals", "{0} eq datetimeoffset'{1}'", INPUTTYPE_DATETIME), BD("Before Date", "{0} lt datetimeoffset'{1}'", INPUTTYPE_DATETIME), AD("After Date", "{0} gt datetimeoffset'{1}'", INPUTTYPE_DATETIME), BEFORE("before", "{0} le datetimeoffset'{1}'", INPUTTYPE_SELECT),
		AFTER("after", "{0} ge datetimeoffset'{1}'", INPUTTYPE_SELECT),
		YE("year equals", "year({0}) eq {1}", INPUTTYPE_INTX), MNE("month number equals", "month({0}) eq {1}", INPUTTYPE_INTX), DNE("day number equals", "day({0}) eq {1}", INPUTTYPE_INTX), HE("hour equals", "hour({0}) eq {1}", INPUTTYPE_INTX), ME("minute equals", "minute({0}) eq {1}", INPUTTYPE_INTX), SE("second equals", "second({0}) eq {1}", INPUTTYPE_INTX);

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
		public String getFilter(FilterConfig filterConfig) {
			return handleDateQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.DATETIMEOFFSET;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			if(inputType == INPUTTYPE_INTX)
				return "integer";			
			return pType.getType();
		}
		@Override
		public int getInputType() {
			return inputType;
		}		
	}

	/**
	 * No type prefix and no quotes, so the value is inserted bare, e.g. "Created le <moment>Z" for
	 * a relative choice.
	 */
	public enum DateTimeOffsetOperationV4 implements FilterOperation {
		DE("Date equals", "{0} eq {1}", INPUTTYPE_DATETIME), BD("Before Date", "{0} lt {1}", INPUTTYPE_DATETIME), AD("After Date", "{0} gt {1}", INPUTTYPE_DATETIME), BEFORE("before", "{0} le {1}", INPUTTYPE_SELECT),
		AFTER("after", "{0} ge {1}", INPUTTYPE_SELECT),
		YE("year equals", "year({0}) eq {1}", INPUTTYPE_INTX), MNE("month number equals", "month({0}) eq {1}", INPUTTYPE_INTX), DNE("day number equals", "day({0}) eq {1}", INPUTTYPE_INTX), HE("hour equals", "hour({0}) eq {1}", INPUTTYPE_INTX), ME("minute equals", "minute({0}) eq {1}", INPUTTYPE_INTX), SE("second equals", "second({0}) eq {1}", INPUTTYPE_INTX);

		private String displayName;
		private String stringFormat;
		private int inputType;
		private DateTimeOffsetOperationV4(String displayName, String stringFormat, int inputType) {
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
		public String getFilter(FilterConfig filterConfig) {
			return handleDateQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.DATETIMEOFFSET;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			if(inputType == INPUTTYPE_INTX)
				return "integer";			
			return pType.getType();
		}
		@Override
		public int getInputType() {
			return inputType;
		}		
	}
	/**
	 * Quoted with a datetime prefix and typed DATETIME, so relative values use the layout without
	 * Z. The first constant is named EQUALS rather than DE but still holds ordinal 0.
	 */
	public enum DateTimeOperationV1_3 implements FilterOperation {
		EQUALS("Date equals", "{0} eq datetime'{1}'", INPUTTYPE_DATETIME), BD("Before Date", "{0} lt datetime'{1}'", INPUTTYPE_DATETIME), AD("After Date", "{0} gt datetime'{1}'", INPUTTYPE_DATETIME), BEFORE("before", "{0} le datetime'{1}'", INPUTTYPE_SELECT),
		AFTER("after", "{0} ge datetime'{1}'", INPUTTYPE_SELECT),
		YE("year equals", "year({0}) eq {1}",INPUTTYPE_INTX), MNE("month number equals", "month({0}) eq {1}", INPUTTYPE_INTX), DNE("day number equals", "day({0}) eq {1}", INPUTTYPE_INTX), HE("hour equals", "hour({0}) eq {1}", INPUTTYPE_INTX), ME("minute equals", "minute({0}) eq {1}", INPUTTYPE_INTX), SE("second equals", "second({0}) eq {1}", INPUTTYPE_INTX)

		;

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
		public String getFilter(FilterConfig filterConfig) {
			return handleDateQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.DATETIME;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			if(inputType == INPUTTYPE_INTX)
				return "integer";			
			return pType.getType();
		}
		@Override
		public int getInputType() {
			return inputType;
		}		
	}
	/**
	 * Bare values, typed DATETIME, so relative choices are printed without quotes and without Z.
	 */
	public enum DateTimeOperationV4 implements FilterOperation {
		EQUALS("Date equals", "{0} eq {1}", INPUTTYPE_DATETIME), BD("Before Date", "{0} lt {1}", INPUTTYPE_DATETIME), AD("After Date", "{0} gt {1}", INPUTTYPE_DATETIME), BEFORE("before", "{0} le {1}", INPUTTYPE_SELECT),
		AFTER("after", "{0} ge {1}", INPUTTYPE_SELECT),
		YE("year equals", "year({0}) eq {1}", INPUTTYPE_INTX), MNE("month number equals", "month({0}) eq {1}", INPUTTYPE_INTX), DNE("day number equals", "day({0}) eq {1}", INPUTTYPE_INTX), HE("hour equals", "hour({0}) eq {1}", INPUTTYPE_INTX), ME("minute equals", "minute({0}) eq {1}", INPUTTYPE_INTX), SE("second equals", "second({0}) eq {1}", INPUTTYPE_INTX);

		private String displayName;
		private String stringFormat;
		private int inputType;

		private DateTimeOperationV4(String displayName, String stringFormat, int inputType) {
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
		public String getFilter(FilterConfig filterConfig) {
			return handleDateQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.DATETIME;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			if(inputType == INPUTTYPE_INTX)
				return "integer";			
			return pType.getType();
		}
		@Override
		public int getInputType() {
			return inputType;
		}		
	}
  /**
   * EQUALS and NOT_EQUALS wrap the value as duration'<value>'; GT and LT wrap it as a plain quoted
   * string. getInputType returns INPUTTYPE_DURATION for all four constants.
   */
  public enum DurationOperation implements FilterOperation {
    EQUALS("equals", "{0} eq duration'{1}'"), NOT_EQUALS("not equals", "{0} ne duration'{1}'"), GT("greater than", "{0} gt '{1}'"), LT("less than", "{0} lt '{1}'");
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
    public String getFilter(FilterConfig filterConfig) {
      return null;
    }

    @Override
    public PropertyType getType() {
      return PropertyType.DURATION;
    }

    @Override
    public String getInputTypeName(PropertyType pType) {
      return pType.getType();
    }

    @Override
    public int getInputType() {
      return INPUTTYPE_DURATION;
    }
  }
  
	/**
	 * The value text is inserted exactly as entered, because the {1} placeholder has no quotes.
	 */
	public enum EnumOperation implements FilterOperation {
		EQUALS("equals", "{0} eq {1}");

		private String displayName;
		private String stringFormat;

		private EnumOperation(String displayName, String stringFormat) {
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
		public String getFilter(FilterConfig filterConfig) {
			return generateFilterQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.ENUM;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			return pType.getType();
		}
		@Override
		public int getInputType() {
			return INPUTTYPE_ENUM;
		}		
	}
	
	/**
	 * RE, FE and CT apply round, floor or ceiling to the property before comparing, e.g.
	 * "round(Price) eq 3". The parentheses make generateFilterQuery keep the whole path inside the
	 * call. There is no IN constant, so values are never split on ";".
	 */
	public enum FloatingOperation implements FilterOperation {
		RE("round equals", "round({0}) eq {1}", INPUTTYPE_DOUBLE), FE("floor equals", "floor({0}) eq {1}", INPUTTYPE_DOUBLE), CT("ceiling equals", "ceiling({0}) eq {1}", INPUTTYPE_DOUBLE), EQ("equals", "{0} eq {1}", INPUTTYPE_DOUBLE), NE("not equals", "{0} ne {1}", INPUTTYPE_DOUBLE), GT("greater than",
				"{0} gt {1}", INPUTTYPE_DOUBLE), GE("greater than or equal to", "{0} ge {1}", INPUTTYPE_DOUBLE), LT("less than", "{0} lt {1}", INPUTTYPE_DOUBLE),
		LE("less than or equal to", "{0} le {1}", INPUTTYPE_DOUBLE)

		;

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
		public String getFilter(FilterConfig filterConfig) {
			return generateFilterQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.FLOAT;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			if(inputType == INPUTTYPE_INTX)
				return "integer";			
			return pType.getType();
		}
		@Override
		public int getInputType() {
			return inputType;
		}		
	}

	/**
	 * A quoted '{1}' means the value, already trimmed and quote-doubled, gets single quotes unless
	 * it starts with "@". HASLENGTH is the exception: its input type is INTX, so the number is
	 * neither trimmed nor escaped and is inserted bare.
	 */
	public enum StringOperationV4 implements FilterOperation {
		EQ("equals", "{0} eq '{1}'", INPUTTYPE_STRING), NE("not equals", "{0} ne '{1}'", INPUTTYPE_STRING), IN("in ( separated by ; )", "{0} eq '{1}'", INPUTTYPE_STRING),
		CE("case-insensitive equals", "tolower({0}) eq tolower('{1}')", INPUTTYPE_STRING),
		CDNE("case-insensitive does not equals", "tolower({0}) ne tolower('{1}')", INPUTTYPE_STRING), STARTWITH("starts with", "startswith({0}, '{1}') eq true", INPUTTYPE_STRING), DNSW("does not start with", "startswith({0}, '{1}') eq false", INPUTTYPE_STRING), ENDSWITH("ends with",
				"endswith({0}, '{1}') eq true", INPUTTYPE_STRING), DNEW("does not end with", "endswith({0}, '{1}') eq false", INPUTTYPE_STRING), CONTAINS("contains", "contains({0}, '{1}') eq true", INPUTTYPE_STRING), HASLENGTH("has length", "length({0}) eq {1}", INPUTTYPE_INTX);

		private String displayName;
		private String stringFormat;
		private int inputType;

		private StringOperationV4(String displayName, String stringFormat, int inputType) {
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
		public String getFilter(FilterConfig filterConfig) {
			return generateFilterQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.STRING;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			if(inputType == INPUTTYPE_INTX)
				return "integer";			
			return pType.getType();
		}
		@Override
		public int getInputType() {
			return inputType;
		}		
	}
	/**
	 * Same set as StringOperationV4 except CONTAINS, which uses substringof with the value first.
	 * format fills placeholders by number, not by position, so "substringof('{1}', {0}) eq true"
	 * becomes "substringof('abc', Name) eq true".
	 */
	public enum StringOperationV1_3 implements FilterOperation {
		EQ("equals", "{0} eq '{1}'", INPUTTYPE_STRING), NE("not equals", "{0} ne '{1}'", INPUTTYPE_STRING), IN("in ( separated by ; )", "{0} eq '{1}'", INPUTTYPE_STRING),
		CE("case-insensitive equals", "tolower({0}) eq tolower('{1}')", INPUTTYPE_STRING),
		CDNE("case-insensitive does not equals", "tolower({0}) ne tolower('{1}')", INPUTTYPE_STRING), STARTWITH("starts with", "startswith({0}, '{1}') eq true", INPUTTYPE_STRING), DNSW("does not start with", "startswith({0}, '{1}') eq false", INPUTTYPE_STRING), ENDSWITH("ends with",
				"endswith({0}, '{1}') eq true", INPUTTYPE_STRING), DNEW("does not end with", "endswith({0}, '{1}') eq false", INPUTTYPE_STRING), CONTAINS("contains", "substringof('{1}', {0}) eq true", INPUTTYPE_STRING), HASLENGTH("has length", "length({0}) eq {1}", INPUTTYPE_INTX);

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
		public String getFilter(FilterConfig filterConfig) {
			return generateFilterQuery(filterConfig);
		}
		@Override
		public PropertyType getType() {
			return PropertyType.STRING;
		}
		@Override
		public String getInputTypeName(PropertyType pType) {
			if(inputType == INPUTTYPE_INTX)
				return "integer";			
			return pType.getType();
		}
		@Override
		public int getInputType() {
			return inputType;
		}		
	}
}
