/*
 * Holds one filter condition as it is built: a path of EDM properties keyed by integer, a filter
 * operation, and the value to compare against. setProperty must come first, because it derives the
 * PropertyType that setOperation and setVariable check against, and setVariable throws while no
 * type is set. setVariable accepts a Date, which it stores as text formatted for the type. It also
 * accepts a String of ';'-separated parts, each either an '@name' reference or a literal of the
 * property type. Every failed check throws FilterConfigException. setVariable also records OK or
 * ERROR in a status that starts as EMPTY.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.odata.client.EdmPropertyWrapper;
import com.tibco.bw.palette.odata.design.exception.FilterConfigException;
import com.tibco.bw.palette.odata.design.util.OperationUtil;
import com.tibco.bw.palette.odata.design.util.PropertyType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The configuration about filter object
 */
public class FilterConfig
{

    private static final Pattern GV_PATTERN = Pattern.compile("^(@([A-Za-z_]+([A-Za-z_]|[0-9])*))?");
    /**
     * Hex groups of 8-4-4-4-12 digits joined by hyphens. The leading '{' and the trailing '}' are
     * each optional on their own.
     */
    private static final Pattern GUID_PATTERN = Pattern
             .compile("^(\\{{0,1}([0-9a-fA-F]){8}-([0-9a-fA-F]){4}-([0-9a-fA-F]){4}-([0-9a-fA-F]){4}-([0-9a-fA-F]){12}\\}{0,1})$");
    /**
     * Needs at least one character, a quote, at least one more character and a closing quote at
     * the end: "ns.Color'Red'" matches, but "'Red'" fails because nothing comes before its first
     * quote.
     */
    private static final Pattern ENUM_PATTERN = Pattern.compile(".+'.+'$");
    /**
     * The default LinkedHashMap keeps first-insertion order, and a repeated key replaces its
     * property in place. The three-argument constructor uses the caller's map instead.
     */
    private Map<Integer, EdmPropertyWrapper> properties = new LinkedHashMap<Integer, EdmPropertyWrapper>();
    private ODataOperations.FilterOperation operation;
    private Object variable;
    /**
     * Set from the most recent property of primitive type given to setProperty. It stays null
     * until then, and setVariable refuses non-null input while it is null.
     */
    private PropertyType type;
    private VariableStatus status = VariableStatus.EMPTY;

    /**
     * Stores the three values as given, without the checks that setOperation and setVariable run.
     * It leaves type null and status EMPTY, so setVariable throws until setProperty supplies a
     * type.
     */
    public FilterConfig(Map<Integer, EdmPropertyWrapper> properties, ODataOperations.FilterOperation operation, String variable)
    {
        super();
        this.properties = properties;
        this.operation = operation;
        this.variable = variable;
    }

    public FilterConfig()
    {
        super();
    }

    public Map<Integer, EdmPropertyWrapper> getProperties()
    {
        // A read-only view over the live map, so later setProperty or emptyProperties calls show
        // through it.
        return Collections.unmodifiableMap(properties);
    }

    public void emptyProperties()
    {
        // Keeps type, so value and operation checks still use the last primitive property until
        // setProperty sets another.
        this.properties.clear();
    }

    public ODataOperations.FilterOperation getOperation()
    {
        return operation;
    }

    public void setOperation(ODataOperations.FilterOperation operation) throws FilterConfigException
    {
        // Null is accepted and clears the operation. A non-null operation must share the property
        // type's category, and because this reads type, setProperty must have set one first.
        if (null != operation && operation.getType().getCategory() != this.type.getCategory())
        {
            throw new FilterConfigException("Unmatched operation with property! Property Type: " + this.type.getType() + ", Current Operation: " + operation.getDisplayName());
        }
        this.operation = operation;
    }

    public Object getVariable()
    {
        return variable;
    }

