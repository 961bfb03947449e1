/*
 * Loads the palette model's display texts into public static String fields through Eclipse NLS.
 * The static initializer runs once, when the class is first used. It fills each field from the key
 * with the same name in the messages properties bundle. getBundle reads the same bundle by key.
 */
package com.tibco.bw.palette.mongodb.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name resolved through the class loader, so messages.properties and its locale variants
	 * must sit in this package.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.mongodb.model.utils.messages"; //$NON-NLS-1$
	
	/**
	 * NLS matches keys to field names exactly, so renaming a field also requires renaming its key
	 * in the properties file.
	 */
	public static String CONNECTIONBASECLASS_MONGODBCONNECTION;
	
	public static String WRITEBASECLASS_COLLECTIONNAME;
	public static String WRITEBASECLASS_WRITECONCERN;
	public static String WRITEBASECLASS_CONTINUEONERROR;
	
	public static String READBASECLASS_COLLECTIONNAME;
	public static String READBASECLASS_READPREFERENCE;
	
	public static String INSERTDOCUMENT_ISGRIDFS;
	
	public static String REMOVEDOCUMENT_ISGRIDFS;
	
	public static String QUERYDOCUMENT_QUERYTYPE;
	public static String QUERYDOCUMENT_FILE_QUERYTYPE;
	public static String QUERYDOCUMENT_ISGRIDFS;
	public static String QUERYDOCUMENT_FILECONTENT_OUTPUTTYPE;
	
	public static String MAPREDUCE_MAPFUNCTION;
	public static String MAPREDUCE_REDUCEFUNCTION;
	public static String MAPREDUCE_FINALIZEFUNCTION;
	
	public static String DATABASECOMMAND_READPEFERENCE;
	
	public static String EVENT_SOURCE_FILLTER;
	
	public static String EVENT_SOURCE_LISTEN_INSERT;
	public static String EVENT_SOURCE_LISTEN_REMOVE;
	public static String EVENT_SOURCE_LISTEN_UPDATE;
	public static String EVENT_SOURCE_LISTEN_DROP;
	public static String EVENT_SOURCE_LISTEN_RENAME;
	public static String EVENT_SOURCE_LISTEN_DROPDB;
	
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	
	public static String SCRIPT_SYNTAX_ERROR;
	
	public static String OVERRIDE_TXN_BEHAVIOR;
	
	public static String LOCK_DOCUMENT;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Returns a standard ResourceBundle for the same base name, for lookups by a key chosen at run
	 * time; ResourceBundle throws MissingResourceException if the bundle cannot be found.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
