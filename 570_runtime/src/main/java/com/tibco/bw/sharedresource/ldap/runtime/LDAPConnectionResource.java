/*
 * Builds LDAP access from a set of connection settings in two forms: an Apache Directory API
 * connection pool and one-off JNDI LdapContext objects. start() first copies the trust store from
 * the bound SSL client resource and the user name and password from the bound identity resource,
 * then builds the pool from those fields, so the bind methods must run before start.
 * getLdapConnection borrows from the shared pool and, after repeated failures, calls
 * reconnectpool, which rebuilds the pool on a schedule set by reconnectionTimes and
 * reconnectionInterval. getJNDLLdapConnectionFromPool builds a JNDI environment from the same
 * fields and uses reconnectForJNDI to retry network timeouts on the same schedule.
 */
package com.tibco.bw.sharedresource.ldap.runtime;

import com.tibco.bw.sharedresource.ldap.runtime.ssl.LDAPKeyManager;
import com.tibco.bw.sharedresource.ldap.runtime.ssl.LDAPSocketFactory;
import com.tibco.bw.sharedresource.ldap.runtime.ssl.LDAPTrustManager;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Properties;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

import org.apache.directory.api.ldap.codec.api.DefaultConfigurableBinaryAttributeDetector;
import org.apache.directory.api.ldap.model.exception.LdapException;
import org.apache.directory.ldap.client.api.DefaultPoolableLdapConnectionFactory;
import org.apache.directory.ldap.client.api.LdapConnection;
import org.apache.directory.ldap.client.api.LdapConnectionConfig;
import org.apache.directory.ldap.client.api.LdapConnectionPool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LDAPConnectionResource {
	
	/**
	 * Used as the prefix of the method name put into fault messages, for example className +
	 * ".stop".
	 */
	private final String className = LDAPConnectionResource.class.getName();
   
    private Logger logger = LoggerFactory.getLogger(this.getClass()); 

    
    private String name;
    
    /**
     * Unboxed directly by the if statements in createConnectionPool and
     * getJNDLLdapConnectionFromPool, so it must be set before either runs; a null value throws
     * NullPointerException there.
     */
    private Boolean useSSL;
    
    /**
     * Kept as text and parsed with Integer.valueOf when the pool is built; a value such as "389x"
     * raises NumberFormatException, which is logged, and no new pool is created.
     */
    private String ldapPort;
    
    /**
     * Compared case-insensitively against Anonymous, Simple and External. Any other value gives
     * the pool config no name or credentials and gives the JNDI environment no security
     * authentication entry.
     */
    private String authenticationMode;
    
    private String serverName;
    
    private String serverType;
    
    private String trustStore;
    
    /**
     * This and the key store and key passwords are held in encrypted form and are only decrypted
     * at the point of use.
     */
    private String trustStorePassword;
    
    private String keyStore;
    
    private String keyStorePassword;
    
    private String keyPassword;
    
    private String username;
    
    /**
     * May hold an encrypted or a plain value; getUsernamePasswordDecryptedValue accepts either.
     */
    private String usernamePassword;
    
    private ResourceReference identityResource;
    
    private ResourceReference sslClientResource;
    
    /**
     * Number of reconnect attempts made by reconnectpool and reconnectForJNDI; zero or a negative
     * value means no attempt and a null result.
     */
    private int reconnectionTimes;
    
    /**
     * Milliseconds that must pass between the start of one reconnect attempt and the next.
     */
    private int reconnectionInterval;
    
    /**
     * Trust store taken from the bound SSL client resource. It stays at its previous value, null
     * at first, when no SSL resource is bound. It feeds both the pool trust manager and the JNDI
     * socket factory.
     */
    private KeyStore ks;
 
    /**
     * Replaced on every successful createConnectionPool and read by getLdapConnection,
     * reconnectpool and releaseConnection; null until the first build succeeds.
     */
    private LdapConnectionPool pool;
    		
    public void setUseSSL(Boolean useSSL) {
        this.useSSL = useSSL;
    }
    
    public void setLdapPort(String ldapPort) {
        this.ldapPort = ldapPort;
    }
    
    public void setAuthenticationMode(String authenticationMode) {
        this.authenticationMode = authenticationMode;
    }
    
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
    
    public void setServerType(String serverType) {
        this.serverType = serverType;
    }
    
    
    public Boolean getUseSSL() {
        return useSSL;
    }
    
    public String getLdapPort() {
        return ldapPort;
    }
    
    public String getAuthenticationMode() {
        return authenticationMode;
    }
    
    public String getServerName() {
        return serverName;
    }
    
    public String getServerType() {
        return serverType;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getTrustStore() {
        return trustStore;
    }
    
    public void setTrustStore(String trustStore) {
        this.trustStore = trustStore;
    }
    
    public String getTrustStorePassword() {
        return trustStorePassword;
    }
    
    public void setTrustStorePassword(String trustStorePassword) {
        this.trustStorePassword = trustStorePassword;
    }
    
    public String getKeyStore() {
        return keyStore;
    }
    
    public void setKeyStore(String keyStore) {
        this.keyStore = keyStore;
    }
    
    public String getKeyStorePassword() {
        return keyStorePassword;
    }
    
    public void setKeyStorePassword(String keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
    }
    
    public String getKeyPassword() {
        return keyPassword;
    }
    
    public void setKeyPassword(String keyPassword) {
        this.keyPassword = keyPassword;
    }
    
    public String getUsername() {
        return username;
    }
    
    public void setUsername(String username) {
        this.username = username;
    }
    
    public String getUsernamePassword() {
        return usernamePassword;
    }
    
    public void setUsernamePassword(String usernamePassword) {
        this.usernamePassword = usernamePassword;
    }
    
    public String getName() {
        return name;
    }
    
    public KeyStore getKs() {
        return ks;
    }

    public void stop() 
    {
        // The pool is null when start never built one, in which case there is nothing to close.
        if (pool != null)
        {
                // Idle connections are dropped before the pool itself is closed.
                pool.clear();
                try {
                    pool.close();
                } catch ( Exception e ) {
                    // A close failure does not leave this method; stop returns normally either
                    // way.
                    LocalizedMessage message = new LocalizedMessage(
                            LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                            new String[] { className+".stop", name } );
                    
                    try {
                        throw new LDAPConnectionResourceLifeCycleFault(message, e);
                    }catch (LDAPConnectionResourceLifeCycleFault fault) {
                    }
                }
        }
    }
    
    
    public void start() 
    {
        // The order matters: createConnectionPool reads ks, username and usernamePassword, so
        // these two steps must fill them first.
        setTrustStoreCredentials();
        setIdentityCredentials();
        createConnectionPool();
        
    }

    private void setTrustStoreCredentials()
    {
        // The referenced resource must be an SSLClientResource; the cast fails with
        // ClassCastException otherwise.
        if (sslClientResource != null)
        {
            SSLClientResource sslCliResource = (SSLClientResource) sslClientResource.getResource();
            IdentityTrust idTrust = sslCliResource.getIdentityTrust();
            KeyStore ks = idTrust.getTrustStore();
            this.ks= ks;
        }
    }
    
    


    private void setIdentityCredentials()
    {
        // When an identity resource is bound, its user name and password overwrite any values
        // given through the setters.
        if (identityResource != null)
        {
            SubjectResource subjectResource = (SubjectResource) identityResource.getResource();
            setUsername(subjectResource.getUserName());
            setUsernamePassword(subjectResource.getUserPassword());
        }
    }
    
    /**
     * Decrypts the stored password. If decryption throws for any reason, the stored value is
     * returned unchanged, so a password configured in plain text still works.
     */
    private String getUsernamePasswordDecryptedValue(){
        String password = null;
        try
        {
            password = new String(ObfuscationEngine.decrypt(usernamePassword));
        }
        catch (Exception exception)
        {
            password = usernamePassword; 
        }
        return password; 
    }
    
    /**
     * Builds a connection config from the fields, wraps it in a pooled factory and swaps the
     * result into pool. Every failure, including the faults rethrown from the inner catch blocks,
     * ends in the outer catch blocks, which log it. In that case the method returns without
     * replacing pool, so any earlier pool stays in use.
     */
    private void createConnectionPool() {
        try {
            // Here the load-balance flag is only logged; it takes effect in getLdapConnection.
            if(isLoadBalanceEnabled()) {
            	logger.info("Load balance mode is enabled.");
            }
            
            // Lets the Apache Directory API tell binary attributes from text ones when decoding
            // results.
            DefaultConfigurableBinaryAttributeDetector binaryDetector = new DefaultConfigurableBinaryAttributeDetector();
            LdapConnectionConfig config = new LdapConnectionConfig();
            config.setLdapHost(serverName);
            config.setLdapPort(Integer.valueOf(ldapPort));
            config.setBinaryAttributeDetector(binaryDetector);
            if(useSSL) {
                config.setUseSsl(true);
                config.setSslProtocol("ssl");
                File trustStroeFile = new File(trustStore);
                LDAPTrustManager ldapTrustManager = null;
                try {
                    // Built from the trust store taken from the SSL client resource; the
                    // trustStore path field is not what supplies the certificates here.
                    ldapTrustManager = new LDAPTrustManager(getKs());
                }catch ( NoSuchAlgorithmException e ) {
                    LocalizedMessage message = new LocalizedMessage(
                            LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                            new String[] { className+".createConnectionPool", name } );
                    
                    try {
                        throw new LDAPConnectionResourceLifeCycleFault(message, e);
                    }catch (LDAPConnectionResourceLifeCycleFault fault) {
                        // The rethrown fault leaves the SSL block and is caught and logged by the
                        // outer catch (Exception), so no new pool is built.
                        throw fault;
                    }
                }catch ( KeyStoreException e ) {
                    LocalizedMessage message = new LocalizedMessage(
                            LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                            new String[] { className+".createConnectionPool", name } );
                    
                    try {
                        throw new LDAPConnectionResourceLifeCycleFault(message, e);
                    }catch (LDAPConnectionResourceLifeCycleFault fault) {
                        throw fault;
                    }
                }  catch (Exception e) {
                    LocalizedMessage message = new LocalizedMessage(
                            LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                            new String[] { className+".createConnectionPool", name } );
                    
                    try {
                        throw new LDAPConnectionResourceLifeCycleFault(message, e);
                    }catch (LDAPConnectionResourceLifeCycleFault fault) {
                        throw fault;
                    }
                } 
                try {
                    config.setTrustManagers(new LDAPTrustManager[]{ldapTrustManager});
                }catch (Exception e) {
                    LocalizedMessage message = new LocalizedMessage(
                            LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                            new String[] { className+".createConnectionPool", name } );
                    
                    try {
                        throw new LDAPConnectionResourceLifeCycleFault(message, e);
                    }catch (LDAPConnectionResourceLifeCycleFault fault) {
                    }
                }
                
            }
            // Anonymous mode leaves the config without a bind name or credentials.
            if(!"Anonymous".equalsIgnoreCase(authenticationMode)) {
                if("Simple".equalsIgnoreCase(authenticationMode)) {
                    config.setName(username);
                    config.setCredentials(getUsernamePasswordDecryptedValue());
                }else if("External".equalsIgnoreCase(authenticationMode)) {
                    config.setName(username);
                    // In External mode the password goes through the same fallback decryption as
                    // in Simple mode.
                    config.setCredentials(getUsernamePasswordDecryptedValue());
                    LDAPKeyManager ldapKeyManager = null;
                    // keyStore must be set in External mode: a null path makes new File throw
                    // NullPointerException, which the outer catch logs.
                    File keyStrorefile = new File(keyStore);
                    String keyStroePassword = this.keyStorePassword;
                    String keyPassword = this.keyPassword;
                    try {
                        // Both the key store password and the key password are decrypted before
                        // use; the decrypt calls run before the key manager is built, so a decrypt
                        // failure also skips the key manager.
                        ldapKeyManager= new LDAPKeyManager (keyStrorefile,new String(ObfuscationEngine.decrypt(keyStroePassword)),new String(ObfuscationEngine.decrypt(keyPassword)));
                    } catch ( UnrecoverableKeyException e ) {
                        LocalizedMessage message = new LocalizedMessage(
                                LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                                new String[] { className+".createConnectionPool", name } );
                        
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        }catch (LDAPConnectionResourceLifeCycleFault fault) {
                            throw fault;
                        }
                    } catch ( KeyStoreException e ) {
                        LocalizedMessage message = new LocalizedMessage(
                                LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                                new String[] { className+".createConnectionPool", name } );
                        
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        }catch (LDAPConnectionResourceLifeCycleFault fault) {
                            throw fault;
                        }
                    } catch ( NoSuchAlgorithmException e ) {
                        LocalizedMessage message = new LocalizedMessage(
                                LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                                new String[] { className+".createConnectionPool", name } );
                        
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        }catch (LDAPConnectionResourceLifeCycleFault fault) {
                            throw fault;
                        }
                    } catch ( CertificateException e ) {
                        LocalizedMessage message = new LocalizedMessage(
                                LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                                new String[] { className+".createConnectionPool", name } );
                        
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        }catch (LDAPConnectionResourceLifeCycleFault fault) {
                            throw fault;
                        }
                    } catch ( FileNotFoundException e ) {
                        LocalizedMessage message = new LocalizedMessage(
                                LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                                new String[] { className+".createConnectionPool", name } );
                        
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        }catch (LDAPConnectionResourceLifeCycleFault fault) {
                            throw fault;
                        }
                    } catch ( IOException e ) {
                        LocalizedMessage message = new LocalizedMessage(
                                LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                                new String[] { className+".createConnectionPool", name } );
                        
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        }catch (LDAPConnectionResourceLifeCycleFault fault) {
                            throw fault;
                        }
                    }
                    try {
                        config.setKeyManagers(new LDAPKeyManager[]{ldapKeyManager});
                    }catch (Exception e) {
                        LocalizedMessage message = new LocalizedMessage(
                                LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                                new String[] { className+".createConnectionPool", name } );
                        
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        }catch (LDAPConnectionResourceLifeCycleFault fault) {
                        }
                    }
                }
            }

            // The pool allows at most 250 active connections, waits up to 1000 ms for a free one,
            // keeps at least 50 idle, and validates connections both when they are returned and
            // while they sit idle.
            DefaultPoolableLdapConnectionFactory factory =
                    new DefaultPoolableLdapConnectionFactory( config );
            // The old pool is kept until the new one is assigned, so pool never becomes null
            // during a rebuild once it has been set.
            LdapConnectionPool oldPool = pool;
            pool = new LdapConnectionPool( factory );
            pool.setMaxActive(250);
            pool.setMaxWait(1000);
            pool.setMinIdle(50);
            pool.setTestOnReturn(true);
            pool.setTestWhileIdle(true);
            // Closing the old pool only after the swap means callers that read pool from this
            // point on get the new one.
            if (oldPool != null) {
                oldPool.close();
            }
        }catch(NumberFormatException e) {
            LocalizedMessage message = new LocalizedMessage(
                    LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                    new String[] { className+".createConnectionPool", name } );
            
            try {
                throw new LDAPConnectionResourceLifeCycleFault(message, e);
            }catch (LDAPConnectionResourceLifeCycleFault fault) {
                logger.error("Create connection pool failed: " + e.getMessage(), fault);
            }
        } catch ( Exception e ) {
            LocalizedMessage message = new LocalizedMessage(
                    LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
                    new String[] { className+".createConnectionPool", name } );
            
            try {
                throw new LDAPConnectionResourceLifeCycleFault(message, e);
            }catch (LDAPConnectionResourceLifeCycleFault fault) {
                logger.error("Create connection pool failed: " + e.getMessage(), fault);
            }
        }
    }
    
    /**
     * synchronized, so borrowing and the recovery loop run for one caller at a time on this
     * instance.
     */
    public synchronized LdapConnection getLdapConnection() {
        LdapConnection ldapConnection = null;
            boolean bsucc=false;
            long count = 0;
            // Retries until a connection is obtained. Each close/connect recovery of a borrowed
            // connection adds one to count, and the connection goes back to the pool before the
            // next borrow. Once count passes 250 the pool is rebuilt through reconnectpool, and
            // whatever that returns is handed back, which may be null.
            while(!bsucc) {
                try {
                    // A connection left over from a failed recovery pass goes back to the pool
                    // before a new borrow, so the loop does not hold more than one borrowed
                    // connection.
                    if (ldapConnection != null) {
                        releaseConnection(ldapConnection);
                        ldapConnection = null;
                    }
                    ldapConnection = pool.getConnection();
                    // With load balancing on, each borrowed connection is unbound and bound again
                    // before use.
                    if(isLoadBalanceEnabled()) {
                    	ldapConnection.unBind();
                    	ldapConnection.bind();
                    }
                    bsucc=true;
                }   catch(Exception e) { 
                	
                	// Example: if pool.getConnection throws, ldapConnection is null, so count
                	// jumps to 251 and the loop tries once more. If that second borrow also fails,
                	// count > 250 holds and the pool is rebuilt. A null pool takes the same path
                	// through its NullPointerException.
                	if(count > 250 ) {
                		ldapConnection = this.reconnectpool();
                		break;
                	}
                	
                	try {
                    	// A non-null connection here means the borrow worked but the unbind or
                    	// bind step failed; closing and reconnecting it counts as one recovery
                    	// pass.
                    	if(ldapConnection!=null) {
                        	ldapConnection.close();
                        	ldapConnection.connect();
                        	count++;
                    	}else {
                    		//trigger force reconnect
                    		count = 251;
                    	}
                	}catch(LdapException ee) {
                		count++;
                	} catch (IOException ee) {
                		count++;
					}
                }
            }
        return ldapConnection;
    }
    
    /**
     * Rebuilds the pool and tries one borrow per attempt. The first attempt runs at once, and each
     * later attempt waits until reconnectionInterval ms have passed since the previous one
     * started. Example with reconnectionTimes 3 and interval 2000: attempts run at about 0, 2000
     * and 4000 ms, and null is returned if all three fail.
     */
    public LdapConnection reconnectpool() {
    	LdapConnection ldapConnection = null;
    	long startTime = System.currentTimeMillis();
    	long endTime = startTime;
    	boolean firstTime = true;
    	long interval = reconnectionInterval;  
    	// The number of attempts is bounded by reconnectionTimes; a waiting pass undoes its own
    	// increment through i--.
    	for (int i=0;i< reconnectionTimes;i++) {
    		endTime = System.currentTimeMillis();
    		if (firstTime) {
    			if (ldapConnection != null) {
    				break;
    			}
    			firstTime = false;
    			logger.info("Reconnect attempt " + (i+1));   		
    			//reconnect to createConnectionPool
    			this.createConnectionPool();
    			try {
    				ldapConnection  = pool.getConnection();
    				logger.info("Reconnect attempt " + (i+1) +" successfully");
    				break;
    			} catch (LdapException e) {
    				logger.error("Create connection failed: " + e.getMessage());
    				logger.error("Reconnect failed on attempt "+ (i+1) +"- will retry in " +interval +" milliseconds");		
    			}
    		} else {
    			// Reaching this branch means the interval has passed, so the attempt runs now and
    			// the timer restarts from this attempt.
    			if ((endTime - startTime) >  interval) {
	    			if (ldapConnection != null) {
	    				break;
	    			}		
	    			startTime = System.currentTimeMillis();
	    			logger.info("Reconnect attempt " + (i+1));   		
	    			//reconnect to server
	    			this.createConnectionPool();
	    			try {
	    				ldapConnection  = pool.getConnection();
	    				logger.info("Reconnect attempt " + (i+1) +" successfully");
	    				break;
	    			} catch (LdapException e) {
	    				// On the final attempt the log reports that all retries failed, and the
	    				// loop then ends with a null connection.
	    				if (i+1 == reconnectionTimes){
	    					logger.error("Create connection failed: " + e.getMessage());
	    					logger.error("Reconnect failed on attempt "+ (i+1) +", and all the retries are failed");
	    				}else {
	    					logger.error("Create connection failed: " + e.getMessage());
	    					logger.error("Reconnect failed on attempt " + (i+1) +"- will retry in " +interval +" milliseconds");
	    				}
	    			}
    			} else {
    				try {
    					// An interrupt ends the sleep early. The interrupt status is then kept and
    					// no further attempt is made.
    					Thread.sleep(interval - (endTime - startTime ));
    					// A waiting pass does not use up an attempt; after the decrement the loop
    					// revisits the same attempt number and checks the elapsed time again.
    					i--;
    				} catch (InterruptedException e) {
    					Thread.currentThread().interrupt();
    					break;
    				} 
    			}
    		}
    	}
	return ldapConnection;
    }
    
    /**
     * Release failures, including a null pool, are logged rather than thrown, so callers can
     * release in cleanup paths without extra handling.
     */
    public void releaseConnection(LdapConnection ldapConnection) {
        try {
        	pool.releaseConnection(ldapConnection);
        }  catch(Exception e) {
			logger.error("Release connection failed: " + e.getMessage());
		}
    }
    
    /**
     * Builds a new JNDI LdapContext from the same settings as the pool. It returns null when a
     * password cannot be decrypted or the connection fails with anything other than a retryable
     * network timeout.
     */
    public LdapContext getJNDLLdapConnectionFromPool() {
    	// JNDI loads the context factory and the socket factory by class name through the thread
    	// context class loader, so this class's loader is set first.
    	Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        // Set up the environment for creating the initial context
        Properties env = new Properties();
        env.put(Context.INITIAL_CONTEXT_FACTORY,
            "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + serverName + ":" + ldapPort);
        env.put(Context.REFERRAL, "throw");
        // Turns on the JNDI provider's own connection pooling; this is separate from the Apache
        // Directory pool.
        env.put("com.sun.jndi.ldap.connect.pool", "true");
        // The read timeout is Integer.MAX_VALUE ms.
        env.put("com.sun.jndi.ldap.read.timeout", String.valueOf(Integer.MAX_VALUE));
        env.put("java.naming.ldap.derefAliases", "never");
        try {
        if(useSSL) {
        	// SSL replaces the plain ldap URL with an ldaps URL on the same host and port.
        	env.put(Context.PROVIDER_URL, "ldaps://" + serverName + ":" + ldapPort);
        	env.put(Context.SECURITY_PROTOCOL, "ssl");
        	// These trust store settings are JVM-wide system properties, so each call overwrites
        	// the values from earlier calls, including those made by other instances.
        	System.setProperty("com.tibco.bw.sharedresource.ldap.TrustStore", trustStore);
        	System.setProperty("com.tibco.bw.sharedresource.ldap.TrustStorePassword", new String(ObfuscationEngine.decrypt(trustStorePassword)));
        	
        	// The key store is handed to LDAPSocketFactory through a static setter, so all
        	// instances share the last value set.
        	LDAPSocketFactory.setKeystore(this.getKs());
        	
        	// JNDI creates the socket factory from this class name.
        	env.put("java.naming.ldap.factory.socket",LDAPSocketFactory.class.getName());
        }
        
        // External mode also publishes the key store path and the decrypted passwords as JVM-wide
        // system properties and still sends the principal and password.
        if ("external".equalsIgnoreCase(authenticationMode)) {
        	env.put(Context.SECURITY_AUTHENTICATION, "EXTERNAL");
        	System.setProperty("com.tibco.bw.sharedresource.ldap.KeyStore", keyStore);
        	System.setProperty("com.tibco.bw.sharedresource.ldap.KeyStorePassword", new String(ObfuscationEngine.decrypt(keyStorePassword)));
        	System.setProperty("com.tibco.bw.sharedresource.ldap.KeyPassword", new String(ObfuscationEngine.decrypt(keyPassword)));
        	env.put(Context.SECURITY_PRINCIPAL, username);
        	env.put(Context.SECURITY_CREDENTIALS, getUsernamePasswordDecryptedValue());
        } else if ("simple".equalsIgnoreCase(authenticationMode)) {
        	env.put(Context.SECURITY_AUTHENTICATION, "simple");
        	env.put(Context.SECURITY_PRINCIPAL, username);
        	env.put(Context.SECURITY_CREDENTIALS, getUsernamePasswordDecryptedValue());
        }else if ("anonymous".equalsIgnoreCase(authenticationMode)) {
        	// Anonymous mode maps to the JNDI value "none". With any other mode value no
        	// authentication entry is set.
        	env.put(Context.SECURITY_AUTHENTICATION, "none");
        }
        } catch ( AXSecurityException e ) {
   		 logger.error("Create connection failed: " + e.getMessage());
        	return null;
        }
        env.put(Context.REFERRAL, "throw");
        
        
                 LdapContext ctx = null;
                 try{
                 ctx = new InitialLdapContext(env,null);
            } catch (CommunicationException e) {
            // Only root-cause messages mentioning no route to host or a connection or operation
            // timeout lead to reconnect attempts; any other communication failure is logged and
            // null is returned.
            if (e.getRootCause().getMessage().contains("No route to host") || e.getRootCause().getMessage().contains("Connection timed out") || e.getRootCause().getMessage().contains("Operation timed out") ) {
           	 ctx = (LdapContext) reconnectForJNDI(ctx,env);
              } else {
             logger.error("Create connection failed: " + e.getMessage());	
           }
         } catch (AuthenticationException e) {
       	 	logger.error("Create connection failed: " + e.getMessage());
         } catch (NamingException e) {
            logger.error("Create connection failed: " + e.getMessage());
         }        
        return ctx;
    }
    
    /**
     * Uses the same timing scheme as reconnectpool: the first attempt runs at once and later ones
     * wait out the interval, with i-- so waiting does not use up an attempt. Only a retryable
     * CommunicationException continues the loop; a success or any other exception ends it. Returns
     * the last context created, or the ctx passed in, which is null when every attempt failed.
     */
    private LdapContext reconnectForJNDI(LdapContext ctx,Properties env) {
   	 		long startTime =System.currentTimeMillis();
   	 		long endTime = startTime;
   	 		boolean firstTime = true;
   	 		long interval = reconnectionInterval;  
   	 		for (int i=0;i< reconnectionTimes ;i++) {
   	 			endTime = System.currentTimeMillis();
   	 			if (firstTime) {
   	 				firstTime = false;
   	 				logger.info("Reconnect attempt " + (i+1));      			   
   	 			try {
   	 				ctx = new InitialLdapContext(env,null);    			
   	 			}  catch (CommunicationException e) {
   	 				// The same three root-cause messages as in getJNDLLdapConnectionFromPool
   	 				// decide whether another attempt follows.
   	 				if (e.getRootCause().getMessage().contains("No route to host") || e.getRootCause().getMessage().contains("Connection timed out") || e.getRootCause().getMessage().contains("Operation timed out") ) {
   	 					logger.error("Create connection failed: " + e.getRootCause().getMessage());
   	 					logger.error("Reconnect failed on attempt "+ (i+1) +"- will retry in " +interval +" milliseconds");
   	 					continue;
   	 				} else {
   	 					logger.error("Create connection failed: " + e.getMessage());	
   	 			 	}
   	 			 }   catch (AuthenticationException e) {
   	 			logger.error("Create connection failed: " + e.getMessage());
   	 	 }    catch (NamingException e) {
   	     logger.error("Create connection failed: " + e.getMessage());
   	 	}		
   	     			logger.info("Reconnect attempt " + (i+1) +" successfully");
   	     			break;
   	 			} else {
   	 				if ((endTime - startTime) >  interval) {
	    			startTime = System.currentTimeMillis();
	    			logger.info("Reconnect attempt " + (i+1));      			   
	    			try {
	    				ctx = new InitialLdapContext(env, null);
	    			} catch (CommunicationException e) {
	    				// On the final attempt any CommunicationException is logged as the end of
	    				// the retries, and continue then ends the loop.
	    				if (i+1 == reconnectionTimes){
	    					logger.error("Create connection failed: " + e.getRootCause().getMessage());  
	    					logger.error("Reconnect failed on attempt "+ (i+1) +", and all the retries are failed");
	    					continue;
	    				} else {
	    					if(e.getRootCause().getMessage().contains("No route to host") || e.getRootCause().getMessage().contains("Connection timed out") || e.getRootCause().getMessage().contains("Operation timed out")) {
	    						logger.error("Create connection failed: " + e.getRootCause().getMessage());
	    						logger.error("Reconnect failed on attempt " + (i+1) +"- will retry in " +interval +" milliseconds");
	    				  		continue;
	    					} else {
	    						logger.error("Create connection failed: " + e.getMessage());	
	    				  	}
	    				}
	    			} catch (AuthenticationException e) {
	    				logger.error("Create connection failed: " + e.getMessage());    		
	    			} catch (NamingException e) {
	    				logger.error("Create connection failed: " + e.getMessage());
	    			}
	    			logger.info("Reconnect attempt " + (i+1) +" successfully");
	    		    break;
   	 				} else {
   	 					try {
							// The sleep covers only the part of the interval still left, measured
							// from the start of the previous attempt.
							Thread.sleep(interval - (endTime - startTime ));
							i--;
						} catch (InterruptedException e) {
							// The interrupt status is restored and the loop stops, so the current
							// ctx is returned.
							logger.error("Create connection failed: " + e.getMessage()); 
							Thread.currentThread().interrupt();
							break;
						} 
   	 				}
   	 			}
   	 		}
    return ctx;
    }
    /**
     * The reference is only read by start, so binding after start has no effect until the next
     * start.
     */
    public void bindIdentityResource(ResourceReference resourceRef)
    {
        this.identityResource = resourceRef;
    }
    
    public void unbindIdentityResource()
    {
        this.identityResource = null;
    }
    
    /**
     * Like the identity binding, this is read once by start through setTrustStoreCredentials.
     */
    public void bindSSLClientResource(ResourceReference resourceRef)
    {
        this.sslClientResource = resourceRef;
    }
    
    /**
     * Unbinding clears the reference but keeps the trust store already copied into ks.
     */
    public void unbindSSLClientResource()
    {
        this.sslClientResource = null;
        
    }

	public int getReconnectionTimes() {
		return reconnectionTimes;
	}

	public void setReconnectionTimes(int reconnectionTimes) {
		this.reconnectionTimes = reconnectionTimes;
	}

	public int getReconnectionInterval() {
		return reconnectionInterval;
	}

	public void setReconnectionInterval(int reconnectionInterval) {
		this.reconnectionInterval = reconnectionInterval;
	}
	
	/**
	 * Reads the system property on every call, so the setting can change while the pool is
	 * running. "true" and "on" enable it, ignoring case; an absent property or any other value
	 * disables it.
	 */
	public boolean isLoadBalanceEnabled() {
		String load_balance_enabled = System.getProperty("tibco.ldap.bondConnection2request");
		if("true".equalsIgnoreCase(load_balance_enabled) || "on".equalsIgnoreCase(load_balance_enabled)){
			return true;
		}
		return false;
	}

	
}
