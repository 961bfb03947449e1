/*
 * Builds one MongoClient on first use from the connection info, then counts how many callers hold
 * it. openConnection and recoverConnection both go through establishConnectionIfNeeded, which
 * builds a client only while client is null, but only openConnection raises usageCount.
 * releaseConnection lowers the count and closes at zero, and close nulls the client so the next
 * open builds a fresh one. The client and the counter are shared by all these methods, and nothing
 * in this class locks around them.
 */
package com.tibco.bw.sharedresource.mongodb.runtime.connection;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoClientURI;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.internal.dns.DefaultDnsResolver;
import com.tibco.bw.sharedresource.mongodb.model.helper.ssl.CustomizedMongoClientURI;

import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MongoDBConnectionHandler {
	private final MongoDBConnectionInfo connectionDescriptor;
	private final MongoClientOptions.Builder options;
	private final AtomicInteger usageCount = new AtomicInteger(0);

	private MongoClient client = null;

	public MongoDBConnectionHandler(MongoDBConnectionInfo connectionDescriptor, String description) {
		this.connectionDescriptor = connectionDescriptor;
		// The description becomes the driver's application name, but only the plain URI path below
		// uses this builder; the SSL path passes a new, empty builder.
		this.options = MongoClientOptions.builder().applicationName(description);
	}

	public MongoClient openConnection() throws UnknownHostException {
		establishConnectionIfNeeded();
		usageCount.incrementAndGet();
		return client;
	}

	/**
	 * The usage count is not raised here, so a recovered client needs no matching release.
	 */
	public MongoClient recoverConnection() throws UnknownHostException {
		establishConnectionIfNeeded();
		return client;
	}

	private void establishConnectionIfNeeded() throws UnknownHostException {
		if (client == null) {
			final MongoClientURI uri;
			if (connectionDescriptor.getSslContext() != null) {
				uri = new CustomizedMongoClientURI(connectionDescriptor.getURL(), new MongoClientOptions.Builder(),
						connectionDescriptor.getSslContext());
			}else {
				uri = new MongoClientURI(connectionDescriptor.getURL(), options);
			}
			List<ServerAddress> serverList = new LinkedList<ServerAddress>();
			// SRV URLs name a single seed host whose cluster members are resolved via DNS
			if (connectionDescriptor.getURL() != null && uri.getHosts() != null
					&& connectionDescriptor.getURL().contains("mongodb+srv://") && uri.getHosts().size() > 0) {
				DefaultDnsResolver resolver = new DefaultDnsResolver();
				// Only the first seed host is looked up, and the hosts from its SRV records become
				// the server list.
				List<String> clusterHosts = resolver.resolveHostFromSrvRecords(uri.getHosts().get(0));
				for (String host : clusterHosts) {
					serverList.add(new ServerAddress(host));
				}
			} else {
				for (String host : uri.getHosts()) {
					serverList.add(new ServerAddress(host));
				}
			}

			// The order is: credentials parsed from the URI, then a URI username with its database
			// and password, then the descriptor's own credential. If all are null, the client is
			// built without authentication.
			MongoCredential credential = null;
			if (uri.getCredentials() != null) {
				credential = uri.getCredentials();
			} else if (!"".equals(uri.getUsername()) && uri.getUsername() != null) {
				credential = MongoCredential.createCredential(uri.getUsername(), uri.getDatabase(),
						uri.getPassword());
			} else {
				credential = connectionDescriptor.getCredential();
			}

			if (credential != null) {
				client = new MongoClient(serverList, credential, uri.getOptions());
			} else {
				client = new MongoClient(serverList, uri.getOptions());
			}

			// The count is reset before openConnection increments it, so the first open leaves it
			// at 1.
			usageCount.set(0);
		}
	}

	public boolean releaseConnection() {
		boolean closed = false;
		final int currentCount = usageCount.decrementAndGet();
		// Only an exact zero closes the client. For example, two opens give 2; the first release
		// leaves 1 and keeps the client, and the second reaches 0 and closes it.
		if (currentCount == 0) {
			close();
			closed = true;
		}
		return closed;
	}

	public void close() {
		if (client != null) {
			client.close();
			// Clearing the field makes establishConnectionIfNeeded build a new client on the next
			// open or recover.
			client = null;
			usageCount.set(0);
		}
	}

	public MongoDBConnectionInfo getConnectionDescriptor() {
		return this.connectionDescriptor;
	}
}
