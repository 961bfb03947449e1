/*
 * Trims text and collapses each inner run of characters at or below space into a single space,
 * building a new string only when something would change.
 */
package com.tibco.bw.sharedresource.http.impl.io;

public class CollapseWhitespaceProcessor implements WhitespaceProcessor {

  private static final WhitespaceProcessor SINGLETON = new CollapseWhitespaceProcessor();

  private CollapseWhitespaceProcessor() {
  }

  public static WhitespaceProcessor getInstance() {return SINGLETON;}

  public String process( String text ) {
    String trimmed = text.trim();
    int trimLength = trimmed.length();
    if( trimLength > 0 ) {
      if( trimLength < 3 )
        return trimmed;

      boolean noop = true;
      int newLength = trimLength;
      boolean inWhite = false;
      int endIndex = trimLength - 1;
      for( int index = 1; index < endIndex; ++index ) {
        char c = trimmed.charAt(index);
        // A lone space leaves noop true, but a lone control character forces a copy so that it
        // becomes a space. Each further character in a run shortens newLength by one.
        if( c <= 32 ) {
          if( inWhite ) {
            noop = false;
            --newLength;
          } else {
            if( c < 32 )
              noop = false;
            inWhite = true;
          }
        } else
          inWhite = false;
      }

      if( noop )
        return trimmed;

      final char stack[] = new char[ newLength ];

      // After trim, the first and last characters are never whitespace, so they are copied as they
      // are. For example, "a \t b" (length 5) gives newLength 3 and the result "a b".
      stack[0] = trimmed.charAt( 0 );
      inWhite = false;
      int count = 1;
      for( int index = 1 ; index < endIndex; ++index ) {
        char c = trimmed.charAt(index);
        if( c <= 32 ) {
          if( !inWhite ) {
            stack[ count++ ] = ' ';
            inWhite = true;
          }
        } else {
          inWhite = false;
          stack[ count++ ] = c;
        }
      }
      stack[ count++ ] = trimmed.charAt( endIndex );

      return new String( stack, 0, count );
    }
    return "";
  } // process

}
