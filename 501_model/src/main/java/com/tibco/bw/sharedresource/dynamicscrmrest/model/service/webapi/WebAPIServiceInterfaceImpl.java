/*
 * Implements a CRM REST Web API service. The constructor validates a connection configuration, and
 * execute maps an operation name to a new handler object, passing it the shared HTTP client and
 * the current OAuth token. The HTTP client is built once per instance as an online, NTLM or
 * Kerberos setup, with optional proxy, a 500-connection pool and long timeouts. Later calls
 * re-apply the Kerberos JVM properties and refresh OAuth tokens for online servers.
 * getAttributeName resolves a navigation property name from a CSDL metadata file cached under the
 * plugin home, downloading it through execute when absent, re-downloading once on a miss, and
 * following entity base types.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.ActionEntityServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.AssociateDisassociateEntityServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.AssociateEntityListServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.BatchRequestServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.CSDLMetadataDownloadServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.CreateEntityServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.DeleteEntityServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.DiscoveryServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.DownloadAndSaveServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.EntityMetadataServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.FunctionServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.QueryEntityServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.RetrieveEntityServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.TestConnectionServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers.UpdateEntityServiceHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.AuthenticationType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.ServerType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.DynamicRestServiceModelInterface;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.FunctionServicerequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.MetadataServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.HeadersUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.UserTokenHandler;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.impl.auth.SPNegoSchemeFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.protocol.HttpContext;

/**
 * Client creation, token refresh and the metadata caches go through synchronized methods, but
 * execute is not synchronized: it reads _client and the token fields after getClientService has
 * returned.
 */
public class WebAPIServiceInterfaceImpl implements WebAPIServiceInterfaceNew {

	/**
	 * Supplies server type, auth type, credentials, proxy and file paths; it is set only when the
	 * constructor's validation passes.
	 */
	public  ConnectionConfiguration connection;

	/**
	 * Token object for ordinary calls on online servers. getClientService replaces it, and every
	 * handler except the discovery ones receives it.
	 */
	private OAuthObject oauth;

	/**
	 * Token object refreshed only when the connection is a discovery-service connection; it is
	 * passed only to DiscoveryServiceHandler.
	 */
	private OAuthObject globalDiscoOAuth;

	/**
	 * Shared by all handlers and built on first use by getClientService. It stays null when
	 * getClient finds no setup for the server and auth type.
	 */
	private CloseableHttpClient _client;

	HeadersUtility header =  new HeadersUtility() ;

	/**
	 * Maps an entity name to its single-valued navigation properties; parseCSDLMetadataFile fills
	 * it in place, overwriting entries by entity name.
	 */
	private Map<String, List<NavProperty>> entityNavPropMap;
	/**
	 * Maps an entity name to its base type without the mscrm. prefix, or to an empty string when
	 * there is none. It is filled only while parsing, so it stays empty until getEntityNavPropMap
	 * has run.
	 */
	private Map<String,String> entityBaseTypeMap;
	
	public WebAPIServiceInterfaceImpl(ConnectionConfiguration connection)
	{
		// validate may append failure details here, and they are added to the exception message.
		StringBuilder sBuider =  new StringBuilder();
		if(connection != null && connection.validate(sBuider))
		{
			this.connection = connection;
			entityNavPropMap = new HashMap<String, List<NavProperty>>();
			entityBaseTypeMap = new HashMap<String, String>();
		}
		else
		{
			String msg = "connection validate fail! ";
			if(sBuider.length()>0)
			{
				msg += "Details:" + sBuider.toString();
			}
			// A null connection also ends here, with a message that has no details. The caches are
			// created only on success.
			throw new IllegalArgumentException(msg);
		}

	}

	/**
	 * Builds the client on the first call and on any later call where it is still null. For online
	 * servers it then passes the current token object to HeadersUtility and stores the result, so
	 * execute always calls this before using the token fields.
	 */
	protected synchronized CloseableHttpClient getClientService() {

		if(_client == null)
		{
			_client =  getClient();
		}
		else
		{

			// System properties are JVM-wide, and getClientForNTLM clears the Kerberos ones, so an
			// existing Kerberos client has them set again on each call.
			AuthenticationType authType = connection.getAuthType();
			if (authType != null && (AuthenticationType.Kerberos.equals(authType))) 
			{
				setSystemPropertiesForKerberos();
			}			
		}


		// Discovery connections keep their own token in globalDiscoOAuth, so refreshing one token
		// object leaves the other as it was.
		if(ServerType.ONLINE.equals(connection.getServerType()))
		{
			if(connection.isDiscoveryService())
			{
				globalDiscoOAuth = HeadersUtility.validateAndSetOAuthTokenObj(connection,globalDiscoOAuth);
			}
			else
			{
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);

			}

		}

