package com.tibco.bw.palette.cassandra.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle
   extends MessageBundle
{
   public static final String BUNDLE_NAME="com.tibco.bw.palette.cassandra.runtime.Resources";
 //INFO
   public static BundleMessage INFO_MESSAGE_START;
   public static BundleMessage INFO_MESSAGE_EXIT;
 //ERROR
   public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PLUGIN;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DRIVER; 
   public static BundleMessage ERROR_OCCURED_INIT;
 //DEBUG
   public static BundleMessage DEBUG_MESSAGE_INPUT;
   public static BundleMessage DEBUG_MESSAGE_OUTPUT;   
   public static BundleMessage DEBUG_MESSAGE_METHOD_EXEC;
   public static BundleMessage DEBUG_MESSAGE_CONFIGURATION;

   static 
   {
      // The BundleMessage fields above are declared without values and nothing else here assigns
      // them; this block runs when the class loads, before any field can be read, and fills them
      // in.
      MessageBundle.initializeMessages(RuntimeMessageBundle.class);
   }
}
