/*
 * Authenticates to AWS through STS, either by trading a SAML assertion or by assuming a role with
 * an access key pair, and builds Amazon Redshift Data API and S3 clients from the resulting
 * session credentials. On those clients it runs catalog lookups, SQL statements, COPY loads,
 * polling queries and S3 uploads. All state is static and shared: getRedShiftDataApiClient stores
 * the client, cluster identifier, region and a login timestamp that the request builders and
 * isExpired later read. It must therefore run, directly or through the lazy checks at the top of
 * most public methods, before any list, describe or execute helper. Statements are submitted
 * asynchronously and then polled with describeStatement at fixed sleeps until they reach a
 * terminal status. Their results are then read with getStatementResult and converted into
 * BulkLoadOutput or DataPollerOutput records.
 */
package com.tibco.bw.palette.amazonredshift.common;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.SdkClientException;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.redshiftdataapi.AWSRedshiftDataAPI;
import com.amazonaws.services.redshiftdataapi.AWSRedshiftDataAPIClientBuilder;
import com.amazonaws.services.redshiftdataapi.model.BatchExecuteStatementRequest;
import com.amazonaws.services.redshiftdataapi.model.BatchExecuteStatementResult;
import com.amazonaws.services.redshiftdataapi.model.ColumnMetadata;
import com.amazonaws.services.redshiftdataapi.model.DescribeStatementRequest;
import com.amazonaws.services.redshiftdataapi.model.DescribeStatementResult;
import com.amazonaws.services.redshiftdataapi.model.DescribeTableRequest;
import com.amazonaws.services.redshiftdataapi.model.DescribeTableResult;
import com.amazonaws.services.redshiftdataapi.model.ExecuteStatementException;
import com.amazonaws.services.redshiftdataapi.model.ExecuteStatementRequest;
import com.amazonaws.services.redshiftdataapi.model.ExecuteStatementResult;
import com.amazonaws.services.redshiftdataapi.model.Field;
import com.amazonaws.services.redshiftdataapi.model.GetStatementResultRequest;
import com.amazonaws.services.redshiftdataapi.model.GetStatementResultResult;
import com.amazonaws.services.redshiftdataapi.model.ListDatabasesRequest;
import com.amazonaws.services.redshiftdataapi.model.ListDatabasesResult;
import com.amazonaws.services.redshiftdataapi.model.ListSchemasRequest;
import com.amazonaws.services.redshiftdataapi.model.ListSchemasResult;
import com.amazonaws.services.redshiftdataapi.model.ListTablesRequest;
import com.amazonaws.services.redshiftdataapi.model.ListTablesResult;
import com.amazonaws.services.redshiftdataapi.model.ResourceNotFoundException;
import com.amazonaws.services.redshiftdataapi.model.SubStatementData;
import com.amazonaws.services.redshiftdataapi.model.TableMember;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.securitytoken.AWSSecurityTokenService;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClientBuilder;
import com.amazonaws.services.securitytoken.model.AssumeRoleRequest;
import com.amazonaws.services.securitytoken.model.AssumeRoleWithSAMLRequest;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.tibco.bw.palette.amazonredshift.common.exception.AmazonRedshiftClientException;
import com.tibco.bw.palette.amazonredshift.common.okta.OktaSSOSingleton;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * All fields are static, so every caller in the process shares one Data API client, one cluster
 * identifier, one region and one login-time map. A later call with different connection details
 * replaces what an earlier caller set.
 */
public class AWSClientUtils {

	/**
	 * Region of the last client built; getAmazonS3Client reuses it when set instead of reading
	 * regionName again.
	 */
	private static Regions awsRegion;
	/**
	 * Cluster id copied from the clusterName entry by getRedShiftDataApiClient and placed in every
	 * list, describe-table, execute and batch request; it stays empty until a client has been
	 * built.
	 */
	private static String clusterIdentifier = "";
	/**
	 * Format with two %s slots: the first takes SYSTEM_TABLE and the second a Redshift query id,
	 * so id 1234 gives a query ending in where query='1234'. The select order fixes the field
	 * indexes 0 to 5 read in getErrorRecordsFromRedshift.
	 */
	private static String LOAD_ERROR_QUERY = "select filename, line_number, colname, raw_line, raw_field_value, err_reason from %s where query=\'%s\'";
	private static final String SYSTEM_TABLE = "stl_load_errors";
	/**
	 * Created on the first SAML login and kept for later logins.
	 */
	private static OktaSSOSingleton oktaSso = null;
	/**
	 * Replaced whenever credentials are renewed, and read directly by the polling helpers, which
	 * assume a client has already been built.
	 */
	private static AWSRedshiftDataAPI redshiftDataApi = null;
	private static List<BulkLoadOutput> bulkLoadOutputList;
	private static Map<String,String> dataPollerOutput = new HashMap<String, String>();

	/**
	 * Holds the Redshift query id saved by a non-validate copyToStage step, which is its own id
	 * minus one, and is read by the next finalCopy step to fetch load errors. It starts at -1, and
	 * the finalCopy lookup is skipped for any value that is not above zero.
	 */
	private static long redshiftNVQueryId = -1;

	/**
	 * Login time per client key, written when a client is built and read by isExpired; the keys in
	 * use are RedshiftDataApiClient and AmazonS3ApiClient.
	 */
	private static Map<String, TempCredentials> clientCredsMap = new HashMap<String, TempCredentials>();

	/**
	 * Always builds a fresh client from srDetails and replaces the shared one, so this call is
	 * also where clusterIdentifier and the credential timestamp get set. A null or empty detail
	 * map gives an empty list.
	 */
	public static List<String> getDBList(Map<String, String> srDetails) throws Exception {
		List<String> dbList = new ArrayList<String>();
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		redshiftDataApi = getRedShiftDataApiClient(srDetails);
		if (redshiftDataApi == null) {
			return dbList;
		}
		dbList = listDatabasesInRedshift(redshiftDataApi, dbUser, dbName);
		return dbList;
	}
	
	/**
	 * Reuses the shared client while its login is younger than the isExpired window and rebuilds
	 * it otherwise; a rebuild that yields null gives an empty list.
	 */
	public static List<String> getSchemaList(Map<String, String> srDetails, String dbName) throws Exception {
		List<String> schemaList = new ArrayList<String>();
		String dbUser = srDetails.get("user");
		if(redshiftDataApi == null) {
			redshiftDataApi = getRedShiftDataApiClient(srDetails);
			if (redshiftDataApi == null) {
				return schemaList;
			}
		}
		else {
			//If token is about to expire or expired, need to get new token
			if (isExpired("RedshiftDataApiClient")) {
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
				if (redshiftDataApi == null) {
					return schemaList;
				}
			}
		}
		schemaList = listSchemasInDb(redshiftDataApi, dbName, dbUser);
		return schemaList;
	}
	
