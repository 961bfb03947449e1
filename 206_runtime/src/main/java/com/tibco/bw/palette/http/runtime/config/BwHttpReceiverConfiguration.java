/*
 * Declares the settings a receiving HTTP event source exposes at runtime: request parsing, custom
 * parameter fields, expected header names, security and authentication flags, write-to-file
 * limits, endpoint context and path, and the connector. In the implementation shown,
 * getDefinedInputHeaderNames returns the table that loadDefinedInputHeaderNames fills, and that
 * implementation's constructors call the loader.
 */
package com.tibco.bw.palette.http.runtime.config;

import com.tibco.bw.sharedresource.http.api.mime.IFilePolicyReader;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;

import java.util.Iterator;

import org.genxdm.xs.components.ElementDefinition;

public interface BwHttpReceiverConfiguration {
    public boolean hadDefinedInputHeaders();

    public void loadDefinedInputHeaderNames();

    public ElementDefinition getInputHeaders();

    public String[][] getDefinedInputHeaderNames();

    public boolean parsePostRequests();

    public boolean hasCustomFields();

    public Iterator getCustomFields();

    public boolean exposeSecurityContext();

    public boolean requiredBasicAuthentication();

    public boolean isResolveDNSLookup();

    public String getOutputStyle();

    public String getContext();

    public String getPath();

    public boolean isWritingToFile();

    public boolean isCreateNonExistingDir();

    public String getWriteToFileDir();

    public long getWriteToFileLimit();

    public IFilePolicyReader getFilePolicyReader();

    public String getDefaultEncoding();

    public HttpConnector getConnector();

    public boolean isPopulateStandardHeaders();
}
