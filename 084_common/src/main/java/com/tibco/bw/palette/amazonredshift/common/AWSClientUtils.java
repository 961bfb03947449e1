/*
 * Wraps the AWS SDK for Java clients for the Redshift Data API, STS and S3 in static helpers for
 * metadata browsing, bulk loading and data polling. A factory builds one shared Data API client
 * from a settings map, choosing credentials by authentication type, and a second factory does the
 * same for S3. Each factory records its build time so isExpired can force a rebuild after 55
 * minutes. The Data API factory also stores the cluster identifier and region in static fields
 * that every later request reads, so a client must be built before any request helper runs. SQL
 * runs asynchronously: each helper submits a statement, polls describeStatement until a terminal
 * status, then turns result rows or stl_load_errors rows into BulkLoadOutput or DataPollerOutput
 * objects, and redshiftNVQueryId carries a load query id from a staging copy step to a later final
 * copy step.
 */
package com.tibco.bw.palette.amazonredshift.common;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.SdkClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.auth.EC2ContainerCredentialsProviderWrapper;
import com.amazonaws.regions.Regions;
import com.amazonaws.retry.PredefinedBackoffStrategies;
import com.amazonaws.retry.PredefinedRetryPolicies;
import com.amazonaws.retry.RetryMode;
import com.amazonaws.retry.RetryPolicy;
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
 * All members except two shutdown helpers are static, so every caller in the JVM shares one Data
 * API client, one S3 client, the cluster identifier, the region and the credential-age map.
 */
public class AWSClientUtils {
	
	/**
	 * Region resolved by getRedShiftDataApiClient on each build; getAmazonS3Client reuses it when
	 * already set and only parses regionName itself while it is still null.
	 */
	private static Regions awsRegion;
	
	/**
	 * Cluster sent with every Data API request; it is reassigned from clusterName each time
	 * getRedShiftDataApiClient runs, so it always holds the value of the most recent build.
	 */
	private static String clusterIdentifier = "";
	
	/**
	 * Takes two arguments, the system table name and the Redshift query id, e.g. SYSTEM_TABLE and
	 * 1041 give a filter of query='1041'; its six columns are read back by position in
	 * getErrorRecordsFromRedshift, so their order here must stay matched to those indexes.
	 */
	private static String LOAD_ERROR_QUERY = "select filename, line_number, colname, raw_line, raw_field_value, err_reason from %s where query='%s'";
	
	/**
	 * Redshift system table that records the rows rejected by COPY commands.
	 */
	private static final String SYSTEM_TABLE = "stl_load_errors";
	/**
	 * Upper bound on pooled HTTP connections, applied to every client configuration built here.
	 */
	private static final int MAX_CONNECTIONS = 300;
    
    /**
     * Base delay in milliseconds for the full-jitter backoff between retries.
     */
    public static final int DEFAULT_BASE_DELAY = 700;
    
    /**
     * Cap in milliseconds on any single backoff delay, whatever the retry count.
     */
    public static final int DEFAULT_MAX_BACKOFF_IN_MILLISECONDS = 25000;
	
	/**
	 * Set on the first SAML login and reused for every later assertion request.
	 */
	private static OktaSSOSingleton oktaSso = null;
	
	/**
	 * Shared Data API client used by every query helper; it is rebuilt when null or, in most entry
	 * points, when isExpired reports the stored build time is 55 minutes old.
	 */
	private static AWSRedshiftDataAPI redshiftDataApi = null;
	
	/**
	 * Shared S3 client for uploads, refreshed by the same age test under the AmazonS3ApiClient
	 * key.
	 */
	private static AmazonS3 s3ClientApi = null;
	
	private static List<BulkLoadOutput> bulkLoadOutputList;
	
	/**
	 * Returned directly by getDataPollerOutput, so callers get this map itself rather than a copy.
	 */
	private static Map<String, String> dataPollerOutput = new HashMap<String, String>();
	
	/**
	 * Redshift query id whose load errors the finalCopy step reports; -1 means none is recorded,
	 * and only values above zero trigger the lookup.
	 */
	private static long redshiftNVQueryId = -1;
	
	/**
	 * Keyed by RedshiftDataApiClient or AmazonS3ApiClient; each factory call overwrites its entry
	 * with fresh credentials and the build time that isExpired measures from.
	 */
	private static Map<String, TempCredentials> clientCredsMap = new HashMap<String, TempCredentials>();
	
	/**
	 * Builds a new client on every call, even when one exists, and keeps it as the shared client;
	 * a null or empty settings map yields an empty list without contacting the service. The
	 * datbaseName entry is the database the request connects through.
	 */
	public static List<String> getDBList(Map<String, String> srDetails) throws Exception{
		List<String> dbList = new ArrayList<String>();
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		redshiftDataApi = getRedShiftDataApiClient(srDetails);
		if(redshiftDataApi==null){
			return dbList;
		}
		dbList = listDatabasesInRedshift(redshiftDataApi, dbUser, dbName);
		return dbList;
	}
	
	/**
	 * Reuses the shared client unless it is missing or at least 55 minutes old, then lists every
	 * schema of dbName through the % pattern in listSchemasInDb; an empty list comes back when no
	 * client can be built.
	 */
	public static List<String> getSchemaList(Map<String, String> srDetails, String dbName) throws Exception{
		List<String> schemaList = new ArrayList<String>();
		String dbUser = srDetails.get("user");
		if(redshiftDataApi==null){
			redshiftDataApi = getRedShiftDataApiClient(srDetails);
			if(redshiftDataApi==null){
				return schemaList;
			}
		}else{
			if(isExpired("RedshiftDataApiClient")){
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
				if(redshiftDataApi==null){
					return schemaList;
				}
			}
		}
		schemaList = listSchemasInDb(redshiftDataApi, dbName, dbUser);
		return schemaList;
	}
	 
	/**
	 * Follows the same build-or-refresh rule as getSchemaList and returns an empty list when no
	 * client can be built.
	 */
	public static List<RedshiftEntity> getTableList(Map<String, String> srDetails, String dbName, String schemaName, String tableNamePattern) throws Exception{
		List<RedshiftEntity> tableList = new ArrayList<RedshiftEntity>();
		String dbUser = srDetails.get("user");
		if(redshiftDataApi==null){
			redshiftDataApi = getRedShiftDataApiClient(srDetails);
			if(redshiftDataApi==null){
				return tableList;
			}
		}else{
			if(isExpired("RedshiftDataApiClient")){
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
				if(redshiftDataApi==null){
					return tableList;
				}
			}
		}
		// A non-empty prefix becomes a match pattern, e.g. ord becomes ord%, matching orders and
		// order_items; null or empty leaves the pattern unset so listTablesInDb lists every table
		// in the schema.
		if(tableNamePattern!=null && !"".equals(tableNamePattern)){
			tableNamePattern = tableNamePattern + "%";
		}
		tableList = listTablesInDb(redshiftDataApi, schemaName, dbName, dbUser, tableNamePattern);
		return tableList;
	}
	
	/**
	 * Refreshes the shared client by the same rule as the other metadata calls, then maps each
	 * column of schemaName.entityName into a RedshiftColumn through describeTable.
	 */
	public static List<RedshiftColumn> getEntityMetadata(Map<String, String> srDetails, String dbName, String schemaName, String entityName) throws Exception{
		List<RedshiftColumn> columns = new ArrayList<RedshiftColumn>();
		String dbUser = srDetails.get("user");
		if(redshiftDataApi==null){
			redshiftDataApi = getRedShiftDataApiClient(srDetails);
		}else{
			if(isExpired("RedshiftDataApiClient")){
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}
		}
		columns = describeTable(redshiftDataApi, dbUser, dbName, schemaName, entityName);
		return columns;
	}
	
