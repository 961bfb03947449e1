/*
 * Holds the localized strings for the plugin's design-time UI. When the class loads, NLS fills
 * each public static String field from the messages bundle, matching field name to key. getBundle
 * and getString give direct ResourceBundle access for callers that need the bundle or a key chosen
 * at run time.
 */
package com.tibco.bw.palette.adbplugin.design;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.adbplugin.design.messages"; //$NON-NLS-1$

	public static String ADBPlugin_RESOURCE_LABEL;

	public static String DataEventPoller_recordPerEvent;

	public static String DataEventPoller_pollingInterval;

	public static String DataEventPoller_pollingMethod;

	public static String DataEventPoller_pollingBatchSize;

	public static String DataEventPoller_usePollingBatchSize;

	public static String DataEventPoller_objectPicker;

	public static String DataEventPoller_eventConfirmationSize;

	public static String DataEventPoller_triggerMethod;

	public static String DataEventPoller_triggerLocation;

	public static String DataEventPoller_updateMode;

	public static String DataEventPoller_publishChildData;

	public static String DataEventPoller_applyTrigger;

	public static String DataEventPoller_generateTrigger;

	public static String DataEventPoller_enableLoadBalancing;

	public static String DataEventPoller_mutexName;
	
	public static String DataEventPoller_readCommit;
	
	public static String DataEventPoller_FRecords;
	
	public static String DataEventPoller_SRecords;
	
	public static String DataEventPoller_PRecords;
	
	public static String DataEventPoller_designtimeOtherSchemaName;
	
	public static String DataEventPoller_runtimeOtherSchemaName;
	
	public static String DataEventPoller_hint;
	
	public static String DataEventPoller_acknowledgementMode;
	
	public static String DataEventPoller_useNilAttribute;
	
	public static String DataMerger_objectPicker;
	
	public static String DataMerger_applyScript;
	
	public static String DataMerger_generateScript;
	
	public static String DataMerger_preCommitStoredProcedure;
	
	public static String DataMerger_bulkInsertSize;
	
	public static String DataMerger_timeout;
	
	public static String DataMerger_handleBulkInsertEx;
	
	public static String DataMerger_upsert;
	
	public static String DataMerger_batchCommitSize;
	
	public static String DataMerger_emptyStringToDefault;
	
	public static String DataMerger_datePattern;
	
	public static String DataMerger_timePattern;
	
	public static String DataMerger_timestampPattern;
	
	public static String DataRequester_objectPicker;
	
	public static String DataRequester_operation;
	
	public static String DataRequester_maximumRows;
	
	public static String DataRequester_stmtCache;
	
	public static String DataMerger_emptyStringAsNULL;
	
	public static String DataRequester_timeout;
	
	/**
	 * Runs once when the class loads, before any field can be read, so every String field above
	 * already holds its text on first use.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the class is never instantiated and everything is reached statically.
	 */
	private Messages()
	{
	}

	/**
	 * Loads the same bundle by name through ResourceBundle, for code that needs the bundle itself,
	 * such as the activity label provider.
	 */
	protected static ResourceBundle getBundle()
	{
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	/**
	 * Looks a key up at call time rather than through a field. getBundle is inside the try, so a
	 * missing bundle falls back the same way as a missing key: getString("Foo") gives "Foo"
	 * instead of throwing.
	 */
	public static String getString(String key)
	{
		try
		{
			return getBundle().getString(key);
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}
}
