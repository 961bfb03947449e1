/*
 * Labels of the Hadoop activities' property fields, filled by Eclipse NLS from a properties bundle
 * when the class is first loaded. Each public static String takes the bundle value whose key
 * equals the field name, so a field and its key must be renamed together.
 */
package com.tibco.bw.palette.hadoop.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Base name of the messages properties file of this package, from which NLS also picks locale
	 * variants.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.hadoop.design.messages"; //$NON-NLS-1$

	public static String WAITFORJOBCOMPLETION_HCATALOGCONNECTION;

	public static String WAITFORJOBCOMPLETION_TIMEOUT;

	public static String WAITFORJOBCOMPLETION_INTERVAL;

	public static String HIVE_HCATALOGCONNECTION;

	public static String HIVE_ISFILEBASE;

	public static String HIVE_HIVEEDITOR;

	public static String HIVE_HIVEFILE;

	public static String HIVE_DEFINE;

	public static String HIVE_STATUSDIR;

	public static String HIVE_WAITFORRESULT;

	public static String MAPREDUCE_HCATALOGCONNECTION;

	public static String MAPREDUCE_ISSTREAMING;

	public static String MAPREDUCE_JARNAME;

	public static String MAPREDUCE_CLASSNAME;

	public static String MAPREDUCE_LIBJARS;

	public static String MAPREDUCE_FILES;

	public static String MAPREDUCE_INPUT;

	public static String MAPREDUCE_OUTPUT;

	public static String MAPREDUCE_MAPPER;

	public static String MAPREDUCE_REDUCER;

	public static String MAPREDUCE_STATUSDIR;

	public static String MAPREDUCE_ARGUMENTS;

	public static String MAPREDUCE_DEFINE;

	public static String PIG_HCATALOGCONNECTION;

	public static String PIG_ISFILEBASE;

	public static String PIG_PIGEDITOR;

	public static String PIG_PIGFILE;

	public static String PIG_ARGUMENTS;

	public static String PIG_STATUSDIR;

	public static String PIG_FILES;

	static {
		// Runs once, before any label is read; NLS sets the fields by reflection, so they must
		// stay public, static and not final.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
