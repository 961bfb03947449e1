/*
 * Validates an ADB plugin connection shared resource and reports problems through the validation
 * context. It first checks the JDBC connection reference held on the enclosing named resource. It
 * then walks every non-dummy event poller, DB merger and DB requester, reporting per-entry errors
 * or warnings. Private helpers inspect the table configuration rows: primary keys, LONG column
 * types, referred-table columns and join keys in nested child configurations. Validation never
 * stops early, so one pass can report several problems.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.adbplugin.model.helper.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import java.text.MessageFormat;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.eclipse.emf.common.util.EList;

public class ADBPluginConnectionValidator implements SharedResourceConfigurationValidator 
{

	public void validateSharedResourceConfiguration(SharedResourceValidationContext context) 
	{
		ADBPluginConnection sharedResourceModel = (ADBPluginConnection) context.getSharedResourceModel();
		NamedResource namedResource =
				(NamedResource) sharedResourceModel.eContainer ();
		
		// The reference is looked up under this exact key. A missing reference and an empty value
		// both produce the same error, and validation then carries on with the schema checks.
		NamedResourceReference homeReference = namedResource.getReference ( "jdbcconncetion" );
		if ( ( homeReference == null )
				|| ( StringUtils.isEmpty ( homeReference.getValue () ) ) )
		{
				
				
				context.createError( Messages.ADBPLUGIN_JDBC_CONNECTION_NOT_SPECIFIED , null, "BW-ADBPlugin-100001", 
						AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__JDBC_CONNECTION );
		}
		
		// Per-entry checks run when any list is non-null with a size other than one. The "schema
		// not specified" error is raised only when each list is null or holds exactly one entry.
		// For example, three lists of size 1 each go to the else branch.
		if ( ( sharedResourceModel.getEventPoller () != null && sharedResourceModel.getEventPoller ().size () != 1 )
				|| ( sharedResourceModel.getDbMerger () != null && sharedResourceModel.getDbMerger ().size () != 1 ) || 
				( sharedResourceModel.getDbRequester () != null && sharedResourceModel.getDbRequester ().size () != 1 ))	
		{
			for ( EventPoller entity : sharedResourceModel.getEventPoller () )
			{
				// Dummy nodes are skipped entirely, including the DB2 checks below.
				if ( !entity.isDummyNode () )
				{
					// This if/else-if chain reports only the first missing item: name, then table.
					// The table-based checks in the final branch can dereference the table only
					// because it is non-null there.
					if( StringUtils.isEmpty ( entity.getName () ) )
					{
						context.createError( Messages.ADBPLUGIN_SCHEMA_NAME_NOT_SPECIFIED , null, "BW-ADBPlugin-100001", 
							AdbpluginPackage.Literals.EVENT_POLLER__NAME );
					}
					else if( entity.getTable () == null )
					{
						context.createError( MessageFormat.format ( Messages.ADBPLUGIN_SCHEMA_TABLE_NOT_SPECIFIED , entity.getName () ) , null, "BW-ADBPlugin-100001", 
								AdbpluginPackage.Literals.EVENT_POLLER__TABLE );
					}
					else
					{
						if( StringUtils.isEmpty ( entity.getPublishingTable () ) )
						{
							
							context.createError( MessageFormat.format ( Messages.ADBPLUGIN_EVENT_POLLER_PUBLISHING_TABLE_NOT_SPECIFIED
									 , entity.getName () ) , null, "BW-ADBPlugin-100001", 
									 AdbpluginPackage.Literals.EVENT_POLLER__PUBLISHING_TABLE );
						}
						// In the storage mode at index 1, at least one row must be both used and a
						// primary key. Only when that holds are the referred-object checks
						// reached.
						if( entity.getStorageMode ().equals ( ADBPluginConstants.STORAGE_MODES [1] ) )
						{
							if( !hasUsedPrimaryKey ( entity.getTable ().getTableConfiguration ().getRows () ) )
							{
								context.createError( MessageFormat.format ( Messages.ADBPLUGIN_EVENT_POLLER_TABLE_PRIMARYKEY_NOT_SPECIFIED , 
										entity.getPublishingTable () , entity.getStorageMode () , entity.getName ()  ) , null, "BW-ADBPlugin-100001", 
										AdbpluginPackage.Literals.TABLE_COLUMN_ROW__USER_KEY);
							}
							else
							{
								// A missing referred object is only a warning and carries its own
								// code, unlike the errors in this method.
								if( StringUtils.isEmpty ( entity.getReferredObject () ) )
								{
									
									context.createWarning( MessageFormat.format ( Messages.ADBPLUGIN_EVENT_POLLER_REFERRED_OBJECT_NOT_SPECIFIED , 
											entity.getName ()  ) , null, "BW-ADBPlugin-400001", 
											AdbpluginPackage.Literals.EVENT_POLLER__REFERRED_OBJECT_TABLE );
								}
								else
								{
									EList<TableColumnRow> primaryRows =  entity.getTable ().getTableConfiguration ().getRows ();
									
									// If no referred table is set, the column comparison is
									// skipped without any message.
									if( entity.getReferredObjectTable () != null )
									{
										EList<TableColumnRow> referredRows =  entity.getReferredObjectTable ().getTableConfiguration ().getRows ();
										
										for ( Iterator<TableColumnRow> iterator = primaryRows.iterator (); iterator.hasNext (); )
										{
											TableColumnRow row = iterator.next ();
											
											// Every primary-key row of the polled table is
											// compared, whether or not it is marked as used.
											if( row.isPrimaryKey () )
											{
												checkReferredColumn(context, entity, referredRows, row);
											}
										}
									}
								}
								
							}
						}
						
						// The storage mode at index 0 rejects tables with a LONG or LONG RAW
						// column. This check runs independently of the primary-key check above.
						if( entity.getStorageMode ().equals ( ADBPluginConstants.STORAGE_MODES [0] ) && hasLongColumn ( entity ))
						{
							//this storage mode does not allow LONG or LONG RAW columns
							context.createError( MessageFormat.format ( Messages.ADBPLUGIN_EVENT_POLLER_TABLE_LONG_OR_LONG_RAW, 
									entity.getPublishingTable () , entity.getStorageMode () , entity.getName ()  ) , null, "BW-ADBPlugin-100001", 
									AdbpluginPackage.Literals.TABLE_COLUMN_ROW__USER_KEY );
						}
						
						// Join keys are required only when the table configuration has at least
						// one child configuration.
						if( !( entity.getTable ().getTableConfiguration ().getChild ().size () <= 0 ) )
						{
							if( !hasJoinKeys ( entity.getTable ().getTableConfiguration () ))
							{
								context.createError( MessageFormat.format ( Messages.ADBPLUGIN_EVENT_POLLER_TABLE_JOINKEY_NOT_SPECIFIED , 
										entity.getName ()  ) , null, "BW-ADBPlugin-100001", 
										AdbpluginPackage.Literals.TABLE_COLUMN_ROW__JOIN_TO );
							}
						}
					}
					
					// These checks sit outside the name/table chain, so they run for every
					// non-dummy poller on a DB2 OS390 connection. Each of the four fields is
					// reported separately.
					if("DB2".equals(sharedResourceModel.getVendor ()) &&
							"OS390".equals(sharedResourceModel.getDb2Type ()))
					{																	
						if( StringUtils.isEmpty ( entity.getDatabaseName () ) )
						{
							context.createError( MessageFormat.format ( Messages.ADBPLUGIN_EVENT_POLLER_DATABASENAME_NOT_SPECIFIED, 
									entity.getName () ) , null, "BW-ADBPlugin-100001", 
									AdbpluginPackage.Literals.EVENT_POLLER__DATABASE_NAME );
						}
						if( StringUtils.isEmpty ( entity.getTableSpaceName () ) )
						{
							context.createError( MessageFormat.format ( Messages.ADBPLUGIN_EVENT_POLLER_TABLESPACENAME_NOT_SPECIFIED, 
									entity.getName () ) , null, "BW-ADBPlugin-100001", 
									AdbpluginPackage.Literals.EVENT_POLLER__TABLE_SPACE_NAME );
						}
						 if( StringUtils.isEmpty ( entity.getIndexSuffix () ) )
						 {
							 context.createError( MessageFormat.format ( Messages.ADBPLUGIN_EVENT_POLLER_INDEXSUFFIX_NOT_SPECIFIED, 
									 entity.getName () ) , null, "BW-ADBPlugin-100001", 
									 AdbpluginPackage.Literals.EVENT_POLLER__INDEX_SUFFIX );
						 }
						 if( StringUtils.isEmpty ( entity.getTriggerSuffix () ) )
						 {
							 context.createError( MessageFormat.format ( Messages.ADBPLUGIN_EVENT_POLLER_TRIGGERSUFFIX_NOT_SPECIFIED, 
									 entity.getName ()  ) , null, "BW-ADBPlugin-100001", 
									 AdbpluginPackage.Literals.EVENT_POLLER__TRIGGER_SUFFIX );
						 }					
					}								
				}
			}
			
			//add DBMerger Validation
			for ( DBMerger merger : sharedResourceModel.getDbMerger () ){
				
				if ( !merger.isDummyNode () ){
					// Mergers get the same name-then-table chain as pollers. The join-key check is
					// reached only when a table exists and it has child configurations.
					if ( StringUtils.isEmpty ( merger.getName () ) )
					{
						context.createError( Messages.ADBPLUGIN_SCHEMA_NAME_NOT_SPECIFIED , null, "BW-ADBPlugin-100001", 
								AdbpluginPackage.Literals.DB_MERGER__NAME);
					}
					else if ( merger.getTable() == null )
					{
						context.createError( MessageFormat.format ( Messages.ADBPLUGIN_SCHEMA_TABLE_NOT_SPECIFIED , merger.getName () ) , null, "BW-ADBPlugin-100001", 
								AdbpluginPackage.Literals.DB_MERGER__TABLE );
					}

					//check join key in Table Config Editor
					else if( !( merger.getTable().getTableConfiguration().getChild().size() <= 0 ) )
						if( !hasJoinKeys( merger.getTable ().getTableConfiguration() ) ){
							context.createError( MessageFormat.format ( Messages.ADBPLUGIN_DATA_MERGER_TABLE_JOINKEY_NOT_SPECIFIED , 
									merger.getName ()  ) , null, "BW-ADBPlugin-100001", 
									AdbpluginPackage.Literals.TABLE_COLUMN_ROW__JOIN_TO );
						   
						}						
				}
			}
			
			//add DBRequester Validation
			for ( DBRequester requester : sharedResourceModel.getDbRequester() ){				
				if ( !requester.isDummyNode () ){
					// Requesters are checked for a name only.
					if ( StringUtils.isEmpty ( requester.getName () ) )
					{
						context.createError( Messages.ADBPLUGIN_SCHEMA_NAME_NOT_SPECIFIED , null, "BW-ADBPlugin-100001", 
								AdbpluginPackage.Literals.DB_REQUESTER__NAME);
					}					
				}
			}
			
		}
		else
		{
			// This error is attached to the event poller feature, even though the condition covers
			// all three lists.
			context.createError( Messages.ADBPLUGIN_SCHEMA_NOT_SPECIFIED , null, "BW-ADBPlugin-100001", 
				AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__EVENT_POLLER );
	
		}

	}

	/**
	 * Scans all referred rows without stopping, matching names with case-sensitive equals. The
	 * type matters only for rows whose name matched. A missing column takes precedence over a type
	 * mismatch. For example, primary column ID of type NUMBER against referred rows ID:VARCHAR2
	 * gives columnMatchedTo true and dbTypeMatch false, so a datatype-mismatch error is raised.
	 */
	private void checkReferredColumn(SharedResourceValidationContext context,
			EventPoller entity, EList<TableColumnRow> referredRows, TableColumnRow row) {
		
		boolean columnMatchedTo = false;
		boolean dbTypeMatch = false;
		
		for ( Iterator<TableColumnRow> refRow = referredRows.iterator (); refRow.hasNext (); )
		{
			TableColumnRow referredRow = refRow.next ();
			
			if( row.getName ().equals ( referredRow.getName () ) )
			{
				columnMatchedTo = true;
				
				if( row.getDbType ().equals ( referredRow.getDbType () ) )
				{
					dbTypeMatch = true;
				}
			}
		}
		
		if( !columnMatchedTo )
		{
			context.createError(MessageFormat.format( Messages.ADBPLUGIN_EVENT_POLLER_COLUMNNAME_MISMATCH, row.getName () , row.getTableName () , 
					 entity.getReferredObject () , entity.getName ()  ) ,  null , 
					 "BW-ADBPlugin-100001", AdbpluginPackage.Literals.EVENT_POLLER__REFERRED_OBJECT_TABLE ) ;
		}
		else if( !dbTypeMatch  )
		{
			context.createError( MessageFormat.format( Messages.ADBPLUGIN_EVENT_POLLER_DATATYPE_MISMATCH , 
					row.getDbType () , row.getName () , row.getTableName () , entity.getReferredObject () , entity.getName () ) , 
					null , "BW-ADBPlugin-100001", 
					AdbpluginPackage.Literals.EVENT_POLLER__REFERRED_OBJECT_TABLE ) ;
		}
	}

	/**
	 * Returns on the first row that is both used and a primary key. An empty list yields false.
	 */
	private boolean hasUsedPrimaryKey ( EList<TableColumnRow> rows )
	{
		for( TableColumnRow row : rows )
		{
			if( row.isUse () && row.isPrimaryKey ()  )
			{
				return true;
			}
		}
		return false;
	}
	
	private boolean hasLongColumn ( EventPoller entity )
	{
		EList<TableColumnRow> tcolumnRows = entity.getTable ().getTableConfiguration ().getRows ();
		for(TableColumnRow row : tcolumnRows)			
		{	
			// The comparison is an exact, case-sensitive match on the two type names. Rows with a
			// null type are ignored.
			if( row.getDbType () != null && ( row.getDbType ().equals ( "LONG" ) || row.getDbType ().equals ( "LONG RAW" ) ) )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Recursively requires every child configuration at every depth to have at least one row with
	 * a non-empty joinTo. It returns false at the first child that lacks one. For example, with
	 * child A holding a join key and A's child B having none, the recursion into A returns false,
	 * so the whole call returns false. Called with no children, it returns false because flag
	 * keeps its initial value.
	 */
	private boolean hasJoinKeys ( TableConfiguration config )
	{
		boolean flag = false;
		EList<TableConfiguration> child = config.getChild();
		
		for( TableConfiguration clb : child)
		{			
			// The flag is reset for each child, so a join key in an earlier sibling cannot satisfy
			// a later one.
			flag = false;			
			EList<TableColumnRow> colrows = clb.getRows();
			for (TableColumnRow crow : colrows )
			{
				
				if (!StringUtils.isEmpty(crow.getJoinTo()))
				{
					flag = true;
					break;
				}
			}			
			if( !flag )
			{
				return flag;
			}
			// The recursion happens only after this child itself passed. Its result replaces the
			// flag, so a failing subtree ends the whole search.
			if ( ( clb.getChild() != null ) && (clb.getChild().size() > 0 ) )
			{
				flag = hasJoinKeys( clb );
				if( !flag )
				{
					return flag;
				}
			}				
		}
		return flag;
	}
}