	/**
	 * Refreshes the shared client in the same way as getSchemaList before listing tables and views
	 * of one schema.
	 */
	public static List<RedshiftEntity> getTableList(Map<String, String> srDetails,
			String dbName, String schemaName, String tableNamePattern) throws Exception {
		List<RedshiftEntity> tableList = new ArrayList<RedshiftEntity>();
		String dbUser = srDetails.get("user");
		if(redshiftDataApi == null) {
			redshiftDataApi = getRedShiftDataApiClient(srDetails);
			if (redshiftDataApi == null) {
				return tableList;
			}
		}
		else {
			//If token is about to expire or expired, need to get new token
			if (isExpired("RedshiftDataApiClient")) {
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
				if (redshiftDataApi == null) {
					return tableList;
				}
			}
		}
		// A non-empty pattern becomes a prefix match, so ord turns into ord% and matches orders
		// and order_items; a null or empty pattern is passed on unchanged and then left off the
		// request.
		if ((tableNamePattern != null) && !("".equals(tableNamePattern))) {
			tableNamePattern = tableNamePattern + '%';
		}
		tableList = listTablesInDb(redshiftDataApi, schemaName, dbName, dbUser, tableNamePattern);
		return tableList;
	}
	
	/**
	 * Refreshes the shared client in the same way as getSchemaList, then returns describeTable's
	 * column list for the named entity.
	 */
	public static List<RedshiftColumn> getEntityMetadata(Map<String, String> srDetails, 
			String dbName, String schemaName, String entityName) throws Exception {
		List<RedshiftColumn> columns = new ArrayList<RedshiftColumn>();
		String dbUser = srDetails.get("user");
		if(redshiftDataApi == null) {
			redshiftDataApi = getRedShiftDataApiClient(srDetails);
		}
		else {
			//If token is about to expire or expired, need to get new token
			if (isExpired("RedshiftDataApiClient")) {
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}
		}
		columns = describeTable(redshiftDataApi, dbUser, dbName, 
				schemaName, entityName);
		return columns;
	}
	
	/**
	 * Logs in through STS, records the login time under RedshiftDataApiClient for isExpired, and
	 * builds a Data API client over static session credentials. Those credentials do not refresh
	 * themselves, which is why callers rebuild the client once isExpired reports the window has
	 * passed. It also overwrites the shared clusterIdentifier and awsRegion, so the detail map
	 * used here decides the cluster for every later request.
	 */
	public static AWSRedshiftDataAPI getRedShiftDataApiClient(Map<String, String> srDetails) throws Exception {
		TempCredentials tempCredentials = new TempCredentials();

		ClientConfiguration clientConfig = null;
		BasicSessionCredentials sessionCredentials = null;
		// Null or empty details give null, and the catalog callers turn that into an empty list.
		if ((srDetails == null) || (srDetails.size() == 0)) {
			return null;
		}
		clusterIdentifier = srDetails.get("clusterName");
		String authType = srDetails.get("authenticationType");
		String regionStr = srDetails.get("regionName");
		// Region names follow Regions.fromName, such as us-east-1; an unknown name throws
		// IllegalArgumentException before any login happens.
		awsRegion = getRegion(regionStr);
		// Only the exact string Federated Authentication And SSO selects the SAML route; any other
		// value, null included, takes the access-key role route.
		if("Federated Authentication And SSO".equals(authType)) {
			sessionCredentials = getRoleSamlCredentials(awsRegion, srDetails);
		}
		else {
			sessionCredentials = getStsRoleCredentials(awsRegion, srDetails);
		}
		tempCredentials.setCredentials(sessionCredentials);
		// The timestamp is taken before the client is built, so the isExpired window counts from
		// login, not from first use.
		tempCredentials.setLastLoginTime(System.currentTimeMillis());
		clientCredsMap.put("RedshiftDataApiClient", tempCredentials);
		
		AWSRedshiftDataAPIClientBuilder builder = AWSRedshiftDataAPIClientBuilder.standard();
		// Starts from the builder's own configuration when present, so only the timeout and pool
		// size change: 20000 ms to open a connection and at most 100 pooled connections.
		clientConfig = builder.getClientConfiguration() == null ? new ClientConfiguration(): builder.getClientConfiguration();
		clientConfig.setConnectionTimeout(20000);
		clientConfig.setMaxConnections(100);
		builder.setClientConfiguration(clientConfig);
		AWSRedshiftDataAPI dataApi = builder.
				withRegion(awsRegion).
				withCredentials(new AWSStaticCredentialsProvider(sessionCredentials)).
				build();
		return dataApi;
	}
	
	/**
	 * Gets a SAML assertion for the user from the OktaSSOSingleton instance, then trades it with
	 * STS for temporary credentials for the given role and identity provider. Any failure, from
	 * the assertion through the STS call, is wrapped as an AmazonRedshiftClientException with code
	 * 500007 and the original message on a new line.
	 */
	public static BasicSessionCredentials getRoleSamlCredentials(Regions awsRegion, Map<String, String> details) throws Exception {
		String samlAssertion = "";
		String preferredRole = details.get("roleArn");
		String providerArn = details.get("principalArn");
		String oktaUrl = details.get("ssoUrl");
		String userName = details.get("user");
		String password = details.get("password");
		try {
			if (oktaSso == null) {
				oktaSso = OktaSSOSingleton.getInstance();
			}
			samlAssertion = oktaSso.getAssertion(oktaUrl, userName, password, preferredRole,
					providerArn);
			AssumeRoleWithSAMLRequest assumeRoleWithSAMLRequest = new AssumeRoleWithSAMLRequest();
			assumeRoleWithSAMLRequest.setSAMLAssertion(samlAssertion);
			assumeRoleWithSAMLRequest.setRoleArn(preferredRole);
			assumeRoleWithSAMLRequest.setPrincipalArn(providerArn);
			// The session lasts 3600 seconds; isExpired asks for renewal after 55 minutes, five
			// minutes ahead of this limit.
			assumeRoleWithSAMLRequest.setDurationSeconds(3600);
			
			BasicAWSCredentials awsCredentials = new BasicAWSCredentials("", "");
			AWSSecurityTokenService sts = AWSSecurityTokenServiceClientBuilder.standard().
					withCredentials(new AWSStaticCredentialsProvider(awsCredentials)).
					withRegion(awsRegion).
					build();
			Credentials credentials;
			try {
				// The finally block shuts the per-login STS client down whether or not the call
				// succeeds.
				credentials = sts.assumeRoleWithSAML(assumeRoleWithSAMLRequest).getCredentials();
			} finally {
				sts.shutdown();
			}
			
			BasicSessionCredentials sessionCredentials = new BasicSessionCredentials(credentials.getAccessKeyId(),
					credentials.getSecretAccessKey(), credentials.getSessionToken());
			return sessionCredentials;
		} catch (Exception rdEx) {
			// A null message becomes an empty string; otherwise the message gets a leading newline
			// and space, the same shape the error paths in this class use.
			String errorMessage = rdEx.getMessage() == null ? "" : "\n " + rdEx.getMessage();
			throw new AmazonRedshiftClientException(500007, errorMessage, false);
		}	
	}
	
