/*
 * Helpers for inbound IDoc calls received through JCo. parseIDoc condenses a request into a
 * Properties bag: the operation name, plus header fields and a row count from the first table
 * parameter. The getters read those keys back, so they expect a bag built by parseIDoc. Other
 * methods pick control and data table names by function-module name and test those names. The rest
 * build timestamped .idoc file paths and turn a few JCo field types into strings.
 */
package com.tibco.bw.palette.sap.runtime.util;

import com.sap.conn.jco.JCoField;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterField;
import com.sap.conn.jco.JCoParameterFieldIterator;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRecord;
import com.sap.conn.jco.JCoRequest;
import com.sap.conn.jco.JCoTable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class IDocUtil{
	
	
	/**
	 * Stores the function name under OPERATION, then scans the parameter fields and uses only the
	 * first one that is a table. If no field is a table, only OPERATION is set.
	 */
	public static Properties parseIDoc(JCoRequest request){
		Properties prop = new Properties();
		prop.put( "OPERATION", request.getName() );
		JCoParameterFieldIterator paramIt = request.getParameterFieldIterator();
		while( paramIt.hasNextField() ){
			JCoParameterField param = paramIt.nextParameterField();
			if( !param.isTable() )
				continue;
			// row and table are the same table object. getValue reads the table's current row, so
			// the header values come from that one row while COUNT covers all rows.
			JCoRecord row = param.getTable();
			JCoTable table = param.getTable();
			
			prop.put( "DOCNUM", row.getValue( "DOCNUM" ) ); 
			prop.put( "IDOCTYP", row.getValue( "IDOCTYP" ) );
			// CIMTYP goes through getProperty so a null value becomes an empty string, because
			// Properties, being a Hashtable, rejects null values.
			prop.put( "CIMTYP", IDocUtil.getProperty( row, "CIMTYP" ) );
			prop.put( "RCVPRN", row.getValue( "RCVPRN" ) );
			prop.put( "COUNT", String.valueOf( table.getNumRows() ) );
			break;
		}
		
		return prop;
	}
	
	/**
	 * Reads the field as a String and maps null to an empty string.
	 */
	private static String getProperty( JCoRecord row, String propName ){
		String retVal = null;
		retVal = (String)row.getValue( propName );
		if( retVal == null )
			retVal = "";
		return retVal;
	}
	
	public static String getReceivingPartner(Properties prop){
		return prop.getProperty( "RCVPRN" );	
	}
	
	
	public static String getIDocDocnum(Properties prop){
		return prop.getProperty( "DOCNUM" );
	}
	
	/**
	 * Joins IDOCTYP and a non-blank CIMTYP with a dash, e.g. TYPE1 and EXT give TYPE1-EXT, while a
	 * missing or blank CIMTYP gives just TYPE1. The result is then passed through
	 * Helper.replaceSlash.
	 */
	public static String getIDocType(Properties prop){
		String strIDocType = null;
		String extension = null;
		extension = prop.getProperty( "CIMTYP" );
		if( extension == null || extension.trim().isEmpty() )
			strIDocType = prop.getProperty( "IDOCTYP" );
		else	
			strIDocType = prop.getProperty( "IDOCTYP" ) + "-" + extension;
		return Helper.replaceSlash( strIDocType );
	}
	
	
	public static String getRcvprn(Properties prop){
		return prop.getProperty( "RCVPRN" );
	}
	
	/**
	 * Returns 0 for a null bag or for a missing or blank COUNT. A non-numeric COUNT makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public static int getIDocCount( Properties prop ){
		int retVal = 0;
		if ( prop != null ){
			String value = null;
			value = prop.getProperty( "COUNT" );
			if ( value != null && !value.trim().isEmpty() )
				retVal = Integer.parseInt(value);
		}
		return retVal;
	}
	
	
	public static String getOperation(Properties prop){
		return prop.getProperty( "OPERATION" );
	}
	
	/**
	 * Returns 3 only for the INBOUND_IDOC_PROCESS operation, matched case-sensitively, and 4 for
	 * every other name. OPERATION must be present in the bag.
	 */
	public static String getPortRelease(Properties prop){
		if( prop.getProperty("OPERATION").equals( "INBOUND_IDOC_PROCESS" ) )
			return "3";
		else
			return "4";
	}
	
	
	
	/**
	 * Builds idocName_timestamp_count.idoc inside idocDirectory, adding a separator only when the
	 * directory lacks a trailing one. E.g. directory /data, name ORD and count 2 give
	 * /data/ORD_<17-digit timestamp>_2.idoc on a slash-separated system.
	 */
	public static String generateIDocFileName( String idocDirectory, String idocName, int idocCount ){
		String strIDocFilename = null;
		String idocFilename = idocName;
		idocFilename += "_";
		
		// The millisecond timestamp keeps names apart unless two calls share both a millisecond
		// and a count.
		SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyyMMddHHmmssSSS" );
		Date todayDate = new Date();
    	idocFilename += dateFormat.format( todayDate );
    	
    	idocFilename += "_";
    	idocFilename += String.valueOf( idocCount );
    	idocFilename += ".idoc";
    	if (idocDirectory.endsWith( File.separator ) )
    		strIDocFilename = idocDirectory + idocFilename;
    	else
    		strIDocFilename = idocDirectory + File.separator + idocFilename;
    	
    	// Creates an empty file at the path. If the file already exists or creation fails, the
    	// path is still returned.
    	File idocFile = new File( strIDocFilename );
    	try{
    		idocFile.createNewFile();
    	}
    	catch( IOException e ){
    	}
		return strIDocFilename;
	}
	
	

	
	/**
	 * Matches exactly, case-sensitively. The two 4.x module names map to IDOC_CONTROL_REC_40, and
	 * any other name, including INBOUND_IDOC_PROCESS, maps to IDOC_CONTROL.
	 */
	public static String getIDocControlName( String functionName ){
		String strName = null;
		if( functionName.equals( "IDOC_INBOUND_ASYNCHRONOUS" ) )
			strName = "IDOC_CONTROL_REC_40";
		else if( functionName.equals( "IDOC_INBOUND_IN_QUEUE" ) )
			strName = "IDOC_CONTROL_REC_40";
		else
			strName = "IDOC_CONTROL";
		
		return strName;
	}
	
	/**
	 * Both 4.x modules share the control and data table names.
	 */
	public static String getIDocDataName( String functionName ){
		// Uses the same name tests as getIDocControlName, so the control and data tables picked
		// for one module name belong to the same record set.
		String strName = null;
		if( functionName.equals( "IDOC_INBOUND_ASYNCHRONOUS" ) )
			strName = "IDOC_DATA_REC_40";
		else if( functionName.equals( "IDOC_INBOUND_IN_QUEUE" ) )
			strName = "IDOC_DATA_REC_40";
		else
			strName = "IDOC_DATA";
		
		return strName;
	}
	

	/**
	 * Reads the control table straight from a request, whereas the JCoFunction overloads reach
	 * their table through the table parameter list.
	 */
	public static JCoTable getIDocControl( JCoRequest jcoRequest ){
		String strTable = getIDocControlName( jcoRequest.getName() );
		JCoTable table = jcoRequest.getTable( strTable );
		return table;
	}
	
	public static JCoTable getIDocControl( JCoFunction function ){
		String strTable = getIDocControlName( function.getName() );
		JCoParameterList tables = function.getTableParameterList();
		JCoTable table = tables.getTable( strTable );
		return table;
	}
	
	public static JCoTable getIDocData( JCoRequest jcoRequest ){
		String strTable = getIDocDataName( jcoRequest.getName() );
		JCoTable table = jcoRequest.getTable( strTable );
		return table;
	}
	
	public static JCoTable getIDocData( JCoFunction function ){
		String strTable = getIDocDataName( function.getName() );
		JCoParameterList tables = function.getTableParameterList();
		JCoTable table = tables.getTable( strTable );
		return table;
	}
	
	
	/**
	 * Checks case-insensitively against the three IDoc module names, while isValid4XFunctionModule
	 * accepts only the two 4.x ones.
	 */
	public static boolean isIDocFunctionModule( String operationName ){
		if( !operationName.equalsIgnoreCase( "IDOC_INBOUND_ASYNCHRONOUS" ) &&
				!operationName.equalsIgnoreCase( "IDOC_INBOUND_IN_QUEUE" ) &&
				!operationName.equalsIgnoreCase( "INBOUND_IDOC_PROCESS" ) )
			return false;
		return true;
	}
	
	
	public static boolean isValid4XFunctionModule( String operationName ){
		if( !operationName.equalsIgnoreCase( "IDOC_INBOUND_ASYNCHRONOUS" ) &&
				!operationName.equalsIgnoreCase( "IDOC_INBOUND_IN_QUEUE" ) )
			return false; 
		return true;
	}
	
	
	// field types are JCo type codes
	public static String getJCoValue( JCoField field ){
		String value = null;
		
		// Codes 0 and 6 use getString, and codes 1 and 3 build a String from getCharArray. Any
		// other code leaves the result null.
		switch( field.getType() ){
			case 0:
			case 6:
				value = field.getString();
				break;
			case 1:
				char[] cArray = field.getCharArray();
				String tValue = new String( cArray );
				value = tValue;
				break;
			case 3:
				char[] cArray2 = field.getCharArray();
				String tValue2 = new String( cArray2 );
				value = tValue2;
				break;
			default:
				break;
		}
		
		return value;
	}

}
