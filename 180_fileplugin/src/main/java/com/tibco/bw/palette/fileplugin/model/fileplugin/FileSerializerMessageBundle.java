/*
 * Declares the localized message keys for the file serializer's validation errors: one for each
 * checked setting, plus one for directories that clash. The static block passes this class to
 * MessageBundle.initializeMessages when the class loads, and BUNDLE_NAME names the resource
 * bundle.
 */
package com.tibco.bw.palette.fileplugin.model.fileplugin;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class FileSerializerMessageBundle
extends MessageBundle
{ public static final String BUNDLE_NAME = "com.tibco.bw.palette.fileplugin.model.fileplugin.Resources";
/*@@begin(localized-accessors)*/
  public static BundleMessage FILE_SERIALIZER_FILE_NAME;
  public static BundleMessage FILE_SERIALIZER_WORKING_DIRECTORY;
  public static BundleMessage FILE_SERIALIZER_OUTPUT_DIRECTORY;
  public static BundleMessage FILE_SERIALIZER_OBJECT_PICKER;
  public static BundleMessage FILE_SERIALIZER_ERROR_DIRECTORY;
  public static BundleMessage FILE_SERIALIZER_FILE_CONTENT_ENCODING_OTHER;
  public static BundleMessage FILE_SERIALIZER_USER_DEFINED_EOL;
  /**
   * Shared by all three directory-clash checks in the validator.
   */
  public static BundleMessage FILE_SERIALIZER_WORKING_OUTPUT_ERROR_DIRECTORY;
  
/*@@end*/
   
   static
   {  MessageBundle.initializeMessages( FileSerializerMessageBundle.class);
   }
}