	/**
	 * Uses the long-term access key pair to assume roleArn under roleSessionName and returns the
	 * temporary session credentials.
	 */
	public static BasicSessionCredentials getStsRoleCredentials(Regions awsRegion, Map<String, String> details) throws Exception {
		String roleArn = details.get("roleArn");
		String awsAccessKey = details.get("accessKey");
		String awsSecretKey = details.get("secretKeyId");
		String sessionName = details.get("roleSessionName");
		try {
			AssumeRoleRequest assumeRole = new AssumeRoleRequest().
					withRoleArn(roleArn).withRoleSessionName(sessionName);
			
			BasicAWSCredentials awsCredentials = new BasicAWSCredentials(awsAccessKey, awsSecretKey);
			AWSSecurityTokenService sts = AWSSecurityTokenServiceClientBuilder.standard().
					withCredentials(new AWSStaticCredentialsProvider(awsCredentials)).
					withRegion(awsRegion).
					build();
			Credentials credentials;
			try {
				credentials = sts.assumeRole(assumeRole).getCredentials();
			} finally {
				sts.shutdown();
			}
			
			BasicSessionCredentials sessionCredentials = new BasicSessionCredentials(credentials.getAccessKeyId(),
					credentials.getSecretAccessKey(), credentials.getSessionToken());
			return sessionCredentials;
		} catch (Exception rdEx) {
			// SDK client failures split two ways: a message containing No route to host is
			// rethrown as AmazonRedshiftClientException, and any other SdkClientException makes
			// the method return null. In this SDK AmazonServiceException extends
			// SdkClientException, so service-side rejections also return null rather than throw.
			if (rdEx instanceof SdkClientException) {
				SdkClientException sdkEx = (SdkClientException) rdEx;
				String errorMessage = sdkEx.getMessage() == null ? "" : "\n " + sdkEx.getMessage();
				if (errorMessage.contains("No route to host")) {
					throw new AmazonRedshiftClientException(errorMessage);
				}
				return null;
			} else {
				String errorMessage = rdEx.getMessage() == null ? "" : "\n " + rdEx.getMessage();
				throw new AmazonRedshiftClientException(500007, errorMessage, false);
			}
		}			
	}
	
	/**
	 * Builds an S3 client with the same login and connection settings as getRedShiftDataApiClient
	 * and stores its login time under AmazonS3ApiClient. The caller owns the returned client and
	 * must shut it down, as uploadDataToS3Bucket does.
	 */
	public static AmazonS3 getAmazonS3Client(Map<String, String> srDetails) throws Exception {
		TempCredentials tempCredentials = new TempCredentials();
		ClientConfiguration clientConfig = null;
		BasicSessionCredentials sessionCredentials = null;
		String authType = srDetails.get("authenticationType");
		// A region already set by a Data API client wins over the regionName entry of this map.
		if (awsRegion == null) {
			String regName = srDetails.get("regionName");
			awsRegion = getRegion(regName);
		}	
		if("Federated Authentication And SSO".equals(authType)) {
			sessionCredentials = getRoleSamlCredentials(awsRegion, srDetails);
		}
		else {
			sessionCredentials = getStsRoleCredentials(awsRegion, srDetails);
		}	
		tempCredentials.setCredentials(sessionCredentials);
		tempCredentials.setLastLoginTime(System.currentTimeMillis());
		clientCredsMap.put("AmazonS3ApiClient", tempCredentials);

		AmazonS3ClientBuilder builder = AmazonS3ClientBuilder.standard();
		clientConfig = builder.getClientConfiguration() == null ? new ClientConfiguration(): builder.getClientConfiguration();
		clientConfig.setConnectionTimeout(20000);
		clientConfig.setMaxConnections(100);
		builder.setClientConfiguration(clientConfig);
		AmazonS3 s3Client = builder.
				withRegion(awsRegion).
				withCredentials(new AWSStaticCredentialsProvider(sessionCredentials)).
				build();
		return s3Client;
	}
	
	/**
	 * Relies on the clusterIdentifier set by an earlier getRedShiftDataApiClient call; dbName is
	 * the database the request connects through. The database names the call returns are copied
	 * into a new list.
	 */
	public static List<String> listDatabasesInRedshift(AWSRedshiftDataAPI redshiftDataApi, String dbUser, String dbName) {
		List<String> dbList = new ArrayList<String>();
		
		if(redshiftDataApi == null) {
			return dbList;
		}
		ListDatabasesRequest listDbReq = new ListDatabasesRequest().
				withClusterIdentifier(clusterIdentifier).withDatabase(dbName).withDbUser(dbUser);

		ListDatabasesResult result = redshiftDataApi.listDatabases(listDbReq);
		List<String> resDatabases = result.getDatabases();
		
		for(String database: resDatabases)
		{
			dbList.add(database);
		}
		return dbList;
	}
	
	/**
	 * The % schema pattern matches every schema name, so all schemas visible to dbUser in dbName
	 * come back.
	 */
	public static List<String> listSchemasInDb(AWSRedshiftDataAPI redshiftDataApi, String dbName, String dbUser) {
		List<String> schemaList = new ArrayList<String>();
		if(redshiftDataApi == null) {
			return schemaList;
		}
		ListSchemasRequest listSchemasReq = new ListSchemasRequest().
				withClusterIdentifier(clusterIdentifier).withDatabase(dbName).withDbUser(dbUser).
				withSchemaPattern("%");

		ListSchemasResult result = redshiftDataApi.listSchemas(listSchemasReq);
		List<String> resSchemas = result.getSchemas();
		for(String schemaName: resSchemas)
		{
			schemaList.add(schemaName);
		}		
		return schemaList;
	}

	/**
	 * Maps each returned table member into a RedshiftEntity tagged with the requested database and
	 * schema. The schema argument is sent as a pattern, so a value containing % or _ can match
	 * several schemas, while each entity still carries the argument as given.
	 */
	public static List<RedshiftEntity> listTablesInDb(AWSRedshiftDataAPI redshiftDataApi, String schema, 
			String dbName, String dbUser, String tableNamePattern) {
		List<RedshiftEntity> tableList = new ArrayList<RedshiftEntity>();
		
		if(redshiftDataApi == null) {
			return tableList;
		}	
		ListTablesRequest listTablesReq = new ListTablesRequest().
				withClusterIdentifier(clusterIdentifier).withDatabase(dbName).withDbUser(dbUser).
				withSchemaPattern(schema);
		
		if ((tableNamePattern != null) && !("".equals(tableNamePattern))) {
			listTablesReq.withTablePattern(tableNamePattern);
		}

		ListTablesResult result = redshiftDataApi.listTables(listTablesReq);
		List<TableMember> resTables = result.getTables();
		
		for (TableMember tm: resTables) {
			RedshiftEntity rsEntity = new RedshiftEntity();
			rsEntity.setDbName(dbName);
			rsEntity.setSchemaName(schema);
			rsEntity.setEntityName(tm.getName());
			rsEntity.setEntityType(tm.getType());
			tableList.add(rsEntity);
		}
		return tableList;
	}
		
