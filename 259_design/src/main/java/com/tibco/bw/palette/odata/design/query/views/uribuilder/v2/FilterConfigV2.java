/*
 * Holds and checks one row of an OData V2 filter condition: the chosen properties by position, the
 * operation and the comparison value. setProperty fixes the primitive type that later checks use,
 * so it has to run before setOperation or setVariable; without a type, setVariable fails with
 * "Must select a property!". setOperation accepts only an operation whose type category matches
 * the property type's category. setVariable turns Date values into strings by type and checks
 * ';'-separated strings token by token. Status is EMPTY before any setVariable call, then OK
 * unless a check set it to ERROR.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.odata.client.v2.EdmPropertyWrapperV2;
import com.tibco.bw.palette.odata.design.exception.FilterConfigException;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.ODataURIKeyWordCollection;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.FilterOperationV2;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.odata2.api.edm.EdmException;

public class FilterConfigV2
{

    private static final Pattern GV_PATTERN = Pattern.compile("^(@([A-Za-z_]+([A-Za-z_]|[0-9])*))?");

    /**
     * Accepts hex groups of 8-4-4-4-12 digits, each brace optional on its own.
     */
    private static final Pattern GUID_PATTERN = Pattern
        .compile("^(\\{{0,1}([0-9a-fA-F]){8}-([0-9a-fA-F]){4}-([0-9a-fA-F]){4}-([0-9a-fA-F]){4}-([0-9a-fA-F]){12}\\}{0,1})$");

    /**
     * Keys are positions kept in insertion order; the full constructor replaces this map with the
     * caller's map object.
     */
    private Map<Integer, EdmPropertyWrapperV2> properties = new LinkedHashMap<Integer, EdmPropertyWrapperV2>();

    private FilterOperationV2 operation;

    /**
     * After setVariable this is a formatted String for Date input, or else the String as given.
     */
    private Object variable;

    /**
     * Set only by setProperty, from the last primitive property it accepted; null until then.
     */
    private PropertyTypeV2 type;

    private VariableStatus status = VariableStatus.EMPTY;

    /**
     * Stores all three values directly, with no type and no checks, so status stays EMPTY.
     */
    public FilterConfigV2(Map<Integer, EdmPropertyWrapperV2> properties, FilterOperationV2 operation, String variable)
    {
        this.properties = properties;
        this.operation = operation;
        this.variable = variable;
    }

    public FilterConfigV2()
    {
    }

    /**
     * A read-only view of the live map, so later setProperty calls show through it.
     */
    public Map<Integer, EdmPropertyWrapperV2> getProperties()
    {
        return Collections.unmodifiableMap(properties);
    }

    /**
     * Clears the map in place; type keeps the last property's type.
     */
    public void emptyProperties()
    {
        properties.clear();
    }

    public FilterOperationV2 getOperation()
    {
        return operation;
    }

    /**
     * A null operation is always accepted; any other needs type set, because its category is
     * compared with type's category.
     */
    public void setOperation(FilterOperationV2 operation) throws FilterConfigException
    {
        if (operation != null && operation.getType().getCategory() != this.type.getCategory())
        {
            throw new FilterConfigException(
                new StringBuilder("Unmatched operation with property! ").append("Property Type: ")
                    .append(type.getType()).append(", Current Operation: ").append(operation.getDisplayName())
                    .toString());
        }
        this.operation = operation;

    }

    public Object getVariable()
    {
        return variable;
    }

    public void setVariable(Object variable) throws FilterConfigException
    {
       
        // Status becomes OK before any check; a null value clears the variable.
        this.status = VariableStatus.OK;
        if (variable == null){
            this.variable = null;
            return;
        }
        
        // With a type set, only Date and String values are handled; an object of any other class
        // is neither stored nor rejected.
        if (this.type != null)
        {

            boolean matches = false;
            // A Date becomes a string made by the formatter for the type, and DATE uses the same
            // formatter as DATETIME. A formatting exception or any other type sets ERROR and
            // throws below.
            if (variable instanceof Date)
            {
                try
                {
                    switch (type)
                    {
                    case DATETIMEOFFSET:
                        this.variable = ODataOperationsV2.getZoneDateTimeFormatter().format(variable);
                        matches = true;
                        break;
                    case DATETIME:
                        this.variable = ODataOperationsV2.getDateTimeFormatter().format(variable);
                        matches = true;
                        break;
                    case DATE:
                        this.variable = ODataOperationsV2.getDateTimeFormatter().format(variable);
                        matches = true;
                        break;
                    case TIME:
                        this.variable = ODataOperationsV2.getTimeFormatter().format(variable);
                        matches = true;
                        break;
                    default:
                        status = VariableStatus.ERROR;
                        break;
                    }
                }
                catch (Exception e)
                {
                    status = VariableStatus.ERROR;
                }
                if (status == VariableStatus.ERROR)
                {
                    throw new FilterConfigException(new StringBuilder("Unmatched input type! ")
                        .append(type.getType()).append(" type value expected").append(", current input value: \"")
                        .append(variable).append("\".").toString());
                }
            }
            else if (variable instanceof String)
            {
                String value = variable.toString();
                // The keyword test covers the whole value after its leading "@", not each ';'
                // token.
                if (value.startsWith("@") && ODataURIKeyWordCollection.isKeyWord(value.substring(1)))
                {

                    throw new FilterConfigException(new StringBuilder("Invalid input parameter! ").append("\"")
                        .append(value.substring(1)).append("\" is a key word for URI. ")
                        .append("Current input value:").append("\"").append(variable).append("\".").toString());
                }
                Matcher matcher = GV_PATTERN.matcher(value);

                // StringUtils.split drops empty tokens, so "a;;b" gives two. An empty value gives
                // none, which leaves matches false and ends in an exception.
                String[] vars = StringUtils.split(value, ";");
                // the first value that fails validation stops the check
                varLoop:
                for (String var : vars)
                {
                    matcher = GV_PATTERN.matcher(var);
                    // A token that fails GV_PATTERN but starts with "@", such as "@1x", ends the
                    // check as a failure.
                    if (!matcher.matches())
                    {
                        if (var.startsWith("@"))
                        {
                            matches = false;
                            break;
                        }
                        else
                        {
                            switch (type)
                            {
                            case GUID:
                                matcher = GUID_PATTERN.matcher(var);
                                matches = matcher.matches();
                                if (!matches)
                                {
                                    break varLoop;
                                }
                                else
                                {
                                    continue;
                                }
                            case BOOLEAN:
                                // Case is ignored, so "TRUE" passes.
                                matches = "true".equalsIgnoreCase(var) || "false".equalsIgnoreCase(var);
                                if (!matches)
                                {
                                    break varLoop;
                                }
                                else
                                {
                                    continue;
                                }
                            case STRING:
                                // String.valueOf never returns null, so every token passes for
                                // STRING.
                                matches = String.valueOf(var) != null;
                                if (!matches)
                                {
                                    break varLoop;
                                }
                                else
                                {
                                    continue;
                                }
                            case BYTE:
                            case SBTYE:
                            case SHORT:
                            case INTEGER:
                                // "+0" and "-00" are rejected, plain "0" passes. All four types
                                // are parsed as int, then held to the range of their own type.
                                matches = !var.matches("^[+-]0+$");
                                try
                                {
                                    if (matches)
                                    {
                                        int number = Integer.valueOf(var);
                                        // E.g. BYTE takes 0..255, and "300" fails because 300 &
                                        // 0xFF is 44; SBTYE takes -128..127, and "200" fails
                                        // because (byte) 200 is -56; INTEGER needs only a
                                        // successful parse.
                                        matches = type == PropertyTypeV2.BYTE ? number == (number & 0xFF)
                                            : type == PropertyTypeV2.SBTYE ? number == (byte) number
                                            : type != PropertyTypeV2.SHORT || number == (short) number;
                                    }
                                }
                                catch (Exception e)
                                {
                                    matches = false;
                                }

                                if (!matches)
                                {
                                    break varLoop;
                                }
                                else
                                {
                                    continue;
                                }
                            case LONG:
                                // Same signed-zero rule as above; Long.valueOf never returns null,
                                // so only a parse failure rejects.
                                matches = !var.matches("^[+-]0+$");
                                try
                                {
                                    if (matches)
                                    {
                                        matches = Long.valueOf(var) != null;
                                    }
                                }
                                catch (Exception e)
                                {
                                    matches = false;
                                }

                                if (!matches)
                                {
                                    break varLoop;
                                }
                                else
                                {
                                    continue;
                                }
                            case DECIMAL:
                            case FLOAT:
                            case SINGLE:
                            case DOUBLE:
                                // All four types are parsed with Float.valueOf, which accepts
                                // forms such as "1.5" or "2e3"; only a parse failure rejects.
                                matches = !var.matches("^[+-]0+$");
                                try
                                {
                                    if (matches)
                                    {
                                        matches = Float.valueOf(var) != null;
                                    }
                                }
                                catch (Exception e)
                                {
                                    matches = false;
                                }

                                if (!matches)
                                {
                                    break varLoop;
                                }
                                else
                                {
                                    continue;
                                }
                            case DATETIMEOFFSET:
                            case DATETIME:
                            case DATE:
                                try
                                {
                                    // A token passes when OperationUtilV2.DAYS lists it or when it
                                    // parses as an int.
                                    matches = ArrayUtils.contains(OperationUtilV2.DAYS, var) || Integer.valueOf(var) != null;
                                }
                                catch (Exception ex)
                                {
                                    matches = false;
                                }
                                if (!matches)
                                {
                                    break varLoop;
                                }
                                else
                                {
                                    continue;
                                }
                            
                            // TIME and DURATION accept any token; this break leaves only the
                            // switch, so the loop goes on to the next token.
                            case TIME:
                                matches = true;
                                break;
                            case DURATION:
                                matches = true;
                                break;
                            // ENUM rejects every token that does not match GV_PATTERN.
                            case ENUM:
                                matches = false;
                                break varLoop;
                            default:
                                // This throw leaves status at OK, as set at the start of the
                                // method.
                                throw new FilterConfigException("Unmatched input type!");
                            }
                        }
                    }
                    else
                    {
                        // Tokens matching GV_PATTERN pass whatever the type.
                        matches = true;
                    }
                }
                // A failure breaks out with matches false, so true here means every token passed;
                // e.g. for INTEGER, "5;@p;7" passes and "5;x" throws.
                if (matches)
                {
                    // The original String is kept as given, not a parsed number.
                    this.variable = variable;
                }
                else
                {
                    status = VariableStatus.ERROR;
                    throw new FilterConfigException(new StringBuilder("Unmatched input type! ")
                        .append(type.getType()).append(" type value expected").append(", current input value: \"")
                        .append(variable).append("\".").toString());
                }
            }
        }
        else
        {
            this.status = VariableStatus.ERROR;
            throw new FilterConfigException("Must select a property!");
        }
    }

    public VariableStatus getStatus()
    {
        return status;
    }

    /**
     * A null property is ignored. Navigation and complex properties are stored without touching
     * type. A primitive with an entry in PRIMITIVE_MAP is stored and also sets type. An unmapped
     * primitive is stored only when named "$it" and throws otherwise. An EdmException from reading
     * the property is printed and swallowed before anything is stored.
     */
    public void setProperty(Integer index, EdmPropertyWrapperV2 property) throws FilterConfigException
    {
        try
        {
            if (property != null)
            {
                // The lookup runs for navigation and complex properties too, but its result is
                // used only for primitives.
                PropertyTypeV2 type = OperationUtilV2.PRIMITIVE_MAP.get(property.getTypeName());
                if (!property.isNavigationProperty() && !property.isComplexType())
                {
                    if (type != null)
                    {
                        // Replacing type does not recheck an operation or variable that is already
                        // set.
                        this.type = type;
                        properties.put(index, property);
                    }
                    else
                    {

                        if ("$it".equals(property.getName()))
                        {
                            properties.put(index, property);
                        }
                        else
                        {
                            throw new FilterConfigException("Unsupported property type!");

                        }
                    }
                }
                else
                {
                    properties.put(index, property);
                }
            }
        }
        catch (EdmException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * EMPTY until the first setVariable call, which sets OK first and changes it to ERROR when a
     * check fails.
     */
    enum VariableStatus
    {
        EMPTY, OK, ERROR
    }

}
