/*
 * Buffers generated SQL script text in a temporary file and, on close, copies it to a file built
 * from the given path and name. Callers set the DBMS type, pass each statement, procedure or
 * comment to out, then call close once. Statements and procedures each get a dated comment line
 * before them and the terminator their DBMS uses after them.
 */
package com.tibco.bw.palette.adbplugin.design.sqlexport.generator;

import com.tibco.bw.sharedresource.adbplugin.design.utils.DBMSType;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public class SQLScript implements DBMSType {
	private String m_dbmsType;

	private File sqlFile;
	
	private FileOutputStream m_FileOut;
	private File m_logFileOut;
	private DataOutputStream m_dataOut;
	
	private String db2Type;

	public SQLScript(String path,String fileName,String db2Type) throws Exception {
		m_logFileOut = File.createTempFile(fileName, null);

		m_FileOut = new FileOutputStream(m_logFileOut);
		m_dataOut = new DataOutputStream(m_FileOut);

		// sqlFile stays null when path is null, and close then copies nothing out.
		if((path != null) && (sqlFile == null)){
			sqlFile = new File(path + File.separator + fileName);
		}
		
		this.db2Type=db2Type;
	}

	/**
	 * Overwrites the target, creating missing parent directories first; the temp file is only
	 * marked for deletion when the JVM exits.
	 */
	public void close() throws Exception  {
		
		InputStream source = new FileInputStream(m_logFileOut);

		if(sqlFile != null){
			if(!sqlFile.exists()){
				File parentDir = sqlFile.getParentFile();
				if(parentDir != null && !parentDir.exists()) {
					parentDir.mkdirs();
				}
				sqlFile.createNewFile();
			}
			
			FileOutputStream fous = new FileOutputStream(sqlFile, false);
			
			byte[] bytes = new byte[1024];

			int byteNum = 0;
			
			while ((byteNum = source.read(bytes)) > 0) {
				fous.write(bytes, 0, byteNum);
			}
			
			fous.flush();
			fous.close();
		}

		m_dataOut.close();
		m_FileOut.close();
		source.close();
		
		m_logFileOut.deleteOnExit();
	}

	/**
	 * setDBMSType must be called first, since the writers switch on the type and a null type
	 * throws NullPointerException. Null input becomes an empty "--" comment. The prefix test is
	 * case-sensitive, so " insert into t" trims to "insert into t" and goes to outputProc.
	 */
	public void out(String sql) throws Exception {
		if (sql == null) {
			sql = "--";
		}
		
		sql = sql.trim();

		if ((sql.startsWith("INSERT")) || (sql.startsWith("DELETE"))
				|| (sql.startsWith("UPDATE"))) {
			outputSQL(sql);

		} else if (sql.startsWith("--"))
			outputComment(sql);
		else{
			outputProc(sql);
		}
	}

	private void outputSQL(String sql) throws Exception {
		outputDate();

		// SQL Server statements get no terminator, DB2 ends them with '#', the other listed types
		// with ';'; any unlisted type writes only the date line.
		switch (m_dbmsType) {
		case "Microsoft SQL Server":
		case "SQL Server":
			m_dataOut.write((sql + "\n").getBytes(StandardCharsets.UTF_8));
			break;
		case "MySQL":
		case "PostgreSQL":
		case "(INGRES)":
		case "Teradata":	
		case "Oracle":
			m_dataOut.write((sql + ";\n").getBytes(StandardCharsets.UTF_8));
			break;
		case "DB2":
			m_dataOut.write((sql + "#\n").getBytes(StandardCharsets.UTF_8));
			break;
		}
	}
	

	public void setDBMSType(String dbmsType) {
		this.m_dbmsType = dbmsType;
	}

	public String getDBMSType() {
		return this.m_dbmsType;
	}

	private void outputProc(String proc) throws Exception {
		outputDate();

		// Procedures end with a separate "go" line on SQL Server and a lone "/" line on Oracle.
		switch (m_dbmsType) {
		case "SQL Server":
		case "Microsoft SQL Server":
			m_dataOut.write((proc + "\ngo\n").getBytes(StandardCharsets.UTF_8));
			break;
		case "Teradata":
		case "PostgreSQL":
		case "MySQL":
		case "(INGRES)":
			m_dataOut.write((proc + ";\n").getBytes(StandardCharsets.UTF_8));
			break;
		case "(Informix)":
			m_dataOut.write((proc + ";\n").getBytes(StandardCharsets.UTF_8));
			break;
		case "DB2":
			// On AS400, lines starting with asterisks get no '#' terminator, and the trigger
			// program header is indented six spaces.
			if(db2Type.equals("AS400") && proc.startsWith("********")) {
				if(proc.indexOf("Generated Trigger Program")>-1) {
					// indent the generated trigger program header line
					m_dataOut.write(("      " + proc + "\n").getBytes(StandardCharsets.UTF_8));
				} else {
					m_dataOut.write((proc + "\n").getBytes(StandardCharsets.UTF_8));
				}
			} else {
				m_dataOut.write((proc + "#\n").getBytes(StandardCharsets.UTF_8));
			}
			break;
		case "Oracle":
			m_dataOut.write((proc + "\n/\n").getBytes(StandardCharsets.UTF_8));
		}
	}
	
	/**
	 * Writes the line after the date comment with no terminator, whatever the DBMS type.
	 */
	public void outputDB2AS400Trigger(String proc) throws Exception 
	{
		outputDate();
		m_dataOut.write((proc + "\n").getBytes(StandardCharsets.UTF_8));
	}

	private void outputDate() throws Exception {
		Date currDate = new Date();

		m_dataOut.writeBytes("-- " + currDate.toString() + "\n");
	}

	private void outputComment(String comment) throws Exception {
		m_dataOut.write(("\n" + comment + "\n").getBytes(StandardCharsets.UTF_8));
	}
}
