/*
 * Opens and caches one static Snowflake JDBC connection built from a SnowflakeJdbc model, then
 * runs design-time metadata queries on it. getConnection must be called before the query methods.
 * While the shared connection is null, the listing and metadata methods return empty lists, and
 * closeConnection resets the connection so the next getConnection rebuilds it. Connection
 * properties are chosen by authentication type, with OAuth tokens taken from objects handed out by
 * OAuthSingleton. Listings use SHOW commands with escaped names, columns come from
 * DatabaseMetaData, and getTableDDL either reads a CREATE TABLE statement or builds one from the
 * model.
 */
package com.tibco.bw.sharedresource.snowflake.design;

import com.tibco.bw.sharedresource.snowflake.design.oauth.OAuthSingleton;
import com.tibco.bw.sharedresource.snowflake.design.oauth.OktaOAuth;
import com.tibco.bw.sharedresource.snowflake.design.oauth.SnowflakeInternalOAuth;
import com.tibco.bw.sharedresource.snowflake.design.util.Utils;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

public class JdbcDriver {

	/**
	 * Only static members are used, so instances are never created.
	 */
	private JdbcDriver() {

	}

	private static final String WAREHOUSE_LIST_QUERY = "show warehouses";
	private static final String DB_LIST_QUERY = "show databases";
	private static final String SCHEMA_LIST_QUERY = "show schemas";
	private static final String TABLE_LIST_QUERY = "show tables ";
	private static final String VIEW_LIST_QUERY = "show views ";

	/**
	 * Loaded by name in initConnection before DriverManager is asked for a connection.
	 */
	private static String driverClass = "net.snowflake.client.jdbc.SnowflakeDriver";

	/**
	 * The single connection every method shares; it is set by initConnection and set back to null
	 * by closeConnection.
	 */
	private static Connection connection;

	private static void initConnection(SnowflakeJdbc snowflakeJdbc, boolean isTestConnection) throws Exception {

		String account = Utils.getAccountValue(snowflakeJdbc);
		String connectionURL = new StringBuilder("jdbc:snowflake://").append(account).append(".snowflakecomputing.com")
				.toString();

		Properties properties = getConnectionProperties(snowflakeJdbc, isTestConnection);

		Class.forName(driverClass);
		connection = DriverManager.getConnection(connectionURL, properties);
	}

