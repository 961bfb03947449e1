package com.tibco.bw.palette.file.runtime;

import com.tibco.bw.palette.file.model.file.FilePoller;
import com.tibco.bw.runtime.annotation.Property;

/**
 * File event source configured by a FilePoller model.
 **/

public class FilePollerEventSource< N > extends FileEventSource< N >
{

  /**
   * Default constructor
   */
  public FilePollerEventSource()
  {
    super();
  }
  @Property
  public FilePoller eventSourceConfig;


  /**
   * Supplies the FilePoller property as the configuration from which FileEventSource reads the
   * file name and poll interval.
   */
  public com.tibco.bw.palette.file.model.file.FileEventSource getEventSourceConfig() {

    return eventSourceConfig;
  }
}
