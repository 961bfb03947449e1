/*
 * Turns a shared resource's configuration map into a CassandraConnectionResource and registers it
 * with the runtime through a ResourceDependencyHandler. On create, getConnectionInfo copies the
 * configured values into a CassandraConnectionInfo, and buildResourceReference wraps the new
 * resource in a descriptor. No Session is opened here; the resource opens one only when
 * getConnection is called. Start, stop and delete only log at debug level, and update goes back
 * through create.
 */
package com.tibco.bw.sharedresource.cassandra.runtime;

import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnectionNodeMapGenerator;
import com.tibco.bw.sharedresource.cassandra.model.helper.CassandraConstants;
import com.tibco.bw.sharedresource.cassandra.runtime.connection.CassandraConnectionInfo;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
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

public class CassandraConnectionResourceFactory extends BaseSharedResourceFactory {


	@Override
	protected String getCustomizeName() {
		return "ManagedServiceFactory for Cassandra ResourceManager";
	}

	/**
	 * The name comes from the '.name' configuration entry, the same configuration map is attached,
	 * and the business interface is CassandraConnectionResource itself, so consumers receive that
	 * class directly.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext finalContext, CassandraConnectionResource cassandraData)
			throws ResourceException 
			
	{
		Map<String, ?> properties = finalContext.getSharedResourceConfiguration();
		
		ResourceReferenceDescriptor resourceReferenceDescriptor = ResourceReferenceDescriptorBuilder
				.builder()
				.withName((String)properties.get(".name"))
				.withType(CassandraConstants.CASSANDRACONNECTION_QNAME.toString())
				.withResource(cassandraData)
				.withConfiguration(properties)
				.withBusinessInterface(CassandraConnectionResource.class.getName())
				.build();

		return resourceReferenceDescriptor;
	}

	@Override
	protected ResourceDependencyHandler customizeCreate(SharedResourceContext finalContext)
			throws SharedResourceLifeCycleFault {
		
		try{
			
			String connNodes = "";

			CassandraConnectionInfo info = getConnectionInfo(finalContext,finalContext.getSharedResourceConfiguration());
			
			CassandraConnectionResource cassandraData = new CassandraConnectionResource(info);

			ResourceReferenceDescriptor rrd = buildResourceReference(finalContext, cassandraData);
			ResourceDependencyHandler resourceDependencyHandler = new ResourceDependencyHandler(rrd);
			// The node map and summary string are built only when debug logging is on, so node
			// parsing for logging costs nothing otherwise.
			if (finalContext.getSharedResourceLogger().isDebugEnabled()) 
			{
				finalContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE, new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
				Map<String, String> connectionNodes = CassandraConnectionNodeMapGenerator.getMultipleNodesMap(info.getNodes()) ;
			
				// Each node appends a bracketed pair and a comma, so two nodes give '( Host: a,
				// Port : 1 ) ,( Host: b, Port : 2 ) ,' with the final comma kept.
				for(Map.Entry<String, String> entry : connectionNodes.entrySet()){
				      connNodes = connNodes + "( Host: " + entry.getKey() + ", Port : "+ entry.getValue() +" ) " + ",";
				    }
				// User name, password and the credential flag are not part of this summary.
				String connectionInfo = "KeySpace : " + info.getKeySpace() + ", Nodes : [ "+ connNodes + " ]" +
						", ConnectionTimeOut : " + info.getConnectionTimeout() +
						", ReadTimeOut : " + info.getReadTimeout() +
						", FecthSize : " + info.getFetchSize() + 
						", RetryPolicy : " + info.getRetryPolicy() + 
						", Logging RetryPolicy : " + info.isLoggingRetryPolicy() + 
						", Load Balancing Policy : " + info.getLoadBalancingPolicy() + 
						", Token Aware Policy : " + info.isTokenAwarePolicy();
				
				finalContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_INFO_SHAREDRESOURCE, new String[] { connectionInfo });
				
						
			}
			return resourceDependencyHandler;
			
		}catch (ResourceException e6) {
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] { finalContext
							.getSharedResourceName() });
			throw new CassandraPluginSRException(message, e6);
		}

	}

	@Override
	protected void customizeDelete(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled())
			sharedResourceContext.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
	}

	@Override
	protected void customizeStart(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled())
			sharedResourceContext.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });

	}

	@Override
	protected void customizeStop(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled())
			sharedResourceContext.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
					new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });

	}

	@Override
	protected ResourceDependencyHandler customizeUpdate(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled())
			sharedResourceContext.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
					new String[] { CassandraConstants.CASSANDRACONNECTION_QNAME.toString() });
		
		// The existing resource is not modified; after logging, whatever create returns for the
		// same context is handed back.
		return create(sharedResourceContext);
	}
	
	/**
	 * Each setting is read by its fixed key and cast to the setter's type, so a value of another
	 * type throws ClassCastException and an absent key passes null. Only the password goes through
	 * the context, which decrypts it before it is set.
	 */
	private CassandraConnectionInfo getConnectionInfo( SharedResourceContext sharedResourceContext, Map<String, ?> toSet )
	{
		
		
		CassandraConnectionInfo info = new CassandraConnectionInfo();
		info.setKeySpace((String)toSet.get("KeySpace"));
		info.setNodes((String)toSet.get("Nodes"));
		info.setLoginCredential((Boolean)toSet.get("Credential"));
		info.setFetchSize((Integer) toSet.get("FetchSize"));
		info.setConnectionTimeout((Integer) toSet.get("ConnectionTimeout"));
		info.setRetryPolicy((String)toSet.get("RetryPolicy"));
		info.setLoggingRetryPolicy((Boolean)toSet.get("LoggingRetryPolicy"));
		info.setLoadBalancingPolicy((String)toSet.get("LoadBalancingPolicy"));
		info.setTokenAwarePolicy((Boolean)toSet.get("TokenAwarePolicy"));
		info.setReadTimeout((Integer) toSet.get("ReadTimeout"));
		info.setUserName((String)toSet.get("UserName"));
		info.setPassWord(sharedResourceContext.getDecryptedPasswordValue((String)toSet.get("PassWord")));

		
		return info;
		
	}
	
	/**
	 * Returns the 'Host' and 'Port' values as a two-element list, host first; other keys are
	 * ignored and a missing key leaves an empty string, so {Host=nodeA, Port=9042} gives [nodeA,
	 * 9042] and {Host=nodeA} gives [nodeA, ''].
	 */
	public static List<String> getEntryValue(HashMap<String, String> dataMap) {
		Iterator<Map.Entry<String, String>> entryKeyIterator = (dataMap
				.entrySet()).iterator();
		String key = "";
		String value = "";

		// Iterator Loop
		while (entryKeyIterator.hasNext()) {
			Map.Entry<String, String> e = (Map.Entry<String, String>) entryKeyIterator
					.next();
			if (e.getKey().equals("Host")) {
				key = e.getValue().toString();
			} else if (e.getKey().equals("Port")) {
				value = e.getValue().toString();
			}
		}
		List<String> entry = new ArrayList<String>();

		entry.add(key);

		entry.add(value);
		// Returning the host and port as a list

		return entry;
	}

}