	/**
	 * Builds a Data API client from the settings map and registers its build time under
	 * RedshiftDataApiClient. It returns null, and stores nothing, when the map is null or empty.
	 * As side effects it overwrites the static clusterIdentifier and awsRegion that all request
	 * helpers read.
	 */
	public static AWSRedshiftDataAPI getRedShiftDataApiClient(Map<String, String> srDetails) throws Exception{
		
		TempCredentials tempCredentials = new TempCredentials();
		
		AWSRedshiftDataAPI dataApi = null;
		ClientConfiguration clientConfig = null;
		AWSCredentialsProvider credentialsProvider = null;
		boolean isCrossAccount = true;
		boolean isContainerCreds = false;
		
		String regionStr = "";
		
		if (srDetails != null && srDetails.size() != 0) {

			clusterIdentifier = srDetails.get("clusterName");
			String authType = srDetails.get("authenticationType");
			regionStr = srDetails.get("regionName");

			// getRegion throws for a region name the SDK does not recognize, before any
			// credentials are requested.
			awsRegion = getRegion(regionStr);
			BasicSessionCredentials sessionCredentials = null;
			
			AWSRedshiftDataAPIClientBuilder builder = AWSRedshiftDataAPIClientBuilder.standard();
			// Timeouts, pool size and retry policy come from the same map, so missing or
			// non-numeric timeout entries fail here with NumberFormatException.
			clientConfig = getClientConfiguration(srDetails);
			builder.setClientConfiguration(clientConfig);
			
			// SAML: an SSO assertion is traded for temporary STS credentials, and the static
			// provider keeps exactly those keys until the client is rebuilt.
			if ("SAML Authentication".equals(authType)) {
				sessionCredentials = getRoleSamlCredentials(awsRegion, srDetails);
				dataApi = builder.withRegion(awsRegion)
						.withCredentials(new AWSStaticCredentialsProvider(sessionCredentials)).build();
			}else if("Default Credentials Provider Chain".equals(authType)){
				// The provider chain resolves credentials on its own from environment variables,
				// system properties, profile files or instance metadata, and no session
				// credentials are stored in this branch.
				credentialsProvider = new DefaultAWSCredentialsProviderChain();
				dataApi = builder.withRegion(awsRegion)
						.withCredentials(credentialsProvider).build();
			}else if("Container Credentials".equals(authType)){
				// isCrossAccount is set false just before it is tested, so this branch always
				// takes the direct container-credentials path below.
				isContainerCreds = true;
				isCrossAccount = false;
				if(isCrossAccount){
					sessionCredentials = getStsRoleCredentials(awsRegion, srDetails, isContainerCreds);
					dataApi = builder.withRegion(awsRegion).withCredentials(new AWSStaticCredentialsProvider(sessionCredentials)).build();
				}else{
					// Credentials are fetched once from the container or instance endpoint and
					// frozen into a static provider.
					AWSCredentials awsCredentials = getContainerCredentials();
					tempCredentials.setAwsCredentials(awsCredentials);
					dataApi = builder.withRegion(awsRegion).withCredentials(new AWSStaticCredentialsProvider(awsCredentials)).build();
				}
			}else {
				// Every other authentication type, including a missing one, arrives with
				// isCrossAccount still true, so it always assumes roleArn through STS signed with
				// the configured access key pair.
				if(isCrossAccount){
					sessionCredentials = getStsRoleCredentials(awsRegion, srDetails, isContainerCreds);
					dataApi = builder.withRegion(awsRegion).withCredentials(new AWSStaticCredentialsProvider(sessionCredentials)).build();
				}else{
					String awsAccessKey = srDetails.get("accessKey");
					String awsSecretKey = srDetails.get("secretKeyId");
					AWSCredentials creds = new BasicAWSCredentials(awsAccessKey, awsSecretKey);
					tempCredentials.setAwsCredentials(creds);
					dataApi = builder.withRegion(awsRegion).withCredentials(new AWSStaticCredentialsProvider(creds)).build();
				}
			}
			
			// sessionCredentials stays null for the provider-chain and container branches;
			// isExpired reads only the timestamp, so the age check works for every branch.
			tempCredentials.setBasicCredentials(sessionCredentials);
			tempCredentials.setLastLoginTime(System.currentTimeMillis());
			// Overwriting the entry restarts the 55 minute window for the shared client.
			clientCredsMap.put("RedshiftDataApiClient", tempCredentials);
			
		}else{
			return null;
		}
		return dataApi;
	}
	
	/**
	 * Builds the shared HTTP and retry settings. The four timeout and retry entries must be
	 * integer strings, given in seconds and multiplied by 1000, e.g. connectionTimeout 30 becomes
	 * 30000 ms; a missing or non-numeric entry throws NumberFormatException.
	 */
	private static ClientConfiguration getClientConfiguration(Map<String, String> srDetails){
		
		ClientConfiguration clientConfig = new ClientConfiguration();
		
		int connectionTimeout = Integer.valueOf(srDetails.get("connectionTimeout"));
		int requestTimeout = Integer.valueOf(srDetails.get("requestTimeout"));
		int maxRetry = Integer.valueOf(srDetails.get("maxErrorRetry"));
		int maxConnections = MAX_CONNECTIONS;
		int clientExecutionTimeout = Integer.valueOf(srDetails.get("clientExecutionTimeout"));

		// Full jitter picks each delay at random between zero and a ceiling that grows
		// exponentially from 700 ms and never exceeds 25000 ms.
		PredefinedBackoffStrategies.FullJitterBackoffStrategy backoffStrategy =
                new PredefinedBackoffStrategies.FullJitterBackoffStrategy(
                		DEFAULT_BASE_DELAY,
                		DEFAULT_MAX_BACKOFF_IN_MILLISECONDS
                );
		
		// The final true lets the client configuration's maxErrorRetry take precedence over the
		// policy's count; both are set to the same maxRetry below, so either path gives the same
		// number of retries.
		RetryPolicy retryPolicy = new RetryPolicy(
			    PredefinedRetryPolicies.DEFAULT_RETRY_CONDITION,
			    backoffStrategy,
			    maxRetry,
			    true
			);

		RetryMode retryMode = RetryMode.ADAPTIVE;
		// timeouts are configured in seconds
        clientConfig
                .withConnectionTimeout(connectionTimeout * 1000)
                .withMaxConnections(maxConnections)
                .withRequestTimeout(requestTimeout * 1000)
                .withClientExecutionTimeout(clientExecutionTimeout * 1000)
                .withRetryPolicy(retryPolicy)
                .withRetryMode(retryMode)
                .withMaxErrorRetry(maxRetry);
        
        return clientConfig;
    }
	
	/**
	 * Resolves credentials on each call from the container credentials endpoint, falling back to
	 * instance metadata, and returns them as a fixed snapshot rather than a refreshing provider.
	 */
	public static AWSCredentials getContainerCredentials(){
		EC2ContainerCredentialsProviderWrapper credentialsProvider = new EC2ContainerCredentialsProviderWrapper();
		AWSCredentials credentials = credentialsProvider.getCredentials();
		return credentials; 
	}
	
	/**
	 * Logs in through the SSO helper to get a SAML assertion for the preferred role and
	 * identity-provider ARN, then exchanges it with STS AssumeRoleWithSAML. tokenExpiration is
	 * parsed before the try block, so a non-numeric value throws NumberFormatException unwrapped.
	 * Any failure inside the try becomes an AmazonRedshiftClientException with code 500007 and the
	 * cause's message prefixed by a newline.
	 */
	public static BasicSessionCredentials getRoleSamlCredentials(Regions awsRegion, Map<String, String> details) throws Exception{
		String samlAssertion = "";
		String preferredRole = details.get("roleArn");
		String providerArn = details.get("principalArn");
		String oktaUrl = details.get("ssoUrl");
		String userName = details.get("user");
		String password = details.get("password");
		int tokenExpirationDuration = Integer.valueOf(details.get("tokenExpiration"));

		try{
			// The singleton reference is kept in a static field after the first call and reused
			// afterwards.
			if (oktaSso == null) {
				oktaSso = OktaSSOSingleton.getInstance();
			}
			
			samlAssertion = oktaSso.getAssertion(oktaUrl, userName, password, preferredRole, providerArn);
			
			AssumeRoleWithSAMLRequest assumeRoleWithSAMLRequest = new AssumeRoleWithSAMLRequest();
			assumeRoleWithSAMLRequest.setSAMLAssertion(samlAssertion);
			assumeRoleWithSAMLRequest.setRoleArn(preferredRole);
			assumeRoleWithSAMLRequest.setPrincipalArn(providerArn);
			
			/*role token validity defaults to 3600 sec when no expiration is configured*/
			if(tokenExpirationDuration>0){
				// For example tokenExpiration 900 requests credentials valid for 900 seconds,
				// while 0 or a negative value requests 3600.
				assumeRoleWithSAMLRequest.setDurationSeconds(tokenExpirationDuration);	
			}else{
				assumeRoleWithSAMLRequest.setDurationSeconds(3600);
			}
			
			BasicAWSCredentials awsCredentials = new BasicAWSCredentials("", "");
			
			// A short-lived STS client is built in the target region just for this one call.
			AWSSecurityTokenService sts = AWSSecurityTokenServiceClientBuilder.standard()
					.withCredentials(new AWSStaticCredentialsProvider(awsCredentials))
					.withRegion(awsRegion)
					.build();
								
			Credentials credentials;
			try {
				credentials = sts.assumeRoleWithSAML(assumeRoleWithSAMLRequest).getCredentials();
			} finally {
				// Shutting down in finally releases the STS client whether or not the call throws.
				sts.shutdown();
			}
			// Only the key id, secret and session token are kept; the expiration STS returns is
			// dropped, and isExpired instead counts 55 minutes from the build time.
			BasicSessionCredentials sessionCredentials = new BasicSessionCredentials(
					credentials.getAccessKeyId(),
					credentials.getSecretAccessKey(),
					credentials.getSessionToken());
			return sessionCredentials;	
		}catch(Exception rdEx){
			String errorMessage = rdEx.getMessage() == null ? ""	: "\n " + rdEx.getMessage();
			Object[] msgParams = new Object[1];
			msgParams[0] = errorMessage;
			throw new AmazonRedshiftClientException(500007, errorMessage, false);
		}
	}
	
