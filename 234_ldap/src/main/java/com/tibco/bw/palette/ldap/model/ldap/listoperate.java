package com.tibco.bw.palette.ldap.model.ldap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>listoperate</b></em>',
 * and utility methods for working with them.
 */
public enum listoperate implements Enumerator {
    /**
     * The '<em><b>Sample Entry</b></em>' literal object.
     *
     * @see #SAMPLEENTRY_VALUE
     */
    SAMPLEENTRY(0, "Sample Entry", "Sample Entry"),

    /**
     * The '<em><b>LDAP Schema</b></em>' literal object.
     * @see #LDAPSCHEMA_VALUE
     */
    LDAPSCHEMA(1, "LDAP Schema", "LDAP Schema");

    /**
     * The '<em><b>Sample Entry</b></em>' literal value.
     * @see #SAMPLEENTRY
     */
    public static final int SAMPLEENTRY_VALUE = 0;

    /**
     * The '<em><b>LDAP Schema</b></em>' literal value.
     * @see #LDAPSCHEMA
     */
    public static final int LDAPSCHEMA_VALUE = 1;

    /**
     * An array of all the '<em><b>listoperate</b></em>' enumerators.
     */
    private static final listoperate[] VALUES_ARRAY =
            new listoperate[] {
                    SAMPLEENTRY,
                    LDAPSCHEMA,
            };

    /**
     * A public read-only list of all the '<em><b>listoperate</b></em>' enumerators.
     */
    public static final List<listoperate> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>listoperate</b></em>' literal with the specified literal value.
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     */
    public static listoperate get(String literal) {
        // Matches on toString(), which returns the literal, so this and getByName agree only while
        // each constant's name and literal stay equal, as they do here. A null or unknown literal
        // returns null rather than throwing.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            listoperate result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>listoperate</b></em>' literal with the specified name.
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     */
    public static listoperate getByName(String name) {
        // Compares against getName(); a null or unmatched name returns null.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            listoperate result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>listoperate</b></em>' literal with the specified integer value.
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     */
    public static listoperate get(int value) {
        // The case labels must stay in step with each constant's first constructor argument. Any
        // other value, negatives included, returns null.
        switch (value) {
            case SAMPLEENTRY_VALUE:
                return SAMPLEENTRY;
            case LDAPSCHEMA_VALUE:
                return LDAPSCHEMA;
        }
        return null;
    }

    /**
     * value, name and literal are assigned once in the constructor and never change afterwards.
     */
    private final int value;

    private final String name;

    private final String literal;

    /**
     * Only this class can construct instances.
     */
    private listoperate(int value, String name, String literal) {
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
     * Returns the literal value of the enumerator, which is its string representation.
     */
    @Override
    public String toString() {
        return literal;
    }

} //listoperate
