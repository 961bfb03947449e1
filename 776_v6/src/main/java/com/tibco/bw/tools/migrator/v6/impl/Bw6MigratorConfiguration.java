/*
 * Carries the fixed inputs of a migration run as given to a constructor: the target directory, the
 * source directory set, and optionally a classpath plus one source project's directory and name. A
 * progress monitor and a logger are attached later through setters. Constructor arguments are
 * stored by reference and not checked, and any field a constructor does not take starts as null.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.ILogger;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class Bw6MigratorConfiguration implements IBw6MigratorConfigurationInternal {

    private ILogger logger;

    private String bw6ProjectDir;

    private Set<String> bw5ProjectDirs;

    private String sourceProjectDir;
    
    private String sourceProjectName;

    /**
     * Null until setProgressMonitor is called, since no constructor takes it; the same holds for
     * logger.
     */
    private IProgressMonitor progressMonitor;

    private String classpath;
    /**
     * Leaves classpath, sourceProjectDir and sourceProjectName null. classpath can still be set
     * later, but the other two cannot.
     */
    public Bw6MigratorConfiguration(final String bw6ProjectDir, final Set<String> bw5ProjectDirs) {
        this.bw6ProjectDir = bw6ProjectDir;
        this.bw5ProjectDirs = bw5ProjectDirs;
    }
    public Bw6MigratorConfiguration(final String bw6ProjectDir, final Set<String> bw5ProjectDirs, String classpath) {
        this.bw6ProjectDir = bw6ProjectDir;
        this.bw5ProjectDirs = bw5ProjectDirs;
        this.classpath = classpath;
    }
    
    /**
     * The only constructor that fills sourceProjectDir and sourceProjectName, which have no
     * setters.
     */
    public Bw6MigratorConfiguration(final String bw6ProjectDir, final Set<String> bw5ProjectDirs, String classpath, String sourceProjectDir, String sourceProjectName) {
        this.bw6ProjectDir = bw6ProjectDir;
        this.bw5ProjectDirs = bw5ProjectDirs;
        this.classpath = classpath;
        this.sourceProjectDir = sourceProjectDir;
        this.sourceProjectName = sourceProjectName;
    }
    
    @Override
    public Set<String> getSourceProjectDirs() {
        return bw5ProjectDirs;
    }

    @Override
    public String getTargetProjectDir() {
        return bw6ProjectDir;
    }

    @Override
    public IProgressMonitor getProgressMonitor() {
        return progressMonitor;
    }

    @Override
    public void setProgressMonitor(IProgressMonitor progressMonitor) {
        this.progressMonitor = progressMonitor;
    }

    @Override
    public ILogger getLogger() {
        return logger;
    }

    @Override
    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setClasspath(String classpath) {
        this.classpath = classpath;        
    }
    
    @Override
    public String getClasspath() {
        return classpath;
    }

    @Override
    public String getSourceProjectDir() {
        return sourceProjectDir;
    }

    @Override
    public String getSourceProjectName() {
      return sourceProjectName;
    }
}
