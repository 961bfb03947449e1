/*
 * Holds the settings of one Snowflake JDBC shared resource and turns them into an Apache Commons
 * DBCP2 connection pool that is built on demand. The map constructor copies each model attribute's
 * value into a field and converts the entity list. start creates the worker thread pool and builds
 * the data source, and stop closes both. initDataSource puts pool settings and a semicolon-joined
 * driver property string, chosen by authentication type, into connectionPoolProps. getConnection
 * reads that string back to swap in a fresh OAuth token, and rebuilds the pool when ds is absent
 * or closed.
 */
package com.tibco.bw.sharedresource.snowflake.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;
import com.tibco.bw.sharedresource.snowflake.runtime.oauth.OAuthSingleton;
import com.tibco.bw.sharedresource.snowflake.runtime.oauth.OktaOAuth;
import com.tibco.bw.sharedresource.snowflake.runtime.oauth.SnowflakeInternalOAuth;
import com.tibco.bw.sharedresource.snowflake.runtime.oauth.SnowflakeOAuthException;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.dbcp2.BasicDataSource;
import org.apache.commons.dbcp2.BasicDataSourceFactory;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EReference;

/**
 * Instances are filled either through the no-argument constructor and setters or from a property
 * map keyed by model attribute names.
 */
public class JdbcResource {

	private String account;
	private String username;
	private String password;
	private String warehouse;
	private String role;
	private int loginTimeout;
	/**
	 * Connection timeout in seconds; initDataSource turns it into the pool's maxWaitMillis only
	 * when it is above zero.
	 */
	private int connectionTimeout;
	/**
	 * Becomes the pool's initialSize, while maxConnections becomes maxTotal; both are passed as
	 * strings.
	 */
	private int minConnections;
	private int maxConnections;
	private String database;
	private String schema; 
	/**
	 * Appended verbatim as one entry of the driver property string, so it can itself hold several
	 * "key=value" pairs separated by ";".
	 */
	private String otherProperties;
	/**
	 * Size of the fixed thread pool that start creates.
	 */
	private int threadNum;
	private ExecutorService threadPool;
	private SharedResourceContext context;

	// Authentication and OAuth settings
	private String authenticationType;
	private String provider;
	private String privateKeyFile;
	private String privateKeyPassphrase;
	private String oktaEndpointUrl;
	private String clientId;
	private String clientSecret;
	private String scope;
	/**
	 * Filled only through setCurrentAuthorizationCode, whereas newAuthorizationCode is filled only
	 * by the map constructor and has no setter.
	 */
	private String currentAuthorizationCode;
	private String newAuthorizationCode;
	private String redirectUri;
	/**
	 * Overwritten with the token from the "Snowflake" OAuth flow in initDataSource and
	 * getConnection; the "Okta" branch keeps its token in a local variable and leaves this field
	 * unchanged.
	 */
	private String accessToken;
	private String oktaAccessToken;


	private String refreshToken;
	private long refreshTokenExpiresIn;
	private long expiresIn;
	private long oktaExpiresIn;

	public String getOktaAccessToken() {
		return oktaAccessToken;
	}

	public void setOktaAccessToken(String oktaAccessToken) {
		this.oktaAccessToken = oktaAccessToken;
	}

	public long getOktaExpiresIn() {
		return oktaExpiresIn;
	}

	public void setOktaExpiresIn(long oktaExpiresIn) {
		this.oktaExpiresIn = oktaExpiresIn;
	}



	/**
	 * Built by the map constructor from the raw entity maps; see traverseEntityList.
	 */
	private List<EntityBean> entityList;

	/**
	 * Last properties the pool was built from; getConnection reads and rewrites its
	 * "connectionProperties" entry when it refreshes a token.
	 */
	Properties connectionPoolProps;
	/**
	 * Null until initDataSource succeeds; getConnection resets it to null before rebuilding.
	 */
	private BasicDataSource ds;
	private static final String driverClass = "net.snowflake.client.jdbc.SnowflakeDriver";