    public void setVariable(Object variable) throws FilterConfigException
    {
        // Status becomes OK before any check and drops to ERROR only on a failure path. A null
        // value clears the variable and leaves status OK without any type check.
        this.status = VariableStatus.OK;
        if (null == variable)
        {
            this.variable = null;
            return;
        }
        if (null != this.type)
        {
            boolean valid = false;
            if (variable instanceof Date)
            {
                // The Date is stored as formatted text, not as the Date itself, and DATE uses the
                // same formatter as DATETIME. Any other type, or an exception from a formatter,
                // sets ERROR and throws below.
                try
                {
                    switch (type)
                    {
                        case DATETIMEOFFSET:
                            this.variable = ODataOperations.getZoneDateTimeFormatter().format((Date) variable);
                            valid = true;
                            break;
                        case DATETIME:
                            this.variable = ODataOperations.getDateTimeFormatter().format((Date) variable);
                            valid = true;
                            break;
                        case DATE:
                            this.variable = ODataOperations.getDateTimeFormatter().format((Date) variable);
                            valid = true;
                            break;
                        case TIME:
                            this.variable = ODataOperations.getTimeFormatter().format((Date) variable);
                            valid = true;
                            break;
                        default:
                            this.status = VariableStatus.ERROR;
                            break;
                    }
                }
                catch (Exception e)
                {
                    this.status = VariableStatus.ERROR;
                }

                if (this.status == VariableStatus.ERROR)
                {
                    throw new FilterConfigException("Unmatched input type! " + this.type.getType() + " type value expected" + ", current input value: \"" + variable
                            .toString() + "\".");
                }
            }
            else if (variable instanceof String)
            {
                String var = variable.toString();
                // Rejects input such as "@eq" or "@Top", whose name after the leading '@' is a URI
                // key word. The check uses the text after the first character of the whole input.
                if (var.startsWith("@") && ODataURIKeyWordCollection.isKeyWord(var.substring(1)))
                {
                    throw new FilterConfigException("Invalid input parameter! \"" + var.substring(1) + "\" is a key word for URI." + " Current input value:" + "\""
                            + variable.toString() + "\".");
                }

                Matcher matcher = GV_PATTERN.matcher(var);

                // every ';'-separated part must be a global variable reference or a value of the property type
                String[] vars = StringUtils.split(var, ";");
                // A part that passes leaves valid true and the loop goes on. The first part that
                // fails sets valid false and leaves the loop. Input with no parts, such as "" or
                // ";;", never enters the loop, so valid stays false and the input is rejected.
                outer:
                for (String v : vars)
                {
                    matcher = GV_PATTERN.matcher(v);
                    if (matcher.matches())
                    {
                        valid = true;
                    }
                    else
                    {
                        // A part that starts with '@' but is not a well-formed name, such as
                        // "@1x", fails at once whatever the property type.
                        if (v.startsWith("@"))
                        {
                            valid = false;
                            break;
                        }
                        else
                        {
                            // Literal parts are checked against the property type. A type with no
                            // case here throws at once rather than just failing the part.
                            switch (this.type)
                            {
                                case GUID:
                                {
                                    matcher = GUID_PATTERN.matcher(v);
                                    if (matcher.matches())
                                        valid = true;
                                    else
                                    {
                                        valid = false;
                                        break outer;
                                    }
                                    break;
                                }
                                // Case is ignored, so "TRUE" passes, while "1" or "yes" fail.
                                case BOOLEAN:
                                {
                                    // test bool
                                    if ("true".equalsIgnoreCase(v) || "false".equalsIgnoreCase(v))
                                        valid = true;
                                    else
                                    {
                                        valid = false;
                                        break outer;
                                    }
                                    break;
                                }
                                case STRING:
                                {
                                    // test string
                                    if (String
                                            .valueOf(v) == null)
                                    {
                                        valid = false;
                                        break outer;
                                    }
                                    else
                                        valid = true;
                                    break;
                                }

                                // All four types parse with Integer.valueOf, then are held to the
                                // range of their own type. Non-numeric text throws and fails.
                                case BYTE:
                                case SBTYE:
                                case SHORT:
                                case INTEGER:
                                {
                                    // test number
                                    if (v
                                            .matches("^[+-]0+$"))
                                    {
                                        // A signed zero such as "+0" or "-00" is rejected, but an
                                        // unsigned "0" passes.
                                        valid = false;
                                        break outer;
                                    }
                                    try
                                    {
                                        int input = Integer.valueOf(v);
                                        // Narrowing and comparing back: for BYTE, 200 & 0xFF is
                                        // 200 and passes, but 256 gives 0 and fails. For SBTYE,
                                        // (byte) 200 is -56 and fails. For SHORT, (short) 40000 is
                                        // -25536 and fails. INTEGER passes anything that parsed,
                                        // since Integer.valueOf already throws beyond the int
                                        // range, for example on "2147483648".
                                        valid = type == PropertyType.BYTE ? input == (input & 0xFF)
                                            : type == PropertyType.SBTYE ? input == (byte) input
                                            : type != PropertyType.SHORT || input == (short) input;
                                    }
                                    catch (Exception e)
                                    {
                                        valid = false;
                                        break outer;
                                    }
                                    if (!valid)
                                        break outer;
                                    break;
                                }

                                case LONG:
                                {
                                    // test long
                                    if (v
                                            .matches("^[+-]0+$"))
                                    {
                                        valid = false;
                                        break outer;
                                    }
                                    try
                                    {
                                        // Text beyond the long range, such as
                                        // "9223372036854775808", makes Long.valueOf throw, which
                                        // fails the part.
                                        Long longInput = Long.valueOf(v);
                                        valid = null != longInput;
                                    }
                                    catch (Exception e)
                                    {
                                        valid = false;
                                        break outer;
                                    }
                                    break;
                                }

                                case DECIMAL: // decimal is checked as float
                                case FLOAT:
                                case SINGLE:
                                case DOUBLE:
                                {
                                    if (v
                                            .matches("^[+-]0+$"))
                                    {
                                        valid = false;
                                        break outer;
                                    }
                                    // test float
                                    try
                                    {
                                        // "1.5" or "-2e3" pass. A value too large for a float,
                                        // such as "1e100", parses to infinity and still passes.
                                        // Text Float.valueOf cannot parse throws and fails the
                                        // part.
                                        Float fVar = Float.valueOf(v);
                                        if (null != fVar)
                                            valid = true;
                                    }
                                    catch (Exception e)
                                    {
                                        valid = false;
                                        break outer;
                                    }
                                    break;
                                }

                                case DATETIMEOFFSET:
                                case DATETIME:
                                case DATE:
                                {
                                    try
                                    {
                                        // A part passes if it equals one of the OperationUtil.DAYS
                                        // entries or parses as an int. The DAYS test runs first,
                                        // so a listed entry is never parsed.
                                        if (ArrayUtils.contains(OperationUtil.DAYS, v) || Integer.valueOf(v) != null)
                                            valid = true;
                                    }
                                    catch (Exception e)
                                    {
                                        valid = false;
                                        break outer;
                                    }
                                    break;
                                }
                                case TIME:
                                {
                                    // TIME literals, and DURATION literals below, pass without any
                                    // check.
                                    valid = true;
                                    break;
                                }
                                case DURATION:
                                {
                                    valid = true;
                                    break;
                                }
                                case ENUM:
                                {
                                    // An enum literal must contain a quote, and one that does must
                                    // still fit ENUM_PATTERN.
                                    if (!StringUtils.contains(v, "'"))
                                    {
                                        valid = false;
                                        break outer;
                                    }
                                    else
                                    {
                                        matcher = ENUM_PATTERN.matcher(v);
                                        if (matcher.matches())
                                            valid = true;
                                        else
                                        {
                                            valid = false;
                                            break outer;
                                        }
                                    }
                                    break;
                                }

                                default:
                                    throw new FilterConfigException("Unmatched input type!");
                            }
                        }
                    }
                }
                // Only fully passing input is stored, and as the original object, so the ';'
                // separators between parts are kept.
                if (valid)
                    this.variable = variable;
                else
                {
                    this.status = VariableStatus.ERROR;
                    throw new FilterConfigException("Unmatched input type! " + this.type.getType() + " type value expected" + ", current input value: \"" + variable
                            .toString() + "\".");
                }
            }
        }
        else
        {
            // Reached for any non-null value while no property type is set.
            this.status = VariableStatus.ERROR;
            throw new FilterConfigException("Must select a property!");
        }

    }

