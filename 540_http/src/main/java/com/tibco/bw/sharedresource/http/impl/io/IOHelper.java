/*
 * Static helpers for copying character and byte streams, and for finding a URL's port from its
 * protocol when the URL names none.
 */
package com.tibco.bw.sharedresource.http.impl.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

public class IOHelper {

  /**
   * Copies until read returns -1, then flushes the writer. Neither side is closed, so the caller
   * still owns both.
   */
  public static void copy( Reader r, Writer w ) throws IOException {
    char buffer[] = new char[8192];
    int n;
    while( ( n = r.read( buffer ) ) != -1 )
      w.write( buffer, 0, n );
    w.flush();
  }

  public static void copy( InputStream iStr, OutputStream oStr ) throws IOException {

    byte buffer[] = new byte[16384];
    int n;
    while( ( n = iStr.read( buffer ) ) != -1 )
      oStr.write( buffer, 0, n );
    oStr.flush();
  }

  /**
   * Rethrows any IOException from copy as an unchecked RuntimeException that wraps it.
   */
  public static void copySilent( InputStream iStr, OutputStream oStr ) {
    try {
      copy( iStr, oStr );
    } catch( final IOException x ) {
      throw new RuntimeException( x );
    }
  }

  public static void copySilent( Reader r, Writer w ) {
    try {
      copy( r, w );
    } catch( final IOException x ) {
      throw new RuntimeException( x );
    }
  }

  public static int getUrlPort( URL url ) {
    int port = url.getPort();
    if( port < 0 )
      port = getDefaultUrlPort( url.getProtocol() );
    return port;
  }

  /**
   * The protocol must be non-null and is matched case-insensitively, so "HTTP" gives 80. Any
   * protocol not listed throws a RuntimeException.
   */
  public static int getDefaultUrlPort( String protocol ) {
    protocol = protocol.toLowerCase();
    if( protocol.equals( "http" ) )
      return 80;
    if( protocol.equals( "https" ) )
      return 443;
    if( protocol.equals( "ftp" ) )
      return 21;
    if( protocol.equals( "smtp" ) )
      return 25;
    if( protocol.equals( "pop" ) )
      return 110;
    if( protocol.equals( "pop3" ) )
      return 110;

    throw new RuntimeException( "no known default port for \"" + protocol + "\" protocol" );
  }
}
