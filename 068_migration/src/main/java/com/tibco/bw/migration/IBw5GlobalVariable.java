/*
 * Exposes one global variable as its name, default value and type, each a string.
 */
package com.tibco.bw.migration;

public interface IBw5GlobalVariable {
	  String getName();
	  String getDefaultValue();
	  String getType();
}
