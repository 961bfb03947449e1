/*
 * Looks up PL/SQL packages, their procedures and overloads, and concurrent programs in the
 * FND_IREP_* repository tables, and validates package and procedure names. SQL text is built by
 * concatenation, with caller values upper-cased, trimmed and passed through escapeQuotes. Each
 * query method opens a Statement on the inherited connection field, reads the rows, and releases
 * the statement and result sets through the inherited closeResource in a finally block.
 * getAPIParameter first settles an overload number from the repository and the SYS dictionary,
 * then hands the actual parameter lookup to the superclass.
 */
package com.tibco.bw.palette.oebs.runtime.dao;

import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class OracleIREPDAO extends OracleDatabaseDAO {

    /**
     * Sets no connection itself; every query method below dereferences the inherited connection
     * field, so it must hold an open connection before any of them is called.
     */
    public OracleIREPDAO() {
        super();
    }

    /**
     * @param connection
     */
    public OracleIREPDAO(Connection connection) {
        // Hands the connection to the superclass; the methods here read it back through the
        // inherited connection field.
        super(connection);
    }

    /**
     * Doubles single quotes so the value can be embedded in an SQL string literal.
     */
    private static String escapeQuotes(String value) {
        // Null stays null. A value such as O'NEIL becomes O''NEIL, so the literal is not ended
        // early inside the generated SQL.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 
     * @param packageName
     * @param owner
     * @return
     * @throws SQLException
     */
    @Override
    public List<String> getAPIPackageName(String packageName, String owner)
        throws SQLException {
        // A null name becomes empty, so toUpperCase does not fail; the pattern is then LIKE '%%',
        // which matches every PL/SQL class name.
        if (packageName == null) {
            packageName = "";
        }
        List<String> list = new ArrayList<String>();
        StringBuffer buffer = new StringBuffer();
        // Case-insensitive substring search: an input of " gl_api " becomes LIKE '%GL_API%'. Only
        // quotes are escaped, so % or _ supplied by the caller still act as LIKE wildcards.
        buffer.append("select IREP_NAME from FND_IREP_CLASSES ")
            .append("WHERE CLASS_TYPE = 'PLSQL' AND UPPER(IREP_NAME) LIKE '%")
            .append(escapeQuotes(packageName.toUpperCase().trim())).append("%'")
            .append(" ORDER BY IREP_NAME");

        Statement statement = null;
        ResultSet rs = null;

        try {
            statement = connection.createStatement();
            rs = statement.executeQuery(buffer.toString());
            while (rs.next()) {
                list.add(rs.getString(1));
            }
        } finally {
            // Runs whether or not the query throws, so the statement and result set are released
            // on every path.
            closeResource(statement, rs);
        }
        return list;
    }

    /**
     * 
     * @param packageName
     * @param procedureName
     * @param owner
     * @return
     * @throws SQLException
     */
    @Override
    public List<String> getAPIProcedureName(String packageName,
        String procedureName,
        String owner) throws SQLException {
        // A null procedure name becomes empty, which turns the LIKE filter below into '%%' and
        // lists every method of the class.
        if (procedureName == null) {
            procedureName = "";
        }
        List<String> procedureNameList = new ArrayList<String>();

        Statement statement = null;
        ResultSet rs = null;
        ResultSet rs1 = null;

        // First query: an exact, case-insensitive package-name match that yields the repository
        // CLASS_ID used to scope the second query.
        String sql =
            new StringBuilder("SELECT CLASS_ID FROM FND_IREP_CLASSES WHERE ")
        .append("UPPER(IREP_NAME) = '")
        .append(escapeQuotes(packageName.toUpperCase().trim())).append("'").toString();

        try {
            statement = connection.createStatement();
            rs = statement.executeQuery(sql);

            // Stays -1 when no class matches, and the second query then filters on IREP_CLASS_ID =
            // -1. Only the first matching row is read.
            int class_id = -1;
            if (rs.next()) {
                class_id = rs.getInt(1);
            }
            // Closed before the same Statement runs its second query.
            rs.close();

            StringBuffer buffer = new StringBuffer();
            // Counts the top-level parameters (INNERTYPE_SEQUENCE = 0, non-null type) of each
            // method of the class, one row per method and overload sequence, ordered by overload.
            buffer.append("SELECT A.IREP_METHOD_NAME, C.FN_OVERLOAD_SEQUENCE, COUNT(C.PARAM_NAME) ")
                .append("FROM ").append("FND_FORM_FUNCTIONS A, ")
                .append("FND_IREP_FUNCTION_FLAVORS B, ")
                .append("FND_PARAMETERS C ")
                .append("WHERE A.FUNCTION_ID = B.FUNCTION_ID ")
                .append("AND B.FUNCTION_ID = C.FUNCTION_ID ")
                .append("AND B.OVERLOAD_SEQ = C.FN_OVERLOAD_SEQUENCE ")
                .append("AND C.PARAMETER_TYPE IS NOT NULL ")
                .append("AND C.INNERTYPE_SEQUENCE = 0 ")
                .append("AND A.IREP_CLASS_ID = ").append(class_id)
                .append(" AND UPPER(A.IREP_METHOD_NAME) LIKE '%")
                .append(escapeQuotes(procedureName.toUpperCase().trim())).append("%'")
                .append(" GROUP BY A.IREP_METHOD_NAME, C.FN_OVERLOAD_SEQUENCE ORDER BY C.FN_OVERLOAD_SEQUENCE");

            rs1 = statement.executeQuery(buffer.toString());
            while (rs1.next()) {

                // Builds a display label; a method CREATE_ORDER with overload 2 and 5 parameters
                // gives "CREATE_ORDER (2) (5 parameter(s))". A null method name prints as "null"
                // through String.valueOf.
                procedureNameList.add(new StringBuilder(String.valueOf(rs1.getString(1))).append(" (").append(rs1.getInt(2)).append(") (")
                    .append(rs1.getInt(3)).append(" parameter(s))").toString());
            }
        } finally {
            // Releases the statement and both result sets, including when either query throws.
            closeResource(statement, rs, rs1);
        }

        return procedureNameList;
    }

    /**
     * 
     * @param packageName
     * @param procedureName
     * @param overload
     * @param owner
     * @return
     * @throws SQLException
     */
    @Override
    public List<String[]> getAPIParameter(String packageName,
        String procedureName,
        String overload, String owner)
        throws SQLException {

        Statement statement = null;
        ResultSet rs = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;

        try {
            statement = connection.createStatement();

            // Same class-id lookup as in getAPIProcedureName; no match leaves class_id at -1.
            String sql =
                new StringBuilder("SELECT CLASS_ID FROM FND_IREP_CLASSES WHERE ").append("UPPER(IREP_NAME) = '")
                    .append(escapeQuotes(packageName.toUpperCase().trim())).append("'").toString();
            rs1 = statement.executeQuery(sql);

            int class_id = -1;
            if (rs1.next()) {
                class_id = rs1.getInt(1);
            }

            StringBuffer buffer = new StringBuffer();
            // Same per-overload parameter count as in getAPIProcedureName, but with an exact
            // method-name match instead of a substring.
            buffer.append("SELECT A.IREP_METHOD_NAME, C.FN_OVERLOAD_SEQUENCE, COUNT(C.PARAM_NAME) param_count ")
                .append("FROM ").append("FND_FORM_FUNCTIONS A, ")
                .append("FND_IREP_FUNCTION_FLAVORS B, ")
                .append("FND_PARAMETERS C ")
                .append("WHERE A.FUNCTION_ID = B.FUNCTION_ID ")
                .append("AND B.FUNCTION_ID = C.FUNCTION_ID ")
                .append("AND B.OVERLOAD_SEQ = C.FN_OVERLOAD_SEQUENCE ")
                .append("AND C.PARAMETER_TYPE IS NOT NULL ")
                .append("AND C.INNERTYPE_SEQUENCE = 0 ")
                .append("AND A.IREP_CLASS_ID = ").append(class_id)
                .append(" AND UPPER(A.IREP_METHOD_NAME) = '")
                .append(escapeQuotes(procedureName.toUpperCase().trim())).append("'")
                .append(" GROUP BY A.IREP_METHOD_NAME, C.FN_OVERLOAD_SEQUENCE ")
                .append("ORDER BY C.FN_OVERLOAD_SEQUENCE");

            rs2 = statement.executeQuery(buffer.toString());

            // row counts the repository overloads found; paramCount keeps the count from the last
            // row read.
            int row = 0;
            int paramCount = 0;

            while (rs2.next()) {
                paramCount = rs2.getInt("param_count");
                row++;
            }

            // With exactly one IREP overload, resolve the matching overload number from the data dictionary
            if (row == 1) {

                // Searches the SYS.OBJ$ / SYS.ARGUMENT$ dictionary for an overload of this package
                // and procedure whose top-level argument count (LEVEL# = 0) equals paramCount. For
                // example, 3 repository parameters selects the dictionary overload that has 3
                // arguments.
                StringBuffer sqlbuffer = new StringBuffer();
                sqlbuffer.append("select A.PROCEDURE$ OBJECT_NAME").append(",A.OVERLOAD# OVERLOAD")
                    .append(",COUNT(A.ARGUMENT) PARAMETERS ").append("from SYS.OBJ$ O, SYS.ARGUMENT$ A ")
                    .append("where O.OBJ# = A.OBJ# ").append("and O.NAME = '")
                    .append(escapeQuotes(packageName.toUpperCase().trim())).append("' ");
                sqlbuffer.append("and A.LEVEL# = 0 ").append("and UPPER(a.procedure$) = '")
                    .append(escapeQuotes(procedureName.toUpperCase().trim()))
                    .append("' ");
                sqlbuffer.append("group by A.PROCEDURE$, A.OVERLOAD# ")
                    .append("having COUNT(A.ARGUMENT)='").append(paramCount)
                    .append("' ")
                    .append("order by a.procedure$");

                rs = statement.executeQuery(sqlbuffer.toString());

                // Only the first row is taken; the ORDER BY is on the procedure name alone, so it
                // does not decide between several overloads that have the same argument count.
                if (rs.next()) {

                    // Replaces the caller's overload. With zero or several repository overloads,
                    // or with no dictionary match, the caller's value is passed on unchanged.
                    overload = rs.getString("OVERLOAD");
                }

            }

        } finally {
            closeResource(statement, rs, rs1, rs2);
        }

        // Delegates only after all local resources are closed; the superclass fetches the
        // parameters for the resolved overload.
        return super.getAPIParameter(packageName, procedureName, overload, owner);

    }

    /****************************************************************
     * FOR VALIDATION BEGIN
     ****************************************************************/

    /**
     * 
     * @param packageName
     * @param owner
     * @return
     * @throws SQLException
     */
    @Override
    public boolean validateAPIPackageName(String packageName, String owner) throws SQLException {
        // Exact, case-insensitive match, limited to PL/SQL classes.
        StringBuffer buffer = new StringBuffer();
        buffer.append("select IREP_NAME from FND_IREP_CLASSES ")
            .append("WHERE CLASS_TYPE = 'PLSQL' AND UPPER(IREP_NAME) = '")
            .append(escapeQuotes(packageName.toUpperCase().trim())).append("'");

        // The query text goes to the inherited commonCheckResult, and its result is returned
        // unchanged.
        return commonCheckResult(buffer.toString());
    }

    @Override
    public boolean validateAPIProceduceName(String packageName, String procedureName, String owner)
        throws SQLException {
        // Joins methods to their class through the class id and matches both names exactly and
        // case-insensitively. Unlike package validation, it has no CLASS_TYPE filter.
        StringBuffer buffer = new StringBuffer();
        buffer.append("select IREP_METHOD_NAME from FND_FORM_FUNCTIONS A, FND_IREP_CLASSES B ");
        buffer.append("WHERE UPPER(IREP_METHOD_NAME) = '")
            .append(escapeQuotes(procedureName.toUpperCase().trim())).append("'");
        buffer.append(" AND A.IREP_CLASS_ID = B.CLASS_ID ")
            .append("AND UPPER(IREP_NAME) = '").append(escapeQuotes(packageName.toUpperCase().trim()))
            .append("'");

        return commonCheckResult(buffer.toString());
    }

    /****************************************************************
     * FOR VALIDATION END
     ****************************************************************/

    @Override
    public TreeMap<String, ConcurrentProgramInfo> getConcurrentProgramNameList(String CPName, String lang)
        throws SQLException {
        TreeMap<String, ConcurrentProgramInfo> eventNameList = new TreeMap<String, ConcurrentProgramInfo>();
        // Joins concurrent-program classes with enabled programs, their application short name,
        // and the translated name rows in the requested language. lang is used as given, without
        // upper-casing. CPName matches as a substring of IREP_NAME as stored, or of the
        // upper-cased user-facing name.
        String sql =
            new StringBuilder("select B.CONCURRENT_PROGRAM_ID, ").append("D.USER_CONCURRENT_PROGRAM_NAME, ")
                .append("A.IREP_NAME, ").append("C.APPLICATION_SHORT_NAME, ")
                .append("B.APPLICATION_ID, ").append("D.Language, ").append("A.Class_Id, ")
                .append("B.SRS_FLAG ")
                .append("from FND_IREP_CLASSES A ")
                .append("join Fnd_Concurrent_Programs B ")
                .append("on A.Irep_Name = B.Concurrent_Program_Name ")
                .append("and A.class_type = 'CONCURRENTPROGRAM' ")
                .append("join Fnd_Application C ").append("on B.Application_Id = C.Application_Id ")
                .append("join fnd_concurrent_programs_tl D ").append("on B.Application_Id = D.Application_Id ")
                .append("and B.Concurrent_Program_Id = D.Concurrent_Program_Id ")
                .append("and D.Language = '").append(escapeQuotes(lang)).append("' ")
                .append("where (A.irep_name like '%").append(escapeQuotes(CPName.toUpperCase().trim())).append("%' ")
                .append("or upper(D.USER_CONCURRENT_PROGRAM_NAME) like '%").append(escapeQuotes(CPName.toUpperCase().trim()))
                .append("%') ")
                .append("and B.ENABLED_FLAG = 'Y' ")
                .append("order by B.Concurrent_Program_Name").toString();

        Statement statement = null;
        ResultSet rs = null;
        try {
            statement = connection.createStatement();
            rs = statement.executeQuery(sql);
            ConcurrentProgramInfo cp;
            String keyString;
            // Column 2, the user-facing name, is not stored on the info object; it is used only
            // inside the map key.
            while (rs.next()) {
                cp = new ConcurrentProgramInfo();
                cp.setConcurrentProgramId(rs.getInt(1));
                cp.setConcurrentProgramName(rs.getString(3));
                cp.setApplicationName(rs.getString(4));
                cp.setApplicationId(rs.getInt(5));
                cp.setLanguage(rs.getString(6));
                cp.setClassID(rs.getInt(7));
                cp.setSrsFlag(rs.getString(8));
                String desc = rs.getString(2);

                // A null name becomes a single space, giving a key such as "XXPROG ( )".
                if (desc == null) {

                    desc = " ";
                }

                // Base key is the internal name plus the user-facing name, for example "XXPROG (My
                // Program)".
                keyString = new StringBuilder(String.valueOf(rs.getString(3))).append(" (").append(desc).append(")").toString();

                if (!eventNameList.containsKey(keyString)) {
                    eventNameList.put(keyString, cp);

                } else {

                    // Same name already present: re-key both entries with their application short name
                    ConcurrentProgramInfo tmp = new ConcurrentProgramInfo();
                    tmp = eventNameList.get(keyString);
                    eventNameList.remove(keyString);
                    String tmpKey =
                        new StringBuilder(String.valueOf(tmp.getConcurrentProgramName())).append(" (").append(tmp.getApplicationName())
                            .append(") (").append(desc).append(")").toString();

                    eventNameList.put(tmpKey, tmp);

                    keyString =
                        new StringBuilder(String.valueOf(rs.getString(3))).append(" (").append(rs.getString(4)).append(") (")
                            .append(desc).append(")")
                            .toString();
                    eventNameList.put(keyString, cp);
                }

            }

        } finally {
            // Releases the statement and result set even if reading a row throws.
            closeResource(statement, rs);
        }

        return eventNameList;

    }

    @Override
    public TreeMap<String, ConcurrentProgramInfo> getConcurrentProgramName(String CPName) throws SQLException {

        TreeMap<String, ConcurrentProgramInfo> eventNameList = new TreeMap<String, ConcurrentProgramInfo>();

        // Joins each matching enabled concurrent-program class to its translated class rows and
        // their language entries. There is no language filter, so a program can return one row per
        // installed translation.
        String sql =
            new StringBuilder("select B.CONCURRENT_PROGRAM_ID, ").append("D.DISPLAY_NAME, ").append("A.IREP_NAME, ")
                .append("C.APPLICATION_SHORT_NAME, ").append("B.APPLICATION_ID, ").append("D.Language, ")
                .append("E.Nls_Language, ").append("E.Nls_Territory, ").append("A.Class_Id, ")
                .append("B.SRS_FLAG ")
                .append("from FND_IREP_CLASSES A, ")
                .append("Fnd_Concurrent_Programs B , ").append("Fnd_Application C , ")
                .append("Fnd_Irep_Classes_Tl D, ").append("FND_LANGUAGES E ")
                .append("where A.irep_name like '%").append(escapeQuotes(CPName.toUpperCase().trim())).append("%' ")
                .append("and A.class_type='CONCURRENTPROGRAM' ")
                .append("and B.ENABLED_FLAG = 'Y' ")
                .append("and A.Irep_Name = B.Concurrent_Program_Name ")
                .append("and B.APPLICATION_ID = C.APPLICATION_ID ")
                .append("and A.CLASS_ID = D.CLASS_ID ")
                .append("and D.Language = E.Language_Code ")
                .append("order by B.Concurrent_Program_Name").toString();

        Statement statement = null;
        ResultSet rs = null;
        try {
            statement = connection.createStatement();
            rs = statement.executeQuery(sql);
            ConcurrentProgramInfo cp;
            // Only the program id, internal name, application short name, application id, class id
            // and SRS flag are copied; column 2 feeds the key alone.
            while (rs.next()) {
                cp = new ConcurrentProgramInfo();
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
                // Key format is "NAME (display name)". put overwrites on an equal key, so
                // translations that share a display name collapse to the last row read. The
                // TreeMap keeps the keys sorted, whatever the SQL order.
                eventNameList.put(new StringBuilder(String.valueOf(rs.getString(3))).append(" (").append(desc).append(")").toString(),
                    cp);
            }

        } finally {
            closeResource(statement, rs);
        }

        return eventNameList;
    }
}
