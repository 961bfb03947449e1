/*
 * Declares the JAX-RS component classes of the node monitoring service. These are the context
 * resolvers that hand OSGi services and statistics provider collectors to resources, the Jackson
 * provider for JSON, and MonitoringResource.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.fasterxml.jackson.jaxrs.json.JacksonJaxbJsonProvider;
import com.tibco.bw.thor.management.node.BWEngineManagerResolver;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

public class AppNodeApplication extends Application
{
    public Set<Class< ? >> getClasses()
    {
        // A fresh set is built on each call, so a caller can change the returned set without
        // affecting later results.
        Set<Class< ? >> classes = new HashSet<Class< ? >>();

        classes.add(DeploymentAdminResolver.class);
        classes.add(InternalDeploymentAdminResolver.class);
        classes.add(ConfigAdminResolver.class);
        classes.add(StatisticsEventManagerServiceResolver.class);
        classes.add(ProcessInstrumentationStatisticsServiceResolver.class);
        classes.add(ProcessInstanceStatisticsServiceResolver.class);
        classes.add(ActivityStatisticsServiceResolver.class);
        classes.add(TransitionStatisticsServiceResolver.class);
        classes.add(JacksonJaxbJsonProvider.class);
        classes.add(AppNodeMetricsResolver.class);
        classes.add(BWEngineManagerResolver.class);
        classes.add(MonitoringResource.class);
        return classes;
    }
}