	/**
	 * Assumes roleArn under roleSessionName through STS. The STS call is signed with container
	 * credentials when isContainerCreds is set, otherwise with the accessKey and secretKeyId pair
	 * from the settings map.
	 */
	public static BasicSessionCredentials getStsRoleCredentials(Regions awsRegion, Map<String, String> details, boolean isContainerCreds) throws Exception{
		
		String roleArn = details.get("roleArn");
		String awsAccessKey = details.get("accessKey");
		String awsSecretKey = details.get("secretKeyId");
		String sessionName = details.get("roleSessionName");
		
		try{
			AssumeRoleRequest assumeRole = new AssumeRoleRequest().withRoleArn(roleArn).withRoleSessionName(sessionName);
			BasicAWSCredentials awsCredentials = new BasicAWSCredentials(awsAccessKey, awsSecretKey);
			
			AWSSecurityTokenService sts = null;
						
			if(isContainerCreds){
				AWSCredentials containerCredentials = getContainerCredentials();
				sts = AWSSecurityTokenServiceClientBuilder.standard()
				.withCredentials(new AWSStaticCredentialsProvider(containerCredentials))
				.withRegion(awsRegion)
				.build();	
			}else{
				sts = AWSSecurityTokenServiceClientBuilder.standard()
				.withCredentials(new AWSStaticCredentialsProvider(awsCredentials))
				.withRegion(awsRegion)
				.build();	
			}
			
			Credentials credentials;
			try {
				credentials = sts.assumeRole(assumeRole).getCredentials();
			} finally {
				// As in the SAML path, the finally block releases the STS client even when
				// assumeRole throws.
				sts.shutdown();
			}
			BasicSessionCredentials sessionCredentials = new BasicSessionCredentials(
					credentials.getAccessKeyId(),
					credentials.getSecretAccessKey(),
					credentials.getSessionToken());
			return sessionCredentials;
		}catch(Exception rdEx){
			// Unreachable-host SDK errors are rethrown without the 500007 code, which separates a
			// network failure from an STS rejection or other error, which carries that code.
			if(rdEx instanceof com.amazonaws.SdkClientException){
				SdkClientException sdkEx = (SdkClientException) rdEx;
				String errorMessage = sdkEx.getMessage() == null ? "": "\n " + sdkEx.getMessage();
				if(errorMessage.contains("No route to host")){
					throw new AmazonRedshiftClientException(errorMessage);
				}
			}
			String errorMessage = rdEx.getMessage() == null ? ""	: "\n " + rdEx.getMessage();
			Object[] msgParams = new Object[1];
			msgParams[0] = errorMessage;
			throw new AmazonRedshiftClientException(500007, errorMessage, false);
		}
	}
	
	/**
	 * Lists the databases visible to dbUser while connected to dbName on the current
	 * clusterIdentifier.
	 */
	public static List<String> listDatabasesInRedshift(AWSRedshiftDataAPI redshiftDataApi, String dbUser, String dbName) {
	
		List<String> dbList = new ArrayList<String>();
		
		// A null client gives an empty list instead of an exception.
		if (redshiftDataApi == null) {
			return dbList;
		}
	        
		ListDatabasesRequest listDbReq = new ListDatabasesRequest()
				.withClusterIdentifier(clusterIdentifier)
	    		.withDatabase(dbName)
	    		.withDbUser(dbUser);
		ListDatabasesResult result = redshiftDataApi.listDatabases(listDbReq);
		List<String> resDatabases = result.getDatabases();

		// The SDK list is copied into a new ArrayList, so the caller may change the result freely.
		for (String database : resDatabases) {
			dbList.add(database);
		}
		
		return dbList;
	}

	/**
	 * Same flow as listDatabasesInRedshift, with schema pattern % so every schema in dbName
	 * matches.
	 */
	public static List<String> listSchemasInDb(AWSRedshiftDataAPI redshiftDataApi, String dbName, String dbUser) {
		
		List<String> schemaList = new ArrayList<String>();
		
		if (redshiftDataApi == null) {
			return schemaList;
		}
		
		ListSchemasRequest listSchemasReq = new ListSchemasRequest()
				.withClusterIdentifier(clusterIdentifier)
	    		.withDatabase(dbName)
	    		.withDbUser(dbUser)
	    		.withSchemaPattern("%");
		ListSchemasResult result = redshiftDataApi.listSchemas(listSchemasReq);
		List<String> resSchemas = result.getSchemas();

		for (String schemaName : resSchemas) {
			schemaList.add(schemaName);
		}
		return schemaList;
	}

	/**
	 * Wraps each returned table or view in a RedshiftEntity tagged with the database and the
	 * schema argument as given. The schema is sent as a pattern, so a value holding % can match
	 * several schemas while every entity is still labelled with the pattern text.
	 */
	public static List<RedshiftEntity> listTablesInDb(AWSRedshiftDataAPI redshiftDataApi, String schema, String dbName, String dbUser, 
			String tableNamePattern) {
		
		List<RedshiftEntity> tableList = new ArrayList<RedshiftEntity>();
		
		if (redshiftDataApi == null) {
			return tableList;
		}
		
		ListTablesRequest listTablesReq = new ListTablesRequest()
				.withClusterIdentifier(clusterIdentifier)
	    		.withDatabase(dbName)
	    		.withDbUser(dbUser)
	    		.withSchemaPattern(schema);
		
		if(tableNamePattern!=null && !"".equals(tableNamePattern)){
			listTablesReq.withTablePattern(tableNamePattern);
		}
		
		ListTablesResult result = redshiftDataApi.listTables(listTablesReq);
		List<TableMember> resTables = result.getTables();
		
		for(TableMember tm: resTables){
			RedshiftEntity rsEntity = new RedshiftEntity();
			rsEntity.setDbName(dbName);
			rsEntity.setSchemaName(schema);
			rsEntity.setEntityName(tm.getName());
			// The type string is copied unchanged from the service response.
			rsEntity.setEntityType(tm.getType());
			tableList.add(rsEntity);
		}
		return tableList;
	}
	
