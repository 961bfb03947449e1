package com.tibco.bw.sharedresource.http.impl.io;

/**
 * Replaces each tab, line feed and carriage return with a plain space, as XML's whiteSpace
 * "replace" does; the length stays. A null input throws NullPointerException.
 */
public class ReplaceWhitespaceProcessor implements WhitespaceProcessor {

  private static final WhitespaceProcessor SINGLETON = new ReplaceWhitespaceProcessor();

  private ReplaceWhitespaceProcessor() {
  }

  public static WhitespaceProcessor getInstance() {return SINGLETON;}

  public String process( String text ) {
    return text.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
  }
}
