/*
 * Gives JDBC access to an Oracle database for browsing, validating and calling application
 * objects: schemas, PL/SQL packages, procedures and their arguments, user-defined object and
 * collection types, concurrent programs, responsibilities, languages, interface tables, workflow
 * events, agents and queues. Every method uses the single connection field, binds user input
 * through the private prepare helper, and releases statements and result sets through
 * closeResource in finally blocks. The deepest path is getAPIProcedure, which confirms the
 * overload exists, reads argument rows with getAPIParameter, then resolves non-scalar types
 * through isDatabaseType and the mutually recursive handleObjectType and handleTableType. Several
 * dictionary queries change shape according to getAppVersion, which runs its own query on each
 * call. Search text is upper-cased and trimmed before binding, so matches assume names are stored
 * in upper case.
 */
package com.tibco.bw.palette.oebs.dao;

import com.tibco.bw.palette.oebs.conn.OracleEBSConfigurationParameters;
import com.tibco.bw.palette.oebs.design.util.ThreadClassLoaderUtil;
import com.tibco.bw.palette.oebs.event.OEBSEvent;
import com.tibco.bw.palette.oebs.metadata.Argument;
import com.tibco.bw.palette.oebs.metadata.Column;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.palette.oebs.metadata.LocalInfo;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.metadata.TableValues;
import com.tibco.bw.palette.oebs.metadata.Type;
import com.tibco.bw.palette.oebs.metadata.TypeAttribute;
import com.tibco.bw.palette.oebs.source.OracleEBSDataConstants;
import com.tibco.bw.palette.oebs.utils.ModelUtils;
import com.tibco.bw.palette.oebs.utils.OracleEBSPLSQLAPIUtilInModel;

import java.io.StringReader;
import java.net.URLClassLoader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All methods share the one connection field. execute changes auto-commit on it, so interleaving
 * calls on the same instance from several threads would mix their transaction state.
 */
public class OracleDatabaseDAO implements OracleEBSDataConstants, OracleDAO {
    /**
     * Set only by the one-argument constructor; no method in this class opens or closes it, so the
     * caller owns its lifecycle. While it is null, every query method fails with a
     * NullPointerException.
     */
    protected Connection connection = null;

    /**
     * Leaves connection null; a subclass or caller must supply a connection through the protected
     * field before any query method is used.
     */
    public OracleDatabaseDAO() {

    }

    /**
     * Stores the caller's connection as is; this class never closes it.
     */
    public OracleDatabaseDAO(Connection connection) {
        this.connection = connection;
    }


    /**
     * Runs all expressions as one transaction. The caller's auto-commit flag is saved and
     * auto-commit is switched off, each statement runs in array order, and one commit follows the
     * last. If any statement fails, everything executed earlier in the call is rolled back and the
     * original exception is rethrown. For example, with ("A", "B") where B fails, A's changes are
     * undone. Passing no expressions commits an empty transaction.
     */
    @Override
    public void execute(String... expression) throws SQLException {
        boolean auto = connection.getAutoCommit();
        connection.setAutoCommit(false);
        Statement statement = connection.createStatement();
        try {
            for (int i = 0; i < expression.length; i++) {
                statement.execute(expression[i]);
            }
            connection.commit();
        } catch (SQLException e) {
            // Rollback must happen before the rethrow; otherwise the partial work would remain
            // pending on a connection that is about to return to auto-commit mode.
            connection.rollback();
            throw e;
        } finally {
            closeResource(statement);
            // Restored in finally so that, after a commit or a rollback, callers find auto-commit
            // set as it was before the call.
            connection.setAutoCommit(auto);
        }
    }


