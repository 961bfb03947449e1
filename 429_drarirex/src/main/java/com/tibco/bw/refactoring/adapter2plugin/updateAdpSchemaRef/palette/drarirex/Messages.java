/*
 * Looks up localized strings by key in a resource bundle loaded once at class initialization; a
 * key the bundle lacks comes back wrapped in exclamation marks, e.g. "foo" gives "!foo!".
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages 
{
	private static final String BUNDLE_NAME = "com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.messages"; 
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	private Messages() 
	{
	}

	public static String getString(String key) 
	{
		try 
		{
			return RESOURCE_BUNDLE.getString(key);
		} 
		catch (MissingResourceException e) 
		{
			return '!' + key + '!';
		}
	}
}
