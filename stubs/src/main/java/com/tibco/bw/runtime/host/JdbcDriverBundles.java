// Stand-in for the engine's JDBC driver bundles: started in the host's framework, each registers the data source factory
// of its driver, under the driver's class name (service property osgi.jdbc.driver.class); the database adapter's Sybase
// driver bundle (007_tibco) registers its own factory and its connection hook.
package com.tibco.bw.runtime.host;

import com.tibco.bw.adbplugin.jdbc.sybase.CustomDataSourceFactory;
import com.tibco.bw.sharedresource.jdbc.runtime.api.ConnectionHookService;
import com.tibco.sybase.driver.project.SybaseDriver.chs.DataDirectConnectionHookService;

import java.sql.Driver;
import java.util.Collections;
import java.util.ServiceLoader;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.service.jdbc.DataSourceFactory;

/** Registers a data source factory for each JDBC driver on the class path. */
public class JdbcDriverBundles implements BundleActivator {

    public void start(BundleContext context) throws Exception {
        for (Driver driver : ServiceLoader.load(Driver.class)) {
            String driverClass = driver.getClass().getName();
            context.registerService(DataSourceFactory.class, new JdbcDriverDataSourceFactory(driverClass),
                    new java.util.Hashtable<String, Object>(Collections.singletonMap(DataSourceFactory.OSGI_JDBC_DRIVER_CLASS, driverClass)));
        }
        context.registerService(DataSourceFactory.class, new CustomDataSourceFactory(), new java.util.Hashtable<String, Object>(
                Collections.singletonMap(DataSourceFactory.OSGI_JDBC_DRIVER_CLASS, "gartetec.jdbc.sybase.SybaseDriver")));
        context.registerService(ConnectionHookService.class, new DataDirectConnectionHookService(), null);
    }

    public void stop(BundleContext context) {
    }
}
