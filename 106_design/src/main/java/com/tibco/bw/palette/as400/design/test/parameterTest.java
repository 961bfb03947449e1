/*
 * Manual run that opens an AS400 connection through AS400ConnectionTool and then a JDBC connection
 * for one library. It reads the record formats of one table under *LIBL and prints them.
 */
package com.tibco.bw.palette.as400.design.test;

import com.ibm.as400.access.AS400;
import com.tibco.bw.palette.as400.design.schema.SMetaClass;
import com.tibco.bw.palette.as400.design.util.AS400ConnectionTool;

import java.sql.Connection;

public class parameterTest {
	public static void main(String[] args){
		AS400ConnectionTool metaData = new AS400ConnectionTool();
		AS400 connection = null;
		try {
			connection = metaData.createConnection("203.0.113.10","TESTUSER","<PASSWORD>", null,null,false);
		} catch (Exception e1) {
			e1.printStackTrace();
		} 
		// Runs even when connecting threw, in which case connection is still null here. Any
		// exception is printed and main ends.
		try{
			Connection createAS400JDBCConnection = metaData.createAS400JDBCConnection(connection, new String[]{"ADAS400XA1"});
			SMetaClass tableRecordFormats = metaData.getTableRecordFormats(connection, createAS400JDBCConnection,"*LIBL", "CUSTMR_TBL","ADAS400XA1");
			System.out.println(tableRecordFormats);
		}catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