	/**
	 * Requires a non-null client; each column becomes a RedshiftColumn whose notNull flag,
	 * dimension and default are derived from the column metadata.
	 */
	public static List<RedshiftColumn> describeTable(AWSRedshiftDataAPI redshiftDataApi, String dbUser, String dbName, String schemaName, String entityName) {
		
		List<RedshiftColumn> columns = new ArrayList<RedshiftColumn>();
		
		DescribeTableRequest listColumnsReq = new DescribeTableRequest()
				.withClusterIdentifier(clusterIdentifier)
	    		.withDatabase(dbName)
	    		.withDbUser(dbUser)
	    		.withSchema(schemaName)
	    		.withTable(entityName);
	    		
		DescribeTableResult result = redshiftDataApi.describeTable(listColumnsReq);
		List<ColumnMetadata> resColumns = result.getColumnList();
		
		for(ColumnMetadata column: resColumns){
			RedshiftColumn rsc = new RedshiftColumn();
			rsc.setName(column.getName());
			rsc.setDatatype(column.getTypeName());
			// A nullable flag of 0 marks the column NOT NULL; any other value, such as 1, leaves
			// it nullable.
			if(column.getNullable()==0){
				rsc.setNotNull(true);
			}else{
				rsc.setNotNull(false);
			}
			// Columns with a positive scale report precision,scale, e.g. precision 10 and scale 2
			// give 10,2; others report their length, e.g. a varchar of length 256 gives 256.
			if(column.getScale()>0){
				rsc.setDimension(String.valueOf(column.getPrecision()+","+column.getScale()));
			}else{
				rsc.setDimension(String.valueOf(column.getLength()));
			}
			rsc.setDefaultValue(column.getColumnDefault());
			columns.add(rsc);
		}
		return columns;
	}
	
	/**
	 * Runs one COPY statement and waits through the six-argument checkStatementStatus with step
	 * copyToStage, so a failure appends load errors to outputList and a non-validating success
	 * records the load query id for finalCopy. ExecuteStatementException and unreachable-host SDK
	 * errors become AmazonRedshiftClientException; other exceptions are not rethrown, and the
	 * status reached so far is returned.
	 */
	public static String executeCopyCommandWithDataApi(boolean isCopyCommand, boolean isValidateMode, String sqlCommand, Map<String, String> srDetails, List<BulkLoadOutput> outputList) throws AmazonRedshiftClientException{
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		
		String status = "";
		
		try {
			// The shared client is rebuilt when missing or at least 55 minutes old before the
			// statement is submitted.
			if(redshiftDataApi==null){
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}else{
				if(isExpired("RedshiftDataApiClient")){
					redshiftDataApi = getRedShiftDataApiClient(srDetails);
				}
			}
			ExecuteStatementRequest executeRequest = new ExecuteStatementRequest();
			executeRequest.withClusterIdentifier(clusterIdentifier)
			.withDatabase(dbName)
			.withDbUser(dbUser).withSql(sqlCommand);
			ExecuteStatementResult response = redshiftDataApi.executeStatement(executeRequest);
			// This is the Data API statement id, not the Redshift query id; the latter is read
			// from describeStatement while polling.
			String queryId = response.getId();
			status = checkStatementStatus(queryId, isValidateMode, "copyToStage", dbName, dbUser, outputList);
		}catch (com.amazonaws.services.redshiftdataapi.model.ExecuteStatementException eEx){
			String errorMessage = eEx.getMessage() == null ? ""	: "\n " + eEx.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		}catch(Exception ex){
			if(ex instanceof com.amazonaws.SdkClientException){
				SdkClientException sdkEx = (SdkClientException) ex;
				String errorMessage = sdkEx.getMessage() == null ? ""	: "\n " + sdkEx.getMessage();
				if(errorMessage.contains("No route to host")){
					throw new AmazonRedshiftClientException(errorMessage);
				}
			}
		}
		
		return status;
	}

	/**
	 * Convenience overload that always passes isValidateMode true, so a copyToStage step run
	 * through it never records redshiftNVQueryId.
	 */
	public static String checkStatementStatus(String queryId, String stepName, String dbName, String dbUser, List<BulkLoadOutput> outputList) throws AmazonRedshiftClientException{
		String status = "";
		status = checkStatementStatus(queryId, true, stepName, dbName, dbUser, outputList);
		return status;
	}
	
	/**
	 * Polls describeStatement once per second until FAILED or FINISHED; any other status sleeps
	 * and repeats. The step name picks the side effects: a copyToStage failure collects rows from
	 * stl_load_errors, a non-validating copyToStage success stores the load query id, and a
	 * finalCopy success reports the errors stored earlier. Interrupts and unreachable-host SDK
	 * errors become AmazonRedshiftClientException; other exceptions end the loop and return the
	 * last status read.
	 */
	public static String checkStatementStatus(String queryId, boolean isValidateMode, String stepName, String dbName, String dbUser, List<BulkLoadOutput> outputList) throws AmazonRedshiftClientException{
		String status = "";
		try {
			DescribeStatementResult result;
			while (true) {
				// A fresh list on each poll means steps without an error lookup pass an empty list
				// to createBulkLoadOutput.
				List<Detail> errorDetails = new ArrayList<Detail>();
				result = redshiftDataApi.describeStatement(new DescribeStatementRequest()
						.withId(queryId));
				status = result.getStatus();
				if ("FAILED".equals(result.getStatus())) {
					if("copyToStage".equals(stepName)){
						long redshiftQueryId = result.getRedshiftQueryId();
						errorDetails = getErrorRecordsFromRedshift(redshiftQueryId, dbName, dbUser);
						if(errorDetails==null || errorDetails.size()==0){
							// If the statement's own query id has no error rows, the next lower id
							// is tried, e.g. 1042 then 1041; the same one-below offset is used
							// when redshiftNVQueryId is stored.
							errorDetails = getErrorRecordsFromRedshift(redshiftQueryId-1, dbName, dbUser);
						}
					}
					// A failed statement of any step adds exactly one BulkLoadOutput before
					// returning.
					createBulkLoadOutput(result, status, errorDetails, outputList);
					return status;
				}
				if ("FINISHED".equals(result.getStatus())) {
					// remember the load query of the non-validating copy so the final copy can report its errors
					if("copyToStage".equals(stepName) && !isValidateMode){
						// Example: a FINISHED copy whose Redshift query id is 1042 stores 1041,
						// the id finalCopy later looks up.
						redshiftNVQueryId = result.getRedshiftQueryId()-1;
					}
					// Only finalCopy adds an output on success; other successful steps return
					// FINISHED without touching outputList.
					if("finalCopy".equals(stepName)){
						// With the -1 initial value no lookup runs, and the output is built with
						// an empty error list.
						if(redshiftNVQueryId>0){
							errorDetails = getErrorRecordsFromRedshift(redshiftNVQueryId, dbName, dbUser);
						}
						createBulkLoadOutput(result, result.getStatus(), errorDetails, outputList);
					}
					return status;
				}
				Thread.sleep(1000);
			}
		}catch(Exception e){
			if(e instanceof InterruptedException){
				String errorMessage = e.getMessage() == null ? ""	: "\n " + e.getMessage();
				throw new AmazonRedshiftClientException(errorMessage);
			}else if(e instanceof com.amazonaws.SdkClientException){
				SdkClientException sdkEx = (SdkClientException) e;
				String errorMessage = sdkEx.getMessage() == null ? ""	: "\n " + sdkEx.getMessage();
				if(errorMessage.contains("No route to host")){
					throw new AmazonRedshiftClientException(errorMessage);
				}
			}
		}
		return status;
	}
	
