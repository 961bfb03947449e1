/*
 * Collects fixed strings and a QName for the Spark connection shared resource: editor and wizard
 * labels, the resource file extension and default name, and the property names and choices for its
 * Kerberos settings.
 */
package com.tibco.bw.sharedresource.spark.model.helper;

import javax.xml.namespace.QName;

public class SparkConstants {
  
	public static final String  IMAGE_PATH                                  = "icons/obj48/spark_48x48.png"; //$NON-NLS-1$
	public static final String  SPARKCONNECTION_SHARED_RESOURCE_NAME   = "SparkConnection";
	/**
	 * The namespace equals SparkPackage.eNS_URI and the prefix equals eNS_PREFIX, so this QName
	 * names the same model as the EMF package; the local part reuses the resource name above.
	 */
	public static final QName   SPARKCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/spark", SPARKCONNECTION_SHARED_RESOURCE_NAME, "spark");
	/**
	 * The extension and the default file name hold the same string.
	 */
	public static final String  SPARKCONNECTION_FILE_NAME_EXTENSION

   = "sparkconnectionResource";//$NON-NLS-1$
	public static final String  SPARKCONNECTION_FILE_NAME_DEFAULT
   = "sparkconnectionResource";//$NON-NLS-1$
	public static final String  SPARKCONNECTION_PAGE_TITLE              = "sparkconnection";//$NON-NLS-1$
	public static final String  SPARKCONNECTION_PAGE_DESCRIPTION        = "Creates a new sparkconnection shared resource";//$NON-NLS-1$
	public static final String  SPARKCONNECTION_LABEL                   = "sparkconnection";//$NON-NLS-1$
	public static final String  SPARKCONNECTION_PAGE_HEADER             = "sparkconnection Editor";//$NON-NLS-1$
	public static final String  SPARKCONNECTION_MAIN                  = "sparkconnection.main";
	public static final String  SPARKCONNECTION_CONFIGURATION_LABEL       = "sparkconnection Configuration";//$NON-NLS-1$
	
	  /**
	   * These are property names, while the Cached and Keytab entries below are the allowed values
	   * of the kerberosMethod property.
	   */
	  public static final String USER_NAME = "userName";
	  public static final String ENABLE_KERBEROS  = "enableKerberos";
	  public static final String KERBEROS_METHOND_CACHED = "Cached";
	  public static final String KERBEROS_METHOND_KEYTAB = "Keytab";
	  /**
	   * Keytab sits at index 0 and Cached at index 1, so any list built from this array shows
	   * Keytab first.
	   */
	  public static final String[] KERBEROS_METHONDS = new String[] { KERBEROS_METHOND_KEYTAB, KERBEROS_METHOND_CACHED };
	  public static final String KERBEROS_METHOND_NAME = "kerberosMethod";
	  public static final String KERBEROS_KEYTAB  = "keytab";
	  public static final String KERBEROS_PRINCIPAL = "kerberosPrincipal";
	  public static final String KERBEROS_HDFS_CLEINT = "HDFSClient";
	  public static final String KERBEROS_HADOOP_CLEINT = "HadoopClient";

}
