/*
 * Finds the accounts and roles available to an email and password by an HTTP GET to a role
 * discovery REST endpoint, then splits the JSON reply by hand. invokeREST builds the client,
 * optionally through a proxy taken from system properties, checks the status and passes the body
 * to parseRestJSonResponse. That method cuts the array into per-account chunks;
 * fillRestResponseToMap cuts each chunk into account, role and data center parts, and
 * findValueFromJsonSimpleObject pulls single values from them. The result maps account internal id
 * to a map of role key to item. Instances hold only the credentials, so each invokeREST call opens
 * and closes its own client.
 */
package com.tibco.bw.sharedresource.netsuite.design.tester;

import com.tibco.bw.sharedresource.netsuite.design.bean.NSRole;
import com.tibco.bw.sharedresource.netsuite.design.bean.NetSuiteParseJSONException;
import com.tibco.bw.sharedresource.netsuite.design.bean.ResponseOfAccountItem;
import com.tibco.bw.sharedresource.netsuite.design.logging.Logger;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;

public class DiscoverAccount {

	/**
	 * Used when the system property named by DISCOVERY_SERVICE_KEY is unset or blank.
	 */
	private static String DEFAULT_DISCOVERY_SERVICE_URL = "https://rest.netsuite.com/rest/roles";
	private static final String DISCOVERY_SERVICE_KEY = "com.bw.plugin.netsuite.discoveryservice.url";
	private String nsEmail;
	private String nsPassword;
	/**
	 * A reply counts as role data only if its lowercased text starts with this prefix; a reply
	 * starting with the error prefix is read for its message instead.
	 */
	private final static String REST_ROLE_RESPONSE_PREFIX = "[{\"account\"";
	private final static String REST_ROLE_RESPONSE_ERROR_PREFIX = "{\"error\"";

	public  DiscoverAccount(String nsEmail, String nsPassword) {
		this.nsEmail = nsEmail;
		this.nsPassword = nsPassword;
	}

	/**
	 * If System.getProperty throws, the exception is logged and the default URL is used, as it is
	 * for a null or blank property.
	 */
	private String getDiscoveryServiceUrl(){
		String url = null;
		try {
			url = System.getProperty(DISCOVERY_SERVICE_KEY);
		} catch (Exception ex) {
			Logger.getInstance().warn("Fetching plugin Discovery Service URL properties throw exception:" +
					ex.getMessage());
		}
		if ((url == null)||(url.trim().length()==0)){
			url = DEFAULT_DISCOVERY_SERVICE_URL;
		}

        Logger.getInstance().debug("Discovery Service URL:" +url);
		return url;
	}

	/**
	 * Accepts a null parameter.
	 */
	private boolean isReturnCorrectRoleInformation(String roleJson){
		// The lowercased reply is compared, so "[{\"Account\"" also passes, but any whitespace
		// before the bracket makes it fail.
		if ((roleJson == null)||(!roleJson.toLowerCase().startsWith(REST_ROLE_RESPONSE_PREFIX))) {
			return false;
		}

		return true;
	}

