/*
 * Enumeration of the seventeen data types a message-body row can take, usable both as a Java enum
 * and as an EMF Enumerator. Each constant carries an int value, a name and a literal, and for
 * every constant here the name equals the literal. The lookup methods map a literal, a name or an
 * int back to a constant, and each returns null when nothing matches. The factory's string
 * conversion relies on get(String) and toString.
 */
package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum MqDataTypes implements Enumerator {
    STRING(0, "string", "string"),

    BOOLEAN(1, "boolean", "boolean"),

    BYTE(2, "byte", "byte"),

    SHORT(3, "short", "short"),

    INT(4, "int", "int"),

    LONG(5, "long", "long"),

    FLOAT(6, "float", "float"),

    DOUBLE(7, "double", "double"),

    DECIMAL2(8, "decimal2", "decimal2"),

    DECIMAL4(9, "decimal4", "decimal4"),

    DECIMAL8(10, "decimal8", "decimal8"),

    UNSIGNEDBYTE(11, "unsignedbyte", "unsignedbyte"),

    UNSIGNEDSHORT(12, "unsignedshort", "unsignedshort"),

    UTF(13, "utf", "utf"),

    CHAR(14, "char", "char"),

    LINE(15, "line", "line"),

    BYTES(16, "bytes", "bytes");

    public static final int STRING_VALUE = 0;

    public static final int BOOLEAN_VALUE = 1;

    public static final int BYTE_VALUE = 2;

    public static final int SHORT_VALUE = 3;

    public static final int INT_VALUE = 4;

    public static final int LONG_VALUE = 5;

    public static final int FLOAT_VALUE = 6;

    public static final int DOUBLE_VALUE = 7;

    public static final int DECIMAL2_VALUE = 8;

    public static final int DECIMAL4_VALUE = 9;

    public static final int DECIMAL8_VALUE = 10;

    public static final int UNSIGNEDBYTE_VALUE = 11;

    public static final int UNSIGNEDSHORT_VALUE = 12;

    public static final int UTF_VALUE = 13;

    public static final int CHAR_VALUE = 14;

    public static final int LINE_VALUE = 15;

    public static final int BYTES_VALUE = 16;

    /**
     * Ordered by value, so index i holds the constant whose value is i (STRING at 0 through BYTES
     * at 16); both string lookups scan it in this order.
     */
    private static final MqDataTypes[] VALUES_ARRAY = new MqDataTypes[] { STRING, BOOLEAN, BYTE, SHORT, INT, LONG,
            FLOAT, DOUBLE, DECIMAL2, DECIMAL4, DECIMAL8, UNSIGNEDBYTE, UNSIGNEDSHORT, UTF, CHAR, LINE, BYTES, };

    /**
     * Read-only view for callers; add, remove or set on it throws UnsupportedOperationException.
     */
    public static final List<MqDataTypes> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Compares against toString, which returns the literal, so get("decimal4") gives DECIMAL4
     * while get("DECIMAL4") gives null because the match is case-sensitive; a null argument also
     * yields null.
     */
    public static MqDataTypes get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MqDataTypes result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Same linear scan but against getName; since every name here equals its literal, this and
     * get(String) return the same constant for the same string.
     */
    public static MqDataTypes getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MqDataTypes result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Any value outside 0 to 16, such as -1 or 17, falls through the switch and returns null.
     */
    public static MqDataTypes get(int value) {
        switch (value) {
            case STRING_VALUE:
                return STRING;

            case BOOLEAN_VALUE:
                return BOOLEAN;

            case BYTE_VALUE:
                return BYTE;

            case SHORT_VALUE:
                return SHORT;

            case INT_VALUE:
                return INT;

            case LONG_VALUE:
                return LONG;

            case FLOAT_VALUE:
                return FLOAT;

            case DOUBLE_VALUE:
                return DOUBLE;

            case DECIMAL2_VALUE:
                return DECIMAL2;

            case DECIMAL4_VALUE:
                return DECIMAL4;

            case DECIMAL8_VALUE:
                return DECIMAL8;

            case UNSIGNEDBYTE_VALUE:
                return UNSIGNEDBYTE;

            case UNSIGNEDSHORT_VALUE:
                return UNSIGNEDSHORT;

            case UTF_VALUE:
                return UTF;

            case CHAR_VALUE:
                return CHAR;

            case LINE_VALUE:
                return LINE;

            case BYTES_VALUE:
                return BYTES;

        }
        return null;
    }

    private final int value;

    private final String name;

    private final String literal;

    /**
     * Each constant passes its *_VALUE number as value, which keeps getValue in step with the
     * cases in get(int).
     */
    private MqDataTypes(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getLiteral() {
        return literal;
    }

    /**
     * Returns the literal rather than the Java constant name, so the factory writes "unsignedbyte"
     * and not "UNSIGNEDBYTE".
     */
    @Override
    public String toString() {
        return literal;
    }

}
