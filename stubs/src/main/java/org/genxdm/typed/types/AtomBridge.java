// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed.types;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.util.List;

import org.genxdm.exceptions.AtomCastException;
import org.genxdm.xs.types.NativeType;

/** Makes and reads the atoms (typed values) of type A. */
public interface AtomBridge<A> {
    A unwrapAtom(Iterable<? extends A> value);
    List<A> wrapAtom(A atom);
    String getC14NForm(A atom);
    String getString(A atom) throws AtomCastException;
    int getInt(A atom) throws AtomCastException;
    long getLong(A atom) throws AtomCastException;
    boolean getBoolean(A atom) throws AtomCastException;
    boolean isAtom(Object item);
    /** The built-in type of an atom. */
    NativeType getNativeType(A atom);
    /** The atom of that built-in type whose lexical form is the value. */
    A compile(String value, NativeType type) throws AtomCastException;
    short getShort(A atom) throws AtomCastException;
    byte getByte(A atom) throws AtomCastException;
    int getUnsignedShort(A atom) throws AtomCastException;
    long getUnsignedInt(A atom) throws AtomCastException;
    BigInteger getInteger(A atom) throws AtomCastException;
    BigDecimal getDecimal(A atom) throws AtomCastException;
    float getFloat(A atom) throws AtomCastException;
    double getDouble(A atom) throws AtomCastException;
    byte[] getBase64Binary(A atom) throws AtomCastException;
    byte[] getHexBinary(A atom) throws AtomCastException;
    int getYear(A atom) throws AtomCastException;
    int getMonth(A atom) throws AtomCastException;
    int getDayOfMonth(A atom) throws AtomCastException;
    int getHourOfDay(A atom) throws AtomCastException;
    int getMinute(A atom) throws AtomCastException;
    BigDecimal getSecondsAsBigDecimal(A atom) throws AtomCastException;
    BigDecimal getFractionalSecondPart(A atom) throws AtomCastException;
    /** The time-zone offset in minutes. */
    int getGmtOffset(A atom) throws AtomCastException;
    A createByte(byte value);
    A createShort(short value);
    A createInteger(long value);
    A createInteger(BigInteger value);
    A createDecimal(long value);
    A createDecimal(BigDecimal value);
    A createFloat(float value);
    A createHexBinary(byte[] value);
    A createURI(URI value);
    A createTime(int hour, int minute, int second, int millis, BigDecimal fractionalSecond, int offsetInMinutes);
    A createString(String value);
    A createUntypedAtomic(String value);
    A createBoolean(boolean value);
    A createInt(int value);
    A createLong(long value);
    A createDouble(double value);
    A createBase64Binary(byte[] value);
    A createDate(int year, int month, int dayOfMonth, int offsetInMinutes);
    A createDateTime(int year, int month, int dayOfMonth, int hour, int minute, int second, int millis,
            BigDecimal fractionalSecond, int offsetInMinutes);
}
