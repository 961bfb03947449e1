/*
 * Enumerates the two schema types as an EMF Enumerator, each carrying an integer value, a
 * constant-style name and a display literal. Lookups go by literal, by name or by value, and each
 * returns null when nothing matches. toString yields the literal, which the factory uses both to
 * write and to parse stored values.
 */
package com.tibco.bw.sharedresource.tuxschema.model.tuxschema;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum TuxSchemaType
implements Enumerator {
    INVOKE_SERVICE(0, "INVOKE_SERVICE", "Invoke Service"),
    RECEIVE_NOTIFICATION(1, "RECEIVE_NOTIFICATION", "Receive Notification");

    public static final int INVOKE_SERVICE_VALUE = 0;
    public static final int RECEIVE_NOTIFICATION_VALUE = 1;
    private static final TuxSchemaType[] VALUES_ARRAY = new TuxSchemaType[]{INVOKE_SERVICE, RECEIVE_NOTIFICATION};
    public static final List<TuxSchemaType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
    private final int value;
    private final String name;
    private final String literal;

    /**
     * Matches on the display literal through toString, so get("Invoke Service") finds
     * INVOKE_SERVICE while get("INVOKE_SERVICE") returns null; a null argument also yields null.
     */
    public static TuxSchemaType get(String s) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            TuxSchemaType result = VALUES_ARRAY[i];
            if (!result.toString().equals(s)) continue;
            return result;
        }
        return null;
    }

    /**
     * Matches the constant-style name instead, so "RECEIVE_NOTIFICATION" finds
     * RECEIVE_NOTIFICATION but "Receive Notification" returns null.
     */
    public static TuxSchemaType getByName(String s) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            TuxSchemaType result = VALUES_ARRAY[i];
            if (!result.getName().equals(s)) continue;
            return result;
        }
        return null;
    }

    /**
     * Any value other than 0 or 1 yields null.
     */
    public static TuxSchemaType get(int value) {
        switch (value) {
            case INVOKE_SERVICE_VALUE: {
                return INVOKE_SERVICE;
            }
            case RECEIVE_NOTIFICATION_VALUE: {
                return RECEIVE_NOTIFICATION;
            }
        }
        return null;
    }

    private TuxSchemaType(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    public int getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    public String getLiteral() {
        return this.literal;
    }

    public String toString() {
        return this.literal;
    }
}
