/*
 * Turns SMTP shared-resource configurations into ResourceDependencyHandler objects that wrap a
 * MailSessionResource. There are two entry paths. updated and deleted keep handlers in a map keyed
 * by pid. create and update build a fresh handler from a SharedResourceContext, and start asks the
 * context's instance to build its mail Session. Both paths share buildResourceReference, which
 * adds a mandatory, dynamic dependency on an SSL client resource when the configuration references
 * one. That dependency is bound through bindSSLResource and unbindSSLResource on the session
 * resource. A static block replaces the default activation command map once, when the class loads.
 */
package com.tibco.bw.sharedresource.mail.runtime.outbound;

import com.tibco.bw.sharedresource.mail.runtime.outbound.util.MailMessageBundle;
import com.tibco.bw.sharedresource.mail.runtime.outbound.util.MailcapCommandMapExtn;
import com.tibco.bw.sharedresource.mail.runtime.outbound.util.SMTPSRConnectionException;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationException;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.activation.CommandMap;
import javax.mail.Session;
import javax.xml.namespace.QName;

import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailManagedServiceFactory implements SharedResourceFactory {

	/**
	 * The string form of this QName is the type given to every descriptor this factory builds.
	 */
	private static final QName SMTP_RESOURCE_TYPE = QName.valueOf("{http://xsd.tns.tibco.com/bw/models/sharedresource/smtp}SmtpConfiguration");
	
	/**
	 * Compared with element 0 of each entry in ".identityReferences" to find the SSL client
	 * reference.
	 */
	private final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";

	/**
	 * Set by activate and cleared by deactivate. getDebug reads from it, so getDebug only works
	 * between those two calls.
	 */
	private BundleContext bundleContext;
	
	/**
	 * Holds only the handlers made through updated. Handlers returned by create are not stored
	 * here.
	 */
	private final Map<String, ResourceDependencyHandler> resources = new HashMap< String, ResourceDependencyHandler>();

	private final Logger factory_logger = LoggerFactory.getLogger(MailManagedServiceFactory.class);

	
	static {
		// The context loader is switched to the one that loaded Session while the command map is
		// installed. The finally block puts the thread's original loader back even if installation
		// throws.
		ClassLoader cl =  Thread.currentThread().getContextClassLoader();
	    try {
	    	Thread.currentThread().setContextClassLoader(Session.class.getClassLoader());
	    	CommandMap.setDefaultCommandMap( new MailcapCommandMapExtn() );
	    }
	    finally {
	    	Thread.currentThread().setContextClassLoader(cl);
	    }
	}
	
	/**
	 * Gets the name of the Service Factory
	 *
	 * @return name of the factory
	 */
	public String getName() {
		return "Resource Factory for SMTP ResourceManager";
	}

	void activate(BundleContext bundleContext) {
		this.bundleContext = bundleContext;
	}

	void deactivate() {
		this.bundleContext = null;
	}
	
	
	@SuppressWarnings("unchecked")
	public void updated(String pid, Map properties) throws ConfigurationException {
		
		String s = (String)(properties.get(".name"));

		// Reconfiguring a known pid first destroys and removes its old handler through deleted, so
		// one pid never has two live handlers.
		if (resources.containsKey(pid)) {
				// this is a WARNING - unusual condition
				if (factory_logger != null && factory_logger.isWarnEnabled()) {
					Object[] args = { pid };
					factory_logger.warn(MailMessageBundle.UPDATING_EXISTING_SR_CONF.format(args));
				}			
				deleted(pid);
		} 
		else {
			// resource did not exist, this is a new configuration
			if (factory_logger != null && factory_logger.isInfoEnabled()) {
				Object[] args = { pid };
				factory_logger.info(MailMessageBundle.UPDATING_WITH_NEW_SR_CONF.format(args));
			}			
		}

		ResourceReferenceDescriptor rrd;
		try {
			rrd = buildResourceReference(properties);

			ResourceDependencyHandler rdh = new ResourceDependencyHandler(rrd);
			// The handler is stored under the pid before init runs.
			resources.put(pid, rdh);
			rdh.init();			
		} 
		catch (ResourceException e) {
			// A build failure is rethrown with the pid attached, so the caller can tell which
			// configuration failed.
			throw new ConfigurationException(pid, e.getMessage(), e);
		}
	}
	
	
	public void deleted(String pid)
	{
		if (factory_logger != null && factory_logger.isInfoEnabled()) {
			Object[] args = { pid };
			factory_logger.info(MailMessageBundle.DELETING_CONFIGURATION.format(args));
		}
		
		// find the resource and destroy it
		ResourceDependencyHandler handler = resources.remove(pid);
		if (handler != null) {
			handler.destroy();
		} 
		else {
			// unknown configuration, only log it and move on
			if (factory_logger != null && factory_logger.isInfoEnabled()) {
				Object[] args = { pid };
				factory_logger.info(MailMessageBundle.DELETE_NON_EXISTING_CONF.format(args));
			}
		}
	}
	
	private ResourceReferenceDescriptor buildResourceReference(Map properties) throws ConfigurationException, ResourceException {

		MailSessionResource connProvider = null;
		connProvider = new MailSessionResource(properties);

		// Each entry is a String[] whose element 0 is a type key and element 1 is the referenced
		// resource name. The loop stops at the first SSL client entry. An empty name there leaves
		// sslClient null, so no SSL dependency is added. For example, [[SSL key, "SslA"]] gives
		// the target filter "(.name=SslA)".
		ArrayList<String[]> identityRef = (ArrayList<String[]>) properties.get(".identityReferences");
		// get the reference to ssl client resource if configured; only the first ssl client entry is considered
		String sslClient = null;
		if (identityRef != null) {
			for (String[] identities : identityRef) {
				if (identities[0].equals(SSL_CLIENT_TYPE_KEY)) {
					if (!identities[1].equals("")) {
						sslClient = identities[1];
					}
					break;
				}
			}			
		}

		// The descriptor carries the configured ".name", the SMTP type, a new MailSessionResource,
		// the whole configuration map, and MailSessionResource as the business interface.
		ResourceReferenceDescriptorBuilder rrdb = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(".name"))
				.withType(SMTP_RESOURCE_TYPE.toString()) // String representation of QName
				.withResource(connProvider) // the mail session resource
				.withConfiguration(properties) // All of the SMTP SR config properties
				.withBusinessInterface(MailSessionResource.class.getName());

		/*
		 * Check to see if ssl-resource has been referred and create a ResourceDepdencyDescriptor.
		 */
		if (sslClient != null) {
			// create the dependency descriptor
			ResourceDependencyDescriptor sslDependencyDescriptor = ResourceDependencyBuilder
					.builder() // create a single ResourceDependencyDescriptor
					.withName("sslClient") // the name of the resource
					.withInterface(ResourceReference.class) // the interface of the resource
					.withTargetFilter("(.name=" + sslClient + ")") // use the referenced resource name
					.withBindMethod("bindSSLResource") // the method name in connection provider
					.withUnbindMethod("unbindSSLResource") // the method name in connection provider
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR) // required
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC) // we can update the resource if referenced config changes
					.build(); // build the descriptor

			// add it to the ResourceReferenceDescriptor
			rrdb.withReference(sslDependencyDescriptor);
		}

		ResourceReferenceDescriptor rrd = rrdb.build();

		return rrd;
	}
	
	public Boolean getDebug() {
		// Boolean.parseBoolean yields true only for "true" in any letter case. An absent property
		// gives false.
		return Boolean.parseBoolean(bundleContext.getProperty("com.tibco.bw.resource.smtp.debug"));
	}
	
	@Override
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		SharedResourceLogger rl = context.getSharedResourceLogger();
		if (rl != null && rl.isDebugEnabled()) {
			rl.debug(MailMessageBundle.MAILSR_DEBUG_FORMAT1, new String[] { "Creating shared resource" });
		}

		try {			
			
			Map props = context.getSharedResourceConfiguration();

			// Unlike updated, this path neither stores the handler nor calls init on it. It just
			// returns the handler to the caller.
			ResourceReferenceDescriptor rrd = buildResourceReference(props);

			ResourceDependencyHandler dh = new ResourceDependencyHandler(rrd);
			
			return dh;
		} 
		catch (Exception e) {
		    // Every exception, unchecked ones included, is wrapped together with the operation
		    // name "create" and the shared resource name.
		    LocalizedMessage lMsg = new LocalizedMessage(MailMessageBundle.MAILSR_DEBUG_FORMAT1,
                    new String[]{"create", context.getSharedResourceName()});
			throw new MailConnectionSRException(lMsg, e);
		}
		
	}

	@Override
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		// Only logs. The handler and the session are left as they are.
		SharedResourceLogger rl = context.getSharedResourceLogger();
		if (rl != null && rl.isDebugEnabled())
			rl.debug(MailMessageBundle.MAILSR_DEBUG_FORMAT1, new String[]{"Deleting shared resource"});
		
	}

	@Override
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		SharedResourceLogger rl = context.getSharedResourceLogger();
		if(rl != null && rl.isDebugEnabled())
		{
			rl.debug(MailMessageBundle.MAILSR_DEBUG_FORMAT1, new String[]{"Starting shared resource"});
		}
		// The instance is assumed to be the MailSessionResource set in the descriptor. Any failure
		// while building the session is wrapped in SMTPSRConnectionException with the resource
		// name.
		MailSessionResource mailSession = (MailSessionResource)context.getSharedResourceInstance();
				
        try {
			mailSession.createSession(context, rl);
		} 
        catch (Exception e) {
			LocalizedMessage lMsg = new LocalizedMessage(MailMessageBundle.MAIL_SR_LIFECYCLE_ERROR_FORMAT,
                                                        new String[]{context.getSharedResourceName()});
			throw new SMTPSRConnectionException(lMsg, e);
		}
	}

	@Override
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		// Only logs. The session is not closed here.
		SharedResourceLogger sl = context.getSharedResourceLogger();
		if (sl != null && sl.isDebugEnabled())
			sl.debug(MailMessageBundle.MAILSR_DEBUG_FORMAT1, new String[]{"Stopping shared resource"});
		
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		SharedResourceLogger rl = context.getSharedResourceLogger();
		if (rl != null && rl.isDebugEnabled()) {
			rl.debug(MailMessageBundle.MAILSR_DEBUG_FORMAT1, new String[]{"Updating shared resource"});
		}
		// delegate to create() as it handles the creation and update using the 
		// same logic
		return create(context);
	}

}
