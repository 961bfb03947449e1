/*
 * Reads Oracle data dictionary views and application tables over one JDBC connection to describe
 * PL/SQL procedures, user types, concurrent programs, workflow events and queues, and also inserts
 * rows, runs statement batches and submits requests through it. Most methods build SQL with
 * placeholders, bind strings through prepare, copy each row into lists, maps or metadata objects,
 * and close what they opened through closeResource in a finally block. The deepest path is
 * getAPIProcedure: it confirms the procedure, fetches its arguments with getAPIParameter,
 * classifies non-base types with isDatabaseType and fills nested types through handleObjectType
 * and handleTableType. Several catalog queries change shape on getAppVersion, which runs its own
 * query on each call.
 */
package com.tibco.bw.palette.oebs.runtime.dao;

import com.tibco.bw.palette.oebs.runtime.OracleEBSDataConstants;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConfigurationParameters;
import com.tibco.bw.palette.oebs.metadata.Argument;
import com.tibco.bw.palette.oebs.metadata.Column;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.palette.oebs.metadata.LocalInfo;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.metadata.TableValues;
import com.tibco.bw.palette.oebs.metadata.Type;
import com.tibco.bw.palette.oebs.metadata.TypeAttribute;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSPLSQLAPIUtil;
import com.tibco.bw.palette.oebs.utils.ModelUtils;

import java.io.StringReader;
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
 * Keeps no state besides the connection, so two instances built on the same connection read and
 * write the same session.
 */
public class OracleDatabaseDAO implements OracleEBSDataConstants, OracleDAO {

	/**
	 * Database connection used by the queries.
	 */
	protected Connection connection = null;

	/**
	 * Leaves the connection null, so the protected field has to be assigned before any query
	 * method runs, as each of them dereferences it directly.
	 */
	public OracleDatabaseDAO() {
	}
	
	/**
	 * Stores the caller's connection as is; no method here closes it, so opening and closing it
	 * stay with the caller.
	 */
	public OracleDatabaseDAO(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Execute multiple SQL statements in one transaction.
	 */
	@Override
	public void execute(String...expression) throws SQLException {
		// The caller's auto-commit mode is saved so the finally block can restore it whether the
		// batch commits or fails.
		boolean auto = connection.getAutoCommit();
		// With auto-commit off the statements form one transaction: the commit below applies all
		// of them together, and the rollback undoes all of them when any one fails.
		connection.setAutoCommit(false);
		Statement statement = connection.createStatement();
		try {
			// Statements run in array order on one Statement object; with an empty array nothing
			// executes and the commit finds no work.
			for(int i=0;i<expression.length;i++) {
				statement.execute(expression[i]);
			}
			connection.commit();
		} catch (SQLException e) {
			// The rollback runs before the original SQLException is rethrown, so the caller sees
			// the failing statement's error and none of the batch stays applied.
			connection.rollback();
			throw e;
		}finally {
			// The statement is closed before auto-commit is restored, and both happen on success
			// and on failure.
			closeResource(statement);
			connection.setAutoCommit(auto);
		}
	}
	
	/**
	 * Get API owner name list which all possible values are providerd if
	 * the parameter of like is null, else API owner name list which is 
	 * the same as the "like" field value is provided.
	 * 
	 * @param like
	 * @return list (API owner name list)
	 */
	@Override
	public List<String> getAPIOwnerName(String like) throws SQLException {
		StringBuffer buffer = new StringBuffer();
		List<String> list = null;
		// A null filter becomes empty text, so the pattern below becomes "%%" and every user name
		// in ALL_USERS is returned.
		if (like == null) {
			like = "";
		}
		buffer.append("SELECT USERNAME FROM ALL_USERS WHERE USERNAME LIKE ?");
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			list = new ArrayList<String>();
			// The filter is upper-cased and wrapped in wildcards for a substring match: "app"
			// becomes "%APP%". It is not trimmed here, unlike in the package search.
			statement = prepare(connection, buffer.toString(), "%" + like.toUpperCase() + "%");
			rs = statement.executeQuery();
			while (rs.next()) {
				list.add(rs.getString(1));
			}
		} finally {
			closeResource(statement, rs);
		}
		// The list is created inside the try, but it is returned only when the query succeeds, so
		// callers get either a full list or an exception.
		return list;
	}
	
	/**
	 * Get API package name list which all possible values are providerd if
	 * the parameter of like is null, else API package name list which is 
	 * the same as the "like" field value is provided.
	 * 
	 * @param like
	 * @return list (API package name list)
	 */
	@Override
	public List<String> getAPIPackageName(String like, String owner) throws SQLException {
		// A null filter becomes empty text, which turns the LIKE pattern into "%%" and lists every
		// package of the owner.
		if (like == null) {
			like = "";
		}
		List<String> list = new ArrayList<String>();
		StringBuffer buffer = new StringBuffer();

		buffer.append("SELECT OBJECT_NAME FROM ALL_OBJECTS WHERE OBJECT_TYPE = 'PACKAGE' AND OBJECT_NAME LIKE ? AND OWNER = ? ORDER BY OBJECT_NAME");
			
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			// The filter is trimmed and upper-cased inside wildcards, while the owner is bound
			// unchanged and must match the stored name's case exactly, for example "APPS" rather
			// than "apps".
			statement = prepare(connection, buffer.toString(), "%" + like.toUpperCase().trim() + "%", owner);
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
	 * Get API procedure name list.
	 * 
	 * @param packageName
	 * 			Match value
	 * @param procedureName
	 * 			Match value
	 * @return List<String>
	 */
	@Override
	public List<String> getAPIProcedureName(String packageName, String procedureName, String owner) throws SQLException {
		StringBuffer buffer = new StringBuffer();
		// Bind values are collected in the same order as their placeholders appear in the SQL
		// text, so the owner has to be added before the package name whenever the ALL_USERS join
		// is present.
		List<String> params = new ArrayList<String>();

		// Reads the raw dictionary tables, grouping the top-level argument rows (LEVEL# 0) per
		// procedure and overload; COUNT(A.ARGUMENT) counts only rows whose argument name is not
		// null.
		buffer.append("SELECT A.PROCEDURE$ OBJECT_NAME,A.OVERLOAD# OVERLOAD, COUNT(A.ARGUMENT) ");
		buffer.append("FROM SYS.OBJ$ O, SYS.ARGUMENT$ A ");
		// When ModelUtils.isHighEbsVersion rejects the application version, ALL_USERS is joined to
		// restrict the package to the owner; otherwise no owner filter is added and the owner
		// argument is ignored. getAppVersion runs a query on each of the two calls.
		if(!ModelUtils.isHighEbsVersion(getAppVersion())) {
			buffer.append(", ALL_USERS U ");
		}
		buffer.append("WHERE O.OBJ# = A.OBJ# ");
		if(!ModelUtils.isHighEbsVersion(getAppVersion())) {
			buffer.append("AND OWNER# = U.USER_ID ");
			buffer.append("AND ? = U.USERNAME ");
			params.add(owner);
		}
		buffer.append(" AND A.LEVEL# = 0 ");
		buffer.append("AND O.NAME = ? ");
		// The package name must match exactly after trimming and upper-casing, while the procedure
		// name is a substring match; a null for either throws NullPointerException here before any
		// query runs.
		params.add(packageName.toUpperCase().trim());
		buffer.append("AND A.PROCEDURE$ LIKE ? ");
		params.add("%" + procedureName.toUpperCase().trim() + "%");
		buffer.append("GROUP BY A.PROCEDURE$, A.OVERLOAD# ");
		buffer.append("ORDER BY A.PROCEDURE$");
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		List<String> list = new ArrayList<String>();
		try {
			statement = prepare(connection, buffer.toString(), params.toArray(new String[0]));
			rs = statement.executeQuery();
			while (rs.next()) {
				// Each entry is a display string built from name, overload number and argument
				// count: a procedure PROCESS_ORDER, overload 2, with 5 named arguments gives
				// "PROCESS_ORDER (2) (5 parameter(s))".
				list.add(rs.getString(1) + " (" + rs.getInt(2) + ") (" + rs.getInt(3) + " parameter(s))");
			}
		} finally {
			closeResource(statement, rs);
		}
		return list;
	}
	
	/**
	 * Get API procedure.
	 * 
	 * @param packageName
	 * 			Match value
	 * @param procedureName
	 * 			Match value
	 * @param overload
	 * 			Match value
	 * @return Procedure
	 */
	@Override
	public Procedure getAPIProcedure(String packageName, String procedureName, String overload, String owner) throws SQLException {
		Procedure p;
		// Any null argument returns null at once, which is the same result as a procedure that
		// does not exist.
		if (procedureName == null || packageName == null || overload == null || owner == null) {
			return null;
		}
		PreparedStatement statement = null;
		ResultSet rs1 = null;
		StringBuffer buffer = new StringBuffer();
		List<String> params = new ArrayList<String>();
		
		// The same grouped query as getAPIProcedureName, but with exact matches on the procedure
		// and on the overload number, so at most one group is expected.
		buffer.append("SELECT A.PROCEDURE$ OBJECT_NAME,A.OVERLOAD# OVERLOAD, COUNT(A.ARGUMENT) ");
		buffer.append("FROM SYS.OBJ$ O, SYS.ARGUMENT$ A ");
		if(!ModelUtils.isHighEbsVersion(getAppVersion())) {
			buffer.append(", ALL_USERS U ");
		}
		buffer.append("WHERE O.OBJ# = A.OBJ# ");
		if(!ModelUtils.isHighEbsVersion(getAppVersion())) {
			buffer.append("AND OWNER# = U.USER_ID ");
			buffer.append("AND ? = U.USERNAME ");
			params.add(owner);
		}
		buffer.append("AND A.LEVEL# = 0 ");
		buffer.append("AND O.NAME = ? ");
		params.add(packageName.toUpperCase().trim());
		buffer.append("AND A.PROCEDURE$ = ? ");
		params.add(procedureName.toUpperCase().trim());
		buffer.append("AND A.OVERLOAD# = ? ");
		params.add(overload.toUpperCase().trim());
		buffer.append("GROUP BY A.PROCEDURE$, A.OVERLOAD# ");
		buffer.append("ORDER BY A.PROCEDURE$");
		
		try {
			statement = prepare(connection, buffer.toString(), params.toArray(new String[0]));
			rs1 = statement.executeQuery();
			// Only the first row is read; the procedure name comes from the database, while the
			// package, overload and owner are kept exactly as the caller passed them.
			if (rs1.next()) {
				p = new Procedure(packageName, rs1.getString(1), overload, owner);
			} else {
				return null;
			}	
		} finally {
			closeResource(statement, rs1);
		}

		// Arguments are read after the first statement is closed; each entry is {name, type name,
		// direction, position} as produced by getAPIParameter.
		List<String[]> parameters = getAPIParameter(packageName, procedureName, overload, owner);
		List<Argument> argumentList = new ArrayList<Argument>();
		for(int i = 0;i < parameters.size(); i++) {
			String typeName = parameters.get(i)[1];
			String direction = parameters.get(i)[2];
			// Single-letter codes I, O and B are translated to the enum names; any other text,
			// such as the IN, OUT or IN/OUT produced by getAPIParameter's decode, reaches
			// getInOutByName unchanged.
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
			//If the parameter of 'typeName' is SQL Types or other custom database type except OBJECT/COLLECTION.
			if (OracleEBSPLSQLAPIUtil.isBaseType(typeName)) {
				argument.setDataType(Argument.DATA_TYPE.getDataTypeByName(typeName));
				argument.setSequence(Integer.valueOf(parameters.get(i)[3]));
			} 
			// If the parameter of 'typeName' is database custom type 'OBJECT' or 'COLLECTION'.
			else {
				// isDatabaseType returns the TYPECODE found in user_types or dba_types, or empty
				// text when neither view knows the name; the branches below choose the argument's
				// data type from that result.
				String dataType = isDatabaseType(typeName);
				// The Type is attached to the argument before handleObjectType fills it, which
				// works because the argument holds the same object that the recursion populates.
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
					// A collection type is described by its element type, which handleTableType
					// resolves and may recurse into.
					handleTableType(typeName, typeDetails);
				} 
				//If dataType = "" , which means the parameter of typeName is not in the list of database user types list.
				// It is undefined type so we use "PL/SQL OBJECT".
				//If dataType = "PL/SQL BOOLEAN", it is pl/sql boolean type.
				else if (dataType.equalsIgnoreCase("")) {
					argument.setDataType(Argument.DATA_TYPE.OBJECT);
				} else if (dataType.equalsIgnoreCase("PL/SQL BOOLEAN")) {
					argument.setDataType(Argument.DATA_TYPE.PLSQL_BOOLEAN);
				}
				// The sequence is the argument's position, parsed from text with Integer.valueOf;
				// position 0 is the return value of a function.
				argument.setSequence(Integer.valueOf(parameters.get(i)[3]));
			}
			argumentList.add(argument);
		}
		p.setArgumentList(argumentList);
		return p;
	}
	