    public VariableStatus getStatus()
    {
        return status;
    }

    /**
     * Looks the type name up in OperationUtil.PRIMITIVE_MAP. For a property that is neither
     * navigation nor complex, a known type updates type and stores the property. An unknown type
     * throws, unless the name is "$it", which is stored without changing type. Navigation and
     * complex properties are stored as-is. A null property changes nothing.
     */
    public void setProperty(Integer key, EdmPropertyWrapper property) throws FilterConfigException
    {
        if (property != null)
        {
            PropertyType type = OperationUtil.PRIMITIVE_MAP.get(property.getTypeName());
            if (!property.isNvProperty() && !property.isComplexType())
            {
                if (type != null)
                {
                    this.type = type;
                    this.properties.put(key, property);
                }
                else if (!"$it".equals(property.getName()))
                    throw new FilterConfigException("Unsupported property type!");
                else
                    this.properties.put(key, property);
            }
            else
            {
                this.properties.put(key, property);
            }
        }
    }

    enum VariableStatus
    {
        /**
         * EMPTY until the first setVariable call, then OK or ERROR as set there.
         */
        EMPTY, OK, ERROR
    }

    /**
     * Prints pattern and formatter results for checking by hand. "%27%27" contains no quote
     * character, so the ENUM_PATTERN match prints false, and parseInt("0123") prints 123.
     */
    public static void main(String[] args)
    {
        String testVar = "%27%27";
        Matcher matcher = ENUM_PATTERN.matcher(testVar);
        System.out.println("===========================   " + matcher.matches());

        System.out.println(Integer.parseInt("0123"));

        Calendar cal = Calendar.getInstance();

        TimeZone zone = cal.getTimeZone();
        System.out.println(zone.getID());
        System.out.println(zone.getDisplayName());
        Date date = new Date();
        System.out.println(ODataOperations.getDateTimeFormatter().format(date));
        zone = TimeZone.getDefault();
        System.out.println("---------------------");
        System.out.println(zone.getID());
        System.out.println(zone.getDisplayName());
        System.out.println(ODataOperations.getZoneDateTimeFormatter().format(date));

        cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 14);
        cal.set(Calendar.MINUTE, 12);
        cal.set(Calendar.SECOND, 12);
        cal.set(Calendar.MILLISECOND, 12);
        // The calendar holds 14:12:12.012 in the default zone, so the first line prints
        // 14:12:12:012 and the GMT line shifts the hour by the zone's offset.
        DateFormat DATEFORMATTER = new SimpleDateFormat("HH:mm:ss:SSS");
        DATEFORMATTER.setTimeZone(zone);
        System.out.println(DATEFORMATTER.format(cal.getTime()));
        DATEFORMATTER.setTimeZone(TimeZone.getTimeZone("GMT"));
        System.out.println(DATEFORMATTER.format(cal.getTime()));

        // Integer.valueOf on non-numeric text throws NumberFormatException, which ends main.
        System.out.println(Integer.valueOf("asdf"));
    }

}