	/**
	 * "account", "user", "application" and "loginTimeout" are always set, and each authentication
	 * branch adds its own keys. Properties rejects null values, so account, username and login
	 * timeout must be non-null. Authentication type must also be non-null, and the provider must
	 * be non-null when the type is OAuth.
	 */
	public static Properties getConnectionProperties(SnowflakeJdbc snowflakeJdbc, boolean isTestConnection)
			throws Exception {
		String authenticationType = Utils.getAuthenticationTypeValue(snowflakeJdbc);
		String provider = Utils.getProviderValue(snowflakeJdbc);
		String account = Utils.getAccountValue(snowflakeJdbc);
		String username = Utils.getUsernameValue(snowflakeJdbc);
		String password = Utils.getPasswordValue(snowflakeJdbc);

		Properties properties = new Properties();
		properties.setProperty("application", "TIBCO_BW");
		properties.setProperty("account", account);
		properties.setProperty("user", username);

		// Okta OAuth also takes the password here, because that password is passed on to OktaOAuth
		// below.
		if (authenticationType.equals("Username/Password")
				|| authenticationType.equals("Federated Authentication And SSO")
				|| (authenticationType.equals("OAuth") && provider.equals("Okta"))) {

			properties.setProperty("user", username);
			properties.setProperty("password", password);
		}
		if (authenticationType.equals("Key Pair Authentication")) {

			properties.setProperty("user", username);
			String privateKeyFile = Utils.getPrivateKeyFileValue(snowflakeJdbc);
			String privateKeyPassphrase = Utils.getPrivateKeyPassphraseValue(snowflakeJdbc);

			properties.put("private_key_file", privateKeyFile);
			properties.put("private_key_file_pwd", privateKeyPassphrase);
		}
		// For federated SSO, the Okta endpoint URL itself becomes the authenticator value.
		if (authenticationType.equals("Federated Authentication And SSO")) {
			String oktaEndpointUrl = Utils.getOktaEndpointUrlValue(snowflakeJdbc);
			properties.put("authenticator", oktaEndpointUrl);
		}
		// If the provider is neither Snowflake nor Okta, "authenticator" is set to oauth but no
		// token is added.
		if (authenticationType.equals("OAuth")) {
			properties.put("authenticator", "oauth");
			String clientId = Utils.getClientIdValue(snowflakeJdbc);
			String clientSecret = Utils.getClientSecretValue(snowflakeJdbc);

			if (provider.equals("Snowflake")) {
				String authorizationCode = Utils.getAuthorizationCodeValue(snowflakeJdbc);
				String redirectUri = Utils.getRedirectUriValue(snowflakeJdbc);

				// isTestConnection is passed through unchanged, and only the access token from the
				// returned object is used.
				SnowflakeInternalOAuth snowflakeInternalOAuth = OAuthSingleton.getSnowflakeInternalOAuth(account,
						clientId, clientSecret, authorizationCode, redirectUri, snowflakeJdbc, isTestConnection);

				String accessToken = snowflakeInternalOAuth.getAccessToken();

				properties.put("token", accessToken);
			} else if (provider.equals("Okta")) {
				String oktaTokenEndpointUrl = Utils.getOktaEndpointUrlValue(snowflakeJdbc);
				String scope = Utils.getScopeValue(snowflakeJdbc);

				OktaOAuth oktaOAuth = OAuthSingleton.getOktaOAuth(username, password, oktaTokenEndpointUrl, clientId,
						clientSecret, scope, snowflakeJdbc, isTestConnection);

				String accessToken = oktaOAuth.getAccessToken();
				properties.put("token", accessToken);
			}
		}
		String loginTimeout = Utils.getLoginTimeoutValue(snowflakeJdbc);
		properties.setProperty("loginTimeout", loginTimeout);

		// The warehouse is sent only when one is configured, so an empty value leaves the account
		// default in effect.
		String warehouse = Utils.getWareHouseValue(snowflakeJdbc);
		if (warehouse != null && !warehouse.isEmpty()) {
			properties.setProperty("warehouse", warehouse);
		}

		// Extra properties are given as "key=value" pairs separated by ';'
		String otherProperties = Utils.getOtherPropertiesValue(snowflakeJdbc);
		if (otherProperties != null && !otherProperties.isEmpty()) {
			// Each pair must split into exactly two parts. "a=1;b=2;c" sets a and b and drops c,
			// and "x=1=2" or "k=" are dropped as well. Because these run last, they override
			// earlier keys such as warehouse.
			Arrays.asList(otherProperties.split(";")).stream().forEach(property -> {
				String[] fields = property.split("=");
				if (fields.length == 2) {
					properties.setProperty(fields[0], fields[1]);
				}
			});
		}

		return properties;

	}

	/**
	 * Once a connection is cached, later arguments are ignored until closeConnection runs. The
	 * cached connection is not checked for being closed.
	 */
	public static Connection getConnection(SnowflakeJdbc snowflakeJdbc, boolean isTestConnection) throws Exception {
		if (connection == null)
			initConnection(snowflakeJdbc, isTestConnection);
		return connection;
	}

	/**
	 * Clearing the field lets the next getConnection build a fresh connection, possibly from a
	 * different model.
	 */
	public static void closeConnection() throws SQLException {
		if (connection != null) {
			connection.close();
		}
		connection = null;
	}

	/**
	 * The query is logged first, then the "name" column of each row is collected. A SQLException
	 * is printed, and whatever rows were read so far are returned.
	 */
	public static List<String> getWarehouseList() {
		List<String> retList = new ArrayList<String>();
		if (connection == null)
			return retList;
		JdbcConnectionUIPlugin.getDefault().logMsg("INFO",
				DesigntimeMessageBundle.getString(DesigntimeMessageBundle.DEBUG_QUERY),
				new Object[] { WAREHOUSE_LIST_QUERY }, null);
		try (PreparedStatement ps = connection.prepareStatement(WAREHOUSE_LIST_QUERY)) {
			try (ResultSet rs = ps.executeQuery();) {
				while (rs.next()) {
					retList.add(rs.getString("name"));
				}
			}
		} catch (SQLException se) {
			se.printStackTrace();
		}
		return retList;
	}

