/*
 * Design-time helpers for EBS PL/SQL APIs. getCallableSQL builds the JDBC call text with one
 * positional placeholder per value, and static helpers classify type names, decide whether a
 * procedure needs a wrapper, format display names and render stack traces as text.
 */
package com.tibco.bw.palette.oebs.design.util;

import com.tibco.bw.palette.oebs.metadata.Argument;
import com.tibco.bw.palette.oebs.metadata.PLSQLAPI;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.source.OracleEBSDataConstants;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleEBSPLSQLAPIUtilInDesign implements OracleEBSDataConstants {
	private int currentSequence = 0;
	

	/**
	 * Builds an anonymous PL/SQL block: Initialize, the prerequisite calls, the API call and Get_Message,
	 * with a '?' placeholder for every argument and return value.
	 */
	public String getCallableSQL(PLSQLAPI plsqlAPI, String procedureName, String packageName)
	{
		Procedure procedure;
		
		// When a wrapper exists, its argument list and return value decide the placeholders. The
		// call itself uses procedureName exactly as passed in.
		if (plsqlAPI.isHasWrapper())
			procedure = plsqlAPI.getWrapperAPI();
		else 
			procedure = plsqlAPI.getPlsqlAPI();
		
		
		List<Procedure> list = plsqlAPI.getPrerequisiteAPI();
		
		StringBuffer returnSql = new StringBuffer();
		
		returnSql.append("BEGIN " + packageName + ".Initialize; ");
		for (Iterator<Procedure> iterator = list.iterator(); iterator.hasNext();) 
		{
			Procedure p = iterator.next();
			
			// A function gets a leading "? :=", so its return value takes the first placeholder of
			// that call.
			if(p.getReturnArgument()!=null)
				returnSql.append(" ? := ");
			returnSql.append(p.getPackageName()).append(".").append(p.getName());
			
			
			returnSql.append("(");
			
			// A comma goes only between placeholders: three arguments give "(?, ?, ?)" and none
			// give "()".
			for (Iterator<Argument> iterator1 = p.getArgumentList().iterator(); iterator1
					.hasNext();) 
			{
				iterator1.next();
				
				returnSql.append("?") ;
				
				if (iterator1.hasNext()) 
				{
					returnSql.append(", ");
				}

			}
			returnSql.append("); ");
		}
		
		if(procedure.getReturnArgument()!=null)
			returnSql.append(" ? := ");
		returnSql.append(procedureName).append(" (");
		
		// Here each argument appends "?, " and the check below strips the trailing separator; a
		// null list leaves " (" followed directly by ")".
		if(!(procedure.getArgumentList()==null))
		{
			for (Iterator<Argument> iterator = procedure.getArgumentList().iterator(); iterator
					.hasNext();) {
				iterator.next();

					returnSql.append("?, ");				
			}
		}
		// Removes the last ", " only when the buffer ends with it, so "proc (?, ?, " becomes "proc
		// (?, ?". With no arguments the buffer ends with " (" and is left unchanged.
		if(returnSql.lastIndexOf(", ") ==returnSql.length()-2 )
			returnSql = returnSql.delete(returnSql.length() - 2, returnSql.length());
		returnSql.append("); ");
		
		// The final placeholder belongs to Get_Message, so the parameter count is the prerequisite
		// placeholders plus the API placeholders plus one.
		returnSql.append(packageName + ".Get_Message(?); ");
		returnSql.append("END;");

		return returnSql.toString();
	}
	
	private static final String[] DATABASE_TYPE = {  																									
		 			"VARCHAR2",
					"NUMBER",
					"DATE"};
	
	/**
	 * Case-insensitive match against VARCHAR2, NUMBER and DATE; isBaseType checks the same three
	 * names.
	 */
	public static boolean isDatabaseType(String Type) {
		for (int i = 0; i < DATABASE_TYPE.length;i++) {
			if (Type.toUpperCase().equals(DATABASE_TYPE[i].toUpperCase()))
				return true;
		}
		return false;
	}
	
	private static final String[] BASE_TYPE = {  																									
		"VARCHAR2",
		"NUMBER",
		"DATE"};
	

	public static boolean isBaseType(String Type) {
		for (int i = 0; i < BASE_TYPE.length;i++) {
			if (Type.toUpperCase().equals(BASE_TYPE[i].toUpperCase()))
				return true;
		}
		return false;
	}
	
	/**
	 * Exact, case-sensitive comparison with each Argument.RAW_TYPE name.
	 */
	public static boolean isRawType(String name){
		for (Argument.RAW_TYPE type : Argument.RAW_TYPE.values()) {
			if (type.getName().equals(name))
				return true;
		}
		return false;
	}
	public static boolean isUndefinedType(String name){
		if(name.equalsIgnoreCase("UNDEFINED"))
			return true;
		return false;
	}
	public static String stackTraceToString(Throwable e) {
	       StringWriter sw = new StringWriter();
	       PrintWriter pw = new PrintWriter(sw);
	       e.printStackTrace(pw);
	       return sw.toString();
	}
	
	/**
	 * Returns true as soon as one argument is OBJECT or PLSQL_BOOLEAN. A null or empty argument
	 * list needs no wrapper.
	 */
	public static boolean needWrap(Procedure procedure){
		List<Argument> argumentList = procedure.getArgumentList();
		if(argumentList == null) return false;
		for(int i = 0; i < argumentList.size() ; i++){
			Argument argument = argumentList.get(i);
			if(argument.getDataType() == Argument.DATA_TYPE.OBJECT||
					argument.getDataType() == Argument.DATA_TYPE.PLSQL_BOOLEAN){
				return true;
			}
		}
		return false;
	}
	
	public String getDisplayNameOfPLSQLAPI(Procedure p){
		return p.getPackageName() + "." +  p.getDisplayName();
	}
	
	/**
	 * Drops a leading "APPS." and turns every character other than letters, digits, '_' and '.'
	 * into '-', e.g. "APPS.XX PKG.RUN$1" becomes "XX-PKG.RUN-1".
	 */
	public static String constructDisplayName(String name){
		if(name.startsWith("APPS."))
			name = name.substring(5); 
		Pattern p = Pattern.compile("[^a-zA-Z0-9_.]"); 
		Matcher m = p.matcher(name); 
		return m.replaceAll("-");
	}
}
