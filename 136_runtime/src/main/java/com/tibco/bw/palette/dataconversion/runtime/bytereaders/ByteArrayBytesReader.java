/*
 * A random-access reader over an in-memory byte array for the byte-reader base class. Reads copy
 * bytes relative to a cursor without moving it, and markPosition is what advances the cursor. The
 * end of the furthest read is tracked so the unread tail can be returned afterwards.
 */
package com.tibco.bw.palette.dataconversion.runtime.bytereaders;

import com.tibco.bw.palette.dataconversion.runtime.utils.RuntimeUtils;

import java.io.EOFException;

public class ByteArrayBytesReader
  extends BytesReaderBase
{
  private byte[] data;
  private int position;
  private boolean hasMore;
  private int maxPosition = 0;
  
  public ByteArrayBytesReader(byte[] data)
  {
    this.data = data;
    position = 0;
    hasMore = (data.length > 0);
  }
  
  /**
   * The offset is relative to the cursor. For example, with 10 bytes, cursor 4, offset 2 and
   * minlen 3, there are 4 bytes available; data[6..8] are copied and maxPosition becomes 9. With
   * minlen 5, a partial read returns those 4 bytes instead, and a full read throws EOFException.
   */
  protected byte[] doRead(int offset, int minlen, boolean isPartial)
    throws EOFException
  {
    int availableBytes = data.length - (position + offset);
    // This is true only if bytes remain beyond the ones this read requests.
    hasMore = (availableBytes > minlen);
    int nbytes = minlen;
    if (availableBytes < minlen) {
      if ((isPartial) && (availableBytes > 0)) {
        nbytes = availableBytes;
      } else {
        throw new EOFException();
      }
    }
    byte[] result = new byte[nbytes];
    System.arraycopy(data, position + offset, result, 0, nbytes);
    maxPosition = (position + offset + nbytes);
    return result;
  }
  
  /**
   * The argument is added to the cursor as a relative step.
   */
  public void markPosition(int pos)
  {
    position += pos;
    hasMore = (data.length - position > 0);
  }
  
  public void release()
  {
    data = null;
  }
  
  public boolean more()
  {
    return hasMore;
  }
  
  /**
   * maxPosition starts at 0, so before any read this returns the whole array.
   */
  public byte[] getBytesPastMaxMark()
  {
    int nbytes = data.length - maxPosition;
    if (nbytes == 0) {
      return RuntimeUtils.EMPTY_BYTES;
    }
    byte[] result = new byte[nbytes];
    System.arraycopy(data, maxPosition, result, 0, result.length);
    return result;
  }
}
