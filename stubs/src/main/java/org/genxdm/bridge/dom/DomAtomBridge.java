// Stand-in for the XML data-model library's DOM bridge (org.genxdm.bridge.dom): nodes are JDK DOM nodes.
package org.genxdm.bridge.dom;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

import org.genxdm.exceptions.AtomCastException;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.types.NativeType;

/**
 * Atoms as plain Java values: String (string and untyped), Boolean, numbers (Byte, Short, Integer,
 * Long, BigInteger, BigDecimal, Float, Double), byte[] (base64Binary), ByteBuffer (hexBinary), URI
 * and XMLGregorianCalendar (date, time, dateTime). Getters also read the lexical form of untyped
 * text atoms.
 */
public class DomAtomBridge implements AtomBridge<Object> {

    public Object unwrapAtom(Iterable<? extends Object> value) {
        if (value == null) {
            return null;
        }
        Iterator<? extends Object> it = value.iterator();
        return it.hasNext() ? it.next() : null;
    }

    public List<Object> wrapAtom(Object atom) {
        return Collections.singletonList(atom);
    }

    public boolean isAtom(Object item) {
        return item instanceof String || item instanceof Boolean || item instanceof Number || item instanceof byte[]
                || item instanceof ByteBuffer || item instanceof URI || item instanceof XMLGregorianCalendar;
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
        if (atom instanceof ByteBuffer) {
            StringBuilder hex = new StringBuilder();
            ByteBuffer bytes = ((ByteBuffer) atom).duplicate();
            while (bytes.hasRemaining()) {
                hex.append(String.format("%02X", bytes.get()));
            }
            return hex.toString();
        }
        if (atom instanceof Double || atom instanceof Float) {
            double d = ((Number) atom).doubleValue();
            if (Double.isNaN(d)) {
                return "NaN";
            }
            if (Double.isInfinite(d)) {
                return d > 0 ? "INF" : "-INF";
            }
            // This gives plain decimal text, for example 1.0E10 gives "10000000000" and 100.0
            // gives "100", where XML Schema's canonical form of a double is the exponent form,
            // such as "1.0E10".
            return new BigDecimal(atom.toString()).stripTrailingZeros().toPlainString();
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

    public short getShort(Object atom) throws AtomCastException {
        return (short) number(atom, "short", Short.MIN_VALUE, Short.MAX_VALUE);
    }

    public byte getByte(Object atom) throws AtomCastException {
        return (byte) number(atom, "byte", Byte.MIN_VALUE, Byte.MAX_VALUE);
    }

    public int getUnsignedShort(Object atom) throws AtomCastException {
        return (int) number(atom, "unsignedShort", 0, 0xFFFF);
    }

    public long getUnsignedInt(Object atom) throws AtomCastException {
        return number(atom, "unsignedInt", 0, 0xFFFFFFFFL);
    }

    public BigInteger getInteger(Object atom) throws AtomCastException {
        try {
            return getDecimal(atom).toBigIntegerExact();
        } catch (ArithmeticException e) {
            throw new AtomCastException(getC14NForm(atom), xs("integer"), e);
        }
    }

    public BigDecimal getDecimal(Object atom) throws AtomCastException {
        String text = atom == null ? "" : getC14NForm(atom).trim();
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new AtomCastException(text, xs("decimal"), e);
        }
    }

    public float getFloat(Object atom) throws AtomCastException {
        return (float) getDouble(atom);
    }

    public double getDouble(Object atom) throws AtomCastException {
        if (atom instanceof Number) {
            return ((Number) atom).doubleValue();
        }
        String text = atom == null ? "" : getC14NForm(atom).trim();
        if (text.equals("INF")) {
            return Double.POSITIVE_INFINITY;
        }
        if (text.equals("-INF")) {
            return Double.NEGATIVE_INFINITY;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new AtomCastException(text, xs("double"), e);
        }
    }

    public byte[] getBase64Binary(Object atom) throws AtomCastException {
        if (atom instanceof byte[]) {
            return (byte[]) atom;
        }
        if (atom instanceof ByteBuffer) {
            return bytes((ByteBuffer) atom);
        }
        String text = atom == null ? "" : getC14NForm(atom);
        try {
            return Base64.getMimeDecoder().decode(text.trim());
        } catch (IllegalArgumentException e) {
            throw new AtomCastException(text, xs("base64Binary"), e);
        }
    }

    public byte[] getHexBinary(Object atom) throws AtomCastException {
        if (atom instanceof byte[]) {
            return (byte[]) atom;
        }
        if (atom instanceof ByteBuffer) {
            return bytes((ByteBuffer) atom);
        }
        String text = atom == null ? "" : getC14NForm(atom).trim();
        if (text.length() % 2 != 0) {
            throw new AtomCastException(text, xs("hexBinary"), null);
        }
        byte[] result = new byte[text.length() / 2];
        try {
            for (int i = 0; i < result.length; i++) {
                result[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
        } catch (NumberFormatException e) {
            throw new AtomCastException(text, xs("hexBinary"), e);
        }
        return result;
    }

    public int getYear(Object atom) throws AtomCastException {
        return calendar(atom).getYear();
    }

    public int getMonth(Object atom) throws AtomCastException {
        return calendar(atom).getMonth();
    }

    public int getDayOfMonth(Object atom) throws AtomCastException {
        return calendar(atom).getDay();
    }

    public int getHourOfDay(Object atom) throws AtomCastException {
        return calendar(atom).getHour();
    }

    public int getMinute(Object atom) throws AtomCastException {
        return calendar(atom).getMinute();
    }

    public BigDecimal getSecondsAsBigDecimal(Object atom) throws AtomCastException {
        XMLGregorianCalendar calendar = calendar(atom);
        return BigDecimal.valueOf(calendar.getSecond()).add(getFractionalSecondPart(calendar));
    }

    public BigDecimal getFractionalSecondPart(Object atom) throws AtomCastException {
        BigDecimal fraction = calendar(atom).getFractionalSecond();
        return fraction == null ? BigDecimal.ZERO : fraction;
    }

    public int getGmtOffset(Object atom) throws AtomCastException {
        return calendar(atom).getTimezone();
    }

    /**
     * Unlike the library's bridge, a Float is reported as DOUBLE, and a ByteBuffer (hexBinary) or
     * URI falls through to STRING rather than HEX_BINARY or ANY_URI.
     */
    public NativeType getNativeType(Object atom) {
        if (atom instanceof Boolean) {
            return NativeType.BOOLEAN;
        } else if (atom instanceof Byte) {
            return NativeType.BYTE;
        } else if (atom instanceof Short) {
            return NativeType.SHORT;
        } else if (atom instanceof Integer) {
            return NativeType.INT;
        } else if (atom instanceof Long) {
            return NativeType.LONG;
        } else if (atom instanceof BigInteger) {
            return NativeType.INTEGER;
        } else if (atom instanceof BigDecimal) {
            return NativeType.DECIMAL;
        } else if (atom instanceof Double || atom instanceof Float) {
            return NativeType.DOUBLE;
        } else if (atom instanceof byte[]) {
            return NativeType.BASE64_BINARY;
        } else if (atom instanceof XMLGregorianCalendar) {
            QName type = ((XMLGregorianCalendar) atom).getXMLSchemaType();
            return "date".equals(type.getLocalPart()) ? NativeType.DATE
                    : "time".equals(type.getLocalPart()) ? NativeType.TIME : NativeType.DATETIME;
        }
        return NativeType.STRING;
    }

    public Object createByte(byte value) {
        return value;
    }

    public Object createShort(short value) {
        return value;
    }

    public Object createInteger(long value) {
        return BigInteger.valueOf(value);
    }

    public Object createInteger(BigInteger value) {
        return value;
    }

    public Object createDecimal(long value) {
        return BigDecimal.valueOf(value);
    }

    public Object createDecimal(BigDecimal value) {
        return value;
    }

    public Object createFloat(float value) {
        return value;
    }

    public Object createHexBinary(byte[] value) {
        return ByteBuffer.wrap(value);
    }

    public Object createURI(URI value) {
        return value;
    }

    public Object createTime(int hour, int minute, int second, int millis, BigDecimal fractionalSecond, int offsetInMinutes) {
        XMLGregorianCalendar calendar = datatypes().newXMLGregorianCalendarTime(hour, minute, second, offsetInMinutes);
        BigDecimal fraction = BigDecimal.valueOf(millis, 3);
        if (fractionalSecond != null) {
            fraction = fraction.add(fractionalSecond);
        }
        if (fraction.signum() != 0) {
            calendar.setFractionalSecond(fraction);
        }
        return calendar;
    }

    public Object compile(String value, NativeType type) throws AtomCastException {
        try {
            switch (type) {
            case BOOLEAN: return getBoolean(value);
            case INT: return Integer.valueOf(value.trim());
            case LONG: return Long.valueOf(value.trim());
            case INTEGER: return new BigInteger(value.trim());
            case DECIMAL: return new BigDecimal(value.trim());
            case FLOAT: return Float.valueOf(value.trim());
            // XML Schema writes infinity as "INF" and "-INF", which Double.valueOf does not
            // accept, so compiling "INF" as DOUBLE throws AtomCastException here, although
            // getDouble reads the same text.
            case DOUBLE: return Double.valueOf(value.trim());
            case ANY_URI: return createURI(URI.create(value.trim()));
            // Any other type, such as DATE, SHORT or BASE64_BINARY, comes back as the unchanged
            // string, which getNativeType then reports as STRING; the library's bridge compiles it
            // to an atom of the asked type.
            default: return value;
            }
        } catch (IllegalArgumentException e) {
            throw new AtomCastException(value, xs(type.getLocalName()), e);
        }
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
        if (atom instanceof Byte || atom instanceof Short || atom instanceof Integer || atom instanceof Long) {
            long value = ((Number) atom).longValue();
            if (value >= min && value <= max) {
                return value;
            }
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

    private XMLGregorianCalendar calendar(Object atom) throws AtomCastException {
        if (atom instanceof XMLGregorianCalendar) {
            return (XMLGregorianCalendar) atom;
        }
        String text = atom == null ? "" : getC14NForm(atom).trim();
        try {
            return datatypes().newXMLGregorianCalendar(text);
        } catch (IllegalArgumentException e) {
            throw new AtomCastException(text, xs("dateTime"), e);
        }
    }

    private static byte[] bytes(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        byte[] result = new byte[copy.remaining()];
        copy.get(result);
        return result;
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
