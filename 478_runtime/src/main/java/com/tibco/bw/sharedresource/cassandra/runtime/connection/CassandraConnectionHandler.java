/*
 * Turns a CassandraConnectionInfo into an open driver Session. getConnection first takes a builder
 * from getClusterbuilder, configured with fetch size, socket timeouts, load-balancing and retry
 * policies, and credentials. It then adds SSL options when enabled, adds the contact points parsed
 * by getMultipleNodes, builds the Cluster and connects to the keyspace. The handler keeps only the
 * info passed to its constructor and opens a new Cluster on every getConnection call.
 */
package com.tibco.bw.sharedresource.cassandra.runtime.connection;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.JdkSSLOptions;
import com.datastax.driver.core.QueryOptions;
import com.datastax.driver.core.Session;
import com.datastax.driver.core.SocketOptions;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnectionNodeMapGenerator;
import com.tibco.bw.sharedresource.cassandra.model.helper.CassandraPolicyDataTypeConvertUtil;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.net.InetSocketAddress;
import java.util.LinkedList;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class CassandraConnectionHandler {

	private CassandraConnectionInfo connectionInfo;

	public CassandraConnectionHandler(CassandraConnectionInfo connectionInfo) {
		this.connectionInfo = connectionInfo;
	}

	/**
	 * SSL is applied only when it is enabled, a client reference is bound and that reference
	 * yields an identity trust. If SSL is enabled and the reference or identity trust is
	 * missing, the connection fails.
	 */
	public Session getConnection(ResourceReference sslClient) throws Exception {

		Cluster.Builder builder = getClusterbuilder();
		
		if(connectionInfo.getSSL()){
			SSLContext sslContext = null;
			IdentityTrust idTrust;
			ResourceReference sslClientRef = sslClient;
			if(sslClientRef != null){
				SSLClientResource sslClientResource = (SSLClientResource) sslClientRef.getResource();
	            idTrust = sslClientResource.getIdentityTrust();
				if(idTrust != null){
					sslContext = idTrust.getSSLContext();
					JdkSSLOptions options = JdkSSLOptions.builder().withSSLContext(sslContext).build();
					builder.withSSL(options);
				} else {
					throw new Exception("SSL is enabled but the SSL client provides no identity trust");
				}
			} else {
				throw new Exception("SSL is enabled but no SSL client is configured");
			}
		}
		
		String strMultipleNodes = connectionInfo.getNodes();

		builder.addContactPointsWithPorts(getMultipleNodes(strMultipleNodes));

		// A new Cluster is built per call, and on success it stays open behind the returned
		// session. If connect throws a RuntimeException, the cluster is closed before rethrowing,
		// so the failed attempt leaves no open cluster.
		Cluster clusterForSSL = builder.build();
		Session session;
		try {
			session = clusterForSSL.connect(connectionInfo.getKeySpace());
		} catch (RuntimeException e) {
			clusterForSSL.close();
			throw e;
		}

		return session;
	}

	/**
	 * Parses the node string into host-to-port pairs and turns each pair into a socket address. A
	 * non-numeric port makes Integer.valueOf throw NumberFormatException.
	 */
	public LinkedList<InetSocketAddress> getMultipleNodes(String strMultipleNodes) {

		Map<String, String> nodes = CassandraConnectionNodeMapGenerator.getMultipleNodesMap(strMultipleNodes);

		LinkedList<InetSocketAddress> addresses = new LinkedList<InetSocketAddress>();

		for (Map.Entry<String, String> entry : nodes.entrySet()) {
			addresses.add(new InetSocketAddress(entry.getKey(), Integer.valueOf(entry.getValue())));
		}

		return addresses;
	}

	public Cluster.Builder getClusterbuilder() throws Exception {
		Cluster.Builder builder = Cluster.builder();
		builder.withQueryOptions(new QueryOptions().setFetchSize(connectionInfo.getFetchSize()));
		// Both timeouts are passed to the driver as milliseconds.
		builder.withSocketOptions(new SocketOptions().setConnectTimeoutMillis(connectionInfo.getConnectionTimeout())
				.setReadTimeoutMillis(connectionInfo.getReadTimeout()));
		builder.withLoadBalancingPolicy(CassandraPolicyDataTypeConvertUtil.getLoadBalancingPolicy(
				connectionInfo.getLoadBalancingPolicy(), connectionInfo.isTokenAwarePolicy()));
		builder.withRetryPolicy(CassandraPolicyDataTypeConvertUtil.getRetryPolicy(connectionInfo.getRetryPolicy(),
				connectionInfo.isLoggingRetryPolicy()));

		addCredential(builder);

		return builder;
	}

	/**
	 * Credentials are added only when login credential is on. A user name or password that is
	 * empty after trimming, such as "  ", aborts with an exception before any connection is
	 * attempted.
	 */
	public void addCredential(Cluster.Builder builder) throws Exception {
		if (connectionInfo.isLoginCredential()) {
			if (connectionInfo.getUserName().trim().isEmpty() || connectionInfo.getPassWord().trim().isEmpty())
				throw new Exception("Username or password cannot be empty when Login Credential is checked");
			builder.withCredentials(connectionInfo.getUserName(), connectionInfo.getPassWord());
		}
	}
}
