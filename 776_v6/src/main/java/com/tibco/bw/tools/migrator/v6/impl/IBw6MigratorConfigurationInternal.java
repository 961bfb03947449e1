package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.tools.migrator.v6.IBw6MigratorConfiguration;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A migrator configuration whose progress monitor and logger can be set.
 */
public interface IBw6MigratorConfigurationInternal extends IBw6MigratorConfiguration
{
    /**
     * Lets the caller supply the monitor and logger that createContext later copies into the
     * migration context.
     */
    public void setProgressMonitor( IProgressMonitor progressMonitor );
    
    public void setLogger( ILogger logger );
}
