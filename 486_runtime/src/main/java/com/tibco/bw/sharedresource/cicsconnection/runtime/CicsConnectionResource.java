package com.tibco.bw.sharedresource.cicsconnection.runtime;

import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.security.ObfuscationEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.osgi.framework.Bundle;

/**
 * Wraps the shared resource configuration map and builds a failover list with the primary host
 * first, followed by any alternates.
 */
public class CicsConnectionResource {
	private String bundleName;
	private String pid;
	private String serviceFactoryPid;
	private String resourceName;
	private LinkedList<HostSpec> hosts;
	private HostSpec activeHost;
	private ResourceReference sslClient;
	
	private Map<String, ?> properties;
	
	// Fields common across CTG and non CTG requirements
	private String host;
	private int port;
	
	// Cached absolute path of the CTG key store
	private String trustStoreAbsolutePath = null;

	/**
	 * Throws IllegalArgumentException when Host is missing or Port is 0, because setaltHosts calls
	 * setPrimaryHost.
	 */
	public CicsConnectionResource(Map<String, ?> properties) throws IllegalArgumentException {
		this.properties = properties;
		host = getStringVar("Host");
		port = (getIntVar("Port") != null) ? getIntVar("Port") : 0;
		setaltHosts(getAltHosts());
	}

	/**
	 * Missing, null, non-String and empty values all come back as null, so callers never see an
	 * empty string.
	 */
	private String getStringVar(final String key) {
		if (properties.containsKey(key) && 
				properties.get(key) != null && 
				properties.get(key) instanceof String && 
				!((String)properties.get(key)).isEmpty()) {
			return (String)properties.get(key);
		}
		return null;
	}

	/**
	 * Parses the value's toString, so both an Integer and "1021" work. A non-numeric value throws
	 * NumberFormatException, and a missing key gives null.
	 */
	private Integer getIntVar(final String key) {
		if (properties.containsKey(key) && 
				properties.get(key) != null) {
			return Integer.parseInt(properties.get(key).toString());
		}
		return null;
	}

	/**
	 * Only a case-insensitive "true" gives true. A missing value, null or any other text gives
	 * false.
	 */
	private boolean getBooleanVar(final String key) {
		if (properties.containsKey(key) && 
				properties.get(key) != null) {
			return properties.get(key).toString().equalsIgnoreCase("true");
		}
		return false;
	}

	/**
	 * Currently active host.
	 * @return the host name
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Currently active port. Changes together with the host when
	 * {@link #nextHost()} moves to another host.
	 * @return the port
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Userid field.
	 * @return the configured user id
	 */
	public String getUserid() {
		return getStringVar("Userid");
	}

	/**
	 * Password field, decrypted if it carries an encryption prefix.
	 * @return the password
	 */
	public String getPassword() {
		return decryptIfNecessary(getStringVar("Password"));
	}

	/**
	 * List of alternate hosts, tried one after another until one works.
	 * @return the configured alternate hosts
	 */
	public String getAltHosts() {
		return getStringVar("AlternateHosts");
	}

	/**
	 * What charset should be used to encode Strings across Eci?
	 * @return the configured charset
	 */
	public String getCharset() {
		return getStringVar("CharSet");
	}
	
	/** 
	 * Determines the use of TLS(SSL) for the connection.
	 * @return true if TLS is configured
	 */
	public boolean isTls() {
		return getBooleanVar("TLS");
	}

	/**
	 * Connection type. CICS(MirrorTool) or CTG(CICSTransactionGateway)
	 * @return true if the connection type is CTG
	 */
	public boolean isCtg() {
		// True only when the stored value equals the CTG literal. A missing or null ConType means
		// a non-CTG connection.
		if (properties.containsKey("ConType") && properties.get("ConType") != null) {
			return ConnectionType.CTG.getLiteral().equals(properties.get("ConType"));
		}
		return false;
	}

	public int getSolinger() {
		return getIntVar("SoLinger");
	}

	public boolean isConnectionpool() {
		return getBooleanVar("ConnectionPool");
	}

	public int getConPoolSize() {
		return getIntVar("PoolSize");
	}

	public int getConLifeTime() {
		return getIntVar("ConnectionLifeTime");
	}

	public int getConMaxWait() {
		return getIntVar("MaxWaitTime");
	}

	// Option to clear credentials after each CICS connection is closed.
	public boolean isClearCred() {
		return getBooleanVar("ClearCred");
	}
	
