/*
 * File input stream that records the file's length when opened; later changes to the file do not
 * update getFileLength.
 */
package com.tibco.bw.sharedresource.http.impl.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileInputStreamExt extends FileInputStream {

  private long fileLength = 0;
  public FileInputStreamExt( File strFileRef ) throws FileNotFoundException {
	super(strFileRef);
	fileLength = strFileRef.length();
  }
  
  public long getFileLength() {
    return fileLength;
  }

}
