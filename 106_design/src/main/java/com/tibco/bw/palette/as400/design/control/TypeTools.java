/*
 * Maps between one-character AS400 type codes, their display names and activity element type
 * names. items and values are parallel arrays: the code at each index in values belongs to the
 * name at the same index in items. The lookups return an empty string when nothing matches.
 */
package com.tibco.bw.palette.as400.design.control;

import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.util.Content;

import java.util.Arrays;
import java.util.List;

public class TypeTools implements Content {

    public static String[] items  = { "Data Structure", "Binary 1", "Binary 2", "Binary 4", "Binary 8", "Character", "Date", "Double", "Float", "Graphic",
            "indicator", "PackedDecimal", "Time", "TimeStamp", "Unicode", "Unsigned Binary 1", "Unsigned Binary 2", "Unsigned Binary 4",
            "Unsigned Binary 8", "Zoned Decimal" };

    /**
     * Must keep the same length and order as items; for example 'P' at index 11 matches
     * "PackedDecimal".
     */
    public static char[]   values = { 'X', '0', '2', '4', '8', 'A', 'D', 'd', 'f', 'G', 'N', 'P', 'T', 't', 'C', '1', '3', '5', '9', 'Z' };

    public static String getDisplayValue(String value) {

        String str = new String(values, 0, values.length);

        // The codes are joined into one string and searched for the given value, so an empty value
        // is handled separately to return "".
        int indexOf = value.isEmpty() ? -1 : str.indexOf(value);

        if (indexOf != -1) {
            return items[indexOf];
        } else {
            return "";
        }
    }

    public static String getAS400Value(String displayValue) {

        List<String> asList = Arrays.asList(items);

        int indexOf = asList.indexOf(displayValue);

        if (indexOf != -1) {
            return String.valueOf(values[indexOf]);
        } else {
            return "";
        }

    }

    /**
     * Returns null for 'L', which has no entry in values, and throws for any code not listed.
     */
    public static String getActivityElementType(char p_ElementType) throws Exception {

        switch (p_ElementType) {

            case 'X':
                return "ComplexType";
            case '0':
                return "byte";
            case '1':
                return "unsignedByte";

            case '2':
                return "short";
            case '3':
                return "unsignedShort";

            case '4':
                return "integer";
            case '5':
                return "unsignedInteger";

            case '8':
                return "long";
            case '9':
                return "unsignedLong";

            case 'P':
            case 'Z':
                return "decimal";
            case 'd':
                return "double";
            case 'f':
                return "float";
            case 'A':
            case 'C':
                return "string";
            case 'N':
                return "boolean";
            case 'T':
                return "time";

            case 't':
                return "dateTime";
            case 'D':
                return "date";
            case 'L':
                return null;
            case 'G':
                return "i3";
            default:
                throw new Exception(Messages.INVALID_DATA_TYPE);
        }

    }

}