	public String getTranName() {
		return getStringVar("TranName");
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPid() {
		return this.pid;
	}
	
	/**
	 * The stored value is returned only when it is already a ConnectionType. Anything else falls
	 * back to CICS.
	 */
	public ConnectionType getCtgConnType() {
		if (properties.containsKey("ConType") && 
				properties.get("ConType") != null &&
				properties.get("ConType") instanceof ConnectionType) {
			return (ConnectionType)properties.get("ConType");
		}
		return ConnectionType.CICS;
	}

	public String getCtgServer() {
		return getStringVar("CtgServer");
	}

	public int getCtgTimeout() {
		return getIntVar("CtgTimeout");
	}

	/**
	 * The value must parse as a URL, or a MalformedURLException (an IOException) is thrown. When
	 * its path names an existing file, the configured URL string is returned and not cached.
	 * Otherwise the bundle-resolved path is cached, but a null result is not, so it is resolved
	 * again on the next call.
	 */
	public String getCtgKeyStore() throws IOException {
		// Check if we already processed the trust store file
		if (this.trustStoreAbsolutePath != null) {
			return this.trustStoreAbsolutePath;
		}
		
		String keystore = getStringVar("CtgKeyStore");
		// Check if the key store file exist, if not then try to dereference the 
		// file as a bundle resource
		URL url = new URL(keystore);
		String urlTrust = url.getPath();
		File trustKeyStore = new File(urlTrust);
		if (!trustKeyStore.exists()) {
			// Needs a numeric ".bundle.id" in the properties, or this throws.
			long bundleId = Long.parseLong(properties.get(".bundle.id").toString());
			this.trustStoreAbsolutePath = getAbsoluteFilePath(bundleId, keystore);
			return this.trustStoreAbsolutePath;
		} else {
			return keystore;
		}	
	}
	
	/**
	 * Use reflection to get access to the private "path" field of the
	 * FileInputStream opened for the bundle resource. This breaks encapsulation
	 * and depends on the stream implementation.
	 * 
	 * @param bundleID
	 * @param keystoreURL
	 * @return the absolute file path, or null if the resource is not a file
	 * @throws IOException
	 */
	private synchronized String getAbsoluteFilePath(long bundleID, String keystoreURL) throws IOException {
		// Returns null when the resource stream is not a FileInputStream.
		String filePath = null;
		Bundle bundle = CicsConnectionActivator.getBundleContext().getBundle(bundleID);
		
		URL url = bundle.getResource(keystoreURL);
		// When the bundle.getResource fails to dereference the path we need to search
		// for the bundle relative path. Note more than one "/" behavior undefined 
		if (url ==  null) {
			String resourceName = keystoreURL;
			// Drops one leading segment per pass and tries the rest as an absolute and then a
			// relative name. For "a/b/c.jks" it tries "/b/c.jks", then "/c.jks". A name that
			// starts with "/" never enters the loop.
			while (resourceName.indexOf("/") > 0) {
				resourceName = resourceName.substring(resourceName.indexOf("/"));
				url = bundle.getResource(resourceName);
				// strip off the leading "/"
				resourceName = resourceName.substring(1);
				if (url != null) {
					break;
				}
			}
		}
		
		if (url ==  null){
			throw new IOException("Failed to dereference keystore file: " + keystoreURL);			
		}
		
		InputStream returnedInputStream = null;	
		try {
			returnedInputStream = url.openStream();
			// Any other stream type gives a null path.
			if (!(returnedInputStream instanceof FileInputStream)) {
				// Handle not a file yet
				return filePath;
			}
			// GET THE FILE
			// FOR SECURITY DOESNT WORK WITH SECURITY MANAGER
			Class<?> streamClass = returnedInputStream.getClass();
			// Reads the private "path" field by reflection. If the runtime refuses access, the
			// catch below turns that into an IOException.
			Field pathField = streamClass.getDeclaredField("path");
			pathField.setAccessible(true);
			filePath = (String) pathField.get(returnedInputStream);
		} catch (Exception e) {
			throw new IOException("Failed to dereference keystore file: " + keystoreURL, e);
		} finally {
			// A close failure is ignored so it cannot hide the path already read or an earlier
			// exception.
			try {
				if (returnedInputStream != null){
					returnedInputStream.close();		
				}
			} catch (IOException e1) {
				// can't do anything about this other than noting failure
			}
		}
		return filePath;
	}	
	
	public String getCtgKeyStorePassword() {
		return decryptIfNecessary(getStringVar("CtgKeyStorePassword"));
	}
		
	public String getCtgCiphers() {
		return getStringVar("CtgCiphers");
	}
		
	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;
	}

	public String getBundleName() {
		return this.bundleName;
	}
		
	public void setServiceFactoryPid(String sfpid) {
		this.serviceFactoryPid = sfpid;
	}

	public String getServiceFactoryPid() {
		return this.serviceFactoryPid;
	}

	// After you call next ensure getHost and getPort return the correct next host and port otherwise do 
	// via this call.
	public HostSpec getActiveHost() {
		return this.activeHost;
	}

	public ResourceReference getSSLClient() {
		return sslClient;
	}
	
	/**
	 * Bind the SSL Client Resource
	 * @param sslClient
	 */
	public void bindSSLResource(ResourceReference sslClient) {
		if (sslClient instanceof ResourceReference) {
			this.sslClient = sslClient;
		}
	}

	public void unbindSSLResource() {
		this.sslClient = null;
	}
	
