/*
 * Builds Bw6MigratorConfiguration objects from a BW6 target directory and one or more BW5 source
 * directories, through a shared factory created on first request. The overloads that take a single
 * BW5 directory wrap it in a one-element set. The richer overloads also pass a classpath, and
 * optionally a source project directory and name, then attach a progress monitor and a logger
 * through the internal configuration interface before returning.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.tools.migrator.IBwMigratorConfigurationFactory;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigratorConfiguration;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigratorConfigurationInternal;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class Bw6MigratorConfigurationFactory implements IBwMigratorConfigurationFactory {

	/**
	 * The field is public and non-final, so outside code can read or replace the instance that
	 * getInstance returns.
	 */
	public static Bw6MigratorConfigurationFactory factory;
	
	public static Bw6MigratorConfigurationFactory getInstance(){
		if (factory == null) {
			synchronized (Bw6MigratorConfigurationFactory.class) {
				factory = new Bw6MigratorConfigurationFactory();
			}
		}
		return factory;
	}

	/**
	 * Note the argument order: the BW6 directory comes first here but second in the two-string
	 * overload below.
	 */
	public IBw6MigratorConfiguration createMigratorConfiguration(String bw6ProjectDir, Set<String> bw5ProjectDirs) {
		return new Bw6MigratorConfiguration(bw6ProjectDir, bw5ProjectDirs);
	}

	@Override
	public IBw6MigratorConfiguration createMigratorConfiguration(String bw5ProjectDir, String bw6ProjectDir) {
		// A HashSet is used, so the set holds exactly the one given directory, null included.
		Set<String> bwProjectDirs = new HashSet<String>();
		bwProjectDirs.add(bw5ProjectDir);
		return new Bw6MigratorConfiguration(bw6ProjectDir, bwProjectDirs);
	}
	
	@Override
	public IBw6MigratorConfiguration createMigratorConfiguration(IProgressMonitor monitor, ILogger messageLogger, String bw5ProjectDir,
			String bw6ProjectDir, String classpath) {

		Set<String> bwProjectDirs = new HashSet<String>();
		bwProjectDirs.add(bw5ProjectDir);

		IBw6MigratorConfigurationInternal bwMigratorConfig = new Bw6MigratorConfiguration(bw6ProjectDir, bwProjectDirs, classpath);
		bwMigratorConfig.setProgressMonitor(monitor);
		bwMigratorConfig.setLogger(messageLogger);
		return bwMigratorConfig;

	}

	@Override
	public IBw6MigratorConfiguration createMigratorConfiguration(IProgressMonitor monitor, ILogger messageLogger, String bw5ProjectDir,
			String bw6ProjectDir, String classpath, String sourceProjectDir, String sourceProjectName) {

		Set<String> bwProjectDirs = new HashSet<String>();
		bwProjectDirs.add(bw5ProjectDir);

		IBw6MigratorConfigurationInternal bwMigratorConfig = new Bw6MigratorConfiguration(bw6ProjectDir, bwProjectDirs, classpath,
				sourceProjectDir, sourceProjectName);
		bwMigratorConfig.setProgressMonitor(monitor);
		bwMigratorConfig.setLogger(messageLogger);
		return bwMigratorConfig;

	}
}
