/*
 * Declares a single callback that is given a File.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import java.io.File;

public abstract interface FileListener
{
  public abstract void onNotiry(File file);
}
