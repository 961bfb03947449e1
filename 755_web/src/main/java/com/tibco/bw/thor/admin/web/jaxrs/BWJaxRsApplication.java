/*
 * Declares the JAX-RS application. getClasses builds a fresh set containing the JSON and multipart
 * features, the context resolvers that hand out JettyServer's data providers, and the REST
 * resource classes, which the runtime instantiates. The resolvers must be in this set because
 * resources such as BWEngineResource look them up through Providers.getContextResolver. The
 * authorize flag, fixed at construction, decides whether @RolesAllowed annotations on the
 * resources take effect.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

import org.glassfish.jersey.jettison.JettisonFeature;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.server.filter.RolesAllowedDynamicFeature;

public class BWJaxRsApplication extends Application{
	private final boolean authorize;
	
	public BWJaxRsApplication(boolean authorize) {
		super();
		this.authorize = authorize;
	}
	
	 @Override
	    public Set<Class<?>> getClasses() {
	        Set<Class<?>> classes = new HashSet<>();
	        classes.add(JettisonFeature.class);
	        
	        classes.add(AgentConfigProviderResolver.class);
	        classes.add(DomainProviderResolver.class);
	        classes.add(AppSpaceProviderResolver.class);
	        classes.add(MachineProviderResolver.class);
	        classes.add(ArchiveProviderResolver.class);
	        classes.add(ApplicationProviderResolver.class);
	        classes.add(AppNodeProviderResolver.class);
	        classes.add(IconProviderResolver.class);
	        classes.add(StatisticsProviderResolver.class);
	        // RolesAllowedDynamicFeature is what makes Jersey check @RolesAllowed against the
	        // request's SecurityContext. When authorize is false it is not added, and the role
	        // annotations are not checked.
	        if(authorize) {
	        	classes.add(RolesAllowedDynamicFeature.class);
	        }
	        
	        classes.add(BrowseResource.class);
	        classes.add(AgentResource.class);
	        classes.add(InstallationResource.class);
	        classes.add(MachineResource.class);
	        classes.add(ProcessInstanceResource.class);
	        classes.add(ActivityInstanceResource.class);
	        classes.add(TransitionInstanceResource.class);
	        classes.add(ArchiveResource.class);
	        // MultiPartFeature enables multipart request bodies. Because the set is a HashSet,
	        // registration order has no meaning, so its position among the resources does not
	        // matter.
	        classes.add(MultiPartFeature.class);
	        classes.add(DomainsResource.class);
	        classes.add(AppSpaceResource.class);
	        classes.add(AppNodeResource.class);
	        classes.add(ApplicationResource.class);
	        classes.add(IconResource.class);
	        classes.add(BWEngineResource.class);
	        return classes;
	    }
}
