package com.tibco.bw.sharedresource.spark.config;

/**
 * Values match the SparkPackage feature ids, e.g. URL 1, KEYTAB 6.
 */
public abstract interface SparkConfigurationIDs
{
  //use the index of the property order as the ID.
  public static final byte URL = 1;
  public static final byte USERNAME = 2;
  public static final byte ENABLEKEBEROS = 3;
  public static final byte KERBEROSMETHOD = 4;
  public static final byte KERBEROSPRINCIPLE = 5;
  public static final byte KEYTAB = 6;

  
}