	// Splits the JSON array of account entries by hand and fills the map keyed by account id.
	private Map<String,Map<String,ResponseOfAccountItem>> parseRestJSonResponse(String restJsonResponse)throws NetSuiteParseJSONException{
		// Parse failures surface as NetSuiteParseJSONException: an error object yields its
		// "message" value, and anything else yields a fixed text.
		if (!isReturnCorrectRoleInformation(restJsonResponse)){
			if ((restJsonResponse.toLowerCase().startsWith(REST_ROLE_RESPONSE_ERROR_PREFIX))){
				String errorMessage = findValueFromJsonSimpleObject(restJsonResponse,"message");
				throw new NetSuiteParseJSONException(errorMessage);
			}
			throw new NetSuiteParseJSONException("Parsing the Rest JSON response message from NetSuite server throws exception.");
		}

		Map<String,Map<String,ResponseOfAccountItem>> result = new HashMap<String, Map<String,ResponseOfAccountItem>>();
		if (restJsonResponse ==null || restJsonResponse.length() <=0){
			return result;
		}
		restJsonResponse= restJsonResponse.trim();
		int length = restJsonResponse.length();
		if (restJsonResponse.startsWith("[") && restJsonResponse.endsWith("]")){
			restJsonResponse = restJsonResponse.substring(1,length-1);
		}else{
			return result;
		}

		// Each account entry ends with its last nested object, so "}}" separates entries. For
		// [{"account":{...},"role":{...},"dataCenterURLs":{...}},{"account":...}}] the brackets
		// are dropped and the split gives one chunk per account, and the second chunk starts with
		// ",{", which is cut below.
		String[] accountArray = restJsonResponse.split("}}");
		if (accountArray == null || accountArray.length<=0){
			return result;
		}

		for (int i=0;i<accountArray.length;i++){
			String tmpAccount = accountArray[i].trim();
			if (tmpAccount.startsWith("{")){
				tmpAccount = tmpAccount.substring(1);
			}

			if (tmpAccount.startsWith(",{")){
				tmpAccount = tmpAccount.substring(2);
			}

			// The split consumed two braces; one is put back so the last nested object is closed
			// again, while the entry's outer brace stays off.
			tmpAccount = tmpAccount+"}";
			fillRestResponseToMap(tmpAccount,result);
		}
		return result;
	}

	/**
	 * Returns the value for key inside the first nested object of a fragment, or "" when nothing
	 * matches. It strips the outer braces and everything up to the first colon, then the inner
	 * braces, then splits pairs on commas and on their first colon. Example: for
	 * "account":{"internalId":"A1","name":"X"} and key internalId it returns A1. Keys match
	 * without regard to case, in double or single quotes, and the last match wins because the loop
	 * does not stop.
	 */
	private String findValueFromJsonSimpleObject(String jsonSimpleObject,String key){
		String returnedValue = "";
		if (jsonSimpleObject == null || jsonSimpleObject.length() <=0){
			return returnedValue;
		}

		if (key == null || key.length() <=0){
			return returnedValue;
		}

		jsonSimpleObject = jsonSimpleObject.trim();

		if (jsonSimpleObject.startsWith("{")){
			jsonSimpleObject = jsonSimpleObject.substring(1);
		}

		if (jsonSimpleObject.endsWith("}")){
			int length = jsonSimpleObject.length();
			jsonSimpleObject = jsonSimpleObject.substring(0, length-1);
		}
		int indexFirstColon = jsonSimpleObject.indexOf(":");

		jsonSimpleObject = jsonSimpleObject.substring(indexFirstColon+1);
		jsonSimpleObject = jsonSimpleObject.trim();

		if (jsonSimpleObject.startsWith("{")){
			jsonSimpleObject = jsonSimpleObject.substring(1);
		}
		if (jsonSimpleObject.endsWith("}")){
			int length = jsonSimpleObject.length();
			jsonSimpleObject = jsonSimpleObject.substring(0, length-1);
		}
		String[] tmpArray = jsonSimpleObject.split(",");
		if (tmpArray == null || tmpArray.length<=0){
			return returnedValue;
		}

		for (int i=0;i<tmpArray.length;i++){
			String[] keyValueArray = tmpArray[i].split(":",2);
			if (keyValueArray == null || keyValueArray.length !=2){
				continue;
			}

			String tmpKey = keyValueArray[0];
			if (tmpKey.trim().equalsIgnoreCase("\""+key.toLowerCase()+"\"") ||tmpKey.trim().equalsIgnoreCase("'"+key.toLowerCase()+"'")){
				String tmpValue = keyValueArray[1];
				if (tmpValue != null){
					// Only one quote is removed at each end, and a space before a quote keeps it
					// from being removed.
					if (tmpValue.startsWith("\"") || tmpValue.startsWith("'")){
						tmpValue = tmpValue.substring(1);
					}

					if (tmpValue.endsWith("\"") || tmpValue.endsWith("'")){
						int tmpLength = tmpValue.length();
						tmpValue = tmpValue.substring(0, tmpLength-1);
					}

					returnedValue = tmpValue;
				}
			}
		}

		return returnedValue;
	}

