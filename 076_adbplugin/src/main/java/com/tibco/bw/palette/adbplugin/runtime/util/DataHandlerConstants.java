/*
 * Holds the SQL text used to poll a table by ADB_SEQUENCE and to move each row's delivery status
 * between the letters N, S, P, C and F. Whole statements are String.format templates whose %s
 * slots take the table name and other text, while their ? markers are left for JDBC parameter
 * binding. The short fragments are joined by plain string concatenation instead. Most statements
 * come in pairs: the DB2 form names the status column ADB_L_DELIVERY and the other form names it
 * ADB_L_DELIVERY_STATUS, so the caller must pick the form that matches the database.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

public class DataHandlerConstants {
	
	/**
	 * The three %s slots are, in order, text placed before the column list, the table name, and
	 * text placed after the table name. All three must be passed to String.format, or it throws
	 * MissingFormatArgumentException. Rows come back in ADB_SEQUENCE order.
	 */
	public static final String SELECT_SQL_STANDARD=
			"SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY_STATUS = 'N' ORDER BY ADB_SEQUENCE";  
	public static final String SELECT_SQL_STANDARD_DB2=
			"SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY = 'N' ORDER BY ADB_SEQUENCE";
	public static final String UPDATE_SQL_STANDARD=
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'C' WHERE ADB_SEQUENCE = ?";  
	/**
	 * Fragments that start with a space are meant to follow a table name. For example, UPDATE +
	 * "T" + UPDATE_2P + SET_ADB_L_CMSEQUENCE + WHERE_ADB_SEQUENCE gives "UPDATE T SET
	 * ADB_L_DELIVERY_STATUS='P', ADB_L_CMSEQUENCE = ?  WHERE ADB_SEQUENCE=?". Its first ? is the
	 * CM sequence and its second is the row sequence.
	 */
	public static final String UPDATE_2P=" SET ADB_L_DELIVERY_STATUS='P'";
	public static final String UPDATE_2C=" SET ADB_L_DELIVERY_STATUS='C'";
	public static final String SET_ADB_L_CMSEQUENCE=", ADB_L_CMSEQUENCE"+" = ? ";
	/**
	 * These two end in a space so that the table name can be appended directly.
	 */
	public static final String SELECT_MIN="SELECT MIN(ADB_SEQUENCE) FROM ";
	public static final String SELECT_STAR="SELECT * FROM ";
	public static final String SELECT="SELECT ";
	public static final String ENDPARETHERS=")";
	public static final String STARTPARETHERS="(";
	public static final String WHERE=" WHERE ";
	public static final String UPDATE="UPDATE ";
	public static final String DELETE="DELETE FROM ";
	public static final String INSERT="INSERT INTO ";
	/**
	 * These follow JDBC call escape syntax, so the routine name, a parameter list wrapped in
	 * STARTPARETHERS and ENDPARETHERS, and a closing brace must follow. In the function form, the
	 * leading ? is the return value and is bound as an out parameter.
	 */
	public static final String FUNCATION_CALL="{? = call ";
	public static final String PROCEDURE_CALL="{call ";
	public static final String ORDER_BY_ADB_SEQUENCE =" ORDER BY ADB_SEQUENCE";
	public static final String WHERE_DELIVERY_STATUS_N =" WHERE ADB_L_DELIVERY_STATUS='N'";
	public static final String WHERE_DELIVERY_STATUS_P =" WHERE ADB_L_DELIVERY_STATUS='P'";
	public static final String WHERE_ADB_SEQUENCE=" WHERE ADB_SEQUENCE=?";
	public static final String AND_ADB_SEQUENCE=" AND ADB_SEQUENCE = ?";
	/**
	 * BETWEEN includes both ends, so binding 100 and 149 covers sequences 100 through 149. The
	 * first ? is the lower bound; if it is above the upper bound, no row matches.
	 */
	public static final String AND_ADB_SEQUENCE_RANGE=" AND ADB_SEQUENCE BETWEEN ? AND ?";
	public static final String WHERE_ADB_SEQUENCE_RANGE=" WHERE ADB_SEQUENCE BETWEEN ? AND ?";
	public static final String AND_ADB_L_CMSEQUENCE_RANGE=" AND ADB_L_CMSEQUENCE BETWEEN ? AND ? ";
	public static final String AND_ADB_L_CMSEQUENCE=" AND ADB_L_CMSEQUENCE = ? ";
	
	
	public static final String MIN_SELECTOR="MIN_SELECTOR";
	public static final String POLL_SELECTOR="PUBTABLE_SELECTOR";
	public static final String REF_SELECTOR="MIN_SELECTOR";
	public static final String C_UPDATOR="UPDATE_TO_C";
	public static final String P_UPDATOR="UPDATE_TO_P";
	/**
	 * This is a column name rather than a statement.
	 */
	public static final String OPCODE="ADB_OPCODE";

	public static final String UPDATE_STATUS_COMPLETE_SQL_DB2=  
			"UPDATE %s SET ADB_L_DELIVERY = 'C' WHERE ADB_SEQUENCE = ?";
	
	/**
	 * Same text as UPDATE_SQL_STANDARD and UPDATE_STATUS_COMPLETE_SQL_NO_TRACKINGID; its one ? is
	 * the row's ADB_SEQUENCE.
	 */
	public static final String UPDATE_STATUS_COMPLETE_SQL=  
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'C' WHERE ADB_SEQUENCE = ?"; 

	public static final String UPDATE_STATUS_COMPLETE_SQL_NO_TRACKINGID = 
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'C' WHERE ADB_SEQUENCE = ?";
	
	public static final String UPDATE_STATUS_COMPLETE_SQL_NO_TRACKINGID_DB2 =  
			"UPDATE %s SET ADB_L_DELIVERY = 'C' WHERE ADB_SEQUENCE = ?";
	
	
	/**
	 * Sets one row to P by its ADB_SEQUENCE. Unlike UPDATE_SQL_P_TO_C_LIST, it does not check the
	 * current status, so it overwrites whatever letter the row holds.
	 */
	public static final String UPDATE_STATUS_IN_RPOC_SQL= 
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'P' WHERE ADB_SEQUENCE = ?"; 
	
	public static final String UPDATE_STATUS_IN_PROC_SQL_DB2= 
			"UPDATE %s SET ADB_L_DELIVERY = 'P' WHERE ADB_SEQUENCE = ?"; 
	
	public static final String UPDATE_STATUS_IN_PROC_SQL_NO_TRACKINGID= 
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'P' WHERE ADB_SEQUENCE = ?";
	
	public static final String UPDATE_STATUS_IN_PROC_SQL_NO_TRACKINGID_DB2= 
			"UPDATE %s SET ADB_L_DELIVERY = 'P' WHERE ADB_SEQUENCE = ?";
	
	  /**
	   * If the table has no N rows, MIN and MAX still return one row, holding SQL NULL rather than
	   * an empty result, so the value must be checked for null before it is used as a range bound.
	   */
	  public static final String SELECT_SQL_MINI=
			    "SELECT MIN(ADB_SEQUENCE) FROM %s WHERE ADB_L_DELIVERY_STATUS = 'N'"; 
	  
	  public static final String SELECT_SQL_MINI_DB2=
			    "SELECT MIN(ADB_SEQUENCE) FROM %s WHERE ADB_L_DELIVERY = 'N'"; 
	  
	  public static final String SELECT_SQL_MAX=
			    "SELECT MAX(ADB_SEQUENCE) FROM %s WHERE ADB_L_DELIVERY_STATUS = 'N'"; 
	  
	  public static final String SELECT_SQL_MAX_DB2=
			    "SELECT MAX(ADB_SEQUENCE) FROM %s WHERE ADB_L_DELIVERY = 'N'"; 
	
	//update failed rows with same cmsequence as server failed messages
	public static final String UPDATE_SQL_RVCM_FAILED_NO_ADBSUJECT_DB2= 
	            "UPDATE %s SET ADB_L_DELIVERY = 'F' WHERE ADB_L_DELIVERY = 'P' AND ADB_L_CMSEQUENCE = ?"; 
	
	/**
	 * Changes only rows still in P to F, matching them by ADB_L_CMSEQUENCE alone. The next two
	 * forms also match ADB_SUBJECT and bind the CM sequence first and the subject second.
	 */
	public static final String UPDATE_SQL_RVCM_FAILED_NO_ADBSUBJECT= 
            "UPDATE %s SET ADB_L_DELIVERY_STATUS = 'F' WHERE ADB_L_DELIVERY_STATUS = 'P' AND ADB_L_CMSEQUENCE = ?"; 
	
	public static final String UPDATE_SQL_RVCM_FAILED_DB2= 
            "UPDATE %s SET ADB_L_DELIVERY = 'F' WHERE ADB_L_DELIVERY = 'P' AND ADB_L_CMSEQUENCE = ? AND ADB_SUBJECT = ?"; 
	
	public static final String UPDATE_SQL_RVCM_FAILED= 
            "UPDATE %s SET ADB_L_DELIVERY_STATUS = 'F' WHERE ADB_L_DELIVERY_STATUS = 'P' AND ADB_L_CMSEQUENCE = ? AND ADB_SUBJECT = ?"; 


			public static final String SELECT_SQL_POLLING_SIZE_GENERIC=
					"SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY_STATUS = 'N' AND ADB_SEQUENCE BETWEEN ? AND ? ORDER BY ADB_SEQUENCE"; 
			public static final String SELECT_SQL_POLLING_SIZE_GENERIC_DB2=
					"SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY = 'N' AND ADB_SEQUENCE BETWEEN ? AND ? ORDER BY ADB_SEQUENCE"; 

			/**
			 * Selects exactly the same rows as the BETWEEN form above, with the lower and upper
			 * bounds bound in the same order.
			 */
			public static final String SELECT_SQL_POLLING_SIZE_GENERIC_NO_BETWEEN=
					"SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY_STATUS = 'N' AND ADB_SEQUENCE >= ? AND ADB_SEQUENCE <= ? ORDER BY ADB_SEQUENCE"; 
			public static final String SELECT_SQL_POLLING_SIZE_GENERIC_DB2_NO_BETWEEN=
					"SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY = 'N' AND ADB_SEQUENCE >= ? AND ADB_SEQUENCE <= ? ORDER BY ADB_SEQUENCE"; 


	/**
	 * The fourth %s takes a whole condition as text rather than as a bound value, so any values in
	 * it must already be SQL literals or ? markers that the caller binds.
	 */
	public static final String SELECT_SQL_WHERE_TEMPLATE = "SELECT %s * FROM %s %s WHERE %s";

	public static final String SELECT_SQL_LOAD_BALANCING=
			"SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY_STATUS = 'S' AND ADB_SEQUENCE BETWEEN ? AND ? ORDER BY ADB_SEQUENCE"; 
	public static final String SELECT_SQL_LOAD_BALANCING_DB2=
			"SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY = 'S' AND ADB_SEQUENCE BETWEEN ? AND ? ORDER BY ADB_SEQUENCE"; 
	public static final String SELECT_SQL_LOAD_BALANCING_NO_BETWEEN=
			"SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY_STATUS = 'S' AND ADB_SEQUENCE >= ? AND ADB_SEQUENCE <= ? ORDER BY ADB_SEQUENCE"; 
	public static final String SELECT_SQL_LOAD_BALANCING_DB2_NO_BETWEEN=
			"SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY = 'S' AND ADB_SEQUENCE >= ? AND ADB_SEQUENCE <= ? ORDER BY ADB_SEQUENCE"; 
	
	/**
	 * Moves N rows in a range to S. Because the WHERE also checks for N, rows that already hold
	 * another letter are left alone, and the update count tells how many rows this call moved. The
	 * SELECT_SQL_LOAD_BALANCING queries read S rows over the same kind of range.
	 */
	public static final String UPDATE_SQL_LOAD_BALANCING_MARKER= 
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'S' WHERE ADB_L_DELIVERY_STATUS = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?"; 

	/**
	 * Moves the range straight from N to P instead of to S.
	 */
	public static final String UPDATE_SQL_LOAD_BALANCING_MARKER_ACK= 
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'P' WHERE ADB_L_DELIVERY_STATUS = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?"; 
	public static final String UPDATE_SQL_LOAD_BALANCING_MARKER_DB2= 
			"UPDATE %s SET ADB_L_DELIVERY = 'S' WHERE ADB_L_DELIVERY = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?"; 

	/**
	 * Returns S rows in a range to N, which reverses UPDATE_SQL_LOAD_BALANCING_MARKER so the rows
	 * match the N polling queries again.
	 */
	public static final String UPDATE_SQL_S_TO_N_DB2= 
			"UPDATE %s SET ADB_L_DELIVERY = 'N' WHERE ADB_L_DELIVERY = 'S' AND ADB_SEQUENCE BETWEEN ? AND ?"; 
	public static final String UPDATE_SQL_S_TO_N= 
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'N' WHERE ADB_L_DELIVERY_STATUS = 'S' AND ADB_SEQUENCE BETWEEN ? AND ?"; 

	/**
	 * Each range transition checks the old status, so rows in the range that hold any other letter
	 * stay unchanged.
	 */
	public static final String UPDATE_SQL_N_TO_F = 
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'F' WHERE ADB_L_DELIVERY_STATUS = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?"; 
	public static final String UPDATE_SQL_N_TO_F_DB2 = 
			"UPDATE %s SET ADB_L_DELIVERY = 'F' WHERE ADB_L_DELIVERY = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?"; 


	public static final String UPDATE_SQL_N_TO_C = 
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'C' WHERE ADB_L_DELIVERY_STATUS = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?"; 
	public static final String UPDATE_SQL_N_TO_C_DB2 = 
			"UPDATE %s SET ADB_L_DELIVERY = 'C' WHERE ADB_L_DELIVERY = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?"; 

	public static final String UPDATE_SQL_S_TO_F = 
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'F' WHERE ADB_L_DELIVERY_STATUS = 'S' AND ADB_SEQUENCE BETWEEN ? AND ?"; 
	public static final String UPDATE_SQL_S_TO_F_DB2 = 
			"UPDATE %s SET ADB_L_DELIVERY = 'F' WHERE ADB_L_DELIVERY = 'S' AND ADB_SEQUENCE BETWEEN ? AND ?"; 


	/**
	 * The _LIST forms match a single ADB_SEQUENCE instead of a range, so the statement is run once
	 * for each sequence.
	 */
	public static final String UPDATE_SQL_P_TO_F_LIST = 
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'F' WHERE ADB_L_DELIVERY_STATUS = 'P' AND ADB_SEQUENCE = ?"; 
	public static final String UPDATE_SQL_P_TO_F_LIST_DB2 = 
			"UPDATE %s SET ADB_L_DELIVERY = 'F' WHERE ADB_L_DELIVERY = 'P' AND ADB_SEQUENCE = ?"; 


	/**
	 * Moves only P rows in the range to C; the lower bound is bound first and the upper bound
	 * second.
	 */
	public static final String UPDATE_SQL_P_TO_C = 
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'C' WHERE ADB_L_DELIVERY_STATUS = 'P' AND ADB_SEQUENCE BETWEEN ? AND ?";

	public static final String UPDATE_SQL_P_TO_C_LIST = 
			"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'C' WHERE ADB_L_DELIVERY_STATUS = 'P' AND ADB_SEQUENCE = ?";

	public static final String UPDATE_SQL_P_TO_C_DB2 = 
			"UPDATE %s SET ADB_L_DELIVERY = 'C' WHERE ADB_L_DELIVERY = 'P' AND ADB_SEQUENCE BETWEEN ? AND ?";
	public static final String UPDATE_SQL_P_TO_C_LIST_DB2 = 
			"UPDATE %s SET ADB_L_DELIVERY = 'C' WHERE ADB_L_DELIVERY = 'P' AND ADB_SEQUENCE = ?";


	/**
	 * These column names are concatenated into the PUB_AUTO_UPDATE_STATUS_TO_N templates below.
	 * Those templates have no WHERE clause, so they set every row of the table to N, and their
	 * only %s is the table name.
	 */
	public static final String PUB_ADB_L_DELIVERY_STATUS_NOTDB2 = "ADB_L_DELIVERY_STATUS";

	public static final String PUB_ADB_L_DELIVERY_STATUS_ISDB2 = "ADB_L_DELIVERY";	

	//pub auto tracking id for not db2 dbms
	public static final String PUB_AUTO_UPDATE_STATUS_TO_N_NOTDB2=  
			"UPDATE %s SET " + DataHandlerConstants.PUB_ADB_L_DELIVERY_STATUS_NOTDB2 + " = 'N'";

	//pub auto tracking id for db2 dbms
	public static final String PUB_AUTO_UPDATE_STATUS_TO_N_ISDB2=  
			"UPDATE %s SET " + DataHandlerConstants.PUB_ADB_L_DELIVERY_STATUS_ISDB2 + " = 'N'";

}
