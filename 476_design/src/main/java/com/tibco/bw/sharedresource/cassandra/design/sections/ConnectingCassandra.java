/*
 * Opens a Cassandra session from a connection model as a Runnable. run resolves each setting
 * through the model's module property substitutions, then builds a driver Cluster with contact
 * points, optional SSL, optional credentials, and retry and load-balancing policies, and connects
 * to the keyspace. The outcome goes to the ConnectionBean singleton: the session on success, the
 * exception on any failure, so run itself never throws a checked or runtime exception out. The
 * model is the explicitly given connection when there is one, otherwise the security section's
 * named resource. The builder is a field, so running one instance twice adds the contact points to
 * the same builder again.
 */
package com.tibco.bw.sharedresource.cassandra.design.sections;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.JdkSSLOptions;
import com.datastax.driver.core.Session;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnectionNodeMapGenerator;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.impl.CassandraConnectionImpl;
import com.tibco.bw.sharedresource.cassandra.model.helper.CassandraPolicyDataTypeConvertUtil;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.net.InetSocketAddress;
import java.util.LinkedList;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("restriction")
class ConnectingCassandra implements Runnable {

	private CassandraSecuritySection securitySection;
	private ConnectionBean bean;
	/**
	 * Created once per instance and mutated by run; it is not reset between calls.
	 */
	Cluster.Builder builder = Cluster.builder();
	/**
	 * Set only when connect succeeds; the same session is also stored on the ConnectionBean
	 * singleton.
	 */
	public Session session;

	private SSLContext sslContext;

	/** The connection to open when there is no security section to take it from. */
	private CassandraConnection connection;

	/**
	 * For use without an editor section: passes a null section and the singleton bean, then sets
	 * the connection that run prefers over the section.
	 */
	ConnectingCassandra(CassandraConnection connection, SSLContext sslContext) {
		this(null, ConnectionBean.getInstance(), sslContext);
		this.connection = connection;
	}

	public ConnectingCassandra(CassandraSecuritySection securitySection,
			ConnectionBean bean, SSLContext sslContext) {
		this.securitySection = securitySection;
		this.bean = bean;
		this.sslContext = sslContext;
	}