	/**
	 * Same pattern as the warehouse listing, applied to databases.
	 */
	public static List<String> getDBList() {
		List<String> retList = new ArrayList<String>();
		if (connection == null)
			return retList;
		JdbcConnectionUIPlugin.getDefault().logMsg("INFO",
				DesigntimeMessageBundle.getString(DesigntimeMessageBundle.DEBUG_QUERY),
				new Object[] { DB_LIST_QUERY }, null);
		try (PreparedStatement ps = connection.prepareStatement(DB_LIST_QUERY)) {
			try (ResultSet rs = ps.executeQuery();) {
				while (rs.next()) {
					retList.add(rs.getString("name"));
				}
			}
		} catch (SQLException se) {
			se.printStackTrace();
		}
		return retList;
	}

	/**
	 * For example, dbName "Sales" gives: show schemas in database "Sales". A null or empty dbName
	 * leaves the plain show schemas.
	 */
	public static List<String> getSchemaList(String dbName) {
		List<String> retList = new ArrayList<String>();
		if (connection == null)
			return retList;
		String showSchemas = SCHEMA_LIST_QUERY;
		if (dbName != null && !dbName.isEmpty())
			showSchemas += " in database \"" + escapeIdentifier(dbName) + "\"";

		JdbcConnectionUIPlugin.getDefault().logMsg("INFO",
				DesigntimeMessageBundle.getString(DesigntimeMessageBundle.DEBUG_QUERY), new Object[] { showSchemas },
				null);

		try (PreparedStatement ps = connection.prepareStatement(showSchemas)) {
			try (ResultSet rs = ps.executeQuery();) {
				while (rs.next()) {
					retList.add(rs.getString("name"));
				}
			}
		} catch (SQLException se) {
			se.printStackTrace();
		}
		return retList;
	}

	/**
	 * A "%" or ".*" pattern, or one that Utils.isValid rejects, adds no LIKE clause. A schema
	 * takes precedence over a database. For example, ("DB","PUB","MY_T%") gives: show tables  like
	 * 'MY\\_T%' in schema "DB"."PUB".
	 */
	public static String createTableListQuery(String dbName, String schemaName, String tableNamePattern) {
		String showCommand = TABLE_LIST_QUERY;
		if (Utils.isValid(tableNamePattern) && (!(tableNamePattern.trim().equals("%")))
				&& (!(tableNamePattern.trim().equals(".*")))) {
			// Existing backslashes are doubled before the underscore escapes are added, so the two
			// are not confused.
			tableNamePattern = escapeLiteral(tableNamePattern);
			// Escape '_' so it is matched literally instead of as a LIKE wildcard
			if (tableNamePattern.contains("_")) {
				// The Java literal holds four backslashes, which regex replacement turns into two,
				// which the SQL string literal turns into one. LIKE therefore sees \_ and matches
				// the underscore literally.
				tableNamePattern = tableNamePattern.replaceAll("_", "\\\\\\\\_");
			}
			showCommand += " like '" + tableNamePattern + "'";
		}
		if (Utils.isValid(schemaName)) {
			showCommand += " in schema \"" + escapeIdentifier(dbName) + "\".\"" + escapeIdentifier(schemaName) + "\"";
		} else if (Utils.isValid(dbName)) {
			showCommand += " in database \"" + escapeIdentifier(dbName) + "\"";
		}
		return showCommand;
	}

	/**
	 * Doubling quotes keeps the name inside its surrounding "..." quoting; for example, a"b
	 * becomes a""b. Null passes through.
	 */
	private static String escapeIdentifier(String name) {
		return name == null ? null : name.replace("\"", "\"\"");
	}

