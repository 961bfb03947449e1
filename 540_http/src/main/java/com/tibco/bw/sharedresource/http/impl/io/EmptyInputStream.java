/*
 * Input stream that is already at its end: every read returns -1.
 */
package com.tibco.bw.sharedresource.http.impl.io;

import java.io.IOException;
import java.io.InputStream;

public class EmptyInputStream extends InputStream {

  public int read() throws IOException {
    return -1;
  }
}
