// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed.types;

import java.math.BigDecimal;

import org.genxdm.exceptions.AtomCastException;

/** Makes and reads the atoms (typed values) of type A. */
public interface AtomBridge<A> {
    A unwrapAtom(Iterable<? extends A> value);
    Iterable<A> wrapAtom(A atom);
    String getC14NForm(A atom);
    String getString(A atom) throws AtomCastException;
    int getInt(A atom) throws AtomCastException;
    long getLong(A atom) throws AtomCastException;
    boolean getBoolean(A atom) throws AtomCastException;
    boolean isAtom(Object item);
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