	/**
	 * Runs LOAD_ERROR_QUERY for one Redshift query id and maps each row to a Detail by column
	 * position. It polls once per second and leaves the loop only on FINISHED, then reads the
	 * first result page; a null record list gives an empty list. ExecuteStatementException,
	 * interrupts and unreachable-host SDK errors are wrapped in AmazonRedshiftClientException, and
	 * other SDK client errors return the empty list.
	 */
	public static List<Detail> getErrorRecordsFromRedshift(long redshiftQueryId, String dbName, String dbUser) throws AmazonRedshiftClientException{
		
		// The long id is formatted through %s as plain decimal, e.g. query='1041'.
		String errorDetailsQuery = String.format(LOAD_ERROR_QUERY, SYSTEM_TABLE, redshiftQueryId);
		ExecuteStatementRequest executeRequest = new ExecuteStatementRequest();
		executeRequest.withClusterIdentifier(clusterIdentifier)
		.withDatabase(dbName)
		.withDbUser(dbUser).withSql(errorDetailsQuery);
		List<Detail> errorRecords = new ArrayList<Detail>();
		ExecuteStatementResult response;
		try{
			response = redshiftDataApi.executeStatement(executeRequest);
			DescribeStatementResult result;
			while (true) {
				result = redshiftDataApi.describeStatement(new DescribeStatementRequest()
						.withId(response.getId()));
				if ("FINISHED".equals(result.getStatus())) {
					GetStatementResultResult statementResult = redshiftDataApi.getStatementResult(new GetStatementResultRequest()
							.withId(response.getId()));
					if(statementResult.getRecords()!=null){
						for(int i=0; i<statementResult.getRecords().size(); i++){
							Detail errRecord = new Detail();
							List<Field> record = statementResult.getRecords().get(i);
							// Positions follow LOAD_ERROR_QUERY: filename to file, line_number to
							// errorRow, colname to colName, raw_line to errorData, raw_field_value
							// to colValue and err_reason to errorMessage, each text value trimmed.
							errRecord.setFile(record.get(0).getStringValue().trim());
							errRecord.setErrorRow(record.get(1).getLongValue());
							errRecord.setColName(record.get(2).getStringValue().trim());
							errRecord.setErrorData(record.get(3).getStringValue().trim());
							errRecord.setColValue(record.get(4).getStringValue().trim());
							errRecord.setErrorMessage(record.get(5).getStringValue().trim());
							errorRecords.add(errRecord);
						}
						return errorRecords;
					}else{
						return errorRecords;
					}
				}
				Thread.sleep(1000);
			}
		}catch (com.amazonaws.services.redshiftdataapi.model.ExecuteStatementException eEx){
			String errorMessage = eEx.getMessage() == null ? ""	: "\n " + eEx.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		}catch(InterruptedException e){
			String errorMessage = e.getMessage() == null ? ""	: "\n " + e.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		}catch(com.amazonaws.SdkClientException sdkEx){
			String errorMessage = sdkEx.getMessage() == null ? ""	: "\n " + sdkEx.getMessage();
			if(errorMessage.contains("No route to host")){
				throw new AmazonRedshiftClientException(errorMessage);
			}
		}
		
		return errorRecords;
	}
	
	/**
	 * The incoming status argument is replaced: FINISHED is reported as SUCCESS and any other
	 * status, e.g. FAILED, passes through. Negative result row counts are clamped to 0, and with
	 * error details rowsParsed adds the error rows to the loaded rows, e.g. 95 loaded and 5
	 * details give errorSeen 5 and rowsParsed 100. The statement's error text becomes the output's
	 * error message.
	 */
	private static void createBulkLoadOutput(DescribeStatementResult result, String status, List<Detail> errorDetails, List<BulkLoadOutput> outputList){
		status = "FINISHED".equals(result.getStatus()) ? "SUCCESS" : result.getStatus();
		BulkLoadOutput bulkLoadOutput = new BulkLoadOutput();
		long rowsLoaded = result.getResultRows() < 0 ? 0l :result.getResultRows();
		bulkLoadOutput.setStatus(status);
		bulkLoadOutput.setRowsLoaded(rowsLoaded < 0 ? 0l : rowsLoaded);
		bulkLoadOutput.setErrorMessage(result.getError());
		if(errorDetails!=null && errorDetails.size()>0){
			bulkLoadOutput.setErrorSeen(errorDetails.size());
			bulkLoadOutput.setErrorDetails(errorDetails);
			bulkLoadOutput.setRowsParsed(rowsLoaded + errorDetails.size());
		}else{
			bulkLoadOutput.setRowsParsed(result.getResultRows() < 0 ? 0l :result.getResultRows());
		}
		outputList.add(bulkLoadOutput);
	}
	
	/**
	 * Builds one output from the first result page of queryId: rowsParsed is the total row count
	 * the service reports and rowsLoaded the records on this page. A ResourceNotFoundException,
	 * e.g. for an unknown id, adds nothing to outputList.
	 */
	public static void getStatementResults(String status, String queryId, List<BulkLoadOutput> outputList) throws AmazonRedshiftClientException{
		try{
			GetStatementResultResult statementResult = redshiftDataApi.getStatementResult(new GetStatementResultRequest()
					.withId(queryId));
			BulkLoadOutput bulkLoadOutput = new BulkLoadOutput();
			bulkLoadOutput.setStatus(status);
			bulkLoadOutput.setRowsParsed(statementResult.getTotalNumRows());
			bulkLoadOutput.setRowsLoaded(statementResult.getRecords().size());
			outputList.add(bulkLoadOutput);
		} catch (ResourceNotFoundException e) {
		}
	}
	
	/**
	 * Same submit-and-wait flow as executeCopyCommandWithDataApi but through the five-argument
	 * checkStatementStatus, so validate mode is forced and stepName decides whether failures read
	 * load errors and whether finalCopy reports stored errors. AmazonRedshiftClientException from
	 * polling is rethrown unchanged, ExecuteStatementException and unreachable-host SDK errors are
	 * wrapped, and other exceptions return the status reached so far.
	 */
	public static String executeStatementWithDataApi(boolean isCopyCommand, String stepName, String sqlCommand, Map<String, String> srDetails, List<BulkLoadOutput> outputList) throws AmazonRedshiftClientException{
		
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		String status = "";
		
		try {
			if(redshiftDataApi==null){
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}else{
				if(isExpired("RedshiftDataApiClient")){
					redshiftDataApi = getRedShiftDataApiClient(srDetails);
				}
			}
			ExecuteStatementRequest executeRequest = new ExecuteStatementRequest();
			executeRequest.withClusterIdentifier(clusterIdentifier)
			.withDatabase(dbName)
			.withDbUser(dbUser).withSql(sqlCommand);
			ExecuteStatementResult response = redshiftDataApi.executeStatement(executeRequest);
			String queryId = response.getId();
			status = checkStatementStatus(queryId, stepName, dbName, dbUser, outputList);
		}catch (com.amazonaws.services.redshiftdataapi.model.ExecuteStatementException eEx){
			String errorMessage = eEx.getMessage() == null ? ""	: "\n " + eEx.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		}catch(Exception ex){
			if(ex instanceof AmazonRedshiftClientException){
				throw (AmazonRedshiftClientException)ex;
			}else if(ex instanceof com.amazonaws.SdkClientException){
				SdkClientException sdkEx = (SdkClientException) ex;
				String errorMessage = sdkEx.getMessage() == null ? ""	: "\n " + sdkEx.getMessage();
				if(errorMessage.contains("No route to host")){
					throw new AmazonRedshiftClientException(errorMessage);
				}
			}
		}
		return status;
	}
	
	/**
	 * Submits a statement, polls once per second and returns the first result page on FINISHED, or
	 * null when the status starts with ERROR or FAILED; it builds a client only when none exists.
	 * ExecuteStatementException is wrapped and AmazonRedshiftClientException rethrown, while an
	 * interrupt or any other exception returns null, because statementResult is only assigned
	 * right before a successful return.
	 */
	private static GetStatementResultResult executeGetStatementResult(String sqlToExecute, String dbName, String dbUser, Map<String, String> srDetails) throws AmazonRedshiftClientException{
		
		GetStatementResultResult statementResult = null;
		
		try{
			if(redshiftDataApi==null){
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}
		
			ExecuteStatementRequest executeRequest = new ExecuteStatementRequest();
			executeRequest.withClusterIdentifier(clusterIdentifier)
			.withDatabase(dbName)
			.withDbUser(dbUser).withSql(sqlToExecute);
			ExecuteStatementResult response = redshiftDataApi.executeStatement(executeRequest);
			
			DescribeStatementResult result;
			while (true) {
				result = redshiftDataApi.describeStatement(new DescribeStatementRequest()
						.withId(response.getId()));
				if ("FINISHED".equals(result.getStatus())) {
					statementResult = redshiftDataApi.getStatementResult(new GetStatementResultRequest()
							.withId(response.getId()));
					return statementResult;
				}
				if(result.getStatus().startsWith("ERROR") || result.getStatus().startsWith("FAILED")){
					return null;
				}
				Thread.sleep(1000);
			}
		}catch (com.amazonaws.services.redshiftdataapi.model.ExecuteStatementException eEx){
			String errorMessage = eEx.getMessage() == null ? ""	: "\n " + eEx.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		}catch(InterruptedException e){
			String errorMessage = e.getMessage() == null ? "" : "\n " + e.getMessage();
		}catch(Exception e){
			if(e instanceof AmazonRedshiftClientException){
				throw (AmazonRedshiftClientException)e;
			}
		}
		return statementResult;
	}
	
