package com.tibco.bw.thor.runtime.api;

import java.util.Collection;

/**
 * 
 * Represents the top-level entry point for deployment manipulation.
 * 
 */
public interface DeploymentAdmin {

	public Collection<ApplicationAdmin> getApplicationAdmins();

	public ApplicationAdmin getApplicationAdmin(String applicationId, String version);

	public Collection<LibraryAdmin> getLibraryAdmins();

	public LibraryAdmin getLibraryAdmin(String libraryId, String version);

    /**
     * A long argument selects this overload, including an int literal; a boolean selects the
     * other.
     */
    public void shutdownFramework(long timeout);

	/**
	 * Stop the framework.
	 */
	public void shutdownFramework(boolean wait);
	
}
