/*
 * Wraps one StringBuilder and forwards every call to it, so appends, truncation and toString all
 * act on the same characters; each append returns this so calls can be chained.
 */
package com.tibco.bw.sharedresource.http.impl.io;

/**
 * An unsynchronized character buffer, for strings built by one thread.
 */
public class FastStringBuffer {

  private final StringBuilder chars;

  public FastStringBuffer() {
    chars = new StringBuilder();
  }

  public FastStringBuffer( int capacity ) {
    chars = new StringBuilder(capacity);
  }

  public FastStringBuffer( String start ) {
    chars = new StringBuilder(start);
  }

  public FastStringBuffer append( String s ) {
    chars.append(s);
    return this;
  }

  public FastStringBuffer append( char c ) {
    chars.append(c);
    return this;
  }

  public FastStringBuffer append( Object o ) {
    chars.append(o);
    return this;
  }

  /**
   * The array parameter shadows the field, so the field is reached as this.chars; only length
   * characters from offset are copied.
   */
  public FastStringBuffer append( char[] chars, int offset, int length ) {
    this.chars.append(chars, offset, length);
    return this;
  }

  public char charAt( int index ) {
    return chars.charAt(index);
  }

  public int length() {
    return chars.length();
  }

  public void setLength( int length ) {
    chars.setLength(length);
  }

  public String toString() {
    return chars.toString();
  }
}
