/*
 * Builds the Cassandra connection shared resource and logs its lifecycle hooks. On create, it
 * reads the configuration map into a CassandraConnectionInfo and wraps it in a
 * CassandraConnectionResource. It then describes that resource in a ResourceReferenceDescriptor,
 * adding an SSL client dependency when the identity references name one. The returned
 * ResourceDependencyHandler carries that descriptor. Update delegates to the inherited create for
 * the new context, while delete, start and stop only write debug logs.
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

public class CassandraConnectionResourceFactory extends BaseSharedResourceFactory  {
	/**
	 * Qualified type name that marks an identity reference as an SSL client configuration; it is
	 * compared with the first element of each reference entry.
	 */
	private final static String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";
	/**
	 * Each identity reference is a String array with a type key at index 0 and a resource name at
	 * index 1. The first entry typed as SSL client decides the result: {SSL_CLIENT_TYPE_KEY,
	 * "MyClient"} returns "MyClient". An empty name stops the search and returns null, as do a
	 * missing property and a list with no SSL entry.
	 */
	public static String getSSLClientName(Map<String, ?> properties){
		@SuppressWarnings("unchecked")
		ArrayList<String[]> identityRef = (ArrayList<String[]>)properties.get(".identityReferences");
		if(identityRef != null){
			for(String[] identities : identityRef){
				int i = 0;
				if (identities[i].equals(SSL_CLIENT_TYPE_KEY)){
					if(identities[i + 1].equals("")) break;
					return identities[i + 1];
				}
			}
		}
		return null;
	} 

	@Override
	protected String getCustomizeName() {
		return "ManagedServiceFactory for Cassandra ResourceManager";
	}
	
	/**
	 * The bind and unbind method names given to the dependency must match the methods on
	 * CassandraConnectionResource. Those methods store and clear the SSL reference that
	 * getConnection hands to the handler.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context, CassandraConnectionResource resource) throws ResourceException{
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		
		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(".name")).withType(CassandraConstants.CASSANDRACONNECTION_QNAME.toString())
				.withResource(resource).withConfiguration(properties)
				.withBusinessInterface(CassandraConnectionResource.class.getName());

		String sslClientName = getSSLClientName(properties);
		// With no SSL client name, no dependency is declared, so the resource's sslClient is never
		// bound. An SSL-enabled connection then fails in the handler.
		if(sslClientName != null){
			ResourceDependencyDescriptor sslClientReference = ResourceDependencyBuilder.builder().withName("sslClient")
					.withInterface(ResourceReference.class)
					.withTargetFilter("(.name=" + sslClientName + ")")
					.withBindMethod("bindSSLClientResource").withUnbindMethod("unbindSSLClientResource")
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
			builder.withReference(sslClientReference);
		}
		
		return builder.build();
	}
	
	@Override
	protected ResourceDependencyHandler customizeCreate(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		LocalizedMessage message;
		
		// A ResourceException from building the descriptor becomes a CassandraPluginSRException
		// naming this shared resource; other exceptions are not caught here.
		try {
			CassandraConnectionInfo connectionInfo = getConnectionInfo(context,context.getSharedResourceConfiguration());
			CassandraConnectionResource resource = new CassandraConnectionResource(connectionInfo);
			ResourceReferenceDescriptor reference = buildResourceReference(context, resource);
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
				
			// The node list and info string are built only when debug logging is on, so no string
			// work happens otherwise.
			if(context.getSharedResourceLogger().isDebugEnabled()){
				context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE,
						new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
				
				Map<String, String>	nodes = CassandraConnectionNodeMapGenerator.getMultipleNodesMap(connectionInfo.getNodes());
				String nodesStr = "";
				String separate = ",";
				// Each node adds its text followed by a comma, so two nodes give "( Host: a, Port
				// : 9042 ) ,( Host: b, Port : 9042 ) ," inside the brackets.
				for (Map.Entry<String, String> entry : nodes.entrySet()) {
					nodesStr += "( Host: "
							+ entry.getKey() + ", Port : "
							+ entry.getValue() + " ) " + separate;
				}
				String infoStr = "KeySpace : " + connectionInfo.getKeySpace()
						+ ", Nodes : [ " + nodesStr + " ]"
						+ ", ConnectionTimeOut : "
						+ connectionInfo.getConnectionTimeout()
						+ ", ReadTimeOut : "
						+ connectionInfo.getReadTimeout()
						+ ", FecthSize : " + connectionInfo.getFetchSize()
						+ ", RetryPolicy : " + connectionInfo.getRetryPolicy()
						+ ", Logging RetryPolicy : "
						+ connectionInfo.isLoggingRetryPolicy()
						+ ", Load Balancing Policy : "
						+ connectionInfo.getLoadBalancingPolicy()
						+ ", Token Aware Policy : "
						+ connectionInfo.isTokenAwarePolicy();
				
				context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_INFO_SHAREDRESOURCE,
						new String[] { infoStr });
			}
			
			return handler;
		} catch (ResourceException e) {
			message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, 
					new String[] { context.getSharedResourceName()});
			throw new CassandraPluginSRException(message, e);
		} 
	}
	
	/**
	 * Delete, start and stop only log at debug level; no connection is opened or closed in these
	 * hooks.
	 */
	@Override
	protected void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
		}			
	}

	@Override
	protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
		}		
	}

	@Override
	protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
					new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
		}	
	}

	@Override
	protected ResourceDependencyHandler customizeUpdate(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
					new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
		}
		// Delegates to the inherited create with the updated context instead of changing the
		// current resource's fields.
		return create(context);
	}
	
	/**
	 * Copies each configuration key onto the info object by direct cast, so a value of another
	 * type raises ClassCastException. The stored password is decrypted through the context before
	 * it is set.
	 */
	private CassandraConnectionInfo getConnectionInfo(SharedResourceContext context,Map<String, ?> configuration){
		
		CassandraConnectionInfo info = new CassandraConnectionInfo();
		
		info.setKeySpace((String) configuration.get("KeySpace"));
		info.setNodes((String) configuration.get("Nodes"));
		info.setLoginCredential((Boolean) configuration.get("Credential"));
		info.setFetchSize((Integer) configuration.get("FetchSize"));
		info.setConnectionTimeout((Integer) configuration.get("ConnectionTimeout"));
		info.setRetryPolicy((String) configuration.get("RetryPolicy"));
		info.setLoggingRetryPolicy((Boolean) configuration.get("LoggingRetryPolicy"));
		info.setLoadBalancingPolicy((String) configuration.get("LoadBalancingPolicy"));
		info.setTokenAwarePolicy((Boolean) configuration.get("TokenAwarePolicy"));
		info.setReadTimeout((Integer) configuration.get("ReadTimeout"));
		info.setUserName((String) configuration.get("UserName"));
		info.setPassWord(context.getDecryptedPasswordValue((String) configuration.get("PassWord")));
		info.setSSL((Boolean) configuration.get("SSL"));
		
		return info;
	}
	

	/**
	 * Returns a two-element list [host, port] taken from the "Host" and "Port" keys. Other keys
	 * are ignored and a missing key leaves an empty string, e.g. {Host=node1} gives ["node1", ""].
	 */
	public static List<String> getEntryValue(HashMap<String, String> dataMap) {
		Iterator<Map.Entry<String, String>> entryKeyIterator = dataMap.entrySet().iterator();
		String fieldId = "";
		String fieldValue = "";
		while (entryKeyIterator.hasNext()) {
			Map.Entry<String, String> e = entryKeyIterator.next();
				if(e.getKey().equals("Host")){
					fieldId = ((String) (e.getValue())).toString();
				}else if(e.getKey().equals("Port")){
					fieldValue = ((String) (e.getValue())).toString();
				}
		}
		List<String> entry = new ArrayList<String>();
		entry.add(fieldId);
		entry.add(fieldValue);
		return entry;
	}
}
