/*
 * Opens a driver Session from the settings in a CassandraConnectionInfo. getConnection takes the
 * builder from getClusterbuilder, which sets fetch size, socket timeouts, load-balancing and retry
 * policies and, through addCredential, optional login. It then adds the contact points produced by
 * getMultipleNodes, builds the Cluster and connects to the configured keyspace. Each call builds a
 * new Cluster.
 */
package com.tibco.bw.sharedresource.cassandra.runtime.connection;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.QueryOptions;
import com.datastax.driver.core.Session;
import com.datastax.driver.core.SocketOptions;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnectionNodeMapGenerator;
import com.tibco.bw.sharedresource.cassandra.model.helper.CassandraPolicyDataTypeConvertUtil;

import java.net.InetSocketAddress;
import java.util.LinkedList;
import java.util.Map;

public class CassandraConnectionHandler {

	private CassandraConnectionInfo connectionInfo;

	public CassandraConnectionHandler(CassandraConnectionInfo connectionInfo) {
		this.connectionInfo = connectionInfo;
	}

	public Session getConnection() {

		Cluster.Builder builder = getClusterbuilder();
		String strMultipleNodes = connectionInfo.getNodes();
		builder.addContactPointsWithPorts(getMultipleNodes(strMultipleNodes));
		Cluster cluster = builder.build();
		Session session;
		// If connecting fails, the newly built Cluster is closed before the exception is rethrown,
		// so its resources are released. On success the Cluster stays open behind the returned
		// Session.
		try {
			session = cluster.connect(connectionInfo.getKeySpace());
		} catch (RuntimeException e) {
			cluster.close();
			throw e;
		}
		return session;
	}
	
	public LinkedList<InetSocketAddress> getMultipleNodes(String strMultipleNodes) {

		// host -> port
		Map<String, String> nodes = CassandraConnectionNodeMapGenerator.getMultipleNodesMap(strMultipleNodes);

		LinkedList<InetSocketAddress> localLinkedList = new LinkedList<InetSocketAddress>();

		for (Map.Entry<String, String> entry : nodes.entrySet()) {

			// Integer.valueOf throws NumberFormatException for a port that is not numeric, and
			// InetSocketAddress rejects ports outside 0 to 65535. For example, an entry from "h1"
			// to "9042" becomes h1:9042.
			localLinkedList.add(new InetSocketAddress(entry.getKey(), Integer.valueOf(entry.getValue())));
		}
		return localLinkedList;
	}

	public Cluster.Builder getClusterbuilder() {

		Cluster.Builder builder = Cluster.builder();

		builder.withQueryOptions(new QueryOptions().setFetchSize(connectionInfo.getFetchSize()));

		builder.withSocketOptions(new SocketOptions().setConnectTimeoutMillis(connectionInfo.getConnectionTimeout())
				.setReadTimeoutMillis(connectionInfo.getReadTimeout()));

		builder.withLoadBalancingPolicy(CassandraPolicyDataTypeConvertUtil
				.getLoadBalancingPolicy(connectionInfo.getLoadBalancingPolicy(), connectionInfo.isTokenAwarePolicy()));

		builder.withRetryPolicy(CassandraPolicyDataTypeConvertUtil.getRetryPolicy(connectionInfo.getRetryPolicy(),
				connectionInfo.isLoggingRetryPolicy()));

		addCredential(builder);
		return builder;
	}

	public void addCredential(Cluster.Builder builder) {
		// isLoginCredential returns a Boolean, so an unset (null) flag throws NullPointerException
		// here when it is unboxed. Only true adds the user name and password.
		if (connectionInfo.isLoginCredential()) {
			builder.withCredentials(connectionInfo.getUserName(), connectionInfo.getPassWord());
		}
	}

}
