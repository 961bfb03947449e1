package com.tibco.bw.palette.http.runtime.config;

/**
 * These are server connector settings. Flow control limit and server type are the only values with
 * setters.
 */
public interface BwHttpServerConfiguration {
	// Retrieve the {@code BwHttpsServerConfiguration}.
    public BwHttpsServerConfiguration getHttpsConfiguration();
	// Return connector port number, on which the contrller is listen for the http requests.
    public int getServerPort();
	// Return connector's server name, which will be sent to client for "Server" header.
    public String getServerName();
	// Return true if server needs to respond to https request.
    public boolean isSecure();
	// Return true, if lookup operations based on remote ip address is enabled.
    public boolean isEnableLookups();
	// Return allcount as connector property for flow control limit.
    public int getFlowControlLimit();
	// Return maximum length of post,defined for controller connector property.
    public int getMaxPostSize();
	// Return maximum length of post,which gets saved by controller for authentication.
    public int getMaxSavePostSize();
	// Return Character encoding, of uri connector property.
    public String getUriEncoding();
	// Return accept count as connector property for allocated threads.
    public int getAcceptCount();
	// Return list of mime types as connector property for compression.
    public String getCompressableMimeType();
	// Return on,off,force options for compression.
    public String getCompression();
	// Return connection timeout period for controller connector.
    public int getConnectionTimeOut();
	// Set the flow control limit.
    public void setFlowControlLimit(int limit);
    
    /**
     * The server type is held as a free string. This interface defines no set of allowed values.
     */
    public String getServerType();
    
    /**
     * The server type can be changed after construction, unlike most values here.
     */
    public void setServerType(String serverType);

	// Return true, if basic authentication is enabled from Access Control tab.
    public boolean requiresBasicAuthentication();
}