	public void run() {
		try {

			// An explicit connection wins; otherwise the section must be non-null, and a null
			// section or a model that is not CassandraConnectionImpl ends in the outer catch as
			// the stored exception.
			CassandraConnection cassandraConnection  = connection != null ? connection : (CassandraConnectionImpl) this.securitySection.getNamedResource().getConfiguration();

			final String keySpace = this.resolveModuleProperty(
					cassandraConnection.getKeySpace(), cassandraConnection,
					CassandraPackage.eINSTANCE.getCassandraConnection_KeySpace()
							.getName());
			// A null or empty keyspace is rejected before any cluster is built, so nothing needs
			// closing.
			if (keySpace == null || "".equals(keySpace)) {
				throw new Exception("KeySpace cannot be empty !");
			}

			String strMultipleNodes = this.resolveModuleProperty(
					cassandraConnection.getNodes(), cassandraConnection,
					CassandraPackage.eINSTANCE.getCassandraConnection_Nodes()
							.getName());

			if (strMultipleNodes == null || "".equals(strMultipleNodes)) {
				throw new Exception("Nodes cannot be empty !");
			}

			final Map<String, String> nodes = CassandraConnectionNodeMapGenerator
					.getMultipleNodesMap(strMultipleNodes);
			String host = null;
			String port = null;
			LinkedList<InetSocketAddress> contactPoints = new LinkedList<InetSocketAddress>();
			for (Map.Entry<String, String> entry : nodes.entrySet()) {
				host = entry.getKey();
				port = entry.getValue();
				// A non-numeric port makes Integer.valueOf throw NumberFormatException, and
				// InetSocketAddress rejects ports outside 0 to 65535; both reach the outer catch.
				contactPoints.add(new InetSocketAddress(host, Integer
						.valueOf(port).intValue()));
			}

			builder.addContactPointsWithPorts(contactPoints);
			// SSL is configured only when a context was supplied; with null the driver connects
			// without it.
			if (sslContext != null) {
				builder.withSSL(JdkSSLOptions.builder().withSSLContext(sslContext).build());
			}
			final boolean isCredential = cassandraConnection.isCredential();
			if (isCredential) {
				final String userName = this
						.resolveModuleProperty(
								cassandraConnection.getUserName(),
								cassandraConnection,
								CassandraPackage.eINSTANCE
										.getCassandraConnection_UserName()
										.getName());
				String pwd = this.resolveModuleProperty(
						cassandraConnection.getPassWord(),
						cassandraConnection,
						CassandraPackage.eINSTANCE
								.getCassandraConnection_PassWord().getName());
				// Whatever value resolution returns, the literal or the module property value, is
				// passed through decrypt before use.
				pwd = EncryptionService.INSTANCE.getEncryptor().decrypt(pwd);
				builder.withCredentials(userName, pwd);
			}

			final String retryPolicy = this.resolveModuleProperty(
					cassandraConnection.getRetryPolicy(),
					cassandraConnection,
					CassandraPackage.eINSTANCE
							.getCassandraConnection_RetryPolicy().getName());
			// The boolean flag is turned into a string so it can go through the same substitution,
			// then Boolean.valueOf parses it back; any value other than "true" in any case, for
			// example "yes", gives false.
			final String loggingRetryPolicy = this.resolveModuleProperty(String
					.valueOf(cassandraConnection.isLoggingRetryPolicy()),
					cassandraConnection, CassandraPackage.eINSTANCE
							.getCassandraConnection_LoggingRetryPolicy()
							.getName());
			builder.withRetryPolicy(CassandraPolicyDataTypeConvertUtil
					.getRetryPolicy(retryPolicy,
							Boolean.valueOf(loggingRetryPolicy)));
			final String loadBalancingPolicy = this
					.resolveModuleProperty(cassandraConnection
							.getLoadBalancingPolicy(), cassandraConnection,
							CassandraPackage.eINSTANCE
									.getCassandraConnection_LoadBalancingPolicy()
									.getName());
			final String tokenAwarePolicy = this.resolveModuleProperty(String
					.valueOf(cassandraConnection.isTokenAwarePolicy()),
					cassandraConnection, CassandraPackage.eINSTANCE
							.getCassandraConnection_TokenAwarePolicy()
							.getName());
			builder.withLoadBalancingPolicy(CassandraPolicyDataTypeConvertUtil
					.getLoadBalancingPolicy(loadBalancingPolicy, Boolean
							.valueOf(tokenAwarePolicy)));
			Cluster cluster = this.builder.build();
			// If connect fails the cluster is closed so its driver resources are released, and the
			// exception is rethrown to the outer catch.
			try {
				session = cluster.connect(keySpace);
			} catch (RuntimeException e) {
				cluster.close();
				throw e;
			}
			if (session != null)
				ConnectionBean.getInstance().session = session;

		} catch (Exception e) {
			// Each call sets only one of the bean's session or exception fields and clears
			// neither.
			ConnectionBean.getInstance().exception = e;
		}
	}

	/**
	 * Scans the model's substitution bindings; each binding whose template equals the attribute
	 * name replaces the value with the module property named by the binding's propName, so the
	 * last match wins. With no match, or an empty list, the original value is returned unchanged.
	 */
	public String resolveModuleProperty(String orginalValue,
			CassandraConnection cassandraConnection, String propertyEAttributeName) {
		EList<SubstitutionBinding> ds_substvars = cassandraConnection.getSubstitutionBindings();
		String propertyValue = orginalValue;
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();			
			String templateName = substitutionBinding.getTemplate();
			if(templateName.equals(propertyEAttributeName) ){
				propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(cassandraConnection, propName);				
			}
		}

		return propertyValue;
	}
}