	/**
	 * Returns the first column of the last row as a string, e.g. rows a and b yield b; an empty
	 * result or failed query returns modTime as initialised.
	 */
	public static String querySingleColumnStringValue(String lastPollingTimeQuery, Map<String, String> srDetails) throws AmazonRedshiftClientException{
		
		String modTime = "";
		
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		
		GetStatementResultResult statementResult = executeGetStatementResult(lastPollingTimeQuery, dbName, dbUser, srDetails);

		if(statementResult!=null && statementResult.getRecords()!=null){
			for(int i=0; i<statementResult.getRecords().size(); i++){
				List<Field> record = statementResult.getRecords().get(i);
				// getStringValue is null for a non-text field, so a numeric first column yields
				// null here.
				modTime = record.get(0).getStringValue();
			}
			return modTime;
		}else{
			return modTime;
		}
		
	}
	
	/**
	 * Returns a long from the first column: the last non-NULL value across the rows, e.g. a max id
	 * of 57 gives 57; -1 when the query succeeded but gave no rows or only NULLs; 0 when
	 * executeGetStatementResult returned null for a failed query.
	 */
	public static long querySingleColumnNumValue(String maxIdQuery, Map<String, String> srDetails) throws AmazonRedshiftClientException{
		
		long maxId = -1l;
		
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		
		GetStatementResultResult statementResult = executeGetStatementResult(maxIdQuery, dbName, dbUser, srDetails);

		if(statementResult!=null && statementResult.getRecords()!=null){
			for(int i=0; i<statementResult.getRecords().size(); i++){
				List<Field> record = statementResult.getRecords().get(i);
				Field field=record.get(0);
			    // A field whose isNull flag is unset is treated as holding a long value.
			    if(record.get(0).getIsNull()==null){
					maxId = record.get(0).getLongValue();
				}
			}
		}
		// A failed query maps to 0, distinct from the -1 of an empty result.
		if(statementResult==null){
			maxId = 0;
		}
		
		return maxId;
	}
	
	/**
	 * Uploads one text chunk as object destinationFileName in bucketPath, refreshing the shared S3
	 * client when missing or at least 55 minutes old. AmazonServiceException, a rejection from S3,
	 * is wrapped in AmazonRedshiftClientException, which is also rethrown as is; other exceptions
	 * are not propagated.
	 */
	public static void uploadDataToS3Bucket(Map<String, String> srDetails, String uploadDataChunk, String bucketPath, String destinationFileName) throws AmazonRedshiftClientException{
		try{
			if(s3ClientApi==null){
				s3ClientApi = getAmazonS3Client(srDetails);
			}else{
				if(isExpired("AmazonS3ApiClient")){
					s3ClientApi = getAmazonS3Client(srDetails);
				}
			}
			// getBytes uses the platform default charset, so the bytes stored depend on that
			// setting.
			InputStream inputStream = new ByteArrayInputStream(uploadDataChunk.getBytes());
			ObjectMetadata meta = new ObjectMetadata();
			// The length is the byte count, not the character count, so a chunk with multi-byte
			// characters reports more than its String length; giving it lets the SDK stream the
			// bytes without buffering them to measure.
			meta.setContentLength(uploadDataChunk.getBytes().length);
			s3ClientApi.putObject(bucketPath, destinationFileName, inputStream, meta);
		}catch (AmazonServiceException serEx){
			String errorMessage = serEx.getMessage() == null ? ""	: "\n " + serEx.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		}catch(Exception ex){
			if(ex instanceof AmazonRedshiftClientException){
				throw (AmazonRedshiftClientException)ex;
			}
		}
	}
	
	/**
	 * Returns the first column of the last row as a long, e.g. a COUNT(*) query returning 12 gives
	 * 12; no rows or a failed query give 0.
	 */
	public static long getChangedDataCount(String countCommand, Map<String, String> srDetails) throws AmazonRedshiftClientException{
		
		long queryCount = 0;
		
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		
		GetStatementResultResult statementResult = executeGetStatementResult(countCommand, dbName, dbUser, srDetails);

		if(statementResult!=null && statementResult.getRecords()!=null){
			for(int i=0; i<statementResult.getRecords().size(); i++){
				List<Field> record = statementResult.getRecords().get(i);
				queryCount = record.get(0).getLongValue();
			}
			return queryCount;
		}else{
			return queryCount;
		}
	}
	
