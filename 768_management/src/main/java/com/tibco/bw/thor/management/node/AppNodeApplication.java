/*
 * Declares to the JAX-RS runtime the classes of the app node's management REST API. These are the
 * resources, the context resolvers that expose services such as the engine manager and
 * configuration admin, MyObjectMapper and the Jackson JSON provider. Resources get services
 * through Providers.getContextResolver, so a resolver left out of this set cannot answer their
 * lookups.
 */
package com.tibco.bw.thor.management.node;

import com.fasterxml.jackson.jaxrs.json.JacksonJaxbJsonProvider;
import com.tibco.bw.thor.management.web.jaxrs.MyObjectMapper;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

public class AppNodeApplication extends Application {
	public Set<Class<?>> getClasses() {
		// A HashSet means registration order carries no meaning and a class added twice is
		// registered once.
		final Set<Class<?>> classes = new HashSet<Class<?>>();
		// register resources and features
		classes.add(VersionResource.class);
		classes.add(MyObjectMapper.class);
		classes.add(FrameworkStateResource.class);
		classes.add(BundleResource.class);
		classes.add(DeploymentAdminResolver.class);
		classes.add(InternalDeploymentAdminResolver.class);
		classes.add(ApplicationResource.class);
		classes.add(LibraryResource.class);
		classes.add(ConfigAdminResolver.class);		
		classes.add(StatisticsEventManagerServiceResolver.class);
		classes.add(ProcessInstrumentationStatisticsServiceResolver.class);
		classes.add(ProcessInstanceStatisticsServiceResolver.class);
		classes.add(ActivityStatisticsServiceResolver.class);
		classes.add(StatisticsResource.class);
		classes.add(JacksonJaxbJsonProvider.class);
		classes.add(ConsoleResource.class);
		classes.add(ConfigResource.class);
		classes.add(AppNodeMetricsResolver.class);
		classes.add(ThreadDumpResource.class);
		classes.add(BWEngineManagerResolver.class);
		classes.add(BWEngineResource.class);
		
		return classes;
	}
}
