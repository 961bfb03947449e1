/*
 * Holds the settings for one migration run as plain mutable fields behind IBw6MigrationArguments:
 * source project locations, target directory, project name, folder names, service and reference
 * endpoint values, classpath and mode flags. Most accessors store and return values unchanged. Two
 * setters transform their input: setVersion appends a timestamp, and setTargetProjectDir turns a
 * relative location into one resolved against the working directory. The set of source locations
 * is created empty in the constructor and changed in place by add and remove, so callers share it
 * by reference. toString reports only the target directory and the source locations.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.tools.migrator.v6.IBw6MigrationArguments;
import com.tibco.bw.tools.migrator.v6.Messages;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.URI;

public class Bw6MigrationArguments implements IBw6MigrationArguments {

    private String  servicePort;

    private String  serviceHost;

    /**
     * Holds the already suffixed value from setVersion, so getVersion never returns the bare
     * version passed in; passing getVersion back into setVersion adds a second timestamp.
     */
    private String  version;

    private String  deployURI;

    private boolean overwrite;

    /**
     * Written only by setTargetProjectDir, so it holds the normalized form rather than the
     * caller's text.
     */
    private String  projectDir;

    private String  projectName;

    private String    bw5ProjectLocation;

    /**
     * Shared by reference: the set returned from getSourceProjectLocations is the one that add and
     * remove change. setProjectLocation replaces it, and after that add and remove need a
     * non-null, modifiable set.
     */
    private Set<String> bw5ProjectDirs;

    /**
     * A Boolean, not a boolean: it starts as false, but setIsDaaOnly accepts null, in which case
     * isDaaOnly returns null and unboxing that result throws NullPointerException.
     */
    private Boolean isDaaOnly    = false;

    private String  httpConnectorName;

    private String  compositeFolderName;

    private String  mediationFlowFolderName;

    private String  sharedResourceFolderName;

    private String  serviceDescriptorFolderName;

    private String  deployArtifactsFolderName;

    private String  refJmsDestJndiName;

    private String  refJmsConFactoryJndiName;

    private String  serviceJmsDestJndiName;

    private String  serviceJmsConFactoryJndiName;

    private String classpath;
    
    /**
     * Stored by reference with no getter here; being protected, it is read directly by subclasses
     * or by classes in this package.
     */
    protected Map<String, String> dtl2SharedModuleMap;

    public Bw6MigrationArguments() {
        bw5ProjectDirs = new HashSet<String>();
    }

    /**
     *
     * Returns the version
     *
     */
    @Override
    public String getVersion() {
        return version;
    }

    /**
     * Sets the version to the given version followed by "." and a timestamp.
     */
    @Override
    public void setVersion(String version) {
        // The formatter uses the JVM default time zone, so the suffix depends on where the
        // migration runs; a null version yields the text "null." followed by the timestamp.
        Date now = new Date();
        // Every letter group in the pattern is fixed width, so the suffix is always fourteen digits:
        // "1.0" becomes "1.0." followed by fourteen digits.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String timestamp = df.format(now);
        this.version = version + "."+  timestamp;
    }

    /**
     * Returns the overwrite flag.
     *
     * @return overwrite
     *            {@link #overwrite}
     */
    public boolean getOverwrite() {
        return overwrite;
    }

    /**
     * To set the variable overwrite to given value of overwrite
     *
     * @param overwrite
     *            {@link #overwrite}
     */
    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    /**
     * @return {@link String}
     *             to return {@link #deployURI}
     */
    public String getDeployURI() {
        return deployURI;
    }

    /**
     * Sets {@link #deployURI}.
     */
    public void setDeployURI(String deployURI) {
        this.deployURI = deployURI;
    }

    @Override
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    @Override
    public String getProjectName() {
        return projectName;
    }

    public String getServiceHost() {
        return serviceHost;
    }

    public void setServiceHost(String serviceHost) {
        this.serviceHost = serviceHost;
    }

    public String getServicePort() {
        return servicePort;
    }

    public void setServicePort(String servicePort) {
        this.servicePort = servicePort;
    }

    public String getHttpConnectorName() {
        return httpConnectorName;
    }

    public void setHttpConnectorName(String httpConnectorName) {
        this.httpConnectorName = httpConnectorName;
    }

    public String getServiceJmsConnectionFactoryJndiName() {
        return serviceJmsConFactoryJndiName;
    }

    public void setServiceJmsConnectionFactoryJndiName(String serviceJmsConnectionFactoryJndiName) {
        this.serviceJmsConFactoryJndiName = serviceJmsConnectionFactoryJndiName;
    }

    public String getServiceJmsDestinationJndiName() {
        return serviceJmsDestJndiName;
    }

    public void setServiceJmsDestinationJndiName(String serviceJmsDestinationJndiName) {
        this.serviceJmsDestJndiName = serviceJmsDestinationJndiName;
    }

    public String getReferenceJmsConnectionFactoryJndiName() {
        return refJmsConFactoryJndiName;
    }

    public void setReferenceJmsConnectionFactoryJndiName(String referenceJmsConnectionFactoryJndiName) {
        this.refJmsConFactoryJndiName = referenceJmsConnectionFactoryJndiName;
    }

    public String getReferenceJmsDestinationJndiName() {
        return refJmsDestJndiName;
    }

    public void setReferenceJmsDestinationJndiName(String referenceJmsDestinationJndiName) {
        this.refJmsDestJndiName = referenceJmsDestinationJndiName;
    }

    @Override
    public Set<String> getSourceProjectLocations() {
        return bw5ProjectDirs;
    }

    /**
     * Replaces the set rather than copying it, so later changes the caller makes to the set show
     * through getSourceProjectLocations.
     */
    public void setProjectLocation(Set<String> bw5ProjectDirs) {
        this.bw5ProjectDirs = bw5ProjectDirs;
    }

    @Override
    public void addSourceProjectLocation(String projectLocation) {
        // A location already present is not added twice, since the store is a Set.
        this.bw5ProjectDirs.add(projectLocation);
    }

    @Override
    public void removeSourceProjectLocation(String projectLocation) {
        this.bw5ProjectDirs.remove(projectLocation);
    }

    @Override
    public String getTargetProjectDir() {
        return projectDir;
    }

    @Override
    public void setTargetProjectDir(String projectDir) {
        // The base is the process working directory as a file URI; for a working directory of
        // /work it is file:/work.
        URI currentURI = URI.createFileURI(System.getProperty("user.dir"));
        // Resolution replaces the last segment of the base, as with any URI reference, so the base
        // needs a trailing separator. With base file:/work/ the reference out resolves to
        // file:/work/out, while file:/work would give file:/out.
        if (!currentURI.hasTrailingPathSeparator()) {
            currentURI = currentURI.appendSegment("");
        }
        URI uri = URI.createURI(projectDir);
        // Only references without a scheme are rewritten; one that already has a scheme is stored
        // as given.
        if (uri.isRelative()) {
            // If resolution or the rebuild throws, the exception is swallowed and uri keeps the
            // last value it held, either the original reference or the resolved file URI.
            try {
                uri = uri.resolve(currentURI);
                // devicePath drops the file scheme, so file:/work/out becomes /work/out and the
                // field holds a plain path.
                uri = URI.createURI(uri.devicePath());
            } catch (Exception ex) { /* ignore */
            }
        }
        this.projectDir = uri.toString();
    }

    public String getCompositeFolderName() {
        return compositeFolderName;
    }

    @Override
    public void setCompositeFolderName(String compositeFolderName) {
        this.compositeFolderName = compositeFolderName;
    }

    public String getMediationFlowFolderName() {
        return mediationFlowFolderName;
    }

    @Override
    public void setMediationFlowFolderName(String mediationFlowFolderName) {
        this.mediationFlowFolderName = mediationFlowFolderName;
    }

    public String getServiceDescriptorFolderName() {
        return serviceDescriptorFolderName;
    }

    @Override
    public void setServiceDescriptorFolderName(String serviceDescriptorFolderName) {
        this.serviceDescriptorFolderName = serviceDescriptorFolderName;
    }

    public String getSharedResourceFolderName() {
        return sharedResourceFolderName;
    }

    @Override
    public void setSharedResourceFolderName(String sharedResourceFolderName) {
        this.sharedResourceFolderName = sharedResourceFolderName;
    }

    public String getDeployArtifactsFolderName() {
        return deployArtifactsFolderName;
    }

    @Override
    public void setDeployArtifactsFolderName(String deployArtifactsFolderName) {
        this.deployArtifactsFolderName = deployArtifactsFolderName;
    }

    public Boolean isDaaOnly() {
        return isDaaOnly;
    }

    public void setIsDaaOnly(Boolean isDaaOnly) {
        this.isDaaOnly = isDaaOnly;
    }

    @Override
    public String toString() {
        // Produces two bracketed lines, each made of a localized tag from Messages, " :" and a
        // value. A null target directory prints as null, while a null location set makes
        // bw5ProjectDirs.toString() throw.
        return new StringBuilder().append("[").append(Messages.getString("Bw6MigratorArguments.projectDirectory.tag")).append(" :").append(projectDir).append("]\n").append("[").append(Messages
                .getString("Bw6MigratorArguments.bw5x.projectLocations.tag")).append(" :").append(bw5ProjectDirs.toString()).append("]\n").toString();
    }

	@Override
	public String getClasspath() {
		return classpath;
	}

	@Override
	public void setClasspath(String classpath) {
		this.classpath = classpath;
	}

    /* (non-Javadoc) 
     * @see IBw6MigrationArguments#getBW5ProjectLocation()
     */
    @Override
    public String getBW5ProjectLocation() {
        return bw5ProjectLocation;
    }
    
    /* (non-Javadoc) 
     * @see IBw6MigrationArguments#setBW5ProjectLocation()
     */
    @Override
    public void setBW5ProjectLocation(String projectLoc) {
        // Independent of the location set: setting this single location neither adds it to
        // bw5ProjectDirs nor reads it from there.
        bw5ProjectLocation = projectLoc;
    }
    
    /* (non-Javadoc) 
     * @see IBw6MigrationArguments#setDTL2SharedModuleProjectNameMap()
     */
    @Override
    public void setDTL2SharedModuleProjectNameMap(Map<String, String> _dtl2SharedModuleMap ) {
        dtl2SharedModuleMap = _dtl2SharedModuleMap;
    }
}
