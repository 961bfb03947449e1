/*
 * Tests whether a MongoDB deployment can be reached and logged into: ping parses the connection
 * string, builds a server list, picks one credential, runs a dbstats command and closes the
 * client. For mongodb+srv strings the servers come from DNS SRV records. For plain strings they
 * are the hosts as listed. checkEmpty is a separate helper that ping does not call.
 */
package com.tibco.bw.sharedresource.mongodb.design.utils;

import com.mongodb.BasicDBObject;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoClientURI;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.client.MongoDatabase;
import com.mongodb.internal.dns.DefaultDnsResolver;
import com.tibco.bw.sharedresource.mongodb.model.helper.ssl.CustomizedMongoClientURI;

import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.bson.conversions.Bson;

public class MongoDBUtils {
	/**
	 * Returns true for null, empty or whitespace-only input, so "  " trims to "" and counts as
	 * empty.
	 */
	public static boolean checkEmpty(String checkString) {
		if (checkString == null || checkString.trim().isEmpty()) {
			return true;
		}
		return false;
	}
	public static void ping(String url, String databaseName,MongoCredential credential, MongoCredential kerberosCredential, MongoCredential x509Credential,SSLContext sslContext) throws UnknownHostException,Exception {
		MongoClientURI mongoUri;
		if( sslContext != null){
			mongoUri = new CustomizedMongoClientURI(url, new MongoClientOptions.Builder(), sslContext);
		}
		else{
			mongoUri = new MongoClientURI(url);
		}
		List<ServerAddress> servers = new LinkedList<>();
		// For SRV strings only the first listed host is resolved, and each host that DNS returns
		// becomes one server address.
		if (url != null && mongoUri.getHosts() != null && url.contains("mongodb+srv://") && mongoUri.getHosts().size() > 0) {
			List<String> clusterHosts = new DefaultDnsResolver().resolveHostFromSrvRecords(mongoUri.getHosts().get(0));
			for (String host : clusterHosts) {
				servers.add(new ServerAddress(host));
			}
		} else {
			for (String host : mongoUri.getHosts()) {
				servers.add(new ServerAddress(host));
			}
		}
		//mongoUri Credential
		if(mongoUri.getCredentials()!=null){
			credential= mongoUri.getCredentials();
		}
		//kerberos Credential
		if(kerberosCredential != null){
			credential = kerberosCredential;
		}
		//X509 Credential
		if(x509Credential != null){
			credential = x509Credential;
		}
		// A null or empty database name falls back to the database named in the connection string.
		if (databaseName == null || "".equals(databaseName)) {
			databaseName = mongoUri.getDatabase();
		}
		
		// dbstats needs a round trip to the server, so a failure to connect or log in shows up as
		// an exception from runCommand.
		Bson ping = new BasicDBObject("dbstats", 1);
		MongoDatabase database = null;
		MongoClient client = null;
		try{
			// With a credential, the client uses the resolved server list plus the URI options;
			// without one, it is built from the URI alone.
			if (credential != null) {		
				client = new MongoClient(servers, credential, mongoUri.getOptions());
			    database = client.getDatabase(databaseName);
			    try{
		          database.runCommand(ping);
			     } catch (Exception e){	
			    	 throw e;
			     }
			}else {
				client = new MongoClient(mongoUri);
			    database = client.getDatabase(databaseName);
			    try{
			         database.runCommand(ping);
			     } catch (Exception e){	
			    	 throw e;
			     }
			}
		}catch (Exception e){
			throw e;
		}finally{
			if (client != null) {
				client.close();
			}
		}
	}
}