	/**
	 * Converts each column's metadata into a RedshiftColumn, where a nullable value of 0 marks the
	 * column NOT NULL. The dimension is precision,scale when scale is above zero, so a
	 * numeric(10,2) column gives 10,2, and otherwise it is the reported length, such as 256.
	 */
	public static List<RedshiftColumn> describeTable(AWSRedshiftDataAPI redshiftDataApi, String dbUser, String dbName, String schemaName, String entityName) {
		List<RedshiftColumn> columns = new ArrayList<RedshiftColumn>();
		
		DescribeTableRequest listColumnsReq = new DescribeTableRequest().withClusterIdentifier(clusterIdentifier).
				withDatabase(dbName).withDbUser(dbUser).withSchema(schemaName).withTable(entityName);

		DescribeTableResult result = redshiftDataApi.describeTable(listColumnsReq);
		List<ColumnMetadata> resColumns = result.getColumnList();
		
		for (ColumnMetadata column : resColumns) {
			RedshiftColumn rsc = new RedshiftColumn();
			rsc.setName(column.getName());
			rsc.setDatatype(column.getTypeName());
            if (column.getNullable() == 0) {
                rsc.setNotNull(true);
            } else {
                rsc.setNotNull(false);
            }
			if(column.getScale() > 0)
			{
				rsc.setDimension(String.valueOf(column.getPrecision() + "," + column.getScale()));
			}
			else {
				rsc.setDimension(String.valueOf(column.getLength()));
			}
			rsc.setDefaultValue(column.getColumnDefault());
			columns.add(rsc);
		}
		return columns;			
	}
	
	/**
	 * Submits the SQL and polls it through checkStatementStatus under the fixed step name
	 * copyToStage. That step name is what makes a FAILED result fetch load errors and a
	 * non-validate FINISHED result store redshiftNVQueryId. It returns the final status, or an
	 * empty string when a failure other than ExecuteStatementException or a No route to host SDK
	 * error is absorbed here.
	 */
	public static String executeCopyCommandWithDataApi(boolean isCopyCommand, boolean isValidateMode, String sqlCommand, 
			Map<String, String> srDetails, List<BulkLoadOutput> outputList) 
		throws AmazonRedshiftClientException {

		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		String status = "";
		try {
			// Builds the client on first use and rebuilds it once the isExpired window has passed,
			// so the statement runs on credentials younger than 55 minutes.
			if(redshiftDataApi == null) {
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}
			else {
				//If token is about to expire or expired, need to get new token
				if (isExpired("RedshiftDataApiClient")) {
					redshiftDataApi = getRedShiftDataApiClient(srDetails);
				}
			}
			ExecuteStatementRequest executeRequest = new ExecuteStatementRequest().
					withClusterIdentifier(clusterIdentifier).withDatabase(dbName).withDbUser(dbUser).
					withSql(sqlCommand);

			ExecuteStatementResult response = redshiftDataApi.executeStatement(executeRequest);
			String queryId = response.getId();
			status = checkStatementStatus(queryId, isValidateMode, "copyToStage", dbName, dbUser, outputList);
		} catch(ExecuteStatementException eEx) {
			String errorMessage = eEx.getMessage() == null ? "" : "\n " + eEx.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		} catch(Exception ex) {
			if (ex instanceof SdkClientException) {
				SdkClientException sdkEx = (SdkClientException)ex;
				String errorMessage = sdkEx.getMessage() == null ? "" : "\n " + sdkEx.getMessage();
				if (errorMessage.contains("No route to host")) {
					throw new AmazonRedshiftClientException(errorMessage);
				}
			}
		}
		return status;
	}
	
	/**
	 * Polls with validate mode assumed, so a copyToStage step that reaches FINISHED through this
	 * overload does not set redshiftNVQueryId.
	 */
	public static String checkStatementStatus(String queryId, String stepName, 
			String dbName, String dbUser, List<BulkLoadOutput> outputList) throws AmazonRedshiftClientException {
		String status = "";
		status = checkStatementStatus(queryId, true, stepName, dbName, dbUser, outputList);
		return status;
	}
	
	/**
	 * Polls describeStatement once a second until the status is FINISHED or FAILED; any other
	 * status keeps the loop going. On FAILED it appends one BulkLoadOutput, with load-error rows
	 * when the step is copyToStage. On FINISHED it records redshiftNVQueryId for a non-validate
	 * copyToStage and appends output only for finalCopy, so copyToStage must finish before
	 * finalCopy for the error lookup to target the right query.
	 */
	public static String checkStatementStatus(String queryId, boolean isValidateMode, 
			String stepName, String dbName, String dbUser, List<BulkLoadOutput> outputList) throws AmazonRedshiftClientException {
		DescribeStatementResult result;
		List<Detail> errorDetails = new ArrayList<Detail>();
		String status = "";
		try {
			while (true) {
				errorDetails = new ArrayList<Detail>();
				result = redshiftDataApi.describeStatement(new DescribeStatementRequest().withId(queryId));
				status = result.getStatus();
				if ("FAILED".equals(result.getStatus())) {
					if ("copyToStage".equals(stepName)) {
						long redshiftQueryId = result.getRedshiftQueryId();
						// For example, a failure under Redshift id 5001 reads errors for 5001 and,
						// if that gives none, for 5000.
						errorDetails = getErrorRecordsFromRedshift(redshiftQueryId, dbName, 
								dbUser);
						
						if ((errorDetails == null) || (errorDetails.size() == 0)) {
							//No error details for this query id, so try the previous one (redshiftQueryId - 1)
							errorDetails = getErrorRecordsFromRedshift(redshiftQueryId-1, dbName, dbUser);
						}
					}
					createBulkLoadOutput(result, status, errorDetails, outputList);
					return status;
				} else if ("FINISHED".equals(result.getStatus())) {
					// Example: a staging query with Redshift id 7002 stores 7001, and the
					// following finalCopy step reads load errors for 7001.
					if ("copyToStage".equals(stepName) && !isValidateMode) {
						//Remember the query id preceding this one for fetching error details in the final copy step
						redshiftNVQueryId = result.getRedshiftQueryId() - 1;
					}
					if ("finalCopy".equals(stepName)) {
						// The stored id is not reset after use, so each later finalCopy reads the
						// same id until another non-validate copyToStage replaces it.
						if (redshiftNVQueryId > 0) {
							errorDetails = getErrorRecordsFromRedshift(redshiftNVQueryId, dbName, dbUser);
						}
						createBulkLoadOutput(result, result.getStatus(), errorDetails, outputList);
					}
					return status;
				}
				// The loop has no attempt limit; it returns only on FINISHED, FAILED or an
				// exception.
				Thread.sleep(1000);
			}
		}
		catch (Exception e) {
			// Interruption and No route to host failures are rethrown wrapped; any other exception
			// ends the poll, and the last status read is returned, which is empty if the first
			// describeStatement call failed.
			if (e instanceof InterruptedException) {
				String errorMessage = e.getMessage() == null ? "" : "\n " + e.getMessage();
				throw new AmazonRedshiftClientException(errorMessage);
			} else if (e instanceof SdkClientException) {
				SdkClientException sdkEx = (SdkClientException)e;
				String errorMessage = sdkEx.getMessage() == null ? "" : "\n " + sdkEx.getMessage();
				if (errorMessage.contains("No route to host")) {
					throw new AmazonRedshiftClientException(errorMessage);
				}
			}
		}
		return status;
	}
	
