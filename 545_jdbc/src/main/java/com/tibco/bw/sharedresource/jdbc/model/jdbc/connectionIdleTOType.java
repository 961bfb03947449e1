package com.tibco.bw.sharedresource.jdbc.model.jdbc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Connection Idle TO Type</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * 
 * 
 * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getconnectionIdleTOType()
 * @model
 * @generated
 */
public enum connectionIdleTOType implements Enumerator {
    /**
     * The '<em><b>Timeout In Seconds</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #TIMEOUT_IN_SECONDS_VALUE
     * @generated
     * @ordered
     */
    TIMEOUT_IN_SECONDS(0, "timeoutInSeconds", "Seconds"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The '<em><b>Timeout In Minutes</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #TIMEOUT_IN_MINUTES_VALUE
     * @generated
     * @ordered
     */
    TIMEOUT_IN_MINUTES(1, "timeoutInMinutes", "Minutes"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The '<em><b>Timeout In Hours</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #TIMEOUT_IN_HOURS_VALUE
     * @generated
     * @ordered
     */
    TIMEOUT_IN_HOURS(2, "timeoutInHours", "Hours");

    /**
     * The '<em><b>Timeout In Seconds</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #TIMEOUT_IN_SECONDS
     * @model name="timeoutInSeconds" literal="Seconds"
     * @generated
     * @ordered
     */
    public static final int TIMEOUT_IN_SECONDS_VALUE = 0;

    /**
     * The '<em><b>Timeout In Minutes</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #TIMEOUT_IN_MINUTES
     * @model name="timeoutInMinutes" literal="Minutes"
     * @generated
     * @ordered
     */
    public static final int TIMEOUT_IN_MINUTES_VALUE = 1;

    /**
     * The '<em><b>Timeout In Hours</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #TIMEOUT_IN_HOURS
     * @model name="timeoutInHours" literal="Hours"
     * @generated
     * @ordered
     */
    public static final int TIMEOUT_IN_HOURS_VALUE = 2;

    /**
     * An array of all the '<em><b>connection Idle TO Type</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private static final connectionIdleTOType[] VALUES_ARRAY =
        new connectionIdleTOType[] {
            TIMEOUT_IN_SECONDS,
            TIMEOUT_IN_MINUTES,
            TIMEOUT_IN_HOURS,
        };

    /**
     * A public read-only list of all the '<em><b>connection Idle TO Type</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static final List<connectionIdleTOType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>connection Idle TO Type</b></em>' literal with the specified literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static connectionIdleTOType get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            connectionIdleTOType result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>connection Idle TO Type</b></em>' literal with the specified name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static connectionIdleTOType getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            connectionIdleTOType result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>connection Idle TO Type</b></em>' literal with the specified integer value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static connectionIdleTOType get(int value) {
        switch (value) {
            case TIMEOUT_IN_SECONDS_VALUE: return TIMEOUT_IN_SECONDS;
            case TIMEOUT_IN_MINUTES_VALUE: return TIMEOUT_IN_MINUTES;
            case TIMEOUT_IN_HOURS_VALUE: return TIMEOUT_IN_HOURS;
        }
        return null;
    }

    /**
     * Only this class can construct instances.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private connectionIdleTOType(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * The cached value of the '<em><b>Value</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    private final int value;

    /**
     * The cached value of the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    private final String name;

    /**
     * The cached value of the '<em><b>Literal</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    private final String literal;

    /**
     * Returns the integer value of the enumerator.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public int getValue() {
      return value;
    }

    /**
     * Returns the name of the enumerator.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getName() {
      return name;
    }

    /**
     * Returns the literal value of the enumerator, which is its string representation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getLiteral() {
      return literal;
    }

    /**
     * Returns the literal value of the enumerator, which is its string representation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String toString() {
        return literal;
    }
    
} //connectionIdleTOType