	//if userType is object type.eg: TYPE obj_tst_table4 IS OBJECT(NESTED_TABLE obj_tst_table6,VALUE varchar2(30),labourId1 NUMBER,anydata anydata);
	private void handleObjectType(String typename, Type type) throws SQLException {
		// The attribute list is attached to the type before it is filled, so the type and any
		// caller holding it see every attribute added below.
		List<TypeAttribute> attributeList = new ArrayList<TypeAttribute>();
		type.setAttributeList(attributeList);
		type.setTypeCode(Type.TYPECODE.OBJECT);
		// Each row is {attribute name, normalised type name, attribute number as text}, ordered by
		// attribute number.
		List<Object[]> objArgumnetList = this.getAttributesOfUserTypeByName(typename);
		// The attribute count equals the number of rows, so a type found in neither
		// user_type_attrs nor dba_type_attrs ends up with 0 attributes and an empty list.
		type.setAttributeNumber(objArgumnetList.size());
		for(int j = 0; j < objArgumnetList.size(); j++) {
			Object[] tmp = objArgumnetList.get(j);
			// The indexes follow getAttributesOfUserTypeByName's row layout: 0 is the name, 1 the
			// type name and 2 the attribute number.
			String attributeName = tmp[0].toString();
			String attributeSequeue = tmp[2].toString();
			String attributeTypename = tmp[1].toString();
			TypeAttribute typeAttributes = new TypeAttribute();
			typeAttributes.setAttributeName(attributeName);
			typeAttributes.setAttributeNo(Integer.valueOf(attributeSequeue));
			attributeList.add(typeAttributes);
			//If the attribute of 'attributeTypename' is Oracle SQL Types, Undefined type, or Raw type.
			if (OracleEBSPLSQLAPIUtil.isBaseType(attributeTypename)) {
				typeAttributes.setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName(attributeTypename));
				typeAttributes.setAttributeTypeName(attributeTypename);
			}else if("INTEGER".equalsIgnoreCase(attributeTypename)){
					typeAttributes.setAttributeDataType(Argument.DATA_TYPE.NUMBER);
					typeAttributes.setAttributeTypeName(Argument.DATA_TYPE.NUMBER.getName());
			}
			// If the attribute of 'attributeTypename' is database custom type 'OBJECT' or 'COLLECTION'.
			else {
				// Attributes of other types are classified through isDatabaseType; a nested OBJECT
				// or COLLECTION gets its own Type and is resolved by the matching handler, so the
				// recursion depth follows the nesting of the types.
				String attributeDataType = isDatabaseType(attributeTypename);
				if (attributeDataType.equalsIgnoreCase("OBJECT")) {
					typeAttributes.setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName("PL/SQL RECORD"));
					typeAttributes.setAttributeTypeName(attributeTypename);
					// recursive
					Type arrtibuteType = new Type();
					arrtibuteType.setName(attributeTypename);
					typeAttributes.setType(arrtibuteType);
					// Recursion fills arrtibuteType in place, so the attribute already holds its
					// complete nested description when this call returns.
					handleObjectType(attributeTypename, arrtibuteType);
				} else if (attributeDataType.equalsIgnoreCase("COLLECTION")) {
					typeAttributes.setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName("PL/SQL TABLE"));
					typeAttributes.setAttributeTypeName(attributeTypename);
					// recursive
					Type arrtibuteType = new Type();
					arrtibuteType.setName(attributeTypename);
					typeAttributes.setType(arrtibuteType);
					handleTableType(attributeTypename, arrtibuteType);
				}
				//An undefined type needs no further resolution.
				else if (attributeDataType.equalsIgnoreCase("")) {
				}
			}
		}
	}
		
	/**
	 * Fills a collection Type from its element type: either one base-type attribute or the
	 * attribute rows of an element object type, with nested types resolved recursively.
	 */
	private void handleTableType(String typename, Type type) throws SQLException {
		List<TypeAttribute> attributeList = new ArrayList<TypeAttribute>();
		type.setAttributeList(attributeList);
		type.setTypeCode(Type.TYPECODE.COLLECTION);
		// The rows come in two shapes: one single-value row naming a base, undefined or raw
		// element type, or one row per element-type attribute carrying the element type name as a
		// fourth value.
		List<Object[]> tableArgumnetList = this.getAttributesOfElementOfUserCollectionByName(typename);
		type.setAttributeNumber(tableArgumnetList.size());
		//A single row holding only one value describes a base element type.
		if(tableArgumnetList.size() == 1 && tableArgumnetList.get(0).length == 1) {
			String subType = tableArgumnetList.get(0)[0].toString();
			TypeAttribute typeAttributes = new TypeAttribute();
			typeAttributes.setAttributeName(subType);
			typeAttributes.setAttributeTypeName(subType);
			typeAttributes.setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName(subType));
			attributeList.add(typeAttributes);
			return ;
		}if(tableArgumnetList.size() != 0) {
			// Every attribute row carries the element type name at index 3, so the first row is
			// enough to record what the collection references; an empty result leaves the
			// referenced name unset and the list empty.
			type.setReferencedName(tableArgumnetList.get(0)[3].toString());
		}
		//Resolve the attributes of the collection's element type.
		for(int j = 0; j < tableArgumnetList.size(); j++) {
			Object[] tmp = tableArgumnetList.get(j);
			String attributeName = tmp[0].toString();
			String attributeTypename = tmp[1].toString();
			String attributeSequeue = tmp[2].toString();
			TypeAttribute typeAttributes = new TypeAttribute();
			typeAttributes.setAttributeName(attributeName);
			typeAttributes.setAttributeNo(Integer.valueOf(attributeSequeue));
			attributeList.add(typeAttributes);
			//If the attribute of 'attributeTypename' is Oracle SQL Types, Undefined type, or Raw type.
			if (OracleEBSPLSQLAPIUtil.isBaseType(attributeTypename)) {
				typeAttributes.setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName(attributeTypename));
				typeAttributes.setAttributeTypeName(attributeTypename);
			}else if("INTEGER".equalsIgnoreCase(attributeTypename)){
					typeAttributes.setAttributeDataType(Argument.DATA_TYPE.NUMBER);
					typeAttributes.setAttributeTypeName(Argument.DATA_TYPE.NUMBER.getName());
			}
			// If the attribute of 'attributeTypename' is database custom type 'OBJECT' or 'COLLECTION'.
			else {
				String attributeDataType = isDatabaseType(attributeTypename);
				if (attributeDataType.equalsIgnoreCase("OBJECT")) {
					typeAttributes.setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName("PL/SQL RECORD"));
					typeAttributes.setAttributeTypeName(attributeTypename);
					// recursive
					Type arrtibuteType = new Type();
					arrtibuteType.setName(attributeTypename);
					typeAttributes.setType(arrtibuteType);
					handleObjectType(attributeTypename, arrtibuteType);
				} else if (attributeDataType.equalsIgnoreCase("COLLECTION")) {
					typeAttributes.setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName("PL/SQL TABLE"));
					typeAttributes.setAttributeTypeName(attributeTypename);
					// recursive
					Type arrtibuteType = new Type();
					arrtibuteType.setName(attributeTypename);
					typeAttributes.setType(arrtibuteType);
					handleTableType(attributeTypename, arrtibuteType);
				}
				//An undefined type needs no further resolution.
				else if (attributeDataType.equalsIgnoreCase("")) {
				}
			}
		}
	}

	/**
	 * Get API procedure parameter list.
	 * 
	 * @param packageName
	 * 			Match value
	 * @param procedureName
	 * 			Match value
	 * @param overload
	 * 			Match value
	 * @return parameterName
	 */
	@Override
	public List<String[]> getAPIParameter(String packageName, String procedureName, String overload, String owner) throws SQLException {
		List<String[]> parameterName = new ArrayList<String[]>();
		StringBuffer buffer = new StringBuffer();
		// The decode turns the numeric type# of each argument into a type name, using charsetform
		// to choose national character variants and scale -127 to choose FLOAT; codes not listed
		// fall back to 'UNDEFINED'.
		String typeScript = "decode(a.type#, 0,null,1,decode(a.charsetform, 2, 'NVARCHAR2', 'VARCHAR2'),2,decode(a.scale, -127, 'FLOAT', 'NUMBER'),3,'NATIVE INTEGER',8,'LONG',9,decode(a.charsetform, 2, 'NCHAR VARYING', 'VARCHAR'),11,'ROWID',12,'DATE',23,'RAW',24,'LONG RAW',29,'BINARY_INTEGER',69,'ROWID',96,decode(a.charsetform, 2, 'NCHAR', 'CHAR'),100,'BINARY_FLOAT',101,'BINARY_DOUBLE',102,'REF CURSOR',104,'UROWID',105,'MLSLABEL',106,'MLSLABEL',110,'REF',111,'REF',112,decode(a.charsetform, 2, 'NCLOB', 'CLOB'),113,'BLOB',114,'BFILE',115,'CFILE',121,'OBJECT',122,'TABLE',123,'VARRAY',178,'TIME',179,'TIME WITH TIME ZONE',180,'TIMESTAMP',181,'TIMESTAMP WITH TIME ZONE',231,'TIMESTAMP WITH LOCAL TIME ZONE',182,'INTERVAL YEAR TO MONTH',183,'INTERVAL DAY TO SECOND',250,'PL/SQL RECORD',251,'PL/SQL TABLE',252,'PL/SQL BOOLEAN','UNDEFINED') DATA_TYPE,";
		// A null in_out reads as IN, 1 as OUT, 2 as IN/OUT, and anything else as Undefined;
		// getAPIProcedure passes these strings on to Argument.IN_OUT.getInOutByName.
		String in_outScript = " decode(in_out, null, 'IN', 1, 'OUT', 2, 'IN/OUT', 'Undefined') IN_OUT,";

		List<String> params = new ArrayList<String>();
		// Result columns by index: 1 argument name, 2 decoded data type, 3 direction, 4 position,
		// 5 TYPE_NAME, 6 TYPE_SUBNAME; the branches below read them by these numbers.
		buffer.append("select A.ARGUMENT ARGUMENT_NAME," + typeScript + in_outScript + "a.position# POSITION,a.type_name TYPE_NAME,a.type_subname TYPE_SUBNAME ");
		buffer.append("from sys.obj$ o, sys.argument$ a ");
		// Adds the same owner restriction as the other procedure queries, only when
		// isHighEbsVersion rejects the application version, so the owner bind value stays first in
		// params.
		if(!ModelUtils.isHighEbsVersion(getAppVersion())) {
			buffer.append(", ALL_USERS U ");
		}
		buffer.append("WHERE o.obj# = a.obj# ");
		if(!ModelUtils.isHighEbsVersion(getAppVersion())) {
			buffer.append("AND owner# = U.USER_ID ");
			buffer.append("AND ? = U.USERNAME ");
			params.add(owner);
		}
		buffer.append("and a.level#=0 ");
		buffer.append("and o.name=? ");
		params.add(packageName.toUpperCase().trim());
		buffer.append("and a.procedure$=? ");
		params.add(procedureName.toUpperCase().trim());
		buffer.append("and a.overload#=?");
		// The overload is bound exactly as given, without the trimming and upper-casing applied to
		// the package and procedure names.
		params.add(overload);

		PreparedStatement statement = null;
		ResultSet rs1 = null;
		try {
			statement = prepare(connection, buffer.toString(), params.toArray(new String[0]));
			rs1 = statement.executeQuery();
			while (rs1.next()) {
				String argumentName = rs1.getString(1);
				// An unnamed argument at position 0 is a function's return value and is renamed
				// RETURN; unnamed arguments at other positions are skipped entirely.
				if ((argumentName == null || "".equals(argumentName)) && rs1.getInt(4) == 0){
					argumentName = "RETURN";
				}
				else if((argumentName == null || "".equals(argumentName)) && rs1.getInt(4) != 0) {
					continue;
				}
					
				//If the parameter of "TYPE_NAME" is database 'UNDEFINED' type.
				if (OracleEBSPLSQLAPIUtil.isUndefinedType(rs1.getString(2))) {
					String dataType = Argument.UNDEFINED_TYPE.getDefaultType();
					String[] parameter = { argumentName, dataType, rs1.getString(3), rs1.getString(4)};
					parameterName.add(parameter);
				} 
				//If the parameter of "TYPE_NAME" is database BUILT_IN/RAW type.
				else if (rs1.getString(5) == null) {
					String dataType = rs1.getString(2);
					if(OracleEBSPLSQLAPIUtil.isRawType(dataType)){
						dataType = Argument.RAW_TYPE.getDataTypeByName(dataType).getRipeName();
					}
					String[] parameter = { argumentName, dataType, rs1.getString(3), rs1.getString(4)};
					parameterName.add(parameter);
				}
				//If the parameter has a type name but no type subname.
				else if (rs1.getString(6) == null) {
					String[] parameter = { argumentName, rs1.getString(5), rs1.getString(3), rs1.getString(4)};
					parameterName.add(parameter);
				}
				//If the parameter of "TYPE_NAME" is the other user custom database type.
				else{
					// With both parts present they are joined with a dot, so a record REC_T
					// declared in package PKG_TYPES yields "PKG_TYPES.REC_T".
					String[] parameter = { argumentName, rs1.getString(5) + "." + rs1.getString(6), rs1.getString(3), rs1.getString(4) };
					parameterName.add(parameter);
				}
			}
		} finally {
			closeResource(statement, rs1);
		}

		return parameterName;
	}
	
	/**
	 * Get wrapper package name list.
	 * 
	 * @param wrapperPackageName
	 * 			Match value
	 * @param apiPackageName
	 * 			Match value
	 * @return List<String>
	 */
	@Override
	public List<String> getWrapperPackageName(String wrapperPackageName, String apiPackageName, String owner) throws SQLException {
		if (wrapperPackageName == null) {
			wrapperPackageName = "";
		}
		StringBuffer buffer = new StringBuffer();

		// ALL_DEPENDENCIES lists package bodies that depend on the API package's specification;
		// these bodies are the wrapper candidates.
		buffer.append("SELECT NAME, REFERENCED_OWNER, REFERENCED_NAME ");
		buffer.append("FROM ALL_DEPENDENCIES WHERE REFERENCED_TYPE = 'PACKAGE' AND TYPE = 'PACKAGE BODY' ");
		buffer.append("AND UPPER(NAME) LIKE ? AND REFERENCED_NAME = ? AND OWNER = ? ORDER BY NAME");
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		List<String> list = new ArrayList<String>();
		try {
			// Bind order: the trimmed, upper-cased wrapper filter inside wildcards, then the exact
			// upper-cased API package name, then the owner unchanged; a null filter has already
			// become empty text and matches every name.
			statement = prepare(connection, buffer.toString(), "%" + wrapperPackageName.toUpperCase().trim() + "%",
					apiPackageName.toUpperCase().trim(), owner);
			rs = statement.executeQuery();
			while (rs.next()) {
				// A row is skipped when the referenced owner equals the given owner and the
				// dependent body belongs to the referenced package itself, so a package body
				// depending on its own specification is not offered as a wrapper.
				if (owner.equals(rs.getString("REFERENCED_OWNER")) && rs.getString(1).equals(rs.getString(3))) {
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
	 * Get wrapper package procedure list.
	 * 
	 * @param packageName
	 * 			Match value
	 * @param procedureName
	 * 			Match value
	 * @return List<String>
	 */
	@Override
	public List<String> getWrapperProcedureName(String packageName, String procedureName, String owner) throws SQLException {
		StringBuffer buffer = new StringBuffer();
		List<String> params = new ArrayList<String>();
		
		// The same grouped query as getAPIProcedureName, with a HAVING filter added so that only
		// some procedures qualify as wrapper procedures.
		buffer.append("SELECT A.PROCEDURE$ OBJECT_NAME, A.OVERLOAD# OVERLOAD, COUNT(A.ARGUMENT) ");
		buffer.append("FROM SYS.OBJ$ O, SYS.ARGUMENT$ A ");
		if(!ModelUtils.isHighEbsVersion(getAppVersion())) {
			buffer.append(", ALL_USERS U ");
		}
		buffer.append("WHERE O.OBJ# = A.OBJ# ");
		if(!ModelUtils.isHighEbsVersion(getAppVersion())) {
			buffer.append("AND OWNER# = U.USER_ID ");
			buffer.append("AND ? = U.USERNAME ");
			params.add(owner);
		}
		buffer.append("AND A.LEVEL# = 0 ");
		buffer.append("AND O.NAME = ? ");
		params.add(packageName.toUpperCase().trim());
		buffer.append("AND A.PROCEDURE$ LIKE ? ");
		params.add("%" + procedureName.toUpperCase().trim() + "%");
		// COUNT(A.TYPE_SUBNAME) counts only non-null subnames, so an overload qualifies only when
		// none of its top-level arguments refers to a type declared inside a package.
		buffer.append("HAVING COUNT(A.TYPE_SUBNAME) = 0 ");
		buffer.append("GROUP BY A.PROCEDURE$, A.OVERLOAD# ");
		buffer.append("ORDER BY A.PROCEDURE$");
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		List<String> list = new ArrayList<String>();
		try {
			statement = prepare(connection, buffer.toString(), params.toArray(new String[0]));
			rs = statement.executeQuery();
			while (rs.next()) {
				// Entries use the same format as getAPIProcedureName, for example "WRAP_ORDER (1)
				// (3 parameter(s))".
				list.add(rs.getString(1) + " (" + rs.getInt(2) + ") (" + rs.getInt(3) + " parameter(s))");
			}
		} finally {
			closeResource(statement, rs);
		}
		return list;
	}

	/**
	 * Get wrapper package parameter list.
	 * 
	 * @param packageName
	 * 			Match value
	 * @param procedureName
	 * 			Match value
	 * @return List<Object[]>
	 */
	@Override
	public List<Object[]> getWrapperParameter(String packageName, String procedureName, String overload,String owner) throws SQLException {
		StringBuffer buffer = new StringBuffer();
		String typeScript = "decode(a.type#, 0,null,1,decode(a.charsetform, 2, 'NVARCHAR2', 'VARCHAR2'),2,decode(a.scale, -127, 'FLOAT', 'NUMBER'),3,'NATIVE INTEGER',8,'LONG',9,decode(a.charsetform, 2, 'NCHAR VARYING', 'VARCHAR'),11,'ROWID',12,'DATE',23,'RAW',24,'LONG RAW',29,'BINARY_INTEGER',69,'ROWID',96,decode(a.charsetform, 2, 'NCHAR', 'CHAR'),100,'BINARY_FLOAT',101,'BINARY_DOUBLE',102,'REF CURSOR',104,'UROWID',105,'MLSLABEL',106,'MLSLABEL',110,'REF',111,'REF',112,decode(a.charsetform, 2, 'NCLOB', 'CLOB'),113,'BLOB',114,'BFILE',115,'CFILE',121,'OBJECT',122,'TABLE',123,'VARRAY',178,'TIME',179,'TIME WITH TIME ZONE',180,'TIMESTAMP',181,'TIMESTAMP WITH TIME ZONE',231,'TIMESTAMP WITH LOCAL TIME ZONE',182,'INTERVAL YEAR TO MONTH',183,'INTERVAL DAY TO SECOND',250,'PL/SQL RECORD',251,'PL/SQL TABLE',252,'PL/SQL BOOLEAN','UNDEFINED') DATA_TYPE,";
		String in_outScript = " decode(in_out, null, 'IN', 1, 'OUT', 2, 'IN/OUT', 'Undefined') IN_OUT,";

		List<String> params = new ArrayList<String>();
		// Columns here differ from getAPIParameter: 1 name, 2 overload, 3 direction, 4 decoded
		// data type, 5 TYPE_NAME, 6 position.
		buffer.append("SELECT a.argument ARGUMENT_NAME, a.overload# OVERLOAD," + in_outScript + typeScript + " a.type_name TYPE_NAME, a.position# POSITION ");
		buffer.append("from sys.obj$ o, sys.argument$ a ");
		if(!ModelUtils.isHighEbsVersion(getAppVersion())) {
			buffer.append(", ALL_USERS U ");
		}
		buffer.append("WHERE o.obj# = a.obj# ");
		if(!ModelUtils.isHighEbsVersion(getAppVersion())) {
			buffer.append("AND owner# = U.USER_ID ");
			buffer.append("AND ? = U.USERNAME ");
			params.add(owner);
		}
		buffer.append("and A.LEVEL# = 0 ");
		// The SQL already keeps only the unnamed return value at position 0 and named arguments at
		// other positions, matching the rule applied in Java below.
		buffer.append("and ((a.argument IS NULL AND a.position# = 0) OR (a.argument IS NOT NULL AND a.position# != 0)) ");
		// Bind order is owner (when joined), overload, package name, procedure name; the overload
		// is bound unchanged while both names are trimmed and upper-cased.
		buffer.append("and a.overload# = ?");
		params.add(overload);
		buffer.append(" AND UPPER(o.name) = ?");
		params.add(packageName.toUpperCase().trim());
		buffer.append(" AND UPPER(a.procedure$) = ?");
		params.add(procedureName.toUpperCase().trim());
		// Rows are sorted by position, so a function's RETURN entry at position 0 comes before the
		// arguments.
		buffer.append(" ORDER BY a.position#");
		
		List<Object[]> list = new ArrayList<Object[]>();
		Object[] obj;
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = prepare(connection, buffer.toString(), params.toArray(new String[0]));
			rs = statement.executeQuery();
			while (rs.next()) {
				String ArgumentName = rs.getString(1);
				if ((ArgumentName == null || "".equals(ArgumentName))&& rs.getInt(6) == 0) {
					ArgumentName = "RETURN";
				} else if ((ArgumentName == null || "".equals(ArgumentName)) && rs.getInt(6) != 0) {
					continue;
				}
				// Only undefined and raw decoded types are rewritten; all other decoded names,
				// including PL/SQL RECORD and PL/SQL TABLE, are kept as they are.
				String dataType = rs.getString(4);
				//If the parameter of "TYPE_NAME" is database 'UNDEFINED' type.
				if (OracleEBSPLSQLAPIUtil.isUndefinedType(dataType)) {
					dataType = Argument.UNDEFINED_TYPE.getDefaultType();
				}else if(OracleEBSPLSQLAPIUtil.isRawType(dataType)){
					dataType = Argument.RAW_TYPE.getDataTypeByName(dataType).getRipeName();
				}
				// Each row is {name, overload as int, direction text, data type, TYPE_NAME,
				// position as int}, unlike the all-text arrays of getAPIParameter.
				obj = new Object[] {ArgumentName, rs.getInt(2), rs.getString(3), dataType, rs.getString(5),
						rs.getInt(6) };
				list.add(obj);
			}
		} finally {
			closeResource(statement, rs);
		}
		return list;
	}
	
	/**
	 * Get attributes of a user type by name.
	 * 
	 * @param typeName
	 * 			Parameter typeName
	 * @return rows of attribute name, attribute type name and attribute number
	 */
	@Override
	public List<Object[]> getAttributesOfUserTypeByName(String typeName) throws SQLException {
		List<Object[]> list = new ArrayList<Object[]>();
		StringBuffer buffer = new StringBuffer();
		// user_type_attrs covers the connected schema's own types and is tried first;
		// dba_type_attrs is read only when it has no attributes for the name.
		buffer.append("select ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO from user_type_attrs where UPPER(TYPE_NAME) = ? ORDER BY ATTR_NO");
		
		PreparedStatement statement = null;
		PreparedStatement statement1 = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		//try user_type_attrs
		try {
			statement = prepare(connection, buffer.toString(), typeName.toUpperCase().trim());
			rs = statement.executeQuery();
			// rs.next has already moved to the first row, so a do-while is needed to keep that
			// row; a plain while loop would drop it.
			if (rs.next()) {
				do {
					//If the attribute of 'attributeTypename' is database 'UNDEFINED' type.
					String attrType = rs.getString(2);
					if (OracleEBSPLSQLAPIUtil.isUndefinedType(attrType)) {
						attrType = Argument.UNDEFINED_TYPE.getDefaultType();
					}else if(OracleEBSPLSQLAPIUtil.isRawType(attrType)){
						attrType = Argument.RAW_TYPE.getDataTypeByName(attrType).getRipeName();
					}
					// Rows are {attribute name, normalised type name, attribute number as text};
					// handleObjectType parses the number with Integer.valueOf.
					Object[] obj = { rs.getString(1), attrType, rs.getString(3) };
					list.add(obj);
				} while (rs.next());
				return list;
				//try dba_type_attrs
			} else {
				buffer = new StringBuffer();
				// This fallback matches the type name without an owner filter, so attributes of
				// same-named types owned by several schemas all appear in the list.
				buffer.append("select ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO from dba_type_attrs where UPPER(TYPE_NAME) = ? ORDER BY ATTR_NO");
				statement1 = prepare(connection, buffer.toString(), typeName.toUpperCase().trim());
				rs1 = statement1.executeQuery();
				while (rs1.next()) {
					String attrType = rs1.getString(2);
					if (OracleEBSPLSQLAPIUtil.isUndefinedType(attrType)) {
						attrType = Argument.UNDEFINED_TYPE.getDefaultType();
					}else if(OracleEBSPLSQLAPIUtil.isRawType(attrType)){
						attrType = Argument.RAW_TYPE.getDataTypeByName(attrType).getRipeName();
					}
					Object[] obj = { rs1.getString(1), attrType, rs1.getString(3) };
					list.add(obj);
				}
				return list;
			}
		} finally {
			// statement1 and rs1 stay null unless the fallback ran; closeResource skips nulls, so
			// both calls are safe on either path.
			closeResource(statement1, rs1);
			closeResource(statement, rs);
		}
	}
		
	/**
	 * Get the element data type of a collection by name.
	 * 
	 * @param typeName
	 * 			Parameter typeName
	 * @return a single base type row, or rows of the element type's attributes
	 */
	@Override
	public List<Object[]> getAttributesOfElementOfUserCollectionByName(String typeName) throws SQLException {
		List<Object[]> list = new ArrayList<Object[]>();
		StringBuffer buffer = new StringBuffer();
		// TYPE_NAME is compared without UPPER here, so the upper-cased argument only matches names
		// stored in upper case.
		buffer.append("SELECT ELEM_TYPE_NAME FROM user_coll_types WHERE ");
		buffer.append("TYPE_NAME = ?");
		
		PreparedStatement statement = null;
		PreparedStatement statement1 = null;
		PreparedStatement statement2 = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		ResultSet rs2 = null;
		//try user_coll_types
		try {
			statement = prepare(connection, buffer.toString(), typeName.toUpperCase().trim());
			rs = statement.executeQuery();
			// Every branch inside the loop returns, so only the first collection row is examined.
			while (rs.next()) {
				String referenced_name = rs.getString(1);
				//If the element data type of the collection is basic type.
				if (OracleEBSPLSQLAPIUtil.isBaseType(referenced_name)) {
					list.add(new Object[]{referenced_name});
					return list;
					//the element data type of the collection is 'UNDEFINED' type.
				}else if (OracleEBSPLSQLAPIUtil.isUndefinedType(referenced_name)) {
					referenced_name = Argument.UNDEFINED_TYPE.getDefaultType();
					list.add(new Object[]{referenced_name});
					return list;
				}else if (OracleEBSPLSQLAPIUtil.isRawType(referenced_name)) {
					referenced_name = Argument.RAW_TYPE.getDataTypeByName(referenced_name).getRipeName();
					list.add(new Object[]{referenced_name});
					return list;
				}
				else{
					//If the element data type of the collection is a user type.
					buffer = new StringBuffer();
					// For an object element type its attributes are read from user_type_attrs, and
					// the element type name is appended as a fourth value so handleTableType can
					// record it as the referenced name.
					buffer.append("select ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO from user_type_attrs where UPPER(TYPE_NAME) = ? ORDER BY ATTR_NO");
					statement1 = prepare(connection, buffer.toString(), referenced_name.toUpperCase().trim());
					rs1 = statement1.executeQuery();
					while (rs1.next()) {
						//If the attribute of 'attributeTypename' is database 'UNDEFINED' type or Raw type.
						String attrType = rs1.getString(2);
						if (OracleEBSPLSQLAPIUtil.isUndefinedType(attrType)) {
							attrType = Argument.UNDEFINED_TYPE.getDefaultType();
						}else if(OracleEBSPLSQLAPIUtil.isRawType(attrType)){
							attrType = Argument.RAW_TYPE.getDataTypeByName(attrType).getRipeName();
						}
						Object[] obj = { rs1.getString(1), attrType, rs1.getString(3) ,referenced_name };
						list.add(obj);
					}
					rs1.close();
					return list;
				}
			}
			//try dba_coll_types
			buffer = new StringBuffer();
			buffer.append("SELECT ELEM_TYPE_NAME FROM dba_coll_types WHERE ");
			buffer.append("TYPE_NAME = ?");
			statement1 = prepare(connection, buffer.toString(), typeName.toUpperCase().trim());
			rs1 = statement1.executeQuery();
			if (rs1.next()) {
				String referenced_name = rs1.getString(1);
				//If the element data type of the collection is basic type or Raw type
				if (OracleEBSPLSQLAPIUtil.isBaseType(referenced_name)) {
					list.add(new Object[]{referenced_name});
					return list;
					//the element data type of the collection is 'UNDEFINED' type.
				}else if (OracleEBSPLSQLAPIUtil.isUndefinedType(referenced_name)) {
					referenced_name = Argument.UNDEFINED_TYPE.getDefaultType();
					list.add(new Object[]{referenced_name});
					return list;
				}else if (OracleEBSPLSQLAPIUtil.isRawType(referenced_name)) {
					referenced_name = Argument.RAW_TYPE.getDataTypeByName(referenced_name).getRipeName();
					list.add(new Object[]{referenced_name});
					return list;
				}
				//If the element data type of the collection is a user type.
				else{
					buffer = new StringBuffer();
					// The dba view is searched by type name alone, with no owner filter, as in
					// getAttributesOfUserTypeByName's fallback.
					buffer.append("select ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO from dba_type_attrs where UPPER(TYPE_NAME) = ? ORDER BY ATTR_NO");
					statement2 = prepare(connection, buffer.toString(), referenced_name.toUpperCase().trim());
					rs2 = statement2.executeQuery();
					while (rs2.next()) {
						//If the attribute of 'attributeTypename' is database 'UNDEFINED' type or Raw type.
						String attrType = rs2.getString(2);
						if (OracleEBSPLSQLAPIUtil.isUndefinedType(attrType)) {
							attrType = Argument.UNDEFINED_TYPE.getDefaultType();
						}else if(OracleEBSPLSQLAPIUtil.isRawType(attrType)){
							attrType = Argument.RAW_TYPE.getDataTypeByName(attrType).getRipeName();
						}
						Object[] obj = { rs2.getString(1), attrType, rs2.getString(3),referenced_name};
						list.add(obj);
					}
					rs2.close();
				}
			}
			rs1.close();
			// A name found in neither collection view returns an empty list, which handleTableType
			// stores as a collection with 0 attributes.
			return list;
		} finally {
			// Resources are closed in reverse order of creation; ones that never got assigned are
			// null and skipped.
			closeResource(statement2, rs2);
			closeResource(statement1, rs1);
			closeResource(statement, rs);
		}
	}
	
	/**
	 * Validate entered value for owner whether is right.
	 * 
	 * @param owner
	 */
	@Override
	public boolean validateAPIOwnerName(String owner) throws SQLException {
		StringBuffer buffer = new StringBuffer();
		buffer.append("SELECT USERNAME FROM ALL_USERS WHERE USERNAME = ?");
		// True when ALL_USERS has at least one row with this exact name; the owner is not
		// upper-cased, so "apps" does not match a user stored as "APPS".
		return checkResult(buffer.toString(), owner);
	}
	
	/**
	 * Validate entered value for 'packageName' or 'owner' whether is right.
	 * 
	 * @param packageName
	 * @param owner
	 */
	@Override
	public boolean validateAPIPackageName(String packageName, String owner) throws SQLException {
		StringBuffer buffer = new StringBuffer();
		buffer.append("SELECT OBJECT_NAME FROM ALL_OBJECTS WHERE OBJECT_TYPE = 'PACKAGE' AND OBJECT_NAME = ? AND OWNER = ?");
				
		// The package name is trimmed and upper-cased, while the owner must already match the
		// stored case.
		return checkResult(buffer.toString(), packageName.toUpperCase().trim(), owner);
	}
	
	/**
	 * Validate entered value for 'packageName' or 'procedureName' whether is right.
	 * 
	 * @param packageName
	 * @param procedureName
	 */
	@Override
	public boolean validateAPIProceduceName(String packageName, String procedureName, String owner) throws SQLException {
		StringBuffer buffer = new StringBuffer();
		buffer.append("SELECT PROCEDURE_NAME");
		buffer.append(" FROM ALL_PROCEDURES WHERE ");
		buffer.append("UPPER(OBJECT_NAME) = ? AND UPPER(PROCEDURE_NAME) = ? AND OWNER = ?");
		
		// ALL_PROCEDURES lists subprograms under their package as OBJECT_NAME, so any overload of
		// the procedure in the owner's package makes this true.
		return checkResult(buffer.toString(), packageName.toUpperCase().trim(), procedureName.toUpperCase().trim(), owner);
	}

	/**
	 * Get the type code of typeName if it is a data type defined in database.
	 * 
	 * @return the type code, or "" if none is found
	 */
	@Override
	public String isDatabaseType(String typeName) throws SQLException {
		String sqlUserType = "Select TYPECODE from user_types where UPPER(TYPE_NAME) = ?";
		String sqlDBAType = "Select TYPECODE from dba_types where UPPER(TYPE_NAME) = ?";
		// Empty text is the result when neither view knows the name; callers test for "" to treat
		// the type as undefined.
		String dataType = "";
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			// user_types is tried first so the connected schema's own type wins over a same-named
			// type elsewhere.
			statement = prepare(connection, sqlUserType, typeName.toUpperCase().trim());
			rs = statement.executeQuery();
			if (rs.next()) {
				dataType = rs.getString(1);
			} else {
				// The first result set and statement are closed before the variables are reused;
				// the finally block closes only what the variables hold at the end.
				rs.close();
				statement.close();
				statement = prepare(connection, sqlDBAType, typeName.toUpperCase().trim());
				rs = statement.executeQuery();
				// dba_types may hold the name for several owners; only the first row's type code
				// is used, for example "OBJECT" or "COLLECTION".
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
	 * Get users assigned to the given responsibility whose names match userName.
	 * 
	 * @param userName
	 * @param responsibilityId
	 */
	@Override
	public TreeMap<String, ConcurrentProgramInfo> getCPUsers(String userName, Integer responsibilityId) throws SQLException {
		TreeMap<String, ConcurrentProgramInfo> eventNamemap = new TreeMap<String, ConcurrentProgramInfo>();
		// The responsibility id is concatenated into the SQL text while the user filter is bound;
		// only users whose END_DATE is null or not earlier than today are returned.
		String sql = 
				"select gr.user_id, usr.user_name " +
					"from fnd_user_resp_groups gr, fnd_user usr " +
					"where gr.responsibility_id = " + responsibilityId + 
					" and gr.user_id = usr.user_id " + 
					"and UPPER(usr.user_name) LIKE ? "
				+ "and NVL(usr.END_DATE, trunc(sysdate)) >= trunc (sysdate) "
				+ "order by usr.user_name";
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			// The user name filter is trimmed, upper-cased and wrapped in wildcards; a null
			// userName throws NullPointerException before any query runs.
			statement = prepare(connection, sql, "%" + userName.toUpperCase().trim() + "%");
			rs = statement.executeQuery();
			while(rs.next()){
				ConcurrentProgramInfo cp = new ConcurrentProgramInfo();
				cp.setUserId(rs.getInt(1));
				cp.setUserName(rs.getString(2));
				// Entries are keyed by user name and sorted by the TreeMap; a repeated name keeps
				// the row read last.
				eventNamemap.put(rs.getString(2), cp);
			}
		} finally {
			closeResource(statement, rs);
		}
		return eventNamemap;
	}
	
	/**
	 * Get list of the name(s) of Responsibility(s) match input value in DB
	 * when user input value of the name of the Responsibility in AO.
	 * 
	 * @param responsibilityNameFieldValue
	 * 				Input value of the name of the Responsibility in AO
	 * @return TreeMap<String, ConcurrentProgramInfo>
	 */
	@Override
	public TreeMap<String, ConcurrentProgramInfo> getResponsibility(String responsibilityNameFieldValue,
			Integer concurrentProgramId, String language) throws SQLException{
		TreeMap<String, ConcurrentProgramInfo> eventNamemap = new TreeMap<String, ConcurrentProgramInfo>();
		// Joins each responsibility with its translated name in one language and keeps only those
		// whose END_DATE is null or not earlier than today.
		String sql = 
				"select A.RESPONSIBILITY_ID, T.RESPONSIBILITY_NAME, A.APPLICATION_ID from FND_RESPONSIBILITY A, FND_RESPONSIBILITY_TL T " +
						"where A.APPLICATION_ID = T.APPLICATION_ID and A.RESPONSIBILITY_ID = T.RESPONSIBILITY_ID and " +
						"T.LANGUAGE = ? " +
						"and UPPER(T.RESPONSIBILITY_NAME) like ? " +
						"and NVL(A.END_DATE, trunc(sysdate)) >= trunc (sysdate)";
						
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			// The language is bound unchanged, while the name filter is trimmed, upper-cased and
			// wrapped in wildcards.
			statement = prepare(connection, sql, language, "%" + responsibilityNameFieldValue.trim().toUpperCase() + "%");
			rs = statement.executeQuery();
			while(rs.next()){
				ConcurrentProgramInfo cp = new ConcurrentProgramInfo();
				cp.setResponsibilityId(rs.getInt(1));
				cp.setResponsibilityName(rs.getString(2));
				cp.setResp_appl_id((rs.getInt(3)));
				// Keyed by translated responsibility name; two responsibilities with the same name
				// in different applications collapse to the row read last.
				eventNamemap.put(rs.getString(2), cp);
			}
		} finally {
			closeResource(statement, rs);
		}
		return eventNamemap;
	}
	
	/**
	 * Get list of the name(s) of Interface Table(s) matched.
	 * 
	 * @param id
	 * @return List<String>
	 * 			Matched Interface Table
	 */
	@Override
	public List<String> getInterfaceTables(int id)throws SQLException{
		List<String> eventNameList = new ArrayList<String>();
		// The int id is concatenated into the SQL text, so only digits and a sign can appear
		// there.
		String sql =
				"SELECT B.IREP_NAME FROM FND_IREP_USES_TABLES A, FND_OBJECTS B "+
				"WHERE A.TABLE_USED = B.IREP_NAME AND A.CLASS_ID = " + id;		
		Statement statement = null;
		ResultSet rs = null;
		try {
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			while(rs.next()){
				// Each table name is prefixed with its owner from getTableUser, which runs up to
				// two more queries per row; when no owner is found the prefix reads "null.".
				eventNameList.add(getTableUser(rs.getString(1)) + "." + rs.getString(1));
			}
		} finally {
			closeResource(statement, rs);
		}
		return eventNameList;
	}
	
	/**
	 * Get list of the name(s) of program parameter(s) matched.
	 * 
	 * @param id
	 * @return List<String>
	 * 			Matched program parameter
	 */
	@Override
	public List<String> getSubmitRequest(int id)throws SQLException{
		List<String> eventNameList = new ArrayList<String>();
		String sql =
			"SELECT B.PARAM_NAME FROM APPLSYS.FND_FORM_FUNCTIONS A, APPLSYS.FND_PARAMETERS B "+
			"WHERE A.FUNCTION_ID = B.FUNCTION_ID AND A.IREP_CLASS_ID = " + id + " ORDER BY B.PARAM_SEQUENCE";
		Statement statement = null;
		ResultSet rs = null;
		try {
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			while(rs.next()){
				// Spaces become underscores and every other character outside letters, digits and
				// underscore is removed: "Org Id (Optional)" becomes "Org_Id_Optional".
				String eventName = rs.getString(1).replaceAll(" ", "_");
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
	 * Get list of the name(s) of concurrent program parameter(s) matched.
	 * 
	 * @param concurrentProgramID (Integer)
	 * @param applicationID (Integer)
	 * @return List<String[]>
	 * 			Matched program parameter names and required flags
	 */
	@Override
	public List<String[]> getConcurentRequestParameters(int concurrentProgramID, int applicationID)throws SQLException{
		List<String[]> parameterList = new ArrayList<String[]>();
		// Parameters are the enabled columns of the descriptive flexfield named '$SRS$.' followed
		// by the program's short name, returned in COLUMN_SEQ_NUM order.
		String sql =
			"SELECT DFCU.END_USER_COLUMN_NAME, DFCU.REQUIRED_FLAG  " +
				"FROM FND_CONCURRENT_PROGRAMS CP " +
				"LEFT OUTER JOIN FND_DESCR_FLEX_COLUMN_USAGES DFCU  " +
				"ON DFCU.DESCRIPTIVE_FLEXFIELD_NAME = '$SRS$.'||CP.CONCURRENT_PROGRAM_NAME  " +
				"WHERE  CP.CONCURRENT_PROGRAM_ID = "+ concurrentProgramID +" AND DFCU.APPLICATION_ID = "+ applicationID +" AND " +
				"DFCU.ENABLED_FLAG = 'Y' " +
				" ORDER BY DFCU.COLUMN_SEQ_NUM";
		Statement statement = null;
		ResultSet rs = null;
		try {
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			while(rs.next()){
				// Names get the same cleaning as in getSubmitRequest, and each entry pairs the
				// cleaned name with REQUIRED_FLAG unchanged.
				String parameterName = rs.getString(1).replaceAll(" ", "_");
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
	
	/**
	 * Get list language information.
	 * 
	 * @param lang
	 * @return TreeMap<String, LocalInfo>
	 */
	@Override
	public TreeMap<String, LocalInfo> getLanguageInfo(String lang)throws SQLException{
		TreeMap<String, LocalInfo> langList = new TreeMap<String, LocalInfo>();
		String sql = "select L.LANGUAGE_CODE, L.NLS_LANGUAGE, L.NLS_TERRITORY from FND_LANGUAGES L where L.INSTALLED_FLAG IN ('B','I') and L.NLS_LANGUAGE LIKE ?";
				
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = prepare(connection, sql, "%" + lang.toUpperCase().trim() + "%");
			rs = statement.executeQuery();
			while(rs.next()){
				LocalInfo li = new LocalInfo();
				li.setLanguage_code(rs.getString(1));
				li.setNls_language(rs.getString(2));
				li.setNls_territory(rs.getString(3));
				// The map is keyed and sorted by NLS language name; a name appearing twice keeps
				// the row read last.
				langList.put(li.getNls_language(), li);
			}
		} finally {
			closeResource(statement, rs);
		}
		return langList;
	}

	/**
	 * Get Concurrent Program Name List which all possible values are providerd if
	 * the parameter of cpName is null, else Concurrent Program Name List which is 
	 * the same as the "cpName" field value is provided.
	 * 
	 * @param String
	 * @return TreeMap<String, ConcurrentProgramInfo>
	 */
	@Override
	public TreeMap<String, ConcurrentProgramInfo> getConcurrentProgramNameList(String cpName, String lang)throws SQLException{
		TreeMap<String, ConcurrentProgramInfo> eventNameList = new TreeMap<String, ConcurrentProgramInfo>();
		String sql =
				"SELECT A.APPLICATION_ID, A.CONCURRENT_PROGRAM_ID, A.CONCURRENT_PROGRAM_NAME, B.APPLICATION_SHORT_NAME, C.LANGUAGE, D.NLS_LANGUAGE, D.NLS_TERRITORY, USER_CONCURRENT_PROGRAM_NAME,  A.SRS_FLAG " +
					"FROM fnd_concurrent_programs A " +
					"join fnd_application B on A.APPLICATION_ID = B.APPLICATION_ID " +
					"join fnd_concurrent_programs_tl C on A.APPLICATION_ID = C.APPLICATION_ID AND A.CONCURRENT_PROGRAM_ID = C.CONCURRENT_PROGRAM_ID " +
					"join fnd_languages D on C.LANGUAGE = D.LANGUAGE_CODE " +
					"WHERE (UPPER(CONCURRENT_PROGRAM_NAME) LIKE ? " +
			 		"or UPPER(USER_CONCURRENT_PROGRAM_NAME) like ?) " +
			 		"AND A.ENABLED_FLAG = 'Y' " +
			 		"AND C.LANGUAGE = ? " +
			 		"ORDER BY A.CONCURRENT_PROGRAM_NAME";
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			// The same wildcard pattern is bound twice so a program matches on either its short
			// name or its user-facing name; the language is only upper-cased.
			statement = prepare(connection, sql, "%" + cpName.toUpperCase().trim() + "%",
					"%" + cpName.toUpperCase().trim() + "%", lang.toUpperCase());
			rs = statement.executeQuery();
			while(rs.next()){
				ConcurrentProgramInfo cp = new ConcurrentProgramInfo();
				cp.setConcurrentProgramId(rs.getInt(2));
				cp.setConcurrentProgramName(rs.getString(3));
				cp.setLanguage(rs.getString(5));
				cp.setApplicationId((rs.getInt(1)));
				cp.setApplicationName((rs.getString(4)));
				cp.setNls_language(rs.getString(6));
				cp.setNls_territory(rs.getString(7));
				String desc = rs.getString(8);
				cp.setSrsFlag(rs.getString(9));
				// A missing user-facing name becomes a single space, giving keys such as
				// "XX_REPORT ( )".
				if(desc == null)
					desc = " ";
				// Keys read "short name (user name)", for example "XX_REPORT (Monthly Report)",
				// and the TreeMap sorts the programs by that text.
				String keyString = new StringBuilder(String.valueOf(rs.getString(3))).append(" (").append(desc).append(")").toString();
				if(!eventNameList.containsKey(keyString)){
					eventNameList.put(keyString, cp);
				}else{
					ConcurrentProgramInfo tmp = new ConcurrentProgramInfo();
					tmp = eventNameList.get(keyString);
					eventNameList.remove(keyString);
					String tmpKey = new StringBuilder(String.valueOf(tmp.getConcurrentProgramName())).append(" (").append(tmp.getApplicationName()).append(") (").append(desc).append(")").toString();
					eventNameList.put(tmpKey, tmp);
					keyString = new StringBuilder(String.valueOf(rs.getString(3))).append(" (").append(rs.getString(4)).append(") (").append(desc).append(")").toString();
					eventNameList.put(keyString, cp);
				}			
			}
		} finally {
			closeResource(statement, rs);
		}
		return eventNameList;
	}

	/**
	 * Get Concurrent Program Information.
	 * @param cpName
	 * @return
	 */
	@Override
	public TreeMap<String, ConcurrentProgramInfo> getConcurrentProgramName(String cpName)throws SQLException{
		TreeMap<String, ConcurrentProgramInfo> eventNameList = new TreeMap<String, ConcurrentProgramInfo>();
		// Matches the short name exactly after upper-casing, with no language filter, so each
		// translation row is read in turn.
		String sql =
				"SELECT A.APPLICATION_ID, A.CONCURRENT_PROGRAM_ID, A.CONCURRENT_PROGRAM_NAME, B.APPLICATION_SHORT_NAME, C.LANGUAGE, D.NLS_LANGUAGE, D.NLS_TERRITORY, DESCRIPTION, A.SRS_FLAG " +
					"FROM fnd_concurrent_programs A, fnd_application B, fnd_concurrent_programs_tl C, fnd_languages D " +
					"WHERE UPPER(CONCURRENT_PROGRAM_NAME) = ? " +
			 		"AND A.APPLICATION_ID = B.APPLICATION_ID " +
			 		"AND A.ENABLED_FLAG = 'Y' " +
			 		"AND A.APPLICATION_ID = C.APPLICATION_ID " +
			 		"AND A.CONCURRENT_PROGRAM_ID = C.CONCURRENT_PROGRAM_ID " +
			 		"AND C.LANGUAGE = D.LANGUAGE_CODE" ;
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = prepare(connection, sql, cpName.toUpperCase().trim());
			rs = statement.executeQuery();
			while(rs.next()){
				ConcurrentProgramInfo cp = new ConcurrentProgramInfo();
				cp.setConcurrentProgramId(rs.getInt(2));
				cp.setConcurrentProgramName(rs.getString(3));
				cp.setLanguage(rs.getString(5));
				cp.setApplicationId((rs.getInt(1)));
				cp.setApplicationName((rs.getString(4)));
				cp.setNls_language(rs.getString(6));
				cp.setNls_territory(rs.getString(7));
				cp.setSrsFlag(rs.getString(9));
				// The key is "short name (DESCRIPTION)"; rows with the same key overwrite one
				// another, and a null description gives "(null)".
				eventNameList.put(new StringBuilder(String.valueOf(rs.getString(3))).append(" (").append(rs.getString(8)).append(")").toString(), cp);
			}
		} finally {
			closeResource(statement, rs);
		}
		return eventNameList;
	}

	/**
	 * Get table columns information.
	 * 
	 * @param tableName
	 * @return List<Column>
	 */
	@Override
	public List<Column> getTableInfo(String tableName)throws SQLException{
		List<Column> eventNameList = new ArrayList<Column>();
		// The query serves only to obtain result set metadata; the rows it selects are never read.
		String sql ="select * from " + tableName;
		
		Statement statement = null;
		ResultSet rs = null;
		ResultSetMetaData md;
		try {
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			md = rs.getMetaData();
			// JDBC metadata columns are numbered from 1 to getColumnCount inclusive.
			for (int i = 1; i <= md.getColumnCount(); i++){
				// Columns whose type Column.DATA_TYPE does not support are left out of the list.
				if(Column.DATA_TYPE.isSupportedType(md.getColumnTypeName(i))){
					// A column counts as required ("Y") only when the driver reports
					// columnNoNulls; nullable and unknown both give "N".
					String requiredFlag = (md.isNullable(i) == ResultSetMetaData.columnNoNulls) ? "Y" : "N";
					eventNameList.add(new Column(md.getColumnName(i), md.getColumnTypeName(i), requiredFlag));
				}
			}
		} finally {
			closeResource(statement, rs);
		}
		return eventNameList;
	}

	/**
	 * Get table user.
	 * @param tableName
	 * @return
	 */
	@Override
	public String getTableUser(String tableName)throws SQLException{
		// Tables are searched first and views second; when neither view has the name, owner stays
		// null.
		String sql = "select OWNER from dba_tables where UPPER(table_name)=?";
		String owner = null;

		PreparedStatement statement = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		try {
			statement = prepare(connection, sql, tableName.toUpperCase());
			rs = statement.executeQuery();

			// When several owners have a table of that name, the first row returned decides.
			if (rs.next()) {
				owner = rs.getString(1);
				rs.close();
			} else {
				// The first statement is closed before its variable is reused for the view query;
				// rs1 is closed inside this branch because the finally block closes only rs.
				rs.close();
				statement.close();
				sql = "select OWNER from dba_views where UPPER(view_name)=?";
				statement = prepare(connection, sql, tableName.toUpperCase());
				rs1 = statement.executeQuery();
				if (rs1.next()) {
					owner = rs1.getString(1);
					rs1.close();
				}
				rs1.close();
			}
		} finally {
			closeResource(statement, rs);
		}
		return owner;
	}
	
	/**
	 * Get database user name list.
	 * @return List<String>
	 */
	@Override
	public List<String> getDBUsers()throws SQLException{
		List<String> eventNamemap = new  ArrayList<String>();
		String sql = "SELECT USERNAME FROM DBA_USERS WHERE USERNAME IS NOT NULL ORDER BY USERNAME"; 
		
		Statement statement = null;
		ResultSet rs = null;
		try {
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			while(rs.next()){
				eventNamemap.add(rs.getString(1));
			}
		} finally {
			closeResource(statement, rs);
		}
		// Sorted again in Java using String ordering, which can differ from the database's ORDER
		// BY collation.
		Collections.sort(eventNamemap);
		return eventNamemap;
	}
	
	/**
	 * Get Interface table list.
	 * @param userName
	 * @return List<String>
	 */
	@Override
	public List<String> getInterfaceTableList(String userName)throws SQLException{
		List<String> interfaceTableList = new ArrayList<String>();
		// Tables and then views of the owner are collected into one list, which is sorted by name
		// at the end.
		String sql = "select table_name from dba_tables where UPPER(owner) = ?";
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		try {
			statement = prepare(connection, sql, userName.toUpperCase().trim());
			rs = statement.executeQuery();
			while(rs.next()){
				interfaceTableList.add(rs.getString(1));
			}
			// The table result set and statement are closed before the variable is reused for the
			// view query.
			rs.close();
			
			statement.close();
			sql = "select view_name from dba_views where UPPER(owner) = ?";
			statement = prepare(connection, sql, userName.toUpperCase().trim());
			rs1 = statement.executeQuery();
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
	 * Insert data to table in target database.
	 * @param tableValues
	 */
	@Override
	public void insertInterfaceTable(TableValues tableValues)throws SQLException{
		// For table T with columns A and B this builds "INSERT INTO T(A,B) VALUES (?,?)"; the last
		// column gets no trailing comma.
		String sql = "INSERT INTO " + tableValues.getTableName();
		String columns = "";
		String param = "";
		
		for(int i = 0; i < tableValues.getColumnList().size(); i ++){
			Column column = tableValues.getColumnList().get(i);
			if(i != tableValues.getColumnList().size() - 1){
				columns = columns + column.getColumnName() + ",";
				param = param + "?,";
			}else{
				columns = columns + column.getColumnName();
				param = param + "?";
			}
		}
		sql = sql + "(" + columns + ") VALUES (" + param + ")" ;
		PreparedStatement  ps = connection.prepareStatement (sql);
		try {
		
		for(int i = 0; i < tableValues.getColumnList().size(); i ++){
			Column column = tableValues.getColumnList().get(i);
			// Values are bound according to the column's data type name; types not listed here are
			// bound as strings.
			if (column.getDataType().getName().equals("VARCHAR2") || 
					column.getDataType().getName().equals("CHAR") ||
					column.getDataType().getName().equals("CLOB")) {
				ps.setString(i + 1, column.getValue());
        	} else if (column.getDataType().getName().equals("NUMBER")) {
				// NUMBER values are parsed with Double.valueOf, so "12.5" binds 12.5 and
				// non-numeric text throws NumberFormatException before the insert.
				ps.setDouble(i + 1, Double.valueOf(column.getValue())) ;
			}else if(column.getDataType().getName().equals("LONG")){
				// LONG values are streamed as characters, with the string's length as the stream
				// length.
				ps.setCharacterStream(i + 1, new StringReader(column.getValue()), column.getValue().length()) ;
			}else if(column.getDataType().getName().equals("DATE")){
				// DATE values must be a count of milliseconds since the epoch, so "86400000" binds
				// a timestamp one day after it.
				ps.setTimestamp(i + 1, new Timestamp(Long.parseLong(column.getValue()))) ;
			}else {
				ps.setString (i + 1, column.getValue()) ;
			}
		}
		// No commit is issued here, so whether the row persists depends on the connection's
		// auto-commit mode or a later commit by the caller.
		ps.executeUpdate();
		} finally {
			ps.close();
		}
	}
	
	/**
	 * Call API to submit EBS's concurrent program(s).
	 * @param cpi
	 * @param param
	 * @return
	 * @throws SQLException
	 */
	@Override
	public HashMap<String,String> callSubmitRequest(ConcurrentProgramInfo cpi, HashMap<String, String> param,boolean waitFor, int interval, int waitTime, String submitRequest) throws SQLException{
			
		HashMap<String,String> retmap = new  HashMap<String,String>();
		String callSQL = "";
		List<String> paraNameList = new ArrayList<String>();
		int max = 0;
		
		// For this package procedure one extra placeholder is added per parameter in cpi's list;
		// for any other procedure the count comes from the highest argumentN key in param.
		if ("TIB_BW_EBS_PKG.SUBMIT_REQUEST".equalsIgnoreCase(submitRequest)){
			String para_submit = "";
			for(int i = 0; i < cpi.getParamterList().size(); i ++){
				para_submit = para_submit + ",?";
			}
			// Fourteen fixed placeholders precede the program's own parameters.
			callSQL = "{ CALL " + submitRequest + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?" + para_submit + ") }";
		} else {
			Iterator<String>  paraNameIterator=param.keySet().iterator();
			while(paraNameIterator.hasNext()){
				String paraName = paraNameIterator.next();
				paraNameList.add(paraName);
				// Each key must be "argument" followed by a number; keys argument1 and argument3
				// give max 3, and any other key throws NumberFormatException.
				int sequeue = Integer.valueOf(paraName.replace("argument",""));
				if(max < sequeue){
					max = sequeue;
				}			
			}
			String para_submit = "";
			for(int i = 0; i < max; i ++){
				para_submit = para_submit + ",?";
			}
			callSQL = "{ CALL " + submitRequest + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?" + para_submit + ") }";
		}
		
		CallableStatement cstmt = connection.prepareCall(callSQL);
		try {
		
		// Positions 1 to 7 carry language, territory, user, responsibility, responsibility
		// application, application short name and program name.
		cstmt.setString(1, cpi.getNls_language());
		cstmt.setString(2, cpi.getNls_territory());
		cstmt.setInt(3, cpi.getUserId());
		cstmt.setInt(4, cpi.getResponsibilityId());
		cstmt.setInt(5, cpi.getResp_appl_id());
		cstmt.setString(6, cpi.getApplicationName());
		cstmt.setString(7, cpi.getConcurrentProgramName());
		// Position 8 is a wait flag: 1 with the caller's interval and wait time, or 0 with fixed
		// values 15 and 0 when not waiting.
		if (waitFor) {
			cstmt.setInt(8, 1);
			cstmt.setInt(9, interval);
			cstmt.setInt(10, waitTime);
		} else {
			cstmt.setInt(8, 0);
			cstmt.setInt(9, 15);
			cstmt.setInt(10, 0);
		}
		// Positions 11 to 14 are outputs: request id, then phase, status and message.
		cstmt.registerOutParameter(11, Types.NUMERIC); 
		cstmt.registerOutParameter(12, Types.VARCHAR); 
		cstmt.registerOutParameter(13, Types.VARCHAR); 
		cstmt.registerOutParameter(14, Types.VARCHAR);
		int index = 15;

		if ("TIB_BW_EBS_PKG.SUBMIT_REQUEST".equalsIgnoreCase(submitRequest)) {
			for(Column column : cpi.getParamterList()){
				// Values are looked up by each program parameter's column name; a missing or null
				// value is bound as a SQL NULL VARCHAR.
				if(param.get(column.getColumnName()) != null){
					cstmt.setString(index, param.get(column.getColumnName()));
				}else{
					cstmt.setNull(index, Types.VARCHAR);
				}
				index ++;
			}
		}
		else {
			Collections.sort(paraNameList);
			// Positions are filled for argument1 through argumentMax in order, so a gap such as a
			// missing argument2 is bound as NULL.
			for(int i = 0; i < max; i ++){
				String argumentName = new StringBuilder("argument").append((i+1)).toString();
				if(param.get(argumentName) != null){
					cstmt.setString(index, param.get(argumentName));
				}else{
					cstmt.setNull(index, Types.VARCHAR);
				}
				index ++;
			}
		}
		cstmt.execute();
		// The request id is read with getInt and stored as text; a NULL output reads as 0.
		retmap.put("REQUEST_ID", new StringBuilder().append(cstmt.getInt(11)).toString());

		// Phase, status and message are returned only when the call waited; otherwise the map
		// holds just REQUEST_ID.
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
	 * Get list of the name(s) of Event(s) match input value in DB
	 * when user input value of the name of the Event in AO.
	 * 
	 * @param eventName
	 * 				Input value of the name of the Event in AO
	 * @return List<String>
	 */
	@Override
	public List<String> getEventNameList( String eventName)throws SQLException{
		List<String> eventNameList = new ArrayList<String>();
		String sql = "SELECT NAME, STATUS, TYPE FROM WF_EVENTS WHERE UPPER(NAME) LIKE ? ORDER BY NAME";
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = prepare(connection, sql, "%" + eventName.toUpperCase().trim() + "%");
			rs = statement.executeQuery();
			while(rs.next()){
				// Each entry reads "NAME (STATUS, TYPE)", sorted by event name.
				String tmpStr = new StringBuilder(String.valueOf(rs.getString(1))).append(" (").append(rs.getString(2)).append(", ").append(rs.getString(3)).append(")").toString(); 
				eventNameList.add(tmpStr);
			}
		} finally {
			closeResource(statement, rs);
		}
		return eventNameList;
	}
	
	/**
	 * Read the names of the member events of the given event group.
	 * @param groupName the name of the event group
	 * @return eventChildList	a List of the member event names
	 */
	@Override
	public 	List<String> getEventChildList(String groupName)throws SQLException{
		List<String> eventChildList = new ArrayList<String>();
		ResultSet rs = null;
		// Finds the GUID of an event of type GROUP with this name; the name is upper-cased but not
		// trimmed.
		String sql = "SELECT distinct(G.GROUP_GUID) FROM WF_EVENT_GROUPS G, WF_EVENTS E  WHERE UPPER(E.NAME)=? "
				+ " AND G.GROUP_GUID = E.GUID " + " AND E.TYPE='GROUP'";

		PreparedStatement statement = null;
		ResultSet rs2 = null;
		try {
			statement = prepare(connection, sql, groupName.toUpperCase());
			rs = statement.executeQuery();
			// Only the first GUID is used; a name that is not a group yields an empty list.
			if (rs.next()) {
				String sql2 = "SELECT E.NAME FROM WF_EVENT_GROUPS G, WF_EVENTS E  WHERE G.GROUP_GUID=? "
						+ " AND G.MEMBER_GUID=E.GUID ORDER BY E.NAME";
				String groupGuid = rs.getString(1);
				// The first result set and statement are closed before the variable is reused for
				// the member query.
				rs.close();
				statement.close();
				statement = prepare(connection, sql2, groupGuid);
				rs2 = statement.executeQuery();
				while (rs2.next()) {
					eventChildList.add(rs2.getString(1));
				}
			}
		} finally {
			// Closes the final statement and both result sets; rs was already closed when the
			// group was found.
			closeResource(statement, rs, rs2);
		}
		return eventChildList;
	}

	/**
	 * Validate entered value for event name whether is right.
	 * 
	 * @param eventName
	 */
	@Override
	public boolean validateEventName( String eventName)throws SQLException{
		List<String> eventNameList = new ArrayList<String>();
		String sql = "SELECT NAME FROM WF_EVENTS WHERE UPPER(NAME) = ?";
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = prepare(connection, sql, eventName.toUpperCase().trim());
			rs = statement.executeQuery();
			while(rs.next()){
				eventNameList.add(rs.getString(1));
			}
		} finally {
			closeResource(statement, rs);
		}
		
		// True only for exactly one matching event; no match or several matches both give false.
		if (eventNameList.size() == 1) {
			return true;
		}
		return false;
	}
	
	/**
	 * Using agent name to find if exists in DB.
	 * 
	 * @param agentName
	 * @return boolean
	 */
	@Override
	public boolean checkAgentName(String agentName, String pluginUserName)throws SQLException{
		String sql = "SELECT NAME FROM WF_AGENTS WHERE UPPER(NAME) = ?";
		// Matches the agent name ignoring case and whitespace at its ends; pluginUserName takes no
		// part in the check.
		return checkResult(sql, agentName.toUpperCase().trim());
	}
		
	/**
	 * Using Queue Table name to find if exists in DB.
	 * 
	 * @param queueTableName
	 * @return boolean
	 */
	@Override
	public boolean checkQueueTableName(String queueTableName)throws SQLException{
		String sql = "SELECT QUEUE_TABLE FROM USER_QUEUE_TABLES WHERE UPPER(QUEUE_TABLE) = ?";
		// USER_QUEUE_TABLES covers only the connected schema, so queue tables owned by other
		// schemas are not found.
		return checkResult(sql, queueTableName.toUpperCase().trim());
	}
		
	/**
	 * Using Queue name to find if exists in DB.
	 * 
	 * @param queueName
	 * @return boolean
	 */
	@Override
	public boolean checkQueueName(String queueName)throws SQLException{
		String sql = "SELECT QUEUE_TABLE FROM USER_QUEUES WHERE UPPER(NAME) = ?";
		// Looks the queue up by name in the connected schema's USER_QUEUES.
		return checkResult(sql, queueName.toUpperCase().trim());
	}
	
	/**
	 * Using Subscriber name to find if exists in DB.
	 * 
	 * @param subscriberName
	 * @return boolean
	 */
	@Override
	public boolean checkSubscriberName(String subscriberName, String aqTableName, String aqName)throws SQLException{
		// Queue and table names are matched ignoring case, but the subscriber name must equal a
		// returned CONSUMER_NAME exactly.
		return getSubscriberNames(aqName, aqTableName).contains(subscriberName);
	}
	
	/**
	 * Get Agent names which are added in DB, by using pluginUserName as constraint.
	 * 
	 * @param  pluginUserName
	 * @return TreeSet<String>
	 */
	@Override
	public TreeSet<String> getAgentNames(String pluginUserName)throws SQLException{
		TreeSet<String> agentNames = new TreeSet<String>();
		String sql = "SELECT NAME FROM WF_AGENTS WHERE UPPER(QUEUE_NAME) LIKE ? ORDER BY NAME";
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			// Agents qualify when their queue name starts with the schema and a dot: "aquser"
			// becomes the pattern "AQUSER.%".
			statement = prepare(connection, sql, pluginUserName.toUpperCase().trim() + ".%");
			rs = statement.executeQuery();
			while(rs.next()){
				agentNames.add(rs.getString(1));
			}
		} finally {
			closeResource(statement, rs);
		}
		return agentNames;
	}
	
	/**
	 * Load Agent AQ name, AQ owner, AQ table name and multiple consumer flag to 'parameters' from DB.
	 * 
	 * @param parameters
	 */
	@Override
	public void loadAgentDetails(
			OracleEBSConfigurationParameters parameters, Connection pluginConnection)throws SQLException{
		
		String queueFullName = "";
		String queueName = "";
		String queueOwer = "";
		String queueTableName = "";
		boolean multiConsumer = false;
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			// The agent's queue is looked up on this DAO's connection, while the queue and queue
			// table lookups below use pluginConnection and therefore that connection's schema.
			String sql_QueueName = "SELECT QUEUE_NAME FROM WF_AGENTS WHERE UPPER(NAME) = ? AND UPPER(QUEUE_NAME) LIKE ?";
			statement = prepare(connection, sql_QueueName, parameters.getAgentName().toUpperCase().trim(),
					parameters.getAqUserName().toUpperCase().trim() + ".%");
			rs = statement.executeQuery();
			if(rs.next()){
				queueFullName = rs.getString(1);
			}
			rs.close();
			statement.close();
			
			// A queue name with exactly one dot splits into owner and name: "AQUSER.EVT_Q" gives
			// owner "AQUSER" and name "EVT_Q"; without a dot, or with more than one, the
			// configured AQ user stays owner and the whole text is the name.
			if (queueFullName.indexOf('.') >= 0 && queueFullName.indexOf('.') == queueFullName.lastIndexOf('.')) {
				queueOwer = queueFullName.split("\\.")[0].toUpperCase();
				queueName = queueFullName.split("\\.")[1];
			} else {
				queueOwer = parameters.getAqUserName();
				queueName = queueFullName;
			}
			
			String sql_QueueTable = "SELECT QUEUE_TABLE FROM USER_QUEUES WHERE UPPER(NAME) = ?";
			statement = prepare(pluginConnection, sql_QueueTable, queueName.toUpperCase().trim());
			rs = statement.executeQuery();
			if(rs.next()){
				queueTableName = rs.getString(1);
			}
			rs.close();
			
			statement.close();
			String sql_RECIPIENTS = "SELECT RECIPIENTS FROM USER_QUEUE_TABLES WHERE UPPER(QUEUE_TABLE) = ?";
			statement = prepare(pluginConnection, sql_RECIPIENTS, queueTableName.toUpperCase().trim());
			rs = statement.executeQuery();
			if(rs.next()){
				// A RECIPIENTS value of MULTIPLE marks the queue table as multi-consumer; any
				// other value, or no row, leaves it false.
				if("MULTIPLE".equalsIgnoreCase(rs.getString(1))){
					multiConsumer = true;
				}
			}
			
			// parameters is changed only after every lookup has succeeded, and the AQ user name
			// may be replaced by the owner taken from the queue name.
			parameters.setAqName(queueName);
			parameters.setAqUserName(queueOwer);
			parameters.setAqTableName(queueTableName);
			parameters.setMultiConsumer(multiConsumer);
		} finally {
			// Earlier statements were closed inline; this closes the last statement and result
			// set.
			closeResource(statement, rs);
		}
	}
	/**
	 * Get subscriber names which are added in DB.
	 * 
	 * @param  aqName
	 * @param  aqTableName
	 * @return TreeSet<String>
	 */
	@Override
	public TreeSet<String> getSubscriberNames(String aqName, String aqTableName)throws SQLException{
		TreeSet<String> subscriberNames = new TreeSet<String>();
		String sql = "SELECT CONSUMER_NAME FROM USER_QUEUE_SUBSCRIBERS WHERE UPPER(QUEUE_NAME) = ? AND UPPER(QUEUE_TABLE) = ?";
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			// Both names are trimmed and upper-cased and compared with upper-cased dictionary
			// values, so the match ignores case.
			statement = prepare(connection, sql, aqName.toUpperCase().trim(), aqTableName.toUpperCase().trim());
			rs = statement.executeQuery();
			while(rs.next()){
				subscriberNames.add(rs.getString(1));
			}
		} finally {
			closeResource(statement, rs);
		}
		return subscriberNames;
	}

	/**
	 * Get the version of the database that this
	 * <code>Connection</code> object represents.
	 * 
	 * @return the major and minor version numbers of the database, or "" on error.
	 */
	@Override
	public String getDatabaseProductVersion() {
		try {
			// Major version 19 and minor version 3 give "19.3"; any SQLException yields empty text
			// instead of propagating.
			return new StringBuilder(String.valueOf(connection.getMetaData().getDatabaseMajorVersion())).append(".").append(connection.getMetaData().getDatabaseMinorVersion()).toString();
		} catch (SQLException e) {
			return "";
		}
	}
	
	/**
	 * Get application version.
	 *
	 * @return the application version.
	 */
	@Override
	public String getAppVersion() {
		Statement st = null;
		ResultSet rs = null;
		try {
			st = connection.createStatement();
			// Only the first row's RELEASE_NAME is used; no row or any SQLException gives empty
			// text, which callers pass to ModelUtils.isHighEbsVersion.
			rs = st.executeQuery("SELECT RELEASE_NAME FROM FND_PRODUCT_GROUPS");
			if (rs.next()) {
				return rs.getString(1);
			} else {
				return "";
			}
		} catch (SQLException e) {
			return "";
		} finally {
			try {
				// Failures while closing are swallowed so that a value already read is still
				// returned.
				closeResource(st, rs);
			} catch (SQLException e) {
				// closing failures do not affect the result
			}
		}
	}
	
	/**
	 * Close a statement and resources.
	 * 
	 * @param statement
	 * @param resultSets
	 * @throws SQLException
	 */
	@Override
	public void closeResource(Statement statement, ResultSet... resultSets) throws SQLException {
		// Result sets are closed before their statement, and null entries are skipped so callers
		// can pass variables that were never assigned.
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
	 * Common check result.
	 * 
	 * @param sql
	 * @return true if the query returns at least one row
	 * @throws SQLException
	 */
	@Override
	public boolean commonCheckResult(String sql) throws SQLException {
		// Runs the caller's SQL text as given, with no bound values, and reports whether it
		// returns at least one row.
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
	 * Binds every value as a string to placeholders 1 to n in array order; the caller owns the
	 * returned statement and must close it.
	 */
	private PreparedStatement prepare(Connection conn, String sql, String... params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setString(i + 1, params[i]);
		}
		return ps;
	}

	/**
	 * The row check is evaluated before the finally block closes the statement and result set, so
	 * the result survives the cleanup.
	 */
	private boolean checkResult(String sql, String... params) throws SQLException {
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = prepare(connection, sql, params);
			rs = statement.executeQuery();
			return rs.next();
		} finally {
			closeResource(statement, rs);
		}
	}
}
