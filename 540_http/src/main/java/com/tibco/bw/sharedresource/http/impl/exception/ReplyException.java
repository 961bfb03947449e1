package com.tibco.bw.sharedresource.http.impl.exception;

public class ReplyException extends Exception {

  /**
   * Constructs a<code>ReplyException</code> with the specified <code>java.Throwable</code> reason.
   * 
   * @param reason -- The underlying reason for the exception.
   */
  public ReplyException( Throwable reason ) {
    // The message comes from reason.toString(), or is null when reason is null.
    super( reason );
  }
}