	/**
	 * Runs the polling query and converts every row of the first result page into Record and
	 * Column objects, named and typed from the column metadata. A failed query returns an empty
	 * DataPollerOutput with no records set.
	 */
	public static DataPollerOutput getChangedDataFromRefTable(String maxModTime, String queryCommand, Map<String, String> srDetails) throws AmazonRedshiftClientException{
		
		DataPollerOutput pollerOutput = new DataPollerOutput();
		RecordList recordList = new RecordList();
		
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		
		GetStatementResultResult statementResult = executeGetStatementResult(queryCommand, dbName, dbUser, srDetails);
		if(statementResult==null){
			return pollerOutput;
		}
		
		List<ColumnMetadata> columns = statementResult.getColumnMetadata();
		
		// Names and types are matched to fields by index j, so each row's field order must equal
		// the metadata order, as the Data API returns them together.
		List<String> colNames = columns.stream()
										.map(ColumnMetadata::getName)
										.collect(Collectors.toList());
		
		List<String> colTypes = columns.stream()
										.map(ColumnMetadata::getTypeName)
										.collect(Collectors.toList());
		
		
		if(statementResult!=null && statementResult.getRecords()!=null){
			List<Record> records = new ArrayList<Record>();
			// The count equals the number of rows in this single result page.
			recordList.setCount(statementResult.getRecords().size());
			for(int i=0; i<statementResult.getRecords().size(); i++){
				Record rec = new Record();
				List<Field> recordFields = statementResult.getRecords().get(i);
				List<Column> colList = new ArrayList<Column>();
				for(int j=0; j<recordFields.size(); j++){
					Column col = new Column();
					Field fld = recordFields.get(j);
					String name = colNames.get(j);
					String type = colTypes.get(j);
					Object value = null;
					col.setName(name);
					col.setType(type);				
					// Conversion takes the first typed value present: boolean, then double
					// narrowed to float, e.g. 2.718281828459045 becomes 2.7182817f, then long,
					// else the string value, which is null for a SQL NULL field.
					if(fld.getBooleanValue()!=null){
						value = fld.getBooleanValue();
					}else if(fld.getDoubleValue()!=null){
						value = fld.getDoubleValue().floatValue();
					}else if(fld.getLongValue()!=null){
						value = fld.getLongValue().longValue();
					}else if(fld.getStringValue() != null || !"".equals(fld.getStringValue())){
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
			// The changed-record count is reported as a string, e.g. 3 rows give 3.
			pollerOutput.setChangedRecordCount(String.valueOf(recordList.getCount()));
			return pollerOutput;
		}else{
			return pollerOutput;
		}
	}
	
	/**
	 * Same conversion as getChangedDataFromRefTable for polling by an identity column; the rows
	 * returned are exactly those queryCommand selects.
	 */
	public static DataPollerOutput getChangedDataFromRefTableWithIdentity(long maxId, String queryCommand, Map<String, String> srDetails) throws AmazonRedshiftClientException{
		
		DataPollerOutput pollerOutput = new DataPollerOutput();
		RecordList recordList = new RecordList();
		
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		
		GetStatementResultResult statementResult = executeGetStatementResult(queryCommand, dbName, dbUser, srDetails);
		if(statementResult==null){
			return pollerOutput;
		}
		
		List<ColumnMetadata> columns = statementResult.getColumnMetadata();
		
		List<String> colNames = columns.stream()
										.map(ColumnMetadata::getName)
										.collect(Collectors.toList());
		
		List<String> colTypes = columns.stream()
										.map(ColumnMetadata::getTypeName)
										.collect(Collectors.toList());
		
		
		if(statementResult!=null && statementResult.getRecords()!=null){
			List<Record> records = new ArrayList<Record>();
			recordList.setCount(statementResult.getRecords().size());
			for(int i=0; i<statementResult.getRecords().size(); i++){
				Record rec = new Record();
				List<Field> recordFields = statementResult.getRecords().get(i);
				List<Column> colList = new ArrayList<Column>();
				for(int j=0; j<recordFields.size(); j++){
					Column col = new Column();
					Field fld = recordFields.get(j);
					String name = colNames.get(j);
					String type = colTypes.get(j);
					Object value = null;
					col.setName(name);
					col.setType(type);				
					// Same value order as the reference-table method: boolean, float from double,
					// long, then string.
					if(fld.getBooleanValue()!=null){
						value = fld.getBooleanValue();
					}else if(fld.getDoubleValue()!=null){
						value = fld.getDoubleValue().floatValue();
					}else if(fld.getLongValue()!=null){
						value = fld.getLongValue().longValue();
					}else if(fld.getStringValue() != null || !"".equals(fld.getStringValue())){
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
			// As above, the count is the row count of the first result page, reported as a string.
			pollerOutput.setChangedRecordCount(String.valueOf(recordList.getCount()));
			return pollerOutput;
		}else{
			return pollerOutput;
		}
	}
	
	/**
	 * Submits one statement and waits through the two-argument checkStatementStatus, returning
	 * FINISHED or FAILED::: followed by the error text; it builds a client only when none exists.
	 * ExecuteStatementException is wrapped, while any other exception leaves the status empty.
	 */
	public static String executeStatementWithDataApi(String stepName, String sqlCommand, Map<String, String> srDetails) throws AmazonRedshiftClientException{
		String dbUser=null, dbName=null;
		
		dbUser = srDetails.get("user");
		dbName = srDetails.get("datbaseName");
		
		String status = "";
		
		try {
			if(redshiftDataApi==null){
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}
			ExecuteStatementRequest executeRequest = new ExecuteStatementRequest();
			executeRequest.withClusterIdentifier(clusterIdentifier)
			.withDatabase(dbName)
			.withDbUser(dbUser).withSql(sqlCommand);
			ExecuteStatementResult response = redshiftDataApi.executeStatement(executeRequest);
			String queryId = response.getId();
			status = checkStatementStatus(queryId, stepName);
		}catch (com.amazonaws.services.redshiftdataapi.model.ExecuteStatementException eEx){
			String errorMessage = eEx.getMessage() == null ? ""	: "\n " + eEx.getMessage();
			Object[] msgParams = new Object[1];
			msgParams[0] = errorMessage;
			throw new AmazonRedshiftClientException(errorMessage);
		}catch(Exception e){}
		return status;
	}
	
	/**
	 * Runs a list of SQL statements as one Data API batch, polling every ten seconds, and on
	 * success converts the result set of the third statement, across all pages, into a
	 * DataPollerOutput. On FAILED it returns the status, the service's error text and an empty
	 * record list instead of throwing.
	 */
	public static DataPollerOutput executeBatchStatementWithDataApi(String stepName, boolean loadBalancing, List<String> sqlCommand, Map<String, String> srDetails) throws AmazonRedshiftClientException{
		DataPollerOutput pollerOutput = new DataPollerOutput();
		RecordList recordList = new RecordList();
		String dbUser=null, dbName=null;
		
		dbUser = srDetails.get("user");
		dbName = srDetails.get("datbaseName");
		
		String resultQueryId = "";
		String status = "";
		GetStatementResultResult statementResult = null;
		try {
			if(redshiftDataApi==null){
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}
			BatchExecuteStatementRequest batchExecuteRequest = new BatchExecuteStatementRequest();
			batchExecuteRequest.withClusterIdentifier(clusterIdentifier)
			.withDatabase(dbName)
			.withDbUser(dbUser);
			batchExecuteRequest.setSqls(sqlCommand);
			// The batch id covers all statements together; each statement's own id appears under
			// getSubStatements once the batch finishes.
			BatchExecuteStatementResult response = redshiftDataApi.batchExecuteStatement(batchExecuteRequest);
			String responseId = response.getId();
			while(true){
				DescribeStatementResult result = redshiftDataApi.describeStatement(new DescribeStatementRequest().withId(responseId));
				status = result.getStatus();
				
				if("FINISHED".equals(status)){
					// the result set is read from the third statement of the batch
					List<SubStatementData> subStatements = result.getSubStatements();
					// A batch must hold at least three statements; with one or two, get(2) throws
					// IndexOutOfBoundsException, which the outer catch rethrows as
					// AmazonRedshiftClientException.
					if(subStatements!=null && subStatements.size()>0){
						resultQueryId = subStatements.get(2).getId();
					}
					pollerOutput.setStatus(status);
					
					GetStatementResultRequest getStatementResultRequest = new GetStatementResultRequest().withId(resultQueryId);
					statementResult = redshiftDataApi.getStatementResult(getStatementResultRequest);
					List<List<Field>> totalRecordsList = new ArrayList<List<Field>>();
					List<ColumnMetadata> columns = null;
					List<String> colNames = null;
					List<String> colTypes = null;
					
					if(statementResult!=null){
						columns = statementResult.getColumnMetadata();
						colNames = columns.stream()
								   .map(ColumnMetadata::getName)
								   .collect(Collectors.toList());
						colTypes = columns.stream()
							       .map(ColumnMetadata::getTypeName)
							       .collect(Collectors.toList());
						// The first page's metadata supplies names and types for the rows of every
						// later page too.
						totalRecordsList.addAll(statementResult.getRecords());
					}
					
					// fetch the remaining pages of the result
					while(true){
						String nextToken = statementResult.getNextToken();
						if(nextToken==null || "".equals(nextToken)){
							break;
						}else{
							// withNextToken changes the same request object, so each iteration
							// sends the latest token; the loop ends when the service returns no
							// token or an empty one.
							statementResult = redshiftDataApi.getStatementResult(getStatementResultRequest.withNextToken(nextToken));
							totalRecordsList.addAll(statementResult.getRecords());
						}
					}

					if(totalRecordsList!=null && totalRecordsList.size()>0){
						List<Record> records = new ArrayList<Record>();
						// The count is the total across all pages, e.g. pages of 1000 and 250 rows
						// give 1250.
						recordList.setCount(totalRecordsList.size());
						for(int i=0; i<totalRecordsList.size(); i++){
							Record rec = new Record();
							List<Field> recordFields = totalRecordsList.get(i);
							List<Column> colList = new ArrayList<Column>();
							for(int j=0; j<recordFields.size(); j++){
								Column col = new Column();
								Field fld = recordFields.get(j);
								String name = colNames.get(j);
								String type = colTypes.get(j);
								Object value = null;
								col.setName(name);
								col.setType(type);				
								if(fld.getBooleanValue()!=null){
									value = fld.getBooleanValue();
								}else if(fld.getDoubleValue()!=null){
									value = fld.getDoubleValue().floatValue();
								}else if(fld.getLongValue()!=null){
									value = fld.getLongValue().longValue();
								}else if(fld.getStringValue() != null || !"".equals(fld.getStringValue())){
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
					}else {
						return pollerOutput;
					}
				}else if("FAILED".equals(status)){
					// A failed batch still returns an output object, with status FAILED and the
					// service's error text.
					pollerOutput.setStatus(status);
					pollerOutput.setErrorMessage(result.getError());
					pollerOutput.setChangedRecordCount(String.valueOf(recordList.getCount()));
					pollerOutput.setRecords(recordList);
					return pollerOutput;
				}else{
					try {
						// Batches are polled every ten seconds; an interrupt is printed and
						// polling continues.
						Thread.sleep(10000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}catch (com.amazonaws.services.redshiftdataapi.model.ExecuteStatementException eEx){
			String errorMessage = eEx.getMessage() == null ? ""	: "\n " + eEx.getMessage();
			Object[] msgParams = new Object[1];
			msgParams[0] = errorMessage;
			throw new AmazonRedshiftClientException(errorMessage);
		}catch(Exception ex){
			// Palette exceptions pass through unchanged; any other, e.g. the
			// IndexOutOfBoundsException above, is wrapped with its message.
			if(ex instanceof AmazonRedshiftClientException){
				throw (AmazonRedshiftClientException)ex;
			}
			String errorMessage = ex.getMessage() == null ? ""	: "\n " + ex.getMessage();
			// An unreachable host returns null instead of an output object. Any other failure
			// goes to the caller.
			if(ex instanceof SdkClientException && errorMessage.contains("No route to host")){
				return null;
			}
			throw new AmazonRedshiftClientException(errorMessage);
		}
	}
	
	/**
	 * Waits for a terminal status without writing outputs and returns FINISHED, or FAILED:::
	 * followed by the service's error text. Only an interrupt is converted to
	 * AmazonRedshiftClientException; SDK exceptions from describeStatement reach the caller
	 * unchanged.
	 */
	public static String checkStatementStatus(String queryId, String stepName) throws AmazonRedshiftClientException{
		String status = "";
		try {
			DescribeStatementResult result;
			while (true) {
				result = redshiftDataApi.describeStatement(new DescribeStatementRequest()
						.withId(queryId));
				// Any other status keeps polling once per second.
				if ("FINISHED".equals(result.getStatus()) || "FAILED".equals(result.getStatus())) {
					break;
				}
				Thread.sleep(1000);
			}
			status = result.getStatus();
			
			if("FAILED".equals(result.getStatus())){
				status = status + ":::" + result.getError();
			}
		}catch(InterruptedException e){
			String errorMessage = e.getMessage() == null ? ""	: "\n " + e.getMessage();
			throw new AmazonRedshiftClientException(errorMessage);
		}
		return status;
	}
	
	/**
	 * Builds an S3 client with the same credential branches as getRedShiftDataApiClient and
	 * registers its build time under AmazonS3ApiClient. It needs a non-null settings map, and it
	 * keeps a region already resolved by a Data API build instead of rereading regionName.
	 */
	public static AmazonS3 getAmazonS3Client(Map<String, String> srDetails) throws Exception{
		
		TempCredentials tempCredentials = new TempCredentials();
		ClientConfiguration clientConfig = null;
		
		AmazonS3 s3Client = null;
		
		AWSCredentialsProvider credentialsProvider = null;
		
		boolean isCrossAccount = true;
		boolean isContainerCreds = false;
		
		String authType = srDetails.get("authenticationType");
		if(awsRegion==null){
			String regName = srDetails.get("regionName");
			awsRegion = getRegion(regName);	
		}
		
		BasicSessionCredentials sessionCredentials = null;
		
		AmazonS3ClientBuilder builder = AmazonS3ClientBuilder.standard();
		
		clientConfig = getClientConfiguration(srDetails);
		builder.setClientConfiguration(clientConfig);
		
		if ("SAML Authentication".equals(authType)) {
			sessionCredentials = getRoleSamlCredentials(awsRegion, srDetails);
			s3Client = builder.withRegion(awsRegion)
					.withCredentials(new AWSStaticCredentialsProvider(sessionCredentials)).build();
		}else if("Default Credentials Provider Chain".equals(authType)){
			credentialsProvider = new DefaultAWSCredentialsProviderChain();
			s3Client = builder.withRegion(awsRegion)
					.withCredentials(credentialsProvider).build();
		}else if("Container Credentials".equals(authType)){
			// As in the Data API factory, isCrossAccount is cleared just before the test, so
			// container credentials are always used directly.
			isContainerCreds = true;
			isCrossAccount = false;
			if(isCrossAccount){
				sessionCredentials = getStsRoleCredentials(awsRegion, srDetails, isContainerCreds);
				s3Client = builder.withRegion(awsRegion).withCredentials(new AWSStaticCredentialsProvider(sessionCredentials)).build();
			}else{
				AWSCredentials awsCredentials = getContainerCredentials();
				tempCredentials.setAwsCredentials(awsCredentials);
				s3Client = builder.withRegion(awsRegion).withCredentials(new AWSStaticCredentialsProvider(awsCredentials)).build();
			}
		}else {
			// Other authentication types, a missing one included, always assume roleArn through
			// STS with the access key pair.
			if(isCrossAccount){
				sessionCredentials = getStsRoleCredentials(awsRegion, srDetails, isContainerCreds);
				s3Client = builder.withRegion(awsRegion).withCredentials(new AWSStaticCredentialsProvider(sessionCredentials)).build();
			}else{
				String awsAccessKey = srDetails.get("accessKey");
				String awsSecretKey = srDetails.get("secretKeyId");
				AWSCredentials creds = new BasicAWSCredentials(awsAccessKey, awsSecretKey);
				tempCredentials.setAwsCredentials(creds);
				s3Client = builder.withRegion(awsRegion)
						.withCredentials(new AWSStaticCredentialsProvider(creds))
						.build();
			}
		}
		
		// Only the timestamp matters to isExpired; sessionCredentials is null outside the SAML and
		// STS branches.
		tempCredentials.setBasicCredentials(sessionCredentials);
		tempCredentials.setLastLoginTime(System.currentTimeMillis());
		clientCredsMap.put("AmazonS3ApiClient", tempCredentials);
		
		return s3Client;
	}
	
	/**
	 * Checks connectivity by listing databases with the shared client, refreshed by the usual
	 * rule. When at least one database comes back it returns Success, the HTTP status and the
	 * request id joined by :::, e.g. Success:::200::: followed by the id; with no client or no
	 * databases it returns successStr as initialised.
	 */
	public static String getRedshiftClientMetadata(Map<String, String> srDetails) throws Exception{
		String successStr="";
		String dbUser = srDetails.get("user");
		String dbName = srDetails.get("datbaseName");
		if(redshiftDataApi==null){
			redshiftDataApi = getRedShiftDataApiClient(srDetails);
		}else{
			if(isExpired("RedshiftDataApiClient")){
				redshiftDataApi = getRedShiftDataApiClient(srDetails);
			}
		}
		if(redshiftDataApi!=null){
			ListDatabasesRequest listDbReq = new ListDatabasesRequest()
					.withClusterIdentifier(clusterIdentifier)
		    		.withDatabase(dbName)
		    		.withDbUser(dbUser);
			ListDatabasesResult result = redshiftDataApi.listDatabases(listDbReq);
			if(result.getDatabases()!=null && result.getDatabases().size()>0){
				successStr = "Success:::" + result.getSdkHttpMetadata().getHttpStatusCode() +
						":::" + result.getSdkResponseMetadata().getRequestId();
			}
		}
		return successStr;
	}
	
	/* credentials are treated as expired 5 minutes before the 60 minute validity ends */
	public static boolean isExpired(String clientName){
		
		// Expects an entry for clientName; callers test only after the matching factory has stored
		// one, and a missing entry would throw NullPointerException.
		long expirationTime = 60;
		int renewBeforeValue = 5;
		
		// With the fixed values the window is 60 - 5 = 55 minutes; the guard keeps the full 60
		// whenever the margin is not smaller than the validity.
		if(expirationTime - renewBeforeValue > 0){
			expirationTime = expirationTime - renewBeforeValue;
		}
		// 55 minutes is 55 * 60 * 1000 = 3,300,000 ms, so a client built at time T counts as
		// expired from T + 3,300,000 ms onward, that instant included.
		if(System.currentTimeMillis() - clientCredsMap.get(clientName).getLastLoginTime() >= expirationTime * 60 * 1000){
			return true;
		}
		return false;
	}
	
	/**
	 * Shuts down the shared Data API client only if one was built.
	 */
	public static void shutDownRedShiftDataApi() throws Exception{
		if(redshiftDataApi!=null){
			redshiftDataApi.shutdown();	
		}
	}
	
	/**
	 * Instance method, unlike most of the class; it shuts down only the client passed in, not the
	 * shared s3ClientApi.
	 */
	public void shutDownS3Client(AmazonS3 s3Client) throws Exception{
		
		s3Client.shutdown();
		
	}
	
	/**
	 * Maps a region code such as us-east-1 to Regions.US_EAST_1; Regions.fromName throws
	 * IllegalArgumentException for an unknown, empty or null name.
	 */
	public static Regions getRegion(String regionName){
		Regions awsRegion = Regions.fromName(regionName);
		return awsRegion;
	}
	
	/**
	 * Shuts down the client passed in; the shared redshiftDataApi is affected only if it is that
	 * same object.
	 */
	public void shutDownRedShiftDataApi(AWSRedshiftDataAPI redshiftDataApi) throws Exception{
		
		redshiftDataApi.shutdown();
		
	}
	
	/**
	 * Returns the static bulkLoadOutputList reference itself, not a copy.
	 */
	public static List<BulkLoadOutput> getBulkLoadOutputList() {
		return bulkLoadOutputList;
	}
	
	/**
	 * Callers get the live map, so changes they make are seen by every other caller.
	 */
	public static Map<String, String> getDataPollerOutput() {
		return dataPollerOutput;
	}
}