		return _client;
	}


	/**
	 * ONLINE wins whatever the auth type is. An on-premises connection with neither NTLM nor
	 * Kerberos gets null.
	 */
	protected CloseableHttpClient getClient() {
		AuthenticationType authType = connection.getAuthType();
		ServerType serverType = connection.getServerType();
		CloseableHttpClient closeableHttpClient  = null;
		if(ServerType.ONLINE.equals(serverType)) {
			closeableHttpClient = getClientForOnline();
		}
		else if (AuthenticationType.NTLM.equals(authType)) {
			closeableHttpClient = getClientForNTLM();
		} else if (AuthenticationType.Kerberos.equals(authType)) {
			closeableHttpClient = getClientForKerberos();
		}
		return closeableHttpClient;
	}

	/**
	 * Connections are pooled up to 500 in total and 500 per route, cookies are ignored, and proxy
	 * credentials go into a credentials provider scoped to the proxy host and port.
	 */
	protected CloseableHttpClient getClientForOnline()
	{

		PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager();

		// Increase max total connection to 500
		cm.setMaxTotal(500);
		// Increase default max connection per route to 500
		cm.setDefaultMaxPerRoute(500);

		String proxyDomain = null;
		ProxySetting proxySetting = connection.getProxySetting();
		String proxyHost = null;
		Integer proxyPort = null;
		String proxyUserName = null;
		String proxyPwd = null;
		if(proxySetting != null)
		{
			proxyHost = proxySetting.getHost();
			proxyPort = proxySetting.getPort();
			proxyUserName = proxySetting.getUsername();
			proxyPwd = proxySetting.getPassword();
			proxyDomain = proxySetting.getProxyDomain();
		}
		CredentialsProvider credsProvider = new BasicCredentialsProvider();
		RequestConfig requestConfig  = null;
		// A proxy is used only when the host is non-empty and the port is set; otherwise requests
		// go direct with the same timeouts.
		if(proxyHost == null || proxyHost.isEmpty() || proxyPort == null)
		{
			requestConfig = RequestConfig.custom()
					.setCookieSpec(CookieSpecs.IGNORE_COOKIES)
					.setSocketTimeout(900000)   //15 mins
					.setConnectTimeout(900000) //15 mins
					.setConnectionRequestTimeout(900000)  //15 mins
					.build();
		}
		else
		{
			requestConfig = getRequestConfigForProxy(proxyHost, proxyPort, true);

			// Credentials are registered only when both user name and password are non-empty, and
			// only for Basic or NTLM proxy auth. Any other proxy auth type leaves the provider
			// empty.
			if(proxyUserName != null && !proxyUserName.isEmpty() && proxyPwd != null && !proxyPwd.isEmpty())
			{
				if(proxySetting.getProxyAuthType().equals(AuthenticationType.Basic))
				{
					credsProvider.setCredentials(new AuthScope(proxyHost, proxyPort), new UsernamePasswordCredentials(proxyUserName, proxyPwd));
				}
				else if(proxySetting.getProxyAuthType().equals(AuthenticationType.NTLM))
				{
					// NTCredentials takes an empty workstation, and a missing domain becomes an
					// empty string.
					if(proxyDomain == null)
						proxyDomain = "";
					credsProvider.setCredentials(new AuthScope(proxyHost, proxyPort), new NTCredentials(proxyUserName, proxyPwd, "", proxyDomain));
				}
			}
		}
		CloseableHttpClient httpclient = HttpClients.custom()
				.setConnectionManager(cm)
				.setDefaultRequestConfig(requestConfig)
				.setDefaultCredentialsProvider(credsProvider)
				.build();
		return httpclient;
	}
	/**
	 * The two branches differ only in whether cookies are ignored: online clients pass true, while
	 * NTLM and Kerberos clients pass false and keep the default cookie handling. The host is
	 * trimmed, so " proxyhost " and "proxyhost" give the same proxy.
	 */
	protected RequestConfig getRequestConfigForProxy(String proxyHost, int proxyPort, boolean isOnline)
	{
		RequestConfig requestConfig  = null;
		if(isOnline)
		{
			requestConfig = RequestConfig.custom()
					.setCookieSpec(CookieSpecs.IGNORE_COOKIES)
					.setSocketTimeout(900000)   //15 mins
					.setConnectTimeout(900000) //15 mins
					.setConnectionRequestTimeout(900000)  //15 mins
					.setProxy(new HttpHost(proxyHost.trim(), proxyPort))
					.build();
		}
		else
		{
			requestConfig = RequestConfig.custom()
					.setSocketTimeout(900000)   //15 mins
					.setConnectTimeout(900000) //15 mins
					.setConnectionRequestTimeout(900000)  //15 mins
					.setProxy(new HttpHost(proxyHost.trim(), proxyPort))
					.build();
		}

		return requestConfig;
	}

	@Override
	public Map<String, Object> execute(String operationName, DynamicRestServiceModelInterface serviceModel) {
	 // Its return value is not needed, because the handlers below read the _client and token
	 // fields that this call refreshes.
	 getClientService();

	 
		// Each case builds a new handler from connection, so handlers hold no state between calls.
		// Unknown operation names return null.
		switch (operationName) {
		case "create":
			// For "create", the model type chooses between a plain create and one that returns the
			// fields named by the select query. Any type other than "create" takes the returning
			// variant; "update" follows the same rule.
			if ("create".equals(serviceModel.getType())) 
			{
				return new CreateEntityServiceHandler(connection).create(serviceModel.getJsonRequestString(),
						serviceModel.getEntitySetName(), serviceModel.getSpecialHeadersMap(), oauth,_client);
			} else 
			{
				return new CreateEntityServiceHandler(connection).createWithReturnData(serviceModel.getJsonRequestString(),
						serviceModel.getEntitySetName(), serviceModel.getSpecialHeadersMap(),
						serviceModel.getSelectQ(), _client,oauth);
			}

		case "update":
			if ("update".equals(serviceModel.getType())) 
			{
				return new UpdateEntityServiceHandler(connection).update(serviceModel.getEntityId(), serviceModel.getEntitySetName(),
						serviceModel.getJsonRequest(), serviceModel.getSpecialHeadersMap(),_client,oauth);
			}
			else 
			{
				return new UpdateEntityServiceHandler(connection).updateWithReturnData(serviceModel.getEntityId(), serviceModel.getJsonRequest(),
						serviceModel.getEntitySetName(), serviceModel.getSpecialHeadersMap(), serviceModel.getSelectQ(),_client,oauth);
			}

		case "delete":
			return new DeleteEntityServiceHandler(connection).delete(serviceModel.getEntityId(), serviceModel.getEntitySetName(),
					serviceModel.getPropertyName(),_client,oauth);

		case "retrieve":
			return new RetrieveEntityServiceHandler(connection).retrieve(serviceModel.getEntityId(), serviceModel.getSetName(),
					serviceModel.getUrlString(),_client,oauth);

		case "queryOdata":
			return new QueryEntityServiceHandler(connection).queryUsingOdata(serviceModel.getOdataQueryStrings(),
					serviceModel.isFlag(), serviceModel.getExtraPathWithEntitySetName(),serviceModel.getPageSize(),serviceModel.getNextPageLinkInInput(),oauth,_client);

		case "queryFetchxml":
			return new QueryEntityServiceHandler(connection).queryUsingFetchXML(serviceModel.getEncodedFetchXML(),
					serviceModel.getEntitySetName(), oauth, _client);

		case "associatedisassociate":
			if ("associate".equals(serviceModel.getType())) {
				new AssociateDisassociateEntityServiceHandler(connection).associate(serviceModel.getResource(), serviceModel.getAssociatedEntityId(),
						serviceModel.getAssociatedEntitySetName(),serviceModel.isSingleValuedAttribute(),_client,oauth);
				// Associate and disassociate return null whatever the handler did; failures can
				// only surface as exceptions.
				return null;
			} else 
			{
				new AssociateDisassociateEntityServiceHandler(connection).disassociate(serviceModel.getResource(),_client,oauth);
				return null;
			}

		case "associateentitylist":
			return new AssociateEntityListServiceHandler(connection).getAssociateEntitiesList(serviceModel.getEntityName(),
					_client,oauth);

		// The model type chooses the metadata call. A type matching none of the three falls
		// through to the discovery call that uses globalDiscoOAuth.
		case "entitymetadata":
			if ("entitysetname".equals(serviceModel.getType())) {

				return new EntityMetadataServiceHandler(connection).getEntitySetName(serviceModel.getAttributeEntityName(),
						_client,oauth);
			}
			else if ("entitylist".equals(serviceModel.getType())) {

				return new EntityMetadataServiceHandler(connection).getEntitiesList(_client,oauth);
			}
			else if ("entityattribute".equals(serviceModel.getType())) {

				return new EntityMetadataServiceHandler(connection).getEntityAttributes(serviceModel.getEntityName(),_client,oauth);
			}
			// Any other type falls back to the discovery service
			return new DiscoveryServiceHandler(connection).getDiscoveryService(_client, globalDiscoOAuth);

		case "action":
			return new ActionEntityServiceHandler(connection).executeAction(serviceModel.getEntityName(), serviceModel.getJsonRequestString(),oauth,_client);

		case "functionOperation":
			// This cast throws ClassCastException unless the caller passed a
			// FunctionServicerequestModel for this operation.
			FunctionServicerequestModel serviceModell = (FunctionServicerequestModel) serviceModel;
			return new FunctionServiceHandler(connection).functionExecutor(
					serviceModell.getFunctionName(),serviceModell.getJsonString(), oauth,_client);

		case "download":
			return new DownloadAndSaveServiceHandler(connection).downloadAndSaveOptionSetMetadata(serviceModel.getTargetPath(), serviceModel.getEntityName(), _client,oauth);

		case "csdlmetadatadownload":
			return new CSDLMetadataDownloadServiceHandler(connection).downloadAndSaveMetadata(serviceModel.getTargetPath(), _client,oauth);

		case "discoveryservice":
			return new DiscoveryServiceHandler(connection).getDiscoveryService(_client, globalDiscoOAuth); 
		case "batch":
			// Batch results are not returned: the call returns null once the handler finishes.
			new BatchRequestServiceHandler(connection).executeBatchRequest(serviceModel.getEntityIds(),serviceModel.getBuilder(),serviceModel.getBatchBoundaryId(),
					serviceModel.getServerType(),_client,oauth);
			
			return null;
		case "testconnection":
			return new TestConnectionServiceHandler(connection).testConnection(serviceModel.getErrorMsg(), _client,oauth);
		default:
			return null;
		}



	}

	/**
	 * On-premises NTLM client: it clears the Kerberos JVM properties, authenticates as domain user
	 * on any host, and sets a keep-alive strategy and user-token handler so pooled NTLM
	 * connections are reused per organization.
	 */
	protected CloseableHttpClient getClientForNTLM() {
		
		// These are the three properties set by setSystemPropertiesForKerberos.
		if(System.getProperties() != null)
		{
			if(System.getProperty("java.security.auth.login.config") != null)
				System.clearProperty("java.security.auth.login.config");
			
			if(System.getProperty("java.security.krb5.conf") != null)
				System.clearProperty("java.security.krb5.conf");
			
			if(System.getProperty("javax.security.auth.useSubjectCredsOnly") != null)
				System.clearProperty("javax.security.auth.useSubjectCredsOnly");
		}
		
		// Element 0 is used as the domain and element 1 as the user name.
		String[] domainAndUserName = StringUtility.splitDomainAndUsername(connection.getUsername());

		NTCredentials creds = new NTCredentials( domainAndUserName[1], connection.getPassword(),
				"", domainAndUserName[0] );
		CredentialsProvider credsProvider = new BasicCredentialsProvider();
		credsProvider.setCredentials(AuthScope.ANY, creds);


		// Uses the timeout parameter of the Keep-Alive response header, in seconds. For example,
		// "timeout=5" keeps the connection for 5000 ms, and with no such parameter it is kept for
		// 30000 ms.
		ConnectionKeepAliveStrategy myStrategy = new ConnectionKeepAliveStrategy() {

			public long getKeepAliveDuration(HttpResponse response, HttpContext context) {

				HeaderElementIterator it = new BasicHeaderElementIterator(
						response.headerIterator("Keep-Alive"));

				while (it.hasNext()) {

					HeaderElement he = it.nextElement();

					String param = he.getName();

					String value = he.getValue();

					if (value != null && param.equalsIgnoreCase("timeout")) {

						return Long.parseLong(value) * 1000;

					}

				}

				return 30 * 1000;
			}

		};
		// HttpClient reuses a pooled connection that carries a user token only for requests with
		// the same token. The token is the context attribute named "ORGANIZATION_" plus the
		// connection hash key, or null when the caller set none.
		UserTokenHandler tokenHandler = new UserTokenHandler(){

			@Override
			public Object getUserToken(HttpContext context) {
				String tokenObject = "ORGANIZATION_"+ connection.getHashKey();
				return context.getAttribute(tokenObject);
			}

		};	


		HttpClientBuilder httpClientBuilder =  HttpClients.custom().setDefaultCredentialsProvider(credsProvider)
		.setKeepAliveStrategy(myStrategy)
		.setUserTokenHandler(tokenHandler); 

		PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager();

		// Increase max total connection to 500
		cm.setMaxTotal(500);
		// Increase default max connection per route to 500
		cm.setDefaultMaxPerRoute(500);
		RequestConfig requestConfig = null; 
		String proxyHost = null;
		Integer proxyPort = null;

		ProxySetting proxySetting = connection.getProxySetting();
		if(proxySetting != null)
		{
			proxyHost = proxySetting.getHost();
			proxyPort = proxySetting.getPort();
		}

		if(proxyHost ==  null || proxyHost.isEmpty() || proxyPort == null)
		{
			requestConfig = RequestConfig.custom()
					.setSocketTimeout(900000)   //15 mins
					.setConnectTimeout(900000) //15 mins
					.setConnectionRequestTimeout(900000)  //15 mins
					.build();
		}
		else
		{
			requestConfig = getRequestConfigForProxy(proxyHost, proxyPort, false);
		}


		CloseableHttpClient httpclient = httpClientBuilder 
				.setConnectionManager(cm)
				.setDefaultRequestConfig(requestConfig)
				.build();
		return httpclient;
	}

	/**
	 * Kerberos client: it sets the JAAS and krb5 properties first, then registers only the
	 * Negotiate scheme, so servers offering only other schemes get no authentication from this
	 * client.
	 */
	protected CloseableHttpClient getClientForKerberos() 
	{
		setSystemPropertiesForKerberos();

		// Credentials are taken from the JAAS login configuration
		Credentials use_jaas_creds = new Credentials() {

			// The null password and principal make the SPNego scheme take identity from the JAAS
			// login configuration instead of from this object.
			public String getPassword() {
				return null;
			}

			public Principal getUserPrincipal() {
				return null;
			}

		};

		CredentialsProvider credsProvider = new BasicCredentialsProvider();
		// A scope with null host, port -1 and null realm matches any server.
		credsProvider.setCredentials(new AuthScope(null, -1, null), use_jaas_creds);


		PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager();

		// Increase max total connection to 500
		cm.setMaxTotal(500);
		// Increase default max connection per route to 500
		cm.setDefaultMaxPerRoute(500);
		RequestConfig requestConfig  = null;
		String proxyHost = null;
		Integer proxyPort = null;
		ProxySetting proxySetting = connection.getProxySetting();
		if(proxySetting != null)
		{
			proxyHost = proxySetting.getHost();
			proxyPort = proxySetting.getPort();
		}

		if(proxyHost !=  null && !proxyHost.isEmpty() && proxyPort != null) 
		{
			requestConfig = getRequestConfigForProxy(proxyHost, proxyPort, false);
		}
		else
		{
			requestConfig = RequestConfig.custom()
					.setSocketTimeout(900000)   //15 mins
					.setConnectTimeout(900000) //15 mins
					.setConnectionRequestTimeout(900000)  //15 mins
					.build();
		}


		// The true argument tells the SPNego factory to strip the port when building the service
		// principal name from the host.
		Registry<AuthSchemeProvider> authSchemeRegistry = RegistryBuilder.<AuthSchemeProvider>create()
				.register("Negotiate", new SPNegoSchemeFactory(true))
				.build();	    	  

		CloseableHttpClient httpclient = HttpClients.custom()
				.setDefaultAuthSchemeRegistry(authSchemeRegistry)
				.setDefaultCredentialsProvider(credsProvider)
				.setConnectionManager(cm)
				.setDefaultRequestConfig(requestConfig)
				.build();

		return httpclient;
	}

	/**
	 * System.setProperty throws NullPointerException on a null value, so both file paths must be
	 * set. useSubjectCredsOnly=false lets the GSS layer obtain credentials through the login
	 * configuration itself.
	 */
	protected void setSystemPropertiesForKerberos()
	{
		System.setProperty("java.security.auth.login.config", connection.getLoginModuleFilePath());
		System.setProperty("java.security.krb5.conf",          connection.getKrb5FilePath());  
		System.setProperty("javax.security.auth.useSubjectCredsOnly", "false");  
	}

	/**
	 * Returns the enum constant name, for example "ONLINE".
	 */
	@Override
	public String getServerType() {

		return connection.getServerType().toString();
	}


	/**
	 * Finds the navigation property whose name, referential-constraint property or prefixed form
	 * matches attributename, searching entityType, then its base types, then the same after one
	 * metadata refresh. Returns null when nothing matches.
	 */
	@Override
	public String getAttributeName(String entityType,String attributename,String attrEntityLogicalName) 
	{
		String attributeName = null;
		boolean checkBaseType = false;
		String entityName = null;
		// A base type pass repeats the current index without refreshing the metadata
		for (int index = 0; index < 2 || checkBaseType; index++) {
			// Index 0 reads the cached map, and index 1 forces a re-download, except during a base
			// type pass. For example, a miss on "contact" with base "x" runs index 0 on contact,
			// index 1 on x without refresh, then index 1 again on contact with refresh.
			Map<String,List<NavProperty>> entityAttributesMap = getEntityNavPropMap(index>0 && !checkBaseType);
			Map<String,String> entityBaseTypeMap = getEntityBaseTypeMap();
			if(entityAttributesMap!=null && !entityAttributesMap.isEmpty()) {
				// On a base type pass, entityName becomes the base of the entity just searched;
				// otherwise every pass starts again from entityType.
				entityName = checkBaseType ? entityBaseTypeMap.get(entityName) : entityType;
				// Decrementing here means the base type pass does not use up the refresh pass,
				// because the loop increment brings index back to 1.
				if(checkBaseType && index == 1)
					index--;
				checkBaseType = false;
				List<NavProperty> attributesList = entityAttributesMap.get(entityName);
				if(attributesList!=null && !attributesList.isEmpty()) {
					for( NavProperty prop : attributesList) {
						String attribute = prop.getName();
						String referProp = prop.getProperty();
						// Properties with neither a name nor a constraint property are skipped.
						if(attribute==null && referProp ==null)
							continue;
						// Rules are tried in order for each property, and the first property
						// matching any rule wins. Example: attributename "parentcustomerid"
						// matches a property named "parentcustomerid_account" by the suffix rule
						// with entity name account, or by the final startsWith rule.
						if(attribute.equalsIgnoreCase(attributename)) {
							attributeName = attribute;
							break;
						} else if(referProp!=null && referProp.equalsIgnoreCase(attributename)){
							attributeName = attribute;
							break;
						} else if(attribute.equalsIgnoreCase(attributename+"_"+entityName) ||
								attribute.equalsIgnoreCase(entityName+"_"+attributename)) {
							attributeName = attribute;
							break;
						}
						// If type does not match then check by type name
						else if(attribute.equalsIgnoreCase(attributename+"_"+attrEntityLogicalName) ||
								attribute.equalsIgnoreCase(attrEntityLogicalName+"_"+attributename)) {
							attributeName = attribute;
							break;
						}
						else if(attribute.startsWith(attributename)) {
							attributeName = attribute;
							break;
						}

					}
					if(attributeName!=null)
						return attributeName;
					// Only a base other than crmbaseentity starts another pass. Base-type passes
					// run only when the entity had a non-empty property list, and the loop ends
					// after index 1 unless one is pending.
					if(entityBaseTypeMap.get(entityName)!=null && !entityBaseTypeMap.get(entityName).equals("crmbaseentity")) {
						checkBaseType = true;
					}
				}
			}
		}
		return attributeName;

	}


	// Loads the navigation property map from the cached CSDL metadata, downloading it when missing or on refresh
	protected synchronized Map<String,List<NavProperty>> getEntityNavPropMap(boolean refresh) {
		// The cache is rebuilt when it is empty or a refresh is asked for. Otherwise the in-memory
		// map is returned without touching the file.
		if(entityNavPropMap==null || entityNavPropMap.isEmpty() || refresh) {
			URL orgnizationserviceURL = null;
			try {
				orgnizationserviceURL = new URL(connection.getServiceRootURL());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}


			String pluginHome =  EnvHelper.getPluginHome();
			// Example: with server type ONLINE and a service root whose path is /api/data, the
			// file is
			// <pluginHome>Dynamics-CRM-Rest-Entity-Cache/Online/<host>/api/data/Dynamics-CRM-Rest-CSDLMetadata.xml.
			// The plugin home is joined with no separator added.
			String targetPathTemp = pluginHome+ "Dynamics-CRM-Rest-Entity-Cache" + File.separatorChar  +
					(((connection.getServerType()).toString()).equals("ONLINE") ? "Online" : "On-Premises")+File.separatorChar +
					orgnizationserviceURL.getHost()+File.separatorChar ;		

			String[] pathArray = orgnizationserviceURL.getPath().split("/");
			for (String temppath : pathArray) {
				if(!"".equals(temppath)) {
					targetPathTemp+=temppath+File.separatorChar;
				}
			}
			String targetPath = targetPathTemp + "Dynamics-CRM-Rest-CSDLMetadata.xml";

			// A refresh always downloads again; otherwise only a missing file triggers a download.
			if(!new File(targetPath).exists() || refresh ) {
				MetadataServiceRequestModel metaModel = new MetadataServiceRequestModel();
				metaModel.setTargetPath(targetPath);
				// execute runs getClientService and the handler under this instance's lock. That
				// works because Java monitors are reentrant.
				execute("csdlmetadatadownload", metaModel);
				metaModel = null;
			}	


			// If parsing throws, the current map is kept, and the next call rebuilds if it is empty.
			Map<String, List<NavProperty>> parsedMap = initializeMap(targetPath);
			if(parsedMap != null)
				entityNavPropMap = parsedMap;
		}
		return this.entityNavPropMap;
	}


	/**
	 * Returns the live map, not a copy, so callers see entries added by later parses.
	 */
	protected synchronized Map<String,String> getEntityBaseTypeMap() {
		return this.entityBaseTypeMap;
	}	

	/**
	 * Turns a parse failure into a null result after printing the stack trace.
	 */
	private synchronized Map<String, List<NavProperty>> initializeMap(String targetPath) {

		Map<String, List<NavProperty>> entityAttributeMap = null;
		try 
		{
			entityAttributeMap = parseCSDLMetadataFile(targetPath);

		} catch (DynamicsCRMRestException e) {

			e.printStackTrace();
		}

		return entityAttributeMap;
	}


	/**
	 * Holds one single-valued navigation property: its Name, its Type without the mscrm. prefix,
	 * and the property from its ReferentialConstraint, which may stay null.
	 */
	class NavProperty{
		String name;
		String type;
		String property;

		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getProperty() {
			return property;
		}
		public void setProperty(String property) {
			this.property = property;
		}

	}

	/**
	 * Streams the file and adds entries to entityNavPropMap and entityBaseTypeMap in place. A null
	 * path gives null. A missing file leaves both maps unchanged and returns the current nav map.
	 */
	private synchronized Map<String,List<NavProperty>> parseCSDLMetadataFile(String targetPath) throws DynamicsCRMRestException {


		if(targetPath==null) {
			return null;
		}

		File file =new File(targetPath);  

		if(!file.exists()) {
			return entityNavPropMap;
		}
		else{

			ClassLoader startingClassLoader = null;
			XMLInputFactory factory = null;
			FileReader fileReader = null;
			XMLStreamReader streamReader = null;
			try {
				// Resolve the StAX implementation through this bundle's class loader
				startingClassLoader = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(WebAPIServiceInterfaceImpl.class.getClassLoader());
				factory = XMLInputFactory.newInstance();
				// DTDs and external entities are turned off, so the parser does not read anything
				// named inside the file.
				factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);

				fileReader = new FileReader(file);
				streamReader = factory.createXMLStreamReader(fileReader);
				// key and attrsList hold the EntityType being read. NavigationProperty and
				// ReferentialConstraint elements are taken to be nested inside it.
				String key = "";
				List <NavProperty> attrsList = new ArrayList<NavProperty>();
				NavProperty navPropInstance = null;

				while(streamReader.hasNext())
				{
					streamReader.next();
					if (streamReader.getEventType()==XMLStreamReader.START_ELEMENT) {
						// EntityType elements with no attributes are not recorded and do not reset
						// key or attrsList.
						if(streamReader.getLocalName()!=null && streamReader.getLocalName().equalsIgnoreCase("EntityType")
								&& streamReader.getAttributeCount() > 0){
							String entityName = streamReader.getAttributeValue(null,"Name");
							String baseType = streamReader.getAttributeValue(null,"BaseType");
							if (baseType != null) {
								// Example: BaseType "mscrm.crmbaseentity" is stored as
								// "crmbaseentity", the value getAttributeName stops at.
								if (baseType.contains("mscrm.")) 
									baseType = baseType.substring("mscrm.".length());
								entityBaseTypeMap.put(entityName,baseType);
							} else {
								entityBaseTypeMap.put(entityName,"");
							}
							key = entityName;
							attrsList = new ArrayList<NavProperty>();
						}
						// navPropInstance is reset at every NavigationProperty, so a constraint
						// after a collection-typed property is dropped.
						if(streamReader.getLocalName()!=null && streamReader.getLocalName().equalsIgnoreCase("NavigationProperty")){
							navPropInstance = null;
							// Only single-valued navigation properties are kept
							if(streamReader.getAttributeCount() > 0 && streamReader.getAttributeValue(null,"Type")!=null 
									&& !streamReader.getAttributeValue(null,"Type").toLowerCase().startsWith("collection")) {
								navPropInstance = new NavProperty();
								String attributeName = streamReader.getAttributeValue(null,"Name");
								navPropInstance.setName(attributeName);
								String attributeType = streamReader.getAttributeValue(null,"Type");
								if(attributeType.startsWith("mscrm.")) 
									attributeType = attributeType.substring("mscrm.".length());
								navPropInstance.setType(attributeType);
							}
						}
						if(streamReader.getLocalName()!=null && streamReader.getLocalName().equalsIgnoreCase("ReferentialConstraint")) {
							if(streamReader.getAttributeCount() > 0) {
								if(streamReader.getAttributeValue(null, "Property")!=null) {
									// Example: "_parentcustomerid_value" becomes
									// "parentcustomerid". If one navigation property has several
									// constraints, the last one read wins.
									String propertyName = streamReader.getAttributeValue(null,"Property");
									// Strip the leading "_" and the trailing "_..." suffix
									if(propertyName!=null && propertyName.startsWith("_"))
										propertyName = propertyName.substring(1,propertyName.lastIndexOf("_"));
									if(navPropInstance!=null) {
										navPropInstance.setProperty(propertyName);
									}
								}
							}
						}
					}

					if (streamReader.getEventType()==XMLStreamReader.END_ELEMENT)  {

						if(streamReader.getLocalName()!=null && streamReader.getLocalName().equalsIgnoreCase("EntityType")) {
							// An EntityType with no kept navigation properties still gets an empty
							// list.
							entityNavPropMap.put(key, attrsList); 
						}
						if(streamReader.getLocalName()!=null && streamReader.getLocalName().equalsIgnoreCase("NavigationProperty")) {
							// A property is added only at its end tag and only when it has both a
							// name and a type.
							if(navPropInstance!=null && navPropInstance.getName()!=null && navPropInstance.getType()!=null)
								attrsList.add(navPropInstance);
						}

					}

				}


			} catch (FileNotFoundException e) {
				throw new DynamicsCRMRestException(e);
			} catch (XMLStreamException e) {
				throw new DynamicsCRMRestException(e);

			}finally { 
				// The context class loader is restored even when parsing throws.
				if(startingClassLoader != null) {

					Thread.currentThread().setContextClassLoader(startingClassLoader);
				}
				if(streamReader != null) {
					try {
						streamReader.close();
					} catch (XMLStreamException e) {
						e.printStackTrace();
					}
				}
				if(fileReader != null) {
					try {
						fileReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}		

		}


		// Returns the same map object the method filled, so the assignment in getEntityNavPropMap
		// keeps the existing reference.
		return this.entityNavPropMap;
	}



}