	/**
	 * Runs LOAD_ERROR_QUERY for one query id, polls once a second until FINISHED, and maps each
	 * row's six fields by position into a Detail. A null record list returns the empty list at
	 * once. An SdkClientException without No route to host ends the lookup and returns the rows
	 * collected so far.
	 */
	public static List<Detail> getErrorRecordsFromRedshift(long redshiftQueryId, 
			String dbName, String dbUser) throws AmazonRedshiftClientException {
		String errorDetailsQuery = String.format(LOAD_ERROR_QUERY, SYSTEM_TABLE, redshiftQueryId);
		
		ExecuteStatementRequest executeRequest = new ExecuteStatementRequest().
				withClusterIdentifier(clusterIdentifier).withDatabase(dbName).withDbUser(dbUser).
				withSql(errorDetailsQuery);
		
		List<Detail> errorRecords = new ArrayList<Detail>();
		try {
			ExecuteStatementResult response = redshiftDataApi.executeStatement(executeRequest);
			while (true) {
				DescribeStatementResult result = redshiftDataApi.describeStatement(
												 new DescribeStatementRequest().
													withId(response.getId()));
				if ("FINISHED".equals(result.getStatus())) {
					GetStatementResultResult statementResult = redshiftDataApi.getStatementResult(
							new GetStatementResultRequest().withId(response.getId()));
					if ((statementResult.getRecords() != null)) {
						for (int i=0; i<statementResult.getRecords().size(); i++) {
							Detail errRecord = new Detail();
							List<Field> record = statementResult.getRecords().get(i);
							// Index order matches the select list: 0 filename, 1 line_number read
							// as a long, 2 colname, 3 raw_line, 4 raw_field_value, 5 err_reason;
							// string values are trimmed of surrounding whitespace.
							errRecord.setFile(record.get(0).getStringValue().trim());
							errRecord.setErrorRow(record.get(1).getLongValue());
							errRecord.setColName(record.get(2).getStringValue().trim());
							errRecord.setErrorData(record.get(3).getStringValue().trim());
							errRecord.setColValue(record.get(4).getStringValue().trim());
							errRecord.setErrorMessage(record.get(5).getStringValue().trim());
							errorRecords.add(errRecord);
						}
					} else {
						return errorRecords;
					}
					break;
				}
				Thread.sleep(1000);
			}
		} catch (ExecuteStatementException eEx) {
			String errorMessage = eEx.getMessage() == null ? "" : "\n " + eEx.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		} catch (InterruptedException e) {
			String errorMessage = e.getMessage() == null ? "" : "\n " + e.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		} catch (SdkClientException sdkEx) {
			String errorMessage = sdkEx.getMessage() == null ? "" : "\n " + sdkEx.getMessage();
			if (errorMessage.contains("No route to host")) {
				throw new AmazonRedshiftClientException(errorMessage);
			}
		}
		return errorRecords;
	}

	/**
	 * The status argument is overwritten: FINISHED is reported as SUCCESS, and any other status
	 * passes through as is. Negative resultRows count as 0. With error rows, rowsParsed is rows
	 * loaded plus errors, so 100 loaded rows and 3 error rows give rowsParsed 103 and errorSeen 3;
	 * without them rowsParsed equals rowsLoaded.
	 */
	private static void createBulkLoadOutput(DescribeStatementResult result, String status, 
			List<Detail> errorDetails, List<BulkLoadOutput> outputList) {

		status = "FINISHED".equals(result.getStatus())? 
				"SUCCESS" : result.getStatus();
		BulkLoadOutput bulkLoadOutput = new BulkLoadOutput();
		
		long rowsLoaded = result.getResultRows() < 0? 0L : result.getResultRows();
		bulkLoadOutput.setStatus(status);
		bulkLoadOutput.setRowsLoaded(rowsLoaded < 0? 0L : rowsLoaded);
		bulkLoadOutput.setErrorMessage(result.getError());
		if ((errorDetails != null) && (errorDetails.size() > 0)) {
			bulkLoadOutput.setErrorSeen(errorDetails.size());
			bulkLoadOutput.setErrorDetails(errorDetails);
			bulkLoadOutput.setRowsParsed(rowsLoaded + errorDetails.size());
		} else {
			bulkLoadOutput.setRowsParsed(result.getResultRows() < 0? 
					0L : result.getResultRows());
		}
		outputList.add(bulkLoadOutput);		
	}

	/**
	 * Appends one BulkLoadOutput built from a statement's result, using the given status.
	 * rowsParsed is the total row count the service reports, and rowsLoaded is the number of
	 * records in the returned page, so the two differ when the result spans several pages.
	 */
	public static void getStatementResults(String status, String queryId, List<BulkLoadOutput> outputList) 
		throws AmazonRedshiftClientException {
		try {
			GetStatementResultResult statementResult = redshiftDataApi.getStatementResult(
					new GetStatementResultRequest().withId(queryId));
			
			//Process statementResult and convert it to BulkLoadOutput type
			BulkLoadOutput bulkLoadOutput = new BulkLoadOutput();
			bulkLoadOutput.setStatus(status);
			bulkLoadOutput.setRowsParsed(statementResult.getTotalNumRows());
			bulkLoadOutput.setRowsLoaded(statementResult.getRecords().size());
			outputList.add(bulkLoadOutput);
		} catch (ResourceNotFoundException rEx) {
			//no result available, nothing is added
		}
	}
	
	/**
	 * Runs statements for steps other than staging: it submits the SQL, then polls with validate
	 * mode assumed. So FAILED produces an output entry, with load errors only when stepName is
	 * copyToStage, and FINISHED produces one only for finalCopy. Unlike
	 * executeCopyCommandWithDataApi, it rethrows AmazonRedshiftClientException raised while
	 * building the client or polling.
	 */
	public static String executeStatementWithDataApi(boolean isCopyCommand, String stepName, String sqlCommand, 
			Map<String, String> srDetails, List<BulkLoadOutput> outputList) throws AmazonRedshiftClientException {
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		String status = "";
		try {
			if(redshiftDataApi == null) {
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}
			else {
				//If token is about to expire or expired, need to get new token
				if (isExpired("RedshiftDataApiClient")) {
					redshiftDataApi = getRedShiftDataApiClient(srDetails);
				}
			}
			ExecuteStatementRequest executeRequest = new ExecuteStatementRequest().
					withClusterIdentifier(clusterIdentifier).withDatabase(dbName).withDbUser(dbUser).
					withSql(sqlCommand);

			ExecuteStatementResult response = redshiftDataApi.executeStatement(executeRequest);
			String queryId = response.getId();
			status = checkStatementStatus(queryId, stepName, 
					dbName, dbUser, outputList);
		} catch (ExecuteStatementException eEx) {
			String errorMessage = eEx.getMessage() == null ? "" : "\n " + eEx.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		} catch (Exception ex) {
			// A No route to host SDK failure is wrapped, and anything else not matched here leaves
			// the empty status to be returned.
			if (ex instanceof AmazonRedshiftClientException) {
				throw ((AmazonRedshiftClientException)ex);
			} else if (ex instanceof SdkClientException) {
				SdkClientException sdkEx = (SdkClientException)ex;
				String errorMessage = sdkEx.getMessage() == null ? "" : "\n " + sdkEx.getMessage();
				if (errorMessage.contains("No route to host")) {
					throw new AmazonRedshiftClientException(errorMessage);
				}
			}
		}
		return status;
	}
	
