/*
 * Declares the JAX-RS application: the runtime registers the classes in the set that getClasses
 * returns, so JSON support, MyObjectMapper, both context resolvers and the status and statistics
 * resources are all listed here.
 */
package com.tibco.bw.thor.management.web.jaxrs;

import com.tibco.bw.thor.management.web.monitor.ActivityInstanceStatistics;
import com.tibco.bw.thor.management.web.monitor.ProcessInstanceStatistics;
import com.tibco.bw.thor.management.web.monitor.TransitionInstanceStatistics;
import com.tibco.bw.thor.management.web.status.AppInstanceRuntimeStatus;
import com.tibco.bw.thor.management.web.status.AppNodeConfig;
import com.tibco.bw.thor.management.web.status.AppNodeStatus;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

import org.glassfish.jersey.jackson.JacksonFeature;

public class BWJaxRsInternalApplication extends Application {

    public BWJaxRsInternalApplication() {
    }
    
    @Override
    public Set<Class<?>> getClasses() {
        final Set<Class<?>> classes = new HashSet<Class<?>>();

        // Jersey's Jackson feature lets the resources read and write JSON entities, such as the
        // posted runtime-state objects.
        classes.add(JacksonFeature.class);
        classes.add(AppNodeStatus.class);
        // Without the two resolver entries, the resources' getContextResolver calls would find no
        // resolver for their data manager types.
        classes.add(BWAdminDataManagerResolver.class);
        classes.add(MyObjectMapper.class);
        classes.add(AppNodeConfig.class);
        classes.add(AppInstanceRuntimeStatus.class);
        classes.add(BWStatsDataManagerResolver.class);
        classes.add(ProcessInstanceStatistics.class);
        classes.add(ActivityInstanceStatistics.class);
        classes.add(TransitionInstanceStatistics.class);
    
        return classes;
    }
    
}
