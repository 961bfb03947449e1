/*
 * Holds one byte key for a property list and nine value-type tags numbered 0x0 through 0x8.
 */
package com.tibco.bw.plugin.config.jms;

import com.tibco.bw.plugin.config.CommonProps;

public interface JMSAppPropConfigProps extends CommonProps{
	 public static final byte PROPERTIES =0x0B;

	  /**
	   * The type tags run 0 to 8 in steps of one and stay below PROPERTIES (0x0B = 11), so no tag
	   * equals that key; JMSSharedConnectionConfigProps repeats the same nine values.
	   */
	  public static final byte BOOLEAN = 0x0;
	  public static final byte BYTE = 0x1;
	  public static final byte SHORT = 0x2;
	  public static final byte CHAR = 0x3;
	  public static final byte INT = 0x4;
	  public static final byte LONG = 0x5;
	  public static final byte FLOAT = 0x6;
	  public static final byte DOUBLE = 0x7;
	  public static final byte STRING = 0x8;
	  
}