	/**
	 * Runs one query and waits for its result set, polling once a second. It returns null when the
	 * status starts with ERROR or FAILED, when the wait is interrupted, or when an exception other
	 * than ExecuteStatementException or AmazonRedshiftClientException occurs, and the callers
	 * treat null as no rows. The client is built here only if none exists, so no isExpired check
	 * runs on this path.
	 */
	private static GetStatementResultResult executeGetStatementResult(String sqlToExecute, 
			String dbName, String dbUser, Map<String, String> srDetails) throws AmazonRedshiftClientException {
		GetStatementResultResult statementResult = null;
		try {
			if(redshiftDataApi == null) {
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}	
			ExecuteStatementRequest executeRequest = new ExecuteStatementRequest().
					withClusterIdentifier(clusterIdentifier).withDatabase(dbName).withDbUser(dbUser).
					withSql(sqlToExecute);

			ExecuteStatementResult response = redshiftDataApi.executeStatement(executeRequest);

			while (true) {
				DescribeStatementResult result = redshiftDataApi.describeStatement(
						new DescribeStatementRequest().withId(response.getId()));
				if ("FINISHED".equals(result.getStatus())) {
					statementResult = redshiftDataApi.getStatementResult(
							new GetStatementResultRequest().withId(response.getId()));
					break;
				}
				if (result.getStatus().startsWith("ERROR") || result.getStatus().startsWith("FAILED")) {
					return null;
				}
				Thread.sleep(1000);
			}
		} catch (ExecuteStatementException eEx) {
			String errorMessage = eEx.getMessage() == null ? "" : "\n " + eEx.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		} catch (InterruptedException e) {
			// Interruption is not rethrown: control falls through and the method returns the
			// still-null result.
			String errorMessage = e.getMessage() == null ? "" : "\n " + e.getMessage();
		} catch (Exception e) {
			if (e instanceof AmazonRedshiftClientException) {
				throw ((AmazonRedshiftClientException)e);
			}
		}
		return statementResult;
	}
	
	/**
	 * Returns the first field of the last row as a string, or an empty string when the query fails
	 * or returns no rows. With several rows only the last one counts, so the value is well defined
	 * only for one-row queries.
	 */
	public static String querySingleColumnStringValue(String lastPollingTimeQuery, Map<String, String> srDetails) 
			throws AmazonRedshiftClientException {
		String modTime = "";
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		GetStatementResultResult statementResult = executeGetStatementResult(lastPollingTimeQuery, dbName, dbUser, srDetails);
		if ((statementResult != null) && (statementResult.getRecords() != null)) {
			for (int i=0; i<statementResult.getRecords().size(); i++) {
				List<Field> record = statementResult.getRecords().get(i);
				modTime = record.get(0).getStringValue();
			}
		}
		return modTime;
	}
	
	/**
	 * Returns the first field of the last row whose first field is not flagged as SQL NULL. A
	 * failed query gives 0, no rows or only NULL values give -1, and rows 5 then 9 give 9.
	 */
	public static long querySingleColumnNumValue(String maxIdQuery, Map<String, String> srDetails)
			throws AmazonRedshiftClientException {
		long maxId = -1;
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		GetStatementResultResult statementResult = executeGetStatementResult(maxIdQuery, dbName, dbUser, 
																			srDetails);
		if ((statementResult != null) && (statementResult.getRecords() != null)) {
			for (int i=0; i<statementResult.getRecords().size(); i++) {
				List<Field> record = statementResult.getRecords().get(i);
				Field field = record.get(0);
				// A Data API Field carries isNull only for NULL values, so an unset flag means
				// getLongValue holds the number.
				if (record.get(0).getIsNull() == null) {
					maxId = record.get(0).getLongValue();
				}
			}
		}
		if (statementResult == null) {
			maxId = 0;
		}
		return maxId;
	}	
	
	/**
	 * Uploads one string as the S3 object destinationFileName in bucketPath, using a fresh client
	 * that the finally block shuts down. The content length comes from the same default-charset
	 * getBytes as the stream, so the declared and streamed sizes match and the SDK does not have
	 * to buffer the stream to measure it.
	 */
	public static void uploadDataToS3Bucket(Map<String, String> srDetails, String uploadDataChunk, String bucketPath, 
			String destinationFileName) throws AmazonRedshiftClientException {
		AmazonS3 s3Client = null;    
		try
		{
			s3Client = getAmazonS3Client(srDetails);
			InputStream inputStream = new ByteArrayInputStream(uploadDataChunk.getBytes());
			ObjectMetadata meta = new ObjectMetadata();
			meta.setContentLength(uploadDataChunk.getBytes().length);
			s3Client.putObject(bucketPath, destinationFileName, inputStream, meta);
		}
		catch(AmazonServiceException serEx)
		{
			// Service-side errors are wrapped; a client exception from logging in passes through,
			// and other exceptions are not rethrown.
			String errorMessage = serEx.getMessage() == null ? "" : "\n " + serEx.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		}
		catch(Exception ex)
		{
			if (ex instanceof AmazonRedshiftClientException)
			{
				throw ((AmazonRedshiftClientException)ex);
			}
		}
		finally {
			if (s3Client != null) {
				s3Client.shutdown();
			}
		}
	}
	
	/**
	 * Returns the first field of the last row as a long, such as 42 for a count query that returns
	 * one row holding 42; a failed query or no rows give 0.
	 */
	public static long getChangedDataCount(String countCommand, Map<String, String> srDetails) 
			throws AmazonRedshiftClientException {
		long queryCount = 0L;
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		GetStatementResultResult statementResult = executeGetStatementResult(countCommand, dbName, 
																		dbUser, srDetails);
		if ((statementResult != null) && (statementResult.getRecords() != null)) {
			for (int i=0; i<statementResult.getRecords().size(); i++) {
				List<Field> record = statementResult.getRecords().get(i);
				queryCount = record.get(0).getLongValue();
			}
		}
		return queryCount;
	}
	
	/**
	 * Runs the change query and turns its result set into a DataPollerOutput of Records, each
	 * holding one Column per field, with the name and type taken from the result metadata at the
	 * same position. A failed query returns an empty DataPollerOutput. Each field is typed by its
	 * first set value in the order boolean, double, long, string, and doubles are narrowed to
	 * float, so 2.75 becomes 2.75f while wide or precise values lose digits.
	 */
	public static DataPollerOutput getChangedDataFromRefTable(String maxModTime, String queryCommand, 
			Map<String, String> srDetails) throws AmazonRedshiftClientException {
		Map<String, Object> columnMap = new HashMap<String, Object>();
		DataPollerOutput pollerOutput = new DataPollerOutput();
		RecordList recordList = new RecordList();
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		GetStatementResultResult statementResult = executeGetStatementResult(queryCommand, dbName, 
				 dbUser, srDetails);
		if (statementResult == null) {
			return pollerOutput;
		}
		List<ColumnMetadata> columns = statementResult.getColumnMetadata();
		List<String> colNames = columns.stream().map(ColumnMetadata::getName).collect(Collectors.toList());
		List<String> colTypes = columns.stream().map(ColumnMetadata::getTypeName).collect(Collectors.toList());
		if ((statementResult != null) && (statementResult.getRecords() != null)) {
			List<Record> records = new ArrayList<Record>();
			recordList.setCount(statementResult.getRecords().size());
			for (int i=0; i<statementResult.getRecords().size(); i++) {
				Record rec = new Record();
				List<Field> recordFields = statementResult.getRecords().get(i);
				List<Column> colList = new ArrayList<Column>();
				for (int j=0; j<recordFields.size(); j++) {
					Column col = new Column();
					Field fld = recordFields.get(j);
					String name = colNames.get(j);
					String type = colTypes.get(j);
					Object value = null;
					col.setName(name);
					col.setType(type);
					if (fld.getBooleanValue() != null) {
						value = fld.getBooleanValue().booleanValue();
					} else if (fld.getDoubleValue() != null) {
						value = fld.getDoubleValue().floatValue();
					} else if (fld.getLongValue() != null) {
						value = fld.getLongValue().longValue();
					} else if ((fld.getStringValue() != null) || !("".equals(fld.getStringValue()))) {
						value = fld.getStringValue();
					}
					col.setValue(value);      
					colList.add(col);
				}
				rec.setColumns(colList);
				records.add(rec);
			}
			recordList.setRecords(records);
			pollerOutput.setRecords(recordList);
			// The change count is the number of rows returned, stored as a string, so 12 rows give
			// 12.
			pollerOutput.setChangedRecordCount(String.valueOf(recordList.getCount()));
		}
		return pollerOutput;
	}
	
