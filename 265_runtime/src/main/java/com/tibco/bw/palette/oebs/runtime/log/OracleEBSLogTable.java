/*
 * Writes one row per log record into the TIB_BW_EBS_LOG table over a connection supplied by the
 * caller, taking the ID from a sequence. addLogRecord prepares the insert, binds the record's
 * fields through insertRecord, executes the statement and commits. Failure is reported by
 * returning false instead of throwing.
 */
package com.tibco.bw.palette.oebs.runtime.log;

import com.tibco.bw.palette.oebs.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oebs.metadata.APPSUserName;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSLogUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

public class OracleEBSLogTable {
	
	private Connection connectin = null;
	/**
	 * Eleven placeholders follow the sequence value, so parameter indexes 1 to 11 in insertRecord
	 * line up with PROCESSID through DESCRIPTION.
	 */
	private String sql = "INSERT INTO TIB_BW_EBS_LOG (ID, PROCESSID, NAME, TYPE, REQUEST_ID, LOG_TIME, STATUS, EVENT_QUEUE, EVENT_AGENT, EVENT_SUBSCRIBER, EVENT_DATA, DESCRIPTION) VALUES (TIB_BW_EBS_LOG_SEQ.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	
	public OracleEBSLogTable(Connection conn){
		this.connectin = conn;
	}
	
	/**
	 * Any exception during prepare, bind, execute or commit is logged with its message, but only
	 * when oebsLogUtil is non-null, and the method returns false. The statement is closed in every
	 * case, and close errors are ignored. The commit applies to the whole connection.
	 */
	public boolean addLogRecord(OracleEBSLogRecord logRecord,OracleEBSLogUtil oebsLogUtil){
		PreparedStatement preparedStatement = null;
		try {
			preparedStatement = connectin.prepareStatement(sql);
			insertRecord(preparedStatement, logRecord);
			preparedStatement.execute();
			connectin.commit();
		} catch (Exception e) {
			if(oebsLogUtil !=null){
				oebsLogUtil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION,new Object[]{e.getMessage()});
			}
			return false;
		}finally {
			if (preparedStatement != null) {
				try {
					preparedStatement.close();
				} catch (SQLException e) {
				}
			}
		}
		return true;
	}
	private void insertRecord(PreparedStatement preparedStatement,OracleEBSLogRecord logRecord) throws SQLException{
		preparedStatement.setLong(1, logRecord.getProcessId());
		preparedStatement.setString(2, logRecord.getName());
		preparedStatement.setString(3, logRecord.getType());
		// A request ID of 0 is stored as NULL instead of 0.
		if(logRecord.getRequestId()!=0)
			preparedStatement.setLong(4, logRecord.getRequestId());
		else
			preparedStatement.setNull(4, Types.BIGINT);
		Date logTime = logRecord.getLogTime();
		if(logTime ==null)
			logTime = new Date();
		// A missing log time falls back to the current time. The value is bound as a
		// java.sql.Timestamp.
		preparedStatement.setTimestamp(5, new java.sql.Timestamp(logTime.getTime()));
		if(logRecord.getStatus() !=null)
			preparedStatement.setString(6, logRecord.getStatus());
		else
			preparedStatement.setNull(6,Types.VARCHAR);
			
		if(logRecord.getEventQueue() !=null)
			preparedStatement.setString(7, logRecord.getEventQueue());
		else{
			preparedStatement.setNull(7,Types.VARCHAR);
		}
		if(logRecord.getEventAgent() !=null)
			preparedStatement.setString(8, logRecord.getEventAgent());
		else{
			preparedStatement.setNull(8,Types.VARCHAR);
		}
		if(logRecord.getEventSubscriber() !=null)
			preparedStatement.setString(9, logRecord.getEventSubscriber());
		else{
			preparedStatement.setNull(9,Types.VARCHAR);
		}
		if(logRecord.getEventData() !=null)
			preparedStatement.setObject(10, logRecord.getEventData());
		else{
			// Missing event data is bound as a typed NULL of WF_EVENT_T, qualified by
			// APPSUserName.APPS, because a STRUCT null needs its SQL type name.
			preparedStatement.setNull(10,Types.STRUCT,APPSUserName.APPS+".WF_EVENT_T");
		}
		if(logRecord.getDescription() !=null)
			preparedStatement.setString(11, logRecord.getDescription());
		else{
			preparedStatement.setNull(11,Types.VARCHAR);
		}
	}
}