	private void fillRestResponseToMap(String accountRelatedInformation,Map<String,Map<String,ResponseOfAccountItem>> result ){
		if (accountRelatedInformation ==null){
			return;
		}

		// Splitting on "}," yields the account, role and data center parts only when there are
		// exactly three. With any other count all three stay empty, so the item gets "" values and
		// is still stored under the "" account key.
		String[] accountRelatedInformationArray = accountRelatedInformation.split("},");
		String accountInformation = "";
		String roleInformation = "";
		String dataCenterURLsInformation = "";
		if (accountRelatedInformationArray != null && accountRelatedInformationArray.length ==3) {
			for (int i=0;i<3;i++){
				// Each part is recognised by its lowercased leading key, and whatever is neither
				// account nor role is taken as the data center part. Each part gets back the
				// closing brace that the split removed.
				if (accountRelatedInformationArray[i].toLowerCase().startsWith("\"account\":")){
					accountInformation = accountRelatedInformationArray[i];
					if (!accountInformation.trim().endsWith("}")){
						accountInformation = accountInformation+"}";
					}
				}else if (accountRelatedInformationArray[i].toLowerCase().startsWith("\"role\":")){
					roleInformation = accountRelatedInformationArray[i];
					if (!roleInformation.trim().endsWith("}")){
						roleInformation = roleInformation+"}";
					}
				}else{
					dataCenterURLsInformation = accountRelatedInformationArray[i];
					if (!dataCenterURLsInformation.trim().endsWith("}")){
						dataCenterURLsInformation = dataCenterURLsInformation+"}";
					}
				}
			}

		}

		ResponseOfAccountItem accountItem = new ResponseOfAccountItem();

		accountItem.setInternalId(findValueFromJsonSimpleObject(accountInformation,"internalId"));
		accountItem.setRoleId(findValueFromJsonSimpleObject(roleInformation,"internalId"));
		accountItem.setRoleName(findValueFromJsonSimpleObject(roleInformation,"name"));
		accountItem.setWebservicesDomain(findValueFromJsonSimpleObject(dataCenterURLsInformation,"webservicesDomain"));

		// Roles of one account gather in one inner map; a repeated role key for the same account
		// replaces the earlier item.
		if (!(result.containsKey(accountItem.getInternalId()))){
			result.put(accountItem.getInternalId(), new HashMap<String,ResponseOfAccountItem>());
		}

		result.get(accountItem.getInternalId()).put(new NSRole(accountItem.getRoleId(),accountItem.getRoleName()).toString(), accountItem);

	}