	/**
	 * Uses the same query, conversion and empty-result handling as getChangedDataFromRefTable; the
	 * result set alone decides the output.
	 */
	public static DataPollerOutput getChangedDataFromRefTableWithIdentity(long maxId, String queryCommand, 
			Map<String, String> srDetails) throws AmazonRedshiftClientException {
		Map<String, Object> columnMap = new HashMap<String, Object>();
		DataPollerOutput pollerOutput = new DataPollerOutput();
		RecordList recordList = new RecordList();
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		GetStatementResultResult statementResult = executeGetStatementResult(queryCommand, dbName, 
				 dbUser, srDetails);
		if (statementResult == null) {
			return pollerOutput;
		}
		
		List<ColumnMetadata> columns = statementResult.getColumnMetadata();
		List<String> colNames = columns.stream().map(ColumnMetadata::getName).collect(Collectors.toList());
		List<String> colTypes = columns.stream().map(ColumnMetadata::getTypeName).collect(Collectors.toList());
		if ((statementResult != null) && (statementResult.getRecords() != null)) {
			List<Record> records = new ArrayList<Record>();
			recordList.setCount(statementResult.getRecords().size());
			for (int i=0; i<statementResult.getRecords().size(); i++) {
				Record rec = new Record();
				List<Field> recordFields = statementResult.getRecords().get(i);
				List<Column> colList = new ArrayList<Column>();
				for (int j=0; j<recordFields.size(); j++) {
					Column col = new Column();
					Field fld = recordFields.get(j);
					String name = colNames.get(j);
					String type = colTypes.get(j);
					Object value = null;
					col.setName(name);
					col.setType(type);
					if (fld.getBooleanValue() != null) {
						value = fld.getBooleanValue().booleanValue();
					} else if (fld.getDoubleValue() != null) {
						value = fld.getDoubleValue().floatValue();
					} else if (fld.getLongValue() != null) {
						value = fld.getLongValue().longValue();
					} else if ((fld.getStringValue() != null) || !("".equals(fld.getStringValue()))) {
						value = fld.getStringValue();
					}
					col.setValue(value);      
					colList.add(col);
				}
				rec.setColumns(colList);
				records.add(rec);
			}
			recordList.setRecords(records);
			pollerOutput.setRecords(recordList);
			// For example, a result of three rows, each holding an id and a name, gives three
			// Records of two Columns each and a changed count of 3.
			pollerOutput.setChangedRecordCount(String.valueOf(recordList.getCount()));
		}
		return pollerOutput;
	}

	/**
	 * Wraps Regions.fromName, which expects names such as us-west-2 and throws
	 * IllegalArgumentException for an unknown, empty or null name.
	 */
	public static Regions getRegion(String regionName) {
		Regions awsRegion = Regions.fromName(regionName);
		return awsRegion;
	}

	/**
	 * Reports whether 55 minutes have passed since the named client last logged in, that is a
	 * 60-minute lifetime minus a 5-minute margin. For a login at 10:00 it returns false at 10:54
	 * and true from 10:55, after 3,300,000 ms. The entry for clientName must already exist, which
	 * its callers ensure by checking for a built client first.
	 */
	public static boolean isExpired(String clientName) {
		int renewBeforeValue = 5;  //minutes
		long expirationTime = 60L;
		// The guard applies the margin only when it leaves a positive lifetime.
		if (expirationTime - renewBeforeValue > 0) {
			expirationTime = expirationTime - renewBeforeValue;
		}
		if ((System.currentTimeMillis() - (clientCredsMap.get(clientName)).getLastLoginTime()) >= 
			(expirationTime * 60 * 1000)) {
			return true;
		}
		return false;
	}

	/**
	 * Releases the shared client's connections if one has been built.
	 */
	public static void shutDownRedShiftDataApi() throws Exception {
		if (redshiftDataApi != null) {
			redshiftDataApi.shutdown();
		}		
	}
                                                                                                                          
	/**
	 * Instance helper that releases a caller-owned S3 client; a null argument throws
	 * NullPointerException.
	 */
	public void shutDownS3Client(AmazonS3 s3Client) throws Exception {
		s3Client.shutdown();
	}
	
	/**
	 * Instance variant that shuts down the given client, which need not be the shared static one.
	 */
	public void shutDownRedShiftDataApi(AWSRedshiftDataAPI redshiftDataApi) throws Exception {
		redshiftDataApi.shutdown();		
	}

