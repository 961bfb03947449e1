/*
 * Captures a file's modification time, length and read and write permission when the object is
 * built; the name and path getters read the wrapped File each time they are called.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import java.io.File;
import java.io.IOException;

public class FileMetaData
{
  private File file;
  private long lastModified;
  private long size;
  private boolean readProtected;
  private boolean writeProtected;

  public FileMetaData(String fileName)
  {
    this.file = new File(fileName);
    this.lastModified = this.file.lastModified();
    this.size = this.file.length();
    // canRead and canWrite return these values as they were at construction. For a file that does
    // not exist, File reports a modification time and length of 0 and both permission flags as
    // false.
    this.readProtected = this.file.canRead();
    this.writeProtected = this.file.canWrite();
  }

  public boolean canRead()
  {
    return this.readProtected;
  }

  public boolean canWrite()
  {
    return this.writeProtected;
  }

  public String getDirectory()
  {
    return this.file.getParent();
  }

  public File getFile()
  {
    return this.file;
  }

  public String getFullName()
  {
    return this.file.getAbsolutePath();
  }

  public String getCanonicalName()
    throws IOException
  {
    return this.file.getCanonicalPath();
  }

  public long getLastModified()
  {
    return this.lastModified;
  }

  public String getName()
  {
    return this.file.getName();
  }

  public long getSize()
  {
    return this.size;
  }

  /**
   * Unlike getDirectory, which returns null for a bare name such as "data.txt", this first
   * resolves the path against the working directory, so it returns that directory's absolute path.
   */
  public String getParent()
  {
    return this.file.getAbsoluteFile().getParent();
  }
}
