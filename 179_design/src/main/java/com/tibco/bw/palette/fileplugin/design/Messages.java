package com.tibco.bw.palette.fileplugin.design;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	/**
	 * Non-Javadoc since this is not a public interface
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.fileplugin.design.messages";

	

	/**
	 * NLS.initializeMessages fills these fields from the bundle keys of the same name when the
	 * class loads.
	 */
	public static String FileSerializer_outputDirName;
	public static String FileSerializer_outputFileName;

	// Initialize resource bundle
	static
	{
		// Make sure this points to the class with these public static String fields
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private constructor to prevent instantiations
	 */
	private Messages()
	{
	}

	/**
	 * Gets the resource bundle
	 *
	 * @return The resource bundle
	 */
	protected static ResourceBundle getBundle()
	{
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	public static String getString(String key)
	{
		try
		{
			return getBundle().getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key returns the key itself, so callers get neither null nor an exception
			// and the raw key is displayed.
			return key;
		}
	}
}