	/**
	 * Doubles backslashes, then single quotes, so that O'Brien\x becomes O''Brien\\x inside a
	 * '...' literal.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * A plain Statement runs the SHOW command, which is built by string concatenation. Each row
	 * becomes an entity of type "Table".
	 */
	public static List<SnowflakeEntity> getTableList(String dbName, String schemaName, String tableNamePattern) {
		List<SnowflakeEntity> retList = new ArrayList<SnowflakeEntity>();
		if (connection == null)
			return retList;

		String showCommand = createTableListQuery(dbName, schemaName, tableNamePattern);

		JdbcConnectionUIPlugin.getDefault().logMsg("INFO",
				DesigntimeMessageBundle.getString(DesigntimeMessageBundle.DEBUG_QUERY), new Object[] { showCommand },
				null);

		try (Statement s = connection.createStatement()) {
			try (ResultSet rs = s.executeQuery(showCommand)) {
				while (rs.next()) {
					SnowflakeEntity snowflakeEntity = new SnowflakeEntity();
					snowflakeEntity.setDbName(rs.getString("database_name"));
					snowflakeEntity.setSchemaName(rs.getString("schema_name"));
					snowflakeEntity.setEntityName(rs.getString("name"));
					snowflakeEntity.setEntityType("Table");

					retList.add(snowflakeEntity);
				}
			}
		} catch (SQLException se) {
			se.printStackTrace();
		}
		return retList;
	}

	/**
	 * schemaName and entityName must be non-null. Unlike the listing methods, SQL errors here
	 * propagate to the caller.
	 */
	public static List<Field> getEntityMetadata(String dbName, String schemaName, String entityName)
			throws SQLException {
		List<Field> fields = new ArrayList<Field>();
		List<String> primaryKeys = new ArrayList<String>();
		ResultSet rs1 = null;
		ResultSet rs2 = null;
		if (connection == null)
			return fields;
		try {
			// Escape '_' so the metadata lookups do not treat it as a wildcard
			if (schemaName.contains("_")) {
				// The literal yields the replacement \\\_, which regex replacement turns into a
				// single backslash before the underscore, so "MY_TABLE" becomes "MY\_TABLE".
				// dbName is left as is because the catalog argument is not a pattern.
				schemaName = schemaName.replaceAll("_", "\\\\\\_");
			}
			if (entityName.contains("_")) {
				entityName = entityName.replaceAll("_", "\\\\\\_");
			}
			// Primary keys are read first so each column below can be flagged as it is built.
			rs1 = connection.getMetaData().getPrimaryKeys(dbName, schemaName, entityName);
			while (rs1.next()) {
				primaryKeys.add(rs1.getString("COLUMN_NAME"));
			}
			rs2 = connection.getMetaData().getColumns(dbName, schemaName, entityName, null);

			while (rs2.next()) {
				Field field = new Field();
				String columnName = rs2.getString("COLUMN_NAME");
				String columnSize = rs2.getString("COLUMN_SIZE");
				String decimalDigits = rs2.getString("DECIMAL_DIGITS");


				// Scale is appended only when it is non-zero; for example, size 38 with digits 2
				// gives "38,2", and with digits 0 it gives "38".
				String dimension = columnSize;
				if (decimalDigits != null && Integer.valueOf(decimalDigits) != 0) {
					dimension += "," + decimalDigits;
				}
				field.setName(columnName);
				field.setDatatype(rs2.getString("TYPE_NAME"));
				field.setDatatypeIntValue(Integer.parseInt(rs2.getString("DATA_TYPE")));
				field.setDimension(dimension);
				if (primaryKeys.contains(columnName)) {
					field.setPrimaryKey(true);
				}
				// 0 is DatabaseMetaData.columnNoNulls. Nullable (1) and unknown (2) both leave
				// notNull unset.
				if (rs2.getInt("NULLABLE") == 0) {
					field.setNotNull(true);
				}
				fields.add(field);
			}
		} finally {
			// Runs even when the loop throws, so both result sets are closed before the exception
			// reaches the caller.
			try {
				if (rs1 != null)
					rs1.close();
				if (rs2 != null)
					rs2.close();
			} catch (SQLException se) {
				se.printStackTrace();
			}
		}
		return fields;
	}

