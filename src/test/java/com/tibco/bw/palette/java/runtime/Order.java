/*
 * Models a serializable order, bound for JAXB through its fields, whose public fields default to 7
 * and "pen". It also has two static helpers: one builds a quantity label, and one parses an
 * ISO-8601 instant string into a Date.
 */
package com.tibco.bw.palette.java.runtime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/** The user's class that the Java palette's tests convert, invoke and raise events with. */
@XmlRootElement(name = "Order")
@XmlAccessorType(XmlAccessType.FIELD)
public class Order implements java.io.Serializable {

    public int id = 7;
    public String item = "pen";

    public static String label(String item, int quantity) {
        // Zero passes this check, so label("pen", 0) gives "0 x pen"; for example, label("pen", 3)
        // gives "3 x pen".
        if (quantity < 0) {
            throw new IllegalArgumentException("negative quantity");
        }
        return quantity + " x " + item;
    }

    public static java.util.Date shippedAt(String instant) {
        // Instant.parse takes only the ISO instant form such as an end in Z, and throws
        // DateTimeParseException on other text.
        return java.util.Date.from(java.time.Instant.parse(instant));
    }
}
