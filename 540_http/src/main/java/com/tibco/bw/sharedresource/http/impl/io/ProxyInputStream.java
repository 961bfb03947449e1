package com.tibco.bw.sharedresource.http.impl.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * ProxyInputStream
 * 
 */
public class ProxyInputStream extends InputStream {

  /**
   * Every method delegates straight to this stream, so it must be non-null before any call. It can
   * be swapped at any time, and nothing here orders a swap against reads in progress.
   */
  protected InputStream m_targetStream;

  // Constructors ------------------------------------------------------------

  /**
   * Constructor for ProxyInputStream.
   * 
   * @param stream
   *          The target InputStream
   */
  public ProxyInputStream( InputStream stream ) {
    m_targetStream = stream;
  }

  // Public --------------------------------------------------------

  /**
   * Sets the target InputStream
   * 
   * @param stream
   *          the target InputStream
   */
  public void setTargetInputStream( InputStream stream ) {
    // Replacing the target does not close the previous stream. Whoever swaps it must close the old
    // one.
    m_targetStream = stream;
  }

  /**
   * Gets the target InputStream
   * 
   * @return stream the InputStream that this proxy InputStream wraps
   */
  public InputStream getTargetInputStream() {
    return m_targetStream;
  }

  // InputStream overrides -----------------------------------------------------

  /**
   * See the general contract of the <code>read</code><br>
   * method of <code>InputStream</code>.
   * 
   * @exception IOException
   *              If the first byte cannot be read for any reason other than the end of the file, if the input stream has been closed,
   *              or if some other I/O error occurs.
   * @see InputStream.read
   * @return the next byte of data, or <code>-1</code> if the end of the stream is reached.
   */
  public int read() throws IOException {
    return m_targetStream.read();
  }

  /**
   * See the general contract of the <code>read</code><br>
   * method of <code>InputStream</code>.
   * 
   * @exception IOException
   *              If the first byte cannot be read for any reason other than end of file, or if the input stream has been closed, or if
   *              some other I/O error occurs.
   * @see InputStream.read
   * @return the total number of bytes read into the buffer, or <code>-1</code> if there is no more data because the end of the stream
   *         has been reached.
   */
  public int read( byte[] b ) throws IOException {
    // Delegates directly instead of going through read(b, 0, b.length), so a subclass that
    // overrides only the three-argument read will not see these calls.
    return m_targetStream.read( b );
  }

  /**
   * See the general contract of the <code>read</code><br>
   * method of <code>InputStream</code>.
   * 
   * @exception IOException
   *              If the first byte cannot be read for any reason other than end of file, or if the input stream has been closed, or if
   *              some other I/O error occurs.
   * @see InputStream.read
   * @return the total number of bytes read into the buffer, or <code>-1</code> if there is no more data because the end of the stream
   *         has been reached.
   */
  public int read( byte[] b, int off, int len ) throws IOException {
    return m_targetStream.read( b, off, len );
  }

  /**
   * See the general contract of the <code>skip</code><br>
   * method of <code>InputStream</code>.
   * 
   * @exception IOException
   *              If the stream does not support seek, or if some other I/O error occurs.
   * @return the actual number of bytes skipped.
   * @see InputStream.skip
   */
  public long skip( long n ) throws IOException {
    return m_targetStream.skip( n );
  }

  /**
   * See the general contract of the <code>available</code><br>
   * method of <code>InputStream</code>.
   * 
   * @exception IOException
   *              If an I/O error has occurred.
   * @return an estimate of the number of bytes that can be read without blocking.
   * @see InputStream.available
   */
  public int available() throws IOException {
    return m_targetStream.available();
  }

  /**
   * See the general contract of the <code>close</code><br>
   * method of <code>InputStream</code>. This implementation closes the target InputStream.
   * 
   * @exception IOException
   *              if an I/O error occurs.
   * @see InputStream.close()
   */
  public void close() throws IOException {
    m_targetStream.close();
  }

  /**
   * synchronized locks this proxy, not the target, so it only orders mark and reset made through
   * this wrapper.
   */
  public synchronized void mark( int readlimit ) {
    m_targetStream.mark( readlimit );
  }

  public synchronized void reset() throws IOException {
    // Resets whichever stream is the target now. A mark set before setTargetInputStream swapped
    // streams does not carry over.
    m_targetStream.reset();
  }

  /**
   * The answer follows the current target and can change after a swap.
   */
  public boolean markSupported() {
    return m_targetStream.markSupported();
  }

  public String toString() {
    // Returns the target's description, not this proxy's identity.
    return m_targetStream.toString();
  }

}