	/**
	 * Asks Snowflake for the table's DDL through get_ddl. When no DDL is returned, one is built
	 * from the entity's column list.
	 */
	public static String getTableDDL(Entity newEntity) {

		String tableDDL = "";
		String ddlQuery = "select get_ddl('table','" + escapeLiteral(newEntity.getDatabaseName()) + "."
				+ escapeLiteral(newEntity.getSchemaName()) + "." + escapeLiteral(newEntity.getEntityName())
				+ "',true);";
		try (Statement s = connection.createStatement()) {
			try (ResultSet rs = s.executeQuery(ddlQuery)) {
				// Only the last row's first column is kept.
				while (rs.next()) {
					tableDDL = rs.getString(1);
				}
			}
		} catch (SQLException se) {
			se.printStackTrace();
		}
		// This identity check succeeds when the query failed or returned no row, leaving the
		// initial literal in place.
		if (tableDDL == "") {
			// No DDL could be read, so build one from the entity's columns
			tableDDL = "create TABLE IF NOT EXISTS " + newEntity.getSchemaName() + "." + newEntity.getEntityName()
					+ " (";

			// For example, columns ID NUMBER 38 and NAME VARCHAR 10 produce "ID NUMBER(38),NAME
			// VARCHAR(10),". The trailing comma is passed to Utils.removeLastSubstring before ");"
			// is added.
			for (Column col : newEntity.getColumnList()) {
				tableDDL += col.getName() + " " + col.getDatatype() + "(" + col.getDimension() + ")" + ",";
			}
			tableDDL = Utils.removeLastSubstring(tableDDL, ",");
			tableDDL = tableDDL + ");";
			return tableDDL;
		} else {
			// Strip non-ASCII and control characters from the returned DDL
			tableDDL = tableDDL.replaceAll("[^\\x00-\\x7F]", "");
			// The first filter has already removed non-ASCII characters. This pass and the next
			// strip the remaining control characters but keep CR, LF and tab, so line breaks
			// survive.
			tableDDL = tableDDL.replaceAll("[\\p{Cntrl}&&[^\r\n\t]]", "");
			tableDDL = tableDDL.replaceAll("[\\p{C}&&[^\r\n\t]]", "");
			// Turns the returned replacing statement into one that keeps an existing table.
			Pattern pattern = Pattern.compile(Pattern.quote("create or replace TABLE"), Pattern.CASE_INSENSITIVE);
			boolean isPresent = pattern.matcher(tableDDL).find();
			if (isPresent) {
				tableDDL = tableDDL.replace("create or replace TABLE", "create TABLE IF NOT EXISTS");
			}
		}

		return tableDDL;
	}

	/**
	 * Same construction as createTableListQuery, but using "show views".
	 */
	public static String createViewListQuery(String dbName, String schemaName, String viewNamePattern) {
		String showCommand = VIEW_LIST_QUERY;
		if (Utils.isValid(viewNamePattern) && (!(viewNamePattern.trim().equals("%")))
				&& (!(viewNamePattern.trim().equals(".*")))) {
			viewNamePattern = escapeLiteral(viewNamePattern);
			// Escape '_' so it is matched literally instead of as a LIKE wildcard
			if (viewNamePattern.contains("_")) {
				viewNamePattern = viewNamePattern.replaceAll("_", "\\\\\\\\_");
			}
			showCommand += " like '" + viewNamePattern + "'";
		}
		if (Utils.isValid(schemaName)) {
			showCommand += " in schema \"" + escapeIdentifier(dbName) + "\".\"" + escapeIdentifier(schemaName) + "\"";
		} else if (Utils.isValid(dbName)) {
			showCommand += " in database \"" + escapeIdentifier(dbName) + "\"";
		}
		return showCommand;
	}
	/**
	 * Mirrors getTableList, with each row typed as "View".
	 */
	public static List<SnowflakeEntity> getViewList(String dbName, String schemaName, String viewNamePattern) {
		List<SnowflakeEntity> retList = new ArrayList<SnowflakeEntity>();
		if (connection == null)
			return retList;
		
		String showCommand = createViewListQuery(dbName,schemaName,viewNamePattern);

		JdbcConnectionUIPlugin.getDefault().logMsg("INFO",
				DesigntimeMessageBundle.getString(DesigntimeMessageBundle.DEBUG_QUERY), new Object[] { showCommand },
				null);

		try (Statement s = connection.createStatement()) {
			try (ResultSet rs = s.executeQuery(showCommand)) {
				while (rs.next()) {
					SnowflakeEntity snowflakeEntity = new SnowflakeEntity();
					snowflakeEntity.setDbName(rs.getString("database_name"));
					snowflakeEntity.setSchemaName(rs.getString("schema_name"));
					snowflakeEntity.setEntityName(rs.getString("name"));
					snowflakeEntity.setEntityType("View");

					retList.add(snowflakeEntity);
				}
			}
		} catch (SQLException se) {
			se.printStackTrace();
		}
		return retList;
	}

}
