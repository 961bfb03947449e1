/*
 * Builds the runtime object for a Cassandra connection shared resource from its configuration map
 * and describes it for service registration. customizeCreate reads the map into a
 * CassandraConnectionInfo through getConnectionInfo and wraps it in a CassandraConnectionResource.
 * buildResourceReference then describes that resource and, when getSSLClientName finds an SSL
 * client in ".identityReferences", declares a dependency whose bind and unbind methods are named
 * by string on the resource. Update logs and then calls the inherited create; start, stop and
 * delete only log at debug level.
 */
package com.tibco.bw.sharedresource.cassandra.runtime;

import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnectionNodeMapGenerator;
import com.tibco.bw.sharedresource.cassandra.model.helper.CassandraConstants;
import com.tibco.bw.sharedresource.cassandra.runtime.connection.CassandraConnectionInfo;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements a custom behaviors for the Cassandra Connection Shared Resource.
 * 
 */
public class CassandraConnectionResourceFactory extends

BaseSharedResourceFactory {

	/**
	 * A qualified type name in "{namespace}localName" form, compared by exact string equality
	 * against the first element of each identity reference.
	 */
	private static final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";

	/**
	 * Customize the shared resource name in the OSGi registry
	 */
	@Override
	protected String getCustomizeName() {
		return "ManagedServiceFactory for Cassandra ResourceManager";
	}

	/**
	 * Create a resource reference descriptor for use in OSGi service
	 * registration
	 * 
	 * @param context
	 * @param resource
	 * @return ResourceReferenceDescriptor
	 * @throws ResourceException
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context, CassandraConnectionResource resource) throws ResourceException {
		/* --- Start : Boiler plate code for building ResourceReference --- */
		final Map<String, ?> configuration = context.getSharedResourceConfiguration();
		// The resource is exposed under the configured ".name" value, with the
		// CassandraConnectionResource class name as its business interface.
		final ResourceReferenceDescriptorBuilder serviceBuilder = ResourceReferenceDescriptorBuilder.builder()
						.withName((String) configuration.get(".name"))
						.withType(CassandraConstants.CASSANDRACONNECTION_QNAME.toString())
						.withResource(resource)
						.withConfiguration(configuration)
						.withBusinessInterface(CassandraConnectionResource.class.getName());
		/* --- End: Boiler plate code for building ResourceReference --- */
		/* --- Start: Dependency code for specified shared resource types --- */
		String referenceVal = getSSLClientName(configuration);
		// With no SSL client name, no dependency is declared, so nothing here causes sslClient on
		// the resource to be bound.
		if (null != referenceVal) {
			// The target filter picks the SSL client whose ".name" matches, e.g. "MySSL" gives
			// "(.name=MySSL)"; the bind and unbind names must stay in step with the public methods
			// on CassandraConnectionResource.
			final ResourceDependencyDescriptor sr = ResourceDependencyBuilder.builder()
							.withName("sslClient")
							.withInterface(ResourceReference.class)
							.withTargetFilter("(" + ".name" + "=" + referenceVal + ")")
							.withBindMethod("bindSSLClientResource").withUnbindMethod("unbindSSLClientResource")
							.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
							.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
							.build();
			serviceBuilder.withReference(sr);
		}
		/* --- End : Dependency code for specified shared resource types --- */
		return serviceBuilder.build();
	}

	/**
	 * Customize the shared resource creation logic
	 */
	@Override
	protected ResourceDependencyHandler customizeCreate(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Only ResourceException is caught and wrapped; a ClassCastException or
		// NullPointerException from reading the configuration in getConnectionInfo passes through
		// unwrapped.
		try {
			/*
			 * --- Start : Boiler plate code to get resource reference if
			 * exposed ---
			 */
			final CassandraConnectionInfo info = getConnectionInfo(context, context.getSharedResourceConfiguration());
			final CassandraConnectionResource resource = new CassandraConnectionResource(info);
			ResourceReferenceDescriptor reference = buildResourceReference(context, resource);
			final ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			/* --- End : Boiler plate code to get resource reference if exposed --- */
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE, new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
				Map<String, String> nodes = CassandraConnectionNodeMapGenerator.getMultipleNodesMap(info.getNodes());
				String nodeStr = "";
				String seperate = ",";
				for (HashMap.Entry<String, String> entry : nodes.entrySet()) {
					// Every entry appends the separator, so the result ends with a trailing comma,
					// e.g. two nodes give "( Host: a, Port : 9042 ) ,( Host: b, Port : 9042 ) ,".
					nodeStr = nodeStr + "( Host: " + entry.getKey() + ", " + "Port : " + entry.getValue() + " ) " + seperate;
				}
				// The user name and password are left out of the logged settings.
				String msg = "KeySpace : " + info.getKeySpace() + ", Nodes : [ " + nodeStr + " ]" + ", ConnectionTimeOut : "
								+ info.getConnectionTimeout() + ", ReadTimeOut : " + info.getReadTimeout() + ", FecthSize : "
								+ info.getFetchSize() + ", RetryPolicy : " + info.getRetryPolicy() + ", Logging RetryPolicy : "
								+ info.isLoggingRetryPolicy() + ", Load Balancing Policy : " + info.getLoadBalancingPolicy()
								+ ", Token Aware Policy : " + info.isTokenAwarePolicy();
				context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_INFO_SHAREDRESOURCE, new String[] { msg });
			}
			// The handler is returned whether or not debug logging ran.
			return handler;
		} catch (ResourceException e) {
			// The message names the shared resource, and the original exception is kept as the
			// cause.
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] { context.getSharedResourceName() });
			throw new CassandraPluginSRException(message, e);
		}
	}

	/**
	 * Customize the shared resource deletion logic
	 */
	@Override
	protected void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Deletion only logs; the factory keeps no reference to the resources it creates, so there
		// is nothing here to release.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
		}
	}

	/**
	 * Customize the shared resource start logic
	 */
	@Override
	protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Start, like stop below, does nothing beyond the debug log.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
		}
	}

	/**
	 * Customize the shared resource stop logic
	 */
	@Override
	protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE, new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
		}
	}

	/**
	 * Customize the shared resource update logic
	 */
	@Override
	protected ResourceDependencyHandler customizeUpdate(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
		}
		// Update does not adjust an existing resource here; it hands the same context to the
		// inherited create.
		return create(context);
	}

	/**
	 * Gets the Cassandra Connection Info from the configuration
	 * 
	 * @param context
	 * @param toSet
	 * @return CassandraConnectionInfo
	 */
	private CassandraConnectionInfo getConnectionInfo(SharedResourceContext context, final Map<String, ?> toSet) {
		// The keys are case-sensitive, and each cast throws ClassCastException if the
		// configuration holds a value of another type.
		CassandraConnectionInfo info = new CassandraConnectionInfo();
		info.setKeySpace((String) toSet.get("KeySpace"));
		info.setNodes((String) toSet.get("Nodes"));
		info.setLoginCredential((Boolean) toSet.get("Credential"));
		// setFetchSize takes an int, so a missing FetchSize unboxes null and throws
		// NullPointerException; the same holds for ConnectionTimeout, ReadTimeout,
		// LoggingRetryPolicy and TokenAwarePolicy.
		info.setFetchSize((Integer) toSet.get("FetchSize"));
		info.setConnectionTimeout((Integer) toSet.get("ConnectionTimeout"));
		info.setRetryPolicy((String) toSet.get("RetryPolicy"));
		info.setLoggingRetryPolicy((Boolean) toSet.get("LoggingRetryPolicy"));
		info.setLoadBalancingPolicy((String) toSet.get("LoadBalancingPolicy"));
		info.setTokenAwarePolicy((Boolean) toSet.get("TokenAwarePolicy"));
		info.setReadTimeout((Integer) toSet.get("ReadTimeout"));
		info.setUserName((String) toSet.get("UserName"));
		// The stored password is the decrypted value returned by the context.
		info.setPassWord(context.getDecryptedPasswordValue((String) toSet.get("PassWord")));
		// The same ".name" key names the registered service, so the connection name matches it.
		info.setConnectionName((String) toSet.get(".name"));
		info.setSSL((Boolean)toSet.get("SSL"));
		return info;
	}

	/**
	 * Scans the map for "Host" and "Port" and returns them as a two-element list, e.g. {Host=h1,
	 * Port=9042} gives [h1, 9042]; a missing key leaves "" in its slot, and other keys are
	 * ignored.
	 */
	public static List<String> getEntryValue(HashMap<String, String> dataMap) {
		Iterator<Map.Entry<String, String>> entryKeyIterator = dataMap.entrySet().iterator();
		String fieldId = "";
		String fieldValue = "";
		while (entryKeyIterator.hasNext()) {
			Map.Entry<String, String> e = entryKeyIterator.next();

			if (e.getKey().equals("Host")) {
				fieldId = e.getValue().toString();
			} else if (e.getKey().equals("Port")) {
				fieldValue = e.getValue().toString();
			}
		}
		List<String> entry = new ArrayList<String>();
		entry.add(fieldId);
		entry.add(fieldValue);
		return entry;
	}

	/**
	 * Returns SSL client name
	 * 
	 * @param configuration
	 * @return sslClientName
	 */
	public static String getSSLClientName(Map<String, ?> configuration) {
		// Each list element is cast to a String array of the form [type key, resource name].
		ArrayList<?> referenceList = (ArrayList<?>) configuration
						.get(".identityReferences");

		if (referenceList != null) {
			for (Iterator<?> iter = referenceList.iterator(); iter.hasNext();) {
				String[] referenceResource = (String[]) iter.next();
				// The first entry of the SSL type decides the result: a non-empty name is
				// returned, while an empty name ends the search and yields null even if a later
				// SSL entry exists.
				if (referenceResource[0].equals(SSL_CLIENT_TYPE_KEY)) {
					if (!(referenceResource[1].equals(""))) {
						return referenceResource[1];
					}
					// only the first SSL client reference is considered
					break;
				}
			}
		}
		// Null tells buildResourceReference to declare no SSL dependency.
		return null;
	}
}
