// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.exceptions;

/** Argument checks. */
public final class PreCondition {

    private PreCondition() {
    }

    /** The value itself; a null one is refused. */
    public static <T> T assertNotNull(T value) {
        return assertNotNull(value, "value");
    }

    /** The value itself; a null one is refused, naming the argument. */
    public static <T> T assertNotNull(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
        return value;
    }

    /** A null argument is refused, naming it. */
    public static void assertArgumentNotNull(Object value, String name) {
        assertNotNull(value, name);
    }
}
