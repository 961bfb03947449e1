/*
 * String constants shared by the Java palette migrators. INOUT_OPTIONS index 0 tags input
 * parameters and index 1 output parameters, and JAVA_GLOBAL_INSTANCE_PROPERTY names the process
 * property created for a linked global instance.
 */
package com.tibco.bw.tools.migrator.v6.palette.java;

public interface JavaPaletteMigratorConstants {
	static String[] INOUT_OPTIONS ={ "IN", "OUT" }; 
	static String JAVA_GLOBAL_INSTANCE_PROPERTY = "javaGlobalInstanceProperty"; //$NON-NLS-1$
	static String EXTERNAL_CLASS="externalClass";
	static String SELECTOR_CLASS_NAME="SelectorClassName";
	static String CLASS_NAME="className";
	static String PACKAGE_NAME="com.tibco.plugin.java";
	static String JAVA_PROCESS_STARTER_CLASS_NAME = "JavaProcessStarter";
}
