/*
 * Holds the localized label texts for the LDAP palette's property sections, loaded through Eclipse
 * NLS from the messages bundle named below. The static initializer runs once, when the class is
 * first used. It assigns each public static String field the bundle value whose key equals the
 * field name. Sections then read the fields directly, as AuthenticateGeneralSection and
 * AuthenticateAdvancedSection do with AUTHENTICATE_PARAMETER and AUTHENTICATE_BASEDN.
 */
package com.tibco.bw.palette.ldap.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
 /**
  * Base name of the properties bundle, resolved against the classpath; moving or renaming the
  * properties file requires changing this value.
  */
 private static final String BUNDLE_NAME = "com.tibco.bw.palette.ldap.design.messages"; //$NON-NLS-1$

 // AbstractObject
 public static String ABSTRACTOBJECT_PARAMETER;
 /**
  * Fields stay non-final because NLS assigns them by reflection. A field whose key is absent from
  * the bundle does not receive the intended text, so each new field needs a matching key.
  */
 public static String ABSTRACTOBJECT_BASEDN;
 public static String ABSTRACTOBJECT_CLASSFROM;
 public static String ABSTRACTOBJECT_SAMPLEENTRY;
 public static String ABSTRACTOBJECT_SCHEMACLASSES;
 public static String ABSTRACTOBJECT_OBJECTCLASSES;
 public static String ABSTRACTOBJECT_HANDLECHECKBOX;
 //Search
 public static String SEARCH_PARAMETER;
 /**
  * Each activity repeats the shared AbstractObject labels under its own prefix, so one activity's
  * wording can change without touching the others.
  */
 public static String SEARCH_BASEDN;
 public static String SEARCH_CLASSFROM;
 public static String SEARCH_SAMPLEENTRY;
 public static String SEARCH_SCHEMACLASSES;
 public static String SEARCH_OBJECTCLASSES;
 public static String SEARCH_HANDLECHECKBOX;
 /**
  * These are Search-only options for limiting results and following referrals; Delete repeats the
  * same options below.
  */
 public static String SEARCH_LIMITSEARCHRESULT;
 public static String SEARCH_NUMBEROFENTRIES;
 public static String SEARCH_EXTENDEDSEARCH;
 public static String SEARCH_CHASEREFERRALS;
 public static String SEARCH_REFERRALHOPCOUNT;
 //Insert
 public static String INSERT_PARAMETER;
 public static String INSERT_BASEDN;
 public static String INSERT_CLASSFROM;
 public static String INSERT_SAMPLEENTRY;
 public static String INSERT_SCHEMACLASSES;
 public static String INSERT_OBJECTCLASSES;
 public static String INSERT_HANDLECHECKBOX;
 public static String INSERT_VALIDATEOBJECT;
 public static String INSERT_CHASEREFERRALS;
 public static String INSERT_REFERRALHOPCOUNT;
 //Update
 public static String UPDATE_PARAMETER;
 public static String UPDATE_BASEDN;
 public static String UPDATE_CLASSFROM;
 public static String UPDATE_SAMPLEENTRY;
 public static String UPDATE_SCHEMACLASSES;
 public static String UPDATE_OBJECTCLASSES;
 public static String UPDATE_HANDLECHECKBOX;
 public static String UPDATE_ALLOWINSERT;
 public static String UPDATE_CHASEREFERRALS;
 public static String UPDATE_REFERRALHOPCOUNT;
 //Modify DN
 public static String MODIFYDN_PARAMETER;
 public static String MODIFYDN_BASEDN;
 public static String MODIFYDN_CLASSFROM;
 public static String MODIFYDN_SAMPLEENTRY;
 public static String MODIFYDN_SCHEMACLASSES;
 public static String MODIFYDN_OBJECTCLASSES;
 public static String MODIFYDN_HANDLECHECKBOX;
 public static String MODIFYDN_VALIDATEOBJECT;
 public static String MODIFYDN_CHASEREFERRALS;
 public static String MODIFYDN_REFERRALHOPCOUNT;
 //Delete
 public static String DELETE_PARAMETER;
 public static String DELETE_BASEDN;
 public static String DELETE_CLASSFROM;
 public static String DELETE_SAMPLEENTRY;
 public static String DELETE_SCHEMACLASSES;
 public static String DELETE_OBJECTCLASSES;
 public static String DELETE_HANDLECHECKBOX;
 public static String DELETE_VALIDATEOBJECT;
 public static String DELETE_LIMITSEARCHRESULT;
 public static String DELETE_NUMBEROFENTRIES;
 public static String DELETE_EXTENDEDSEARCH;
 public static String DELETE_CHASEREFERRALS;
 public static String DELETE_REFERRALHOPCOUNT;
 //Lookup
 public static String LOOKUP_PARAMETER;
 public static String LOOKUP_BASEDN;
 public static String LOOKUP_CLASSFROM;
 public static String LOOKUP_SAMPLEENTRY;
 public static String LOOKUP_SCHEMACLASSES;
 public static String LOOKUP_OBJECTCLASSES;
 public static String LOOKUP_HANDLECHECKBOX;
 public static String LOOKUP_CHASEREFERRALS;
 public static String LOOKUP_REFERRALHOPCOUNT;
 //Authenticate
 public static String AUTHENTICATE_PARAMETER;
 public static String AUTHENTICATE_BASEDN;
 public static String AUTHENTICATE_CLASSFROM;
 public static String AUTHENTICATE_SAMPLEENTRY;
 public static String AUTHENTICATE_SCHEMACLASSES;
 public static String AUTHENTICATE_OBJECTCLASSES;
 public static String AUTHENTICATE_HANDLECHECKBOX;
 //Monitor
 public static String MONITOR_PARAMETER;
 public static String MONITOR_BASEDN;
 public static String MONITOR_CLASSFROM;
 public static String MONITOR_SAMPLEENTRY;
 public static String MONITOR_SCHEMACLASSES;
 public static String MONITOR_OBJECTCLASSES;
 public static String MONITOR_HANDLECHECKBOX;
 /**
  * Monitor adds its own filter, interval and monitored-attribute labels.
  */
 public static String MONITOR_FILTER;
 public static String MONITOR_INTERVAL;
 public static String MONITOR_ENABLE_MONITOR_ATTRIBUTES;
 public static String MONITOR_MONITOR_ATTRIBUTES;
 //LDIF
 public static String LDIF_PARAMETER;
 public static String LDIF_BASEDN;
 public static String LDIF_CLASSFROM;
 public static String LDIF_SAMPLEENTRY;
 public static String LDIF_SCHEMACLASSES;
 public static String LDIF_OBJECTCLASSES;
 public static String LDIF_HANDLECHECKBOX;
 /**
  * LDIF adds labels for the file, the export or import choice and saving the result.
  */
 public static String LDIF_FILENAME;
 public static String LDIF_EXPORTORIMPORT;
 public static String LDIF_SAVERESULT;
 
 /**
  * The constructor is private because the class only holds static fields and is never
  * instantiated.
  */
 private Messages()
 {
 }

 static
 {
  // Must run before any field is read; placing it in the static initializer means the first access
  // to any field triggers it.
  NLS.initializeMessages(BUNDLE_NAME, Messages.class);
 }

}
