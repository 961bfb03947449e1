/*
 * Contract for rewriting a string's whitespace, such as CollapseWhitespaceProcessor's trim and
 * collapse.
 */
package com.tibco.bw.sharedresource.http.impl.io;

/** WhitespaceProcessor */
public interface WhitespaceProcessor {

  public String process( String text );
}
