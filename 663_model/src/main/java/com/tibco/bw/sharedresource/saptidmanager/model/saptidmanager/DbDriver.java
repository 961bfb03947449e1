package com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Db Driver</b></em>',
 * and utility methods for working with them.
 *
 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage#getDbDriver()
 * @model
 * @generated
 */
public enum DbDriver implements Enumerator {
	/**
	 * The '<em><b>MYSQL</b></em>' literal object.
	 *
	 * @see #MYSQL_VALUE
	 * @generated
	 * @ordered
	 */
	MYSQL(0, "MYSQL", "com.mysql.jdbc.Driver"),
	/**
	 * The '<em><b>POSTGRESQL</b></em>' literal object.
	 *
	 * @see #POSTGRESQL_VALUE
	 * @generated
	 * @ordered
	 */
	POSTGRESQL(1, "POSTGRESQL", "org.postgresql.Driver"),
	/**
	 * The '<em><b>ORACLE</b></em>' literal object.
	 *
	 * @see #ORACLE_VALUE
	 * @generated
	 * @ordered
	 */
	ORACLE(2, "ORACLE", "oracle.jdbc.OracleDriver"),
	/**
	 * The '<em><b>SQLSERVER</b></em>' literal object.
	 *
	 * @see #SQLSERVER_VALUE
	 * @generated
	 * @ordered
	 */
	SQLSERVER(3, "SQLSERVER", "com.microsoft.sqlserver.jdbc.SQLServerDriver"),
	/**
	 * The '<em><b>DD_MYSQL</b></em>' literal object.
	 *
	 * @see #DD_MYSQL_VALUE
	 * @generated
	 * @ordered
	 */
	DD_MYSQL(4, "DD_MYSQL", "gartetec.jdbc.mysql.MySQLDriver"),
	/**
	 * The '<em><b>DD_ORACLE</b></em>' literal object.
	 *
	 * @see #DD_ORACLE_VALUE
	 * @generated
	 * @ordered
	 */
	DD_ORACLE(5, "DD_ORACLE", "gartetec.jdbc.oracle.OracleDriver"),
	/**
	 * The '<em><b>DD_SQLSERVER</b></em>' literal object.
	 *
	 * @see #DD_SQLSERVER_VALUE
	 * @generated
	 * @ordered
	 */
	DD_SQLSERVER(6, "DD_SQLSERVER", "gartetec.jdbc.sqlserver.SQLServerDriver"),
	/**
	 * The '<em><b>DD_POSTGRESQL</b></em>' literal object.
	 *
	 * @see #DD_POSTGRESQL_VALUE
	 * @generated
	 * @ordered
	 */
	DD_POSTGRESQL(7, "DD_POSTGRESQL", "gartetec.jdbc.postgresql.PostgreSQLDriver");

	/**
	 * The '<em><b>MYSQL</b></em>' literal value.
	 *
	 * @see #MYSQL
	 * @model literal="com.mysql.jdbc.Driver"
	 * @generated
	 * @ordered
	 */
	public static final int MYSQL_VALUE = 0;

	/**
	 * The '<em><b>POSTGRESQL</b></em>' literal value.
	 *
	 * @see #POSTGRESQL
	 * @model literal="org.postgresql.Driver"
	 * @generated
	 * @ordered
	 */
	public static final int POSTGRESQL_VALUE = 1;

	/**
	 * The '<em><b>ORACLE</b></em>' literal value.
	 *
	 * @see #ORACLE
	 * @model literal="oracle.jdbc.OracleDriver"
	 * @generated
	 * @ordered
	 */
	public static final int ORACLE_VALUE = 2;

	/**
	 * The '<em><b>SQLSERVER</b></em>' literal value.
	 *
	 * @see #SQLSERVER
	 * @model literal="com.microsoft.sqlserver.jdbc.SQLServerDriver"
	 * @generated
	 * @ordered
	 */
	public static final int SQLSERVER_VALUE = 3;

	/**
	 * The '<em><b>DD_MYSQL</b></em>' literal value.
	 *
	 * @see #DD_MYSQL
	 * @model literal="gartetec.jdbc.mysql.MySQLDriver"
	 * @generated
	 * @ordered
	 */
	public static final int DD_MYSQL_VALUE = 4;

	/**
	 * The '<em><b>DD_ORACLE</b></em>' literal value.
	 *
	 * @see #DD_ORACLE
	 * @model literal="gartetec.jdbc.oracle.OracleDriver"
	 * @generated
	 * @ordered
	 */
	public static final int DD_ORACLE_VALUE = 5;

	/**
	 * The '<em><b>DD_SQLSERVER</b></em>' literal value.
	 *
	 * @see #DD_SQLSERVER
	 * @model literal="gartetec.jdbc.sqlserver.SQLServerDriver"
	 * @generated
	 * @ordered
	 */
	public static final int DD_SQLSERVER_VALUE = 6;

	/**
	 * The '<em><b>DD_POSTGRESQL</b></em>' literal value.
	 *
	 * @see #DD_POSTGRESQL
	 * @model literal="gartetec.jdbc.postgresql.PostgreSQLDriver"
	 * @generated
	 * @ordered
	 */
	public static final int DD_POSTGRESQL_VALUE = 7;

	/**
	 * An array of all the '<em><b>Db Driver</b></em>' enumerators.
	 *
	 * @generated
	 */
	private static final DbDriver[] VALUES_ARRAY = new DbDriver[] {
		MYSQL,
		POSTGRESQL,
		ORACLE,
		SQLSERVER,
		DD_MYSQL,
		DD_ORACLE,
		DD_SQLSERVER,
		DD_POSTGRESQL
	};

	/**
	 * A public read-only list of all the '<em><b>Db Driver</b></em>' enumerators.
	 *
	 * @generated
	 */
	public static final List<DbDriver> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Db Driver</b></em>' literal with the specified literal value.
	 *
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static DbDriver get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DbDriver result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Db Driver</b></em>' literal with the specified name.
	 *
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static DbDriver getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DbDriver result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Db Driver</b></em>' literal with the specified integer value.
	 *
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static DbDriver get(int value) {
		switch (value) {
			case MYSQL_VALUE: return MYSQL;
			case POSTGRESQL_VALUE: return POSTGRESQL;
			case ORACLE_VALUE: return ORACLE;
			case SQLSERVER_VALUE: return SQLSERVER;
			case DD_MYSQL_VALUE: return DD_MYSQL;
			case DD_ORACLE_VALUE: return DD_ORACLE;
			case DD_SQLSERVER_VALUE: return DD_SQLSERVER;
			case DD_POSTGRESQL_VALUE: return DD_POSTGRESQL;
		}
		return null;
	}

	/**
	 * @generated
	 */
	private final int value;

	/**
	 * @generated
	 */
	private final String name;

	/**
	 * @generated
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 *
	 * @generated
	 */
	private DbDriver(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
	  return value;
	}

	public String getName() {
	  return name;
	}

	public String getLiteral() {
	  return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 *
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}

} //DbDriver