	public String getDatabaseUrl() {
		if(this.account == null)
			return null;
		final String url = new StringBuilder().append("jdbc:snowflake://").append(this.account).append(".snowflakecomputing.com").toString();
		return url;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public int getLoginTimeout() {
		return loginTimeout;
	}

	public void setLoginTimeout(int loginTimeout) {
		this.loginTimeout = loginTimeout;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public int getMinConnections() {
		return minConnections;
	}

	public void setMinConnections(int minConnections) {
		this.minConnections = minConnections;
	}

	public int getMaxConnections() {
		return maxConnections;
	}

	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public int getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(int threadNum) {
		this.threadNum = threadNum;
	}

	public static String getDriverclass() {
		return driverClass;
	}

	public String getOtherProperties() {
		return otherProperties;
	}

	public void setOtherProperties(String otherProperties) {
		this.otherProperties = otherProperties;
	}

	public ExecutorService getThreadPool() { return threadPool; }

	public void setThreadPool(ExecutorService threadPool) { this.threadPool = threadPool; }

	public String getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getPrivateKeyFile() {
		return privateKeyFile;
	}

	public void setPrivateKeyFile(String privateKeyFile) {
		this.privateKeyFile = privateKeyFile;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getCurrentAuthorizationCode() {
		return currentAuthorizationCode;
	}

	/**
	 * Stores into currentAuthorizationCode, whatever its parameter name suggests.
	 */
	public void setCurrentAuthorizationCode(String newAuthorizationCode) {
		this.currentAuthorizationCode = newAuthorizationCode;
	}

	public String getNewAuthorizationCode() {
		return newAuthorizationCode;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public String getPrivateKeyPassphrase() {
		return privateKeyPassphrase;
	}

	public void setPrivateKeyPassphrase(String privateKeyPassphrase) {
		this.privateKeyPassphrase = privateKeyPassphrase;
	}

	public String getOktaEndpointUrl() {
		return oktaEndpointUrl;
	}

	public void setOktaEndpointUrl(String oktaEndpointUrl) {
		this.oktaEndpointUrl = oktaEndpointUrl;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public long getRefreshTokenExpiresIn() {
		return refreshTokenExpiresIn;
	}

	public void setRefreshTokenExpiresIn(long refreshTokenExpiresIn) {
		this.refreshTokenExpiresIn = refreshTokenExpiresIn;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public JdbcResource() {}

	@SuppressWarnings("unchecked")
	public JdbcResource(Map<String, ?> props, SharedResourceContext context) {
		EAttribute attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__ACCOUNT;
		this.account = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__USERNAME;
		this.username = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__PASSWORD;
		this.password = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__OKTA_ENDPOINT_URL;
		this.oktaEndpointUrl = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__WAREHOUSE;
		this.warehouse = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__ROLE;
		this.role = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__LOGIN_TIMEOUT;
		this.loginTimeout = (int)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__DATABASE;
		this.database = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__SCHEMA;
		this.schema = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__OTHER_PROPERTIES;
		this.otherProperties = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__CONNECTION_TIMEOUT;
		this.connectionTimeout =(int)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__MAX_CONNECTIONS;
		this.maxConnections = (int)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__MIN_CONNECTIONS;
		this.minConnections = (int)props.get(attr.getName());
		attr=SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__THREAD_NUM;
		this.threadNum=(int)props.get(attr.getName());

		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__AUTHENTICATION_TYPE;
		this.authenticationType = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__PROVIDER;
		this.provider = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__PRIVATE_KEY_FILE;
		this.privateKeyFile = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__PRIVATE_KEY_PASSPHRASE;
		this.privateKeyPassphrase = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__CLIENT_ID;
		this.clientId = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__CLIENT_SECRET;
		this.clientSecret = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__SCOPE;
		this.scope = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__AUTHORIZATION_CODE;
		this.newAuthorizationCode = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__REDIRECT_URI;
		this.redirectUri = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__ACCESS_TOKEN;
		this.accessToken = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__OKTA_ACCESS_TOKEN;
		this.oktaAccessToken = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__REFRESH_TOKEN;
		this.refreshToken = (String)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__REFRESH_TOKEN_EXPIRES_IN;
		this.refreshTokenExpiresIn = (long)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__EXPIRES_IN;
		this.expiresIn = (long)props.get(attr.getName());
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__OKTA_EXPIRES_IN;
		this.oktaExpiresIn = (long)props.get(attr.getName());

		

		// The entity list is converted last among the settings, because traverseEntityList reads
		// the database and schema fields set above; the list itself must be present, since the
		// loop iterates it directly.
		final EReference eReference = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__ENTITY_LIST;
		List<?> entityList = (List<?>)props.get(eReference.getName());
		this.entityList = this.traverseEntityList(entityList);

		this.context = context;
	}

	/**
	 * Each element is expected to be a map of entity attributes. An entry is kept only when both
	 * database and schema are set, otherwise the result is empty. The name is
	 * DATABASE.SCHEMA.entity with only the first two upper-cased, e.g. "sales", "public", "Orders"
	 * gives "SALES.PUBLIC.Orders".
	 */
	public List<EntityBean> traverseEntityList(List<?> sourceEntityList) {
		List<EntityBean> entityList = new ArrayList();

		for(Object object : sourceEntityList) {
			Map<String , ?> entityMap = (Map) object;
			EAttribute attr = SnowflakeJdbcPackage.Literals.ENTITY__ENTITY_NAME;
			String entityName = (String) entityMap.get(attr.getName());
			if(database != null && schema != null) {
				EntityBean entityBean = new EntityBean();
				entityBean.setFullyQualifiedEntityName(new StringBuilder(database.toUpperCase()).append(".").append(schema.toUpperCase()).append(".").append(entityName).toString());
				attr = SnowflakeJdbcPackage.Literals.ENTITY__TABLE_DDL;
				String tableDDL = (String) entityMap.get(attr.getName());
				// A null DDL leaves the bean's DDL unset rather than storing null.
				if(tableDDL != null)
					entityBean.setTableDDL(tableDDL);
				entityList.add(entityBean);
			}
		}

		return entityList;
	}

	/**
	 * Does nothing once ds exists; getConnection clears ds first when the pool must be rebuilt.
	 * Builds the pool properties, creates the data source, then borrows one connection to prove
	 * that login works.
	 */
	private void initDataSource() throws JdbcException, SnowflakeOAuthException {
		if (ds == null) {
			connectionPoolProps = null;
			connectionPoolProps = new Properties();
			connectionPoolProps.put("url", getDatabaseUrl());
			connectionPoolProps.put("driverClassName", driverClass);
			connectionPoolProps.put("initialSize", String.valueOf(minConnections)); //initialSize
			connectionPoolProps.put("maxTotal", String.valueOf(maxConnections)); //maxTotal

			//Adding pool validation properties
			boolean turnOnValidationProperties = this.getBooleanValue(System.getProperty("snowflake.turnOnValidationProperties"));
			if(turnOnValidationProperties) {
				Properties validationProps = new Properties();
				validationProps.put("testOnBorrow", "true");
				validationProps.put("validationQuery", "select 1");
				validationProps.put("validationQueryTimeout", "120");
				validationProps.put("testWhileIdle", "true");
				validationProps.put("minEvictableIdleTimeMillis", String.valueOf(5*60*1000));
				connectionPoolProps.putAll(validationProps);
				context.getSharedResourceLogger().debug(RuntimeMessageBundle.VALIDATION_PROPERTIES, new String[] { context.getSharedResourceName() +" : Below validation properties turned on for connection pool : \n" + validationProps.toString() });
			}

			if (connectionTimeout > 0)
				connectionPoolProps.put("maxWaitMillis", String.valueOf(connectionTimeout * 1000)); //maxWait
			StringJoiner connectionProperties = new StringJoiner(";");
			// The application entry is added unless the system property is "true".
			boolean disableConnectionStringIdentifier = this.getBooleanValue(System.getProperty("snowflake.disableConnectionStringIdentifier"));
			if(!disableConnectionStringIdentifier) {
				connectionProperties.add("application=TIBCO_BW");
			}
			// account and user are always added, so the joined string is never empty and the
			// length check below always passes.
			connectionProperties.add("account="+this.account);
			connectionProperties.add("user="+this.username);
			if (authenticationType.equals("Username/Password") || authenticationType.equals("Federated Authentication And SSO") || (authenticationType.equals("OAuth") && provider.equals("Okta")))
				connectionProperties.add("password="+ this.getDecryptedPassword(password));
			if (authenticationType.equals("Key Pair Authentication"))
			{
				// Backslashes become forward slashes, e.g. "C:\keys\rsa.p8" becomes
				// "C:/keys/rsa.p8"; the passphrase is decrypted like the password.
				connectionProperties.add("private_key_file="+this.privateKeyFile.replace("\\", "/"));
				connectionProperties.add("private_key_file_pwd="+this.getDecryptedPassword(privateKeyPassphrase));
			}
			if (authenticationType.equals("Federated Authentication And SSO"))
				connectionProperties.add("authenticator="+this.oktaEndpointUrl);
			if (authenticationType.equals("OAuth"))
			{
				// A provider other than "Snowflake" or "Okta" gets authenticator=oauth but no
				// token entry.
				connectionProperties.add("authenticator=oauth");
				if (this.provider.equals("Snowflake"))
				{// Snowflake Internal OAuth flow
					// The OAuth helper is obtained from OAuthSingleton for this resource, and its
					// current token goes into the property string.
					SnowflakeInternalOAuth snowflakeInternalOAuth = OAuthSingleton.getSnowflakeInternalOAuth(this);
					accessToken = snowflakeInternalOAuth.getAccessToken();
					connectionProperties.add("token="+ accessToken);
				} else if (this.provider.equals("Okta"))
				{ // Okta External OAuth flow
					OktaOAuth oktaOAuth = OAuthSingleton.getOktaOAuth(this);
					String accessToken = oktaOAuth.getAccessToken();
					connectionProperties.add("token="+ accessToken);
				}
			}
			// Database, schema, warehouse and role are added only when non-null and non-empty;
			// loginTimeout only when above zero.
			if(database != null && !database.isEmpty())
				connectionProperties.add("db="+this.database);
			if(schema != null && !schema.isEmpty())
				connectionProperties.add("schema="+this.schema);
			if (warehouse!=null && !warehouse.isEmpty())
				connectionProperties.add("warehouse="+this.warehouse);
			if (role != null && !role.isEmpty())
				connectionProperties.add("role="+this.role);
			if (loginTimeout > 0)
				connectionProperties.add("loginTimeout="+String.valueOf(this.loginTimeout));
			if (otherProperties!=null && !otherProperties.isEmpty())
				connectionProperties.add(this.otherProperties);

			// A result might read "account=a;user=u;password=p;db=D;warehouse=W", stored as one
			// pool property.
			if(connectionProperties.length() > 0)
				connectionPoolProps.put("connectionProperties", connectionProperties.toString());

				try {
					// If creation fails, a JdbcException is thrown and ds stays null.
					ds = BasicDataSourceFactory.createDataSource(connectionPoolProps);
				} catch (Exception e1) {
					String errorMessage = e1.getMessage() == null ? "" : "\nError Message: " + e1.getMessage();
					Object[] param = { context.getSharedResourceName(), errorMessage };
					throw new JdbcException(new LocalizedMessage(RuntimeMessageBundle.CONNECTION_POOL_INITIALIZION_FAILED, param), e1);
				}
				// Borrowing here runs getConnection; Java monitors are reentrant and ds is already
				// open, so the nested call neither blocks nor rebuilds.
				Connection connection = null;
				try {
					connection = getConnection();
				if(connection != null) {
					// The logged properties pass through getConnPoolPropsLogStr, which drops
					// secret-bearing entries.
					if (context.getSharedResourceLogger().isDebugEnabled()) {
						context.getSharedResourceLogger().debug(RuntimeMessageBundle.CONNECTION_POOL_INITIALIZED, new String[] { context.getSharedResourceName() });
						context.getSharedResourceLogger().debug(RuntimeMessageBundle.CONNECTION_POOL_PARAMETERES, new String[] { context.getSharedResourceName() +": \n"+ this.getConnPoolPropsLogStr(connectionPoolProps) });
					}
				}
			}
			catch (SQLException e) {
				String errorMessage = "";
				errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
				Object[] param = { context.getSharedResourceName(), errorMessage };
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.CONNECTION_POOL_INITIALIZION_FAILED, param);
				throw new JdbcException(message, e);

			} finally {
				// Closing hands the test connection back to the pool; a failure to close also
				// surfaces as JdbcException.
				try {
					if (connection != null)
						connection.close();
				} catch (SQLException e) {
					String errorMessage = "";
					errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
					Object[] param = { errorMessage };
					LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.CONNECTION_CLOSE_FAILED, param);
					throw new JdbcException(message, e);
				}
			}
		}
	}

	public Connection getConnection() throws SQLException, SnowflakeOAuthException {
		// A closed pool, or none left by a failed rebuild, is rebuilt from scratch. initDataSource
		// calls back into this method, but the new ds is open, so the rebuild does not repeat. The
		// rebuild runs under this object's lock, and rebuild failures are thrown to every caller.
		synchronized (this) {
			if(ds == null || ds.isClosed()) {
				ds = null;
				try {
					initDataSource();
				} catch (JdbcException e) {
					// Build failures reach callers as SQLException with the JdbcException as
					// cause, matching this method's signature.
					throw new SQLException(e.getMessage(), e);
				}
			}
		}

		if (ds != null) {
			/*
			 * For OAuth, checking for "authenticator" parameter in the above "connectionProperties";
			 * if it exists, the access token expiration has to be checked.
			 * When the access token has expired, a new one is fetched, the "token" entry of
			 * "connectionProperties" is updated and the data source gets the new properties.
			 */
			if (connectionPoolProps != null)
			{
				final String connectionProperties = connectionPoolProps.getProperty("connectionProperties");
				if (connectionProperties != null && ! connectionProperties.isEmpty())
				{
					// account and user are always added, so a built string always holds at least
					// two entries and reaches this branch. Each entry is split at its first "=": the
					// rest, empty or holding "=" itself, is the value.
					if (connectionProperties.contains(";")) {
						final String[] arr = connectionProperties.split(";");
						final Map<String, String> propMap = new HashMap<>();
						for (final String s : arr) {
							final String[] arr1 = s.split("=", 2);
							propMap.put(arr1[0], arr1.length > 1 ? arr1[1] : "");
						}
						// Only the "Snowflake" provider is refreshed here; "Okta" tokens stay as
						// set when the pool was built.
						if (propMap.containsKey("authenticator") && provider.equals("Snowflake"))
						{// Snowflake Internal OAuth flow
							String authenticatorValue = propMap.get("authenticator");
							if (authenticatorValue.equalsIgnoreCase("oauth"))
							{
								StringJoiner newConnectionProperties = new StringJoiner(";");
								SnowflakeInternalOAuth snowflakeInternalOAuth = OAuthSingleton.getSnowflakeInternalOAuth(this);
								// Nothing changes while the token is still valid, so most calls
								// only parse the string.
								if (snowflakeInternalOAuth.isAccessTokenExpired())
								{
									accessToken = snowflakeInternalOAuth.getAccessToken();
									propMap.put("token", accessToken);
									// The string is rebuilt from a HashMap, so entry order is not
									// kept, and an entry without "=" such as "flag" comes back as
									// "flag=".
									for (Map.Entry<String, String> e : propMap.entrySet())
									{
										newConnectionProperties.add(e.getKey() + "=" + e.getValue());
									}
									connectionPoolProps.put("connectionProperties", newConnectionProperties.toString());
									// The stored copy and the data source get the same new string,
									// so the next expiry check starts from the updated token.
									ds.setConnectionProperties(newConnectionProperties.toString());
								}
							}
						}
					}
				}
			}
			return ds.getConnection();
		} else {
			// Reached only if ds is null after the block above.
			return null;
		}
	}

	/**
	 * Executors.newFixedThreadPool rejects a threadNum of zero or less; any failure to build the
	 * pool propagates to the caller.
	 */
	public void start() throws Exception {
		final JdbcThreadFactory threadFactory = new JdbcThreadFactory();
		threadPool = Executors.newFixedThreadPool(threadNum,threadFactory);
		this.initDataSource();
	}

	/**
	 * ds is closed but not cleared, so a later getConnection sees isClosed and rebuilds. The
	 * thread pool is shut down afterwards and must already have been created by start.
	 */
	public void stop() {
		/* Close the pool backing the ds object */
		if (ds != null) {
			try {
				ds.close();
				if (context.getSharedResourceLogger().isDebugEnabled()) {
					context.getSharedResourceLogger().debug(RuntimeMessageBundle.CONNECTION_POOL_DESTROYED, new String[] { context.getSharedResourceName() });
				}
			} catch (SQLException e) {
				// A pool close failure is logged rather than thrown, so the thread pool shutdown
				// still runs.
				String errorMessage = "";
				errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
				final Object[] param = { context.getSharedResourceName(), errorMessage };
				context.getSharedResourceLogger().error(RuntimeMessageBundle.CONNECTION_POOL_CLOSE_FAILED, param);
			}
		}

		threadPool.shutdown();
		try {
			// Waiting for thread pool to terminate
			if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
				// Forcefully shutting down the thread pool
				threadPool.shutdownNow();
				// Shutdown can take up to 120 seconds in total: 60 for a graceful stop, then 60
				// more after interruption.
				if (!threadPool.awaitTermination(60, TimeUnit.SECONDS))
					System.err.println("Pool did not terminate");
			}

		} catch (InterruptedException ie) {
			// (Re-)Cancel if current thread also interrupted
			threadPool.shutdownNow();
			// Preserve interrupt status
			Thread.currentThread().interrupt();
		}
	}


	public String getDecryptedPassword(String obfuscatedPassword) throws JdbcException {
		String password = null;
		try{
			if(ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword))
				password = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
			else
				password = obfuscatedPassword;
		}catch(AXSecurityException e){
			context.getSharedResourceLogger().error(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED, new String[] {"Password"});
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED, new String[] {"Password"} );
			throw new JdbcException(message, e);
		}
		return password;
	}

	public List<EntityBean> getEntityList() {
		return entityList;
	}

	public void setEntityList(List<EntityBean> entityList) {
		this.entityList = entityList;
	}

	/**
	 * Case-insensitive match on "true": "TRUE" gives true, while null, "yes" or "1" give false.
	 */
	public boolean getBooleanValue(String input) {
		if(input != null && input.toLowerCase().equals("true"))
			return true;
		else
			return false;
	}

	/**
	 * Splits the connectionProperties value at ";" and drops any entry that contains a sensitive
	 * name anywhere in its text, so "user=tokenuser" is dropped as well. Other pool properties are
	 * logged as key=value, in the table's iteration order.
	 */
	public String getConnPoolPropsLogStr(Properties connectionPoolProps) {
		String[] sensitiveFields = new String[] {"password","private_key_file_pwd","token","clientSecret"};
		StringJoiner logStr = new StringJoiner(", ");
		connectionPoolProps.forEach(
				(key, value) -> {
					if(key.toString().equals("connectionProperties")) {
						Arrays.asList(value.toString().split(";")).stream()
						.filter(connProp -> 
						Arrays.asList(sensitiveFields).stream()
						.allMatch(sensitiveField -> !connProp.contains(sensitiveField))
								)
						.forEach(connProp -> logStr.add(connProp));
					}
					else
						logStr.add(key+"="+value);
				}
				);
		return logStr.toString();
	}
}
