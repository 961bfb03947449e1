/*
 * Answers API and concurrent-program lookups from the Integration Repository tables
 * FND_IREP_CLASSES and the related FND tables, using the connection inherited from
 * OracleDatabaseDAO. Each method builds its SQL by concatenation, passing caller values through
 * escapeLiteral, and runs it on a single Statement. The statement and its result sets are closed
 * in a finally block through closeResource. Names are upper-cased and trimmed before being
 * compared with UPPER(column). getAPIParameter may first swap in an overload number taken from
 * SYS.ARGUMENT$ and then delegates to the parent's parameter query.
 */
package com.tibco.bw.palette.oebs.dao;

import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class OracleIREPDAO extends OracleDatabaseDAO {

	public OracleIREPDAO() {
		super();
	}

	public OracleIREPDAO(Connection conn) {
		super(conn);

	}

	// Doubles single quotes so a value can be embedded in an SQL string literal.
	private static String escapeLiteral(String value) {
		// For O'NEIL this gives O''NEIL. Only quotes change, so % and _ in a value keep their LIKE
		// wildcard meaning, and null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public List<String> getAPIPackageName(String packageName, String owner) throws SQLException {
		// A null name becomes empty, making the pattern '%%', so every non-null PLSQL class name
		// is listed in name order.
		if (packageName == null)
			packageName = "";
		List<String> list = new ArrayList<String>();
		StringBuffer buffer = new StringBuffer();
		buffer.append("select IREP_NAME from FND_IREP_CLASSES WHERE CLASS_TYPE = 'PLSQL' AND UPPER(IREP_NAME) LIKE '%");
		buffer.append(escapeLiteral(packageName.toUpperCase().trim()));
		buffer.append("%' ORDER BY IREP_NAME");
		Statement statement = null;
		ResultSet rs = null;
		try {
			statement = connection.createStatement();
			rs = statement.executeQuery(buffer.toString());
			while (rs.next()) {
				list.add(rs.getString(1));
			}
			return list;
		} finally {
			closeResource(statement, rs);
		}
	}

	@Override
	public List<String> getAPIProcedureName(String packageName, String procedureName, String owner)
			throws SQLException {
		if (procedureName == null)
			procedureName = "";
		List<String> procedureNameList = new ArrayList<String>();
		Statement statement = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		// Unlike procedureName, packageName is not defaulted, so a null value throws
		// NullPointerException here.
		String sql = new StringBuilder(
				"SELECT CLASS_ID FROM FND_IREP_CLASSES WHERE UPPER(IREP_NAME) = '").append(escapeLiteral(packageName.toUpperCase().trim())).append("'").toString();
		try {
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			// If no class matches, -1 is kept and the second query filters on IREP_CLASS_ID = -1.
			int class_id = -1;
			if (rs.next()) {
				class_id = rs.getInt(1);
			}
			// Released explicitly before the same Statement is reused for the next query.
			rs.close();
			StringBuffer buffer = new StringBuffer();
			// Counts, for each overload flavor of the matching methods in that class, the typed
			// top-level parameters (INNERTYPE_SEQUENCE = 0).
			buffer.append("SELECT A.IREP_METHOD_NAME, C.FN_OVERLOAD_SEQUENCE, COUNT(C.PARAM_NAME) FROM ");
			buffer.append("FND_FORM_FUNCTIONS A, ");
			buffer.append("FND_IREP_FUNCTION_FLAVORS B, ");
			buffer.append("FND_PARAMETERS C WHERE A.FUNCTION_ID = B.FUNCTION_ID AND B.FUNCTION_ID = C.FUNCTION_ID ");
			buffer.append("AND B.OVERLOAD_SEQ = C.FN_OVERLOAD_SEQUENCE AND C.PARAMETER_TYPE IS NOT NULL AND C.INNERTYPE_SEQUENCE = 0 AND A.IREP_CLASS_ID = ");
			buffer.append(class_id);
			buffer.append(" AND UPPER(A.IREP_METHOD_NAME) LIKE '%");
			buffer.append(escapeLiteral(procedureName.toUpperCase().trim()));
			buffer.append("%' GROUP BY A.IREP_METHOD_NAME, C.FN_OVERLOAD_SEQUENCE ORDER BY C.FN_OVERLOAD_SEQUENCE");
			rs1 = statement.executeQuery(buffer.toString());
			while (rs1.next()) {
				// A row with CREATE_ITEM, overload 1 and 4 parameters becomes "CREATE_ITEM (1) (4
				// parameter(s))"; a null name prints as "null".
				procedureNameList.add(new StringBuilder(String.valueOf(rs1.getString(1))).append(" (").append(rs1.getInt(2)).append(") (").append(rs1.getInt(3)).append(" parameter(s))").toString());
			}
			return procedureNameList;
		} finally {
			closeResource(statement, rs, rs1);
		}
	}

	@Override
	public List<String[]> getAPIParameter(String packageName, String procedureName, String overload, String owner)
			throws SQLException {
		Statement statement = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		ResultSet rs2 = null;
		try {
			statement = connection.createStatement();
			String sql = new StringBuilder(
					"SELECT CLASS_ID FROM FND_IREP_CLASSES WHERE UPPER(IREP_NAME) = '").append(escapeLiteral(packageName.toUpperCase().trim())).append("'").toString();
			rs1 = statement.executeQuery(sql);
			int class_id = -1;
			if (rs1.next()) {
				class_id = rs1.getInt(1);
			}
			StringBuffer buffer = new StringBuffer();
			buffer.append("SELECT A.IREP_METHOD_NAME, C.FN_OVERLOAD_SEQUENCE, COUNT(C.PARAM_NAME) param_count FROM ");
			buffer.append("FND_FORM_FUNCTIONS A, ");
			buffer.append("FND_IREP_FUNCTION_FLAVORS B, ");
			buffer.append("FND_PARAMETERS C WHERE A.FUNCTION_ID = B.FUNCTION_ID AND B.FUNCTION_ID = C.FUNCTION_ID ");
			buffer.append("AND B.OVERLOAD_SEQ = C.FN_OVERLOAD_SEQUENCE AND C.PARAMETER_TYPE IS NOT NULL AND C.INNERTYPE_SEQUENCE = 0 AND A.IREP_CLASS_ID = ");
			buffer.append(class_id);
			buffer.append(" AND UPPER(A.IREP_METHOD_NAME) = '");
			buffer.append(escapeLiteral(procedureName.toUpperCase().trim()));
			buffer.append("' GROUP BY A.IREP_METHOD_NAME, C.FN_OVERLOAD_SEQUENCE ORDER BY C.FN_OVERLOAD_SEQUENCE");
			rs2 = statement.executeQuery(buffer.toString());
			// row counts the overload rows returned, and paramCount keeps the count from the last
			// one, which is the only one when row is 1.
			int row = 0;
			int paramCount = 0;
			while (rs2.next()) {
				paramCount = rs2.getInt("param_count");
				row++;
			}
			// Only with a single overload is the caller's overload replaced, by the first
			// SYS.ARGUMENT$ overload with the same argument count. Only procedures with exactly
			// this name are considered.
			if (row == 1) {
				StringBuffer sqlbuffer = new StringBuffer();
				sqlbuffer.append("select A.PROCEDURE$ OBJECT_NAME,A.OVERLOAD# OVERLOAD,COUNT(A.ARGUMENT) PARAMETERS ");
				sqlbuffer.append(new StringBuilder("from SYS.OBJ$ O, SYS.ARGUMENT$ A where O.OBJ# = A.OBJ# and O.NAME = '").append(escapeLiteral(packageName.toUpperCase().trim())).append("' ").toString());
				sqlbuffer.append(new StringBuilder("and A.LEVEL# = 0 and UPPER(a.procedure$) = '").append(escapeLiteral(procedureName.toUpperCase().trim())).append("' ").toString());
				sqlbuffer.append(new StringBuilder("group by A.PROCEDURE$, A.OVERLOAD# having COUNT(A.ARGUMENT)='").append(paramCount).append("' order by a.procedure$").toString());
				rs = statement.executeQuery(sqlbuffer.toString());
				// HAVING drops overloads with any other argument count; if no row is left, the
				// caller's overload is kept.
				if (rs.next()) {
					overload = rs.getString("OVERLOAD");
				}
			}
		} finally {
			closeResource(statement, rs, rs1, rs2);
		}
		// Runs after the finally block has closed this method's statement and result sets; the
		// parent performs the parameter lookup with the overload chosen here.
		return super.getAPIParameter(packageName, procedureName, overload, owner);
	}

	@Override
	public boolean validateAPIPackageName(String packageName, String apiOwner) throws SQLException {

		StringBuffer buffer = new StringBuffer();
		// Exact match on the upper-cased, trimmed name, limited to PLSQL classes.
		buffer.append("select IREP_NAME from FND_IREP_CLASSES WHERE CLASS_TYPE = 'PLSQL' AND UPPER(IREP_NAME) = '");
		buffer.append(escapeLiteral(packageName.toUpperCase().trim()));
		buffer.append("'");
		return commonCheckResult(buffer.toString());
	}

	@Override
	public boolean validateAPIProceduceName(String apiPackage, String procedureName, String apiOwner)
			throws SQLException {
		StringBuffer buffer = new StringBuffer();
		// Joins methods to classes on IREP_CLASS_ID = CLASS_ID, so the procedure is matched only
		// within the named package.
		buffer.append("select IREP_METHOD_NAME from FND_FORM_FUNCTIONS A, FND_IREP_CLASSES B ");
		buffer.append("WHERE UPPER(IREP_METHOD_NAME) = '");
		buffer.append(escapeLiteral(procedureName.toUpperCase().trim()));
		buffer.append("' AND A.IREP_CLASS_ID = B.CLASS_ID AND UPPER(IREP_NAME) = '");
		buffer.append(escapeLiteral(apiPackage.toUpperCase().trim()));
		buffer.append("'");
		return commonCheckResult(buffer.toString());
	}

	@Override
	public TreeMap<String, ConcurrentProgramInfo> getConcurrentProgramNameList(String CPName, String lang)
			throws SQLException {
		TreeMap<String, ConcurrentProgramInfo> eventNameList = new TreeMap<String, ConcurrentProgramInfo>();
		// Selects enabled programs in the given language whose IREP name, compared as stored, or
		// whose upper-cased user name contains CPName after it is upper-cased and trimmed.
		String sql = new StringBuilder(
				"select B.CONCURRENT_PROGRAM_ID, D.USER_CONCURRENT_PROGRAM_NAME, A.IREP_NAME, C.APPLICATION_SHORT_NAME, B.APPLICATION_ID, D.Language, A.Class_Id, B.SRS_FLAG ").append("from FND_IREP_CLASSES A join Fnd_Concurrent_Programs B on A.Irep_Name = B.Concurrent_Program_Name and A.class_type = 'CONCURRENTPROGRAM' ").append("join Fnd_Application C on B.Application_Id = C.Application_Id ").append("join fnd_concurrent_programs_tl D on B.Application_Id = D.Application_Id and B.Concurrent_Program_Id = D.Concurrent_Program_Id and D.Language = '").append(escapeLiteral(lang)).append("' ").append("where (A.irep_name like '%").append(escapeLiteral(CPName.toUpperCase().trim())).append("%' ").append("or upper(D.USER_CONCURRENT_PROGRAM_NAME) like '%").append(escapeLiteral(CPName.toUpperCase().trim())).append("%') ").append("and B.ENABLED_FLAG = 'Y' ").append("order by B.Concurrent_Program_Name").toString();
		Statement statement = null;
		ResultSet rs = null;
		try {
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			while (rs.next()) {
				ConcurrentProgramInfo cp = new ConcurrentProgramInfo();
				cp.setConcurrentProgramId(rs.getInt(1));
				cp.setConcurrentProgramName(rs.getString(3));
				cp.setApplicationName(rs.getString(4));
				cp.setApplicationId(rs.getInt(5));
				cp.setLanguage(rs.getString(6));
				cp.setClassID(rs.getInt(7));
				cp.setSrsFlag(rs.getString(8));

				String desc = rs.getString(2);
				if (desc == null) {
					// A null user name yields a key such as "XXPROG ( )".
					desc = " ";
				}

				String keyString = new StringBuilder(String.valueOf(rs.getString(3))).append(" (").append(desc).append(")").toString();
				// With XXPROG named "My Report" in applications AR and then GL, the first row
				// takes "XXPROG (My Report)". The second row finds that key taken, so both rows
				// are re-keyed as "XXPROG (AR) (My Report)" and "XXPROG (GL) (My Report)".
				if (!eventNameList.containsKey(keyString)) {
					eventNameList.put(keyString, cp);
				} else {
					ConcurrentProgramInfo tmp = new ConcurrentProgramInfo();
					tmp = eventNameList.get(keyString);
					eventNameList.remove(keyString);
					String tmpKey = new StringBuilder(String.valueOf(tmp.getConcurrentProgramName())).append(" (").append(tmp.getApplicationName()).append(") (").append(desc).append(")").toString();
					eventNameList.put(tmpKey, tmp);

					// Once the short key has been removed, a third matching row finds it free
					// again and is stored under it. Two rows sharing name, description and
					// application end up under one key, and the later row is the one kept.
					keyString = new StringBuilder(String.valueOf(rs.getString(3))).append(" (").append(rs.getString(4)).append(") (").append(desc).append(")").toString();
					eventNameList.put(keyString, cp);
				}
			}
			return eventNameList;
		} finally {
			closeResource(statement, rs);
		}
	}

	@Override
	public TreeMap<String, ConcurrentProgramInfo> getConcurrentProgramName(String CPName) throws SQLException {
		TreeMap<String, ConcurrentProgramInfo> eventNameList = new TreeMap<String, ConcurrentProgramInfo>();
		// Has no language filter, so joining Fnd_Irep_Classes_Tl and FND_LANGUAGES yields one row
		// per translation, each keyed by its own DISPLAY_NAME.
		String sql = new StringBuilder(
				"select B.CONCURRENT_PROGRAM_ID, D.DISPLAY_NAME, A.IREP_NAME, C.APPLICATION_SHORT_NAME, B.APPLICATION_ID, D.Language, E.Nls_Language, E.Nls_Territory, A.Class_Id, B.SRS_FLAG ").append("from FND_IREP_CLASSES A, Fnd_Concurrent_Programs B , Fnd_Application C , Fnd_Irep_Classes_Tl D, FND_LANGUAGES E ").append("where A.irep_name like '%").append(escapeLiteral(CPName.toUpperCase().trim())).append("%' ").append("and A.class_type='CONCURRENTPROGRAM' ").append("and B.ENABLED_FLAG = 'Y' ").append("and A.Irep_Name = B.Concurrent_Program_Name ").append("and B.APPLICATION_ID = C.APPLICATION_ID ").append("and A.CLASS_ID = D.CLASS_ID ").append("and D.Language = E.Language_Code ").append("order by B.Concurrent_Program_Name").toString();
		Statement statement = null;
		ResultSet rs = null;
		try {
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			while (rs.next()) {
				ConcurrentProgramInfo cp = new ConcurrentProgramInfo();
				cp.setConcurrentProgramId(rs.getInt(1));
				cp.setConcurrentProgramName(rs.getString(3));
				cp.setApplicationName(rs.getString(4));
				cp.setApplicationId(rs.getInt(5));
				cp.setClassID(rs.getInt(9));
				cp.setSrsFlag(rs.getString(10));
				String desc = rs.getString(2);
				if (desc == null) {
					desc = " ";
				}

				// put replaces any existing entry, so rows with the same IREP name and display
				// name keep only the last one read.
				eventNameList.put(new StringBuilder(String.valueOf(rs.getString(3))).append(" (").append(desc).append(")").toString(), cp);
			}
			return eventNameList;
		} finally {
			closeResource(statement, rs);
		}
	}

}
