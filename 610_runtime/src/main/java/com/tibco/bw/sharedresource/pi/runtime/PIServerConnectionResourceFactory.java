/*
 * Builds and manages the runtime object for a PI server connection shared resource. On create, and
 * on update, which goes through the inherited create, the configuration map is copied into a new
 * PIServerConnectionResource, its settings are traced, and it is wrapped in a
 * ResourceReferenceDescriptor and a ResourceDependencyHandler. During that build the OSGi service
 * registry is searched for the ApplicationProperties service of the current deployment unit, from
 * which the module's AF database name is read. Start, stop and delete only write debug messages.
 */
package com.tibco.bw.sharedresource.pi.runtime;

import com.tibco.bw.sharedresource.pi.model.helper.PIConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class PIServerConnectionResourceFactory extends BaseSharedResourceFactory {
	@Override
	protected String getCustomizeName() {
		return "ManagedServiceFactory for PI ResourceManager";
	}

	/**
	 * Fills the resource from the configuration, then builds the descriptor, and only afterwards
	 * looks up the AF database name; that value is set on the same resource object that was
	 * already passed to withResource.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException {
		// build the resource object
		PIServerConnectionResource resource = new PIServerConnectionResource();
		// Holds the plain configuration keys read by setProperties plus the ".name" key used as
		// the descriptor name.
		Map<String, ?> properties = context.getSharedResourceConfiguration();

		// read properties
		setProperties(context, properties, resource);

		// logging
		printLogs(context, resource);
		
		// next build the resource reference
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(".name"))
				.withType(PIConstants.PISERVERCONNECTION_QNAME.toString())
				.withResource(resource)
				.withConfiguration(properties).withBusinessInterface(PIServerConnectionResource.class.getName())
				.build();
        
		
		// The unit name and version select the ApplicationProperties service, and the module name
		// selects the property scope inside it.
		String deployementUnitName = context.getDeploymentUnitName();
		String deploymentUnitVersion = context.getDeploymentUnitVersion();
		String moduleName=context.getModuleName();
		
		Property afDatabaseName = null;
		ApplicationProperties ap = null;	
		ServiceReference[] references = null;
		ServiceReference apReference = null;
		
		try {
			// A null filter returns every service registered under the ApplicationProperties class
			// name; OSGi returns null rather than an empty array when there are none, hence the
			// check below.
			references = PIServerBundleActivator.bundleContext.getAllServiceReferences(ApplicationProperties.class.getName(), null);
			if(references != null) {
				// find the application properties of this deployment unit
				for (ServiceReference  sr: references) { 
					// A service matches only when both the unit name and version are non-blank and
					// equal its ".application.name" and ".application.version" properties; for
					// example, unit "Orders" version "1.0" skips a service registered for "Orders"
					// "1.1". The first match wins.
					if (deployementUnitName != null && deployementUnitName.trim().length()!= 0 && deployementUnitName.equals(sr.getProperty(".application.name"))) {
						if (deploymentUnitVersion != null && deploymentUnitVersion.trim().length()!= 0 && deploymentUnitVersion.equals(sr.getProperty(".application.version"))) {
							ap = (ApplicationProperties) PIServerBundleActivator.bundleContext.getService(sr);
							apReference = sr;
							break;
						}
					}
				} 
				// If no service matched, ap is still null here, so getProperty throws a
				// NullPointerException that the generic catch below logs, and the AF database name
				// stays unset.
				if (moduleName != null && moduleName.trim().length()!= 0) {
					afDatabaseName = ap.getProperty(moduleName, "com.tibco.bw.palette.pi.AFSDK_DB_NAME");
					// Only a property with a non-null value overwrites the resource's AF database
					// name.
					if(afDatabaseName != null && afDatabaseName.getValue() != null) {
						resource.setPiAFDBName((String) afDatabaseName.getValue());
					}
				}
			}
		}
		catch (InvalidSyntaxException e) {
			// Lookup failures are logged and not rethrown, so the descriptor is still returned,
			// just without the AF database name.
			if(context.getSharedResourceLogger().isErrorEnabled())
			{
				context.getSharedResourceLogger().error(RuntimeMessageBundle.ERROR_PIAF_CONNECTION_INVALID_SYNTAX);
			}
		}
		catch (Exception e) {
			if(context.getSharedResourceLogger().isErrorEnabled())
			{
				context.getSharedResourceLogger().error(RuntimeMessageBundle.ERROR_PIAF_CONNECTION_BUILD_RESOURCE_REFERENCE_EXCEPTION);
			}
		}
		finally {
			// Releases the service obtained with getService, on success and failure alike;
			// apReference is set only after a successful getService, so nothing is released when
			// no match was found.
			if (apReference != null) {
				PIServerBundleActivator.bundleContext.ungetService(apReference);
			}
		}
		
		
		return reference;
	}

	/**
	 * Output appears only at trace level. The server type is always written, the other values only
	 * when non-null and non-empty, and neither password is ever logged.
	 */
	private void printLogs(SharedResourceContext context, PIServerConnectionResource resource) {

		if (context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_PI_SERVER_TYPE,
					new String[] { resource.getServerType() });

			//For PI DA
			if (resource.getPiDataUserName() != null && !resource.getPiDataUserName().isEmpty()) {
				context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_PI_DATA_ARCHIVE_USERNAME,
						new String[] { resource.getPiDataUserName() });
			}
			if (resource.getPiDataServerName() != null && !resource.getPiDataServerName().isEmpty()) {
				context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_PI_DATA_ARCHIVE_SERVERNAME,
						new String[] { resource.getPiDataServerName() });
			}
			if (resource.getPiDataSecurityType() != null && !resource.getPiDataSecurityType().isEmpty()) {
				context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_PI_DATA_ARCHIVE_SECURITY_TYPE,
						new String[] { resource.getPiDataSecurityType() });
			}
			if (resource.getTestPiPoint() != null && !resource.getTestPiPoint().isEmpty()) {
				context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_PI_DATA_ARCHIVE_TEST_PI_POINT,
						new String[] { resource.getTestPiPoint() });
			}

			//For AF
			if (resource.getPiAFUserName() != null && !resource.getPiAFUserName().isEmpty()) {
				context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_PI_AF_USERNAME, 
					new String[] { resource.getPiAFUserName() });
			}
			if (resource.getPiAFServerName() != null && !resource.getPiAFServerName().isEmpty()) {
				context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_PI_AF_SERVERNAME, 
					new String[] { resource.getPiAFServerName() });
			}
			if (resource.getPiAFSecurityType() != null && !resource.getPiAFSecurityType().isEmpty()) {
				context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_PI_AF_SECURITY_TYPE, 
					new String[] { resource.getPiAFSecurityType() });
			}
			
		}

	}

	/**
	 * A ResourceException from the build is wrapped in a PIPluginSRException carrying the shared
	 * resource name; errors in the application property lookup never reach this point because
	 * buildResourceReference handles them itself.
	 */
	@Override
	protected ResourceDependencyHandler customizeCreate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {

		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			// The handler is created around the finished descriptor, after the AF database name
			// step has run.
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE,
						new String[] { context.getSharedResourceName() });
			}
			return handler;
		} catch (ResourceException e) {
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new PIPluginSRException(message, e);
		}
	}

	@Override
	protected void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		// Deleting releases nothing here; it only records the resource type at debug level.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { PIConstants.PISERVERCONNECTION_QNAME.toString() });
		}

	}

	@Override
	protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { PIConstants.PISERVERCONNECTION_QNAME.toString() });
		}

	}

	@Override
	protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { PIConstants.PISERVERCONNECTION_QNAME.toString() });
		}

	}

	/**
	 * Updating logs, then delegates to the inherited create, so a changed configuration produces a
	 * completely new resource and handler.
	 */
	@Override
	protected ResourceDependencyHandler customizeUpdate(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
					new String[] { PIConstants.PISERVERCONNECTION_QNAME.toString() });
		}
		// Update and create code is same
		return create(context);
	}

	/**
	 * Copies each configuration key onto the matching setter. A missing key passes null, and a
	 * value of another type than the cast fails with a ClassCastException.
	 */
	private void setProperties(SharedResourceContext context, Map<String, ?> toSet, PIServerConnectionResource resource) {
		// read properties
		//PI DA
		resource.setPiDataMaxRetries((Integer) toSet.get("piDataMaxRetries"));
		resource.setTestPiPoint((String) toSet.get("testPiPoint"));
		resource.setPiDataSecurityType((String) toSet.get("piDataSecurityType"));
		resource.setRetriesBeforeSuspend((Integer) toSet.get("retriesBeforeSuspend"));
		resource.setPiDataUserName((String) toSet.get("piDataUserName"));
		resource.setServerRole((String) toSet.get("serverRole"));
		resource.setPiDataServerName((String) toSet.get("piDataServerName"));
		// Passwords go through the context's decryption before being stored, so the resource holds
		// the decrypted value and the raw configuration value is not kept on it.
		resource.setPiDataPassword(context.getDecryptedPasswordValue((String) toSet.get("piDataPassword")));
		resource.setPiDataRetryInterval((Integer) toSet.get("piDataRetryInterval"));
		resource.setServerType((String) toSet.get("serverType"));
		resource.setHBTagName((String) toSet.get("hbTagName"));

		//PI AF
		resource.setPiAFServerName((String) toSet.get("piAFServerName"));
		resource.setPiAFSecurityType((String) toSet.get("piAFSecurityType"));
		resource.setPiAFUserName((String) toSet.get("piAFUserName"));
		resource.setPiAFPassword(context.getDecryptedPasswordValue((String) toSet.get("piAFPassword")));
		resource.setPiAFMaxRetries((Integer) toSet.get("piAFMaxRetries"));
		resource.setPiAFRetryInterval((Integer) toSet.get("piAFRetryInterval"));
	}
}
