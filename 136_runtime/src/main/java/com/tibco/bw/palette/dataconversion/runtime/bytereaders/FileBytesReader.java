package com.tibco.bw.palette.dataconversion.runtime.bytereaders;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileBytesReader
  extends BytesReaderBase
{
  private static final int DEFAULT_BUFFER_SIZE = 8192;
  private File file;
  private BufferedInputStream input;
  /**
   * Holds the bytes from the current mark onward, so index 0 is the mark. Only the first filled
   * entries are valid.
   */
  private byte[] buffer;
  private int filled = 0;
  private int maxReadPos = 0;
  private int bufferSize;
  
  public FileBytesReader(String fileName, int requestedBufferSize)
    throws IOException
  {
    file = new File(fileName);
    input = new BufferedInputStream(new FileInputStream(file));
    bufferSize = (requestedBufferSize <= 0 ? 8192 : requestedBufferSize);
    buffer = new byte[bufferSize];
  }
  
  /**
   * Drops offset bytes from the front. E.g. filled 100 and offset 30 keeps 70 bytes at index 0, in
   * a buffer of at least bufferSize. An offset past filled skips the extra bytes on the stream
   * instead.
   */
  public void markPosition(int offset)
    throws IOException
  {
    int remaining = filled - offset;
    if (remaining > 0)
    {
      byte[] newBuffer = new byte[Math.max(remaining, bufferSize)];
      System.arraycopy(buffer, offset, newBuffer, 0, remaining);
      buffer = newBuffer;
      filled = remaining;
    }
    else
    {
      if (remaining < 0)
      {
        long charsToSkip = offset - filled;
        input.skip(charsToSkip);
      }
      filled = 0;
    }
    maxReadPos = 0;
  }
  
  private void ensureCapacity(int requiredMinimumCapacity)
  {
    if (requiredMinimumCapacity <= buffer.length) {
      return;
    }
    // round up to the next multiple of bufferSize
    int newSize = requiredMinimumCapacity / bufferSize * bufferSize + (requiredMinimumCapacity % bufferSize == 0 ? 0 : bufferSize);
    // E.g. bufferSize 8192 and a requirement of 9000 gives 16384. A requirement of 16384 stays
    // 16384.
    byte[] newBuffer = new byte[newSize];
    System.arraycopy(buffer, 0, newBuffer, 0, filled);
    buffer = newBuffer;
  }
  
  protected byte[] doRead(int offset, int minlen, boolean isPartial)
    throws IOException
  {
    // Reads only enough to cover offset + minlen. A partial read succeeds only if at least one
    // byte past offset arrived.
    int maxPos = offset + minlen;
    if (filled < maxPos)
    {
      ensureCapacity(maxPos);
      int needed = maxPos - filled;
      fill(needed);
      if ((filled < maxPos) && ((!isPartial) || (filled <= offset))) {
        throw new EOFException();
      }
    }
    int end = Math.min(offset + minlen, filled);
    maxReadPos = Math.max(maxReadPos, end);
    byte[] result = new byte[end - offset];
    System.arraycopy(buffer, offset, result, 0, result.length);
    return result;
  }
  
  /**
   * Loops because read may return fewer bytes than asked for. It stops at end of stream, so the
   * result can be below needed.
   */
  private int fill(int needed)
    throws IOException
  {
    int totalRead = 0;
    while (totalRead < needed)
    {
      int bytesRead = input.read(buffer, filled, needed - totalRead);
      if (bytesRead == -1) {
        break;
      }
      totalRead += bytesRead;
      filled += bytesRead;
    }
    return totalRead;
  }
  
  public void release()
  {
    buffer = null;
    try
    {
      input.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * True if a buffered byte lies past the furthest read. Otherwise it reads one more byte, which
   * stays buffered for the next doRead.
   */
  public boolean more()
    throws IOException
  {
    if (maxReadPos < filled) {
      return true;
    }
    int tentativeSize = maxReadPos + 1;
    ensureCapacity(tentativeSize);
    if (fill(1) > 0) {
      return true;
    }
    return false;
  }
}
