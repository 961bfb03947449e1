// Stand-in for the XML data-model library's DOM bridge (org.genxdm.bridge.dom): nodes are JDK DOM nodes.
package org.genxdm.bridge.dom;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

import org.genxdm.exceptions.AtomCastException;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.typed.types.AtomBridge;

/**
 * Atoms as plain Java values: String (string and untyped), Boolean, Integer, Long, Double, byte[]
 * (base64Binary) and XMLGregorianCalendar (date, dateTime).
 */
public class DomAtomBridge implements AtomBridge<Object> {

    public Object unwrapAtom(Iterable<? extends Object> value) {
        if (value == null) {
            return null;
        }
        Iterator<? extends Object> it = value.iterator();
        return it.hasNext() ? it.next() : null;
    }

    public Iterable<Object> wrapAtom(Object atom) {
        return Collections.singletonList(atom);
    }

    public boolean isAtom(Object item) {
        return item instanceof String || item instanceof Boolean || item instanceof Number || item instanceof byte[]
                || item instanceof XMLGregorianCalendar;
    }

    public String getC14NForm(Object atom) {
        if (atom == null) {
            return null;
        }
        if (atom instanceof byte[]) {
            return Base64.getEncoder().encodeToString((byte[]) atom);
        }
        if (atom instanceof XMLGregorianCalendar) {
            return ((XMLGregorianCalendar) atom).toXMLFormat();
        }
        if (atom instanceof Double) {
            return BigDecimal.valueOf((Double) atom).stripTrailingZeros().toPlainString();
        }
        return atom.toString();
    }

    public String getString(Object atom) {
        return getC14NForm(atom);
    }

    public int getInt(Object atom) throws AtomCastException {
        return (int) number(atom, "int", Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public long getLong(Object atom) throws AtomCastException {
        return number(atom, "long", Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public boolean getBoolean(Object atom) throws AtomCastException {
        if (atom instanceof Boolean) {
            return (Boolean) atom;
        }
        String text = atom == null ? "" : getC14NForm(atom).trim();
        if (text.equals("true") || text.equals("1")) {
            return true;
        }
        if (text.equals("false") || text.equals("0")) {
            return false;
        }
        throw new AtomCastException(text, xs("boolean"), null);
    }

    public Object createString(String value) {
        return value;
    }

    public Object createUntypedAtomic(String value) {
        return value;
    }

    public Object createBoolean(boolean value) {
        return value;
    }

    public Object createInt(int value) {
        return value;
    }

    public Object createLong(long value) {
        return value;
    }

    public Object createDouble(double value) {
        return value;
    }

    public Object createBase64Binary(byte[] value) {
        return value;
    }

    public Object createDate(int year, int month, int dayOfMonth, int offsetInMinutes) {
        return datatypes().newXMLGregorianCalendarDate(year, month, dayOfMonth, offsetInMinutes);
    }

    public Object createDateTime(int year, int month, int dayOfMonth, int hour, int minute, int second, int millis,
            BigDecimal fractionalSecond, int offsetInMinutes) {
        XMLGregorianCalendar calendar = datatypes().newXMLGregorianCalendar(BigInteger.valueOf(year), month, dayOfMonth,
                hour, minute, second, null, offsetInMinutes);
        BigDecimal fraction = BigDecimal.valueOf(millis, 3);
        if (fractionalSecond != null) {
            fraction = fraction.add(fractionalSecond);
        }
        if (fraction.signum() != 0) {
            calendar.setFractionalSecond(fraction);
        }
        return calendar;
    }

    private long number(Object atom, String type, long min, long max) throws AtomCastException {
        if (atom instanceof Integer || atom instanceof Long) {
            return ((Number) atom).longValue();
        }
        String text = atom == null ? "" : getC14NForm(atom).trim();
        try {
            long value = new BigDecimal(text).longValueExact();
            if (value < min || value > max) {
                throw new ArithmeticException("out of range");
            }
            return value;
        } catch (NumberFormatException | ArithmeticException e) {
            throw new AtomCastException(text, xs(type), e);
        }
    }

    private static QName xs(String type) {
        return new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, type, "xs");
    }

    private static DatatypeFactory datatypes() {
        try {
            return DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            throw new GenXDMException(e);
        }
    }
}
