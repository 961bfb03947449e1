/*
 * Checked exception that carries an HTTP status code beside the message and cause, so callers can
 * branch on getCode(); toString appends the code in parentheses.
 */
package com.tibco.bw.thor.management.client;

/**
 * Pairs a message with an HTTP status code.
 */
public class ClientException
extends Exception
{
  private final int code;

  public ClientException(int code, String message, Throwable cause)
  {
    super(message, cause);
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

  public String toString()
  {
    return ClientException.class.getName() + ": " + getMessage() + " (" + getCode() + ")";
  }
}
