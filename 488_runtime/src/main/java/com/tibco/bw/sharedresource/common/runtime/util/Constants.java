package com.tibco.bw.sharedresource.common.runtime.util;

/**
 *  This interface defines some common constants used by TCP resource adapter.
 */
public interface Constants {
      /**
       * TrinityUtil logs under this name, so renaming it moves those messages to another logger.
       */
      public static final String LOGGER_NAME ="com.tibco.bw.ra.common";
}
