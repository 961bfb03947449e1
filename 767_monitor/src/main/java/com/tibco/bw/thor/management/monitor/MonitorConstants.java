package com.tibco.bw.thor.management.monitor;

/**
 * All values, including the numeric defaults, are Strings, so callers must parse the batch size
 * and publish timer themselves.
 */
public class MonitorConstants {
	
	
    
	  /** Property key to get AppNode Id. */
	  public static final String BW_APPNODE_PROPERTY = "bw.appnode";  //$NON-NLS-1$

	  /** Property key to get Domain . */
	  public static final String BW_DOMAIN_PROPERTY = "bw.domain";  //$NON-NLS-1$

	  /** Property key to get Application Space (Partition) to which AppNode is mapped to.*/
	  public static final String BW_APPSPACE_PROPERTY = "bw.appspace";  //$NON-NLS-1$

	  /** Property key to select the Statistics provider ID (csv etc) */
	  public static final String STATS_PROVIDER_PROPERTY = "bw.monitor.provider"; //$NON-NLS-1$
	  
	  /** Property key to get the batch size. */
	  public static final String BATCH_SIZE_PROPERTY = "bw.monitor.batchsize"; //$NON-NLS-1$
	  
	  /**
	   * Its default is PUBLISH_TIMER_PROPERTY_DEFAULT, "15000".
	   */
	  public static final String PUBLISH_TIMER_PROPERTY = "bw.monitor.publishtimer"; //$NON-NLS-1$
	  
	  /** Property key to get the STATS Data format.(byteStream or json) */
	  public static final String BW_STATS_DATA_FORMAT  = "bw.monitor.data.format"; //$NON-NLS-1$
	  
	  public static final String ACTIVITYINSTANCE_STAT_LOGGER_NAME = "com.tibco.bw.statistics.activity"; //$NON-NLS-1$  
	  
	  /**
	   * These are the accepted values of BW_STATS_DATA_FORMAT, and byteStream is the default.
	   */
	  public static final String STATS_FORMAT_BYTE = "byteStream"; //$NON-NLS-1$
	  
	  public static final String STATS_FORMAT_JSON = "json"; //$NON-NLS-1$
	  
	  /** Default value for PUBLISH_TIMER_PROPERTY. */
	  public static final String PUBLISH_TIMER_PROPERTY_DEFAULT = "15000";//$NON-NLS-1$
	  
	  /** Default Streaming Provider. Default is CSV File */
	  public static final String STATS_PROVIDER_PROPERTY_DEFAULT = "csv";//$NON-NLS-1$
	  
	  /** Default Batch Size to publish Process Statistics.*/
	  public static final String BATCH_SIZE_PROPERTY_DEFAULT = "100";//$NON-NLS-1$
	  
	  
	  
	  /** Default Statistics Notification Format.*/
	  public static final String BW_STATS_DATA_FORMAT_DEFAULT  = STATS_FORMAT_BYTE; //$NON-NLS-1$
	  
	  
	  
	  /**
	   * Logger names form a dot-separated hierarchy, so this name is not a child of
	   * ACTIVITYINSTANCE_STAT_LOGGER_NAME. "activityandprocess" is a different segment from
	   * "activity".
	   */
	  public static final String REPLAY_ACTIVITYANDPROCESSINSTANCE_STAT_LOGGER_NAME = "com.tibco.bw.statistics.activityandprocess.replay"; //$NON-NLS-1$  
	  
}