	public Map<String,Map<String,ResponseOfAccountItem>> invokeREST() throws NetSuiteParseJSONException {

		// The Authorization header uses the NLAuth scheme, with the email and password inserted as
		// given and no quoting or encoding.
		String nlAuth = "NLAuth nlauth_email="+nsEmail+", nlauth_signature="+nsPassword;
		Map<String,Map<String,ResponseOfAccountItem>> result = new HashMap<String, Map<String,ResponseOfAccountItem>>();
		CloseableHttpClient httpclient = HttpClients.createDefault();
		HttpGet httpget = new HttpGet(getDiscoveryServiceUrl());

		String proxyHost = System.getProperty("com.tibco.bw.palette.netsuite.proxyHost");
		String proxyPort = System.getProperty("com.tibco.bw.palette.netsuite.proxyPort");

		// The proxy is used only when both the host and port properties are non-blank. A
		// non-numeric port makes the Integer constructor throw NumberFormatException here, before
		// the try, so that exception is not wrapped.
		if (proxyHost != null && proxyHost.trim().length() !=0 && proxyPort!=null && proxyPort.trim().length()!=0){
			HttpHost proxy = new HttpHost(proxyHost.trim(),new Integer(proxyPort.trim()));
			RequestConfig config = RequestConfig.custom().setProxy(proxy).build();
			httpget.setConfig(config);

			StringBuffer sb = new StringBuffer("Used Proxy : "+proxy);

			String proxyUser   = System.getProperty("com.tibco.bw.palette.netsuite.proxyUser");
			String proxyPwd    = System.getProperty("com.tibco.bw.palette.netsuite.proxyPwd");
			if(proxyUser == null || proxyUser.trim().length() == 0){
			}else {
				CredentialsProvider provider = new BasicCredentialsProvider();
				// A password containing the marker is decrypted first; if decryption fails the
				// error is logged and the value is used as it stands.
				if(proxyPwd!=null&&proxyPwd.indexOf("#!")!=-1){
					Logger.getInstance().debug("Decoding the obfuscationed password");
					try{
						proxyPwd=String.valueOf(ObfuscationEngine.decrypt(proxyPwd));
					}catch(AXSecurityException e){
						Logger.getInstance().error("Decoding the obfuscationed password failed : " +e.getMessage());
					}
				}
				UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(proxyUser.trim(), proxyPwd);
				provider.setCredentials(new AuthScope(proxy.getHostName(), proxy.getPort()), credentials);
				// enable authentication
				try{
					// The default client is closed and replaced so that requests go through a
					// client carrying the proxy credentials, which are scoped to the proxy host
					// and port only.
					httpclient.close();
				}catch(IOException e){
					e.printStackTrace();
				}
				httpclient = HttpClients.custom().setDefaultCredentialsProvider(provider).build();
				sb.append(" credentials : "+credentials);
			}
			Logger.getInstance().info(sb.toString());

		}



		try {
			Header header1 = new BasicHeader("Authorization", nlAuth);
			httpget.addHeader(header1);
			Logger.getInstance().debug("Executing request " + (httpget.getRequestLine()));

			CloseableHttpResponse response = httpclient.execute(httpget);

			HttpEntity entityRes =response.getEntity();
			// A missing body raises NetSuiteParseJSONException, which the outer catch wraps again.
			if (entityRes == null){
				throw new NetSuiteParseJSONException("HttpClient response entity is null ! ");
			}

			try {
				int status = response.getStatusLine().getStatusCode();
				String responseStr = EntityUtils.toString(entityRes);
				EntityUtils.consume(response.getEntity());



				// Any non-200 status becomes an IOException carrying the body, or the status line
				// when the body is blank; the outer catch then converts it.
				if (status != 200) {
					if ((responseStr == null)||(responseStr.trim().length()==0)){
						responseStr = response.getStatusLine().toString();
					}
					throw new IOException(responseStr);
				}

				result = parseRestJSonResponse(responseStr);

				EntityUtils.consume(response.getEntity());

				Logger.getInstance().info("Retrieve account information successfully,user name " + nsEmail);
			} finally {
				response.close();
			}
		}catch(Throwable e){
			// Every Throwable leaves as a new NetSuiteParseJSONException wrapping it, parse errors
			// of that same type included.
			throw new NetSuiteParseJSONException(e);
		}
		finally {
            // The client is closed on every path through the try; a failure to close is only
            // printed.
            try{
    			httpclient.close();
            }catch(IOException e){
            	e.printStackTrace();
            }
		}
		return result;
	}

	/**
	 * Runs one discovery call with fixed credentials and prints the resulting map.
	 */
	public static void main(String[] args) throws Throwable {
		DiscoverAccount da = new DiscoverAccount("user@mail.example","PASSWORD");
		Map<String,Map<String,ResponseOfAccountItem>> result = da.invokeREST();
		System.out.println(result);
		System.out.println("============== over !");
	}
}
