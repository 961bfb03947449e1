package com.tibco.bw.palette.dataconversion.runtime.bytereaders;

import java.io.IOException;

/**
 * Reads data a record at a time: reads count from the mark, which moves to the next record when one is read.
 */
public abstract class BytesReaderBase
{
  /**
   * The minlen bytes at offset from the mark; with isPartial, those that are left when fewer are. Throws
   * EOFException when none, or too few, are left.
   */
  protected abstract byte[] doRead(int offset, int minlen, boolean isPartial)
    throws IOException;

  public abstract void markPosition(int pos)
    throws IOException;

  public abstract void release();

  public abstract boolean more()
    throws IOException;

  public byte[] read(int offset, int length)
    throws IOException
  {
    return doRead(offset, length, false);
  }

  public byte[] readPartial(int offset, int length)
    throws IOException
  {
    return doRead(offset, length, true);
  }

  /** more(), with a read error taken as no more data. */
  public boolean moreQuiet()
  {
    try
    {
      return more();
    }
    catch (IOException e)
    {
      return false;
    }
  }
}
