/*
 * Gives static access to SQL statement texts kept in a properties bundle named by BUNDLE_NAME. On
 * first use of the class, the static block has Eclipse NLS fill each public static String field
 * from the bundle entry whose key matches the field's name. getString instead reads any key
 * directly through java.util.ResourceBundle and falls back to the key itself.
 */
package com.tibco.bw.palette.adbplugin.design.sqlexport.generator;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * NLS for SQL
 */
public class SQL extends NLS{
    //Initialize the message resources, ensuring that all bundle values match the resource keys
    private static final String BUNDLE_NAME ="com.tibco.bw.palette.adbplugin.design.sqlexport.generator.sql"; //$NON-NLS-1$
    /**
     * Each field is filled only from the bundle key spelled exactly like the field name, so a
     * field renamed without its key loses its text.
     */
    public static String CREATE_SEQUENCE;
    
    public static String DROP_SEQUENCE;
    
    public static String DROP_TABLE; 
    
    public static String GRANT_SELECT_SEQUENCE;
    
    public static String GRANT_SELECT_POSTGRESQL_SEQUENCE;
    
    /**
     * The numbered variants are separate keys, each filled from its own bundle entry.
     */
    public static String CREATE_INDEX1;
	
    public static String CREATE_INDEX2;
	
    public static String CREATE_INDEX3;
	
	public static String CREATE_POSTGRESQL_INDEX1;
	
	public static String CREATE_POSTGRESQL_INDEX2;
  
    public static String CREATE_DB2OS390_INDEX1;
	
	public static String CREATE_DB2OS390_INDEX2;
	
	public static String CREATE_DB2AS400_INDEX1;
	
	public static String CREATE_DB2AS400_INDEX2;
	
	public static String CREATE_DB2UDB_INDEX1;
	
	public static String CREATE_DB2UDB_INDEX2;
	
	public static String ALTER_TABLE;
	
	public static String ALTER_TABLE_LOADBALANCING;
	
	public static String CREATE_ORACLE_TABLE;
	
	public static String DROP_TRIGGER;
	
	public static String DROP_TRIGGER_DB2OS390;
	
	public static String DROP_TRIGGER_DB2AS400;

	public static String ALTER_TABLE_MYSQL;
	  
	public static String ALTER_TABLE_LOADBALANCING_MYSQL;
	  
	public static String DROP_TRIGGER_MYSQL;
	  
	public static String CREATE_MSSQL_TABLE;
	
	public static String GRANT_INSERT_TABLE;
	
	public static String CREATE_MUTEX_TABLE;
	
	public static String CREATE_SYBASE_TABLE;
	
	public static String CREATE_POSTGRESQL_TABLE;
	
	public static String CREATE_POSTGRESQL_SEQUENCE;
	
	public static String DROP_POSTGRESQL_SEQUENCE;
    
	public static String CREATE_DB2OS390_TABLE;
	
	public static String CREATE_DB2AS400_TABLE;
	
	public static String CREATE_DB2UDB_TABLE;
	
	public static String CREATE_TERADATA_TABLE;
	
	public static String CREATE_TERADATA_INDEX1;
	
	public static String CREATE_TERADATA_INDEX3;
	
    public static String CREATE_ORACLE_EXCEPTION_TABLE; 
	  
    public static String CREATE_OLD_VERSION_ORACLE_EXCEPTION_TABLE ;
	  
	public static String CREATE_ORACLE_CHILD_EXCEPTION_TABLE;
	  
	public static String CREATE_OLD_VERSION_ORACLE_CHILD_EXCEPTION_TABLE;
	  
	public static String CREATE_ORACLE_OPQ_EXCEPTION_TABLE;
	  
	public static String CREATE_OLD_VERSION_ORACLE_OPQ_EXCEPTION_TABLE;
	  
	public static String CREATE_SQLSERVER_EXCEPTION_TABLE;
	  
	public static String CREATE_OLDER_VERSION_SQLSERVER_EXCEPTION_TABLE;
	  
	public static String CREATE_SQLSERVER_CHILD_EXCEPTION_TABLE;
	  
	public static String CREATE_OLD_VERSION_SQLSERVER_CHILD_EXCEPTION_TABLE;
	  
	public static String CREATE_SQLSERVER_OPQ_EXCEPTION_TABLE;
	  
	public static String CREATE_OLD_VERSION_SQLSERVER_OPQ_EXCEPTION_TABLE;
	  
	public static String CREATE_SYBASE_EXCEPTION_TABLE;
	  
	public static String CREATE_SYBASE_CHILD_EXCEPTION_TABLE;
	  
	public static String CREATE_SYBASE_OPQ_EXCEPTION_TABLE;
	  
	public static String CREATE_DB2_EXCEPTION_TABLE;
	  
	public static String CREATE_DB2OS390_OPQ_EXCEPTION_TABLE;
	  
	public static String CREATE_DB2_CHILD_EXCEPTION_TABLE;
	  
	public static String CREATE_DB2UDB_OPQ_EXCEPTION_TABLE;
	  
	public static String CREATE_MYSQL_EXCEPTION_TABLE;
	  
	public static String ALTER_EXCEPTION_TABLE_MYSQL;
	  
	public static String CREATE_MYSQL_CHILD_EXCEPTION_TABLE;
	  
	public static String ALTER_CHILD_EXCEPTION_TABLE_MYSQL;
	  
	public static String CREATE_MYSQL_OPQ_EXCEPTION_TABLE;
	  
	public static String CREATE_DB2AS400_EXCEPTION_TABLE;
	  
	public static String CREATE_DB2AS400_OPQ_EXCEPTION_TABLE;
	  
	public static String CREATE_DB2AS400_CHILD_EXCEPTION_TABLE;
    
	public static String CREATE_POSTGRESQL_EXCEPTION_TABLE;
	    
	public static String CREATE_POSTGRESQL_OPQ_EXCEPTION_TABLE;
	    
	public static String CREATE_POSTGRESQL_CHILD_EXCEPTION_TABLE;
	    
	public static String CREATE_TERADATA_EXCEPTION_TABLE;
	    
	public static String CREATE_TERADATA_CHILD_EXCEPTION_TABLE;
	    
	public static String CREATE_TERADATA_OPQ_EXCEPTION_TABLE;
	
	/**
	 * DROP_TABLE_WITH_SCHEMA is the last field and is filled the same way as the others.
	 */
	public static String DROP_TABLE_WITH_SCHEMA;

	static {
		// This runs once, when the class is initialized, so every field is assigned before any
		// code outside the class can read one.
		NLS.initializeMessages(BUNDLE_NAME, SQL.class);
	}
	/**
	 * The private constructor stops instances being made, so all access goes through the static
	 * fields and methods.
	 */
	private SQL(){
		super();
	}
    
	/**
	 * Uses the default locale and looks the bundle up again on each call; ResourceBundle caches
	 * bundles it has already loaded.
	 */
	protected static ResourceBundle getBundle(){
		return ResourceBundle.getBundle(BUNDLE_NAME);		
	}
	
	/**
	 * If either the whole bundle or the key is missing, a MissingResourceException is thrown and
	 * caught, so the key itself comes back: getString("NO_SUCH_KEY") returns "NO_SUCH_KEY". A null
	 * key is not caught, because ResourceBundle.getString throws NullPointerException for it.
	 */
	public static String getString(String key) {
		try {
			return getBundle().getString(key);
		}catch(MissingResourceException e){
			return key;
		}
	}
}
