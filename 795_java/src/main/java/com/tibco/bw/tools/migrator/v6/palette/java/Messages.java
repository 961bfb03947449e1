/*
 * Looks up message text from this package's messages resource bundle, which is loaded once when
 * the class initializes.
 */
package com.tibco.bw.tools.migrator.v6.palette.java;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
   private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.palette.java.messages"; //$NON-NLS-1$
   private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle( BUNDLE_NAME );


   private Messages( )
   {

   }


   public static String getString( String key )
   {
      try
      {
         return RESOURCE_BUNDLE.getString( key );
      }
      catch ( MissingResourceException e )
      {
         // A missing key yields the key wrapped in exclamation marks, such as !abc!, instead of
         // throwing.
         return '!' + key + '!';
      }
   }
}
