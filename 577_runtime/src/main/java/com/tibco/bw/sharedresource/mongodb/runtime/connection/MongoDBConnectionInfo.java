/*
 * Holds the URL, the default database name and an optional SSLContext, plus credentials in one of
 * two forms. Each constructor fills one form, either a list or a single credential, and leaves the
 * other null. The connection handler reads the URL, the SSL context and the single credential.
 */
package com.tibco.bw.sharedresource.mongodb.runtime.connection;

import com.mongodb.MongoCredential;

import java.util.List;

import javax.net.ssl.SSLContext;

/**
 * Encapsulates the MongoDB datasource connection parameters.
 */

public class MongoDBConnectionInfo {

	private final String url;
	private final String defaultDatabaseName;
	/**
	 * Only the list constructor sets this; otherwise it stays null.
	 */
	private List<MongoCredential> credentials;
	/**
	 * Only the single-credential constructor or setCredential sets this. The handler falls back to
	 * it when the URI carries neither credentials nor a username.
	 */
	private MongoCredential credential;
	/**
	 * When this is non-null, the handler builds its URI with this context instead of the
	 * application-name options.
	 */
	private SSLContext sslContext;

	/**
	 * Constructor for the MongoDBConnectionInfo.
	 * 
	 * @param url
	 * @param defaultDatabaseName
	 * @param credentials
	 * @param sslContext
	 */
	public MongoDBConnectionInfo(final String url, final String defaultDatabaseName,
			final List<MongoCredential> credentials, SSLContext sslContext) {
		this.url = url;
		this.defaultDatabaseName = defaultDatabaseName;
		this.credentials = credentials;
		this.sslContext = sslContext;
	}

	/**
	 * Constructor for the MongoDBConnectionInfo.
	 * 
	 * @param url
	 * @param defaultDatabaseName
	 * @param credential
	 * @param sslContext
	 */
	public MongoDBConnectionInfo(final String url, final String defaultDatabaseName,
			final MongoCredential credential, SSLContext sslContext) {
		this.url = url;
		this.defaultDatabaseName = defaultDatabaseName;
		this.credential = credential;
		this.sslContext = sslContext;
	}

	public String getURL() {
		return this.url;
	}


	public String getDefaultDatabaseName() {
		return this.defaultDatabaseName;
	}

	public List<MongoCredential> getCredentials() {
		return credentials;
	}

	public void addToCredential(MongoCredential credential) {
		// The constructor stores the caller's list as is, so this adds to that same list.
		credentials.add(credential);
	}

	public MongoCredential getCredential() {
		return credential;
	}

	public void setCredential(MongoCredential credential) {
		this.credential = credential;
	}

	public SSLContext getSslContext() {
		return sslContext;
	}

	public void setSslContext(SSLContext sslContext) {
		this.sslContext = sslContext;
	}

}
