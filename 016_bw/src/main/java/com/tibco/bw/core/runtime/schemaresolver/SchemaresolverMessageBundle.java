/*
 * Holds the localized message keys for schema and WSDL resolution errors. The fields have no
 * initializers of their own, so they stay null unless MessageBundle.initializeMessages sets them
 * in the static block.
 */
package com.tibco.bw.core.runtime.schemaresolver;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SchemaresolverMessageBundle extends MessageBundle {
  
  public static final String BUNDLE_NAME =
    "com.tibco.bw.core.runtime.schemaresolver.Resources";

  public static BundleMessage BW_SCHEMA_COMPONENT_ACCESS_ERROR; 

  /**
   * In the resolver, the ERROR1 messages receive the namespace, the location, the base, the module
   * name, the version and the name of the cache call. ERROR2 and ERROR3 receive the namespace, the
   * location and the formatted error list, and EXP receives the namespace, the location and the
   * exception class name.
   */
  public static BundleMessage BW_CACHE_WSDL_RESOLUTION_ERROR1;
  
  public static BundleMessage BW_CACHE_WSDL_RESOLUTION_ERROR2;
  
  public static BundleMessage BW_CACHE_WSDL_RESOLUTION_ERROR3;
  
  public static BundleMessage BW_CACHE_WSDL_RESOLUTION_EXP;
  
  public static BundleMessage BW_CACHE_SCHEMA_RESOLUTION_ERROR1;
  
  public static BundleMessage BW_CACHE_SCHEMA_RESOLUTION_ERROR2;
  
  public static BundleMessage BW_CACHE_SCHEMA_RESOLUTION_ERROR3;
  
  public static BundleMessage BW_CACHE_SCHEMA_RESOLUTION_EXP;
  
  public static BundleMessage BW_CODINGERR_MODULE_GET_BUNDLE_CONTEXT_NULL;
  
  public static BundleMessage BW_CODINGERR_MODULE_GET_BUNDLE_CONTEXT_ERROR;
  
  public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_NULL;
  
  public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_ERROR;
  
  public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_REFERENCE_NULL;
  
  public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_REFERENCE_ERROR;
  
  public static BundleMessage BW_CODINGERR_MODULE_GET_XSD_CACHE_SERVICE_NULL;
  
  public static BundleMessage BW_CODINGERR_MODULE_GET_XSD_CACHE_SERVICE_ERROR;

  static {
    MessageBundle.initializeMessages(SchemaresolverMessageBundle.class);
  }
}
