/*
 * Turns one JDBC connection configuration into a runtime shared resource. create hands the context
 * to buildResourceReference, which copies the URL, user, decrypted password and pool size into a
 * Properties object for driver creation. It builds a JdbcServiceResource around those Properties,
 * fills its fields through setProperties, and wraps it in a descriptor that depends on a mandatory
 * single parent StoragesResource. The result goes back in a new ResourceDependencyHandler; update
 * rebuilds through create, and delete, start and stop only log at debug level.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationException;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JdbcServiceResourceFactory implements SharedResourceFactory {
	private static final String NAME_KEY = ".name";
	private static final String PARENT_NAME_KEY = ".parent.name";
	private final Logger logger = LoggerFactory.getLogger(getClass());
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

	public String getName() {
		return "ManagedServiceFactory for Smartmapper ResourceManager";
	}

	private ResourceReferenceDescriptor buildResourceReference(
			SharedResourceContext context) throws ResourceException {

		// The context is taken rather than the map alone because the decryption below needs
		// getDecryptedPasswordValue.
		Map<String, ?> properties = context.getSharedResourceConfiguration();
	
		// Properties is a Hashtable, so putting a null value throws NullPointerException; a
		// missing URL, user or password therefore fails here, and create reports it as a wrapped
		// failure.
		Properties props = new Properties();
		
		props.put("url",	(String)properties.get("JDBC_URL_String"));
		props.put("user",	(String)properties.get("User"));
		
		// only a non-empty password is stored encrypted
		String pwd=(String)properties.get("Password");
		// Null and "" skip decryption; "" is stored as an empty password, while null reaches the
		// put below.
		if ((pwd !=null) && !"".equals(pwd)){
		    pwd=context.getDecryptedPasswordValue(pwd);
		}
		props.put("password",	pwd);
		// Stored as text, e.g. Integer 10 becomes "10"; a missing Connection_Pool_Size makes
		// toString throw NullPointerException.
		props.put("maxPoolSize",	properties.get("Connection_Pool_Size").toString());
		
		// The Properties must be complete before this point, because the service keeps them for
		// createDriver when a driver factory is bound.
		JdbcServiceResource service = new JdbcServiceResource(props); 
		// The decrypted pwd is passed separately, so the service field holds the same value as the
		// "password" entry rather than the raw map value.
		setProperties(properties, service,pwd);
		
		// Filter example: ".parent.name" = "Store1" gives "(.name=Store1)"; the bind and unbind
		// names come from JdbcServiceResource constants, so they stay in step with its methods.
		ResourceDependencyDescriptor spaceReference = ResourceDependencyBuilder.
				builder().
				withName("storages").
				withInterface(StoragesResource.class).
				withTargetFilter("(.name=" + properties.get(PARENT_NAME_KEY) + ")").
				withBindMethod(JdbcServiceResource.SET_STORAGESRESOURCE).
                withUnbindMethod(JdbcServiceResource.UNSET_STORAGESRESOURCE).
                withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR).
                withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).
                build();
		
		     
		// Named by ".name", which is a different key from the "Name" read in setProperties; the
		// full configuration, including the encrypted password, is attached unchanged.
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.
				builder().
				withName((String) properties.get(NAME_KEY)).
				withType(SmartmapperConstants.STORAGES_QNAME.toString()).
				withResource(service).
				withConfiguration(properties).
				withBusinessInterface(JdbcServiceResource.class.getName()).
				withReference(spaceReference). 
				build();
		
		return reference;
	}



	/**
	 * Each value is cast to the setter's type, so a mismatched type raises ClassCastException,
	 * which create wraps; absent keys just leave the field null.
	 */
	private void setProperties(Map<String, ?> toSet,JdbcServiceResource service,String derptPwd) {
		service.setUser((String)toSet.get("User"));
		service.setJDBC_URL_String((String)toSet.get("JDBC_URL_String"));
		service.setAS_Discovery_Url((String)toSet.get("AS_Discovery_Url"));
		service.setDatabase((String)toSet.get("Database"));
		
		service.setPassword(derptPwd);
		service.setAS_DistributionRole((String)toSet.get("AS_DistributionRole"));
		service.setAS_ReplicationAll((Boolean)toSet.get("AS_ReplicationAll"));
		service.setEnableCache((Boolean)toSet.get("EnableCache"));
		service.setName((String)toSet.get("Name"));
		service.setActive((Boolean)toSet.get("Active"));
		service.setJDBC_Driver_Class((String)toSet.get("JDBC_Driver_Class"));
		service.setLogin_Timeout((Integer)toSet.get("Login_Timeout"));
		service.setMaxNumberOfEntries((Integer)toSet.get("MaxNumberOfEntries"));
		service.setCacheInterval((Integer)toSet.get("CacheInterval"));
		service.setAS_ListenUrl((String)toSet.get("AS_ListenUrl"));
		service.setCacheType((String)toSet.get("CacheType"));
		service.setConnection_Pool_Size((Integer)toSet.get("Connection_Pool_Size"));
		service.setAS_Rel_Capacity((Integer)toSet.get("AS_Rel_Capacity"));
		service.setERModel((String)toSet.get("ERModel"));
		service.setAS_MetaName((String)toSet.get("AS_MetaName"));
	}

	

	/**
	 * Same check as in the entity factory: ".name" is required and must not match the descriptor
	 * name of any handler held in resources.
	 */
	private void validate(Map<String, ?> properties)
			throws ConfigurationException {
		final String name = (String) properties.get(NAME_KEY);
		if (name == null) {
			throw new ConfigurationException(NAME_KEY + " missing");
		}
		for (Iterator<String> iterator = resources.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			ResourceDependencyHandler resource = resources.get(key);
			if (resource.getResourceReferenceDescriptor().getName().equals(name)) {
				throw new ConfigurationException(
						"A connector configuration with the name " + name
								+ " already exists with " + key);
			}
		}
	}
	
	@Override
	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1,new String[] {"Creating shared resource"});
		}
		
		try {
			
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			ResourceDependencyHandler dh = new ResourceDependencyHandler(reference);
		
		return dh;
			
			
		}catch (Exception re) {
			// Any Exception from building, including the NullPointerException and
			// ClassCastException cases above, becomes a SmartMapperSRException naming the "create"
			// operation and the resource, with the cause kept.
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.BW6_EXCP_SR_FAILED,
					new String[] { "create",
							context.getSharedResourceName() });
			throw new SmartMapperSRException(message, re);
		}
		
	}

	@Override
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1,new String[] {"Deleting shared resource"});
		}
	}

	@Override
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1,new String[] {"Starting shared resource"});
		}
	}

	@Override
	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1,new String[] {"Stopping shared resource"});
		}
	}

	/**
	 * Each update yields a brand new service and handler from the current configuration; nothing
	 * from the previous instance is carried over.
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1,new String[] {"Updating shared resource"});
		}
		return create(context);
	}
}