    /**
     * Lists database user names that contain the fragment. A null fragment becomes the empty
     * string, so the pattern '%' || '' || '%' matches every user. Example: "app" is upper-cased to
     * "APP" and matches any name containing APP.
     */
    @Override
	public List<String> getAPIOwnerName(String like) throws SQLException {
        StringBuffer buffer = new StringBuffer();
        if (like == null) {
            like = "";
        }
        buffer.append("SELECT USERNAME FROM ALL_USERS WHERE USERNAME LIKE '%' || ? || '%'");
        List<String> list = new ArrayList<String>();
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            // The fragment is upper-cased but not trimmed, so leading or trailing spaces become
            // part of the search text.
            statement = prepare(connection, buffer.toString(), like.toUpperCase());
            rs = statement.executeQuery();
            while (rs.next()) {
                list.add(rs.getString(1));
            }
        } finally {
            closeResource(statement, rs);
        }
        return list;
    }

    /**
     * Lists package names owned by owner that contain the fragment, sorted by name. A null
     * fragment matches all packages. The owner is bound as given, without upper-casing, so it must
     * match the stored case exactly.
     */
    @Override
	public List<String> getAPIPackageName(String packageName, String owner)
            throws SQLException {
        if (packageName == null) {
            packageName = "";
        }
        List<String> list = new ArrayList<String>();
        StringBuffer buffer = new StringBuffer();
        buffer.append(
                "SELECT OBJECT_NAME FROM ALL_OBJECTS WHERE OBJECT_TYPE = 'PACKAGE' AND OBJECT_NAME LIKE '%' || ? || '%'");
        buffer.append(" AND OWNER = ?");
        buffer.append(" ORDER BY OBJECT_NAME");

        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            // The fragment is upper-cased and trimmed. owner must not be null for a match, because
            // an equality test against NULL selects no rows.
            statement = prepare(connection, buffer.toString(),
                    packageName.toUpperCase().trim(), owner);
            rs = statement.executeQuery();
            while (rs.next()) {
                list.add(rs.getString(1));
            }
        } finally {
            closeResource(statement, rs);
        }
        return list;
    }

    /**
     * Lists the procedures in a package whose names contain the fragment. Each entry is formatted
     * as "NAME (overload) (n parameter(s))", for example "CREATE_LINE (2) (4 parameter(s))".
     * COUNT(A.ARGUMENT) counts only non-null argument names, so an unnamed return row does not add
     * to n. packageName and procedureName must not be null.
     */
    @Override
	public List<String> getAPIProcedureName(String packageName,
                                            String procedureName, String owner) throws SQLException {
        StringBuffer buffer = new StringBuffer();

        buffer.append(
                "SELECT A.PROCEDURE$ OBJECT_NAME,A.OVERLOAD# OVERLOAD, COUNT(A.ARGUMENT) ");
        buffer.append("FROM SYS.OBJ$ O, SYS.ARGUMENT$ A ");
        // When isHighEbsVersion rejects the release name, the query also joins ALL_USERS and
        // restricts results to owner. Otherwise owner is not used, and a same-named package in any
        // schema contributes rows.
        if (!ModelUtils.isHighEbsVersion(this.getAppVersion())) {
            buffer.append(", ALL_USERS U ");
        }
        // Bind values are collected in the same order in which their placeholders are appended.
        // The optional owner placeholder comes first, so this list must follow any change to the
        // SQL order.
        List<String> values = new ArrayList<String>();
        buffer.append("WHERE O.OBJ# = A.OBJ# ");
        if (!ModelUtils.isHighEbsVersion(this.getAppVersion())) {
            buffer.append("AND OWNER# = U.USER_ID ");
            buffer.append("AND ? = U.USERNAME ");
            values.add(owner);
        }
        // LEVEL# = 0 keeps only top-level argument rows. Without it, the nested rows of composite
        // arguments would inflate the parameter count.
        buffer.append(" AND A.LEVEL# = 0 ");
        buffer.append("AND O.NAME = ? ");
        values.add(packageName.toUpperCase().trim());
        buffer.append("AND A.PROCEDURE$ LIKE '%' || ? || '%' ");
        values.add(procedureName.toUpperCase().trim());
        buffer.append("GROUP BY A.PROCEDURE$, A.OVERLOAD# ");
        buffer.append("ORDER BY A.PROCEDURE$");
        PreparedStatement statement = null;
        ResultSet rs = null;
        List<String> list = new ArrayList<String>();
        try {
            statement = prepare(connection, buffer.toString(),
                    values.toArray(new String[values.size()]));
            rs = statement.executeQuery();
            while (rs.next()) {
                // String.valueOf turns a null procedure name into the text "null" instead of
                // throwing.
                list.add(new StringBuilder(String.valueOf(rs.getString(1)))
                        .append(" (").append(rs.getInt(2)).append(") (")
                        .append(rs.getInt(3)).append(" parameter(s))")
                        .toString());
            }
        } finally {
            closeResource(statement, rs);
        }
        return list;
    }

    /**
     * Builds a Procedure for one exact package, procedure and overload. It returns null when any
     * input is null or when no matching row exists. Otherwise it attaches one Argument per row
     * from getAPIParameter. The procedure name is taken from the database row, in stored case,
     * while the package name, overload and owner are kept as passed in.
     */
    @Override
	public Procedure getAPIProcedure(String packageName, String procedureName,
                                     String overload, String owner) throws SQLException {

        if (procedureName == null || packageName == null || overload == null
                || owner == null) {
            return null;
        }

        PreparedStatement statement = null;
        ResultSet rs1 = null;
        // get procedure information
        StringBuffer buffer = new StringBuffer();

        buffer.append(
                "SELECT A.PROCEDURE$ OBJECT_NAME,A.OVERLOAD# OVERLOAD, COUNT(A.ARGUMENT) ");
        buffer.append("FROM SYS.OBJ$ O, SYS.ARGUMENT$ A ");
        // Uses the same version-dependent ALL_USERS join and bind ordering as getAPIProcedureName.
        // Each isHighEbsVersion check here calls getAppVersion, which queries the database again.
        if (!ModelUtils.isHighEbsVersion(this.getAppVersion())) {
            buffer.append(", ALL_USERS U ");
        }
        List<String> values = new ArrayList<String>();
        buffer.append("WHERE O.OBJ# = A.OBJ# ");
        if (!ModelUtils.isHighEbsVersion(this.getAppVersion())) {
            buffer.append("AND OWNER# = U.USER_ID ");
            buffer.append("AND ? = U.USERNAME ");
            values.add(owner);
        }
        buffer.append("AND A.LEVEL# = 0 ");
        buffer.append("AND O.NAME = ? ");
        values.add(packageName.toUpperCase().trim());
        buffer.append("AND A.PROCEDURE$ = ? ");
        values.add(procedureName.toUpperCase().trim());
        buffer.append("AND A.OVERLOAD# = ? ");
        // The overload is upper-cased and trimmed before binding against OVERLOAD#.
        values.add(overload.toUpperCase().trim());
        buffer.append("GROUP BY A.PROCEDURE$, A.OVERLOAD# ");
        buffer.append("ORDER BY A.PROCEDURE$");
        Procedure p = null;
        try {
            statement = prepare(connection, buffer.toString(),
                    values.toArray(new String[values.size()]));
            rs1 = statement.executeQuery();
            if (rs1.next()) {
                p = new Procedure(packageName, rs1.getString(1), overload,
                        owner);
            } else {
                // Returning inside try still runs the finally block, so the statement and result
                // set are closed on this path too.
                return null;
            }
        } finally {
            closeResource(statement, rs1);
        }

        // The parameter query starts only after the first statement has been closed, so at most
        // one statement from this method is open at a time.
        List<String[]> parameters = getAPIParameter(packageName, procedureName,
                overload, owner);
        List<Argument> argumentList = new ArrayList<Argument>();
        for (int i = 0; i < parameters.size(); i++) {
            // Each element comes from getAPIParameter as [name, type name, direction label,
            // position].
            String typeName = parameters.get(i)[1];
            String direction = parameters.get(i)[2];
            // Only the one-letter codes I, O and B are translated. Any other value, such as the
            // IN, OUT or IN/OUT labels produced by getAPIParameter's query, is passed unchanged to
            // getInOutByName.
            if ("I".equalsIgnoreCase(direction)) {
                direction = Argument.IN_OUT.IN.getName();
            } else if ("O".equalsIgnoreCase(direction)) {
                direction = Argument.IN_OUT.OUT.getName();
            } else if ("B".equalsIgnoreCase(direction)) {
                direction = Argument.IN_OUT.INOUT.getName();
            }
            Argument argument = new Argument();
            argument.setName(parameters.get(i)[0]);
            argument.setInOut(Argument.IN_OUT.getInOutByName(direction));
            argument.setTypeName(typeName);
            // Scalar types get their data type directly from the type name. The position string is
            // parsed with Integer.valueOf, so a null position would throw NumberFormatException.
            if (OracleEBSPLSQLAPIUtilInModel.isBaseType(typeName)) {
                argument.setDataType(
                        Argument.DATA_TYPE.getDataTypeByName(typeName));
                argument.setSequence(Integer.valueOf(parameters.get(i)[3]));
                argumentList.add(argument);
            } else {
                // Non-scalar types are classified by the dictionary TYPECODE. OBJECT becomes a
                // record whose attributes are filled recursively. COLLECTION becomes a table whose
                // element is resolved recursively. An empty result means the type was found in
                // neither user_types nor dba_types, and it is marked OBJECT. Any other code leaves
                // the data type unset, but the argument is still added.
                String dataType = this.isDatabaseType(typeName);
                if (dataType.equalsIgnoreCase("OBJECT")) {
                    argument.setDataType(Argument.DATA_TYPE.PLSQL_RECORD);
                    Type typeDetails = new Type();
                    typeDetails.setName(typeName);
                    argument.setTypeDetails(typeDetails);
                    handleObjectType(typeName, typeDetails);
                } else if (dataType.equalsIgnoreCase("COLLECTION")) {
                    argument.setDataType(Argument.DATA_TYPE.PLSQL_TABLE);
                    Type typeDetails = new Type();
                    typeDetails.setName(typeName);
                    argument.setTypeDetails(typeDetails);
                    handleTableType(typeName, typeDetails);
                } else if (dataType.equalsIgnoreCase("")) {
                    argument.setDataType(Argument.DATA_TYPE.OBJECT);
                } else if (dataType.equalsIgnoreCase("PL/SQL BOOLEAN")) {
                    argument.setDataType(Argument.DATA_TYPE.PLSQL_BOOLEAN);
                }
                argument.setSequence(Integer.valueOf(parameters.get(i)[3]));
                argumentList.add(argument);
            }
        }
        // The argument list keeps the row order returned by getAPIParameter. Each Argument carries
        // its position in sequence, which consumers can use to order the list.
        p.setArgumentList(argumentList);
        return p;
    }

    /**
     * Fills type as an object type, with one TypeAttribute per row from
     * getAttributesOfUserTypeByName in ATTR_NO order. Scalar attribute types are set directly, and
     * INTEGER is reported as NUMBER. Object and collection attributes get their own Type and are
     * resolved depth-first by calling this method or handleTableType, which builds a tree of
     * nested types. Attributes whose type cannot be found keep no data type or type name.
     */
    private void handleObjectType(String typename, Type type)
            throws SQLException {
        List<TypeAttribute> attributeList = new ArrayList<TypeAttribute>();
        type.setAttributeList(attributeList);
        type.setTypeCode(Type.TYPECODE.OBJECT);
        List<Object[]> objArgumnetList = this
                .getAttributesOfUserTypeByName(typename);
        // The attribute count is the number of dictionary rows. It is set before the loop, so it
        // matches the size of the list once the loop finishes.
        type.setAttributeNumber(objArgumnetList.size());
        for (int j = 0; j < objArgumnetList.size(); j++) {
            Object[] tmp = objArgumnetList.get(j);
            // The row layout is [name, type name, attribute number], so the type name is read from
            // index 1 and the sequence from index 2.
            String attributeName = tmp[0].toString();
            String attributeSequeue = tmp[2].toString();
            String attributeTypename = tmp[1].toString();
            TypeAttribute typeAttributes = new TypeAttribute();
            typeAttributes.setAttributeName(attributeName);
            typeAttributes.setAttributeNo(Integer.valueOf(attributeSequeue));
            // The attribute is added before its fields are filled in. The list holds the same
            // object, so the setters called later are still visible through the list.
            attributeList.add(typeAttributes);
            if (OracleEBSPLSQLAPIUtilInModel.isBaseType(attributeTypename)) {
                typeAttributes.setAttributeDataType(
                        Argument.DATA_TYPE.getDataTypeByName(attributeTypename));
                typeAttributes.setAttributeTypeName(attributeTypename);
            } else if ("INTEGER".equalsIgnoreCase(attributeTypename)) {
                typeAttributes
                        .setAttributeDataType(Argument.DATA_TYPE.NUMBER);
                typeAttributes.setAttributeTypeName(
                        Argument.DATA_TYPE.NUMBER.getName());
            } else {
                String attributeDataType = this
                        .isDatabaseType(attributeTypename);
                if (attributeDataType.equalsIgnoreCase("OBJECT")) {
                    typeAttributes
                            .setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName("PL/SQL RECORD"));
                    typeAttributes.setAttributeTypeName(attributeTypename);
                    Type arrtibuteType = new Type();
                    arrtibuteType.setName(attributeTypename);
                    typeAttributes.setType(arrtibuteType);
                    handleObjectType(attributeTypename, arrtibuteType);
                } else if (attributeDataType.equalsIgnoreCase("COLLECTION")) {
                    typeAttributes
                            .setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName("PL/SQL TABLE"));
                    typeAttributes.setAttributeTypeName(attributeTypename);
                    Type arrtibuteType = new Type();
                    arrtibuteType.setName(attributeTypename);
                    typeAttributes.setType(arrtibuteType);
                    handleTableType(attributeTypename, arrtibuteType);
                } else if (attributeDataType.equalsIgnoreCase("")) {
                    // The empty branch means an attribute whose type is not in either dictionary
                    // view is left with only its name and number.
                    ;
                }
            }
        }
    }

    /**
     * Fills type as a collection. getAttributesOfElementOfUserCollectionByName returns one of two
     * shapes. The first is a single one-element row naming a scalar element type, for example
     * [["VARCHAR2"]]. This becomes one attribute whose name and type are both VARCHAR2, has no
     * attribute number, and returns early. The second is rows of [attribute name, type, number,
     * element type name] for an object element. The element name becomes referencedName, and the
     * attributes are handled as in handleObjectType. An unknown collection gives zero attributes
     * and no referenced name.
     */
    private void handleTableType(String typename, Type type)
            throws SQLException {
        List<TypeAttribute> attributeList = new ArrayList<TypeAttribute>();
        type.setAttributeList(attributeList);
        type.setTypeCode(Type.TYPECODE.COLLECTION);
        List<Object[]> tableArgumnetList = this
                .getAttributesOfElementOfUserCollectionByName(typename);
        // For a scalar element the count is 1, because the single marker row is counted even
        // though it is not a real attribute.
        type.setAttributeNumber(tableArgumnetList.size());
        if (tableArgumnetList.size() == 1
                && tableArgumnetList.get(0).length == 1) {
            String subType = tableArgumnetList.get(0)[0].toString();
            TypeAttribute typeAttributes = new TypeAttribute();
            typeAttributes.setAttributeName(subType);
            typeAttributes.setAttributeTypeName(subType);
            typeAttributes
                    .setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName(subType));
            attributeList.add(typeAttributes);
            return;
        } else
		if (tableArgumnetList.size() != 0) {
			// Every attribute row carries the same element type name in column 3, so the first row
			// is enough to set referencedName.
			type.setReferencedName(tableArgumnetList.get(0)[3]
					.toString());
		}
        for (int j = 0; j < tableArgumnetList.size(); j++) {
            Object[] tmp = tableArgumnetList.get(j);
            String attributeName = tmp[0].toString();
            String attributeTypename = tmp[1].toString();
            String attributeSequeue = tmp[2].toString();
            TypeAttribute typeAttributes = new TypeAttribute();
            typeAttributes.setAttributeName(attributeName);
            typeAttributes.setAttributeNo(Integer.valueOf(attributeSequeue));
            attributeList.add(typeAttributes);
            if (OracleEBSPLSQLAPIUtilInModel.isBaseType(attributeTypename)) {
                typeAttributes.setAttributeDataType(
                        Argument.DATA_TYPE.getDataTypeByName(attributeTypename));
                typeAttributes.setAttributeTypeName(attributeTypename);
            } else if ("INTEGER".equalsIgnoreCase(attributeTypename)) {
                typeAttributes
                        .setAttributeDataType(Argument.DATA_TYPE.NUMBER);
                typeAttributes.setAttributeTypeName(
                        Argument.DATA_TYPE.NUMBER.getName());
            } else {
                String attributeDataType = this
                        .isDatabaseType(attributeTypename);
                if (attributeDataType.equalsIgnoreCase("OBJECT")) {
                    typeAttributes
                            .setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName("PL/SQL RECORD"));
                    typeAttributes.setAttributeTypeName(attributeTypename);
                    Type arrtibuteType = new Type();
                    arrtibuteType.setName(attributeTypename);
                    typeAttributes.setType(arrtibuteType);
                    handleObjectType(attributeTypename, arrtibuteType);
                } else if (attributeDataType.equalsIgnoreCase("COLLECTION")) {
                    typeAttributes
                            .setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName("PL/SQL TABLE"));
                    typeAttributes.setAttributeTypeName(attributeTypename);
                    Type arrtibuteType = new Type();
                    arrtibuteType.setName(attributeTypename);
                    typeAttributes.setType(arrtibuteType);
                    handleTableType(attributeTypename, arrtibuteType);
                } else if (attributeDataType.equalsIgnoreCase("")) {
                    ;
                }
            }

        }
    }

    /**
     * Returns one String[4] per argument: name, resolved type name, direction label and position.
     * The query reads the top-level argument rows of one exact package, procedure and overload.
     * Unlike getAPIProcedure, the overload is bound without upper-casing or trimming.
     */
    @Override
	public List<String[]> getAPIParameter(String packageName,
                                          String procedureName, String overload, String owner)
            throws SQLException {
        List<String[]> parameterName = new ArrayList<String[]>();
        StringBuffer buffer = new StringBuffer();

        // DECODE turns the numeric a.type# into a type name. a.charsetform chooses between the
        // national-character and plain character names, and any code not listed yields UNDEFINED,
        // which the loop below replaces with a default type.
        final String typeScript = "decode(a.type#, 0,null,1,decode(a.charsetform, 2, 'NVARCHAR2', 'VARCHAR2'),2,decode(a.scale, -127, 'FLOAT', 'NUMBER'),3,'NATIVE INTEGER',8,'LONG',9,decode(a.charsetform, 2, 'NCHAR VARYING', 'VARCHAR'),11,'ROWID',12,'DATE',23,'RAW',24,'LONG RAW',29,'BINARY_INTEGER',69,'ROWID',96,decode(a.charsetform, 2, 'NCHAR', 'CHAR'),100,'BINARY_FLOAT',101,'BINARY_DOUBLE',102,'REF CURSOR',104,'UROWID',105,'MLSLABEL',106,'MLSLABEL',110,'REF',111,'REF',112,decode(a.charsetform, 2, 'NCLOB', 'CLOB'),113,'BLOB',114,'BFILE',115,'CFILE',121,'OBJECT',122,'TABLE',123,'VARRAY',178,'TIME',179,'TIME WITH TIME ZONE',180,'TIMESTAMP',181,'TIMESTAMP WITH TIME ZONE',231,'TIMESTAMP WITH LOCAL TIME ZONE',182,'INTERVAL YEAR TO MONTH',183,'INTERVAL DAY TO SECOND',250,'PL/SQL RECORD',251,'PL/SQL TABLE',252,'PL/SQL BOOLEAN','UNDEFINED') DATA_TYPE,";
        // A NULL in_out is reported as IN. Codes that are not listed become 'Undefined'.
        final String in_outScript = " decode(in_out, null, 'IN', 1, 'OUT', 2, 'IN/OUT', 'Undefined') IN_OUT,";

        // The loop reads columns by index: 1 name, 2 decoded data type, 3 direction, 4 position, 5
        // TYPE_NAME, 6 TYPE_SUBNAME. Reordering the select list would shift every reader below.
        buffer.append(new StringBuilder(
                "select A.ARGUMENT ARGUMENT_NAME,").append(typeScript)
                .append(in_outScript)
                .append("a.position# POSITION,a.type_name TYPE_NAME,a.type_subname TYPE_SUBNAME ")
                .toString());
        buffer.append("from sys.obj$ o, sys.argument$ a ");
        if (!ModelUtils.isHighEbsVersion(this.getAppVersion())) {
            buffer.append(", ALL_USERS U ");
        }
        List<String> values = new ArrayList<String>();
        buffer.append("WHERE o.obj# = a.obj# ");
        if (!ModelUtils.isHighEbsVersion(this.getAppVersion())) {
            buffer.append("AND owner# = U.USER_ID ");
            buffer.append("AND ? = U.USERNAME ");
            values.add(owner);
        }
        buffer.append("and a.level#=0 ");
        buffer.append("and o.name=? ");
        values.add(packageName.toUpperCase().trim());
        buffer.append("and a.procedure$=? ");
        values.add(procedureName.toUpperCase().trim());
        buffer.append("and a.overload#=?");
        values.add(overload);

        PreparedStatement statement = null;
        ResultSet rs1 = null;
        try {
            statement = prepare(connection, buffer.toString(),
                    values.toArray(new String[values.size()]));
            rs1 = statement.executeQuery();
            while (rs1.next()) {
                String argumentName = rs1.getString(1);
                // A row without a name is kept only at position 0 and is relabelled RETURN.
                // Unnamed rows at other positions are skipped. getInt returns 0 for SQL NULL, so
                // an unnamed row with a NULL position is also kept as RETURN.
                if ((argumentName != null && !"".equals(argumentName))
                        || rs1.getInt(4) == 0) {
                    if (argumentName == null || "".equals(argumentName)) {
                        argumentName = "RETURN";
                    }
                } else {
                    continue;
                }
                // The type is chosen in order. An undefined type becomes the default type. With no
                // TYPE_NAME, the decoded type is used, and raw-family names are mapped to their
                // ripe names. With TYPE_NAME but no subname, TYPE_NAME is used. With both, they
                // are joined as "TYPE_NAME.TYPE_SUBNAME", for example "ORDER_PKG" and "LINE_REC"
                // give "ORDER_PKG.LINE_REC".
                if (OracleEBSPLSQLAPIUtilInModel
                        .isUndefinedType(rs1.getString(2))) {
                    String dataType = Argument.UNDEFINED_TYPE.getDefaultType();
                    String[] parameter = {argumentName, dataType,
                            rs1.getString(3), rs1.getString(4)};
                    parameterName.add(parameter);
                } else if (rs1.getString(5) == null) {
                    String dataType = rs1.getString(2);
                    if (OracleEBSPLSQLAPIUtilInModel.isRawType(dataType)) {
                        dataType = Argument.RAW_TYPE.getDataTypeByName(dataType)
                                .getRipeName();
                    }
                    String[] parameter = {argumentName, dataType,
                            rs1.getString(3), rs1.getString(4)};

                    parameterName.add(parameter);
                } else if (rs1.getString(6) == null) {
                    String[] parameter = {argumentName, rs1.getString(5),
                            rs1.getString(3), rs1.getString(4)};
                    parameterName.add(parameter);
                } else {
                    String[] parameter = {argumentName,
                            new StringBuilder(
                                    String.valueOf(rs1.getString(5)))
                                    .append(".").append(rs1.getString(6))
                                    .toString(),
                            rs1.getString(3), rs1.getString(4)};
                    parameterName.add(parameter);
                }
            }
        } finally {
            closeResource(statement, rs1);
        }
        return parameterName;
    }

    /**
     * Lists package bodies owned by owner whose names contain the fragment and that depend on the
     * given package, sorted by name. A null fragment matches every dependent body. apiPackageName
     * must not be null. owner is bound exactly as given.
     */
    @Override
	public List<String> getWrapperPackageName(String wrapperPackageName,
                                              String apiPackageName, String owner) throws SQLException {
        if (wrapperPackageName == null) {
            wrapperPackageName = "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(
                "SELECT NAME, REFERENCED_OWNER, REFERENCED_NAME FROM ALL_DEPENDENCIES ");
        buffer.append(
                "WHERE REFERENCED_TYPE = 'PACKAGE' AND TYPE = 'PACKAGE BODY' ");
        buffer.append("AND UPPER(NAME) LIKE '%' || ? || '%' ");
        buffer.append("AND REFERENCED_NAME = ?");
        buffer.append(" AND OWNER = ?");
        buffer.append(" ORDER BY NAME");
        PreparedStatement statement = null;
        ResultSet rs = null;
        List<String> list = new ArrayList<String>();
        try {
            statement = prepare(connection, buffer.toString(),
                    wrapperPackageName.toUpperCase().trim(),
                    apiPackageName.toUpperCase().trim(), owner);
            rs = statement.executeQuery();
            while (rs.next()) {
                // Skips the API package's own body: a row whose dependent name equals the
                // referenced name and whose referenced owner equals owner. owner.equals is
                // case-sensitive, and a null owner would throw here.
                if (owner.equals(rs.getString("REFERENCED_OWNER"))
                        && rs.getString(1).equals(rs.getString(3))) {
                    continue;
                }
                list.add(rs.getString(1));
            }
        } finally {
            closeResource(statement, rs);
        }
        return list;
    }

    /**
     * Lists procedure overloads that contain the fragment in the same "NAME (overload) (n
     * parameter(s))" format as getAPIProcedureName. It also keeps only overloads where no argument
     * row has a TYPE_SUBNAME, because COUNT skips NULLs and must equal 0.
     */
    @Override
	public List<String> getWrapperProcedureName(String packageName,
                                                String procedureName, String owner) throws SQLException {
        StringBuffer buffer = new StringBuffer();
        buffer.append(
                "SELECT A.PROCEDURE$ OBJECT_NAME, A.OVERLOAD# OVERLOAD, COUNT(A.ARGUMENT) ");
        buffer.append("FROM SYS.OBJ$ O, SYS.ARGUMENT$ A ");
        if (!ModelUtils.isHighEbsVersion(this.getAppVersion())) {
            buffer.append(", ALL_USERS U ");
        }
        List<String> values = new ArrayList<String>();
        buffer.append("WHERE O.OBJ# = A.OBJ# ");
        if (!ModelUtils.isHighEbsVersion(this.getAppVersion())) {
            buffer.append("AND OWNER# = U.USER_ID ");
            buffer.append("AND ? = U.USERNAME ");
            values.add(owner);
        }
        buffer.append("AND A.LEVEL# = 0 ");
        buffer.append("AND O.NAME = ? ");
        values.add(packageName.toUpperCase().trim());
        buffer.append("AND A.PROCEDURE$ LIKE '%' || ? || '%' ");
        values.add(procedureName.toUpperCase().trim());
        // The HAVING filter applies per procedure and overload group, so one argument with a
        // TYPE_SUBNAME excludes its whole overload.
        buffer.append("HAVING COUNT(A.TYPE_SUBNAME) = 0 ");
        buffer.append("GROUP BY A.PROCEDURE$, A.OVERLOAD# ");
        buffer.append("ORDER BY A.PROCEDURE$");
        PreparedStatement statement = null;
        ResultSet rs = null;
        List<String> list = new ArrayList<String>();
        try {
            statement = prepare(connection, buffer.toString(),
                    values.toArray(new String[values.size()]));
            rs = statement.executeQuery();
            while (rs.next()) {
                list.add(new StringBuilder(String.valueOf(rs.getString(1)))
                        .append(" (").append(rs.getInt(2)).append(") (")
                        .append(rs.getInt(3)).append(" parameter(s))")
                        .toString());
            }
        } finally {
            closeResource(statement, rs);
        }
        return list;
    }

    /**
     * Returns one Object[6] per argument, ordered by position: name, overload (Integer), direction
     * label, type name, TYPE_NAME and position (Integer). Package and procedure names are compared
     * upper-case on both sides. The overload is bound as given.
     */
    @Override
	public List<Object[]> getWrapperParameter(String packageName,
                                              String procedureName, String overload, String owner)
            throws SQLException {
        StringBuffer buffer = new StringBuffer();
        final String typeScript = "decode(a.type#, 0,null,1,decode(a.charsetform, 2, 'NVARCHAR2', 'VARCHAR2'),2,decode(a.scale, -127, 'FLOAT', 'NUMBER'),3,'NATIVE INTEGER',8,'LONG',9,decode(a.charsetform, 2, 'NCHAR VARYING', 'VARCHAR'),11,'ROWID',12,'DATE',23,'RAW',24,'LONG RAW',29,'BINARY_INTEGER',69,'ROWID',96,decode(a.charsetform, 2, 'NCHAR', 'CHAR'),100,'BINARY_FLOAT',101,'BINARY_DOUBLE',102,'REF CURSOR',104,'UROWID',105,'MLSLABEL',106,'MLSLABEL',110,'REF',111,'REF',112,decode(a.charsetform, 2, 'NCLOB', 'CLOB'),113,'BLOB',114,'BFILE',115,'CFILE',121,'OBJECT',122,'TABLE',123,'VARRAY',178,'TIME',179,'TIME WITH TIME ZONE',180,'TIMESTAMP',181,'TIMESTAMP WITH TIME ZONE',231,'TIMESTAMP WITH LOCAL TIME ZONE',182,'INTERVAL YEAR TO MONTH',183,'INTERVAL DAY TO SECOND',250,'PL/SQL RECORD',251,'PL/SQL TABLE',252,'PL/SQL BOOLEAN','UNDEFINED') DATA_TYPE,";
        final String in_outScript = " decode(in_out, null, 'IN', 1, 'OUT', 2, 'IN/OUT', 'Undefined') IN_OUT,";

        // Both DECODE fragments end with a comma, so they can be placed one after the other as
        // long as fixed column text follows. The index reads below depend on the order name,
        // overload, direction, type, TYPE_NAME, position.
        buffer.append(
                new StringBuilder("SELECT a.argument ARGUMENT_NAME, a.overload# OVERLOAD,")
                        .append(in_outScript).append(typeScript)
                        .append(" a.type_name TYPE_NAME, a.position# POSITION ")
                        .toString());
        buffer.append("from sys.obj$ o, sys.argument$ a ");
        if (!ModelUtils.isHighEbsVersion(this.getAppVersion())) {
            buffer.append(", ALL_USERS U ");
        }
        List<String> values = new ArrayList<String>();
        buffer.append("WHERE o.obj# = a.obj# ");
        if (!ModelUtils.isHighEbsVersion(this.getAppVersion())) {
            buffer.append("AND owner# = U.USER_ID ");
            buffer.append("AND ? = U.USERNAME ");
            values.add(owner);
        }
        buffer.append("and A.LEVEL# = 0 ");
        // This SQL filter keeps unnamed rows only at position 0 and named rows only at non-zero
        // positions. The loop below repeats the unnamed check in Java.
        buffer.append(
                "and ((a.argument IS NULL AND a.position# = 0) OR (a.argument IS NOT NULL AND a.position# != 0)) ");
        buffer.append("and a.overload# = ?");
        values.add(overload);
        buffer.append(" AND UPPER(o.name) = ?");
        values.add(packageName.toUpperCase().trim());
        buffer.append(" AND UPPER(a.procedure$) = ?");
        values.add(procedureName.toUpperCase().trim());
        buffer.append(" ORDER BY a.position#");
        List<Object[]> list = new ArrayList<Object[]>();
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepare(connection, buffer.toString(),
                    values.toArray(new String[values.size()]));
            rs = statement.executeQuery();
            while (rs.next()) {
                String ArgumentName = rs.getString(1);
                // An unnamed row at a non-zero position is skipped. An unnamed row that passes is
                // the position-0 row and is relabelled RETURN, as in getAPIParameter.
                if ((ArgumentName == null || "".equals(ArgumentName))
                        && rs.getInt(6) != 0) {
                    continue;
                }
                if (ArgumentName == null || "".equals(ArgumentName)) {
                    ArgumentName = "RETURN";
                }
                String dataType = rs.getString(4);
                // Undefined types are replaced by the default type, and raw-family types by their
                // ripe names. Other decoded names are kept.
                if (OracleEBSPLSQLAPIUtilInModel.isUndefinedType(dataType)) {
                    dataType = Argument.UNDEFINED_TYPE.getDefaultType();
                } else if (OracleEBSPLSQLAPIUtilInModel
                        .isRawType(dataType)) {
                    dataType = Argument.RAW_TYPE.getDataTypeByName(dataType)
                            .getRipeName();
                }
                Object[] obj = {ArgumentName, rs.getInt(2), rs.getString(3),
                        dataType, rs.getString(5), rs.getInt(6)};
                list.add(obj);
            }
        } finally {
            closeResource(statement, rs);
        }
        return list;
    }

    /**
     * Returns [attribute name, type name, attribute number as String] for an object type, in
     * ATTR_NO order. It reads the current schema's user_type_attrs first and uses dba_type_attrs
     * only when that returns no rows. Undefined and raw-family attribute types are normalised the
     * same way as argument types. A type that neither view knows gives an empty list.
     */
    @Override
    public List<Object[]> getAttributesOfUserTypeByName(String typeName)
            throws SQLException {
        List<Object[]> list = new ArrayList<Object[]>();
        StringBuffer buffer = new StringBuffer();
        buffer.append(
                "select ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO from user_type_attrs where UPPER(TYPE_NAME) = ?");
        buffer.append(" ORDER BY ATTR_NO");
        PreparedStatement statement = null;
        PreparedStatement statement1 = null;
        ResultSet rs = null;
        ResultSet rs1 = null;
        try {
            statement = prepare(connection, buffer.toString(),
                    typeName.toUpperCase().trim());
            rs = statement.executeQuery();
            // rs.next() has already consumed the first row when user_type_attrs has data. That is
            // why the else branch below uses do-while: a while loop would skip the first
            // attribute.
            if (!rs.next()) {
                buffer = new StringBuffer();
                buffer.append(
                        "select ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO from dba_type_attrs where UPPER(TYPE_NAME) = ?");
                buffer.append(" ORDER BY ATTR_NO");
                statement1 = prepare(connection, buffer.toString(),
                        typeName.toUpperCase().trim());
                rs1 = statement1.executeQuery();
                while (rs1.next()) {
                    String attrType = rs1.getString(2);

                    if (OracleEBSPLSQLAPIUtilInModel
                            .isUndefinedType(attrType)) {
                        attrType = Argument.UNDEFINED_TYPE.getDefaultType();
                    } else if (OracleEBSPLSQLAPIUtilInModel
                            .isRawType(attrType)) {
                        attrType = Argument.RAW_TYPE
                                .getDataTypeByName(attrType).getRipeName();
                    }

                    Object[] obj = {rs1.getString(1), attrType,
                            rs1.getString(3)};
                    list.add(obj);
                }
                // This return sits inside try, so the finally block still closes both statements.
                // closeResource skips the null ones.
                return list;
            } else {
                do {
                    String attrType = rs.getString(2);

                    if (OracleEBSPLSQLAPIUtilInModel.isUndefinedType(attrType)) {
                        attrType = Argument.UNDEFINED_TYPE.getDefaultType();
                    } else if (OracleEBSPLSQLAPIUtilInModel
                            .isRawType(attrType)) {
                        attrType = Argument.RAW_TYPE
                                .getDataTypeByName(attrType).getRipeName();
                    }

                    Object[] obj = {rs.getString(1), attrType,
                            rs.getString(3)};
                    list.add(obj);
                } while (rs.next());
            }
        } finally {
            closeResource(statement1, rs1);
            closeResource(statement, rs);
        }
        return list;
    }

    /**
     * Describes the element of a collection type. The element type name comes from
     * user_coll_types, or from dba_coll_types when the first view has no row. A scalar element
     * gives one single-value row: a base type name as is, an undefined type as the default type,
     * or a raw type as its ripe name. An object element gives its attribute rows with the element
     * type name appended as a fourth value. An unknown collection gives an empty list.
     */
    @Override
    public List<Object[]> getAttributesOfElementOfUserCollectionByName(
            String typeName) throws SQLException {
        List<Object[]> list = new ArrayList<Object[]>();
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT ELEM_TYPE_NAME FROM user_coll_types WHERE ");
        // TYPE_NAME is compared without UPPER here, so the bound value, upper-cased and trimmed,
        // must equal the stored name exactly.
        buffer.append("TYPE_NAME = ?");
        PreparedStatement statement = null;
        PreparedStatement statement1 = null;
        PreparedStatement statement2 = null;
        ResultSet rs = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
        try {
            statement = prepare(connection, buffer.toString(),
                    typeName.toUpperCase().trim());
            rs = statement.executeQuery();
            if (rs.next()) {
                String referenced_name = rs.getString(1);
                if (OracleEBSPLSQLAPIUtilInModel.isBaseType(referenced_name)) {
                    list.add(new Object[]{referenced_name});
                    return list;
                } else if (OracleEBSPLSQLAPIUtilInModel
                        .isUndefinedType(referenced_name)) {
                    list.add(new Object[]{
                            Argument.UNDEFINED_TYPE.getDefaultType()});
                    return list;
                } else if (OracleEBSPLSQLAPIUtilInModel
                        .isRawType(referenced_name)) {
                    list.add(new Object[]{Argument.RAW_TYPE
                            .getDataTypeByName(referenced_name).getRipeName()});
                    return list;
                }
                buffer = new StringBuffer();
                // The attributes of the element type are read from user_type_attrs only, with the
                // same normalisation as getAttributesOfUserTypeByName.
                buffer.append(
                        "select ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO from user_type_attrs where UPPER(TYPE_NAME) = ?");
                buffer.append(" ORDER BY ATTR_NO");
                statement1 = prepare(connection, buffer.toString(),
                        referenced_name.toUpperCase().trim());
                rs1 = statement1.executeQuery();
                while (rs1.next()) {
                    String attrType = rs1.getString(2);

                    if (OracleEBSPLSQLAPIUtilInModel
                            .isUndefinedType(attrType)) {
                        attrType = Argument.UNDEFINED_TYPE.getDefaultType();
                    } else if (OracleEBSPLSQLAPIUtilInModel
                            .isRawType(attrType)) {
                        attrType = Argument.RAW_TYPE
                                .getDataTypeByName(attrType).getRipeName();
                    }

                    Object[] obj = {rs1.getString(1), attrType,
                            rs1.getString(3), referenced_name};
                    list.add(obj);
                }
                // The result set is closed here and again by closeResource in finally. JDBC
                // defines closing an already closed ResultSet as having no effect.
                rs1.close();
                return list;
            } else {
                // This branch uses the dba views for both the collection and its element's
                // attributes. It follows the same scalar-or-attributes logic as the user-view
                // branch above.
                StringBuffer buffer2 = new StringBuffer();
                buffer2.append(
                        "SELECT ELEM_TYPE_NAME FROM dba_coll_types WHERE ");
                buffer2.append("TYPE_NAME = ?");
                statement1 = prepare(connection, buffer2.toString(),
                        typeName.toUpperCase().trim());
                rs1 = statement1.executeQuery();
                if (rs1.next()) {
                    String referenced_name = rs1.getString(1);

                    if (OracleEBSPLSQLAPIUtilInModel
                            .isBaseType(referenced_name)) {
                        list.add(new Object[]{referenced_name});
                        return list;
                    } else if (OracleEBSPLSQLAPIUtilInModel
                            .isUndefinedType(referenced_name)) {
                        list.add(new Object[]{
                                Argument.UNDEFINED_TYPE.getDefaultType()});
                        return list;
                    } else if (OracleEBSPLSQLAPIUtilInModel
                            .isRawType(referenced_name)) {
                        list.add(new Object[]{Argument.RAW_TYPE
                                .getDataTypeByName(referenced_name)
                                .getRipeName()});
                        return list;
                    }

                    buffer = new StringBuffer();
                    buffer.append(
                            "select ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO from dba_type_attrs where UPPER(TYPE_NAME) = ?");
                    buffer.append(" ORDER BY ATTR_NO");
                    statement2 = prepare(connection, buffer.toString(),
                            referenced_name.toUpperCase().trim());
                    rs2 = statement2.executeQuery();
                    while (rs2.next()) {
                        String attrType = rs2.getString(2);

                        if (OracleEBSPLSQLAPIUtilInModel
                                .isUndefinedType(attrType)) {
                            attrType = Argument.UNDEFINED_TYPE.getDefaultType();
                        } else if (OracleEBSPLSQLAPIUtilInModel
                                .isRawType(attrType)) {
                            attrType = Argument.RAW_TYPE
                                    .getDataTypeByName(attrType).getRipeName();
                        }

                        Object[] obj = {rs2.getString(1), attrType,
                                rs2.getString(3), referenced_name};
                        list.add(obj);
                    }
                    rs2.close();
                }
                rs1.close();
                return list;
            }
        } finally {
            closeResource(statement2, rs2);
            closeResource(statement1, rs1);
            closeResource(statement, rs);
        }
    }

    /**
     * Validates a schema name with an exact, case-sensitive equality test. The owner is not
     * upper-cased, so "apps" does not match a stored "APPS".
     */
    @Override
	public boolean validateAPIOwnerName(String owner) throws SQLException {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT USERNAME FROM ALL_USERS WHERE USERNAME = ?");
        return checkResult(buffer.toString(), owner);
    }

    /**
     * True when a package with exactly this name, upper-cased and trimmed, exists for owner, which
     * is bound as given.
     */
    @Override
	public boolean validateAPIPackageName(String packageName, String owner)
            throws SQLException {
        StringBuffer buffer = new StringBuffer();
        buffer.append(
                "SELECT OBJECT_NAME FROM ALL_OBJECTS WHERE OBJECT_TYPE = 'PACKAGE' AND OBJECT_NAME = ?");
        buffer.append(" AND OWNER = ?");
        return checkResult(buffer.toString(), packageName.toUpperCase().trim(), owner);
    }

    /**
     * True when ALL_PROCEDURES has at least one row for the package, procedure and owner.
     * Overloaded procedures return several rows but still give true.
     */
    @Override
	public boolean validateAPIProceduceName(String packageName,
                                            String procedureName, String owner) throws SQLException {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT PROCEDURE_NAME");
        buffer.append(" FROM ALL_PROCEDURES WHERE ");
        buffer.append("UPPER(OBJECT_NAME) = ?");
        buffer.append(" AND UPPER(PROCEDURE_NAME) = ?");
        buffer.append(" AND OWNER = ?");
        return checkResult(buffer.toString(), packageName.toUpperCase().trim(),
                procedureName.toUpperCase().trim(), owner);
    }

    /**
     * Returns the dictionary TYPECODE of a type, such as OBJECT or COLLECTION. It looks in
     * user_types first, then dba_types, and returns the empty string when neither view has the
     * name. Callers use that empty result to mark a type as unknown. typeName must not be null.
     */
    @Override
    public String isDatabaseType(String typeName) throws SQLException {
        String sqlUserType = "Select TYPECODE from user_types where UPPER(TYPE_NAME) = ?";
        String sqlDBAType = "Select TYPECODE from dba_types where UPPER(TYPE_NAME) = ?";
        String name = typeName.toUpperCase().trim();
        String dataType = "";
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepare(connection, sqlUserType, name);
            rs = statement.executeQuery();
            if (rs.next()) {
                dataType = rs.getString(1);
            } else {
                // The first statement is closed before the variable is reused. This matters
                // because finally closes only the objects the variables refer to at the end.
                rs.close();
                statement.close();
                statement = prepare(connection, sqlDBAType, name);
                rs = statement.executeQuery();
                if (rs.next()) {
                    dataType = rs.getString(1);
                }
            }
        } finally {
            closeResource(statement, rs);
        }
        return dataType;
    }

    /**
     * Maps user names to ConcurrentProgramInfo entries for users assigned to the responsibility
     * whose names contain the fragment. The NVL test keeps users with no end date or with an end
     * date of today or later. responsibilityId is written into the SQL text, so null becomes the
     * literal null and matches nothing. TreeMap keys are sorted, and a duplicate name keeps the
     * last row.
     */
    @Override
	public TreeMap<String, ConcurrentProgramInfo> getCPUsers(String userName,
                                                             Integer responsibilityId) throws SQLException {
        TreeMap<String, ConcurrentProgramInfo> eventNamemap = new TreeMap<String, ConcurrentProgramInfo>();
        String sql = new StringBuilder(
                "select gr.user_id, usr.user_name from fnd_user_resp_groups gr, fnd_user usr where gr.responsibility_id = ")
                .append(responsibilityId).append(" and gr.user_id = usr.user_id ")
                .append("and UPPER(usr.user_name) LIKE '%' || ? || '%' ")
                .append("and NVL(usr.END_DATE, trunc(sysdate)) >= trunc (sysdate) ")
                .append("order by usr.user_name").toString();
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepare(connection, sql, userName.toUpperCase().trim());
            rs = statement.executeQuery();
            while (rs.next()) {
                ConcurrentProgramInfo cp = new ConcurrentProgramInfo();
                cp.setUserId(rs.getInt(1));
                cp.setUserName(rs.getString(2));
                eventNamemap.put(rs.getString(2), cp);
            }
        } finally {
            closeResource(statement, rs);
        }
        return eventNamemap;
    }

    /**
     * Maps responsibility names to entries holding the responsibility id, name and application id,
     * for one language code and a name fragment. Only responsibilities with no end date, or with
     * an end date of today or later, are returned. The language is bound as given. The fragment is
     * trimmed and then upper-cased. concurrentProgramId is not used in the query.
     */
    @Override
    public TreeMap<String, ConcurrentProgramInfo> getResponsibility(
            String responsibilityNameFieldValue, Integer concurrentProgramId,
            String language) throws SQLException {
        TreeMap<String, ConcurrentProgramInfo> eventNamemap = new TreeMap<String, ConcurrentProgramInfo>();
        String sql = new StringBuilder(
                "select A.RESPONSIBILITY_ID, T.RESPONSIBILITY_NAME, A.APPLICATION_ID from FND_RESPONSIBILITY A, FND_RESPONSIBILITY_TL T where A.APPLICATION_ID = T.APPLICATION_ID ")
                .append("and A.RESPONSIBILITY_ID = T.RESPONSIBILITY_ID ").append("and T.LANGUAGE = ? ")
                .append("and UPPER(T.RESPONSIBILITY_NAME) like '%' || ? || '%' ")
                .append("and NVL(A.END_DATE, trunc(sysdate)) >= trunc (sysdate)").toString();
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepare(connection, sql, language,
                    responsibilityNameFieldValue.trim().toUpperCase());
            rs = statement.executeQuery();
            while (rs.next()) {
                ConcurrentProgramInfo cp = new ConcurrentProgramInfo();
                cp.setResponsibilityId(rs.getInt(1));
                cp.setResponsibilityName(rs.getString(2));
                cp.setResp_appl_id(rs.getInt(3));
                eventNamemap.put(rs.getString(2), cp);
            }
        } finally {
            closeResource(statement, rs);
        }
        return eventNamemap;
    }

    /**
     * Lists the tables used by an interface class, each prefixed with its owner from getTableUser,
     * for example "OWNER_X.SOME_TABLE". If no owner is found, String.valueOf gives
     * "null.SOME_TABLE". Each row issues a further query while this result set is still open on
     * the same connection.
     */
    @Override
	public List<String> getInterfaceTables(int id) throws SQLException {
        List<String> eventNameList = new ArrayList<String>();
        String sql = new StringBuilder("SELECT B.IREP_NAME FROM ")
                .append("FND_IREP_USES_TABLES A, FND_OBJECTS B WHERE A.TABLE_USED = B.IREP_NAME AND A.CLASS_ID = ")
                .append(id).toString();
        Statement statement = null;
        ResultSet rs = null;
        try {
            statement = connection.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next()) {
                eventNameList
                        .add(new StringBuilder(String.valueOf(this.getTableUser(rs.getString(1)))).append(".").append(rs.getString(1)).toString());
            }
        } finally {
            closeResource(statement, rs);
        }
        return eventNameList;
    }

    /**
     * Returns the parameter names of form functions linked to the class id, in PARAM_SEQUENCE
     * order, each reduced to an identifier-safe form.
     */
    @Override
	public List<String> getSubmitRequest(int id) throws SQLException {
        List<String> eventNameList = new ArrayList<String>();
        String sql = new StringBuilder(
                "SELECT B.PARAM_NAME FROM APPLSYS.FND_FORM_FUNCTIONS A, APPLSYS.FND_PARAMETERS B WHERE ")
                .append("A.FUNCTION_ID = B.FUNCTION_ID AND A.IREP_CLASS_ID = ").append(id)
                .append(" ORDER BY B.PARAM_SEQUENCE").toString();
        Statement statement = null;
        ResultSet rs = null;
        try {
            statement = connection.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next()) {
                // keep only letters, digits and underscores in the name
                String eventName = rs.getString(1).replaceAll(" ", "_");
                // Spaces become underscores before the pattern strips all other characters. For
                // example, "Order Number (Ext)" becomes "Order_Number_(Ext)" and then
                // "Order_Number_Ext". The pattern is compiled again for each row.
                Pattern p = Pattern.compile("[^a-zA-Z0-9_]");
                Matcher m = p.matcher(eventName);
                eventName = m.replaceAll("").trim();
                eventNameList.add(eventName);
            }
        } finally {
            closeResource(statement, rs);
        }
        return eventNameList;
    }

    /**
     * Returns [identifier-safe column name, required flag] for the enabled flexfield columns that
     * define a concurrent program's parameters. The flexfield name is '$SRS$.' followed by the
     * program name, and results come in column sequence order. The WHERE tests on DFCU columns
     * discard rows the outer join left unmatched, so a program without parameters gives an empty
     * list.
     */
    @Override
    public List<String[]> getConcurentRequestParameters(int concurrentProgramID,
                                                        int applicationID) throws SQLException {
        List<String[]> parameterList = new ArrayList<String[]>();
        String sql = new StringBuilder(
                "SELECT DFCU.END_USER_COLUMN_NAME, DFCU.REQUIRED_FLAG ")
                .append(" FROM FND_CONCURRENT_PROGRAMS CP LEFT OUTER JOIN FND_DESCR_FLEX_COLUMN_USAGES DFCU ")
                .append(" ON DFCU.DESCRIPTIVE_FLEXFIELD_NAME = '$SRS$.'||CP.CONCURRENT_PROGRAM_NAME ")
                .append(" WHERE  CP.CONCURRENT_PROGRAM_ID = ").append(concurrentProgramID)
                .append(" AND DFCU.APPLICATION_ID = ").append(applicationID)
                .append(" AND DFCU.ENABLED_FLAG = 'Y' ").append(" ORDER BY DFCU.COLUMN_SEQ_NUM")
                .toString();
        Statement statement = null;
        ResultSet rs = null;
        try {
            statement = connection.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next()) {
                // keep only letters, digits and underscores in the name
                String parameterName = rs.getString(1).replaceAll(" ", "_");
                // Uses the same two-step clean-up as getSubmitRequest: spaces to underscores, then
                // any character outside letters, digits and underscore removed.
                Pattern p = Pattern.compile("[^a-zA-Z0-9_]");
                Matcher m = p.matcher(parameterName);
                parameterName = m.replaceAll("").trim();
                String[] strArr = {parameterName, rs.getString(2)};

                parameterList.add(strArr);
            }
        } finally {
            closeResource(statement, rs);
        }
        return parameterList;
    }

    @Override
	public TreeMap<String, LocalInfo> getLanguageInfo(String lang) throws SQLException {
        TreeMap<String, LocalInfo> langList = new TreeMap<String, LocalInfo>();
        String sql = new StringBuilder(
                "select L.LANGUAGE_CODE, L.NLS_LANGUAGE, L.NLS_TERRITORY ")
                .append("from FND_LANGUAGES L ")
                .append("where L.INSTALLED_FLAG IN ('B','I') and L.NLS_LANGUAGE LIKE '%' || ? || '%'")
                .toString();
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepare(connection, sql, lang.toUpperCase().trim());
            rs = statement.executeQuery();
            while (rs.next()) {
                LocalInfo li = new LocalInfo();
                li.setLanguage_code(rs.getString(1));
                li.setNls_language(rs.getString(2));
                li.setNls_territory(rs.getString(3));
                langList.put(li.getNls_language(), li);
            }
        } finally {
            closeResource(statement, rs);
        }
        return langList;
    }

    /**
     * Maps display keys to enabled concurrent programs for one language whose short or
     * user-visible name contains the fragment. The key is "NAME (user name)". A null user name is
     * shown as "NAME ( )". The fragment is bound twice, once per LIKE. The language is upper-cased
     * but not trimmed.
     */
    @Override
	public TreeMap<String, ConcurrentProgramInfo> getConcurrentProgramNameList(
            String cpName, String lang) throws SQLException {
        TreeMap<String, ConcurrentProgramInfo> eventNameList = new TreeMap<String, ConcurrentProgramInfo>();
        String sql = new StringBuilder(
                "SELECT A.APPLICATION_ID, A.CONCURRENT_PROGRAM_ID, A.CONCURRENT_PROGRAM_NAME, ")
                .append("B.APPLICATION_SHORT_NAME, C.LANGUAGE, D.NLS_LANGUAGE, D.NLS_TERRITORY, USER_CONCURRENT_PROGRAM_NAME,  A.SRS_FLAG ")
                .append("FROM fnd_concurrent_programs A ").append("join fnd_application B on A.APPLICATION_ID = B.APPLICATION_ID ")
                .append("join fnd_concurrent_programs_tl C on A.APPLICATION_ID = C.APPLICATION_ID AND A.CONCURRENT_PROGRAM_ID = C.CONCURRENT_PROGRAM_ID ")
                .append("join fnd_languages D on C.LANGUAGE = D.LANGUAGE_CODE ")
                .append("WHERE (UPPER(CONCURRENT_PROGRAM_NAME) LIKE '%' || ? || '%' ")
                .append("or UPPER(USER_CONCURRENT_PROGRAM_NAME) like '%' || ? || '%') ")
                .append("AND A.ENABLED_FLAG = 'Y' ").append("AND C.LANGUAGE = ? ")
                .append("ORDER BY A.CONCURRENT_PROGRAM_NAME").toString();
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepare(connection, sql, cpName.toUpperCase().trim(),
                    cpName.toUpperCase().trim(), lang.toUpperCase());
            rs = statement.executeQuery();
            while (rs.next()) {
                ConcurrentProgramInfo cp = new ConcurrentProgramInfo();
                cp.setConcurrentProgramId(rs.getInt(2));
                cp.setConcurrentProgramName(rs.getString(3));
                cp.setLanguage(rs.getString(5));
                cp.setApplicationId(rs.getInt(1));
                cp.setApplicationName(rs.getString(4));
                cp.setNls_language(rs.getString(6));
                cp.setNls_territory(rs.getString(7));
                String desc = rs.getString(8);
                cp.setSrsFlag(rs.getString(9));

                if (desc == null) {
                    desc = " ";
                }
                String keyString = new StringBuilder(
                        String.valueOf(rs.getString(3))).append(" (")
                        .append(desc).append(")").toString();
                // On a key clash, the stored entry is moved to "NAME (its application short name)
                // (user name)" and the new row is stored under the same form with its own
                // application. Example: PROG_A in applications AR and GL with the same user name
                // becomes "PROG_A (AR) (Run A)" and "PROG_A (GL) (Run A)".
                if (!eventNameList.containsKey(keyString)) {
                    eventNameList.put(keyString, cp);
                } else {
                    ConcurrentProgramInfo tmp = new ConcurrentProgramInfo();
                    tmp = eventNameList.get(keyString);
                    eventNameList.remove(keyString);
                    String tmpKey = new StringBuilder(
                            String.valueOf(tmp.getConcurrentProgramName()))
                            .append(" (").append(tmp.getApplicationName())
                            .append(") (").append(desc).append(")")
                            .toString();
                    eventNameList.put(tmpKey, tmp);

                    keyString = new StringBuilder(
                            String.valueOf(rs.getString(3))).append(" (")
                            .append(rs.getString(4)).append(") (")
                            .append(desc).append(")").toString();
                    eventNameList.put(keyString, cp);
                }
            }
        } finally {
            closeResource(statement, rs);
        }
        return eventNameList;
    }

    /**
     * Maps "NAME (DESCRIPTION)" to the enabled program whose short name equals the input,
     * case-insensitively, across all translated rows. The key does not include the language, so
     * rows for several languages with the same description overwrite each other and the last one
     * read is kept.
     */
    @Override
	public TreeMap<String, ConcurrentProgramInfo> getConcurrentProgramName(
            String cpName) throws SQLException {
        TreeMap<String, ConcurrentProgramInfo> eventNameList = new TreeMap<String, ConcurrentProgramInfo>();
        String sql = new StringBuilder(
                "SELECT A.APPLICATION_ID, A.CONCURRENT_PROGRAM_ID, A.CONCURRENT_PROGRAM_NAME, ")
                .append("B.APPLICATION_SHORT_NAME, C.LANGUAGE, D.NLS_LANGUAGE, D.NLS_TERRITORY, DESCRIPTION, A.SRS_FLAG ")
                .append("FROM fnd_concurrent_programs A, fnd_application B, fnd_concurrent_programs_tl C, fnd_languages D ")
                .append("WHERE UPPER(CONCURRENT_PROGRAM_NAME) = ? ")
                .append("AND A.APPLICATION_ID = B.APPLICATION_ID ")
                .append("AND A.ENABLED_FLAG = 'Y' ")
                .append("AND A.APPLICATION_ID = C.APPLICATION_ID ")
                .append("AND A.CONCURRENT_PROGRAM_ID = C.CONCURRENT_PROGRAM_ID ")
                .append("AND C.LANGUAGE = D.LANGUAGE_CODE").toString();
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepare(connection, sql, cpName.toUpperCase().trim());
            rs = statement.executeQuery();
            while (rs.next()) {
                ConcurrentProgramInfo cp = new ConcurrentProgramInfo();
                cp.setConcurrentProgramId(rs.getInt(2));
                cp.setConcurrentProgramName(rs.getString(3));
                cp.setLanguage(rs.getString(5));
                cp.setApplicationId(rs.getInt(1));
                cp.setApplicationName(rs.getString(4));
                cp.setNls_language(rs.getString(6));
                cp.setNls_territory(rs.getString(7));
                cp.setSrsFlag(rs.getString(9));
                eventNameList.put(new StringBuilder(String.valueOf(rs.getString(3))).append(" (").append(rs.getString(8)).append(")").toString(), cp);

            }
        } finally {
            closeResource(statement, rs);
        }
        return eventNameList;
    }

    /**
     * Describes a table's columns without reading its rows: select * is used only to obtain
     * ResultSetMetaData. Only columns whose type name passes isSupportedType are returned.
     * tableName is placed directly into the SQL and may include an owner prefix, as produced by
     * getInterfaceTables.
     */
    @Override
	public List<Column> getTableInfo(String tableName) throws SQLException {
        List<Column> eventNameList = new ArrayList<Column>();
        String sql = new StringBuilder("select * from ").append(tableName)
                .toString();
        Statement statement = null;
        ResultSet rs = null;
        try {
            statement = connection.createStatement();
            rs = statement.executeQuery(sql);
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                if (Column.DATA_TYPE.isSupportedType(md.getColumnTypeName(i))) {
                    // isNullable returns 0 (columnNoNulls) for NOT NULL columns, which become
                    // required "Y". Nullable and unknown nullability both give "N".
                    String requiredFlag = md.isNullable(i) == 0 ? "Y" : "N";
                    eventNameList.add(new Column(md.getColumnName(i), md
                            .getColumnTypeName(i), requiredFlag));
                }
            }
        } finally {
            closeResource(statement, rs);
        }
        return eventNameList;
    }
    
    /**
     * Returns the owner of a table from dba_tables or, failing that, of a view from dba_views, or
     * null if neither has the name. The name is upper-cased but not trimmed. When several schemas
     * own the same name, the first row returned is used.
     */
    @Override
	public String getTableUser(String tableName) throws SQLException {
        String sql = "select OWNER from dba_tables where UPPER(table_name)=?";
        String owner = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        ResultSet rs1=null;
        
        try {
            statement = prepare(connection, sql, tableName.toUpperCase());
            rs = statement.executeQuery();
            if(rs.next()){
            	owner=rs.getString(1);
            	rs.close();
            }else{
            	// The table query's result set and statement are closed before the statement
            	// variable is reused for the view lookup. The finally block then closes only the
            	// second statement.
            	rs.close();
            	statement.close();
            	sql = "select OWNER from dba_views where UPPER(view_name)=?";
            	statement = prepare(connection, sql, tableName.toUpperCase());
            	rs1=statement.executeQuery();
                if(rs1.next()){
                	owner=rs1.getString(1);
                	rs1.close();
                }
                rs1.close();
            }        
        }finally {
            closeResource(statement, rs);
        }
        return owner;
    }

    /**
     * Lists all database user names. The database already sorts them, but Collections.sort
     * re-sorts them by Java String order, which decides the final order when the database
     * collation differs.
     */
    @Override
    public List<String> getDBUsers() throws SQLException {
        List<String> eventNamemap = new ArrayList<String>();
        String sql = "SELECT USERNAME FROM DBA_USERS WHERE USERNAME IS NOT NULL ORDER BY USERNAME";
        Statement statement = null;
        ResultSet rs = null;
        try {
            statement = connection.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next()) {
                eventNamemap.add(rs.getString(1));
            }
        } finally {
            closeResource(statement, rs);
        }
        Collections.sort(eventNamemap);
        return eventNamemap;
    }
    
	/**
	 * Returns the names of all tables and then all views owned by the user, merged and sorted by
	 * Java String order. Names carry no owner prefix. The owner comparison upper-cases both sides.
	 */
	@Override
	public List<String> getInterfaceTableList(String userName) throws SQLException {
		List<String> interfaceTableList = new ArrayList<String>();
		String sql = "select table_name from dba_tables where UPPER(owner) = ?";
		PreparedStatement statement = null;
		ResultSet rs = null;
		ResultSet rs1=null;
		try {
			statement = prepare(connection, sql, userName.toUpperCase().trim());
			rs = statement.executeQuery();
			while (rs.next()) {
				interfaceTableList.add(rs.getString(1));
			}
			rs.close();
			
			statement.close();
			sql = "select view_name from dba_views where UPPER(owner) = ?";
			statement = prepare(connection, sql, userName.toUpperCase().trim());
			rs1=statement.executeQuery();
	        while(rs1.next()){
	        	interfaceTableList.add(rs1.getString(1));
	        }
		} finally {
			closeResource(statement, rs);
		}

		Collections.sort(interfaceTableList);
		return interfaceTableList;
	}
	
	/**
	 * Inserts one row. Column names and placeholders are built in list order, for example columns
	 * A and B give "INSERT INTO T(A,B) VALUES (?,?)". Values are then bound by the same index. The
	 * method does not commit, so the row is committed only if the connection's auto-commit is on
	 * or the caller commits. An empty column list produces "T() VALUES ()", which the database
	 * rejects.
	 */
	@Override
    public void insertInterfaceTable(TableValues tableValues)
			throws SQLException {
		String sql = new StringBuilder("INSERT INTO ").append(tableValues.getTableName()).toString();
		String columns = "";
		String param = "";
		for (int i = 0; i < tableValues.getColumnList().size(); i++) {
			Column column = tableValues.getColumnList().get(i);
			if (i != tableValues.getColumnList().size() - 1) {
				columns = new StringBuilder(String.valueOf(columns)).append(column.getColumnName()).append(",").toString();
				param = new StringBuilder(String.valueOf(param)).append("?,").toString();
			} else {
				columns = new StringBuilder(String.valueOf(columns)).append(column.getColumnName()).toString();
				param = new StringBuilder(String.valueOf(param)).append("?").toString();
			}
		}
		sql = new StringBuilder(String.valueOf(sql)).append("(").append(columns).append(") VALUES (").append(param).append(")").toString();
		PreparedStatement ps = connection.prepareStatement(sql);
		try {

		for (int i = 0; i < tableValues.getColumnList().size(); i++) {
			Column column = tableValues.getColumnList().get(i);
			// The bind method depends on the column's data type name. Text types and any unlisted
			// type use setString. NUMBER is parsed as a double, so non-numeric text throws
			// NumberFormatException. LONG is streamed with the text's length. DATE expects epoch
			// milliseconds as text, for example "0" binds 1970-01-01T00:00:00 UTC.
			if (column.getDataType().getName()
					.equals("VARCHAR2")
					|| column.getDataType().getName()
							.equals("CHAR")
					|| column.getDataType().getName()
							.equals("CLOB")) {
				ps.setString(i + 1, column.getValue());
			} else if (column.getDataType().getName()
					.equals("NUMBER")) {
				ps.setDouble(i + 1, Double.valueOf(column.getValue()));
			} else if (column.getDataType().getName()
					.equals("LONG")) {
				ps.setCharacterStream(i + 1,
						new StringReader(column.getValue()),
						column.getValue().length());
			} else if (column.getDataType().getName()
					.equals("DATE")) {
				ps.setTimestamp(i + 1, new Timestamp(Long.parseLong(column.getValue())));
			} else {
				ps.setString(i + 1, column.getValue());
			}
		}
		ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * Calls a request-submission procedure with 14 fixed parameters followed by the program's
	 * arguments and returns the request id. When waiting, it also returns the phase, status and
	 * message. Slots 1 to 7 carry the session and program identity, slots 8 to 10 carry the wait
	 * flag, interval and time limit, and slots 11 to 14 are OUT parameters. The argument
	 * placeholders are counted differently depending on which procedure name is passed.
	 */
	@Override
	public HashMap<String, String> callSubmitRequest(
			ConcurrentProgramInfo cpi, HashMap<String, String> param,
			boolean waitFor, int interval, int waitTime, String submitRequest)
			throws SQLException {
		HashMap<String, String> retmap = new HashMap<String, String>();
		String callSQL = "";
		List<String> paraNameList = new ArrayList<String>();
		int max = 0;
		// For this procedure name, compared case-insensitively, one placeholder is added per entry
		// in the program's parameter list, in list order. Values are later looked up in param by
		// column name.
		if ("TIB_BW_EBS_PKG.SUBMIT_REQUEST".equalsIgnoreCase(submitRequest)) {
			String para_submit = "";
			for (int i = 0; i < cpi.getParamterList().size(); i++) {
				para_submit =  new StringBuilder(String.valueOf(para_submit)).append(",?").toString(); 
			}
			callSQL =  new StringBuilder("{ CALL ").append(submitRequest)
					.append("(?,?,?,?,?,?,?,?,?,?,?,?,?,?").append(para_submit)
					.append(") }").toString();
		} else {
			// For other procedures, every key must have the form "argumentN", because the number
			// after "argument" is parsed and the largest N sets the placeholder count. Example:
			// keys argument1 and argument3 give max 3 and 17 placeholders in all. Any other key
			// throws NumberFormatException.
			Iterator<String> paraNameIterator = param.keySet().iterator();
			while (paraNameIterator.hasNext()) {
				String paraName = paraNameIterator.next();
				paraNameList.add(paraName);
				int sequeue = Integer
						.valueOf(paraName.replace("argument", ""));
				if (max < sequeue) {
					max = sequeue;
				}
			}

			String para_submit = "";
			for (int i = 0; i < max; i++) {
				para_submit = new StringBuilder(String.valueOf(para_submit)).append(",?").toString();
			}

			callSQL = new StringBuilder("{ CALL ").append(submitRequest).append("(?,?,?,?,?,?,?,?,?,?,?,?,?,?").append(para_submit).append(") }").toString();
		}

		CallableStatement cstmt = connection.prepareCall(callSQL);
		try {
		cstmt.setString(1, cpi.getNls_language());
		cstmt.setString(2, cpi.getNls_territory());
		cstmt.setInt(3, cpi.getUserId());
		cstmt.setInt(4, cpi.getResponsibilityId());
		cstmt.setInt(5, cpi.getResp_appl_id());
		cstmt.setString(6, cpi.getApplicationName());
		cstmt.setString(7, cpi.getConcurrentProgramName());

		// set the waitFor action
		if (waitFor) {
			cstmt.setInt(8, 1); // waitFor is true
			cstmt.setInt(9, interval);
			cstmt.setInt(10, waitTime);
		} else {
			cstmt.setInt(8, 0); // waitFor is false
			// When not waiting, the interval and time limit are still bound, with fixed values 15
			// and 0, because every placeholder must have a value before execute.
			cstmt.setInt(9, 15);
			cstmt.setInt(10, 0);
		}
		// set the out arguments
		cstmt.registerOutParameter(11, Types.NUMERIC); // request id
		cstmt.registerOutParameter(12, Types.VARCHAR); // phase
		cstmt.registerOutParameter(13, Types.VARCHAR); // status
		cstmt.registerOutParameter(14, Types.VARCHAR); // message
		// set the in arguments
		int index = 15;
		if ("TIB_BW_EBS_PKG.SUBMIT_REQUEST".equalsIgnoreCase(submitRequest)) {
			for (Column column : cpi.getParamterList()) {
				if (param.get(column.getColumnName()) != null) {
					cstmt.setString(index, param.get(column.getColumnName()));
				}else{
					cstmt.setNull(index, Types.VARCHAR);
				}
				index++;
			}
		} else {
			Collections.sort(paraNameList);
			// Arguments are bound by number rather than by sorted key order. With keys argument1
			// and argument3, slot 16 (argument2) becomes NULL.
			for (int i = 0; i < max; i++) {
				String argumentName = new StringBuilder("argument").append(i + 1).toString();
				if (param.get(argumentName) != null) {
					cstmt.setString(index, param.get(argumentName));
				}else{
					cstmt.setNull(index, Types.VARCHAR);
				}
				index++;
			}
		}
		// execute invoke
		cstmt.execute();
		// read the out parameters
		retmap.put("REQUEST_ID", new StringBuilder().append(cstmt.getInt(11))
				.toString());
		if (waitFor) {
			retmap.put("PHASE", cstmt.getString(12));
			retmap.put("STATUS", cstmt.getString(13));
			retmap.put("MESSAGE", cstmt.getString(14));
		}
		} finally {
			cstmt.close();
		}
		return retmap;
	}

	/**
	 * Lists workflow events whose names contain the fragment, formatted as "NAME (STATUS, TYPE)"
	 * and ordered by name.
	 */
	@Override
	public List<String> getEventNameList(String eventName) throws SQLException {
        List<String> eventNameList = new ArrayList<String>();
        String sql = new StringBuilder(
                "SELECT NAME, STATUS, TYPE FROM WF_EVENTS ")
                .append("WHERE UPPER(NAME) LIKE '%' || ? || '%' ")
                .append("ORDER BY NAME").toString();
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepare(connection, sql, eventName.toUpperCase().trim());
            rs = statement.executeQuery();
            while (rs.next()) {
                String tmpStr = new StringBuilder(
                        String.valueOf(rs.getString(1))).append(" (")
                        .append(rs.getString(2)).append(", ")
                        .append(rs.getString(3)).append(")").toString();
                eventNameList.add(tmpStr);
            }
        } finally {
            closeResource(statement, rs);
        }
        return eventNameList;
    }

    /**
     * Lists the member event names of an event group, sorted. The first query finds the GUID of an
     * event of type GROUP with this exact name, compared case-insensitively, and only the first
     * row is used. The second lists its members. A missing name, or one that is not a group, gives
     * an empty list. The group name is upper-cased but not trimmed.
     */
    @Override
	public List<String> getEventChildList(String groupName) throws SQLException {
        List<String> eventChildList = new ArrayList<String>();
        String sql = new StringBuilder(
                "SELECT distinct(G.GROUP_GUID) FROM ")
                .append("WF_EVENT_GROUPS G, WF_EVENTS E  WHERE UPPER(E.NAME)=? ")
                .append(" AND G.GROUP_GUID = E.GUID ")
                .append(" AND E.TYPE='GROUP'").toString();
        PreparedStatement statement = null;
        ResultSet rs = null;
        ResultSet rs2 = null;
        try {
            statement = prepare(connection, sql, groupName.toUpperCase());
            rs = statement.executeQuery();
            if (rs.next()) {
                String sql2 = new StringBuilder(
                        "SELECT E.NAME FROM ")
                        .append("WF_EVENT_GROUPS G, WF_EVENTS E  WHERE G.GROUP_GUID=? ")
                        .append(" AND G.MEMBER_GUID=E.GUID ORDER BY E.NAME").toString();
                String groupGuid = rs.getString(1);
                // The first result set and statement are closed before the statement variable is
                // reassigned. The finally block then closes the second statement together with
                // both result-set variables.
                rs.close();
                statement.close();
                statement = prepare(connection, sql2, groupGuid);
                rs2 = statement.executeQuery();
                while (rs2.next()) {
                    eventChildList.add(rs2.getString(1));
                }
            }
        } finally {
            closeResource(statement, rs, rs2);
        }
        return eventChildList;
    }

    /**
     * True only when exactly one event matches case-insensitively. No match, or several events
     * differing only in case, gives false.
     */
    @Override
	public boolean validateEventName(String eventName) throws SQLException {
        List<String> eventNameList = new ArrayList<String>();
        String sql = new StringBuilder("SELECT NAME FROM WF_EVENTS ")
                .append("WHERE UPPER(NAME) = ?").toString();
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepare(connection, sql, eventName.toUpperCase().trim());
            rs = statement.executeQuery();
            while (rs.next()) {
                eventNameList.add(rs.getString(1));
            }
        } finally {
            closeResource(statement, rs);
        }
        if (eventNameList.size() == 1) {
            return true;
        } else {
            return false;
        }
    }

	/**
	 * True when some workflow agent's name matches, case-insensitively and after trimming.
	 */
	@Override
	public boolean checkAgentName(String agentName, String pluginUserName)
			throws SQLException {
		String sql = "SELECT NAME FROM WF_AGENTS WHERE UPPER(NAME) = ?";
		return checkResult(sql, agentName.toUpperCase().trim());
	}

	/**
	 * Looks only in the connection's own schema, because USER_QUEUE_TABLES lists tables owned by
	 * the connected user.
	 */
	@Override
	public boolean checkQueueTableName(String queueTableName)throws SQLException {
		String sql = "SELECT QUEUE_TABLE FROM USER_QUEUE_TABLES WHERE UPPER(QUEUE_TABLE) = ?";
		return checkResult(sql, queueTableName.toUpperCase().trim());
	}

	/**
	 * Matches on the queue name in the connected user's schema. The selected column is not read,
	 * since only row existence is tested.
	 */
	@Override
	public boolean checkQueueName(String queueName) throws SQLException {
		String sql = "SELECT QUEUE_TABLE FROM USER_QUEUES WHERE UPPER(NAME) = ?";
		return checkResult(sql, queueName.toUpperCase().trim());
	}

	/**
	 * Compares the subscriber name case-sensitively against the names as stored, while the queue
	 * and table names are matched case-insensitively inside getSubscriberNames.
	 */
	@Override
	public boolean checkSubscriberName(String subscriberName, String aqTableName,
			String aqName) throws SQLException {
		return getSubscriberNames(aqName, aqTableName).contains(subscriberName);
	}

	/**
	 * Returns, sorted, the names of agents whose queue name starts with the upper-cased user name
	 * followed by a dot. Example: "aq_user" gives the pattern 'AQ_USER.%'. In LIKE, the underscore
	 * matches any single character.
	 */
	@Override
	public TreeSet<String> getAgentNames(String pluginUserName)throws SQLException {
		TreeSet<String> agentNames = new TreeSet<String>();
		String sql = "SELECT NAME FROM WF_AGENTS WHERE UPPER(QUEUE_NAME) LIKE ? || '.%' ORDER BY NAME";
		PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepare(connection, sql, pluginUserName.toUpperCase().trim());
            rs = statement.executeQuery();
            while (rs.next()) {
                agentNames.add(rs.getString(1));
            }
        } finally {
            closeResource(statement, rs);
        }
        return agentNames;
	}
	
	/**
	 * Resolves an agent to its queue and writes the results back into parameters: queue name,
	 * owner, queue table and consumer mode. The agent lookup runs on this object's connection. The
	 * queue-table and recipients lookups run on pluginConnection, because the USER_ views there
	 * list only objects owned by that connection's schema. The agent name and AQ user name must
	 * not be null.
	 */
	@Override
	public void loadAgentDetails(OracleEBSConfigurationParameters parameters, Connection pluginConnection)throws SQLException {
		//query WF_AGENTS table
		 String queueFullName = "";
	     String queueName = "";
	     String queueOwer = "";
	     String queueTableName = "";
	     boolean multiConsumer = false;
	     PreparedStatement statement = null;
	     ResultSet rs = null;

	     try {
	            String sql_QueueName = "SELECT QUEUE_NAME FROM WF_AGENTS WHERE UPPER(NAME) = ? AND UPPER(QUEUE_NAME) LIKE ? || '.%'";
	            
	            statement = prepare(connection, sql_QueueName,
	                    parameters.getAgentName().toUpperCase().trim(),
	                    parameters.getAqUserName().toUpperCase().trim());
	            rs = statement.executeQuery();
	            if(rs.next()) queueFullName = rs.getString(1);
	            
	            rs.close();
	            
	            statement.close();

	            // With exactly one dot, the full name is split into owner and queue. Example:
	            // "AQ_OWNER.ORDER_Q" gives owner AQ_OWNER and queue ORDER_Q. With no dot or
	            // several dots, the owner stays the configured AQ user and the whole string
	            // becomes the queue name. An agent that is not found therefore gives an empty
	            // queue name.
	            if(queueFullName.indexOf('.') >= 0 && queueFullName.indexOf('.') == queueFullName.lastIndexOf('.')){
	                queueOwer = queueFullName.split("\\.")[0].toUpperCase();
	                queueName = queueFullName.split("\\.")[1];
	            }else{
	                queueOwer = parameters.getAqUserName();
	                queueName = queueFullName;
	            }
	            
	            String sql_QueueTable = "SELECT QUEUE_TABLE FROM USER_QUEUES WHERE UPPER(NAME) = ?";
	            
	          //query USER_QUEUES for the queue table
	            statement = prepare(pluginConnection, sql_QueueTable, queueName.toUpperCase().trim());
	            rs = statement.executeQuery();
	            if(rs.next()) queueTableName = rs.getString(1);
	            
	            rs.close();
	            
	          //query USER_QUEUE_TABLES for the recipients type
	            // one for single consumer and another for multi consumer
	            String sql_RECIPIENTS = "SELECT RECIPIENTS FROM USER_QUEUE_TABLES WHERE UPPER(QUEUE_TABLE) = ?";
	            statement.close();
	            statement = prepare(pluginConnection, sql_RECIPIENTS, queueTableName.toUpperCase().trim());
	            rs = statement.executeQuery();
	            // Only a RECIPIENTS value of MULTIPLE, compared case-insensitively, sets
	            // multi-consumer mode. A missing queue table leaves it false.
	            if(rs.next()){
	            	if("MULTIPLE".equalsIgnoreCase(rs.getString(1))){
	            		multiConsumer = true;
	            	}
	            }
	 		    
	     		 // These fields are written only after all three queries succeed. An exception
	     		 // leaves parameters unchanged.
	     		 parameters.setAqName(queueName);
	 		    parameters.setAqUserName(queueOwer);
	 		    parameters.setAqTableName(queueTableName);
	 		    parameters.setMultiConsumer(multiConsumer);
	        }finally{
	            closeResource(statement, rs);
	        }
	}
	
	@Override
	public TreeSet<String> getSubscriberNames(String aqName, String aqTableName)throws SQLException {
		TreeSet<String> subscriberNames = new TreeSet<String>();
		String sql = "SELECT CONSUMER_NAME FROM USER_QUEUE_SUBSCRIBERS WHERE UPPER(QUEUE_NAME) = ? AND UPPER(QUEUE_TABLE) = ?";
		PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepare(connection, sql, aqName.toUpperCase().trim(),
                    aqTableName.toUpperCase().trim());
            rs = statement.executeQuery();
            while (rs.next()) {
            	subscriberNames.add(rs.getString(1));
            }
        } finally {
            closeResource(statement, rs);
        }
        return subscriberNames;
	}
	
	/**
	 * Returns "major.minor" from the driver metadata, for example "19.0". Any SQLException gives
	 * the empty string instead of being thrown.
	 */
	@Override
	public String getDatabaseProductVersion() {
		try {
			return new StringBuilder().append(connection.getMetaData().getDatabaseMajorVersion()).append(".")
					.append(connection.getMetaData().getDatabaseMinorVersion()).toString();
		} catch (SQLException e) {
			return "";
		}
	}

	/**
	 * Returns the first RELEASE_NAME row, or the empty string when there are no rows or any
	 * SQLException occurs. Errors while closing are swallowed. Each call runs the query again, and
	 * the query builders call this for every isHighEbsVersion check.
	 */
	@Override
	public String getAppVersion() {

		Statement st = null;
		ResultSet rs = null;
		try {
			st = connection.createStatement();
			rs = st.executeQuery("SELECT RELEASE_NAME FROM FND_PRODUCT_GROUPS");
			if(!rs.next()){
				return "";
			}
			return rs.getString(1);
		} catch (SQLException e) {
			return "";
		} finally {
			try {
				closeResource(st, rs);
			} catch (SQLException e) {
				// ignore failures while closing
			}
		}
	}
	
    /**
     * Closes the result sets in argument order first, then the statement, and skips null entries.
     * If one close throws, the remaining resources are left open and the exception reaches the
     * caller.
     */
    @Override	
    public void closeResource(Statement statement, ResultSet... resultSets)
            throws SQLException {
        for (ResultSet rs : resultSets) {
            if (rs != null) {
                rs.close();
                rs = null;
            }
        }
        if (statement != null) {
            statement.close();
            statement = null;
        }
    }
    
	/**
	 * Runs caller-supplied SQL text as is and reports whether it returns at least one row.
	 */
	@Override
	public boolean commonCheckResult(String sql) throws SQLException {
		boolean flag = false;
		Statement statement = null;
		ResultSet rs = null;
		try {
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			if (rs.next()) {
				flag = true;
			}
		} finally {
			closeResource(statement, rs);
		}
		return flag;
	}
	
	/**
	 * Binds every value as a string at positions 1 to n, in order. If binding fails, the statement
	 * is closed here before rethrowing, because the caller's variable is still null and its
	 * finally block could not close it.
	 */
	private PreparedStatement prepare(Connection conn, String sql, String... values)
			throws SQLException {
		PreparedStatement statement = conn.prepareStatement(sql);
		try {
			for (int i = 0; i < values.length; i++) {
				statement.setString(i + 1, values[i]);
			}
		} catch (SQLException e) {
			statement.close();
			throw e;
		}
		return statement;
	}

	/**
	 * Reports whether the parameterised query returns at least one row. Values are bound in
	 * placeholder order through prepare.
	 */
	private boolean checkResult(String sql, String... values) throws SQLException {
		boolean flag = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = prepare(connection, sql, values);
			rs = statement.executeQuery();
			if (rs.next()) {
				flag = true;
			}
		} finally {
			closeResource(statement, rs);
		}
		return flag;
	}

	//get eventdatastr
	@Override
	public String getEventDataStr(OracleEBSConfigurationParameters parameters, String eventName) throws Exception{
		// Loads the event implementation class by name through the class loader returned by
		// updateDriverClassLoader. A new instance is created on each call through its no-argument
		// constructor, and the work is delegated to it. Class-loading, instantiation and cast
		// failures propagate as exceptions.
		URLClassLoader driverCL = ThreadClassLoaderUtil.updateDriverClassLoader();
		OEBSEvent event = (OEBSEvent) driverCL.loadClass("com.tibco.bw.palette.oebs.event.impl.OEBSEventImpl").newInstance();
		return event.getEventDataStr(parameters, eventName);
	}

}