	/**
	 * Sends the SQL list as one batch, polls describeStatement every ten seconds, and on FINISHED
	 * reads the rows of the third sub-statement, following nextToken pages until none remain. The
	 * batch therefore needs at least three statements, with the row-producing query third. On
	 * FAILED it returns the status and error with an empty record list. A No route to host SDK
	 * failure returns null, and any other failure is rethrown as AmazonRedshiftClientException.
	 */
	public static DataPollerOutput executeBatchStatementWithDataApi(String stepName, boolean loadBalancing, List<String> sqlCommand, 
			Map<String, String> srDetails) throws AmazonRedshiftClientException {
		Map<String, Object> columnMap = new HashMap<String, Object>();
		DataPollerOutput pollerOutput = new DataPollerOutput();
		RecordList recordList = new RecordList();
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		String resultQueryId = "";
		String status = "";
		GetStatementResultResult statementResult = null;
		try {
			if(redshiftDataApi == null) {
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}
			BatchExecuteStatementRequest batchExecuteRequest = new BatchExecuteStatementRequest().
                    withClusterIdentifier(clusterIdentifier).withDatabase(dbName).withDbUser(dbUser);
			batchExecuteRequest.setSqls(sqlCommand);
			BatchExecuteStatementResult response = redshiftDataApi.batchExecuteStatement(batchExecuteRequest);
			String responseId = response.getId();
			
			while(true) {
				DescribeStatementResult result = redshiftDataApi.describeStatement(new DescribeStatementRequest().withId(responseId));
				status = result.getStatus();
				if ("FINISHED".equals(status)) {
					List<SubStatementData> subStatements = result.getSubStatements();
					if (subStatements != null && subStatements.size() > 0) {
						// Index 2 is the third entry of sqlCommand; row data is fetched with that
						// sub-statement's id rather than the batch id.
						resultQueryId = subStatements.get(2).getId();
					}
					pollerOutput.setStatus(status);
					GetStatementResultRequest getStatementResultRequest = new GetStatementResultRequest().withId(resultQueryId);
					statementResult = redshiftDataApi.getStatementResult(getStatementResultRequest);
					List<List<Field>> totalRecordsList = new ArrayList<List<Field>>();
					List<ColumnMetadata> columns = null;
					List<String> colNames = null;
					List<String> colTypes = null;
					if ((statementResult != null)) {
						columns = statementResult.getColumnMetadata();
						colNames = columns.stream().map(ColumnMetadata::getName).collect(Collectors.toList());
						colTypes = columns.stream().map(ColumnMetadata::getTypeName).collect(Collectors.toList());
						totalRecordsList.addAll(statementResult.getRecords());
					}
					//fetch the remaining pages of the result
					while(true) {
						String nextToken = statementResult.getNextToken();
						if (nextToken == null || "".equals(nextToken)) {
							break;
						}
						// Reusing the same request with the next token keeps the sub-statement id,
						// and each page's records are appended in order.
						statementResult = redshiftDataApi.getStatementResult(getStatementResultRequest.withNextToken(nextToken));
						totalRecordsList.addAll(statementResult.getRecords());
					}
					// Rows from all pages are converted in the same boolean, double, long, string
					// order used by getChangedDataFromRefTable, with column names and types
					// matched by position.
					if ((totalRecordsList != null) && (totalRecordsList.size() > 0)) {
						List<Record> records = new ArrayList<Record>();
						recordList.setCount(totalRecordsList.size());
						for (int i=0; i<totalRecordsList.size(); i++) {
							Record rec = new Record();
							List<Field> recordFields = totalRecordsList.get(i);
							List<Column> colList = new ArrayList<Column>();
							for (int j=0; j<recordFields.size(); j++) {
								Column col = new Column();
								Field fld = recordFields.get(j);
								String name = colNames.get(j);
								String type = colTypes.get(j);
								Object value = null;
								col.setName(name);
								col.setType(type);
								if (fld.getBooleanValue() != null) {
									value = fld.getBooleanValue().booleanValue();
								} else if (fld.getDoubleValue() != null) {
									value = fld.getDoubleValue().floatValue();
								} else if (fld.getLongValue() != null) {
									value = fld.getLongValue().longValue();
								} else if ((fld.getStringValue() != null) || !("".equals(fld.getStringValue()))) {
									value = fld.getStringValue();
								}
								col.setValue(value);      
								colList.add(col);
							}
							rec.setColumns(colList);
							records.add(rec);
						}
						recordList.setRecords(records);
						pollerOutput.setRecords(recordList);
						pollerOutput.setChangedRecordCount(String.valueOf(recordList.getCount()));
						return pollerOutput;
					}
					// A finished batch with no rows still reports FINISHED, but leaves records and
					// the changed count unset.
					return pollerOutput;
				}
				if ("FAILED".equals(status)) {
					pollerOutput.setStatus(status);
					pollerOutput.setErrorMessage(result.getError());
					pollerOutput.setChangedRecordCount(String.valueOf(recordList.getCount()));
					pollerOutput.setRecords(recordList);
					return pollerOutput;
				}
				// An interrupted sleep is only printed, and polling continues with the next
				// describeStatement call.
				try {
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		catch (ExecuteStatementException eEx) {
			String errorMessage = eEx.getMessage() == null ? "" : "\n " + eEx.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		} catch (Exception ex) {
			if (ex instanceof AmazonRedshiftClientException) {
				throw (AmazonRedshiftClientException) ex;
			}
            // Because of the null return, callers must handle a null result as well as the
            // exception.
            String errorMessage = ex.getMessage() == null ? "" : "\n " + ex.getMessage();
            if (ex instanceof SdkClientException && errorMessage.contains("No route to host")) {
                return null;
            }
            // Any other failure goes to the caller.
            throw new AmazonRedshiftClientException(errorMessage);
		}
	}
	
	/**
	 * Runs one statement and waits for FINISHED or FAILED without building any BulkLoadOutput. It
	 * returns FINISHED, FAILED:::<error text>, or an empty string when a failure other than
	 * ExecuteStatementException is absorbed here, interruption and SDK errors included.
	 */
	public static String executeStatementWithDataApi(String stepName, String sqlCommand, 
			Map<String, String> srDetails) throws AmazonRedshiftClientException {
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		String status = "";
		try {
			if(redshiftDataApi == null) {
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}
			ExecuteStatementRequest executeRequest = new ExecuteStatementRequest().
					withClusterIdentifier(clusterIdentifier).withDatabase(dbName).withDbUser(dbUser).
					withSql(sqlCommand);

			ExecuteStatementResult response = redshiftDataApi.executeStatement(executeRequest);
			String queryId = response.getId();
			status = checkStatementStatus(queryId, stepName);
		}
		catch (ExecuteStatementException eEx) {
			String errorMessage = eEx.getMessage() == null ? "" : "\n " + eEx.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		} catch (Exception ex) {
		}
		return status;
	}
	
	/**
	 * Polls once a second until a terminal status; a failure is reported by appending the service
	 * error after :::, giving FAILED:::<error text>. SDK runtime exceptions are not caught here
	 * and reach the caller.
	 */
	public static String checkStatementStatus(String queryId, String stepName) 
			throws AmazonRedshiftClientException {
		DescribeStatementResult result;
		String status = "";
		try {
			while (true) {
				result = redshiftDataApi.describeStatement(new DescribeStatementRequest().withId(queryId));
				if ("FINISHED".equals(result.getStatus()) || "FAILED".equals(result.getStatus())) {
					break;
				}
				Thread.sleep(1000);
			}
			status = result.getStatus();
			if ("FAILED".equals(result.getStatus())) {
				status = status + ":::" + result.getError();
			}
			return status;
		} catch (InterruptedException e) {
			String errorMessage = e.getMessage() == null ? "" : "\n " + e.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		} 
	}

	/**
	 * Connection test: always rebuilds the shared client, lists databases through datbaseName, and
	 * on a non-empty list returns Success:::<HTTP status>:::<request id>, such as
	 * Success:::200:::<id>. No client or an empty list gives an empty string, and login or SDK
	 * errors propagate.
	 */
	public static String getRedshiftClientMetadata(Map<String, String> srDetails) throws Exception {
		String successStr = "";
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		redshiftDataApi = getRedShiftDataApiClient(srDetails);
		if (redshiftDataApi != null) {
			ListDatabasesRequest listDbReq = new ListDatabasesRequest().
					withClusterIdentifier(clusterIdentifier).withDatabase(dbName).withDbUser(dbUser);

			ListDatabasesResult result = redshiftDataApi.listDatabases(listDbReq);
			if ((result.getDatabases() != null) && (result.getDatabases().size() > 0)) {
				successStr = "Success:::" + result.getSdkHttpMetadata().getHttpStatusCode() + 
						":::" + result.getSdkResponseMetadata().getRequestId();
			}
		}
		return successStr;
	}

	/**
	 * Returns the shared static list itself, not a copy.
	 */
	public static List<BulkLoadOutput> getBulkLoadOutputList() {
		return bulkLoadOutputList;
	}

	/**
	 * Returns the shared map itself, so changes made by one caller are seen by every later caller.
	 */
	public static Map<String,String> getDataPollerOutput() {
		return dataPollerOutput;
	}

}