	/**
	 * Decrypts the value if it carries an encryption prefix; otherwise, or if
	 * decryption fails, the value is returned unchanged.
	 * @param maybeEncryptedPassword
	 * @return the plain password
	 */
	private String decryptIfNecessary(String maybeEncryptedPassword) { 
		// Any exception from the prefix check or from decrypt falls back to the value as given, so
		// an undecryptable value is passed on unchanged.
		String decryptedPassword = null;
		// If we have a prefix and a password, we have work to do
		try {
			if (!ObfuscationEngine.hasEncryptionPrefix(maybeEncryptedPassword)) {
				  return maybeEncryptedPassword;
			} else {
				  char[] p1 = ObfuscationEngine.decrypt(maybeEncryptedPassword);
				  decryptedPassword = String.valueOf(p1);
				  return decryptedPassword;
			}
		} catch (Exception e) { // don't fail because of it - fall back to the value as given
		}
		return maybeEncryptedPassword;	
	}
	
	/**
	 * The primary host goes in first, so it heads the list and nextHost wraps back to it. Only
	 * entries longer than one character that contain ":" are kept. A bad entry still throws from
	 * HostSpec, which aborts construction.
	 */
	private void setaltHosts(String altHosts) throws IllegalArgumentException{
		//set the primary first. 
		setPrimaryHost();
		String altHostArray[] = getAltHosts(altHosts);
		HostSpec hostSpec = null;
		if (altHostArray != null){
			for(int i = 0; i < altHostArray.length; i++) {
				if ((altHostArray[i] != null) && ((altHostArray[i].length() > 1) && altHostArray[i].contains(":"))) {
					hostSpec = new HostSpec(altHostArray[i]);
					hosts.add(hostSpec);	
				}
			}
		}
	}

	/**
	 * Called from the constructor and again from the factory. Each call resets the active host to
	 * the primary. The list is created only on the first call, so later calls leave it as it is.
	 */
	public void setPrimaryHost() {
		if ((host != null && port != 0)) {
			activeHost = new HostSpec(host, port);
			if (this.hosts == null) {
				this.hosts = new LinkedList<HostSpec>();
				if (!hosts.contains(activeHost)) {
					hosts.add(activeHost);
				}
			}
		}
		else{
			throw new IllegalArgumentException("No Host or Port; check region config");
		}
	}
	
	/**
	 * Every single space, tab, newline, comma or semicolon splits, so "a:1, b:2" gives ["a:1", "",
	 * "b:2"]. setaltHosts drops the empty entries. Null or empty input gives null.
	 */
	public static String[] getAltHosts(String hostlist){
		if (hostlist != null && hostlist.length() != 0) {
			String hosts[] = hostlist.split("[ \t\n,;]");
			return hosts;
		}
		return null; 
	 }
	
	public int getHostListSize(){
		return (this.hosts != null)?this.hosts.size():0;
	}

	/**
	 * Round-robin advance. With [p:1, a:2] and p:1 active, it moves to a:2, then back to p:1. host
	 * and port are updated together with activeHost. With one host, or when activeHost matches no
	 * entry, nothing changes.
	 */
	public synchronized HostSpec nextHost(){
			
		if(hosts.size() > 1){
			// loop through hosts until we find the active one and then advance 
			// to the next one from there
			HostSpec itHost = null;
			Iterator<HostSpec> hostIt = hosts.iterator();
			while(hostIt.hasNext()){
				itHost = hostIt.next();
				// The static argument type is HostSpec, so the host-and-port overload below is
				// used rather than identity.
				if (itHost.equals(activeHost)) {  // We need to return the next host
					if (hostIt.hasNext()) {
						activeHost = hostIt.next();
					} else {  // Start from beginning of list
						activeHost = hosts.getFirst();
					}
					host = activeHost.getHost();
					port = activeHost.getPort();
					return activeHost;
				}
	 		}
		}
		// No Alternate host or the active host is not in the list
		return activeHost;
	}
	
	/**
	 * Inner class, so instances need an enclosing CicsConnectionResource.
	 */
	public class HostSpec { 
		String h = null;
		Integer p = null;
		
		public HostSpec(String host, int port){
			this.h = host;
			this.p = port;
		}
		
		/**
		 * Needs exactly one colon. "h" or "h:1:2" throws IllegalArgumentException, and a
		 * non-numeric port throws NumberFormatException.
		 */
		public HostSpec(String url) throws IllegalArgumentException{
			String urlSplit[] = url.split("[:]");
			if (urlSplit != null && (urlSplit.length == 2)) {
				this.h = urlSplit[0];
				this.p = Integer.parseInt(urlSplit[1]);
			} else {
				throw new IllegalArgumentException();
			}
		}
		public String getHost(){
			return h;
		}
		public int getPort(){
			return p;
		}
		/**
		 * Overloads rather than overrides Object.equals. LinkedList.contains and other
		 * Object-typed callers still compare by identity.
		 */
		public boolean equals(HostSpec spec){
			if (spec != null && spec.getHost() != null){
				if (spec.getHost().equals(this.h) && (spec.getPort() == this.p)) {
					return true;
				}
			}
			return false;
		}
		@Override
		public String toString(){
			// Produces the same "host:port" form that the String constructor parses.
			return this.h + ":" + Integer.toString(this.p);
		}
		
	}
	
	public class TimeoutException extends Exception {
		private static final long serialVersionUID = 100100L;
		
		TimeoutException(String msg) {
			super(msg);
		}
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String rname) {
		this.resourceName = rname;
	}	
}
