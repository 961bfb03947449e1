/*
 * Static helpers that classify PL/SQL argument type names, detect procedures with object or PL/SQL
 * boolean arguments, and format or validate procedure names.
 */
package com.tibco.bw.palette.oebs.utils;

import com.tibco.bw.palette.oebs.metadata.Argument;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.source.OracleEBSDataConstants;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleEBSPLSQLAPIUtilInModel implements OracleEBSDataConstants {
	
	private static final String[] BASE_TYPE = { "VARCHAR2" ,"NUMBER", "DATE" };

	/**
	 * Case-insensitive, so "varchar2" matches VARCHAR2; a null type throws NullPointerException.
	 */
	public static boolean isBaseType( String type ) {
		for( int i = 0; i < BASE_TYPE.length; i++ ) {
			if( type.toUpperCase().equals( BASE_TYPE[i].toUpperCase())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Exact, case-sensitive match against each RAW_TYPE name.
	 */
	public static boolean isRawType( String name ) {
		for( Argument.RAW_TYPE type : Argument.RAW_TYPE.values()) {
			if( type.getName().equals( name )) {
				return true;
			}
		}
		return false;
	}		

	/**
	 * Case-insensitive; a null name throws NullPointerException.
	 */
	public static boolean isUndefinedType( String name ) {
		if( name.equalsIgnoreCase( "UNDEFINED" )) {
			return true;
		}
		
		return false;
	}
	
	public static String stackTraceToString(Throwable e) {
		StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter(sw);
	    e.printStackTrace(pw);
	    return sw.toString();
	}
	
	/**
	 * Returns true at the first OBJECT or PLSQL_BOOLEAN argument; an empty argument list gives
	 * false.
	 */
	public static boolean needWrap( Procedure procedure ) {
		List<Argument> argumentList = procedure.getArgumentList();
		for( int i = 0; i < argumentList.size(); i++ ) {
			Argument argument = argumentList.get( i );
			if( argument.getDataType() == Argument.DATA_TYPE.OBJECT  ||
				argument.getDataType() == Argument.DATA_TYPE.PLSQL_BOOLEAN) {
				return true;
			}
		}
		
		
		return false;
	}



	public String getDisplayNameOfPLSQLAPI( Procedure p ) {
		// String.valueOf turns a null package name into "null", giving for example "null.MY_PROC".
		return new StringBuilder( String.valueOf( p.getPackageName())).append( '.' ).append( p.getDisplayName()).toString();
	}
	
	/**
	 * Example: "APPS.my pkg$x" loses its prefix to become "my pkg$x", then the space and "$"
	 * become dashes, giving "my-pkg-x"; the prefix check is case-sensitive.
	 */
	public static String constructDisplayName(String name){
		// strip the leading "APPS." schema prefix
		if(name.startsWith("APPS.")){
			name=name.substring(5);
		}
		Pattern p=Pattern.compile("[^a-zA-Z0-9_.]");
		Matcher m = p.matcher(name);
		
		return m.replaceAll("-"); 
	}
	
	/**
	 * Returns true when the package or procedure name is null or empty; whitespace-only names
	 * count as valid.
	 */
	public static boolean isNotValidProcedure(BasePrerequisiteProcedure preProcedure){
		
    	if(preProcedure.getPackage()==null||preProcedure.getPackage().length()==0||preProcedure.getProcedure()==null||preProcedure.getProcedure().length()==0){
    		return true;
    	}
    
		
		return false;
	}

	
}
