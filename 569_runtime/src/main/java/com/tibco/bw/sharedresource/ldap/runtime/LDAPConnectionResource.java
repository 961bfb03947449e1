/*
 * Holds the settings of an LDAP connection shared resource and builds from them a pool of Apache
 * Directory LDAP connections on start, which callers borrow through getLdapConnection and return
 * through releaseConnection. The setters must run before start, because createConnectionPool reads
 * the server, port, SSL, store and credential fields at that moment and fixes them into the pool's
 * configuration. When borrowing keeps failing, getLdapConnection falls back to reconnectpool,
 * which calls createConnectionPool again on a timed schedule and replaces the shared pool field. A
 * separate path, getJNDLLdapConnectionFromPool, builds a JNDI context from the same fields, with
 * its own timed retries in reconnectForJNDI. stop clears and closes the current pool.
 */
package com.tibco.bw.sharedresource.ldap.runtime;

import com.tibco.bw.sharedresource.ldap.runtime.ssl.LDAPKeyManager;
import com.tibco.bw.sharedresource.ldap.runtime.ssl.LDAPSocketFactory;
import com.tibco.bw.sharedresource.ldap.runtime.ssl.LDAPTrustManager;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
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
	 * Used as the prefix of the method name placed in lifecycle fault messages, for example
	 * className + ".stop".
	 */
	private String className = "com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource";

    private Logger logger = LoggerFactory.getLogger(getClass());

	private String name;
	/**
	 * Unboxed by createConnectionPool, so it must be set before start; if it is null the unboxing
	 * throws, the outer catch there logs it, and no pool is built.
	 */
	private Boolean useSSL;
	/**
	 * Kept as text and parsed with Integer.valueOf when the pool is built, so a value such as
	 * "389a" fails there; the JNDI path concatenates it into the provider URL as given.
	 */
	private String ldapPort;
	/**
	 * Compared case-insensitively with Anonymous, Simple and External; a value matching none of
	 * them sets no credentials in either connection path.
	 */
	private String authenticationMode;
	private String serverName;
	private String serverType;

	private String trustStore;
	/**
	 * Each password field holds encrypted text that is passed through decrypt just before use, and
	 * is never used as stored.
	 */
	private String trustStorePassword;
	private String keyStore;
	private String keyStorePassword;
	private String keyPassword;
	private String username;
	private String usernamePassword;
	
	private ResourceReference identityResource;
    private ResourceReference sslClientResource;

	/**
	 * Number of attempts made by reconnectpool and reconnectForJNDI; zero or less skips the loop,
	 * so reconnectpool returns null and reconnectForJNDI returns the context it was given.
	 */
	private int reconnectionTimes;
	/**
	 * Milliseconds that must pass between the start of one reconnect attempt and the next.
	 */
	private int reconnectionInterval;
	
	/**
	 * Null until createConnectionPool succeeds, and replaced on every later call to it;
	 * getLdapConnection, reconnectpool, releaseConnection and stop all act on whichever pool it
	 * holds at that moment.
	 */
	private LdapConnectionPool pool;

	/**
	 * Sets whether the connection uses SSL
	 * 
	 * @param useSSL
	 *            , Boolean, whether the connection uses SSL
	 */
	public void setUseSSL(Boolean useSSL) {
		this.useSSL = useSSL;
	}

	/**
	 * Sets the port number
	 * 
	 * @param ldapPort
	 *            , String, the ldap Port
	 */
	public void setLdapPort(String ldapPort) {
		this.ldapPort = ldapPort;
	}

	/**
	 * Method to set the Authentication mode. The choices are Anonymous, Simple,
	 * External
	 * 
	 * @param authenticationMode
	 *            , String, the authentication Mode
	 */
	public void setAuthenticationMode(String authenticationMode) {
		this.authenticationMode = authenticationMode;
	}

	/**
	 * Sets the Server name.
	 * 
	 * @param serverName
	 *            , String , the Server Name
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * Sets the LDAP server type.
	 * 
	 * @param serverType
	 *            , String, the server Type
	 */
	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	/**
	 * Gets whether the connection uses SSL
	 * 
	 * @return boolean - Returns whether the connection uses SSL
	 */
	public Boolean getUseSSL() {
		return this.useSSL;
	}

	/**
	 * Gets the port number
	 * 
	 * @return String - Returns the port number
	 */
	public String getLdapPort() {
		return this.ldapPort;
	}

	/**
	 * Method to get the Authentication mode. The choices are Anonymous, Simple,
	 * External
	 * 
	 * @return String - Returns the authentication mode
	 */
	public String getAuthenticationMode() {
		return this.authenticationMode;
	}

	/**
	 * Gets the Server name.
	 * 
	 * @return String - Returns the server name
	 */
	public String getServerName() {
		return this.serverName;
	}

	/**
	 * Gets the LDAP server type.
	 * 
	 * @return String - Returns the server type
	 */
	public String getServerType() {
		return this.serverType;
	}

	/**
	 * Sets the LDAPConnectionResource name
	 * 
	 * @param name
	 *            , String, the name
	 */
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

	/**
	 * Gets the LDAPConnectionResource name
	 * 
	 * @return String - Returns the name
	 */
	public String getName() {
		return name;
	}

	/**
     * Stops the LDAP connection resource
     */
	public void stop() {
		// Clears the pool before closing it. A failure in close is wrapped in a lifecycle fault
		// that is caught right away, so stop always returns normally.
		if (pool != null) {
			pool.clear();
			try
			{
				pool.close();
			}
			catch (Exception e)
			{
				String arg[]=new String[] {this.className + ".stop",this.name};
				LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
				try {
					throw new LDAPConnectionResourceLifeCycleFault(message,e);
				} catch (LDAPConnectionResourceLifeCycleFault e1) {
				}
			}
		}
	}

	/**
     * Starts the LDAP connection resource
     */
	public void start() {
		// Errors while building the pool are logged rather than thrown, so a failed start leaves
		// pool unchanged, which is null on the first start.
		createConnectionPool();
	}

	/**
	 * creates the pool.
	 */
	private void createConnectionPool() {
		
		// Builds a connection config from the fields, adds SSL trust and authentication material,
		// then swaps in a new pool. Any failure in the SSL or key store steps reaches the outer
		// catch blocks below, which log it, so the pool field keeps its old value.
		try {
			
			// The flag is only logged here; it changes behaviour in getLdapConnection, where each
			// borrowed connection is re-bound.
			if(isLoadBalanceEnabled())
				logger.info("Load balance mode is enabled.");
			
			DefaultConfigurableBinaryAttributeDetector cbd = new DefaultConfigurableBinaryAttributeDetector();

			LdapConnectionConfig conf = new LdapConnectionConfig();
			conf.setLdapHost(serverName);
			// Integer.valueOf throws NumberFormatException for a null or non-numeric port, which
			// is handled by the first outer catch below.
			conf.setLdapPort(Integer.valueOf(ldapPort));
			conf.setBinaryAttributeDetector(cbd);

			// SSL only: the trust manager is loaded from the trustStore file using the decrypted
			// trustStorePassword. A failure there, including a failing decrypt, is rethrown as a
			// lifecycle fault, which ends the pool build before any connection config is used.
			if (useSSL) {
				conf.setUseSsl(true);
				conf.setSslProtocol("ssl");
				File trustStoreFile = new File(trustStore);
				String trustStroePassword = trustStorePassword;
				LDAPTrustManager aLDAPTrustManager = null;
				try {
					aLDAPTrustManager = new LDAPTrustManager(trustStoreFile,
							new String(
							ObfuscationEngine.decrypt(trustStroePassword)));
				} catch (NoSuchAlgorithmException e) {
					String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
					LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
					try {
						throw new LDAPConnectionResourceLifeCycleFault(message,e);
					} catch (LDAPConnectionResourceLifeCycleFault e1) {
						throw e1;
					}
				} catch (KeyStoreException e) {
					String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
					LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
					try {
						throw new LDAPConnectionResourceLifeCycleFault(message,e);
					} catch (LDAPConnectionResourceLifeCycleFault e1) {
						throw e1;
					}
				} catch (Exception e) {
					String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
					LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
					try {
						throw new LDAPConnectionResourceLifeCycleFault(message,e);
					} catch (LDAPConnectionResourceLifeCycleFault e1) {
						throw e1;
					}
				}
				try {
					// Installs the single trust manager built above as the config's only trust
					// manager.
					conf.setTrustManagers(new LDAPTrustManager[] { aLDAPTrustManager });
				} catch (Exception e) {
     				String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
					LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
					try {
						throw new LDAPConnectionResourceLifeCycleFault(message,e);
					} catch (LDAPConnectionResourceLifeCycleFault e1) {
					}
				}
			}

			// Anonymous sets no bind name or credentials. Simple sets the bind name and decrypted
			// password. External sets the same two values and also installs a client key manager.
			// A null mode matches none of the three names, so it also sets no credentials.
			if (!"Anonymous".equalsIgnoreCase(authenticationMode)) {
				if ("Simple".equalsIgnoreCase(authenticationMode)) {
					conf.setName(username);
					conf.setCredentials(new String(ObfuscationEngine
							.decrypt(usernamePassword)));
				}// client
				else if ("External".equalsIgnoreCase(authenticationMode)) {
					// client credentials
					conf.setName(username);
					conf.setCredentials(new String(ObfuscationEngine
							.decrypt(usernamePassword)));
					// key store
					LDAPKeyManager aLDAPKeyManager = null;
					// The key store needs two decrypted passwords: keyStorePassword opens the
					// store file and keyPassword recovers the private key inside it.
					File keyStoreFile = new File(keyStore);
					String keyStroePassword = keyStorePassword;
					String keyPasswordValue = keyPassword;

					try {
						aLDAPKeyManager = new LDAPKeyManager(keyStoreFile,
								new String(
										ObfuscationEngine
												.decrypt(keyStroePassword)),
								new String(
										ObfuscationEngine
												.decrypt(keyPasswordValue)));
					} catch (UnrecoverableKeyException e) {
						String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
						LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
						try {
							throw new LDAPConnectionResourceLifeCycleFault(message,e);
						} catch (LDAPConnectionResourceLifeCycleFault e1) {
							throw e1;
						}
					} catch (KeyStoreException e) {
						String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
						LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
						try {
							throw new LDAPConnectionResourceLifeCycleFault(message,e);
						} catch (LDAPConnectionResourceLifeCycleFault e1) {
							throw e1;
						}
					} catch (NoSuchAlgorithmException e) {
						String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
						LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
						try {
							throw new LDAPConnectionResourceLifeCycleFault(message,e);
						} catch (LDAPConnectionResourceLifeCycleFault e1) {
							throw e1;
						}
					} catch (CertificateException e) {
						String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
						LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
						try {
							throw new LDAPConnectionResourceLifeCycleFault(message,e);
						} catch (LDAPConnectionResourceLifeCycleFault e1) {
							throw e1;
						}
					} catch (FileNotFoundException e) {
						String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
						LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
						try {
							throw new LDAPConnectionResourceLifeCycleFault(message,e);
						} catch (LDAPConnectionResourceLifeCycleFault e1) {
							throw e1;
						}
					} catch (IOException e) {
						String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
						LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
						try {
							throw new LDAPConnectionResourceLifeCycleFault(message,e);
						} catch (LDAPConnectionResourceLifeCycleFault e1) {
							throw e1;
						}
					}
					try {
						// Installs the single key manager as the client certificate source for
						// External mode.
						conf.setKeyManagers(new LDAPKeyManager[] { aLDAPKeyManager });
					} catch (Exception e) {
						String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
						LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
						try {
							throw new LDAPConnectionResourceLifeCycleFault(message,e);
						} catch (LDAPConnectionResourceLifeCycleFault e1) {
						}
					}
				}
			}

			// The factory captures conf as it is now, so later setter calls have no effect until
			// createConnectionPool runs again.
			DefaultPoolableLdapConnectionFactory factory = new DefaultPoolableLdapConnectionFactory(conf);

			// The old pool is kept until the new one is assigned and configured, then closed, so
			// the field holds a pool throughout the swap.
			LdapConnectionPool oldPool = pool;
			pool = new LdapConnectionPool(factory);
			// Allows up to 250 borrowed connections at once and makes a borrow wait at most 1000
			// ms. It keeps at least 50 idle connections, and validates connections both when they
			// are returned and while they sit idle.
			pool.setMaxActive(250);
			pool.setMaxWait(1000);
			pool.setMinIdle(50);
			pool.setTestOnReturn(true);
			pool.setTestWhileIdle(true);
			if (oldPool != null) {
				oldPool.close();
			}
			
		} catch (NumberFormatException e) {
			String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
			LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
			try {
				throw new LDAPConnectionResourceLifeCycleFault(message,e);
			} catch (LDAPConnectionResourceLifeCycleFault e1) {
				logger.error("Create connection pool failed: "+e.getMessage(), e1);
			}
		}catch (Exception e) {
			String arg[]=new String[] {this.className + ".createConnectionPool",this.name};
			LocalizedMessage message=new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,arg);
			try {
				throw new LDAPConnectionResourceLifeCycleFault(message,e);
			} catch (LDAPConnectionResourceLifeCycleFault e1) {
				logger.error("Create connection pool failed: "+e.getMessage(), e1);
			}
		}
	}

    /**
     * This method gets the Ldap Connection from the connection pool.
     * 
     * @return The LDAP connection object.
     */
    public  synchronized LdapConnection getLdapConnection() {
    	// Synchronized on this object, so only one caller at a time runs the borrow loop and any
    	// pool rebuild it starts through reconnectpool.
    	LdapConnection ldapConnection = null;
		boolean bsucc = false;
		long count = 0;
		// Retries until a pooled connection is obtained. The count grows each time a borrowed
		// connection is recovered with close and connect. When nothing was borrowed, it
		// jumps to 251, so the next failure goes straight to reconnectpool. Once the count passes
		// 250, the pool is rebuilt and that result is returned, which may be null.
		while (!bsucc) {
			try {
				// A connection left over from a failed pass is given back to the pool before a new
				// one is borrowed.
				if (ldapConnection != null) {
					releaseConnection(ldapConnection);
					ldapConnection = null;
				}
				ldapConnection = pool.getConnection();
				
				// When load balance mode is on, each borrowed connection is unbound and bound
				// again, so every request makes a fresh bind.
				if(isLoadBalanceEnabled()){
					ldapConnection.unBind();
					ldapConnection.bind();//new socket open.
				}
				bsucc = true;
			} catch (Exception e) {
				if (count > 250) {
					ldapConnection = reconnectpool();
					return ldapConnection;
				}
				try {
					if (ldapConnection != null) {
						// Tries to recover the borrowed connection in place; on the next pass it
						// is released and a new one is borrowed.
						ldapConnection.close();
						ldapConnection.connect();
						count++;
					} else {
						count = 251;
					}
				} catch (LdapException e1) {
					count++;
				} catch (IOException e1) {
					count++;
				}
			}
		}
		return ldapConnection;
	}
    /**
     * This method reconnects connection pool.
     */
    public  LdapConnection reconnectpool() {
    	// Paces attempts using reconnectionInterval. The first attempt runs at once. Each later
    	// pass either runs an attempt, if more than the interval has passed since the last attempt
    	// started, or sleeps for the remainder. With times 3 and interval 2000 ms, attempts run at
    	// about t=0, t=2000 and t=4000. If all of them fail, the method returns null.
    	LdapConnection ldapConnection = null;
		long startTime = System.currentTimeMillis();
		long endTime = startTime;
		// Widened to long so the elapsed-time arithmetic below is done in long.
		long interval = reconnectionInterval;
		boolean firstTime = true;

		for (int i = 0; i < reconnectionTimes; i++) {
			endTime = System.currentTimeMillis();
			if (firstTime == true) {
				if (ldapConnection != null )
					return ldapConnection;
				firstTime = false;
				logger.info("Reconnect attempt " + (i + 1));
				// Each attempt rebuilds the whole pool from the current fields before borrowing,
				// so a changed setting takes effect on the next attempt.
				createConnectionPool();
				try {
					ldapConnection = pool.getConnection();
					logger.info("Reconnect attempt " + (i + 1)
							+ " successfully");
				} catch (LdapException e) {
					logger.error("Create connection failed: "+e.getMessage());
					logger.error("Reconnect failed on attempt " + (i + 1)
							+ "- will retry in " + interval + " milliseconds");
				    continue;
				}
				return ldapConnection;
			} else if ((endTime - startTime) > interval) {
				if (ldapConnection != null){
					return ldapConnection;
				}
				// The pacing clock restarts at each later attempt, while the first attempt is
				// measured from the method's start.
				startTime = System.currentTimeMillis();
				logger.info("Reconnect attempt " + (i + 1));
				createConnectionPool();
				try {
					ldapConnection = pool.getConnection();
					logger.info("Reconnect attempt " + (i + 1)
							+ " successfully");
				} catch (LdapException e) {
					// Both branches log the failure and continue; only the message differs, naming
					// the last attempt once no retries remain.
					if (i + 1 == reconnectionTimes) {
						logger.error("Create connection failed: "+e.getMessage());
						logger.error("Reconnect failed on attempt " + (i + 1)
							+ ", and all the retries are failed");
					    continue;
					}
					else
					{
						logger.error("Create connection failed: "+e.getMessage());
						logger.error("Reconnect failed on attempt " + (i + 1)
								+ "- will retry in " + interval + " milliseconds");
						continue;
					}
					
				}
				return ldapConnection;
			} else {
				try {
					// Sleeps the rest of the interval, and the i-- means the wait does not use up
					// an attempt. Example: interval 5000, last attempt started at t=0, now t=120,
					// so it sleeps 4880 ms and then retries the same attempt number. If
					// interrupted, the interrupt status is kept and no further attempt is made.
					Thread.sleep((interval - (endTime - startTime)));
					i--;
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
		}	
		return ldapConnection;
	}
    /**
     * This method release ldap connection.
     * @param ldapConnection
     */
    public  void releaseConnection(LdapConnection ldapConnection) {
		// Returns the connection to the pool currently held in the field. Failures are logged, not
		// thrown.
		try {
			pool.releaseConnection(ldapConnection);
		} catch (Exception e) {
			logger.error("Release connection failed: "+e.getMessage());
		}
	}
	
	/**
	 * This method gets a JNDI LDAP context using the JNDI connection pool.
	 * 
	 * @return The LDAP context, or null if it could not be created.
	 */
	public LdapContext getJNDLLdapConnectionFromPool() {
		// Points the thread's context class loader at this class's loader, so JNDI can load the
		// provider and socket factory classes named in env.
		Thread.currentThread()
				.setContextClassLoader(getClass().getClassLoader());
		Properties env = new Properties();
		LdapContext ldapContext = null;
		// Uses the JDK LDAP provider with its connection pooling on, referrals raised as
		// exceptions, and aliases never dereferenced. The read timeout is Integer.MAX_VALUE ms,
		// about 24.8 days.
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, "ldap://" + serverName + ":" + ldapPort);
		env.put(Context.REFERRAL, "throw");
		env.put("com.sun.jndi.ldap.connect.pool", "true");
		env.put("com.sun.jndi.ldap.read.timeout", String.valueOf(Integer.MAX_VALUE));
		env.put("java.naming.ldap.derefAliases", "never");
		try {
			// With SSL on, the URL switches to ldaps and the trust store path and decrypted
			// password are set as JVM-wide system properties, so they are shared by every thread
			// and the last call wins. The socket factory class is named in env rather than passed
			// as an instance.
			if (useSSL == true) {
				env.put(Context.PROVIDER_URL, "ldaps://" + serverName + ":"
						+ ldapPort);
				env.put(Context.SECURITY_PROTOCOL, "ssl");
				System.setProperty("com.tibco.bw.sharedresource.ldap.TrustStore",
						trustStore);
				System.setProperty(
						"com.tibco.bw.sharedresource.ldap.TrustStorePassword",
						new String(ObfuscationEngine.decrypt(trustStorePassword)));
				
				env.put("java.naming.ldap.factory.socket", LDAPSocketFactory.class.getName());
			}
			// client
			if ("external".equalsIgnoreCase(authenticationMode)) {
				env.put("java.naming.security.authentication","EXTERNAL");
				// key store
				System.setProperty("com.tibco.bw.sharedresource.ldap.KeyStore",keyStore);
				System.setProperty("com.tibco.bw.sharedresource.ldap.KeyStorePassword",new String(ObfuscationEngine.decrypt(keyStorePassword)));
				System.setProperty("com.tibco.bw.sharedresource.ldap.KeyPassword",new String(ObfuscationEngine.decrypt(keyPassword)));
		        
		        env.put("java.naming.security.principal", username);
		        env.put("java.naming.security.credentials",new String(ObfuscationEngine.decrypt(usernamePassword)));
				
			}else if ("simple".equalsIgnoreCase(authenticationMode)) {
				env.put(Context.SECURITY_AUTHENTICATION, "simple");
				env.put(Context.SECURITY_PRINCIPAL, username);
				env.put(Context.SECURITY_CREDENTIALS,
						new String(ObfuscationEngine.decrypt(usernamePassword)));
			}else if ("anonymous".equalsIgnoreCase(authenticationMode)) {
				env.put(Context.SECURITY_AUTHENTICATION, "none");
			}
		} catch (AXSecurityException e) {
			logger.error("Create connection failed: "+e.getMessage());
			return null;
		}

		env.put(Context.REFERRAL, "throw");

		try {
			ldapContext = new InitialLdapContext(env,
					null);
		} catch (CommunicationException e) {
			if (e.getRootCause().getMessage().contains("No route to host")
					|| e.getRootCause().getMessage().contains("Connection timed out") 
					|| e.getRootCause().getMessage().contains("Operation timed out")) {
				// The context passed in is still null here, so reconnectForJNDI returns null if
				// none of its attempts produce one.
				ldapContext = reconnectForJNDI(ldapContext, env);
			} else {
				logger.error("Create connection failed: "+e.getMessage());
			}
		} catch (AuthenticationException e) {
			logger.error("Create connection failed: "+e.getMessage());
		} catch (NamingException e) {
			logger.error("Create connection failed: "+e.getMessage());
		}
		return ldapContext;
	}

	/**
	 * This method retries creating the JNDI LDAP context.
	 */
	private LdapContext reconnectForJNDI(LdapContext ldapContext, Properties env) {
		// Uses the same pacing as reconnectpool: an immediate first attempt, then attempts spaced
		// by more than reconnectionInterval, with sleeps in between. Only a communication failure
		// whose root cause names an unreachable host or a timeout leads to another attempt. Any
		// other failure ends the loop and returns ldapContext unchanged.
		long startTime = System.currentTimeMillis();
		long endTime = startTime;
		long interval = reconnectionInterval;
		boolean firstTime = true;

		for (int i = 0; i < reconnectionTimes; i++) {
			endTime =System.currentTimeMillis();

			if (firstTime == true)

			{
				firstTime = false;
				logger.info("Reconnect attempt " + (i + 1));
				try {
					ldapContext = new InitialLdapContext(env,
							null);
				} catch (CommunicationException e) {
					if (e.getRootCause().getMessage().contains("No route to host")
							|| e.getRootCause().getMessage().contains("Connection timed out") 
							|| e.getRootCause().getMessage().contains("Operation timed out"))
					{
						logger.error("Create connection failed: "+e.getRootCause().getMessage());
						logger.error("Reconnect failed on attempt " + (i + 1)
								+ "- will retry in " + interval + " milliseconds");
						continue;
						
					}
					else
					{
						logger.error("Create connection failed: "+e.getMessage());
					}
					
				} catch (AuthenticationException e) {
					logger.error("Create connection failed: "+e.getMessage());

				} catch (NamingException e) {
					logger.error("Create connection failed: "+e.getMessage());

				}
				
				logger.info("Reconnect attempt " + (i + 1)+ " successfully");
				
				return ldapContext;
			} else if ((endTime - startTime) > interval) {
				startTime = System.currentTimeMillis();
				logger.info("Reconnect attempt " + (i + 1));
				try {
					ldapContext = new InitialLdapContext(env,
							null);
				} catch (CommunicationException e) {
					// On the last attempt a communication failure is logged and the loop ends,
					// returning the context held from earlier, which is null when called from
					// getJNDLLdapConnectionFromPool.
					if (i + 1 == reconnectionTimes) 
					{
						logger.error("Create connection failed: "+e.getRootCause().getMessage());
						logger.error("Reconnect failed on attempt " + (i + 1)
								+ ", and all the retries are failed");
						continue;
					}
				else
				{
					if (e.getRootCause().getMessage().contains("No route to host")
							||  e.getRootCause().getMessage().contains("Connection timed out")
							|| e.getRootCause().getMessage().contains("Operation timed out"))

					{
						logger.error("Create connection failed: "+e.getRootCause().getMessage());
						logger.error("Reconnect failed on attempt " + (i + 1)
								+ "- will retry in " + interval + " milliseconds");
						continue;
					}
					else
					{
						logger.error("Create connection failed: "+e.getMessage());
					}
				}
				
			} catch (AuthenticationException e) {
				logger.error("Create connection failed: "+e.getMessage());
			} catch (NamingException e) {
				logger.error("Create connection failed: "+e.getMessage());
			}
				logger.info("Reconnect attempt " + (i + 1)+ " successfully");

				return ldapContext;
			}
			else
			{
				try {
					// Sleeps out the rest of the interval and undoes the loop increment, as in
					// reconnectpool, so waiting does not use up an attempt.
					Thread.sleep((interval - (endTime - startTime)));
					i--;
				} catch (InterruptedException e) {
					// On interrupt, the interrupt status is restored and the current context is
					// returned without another attempt.
					logger.error("Create connection failed: "+e.getMessage());
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		return ldapContext;
	}
	
	/**
	 * Bind Identity resource to this shared connection resource.
	 *
	 * @param identityResource
	 */
	public void bindIdentityResource(ResourceReference identityResource) {
		this.identityResource = identityResource;
	}

	/**
	 * Unbind Identity Resource to this shared connection resource.
	 */
	public void unbindIdentityResource() {
		this.identityResource = null;
	}

	/**
	 * The reference is only stored; the SSL material for the pool and the JNDI context comes from
	 * the trustStore and keyStore fields.
	 */
	public void bindSSLClientResource(ResourceReference sslClientResource) {
		this.sslClientResource = sslClientResource;
	}

	public void unbindSSLClientResource() {
		this.sslClientResource = null;
	}	
	
	
	/**
	 * Gets the reconnection times
	 * 
	 * @return int - Returns the reconnection times
	 */
	public int getReconnectionTimes() {
	    return this.reconnectionTimes;
	}
	/**
	 * Sets the reconnection times
	 * 
	 * @param reconnectionTimes int, reconnection times set
	 */
	public void setReconnectionTimes(int reconnectionTimes) {
	    // Read each time reconnectpool or reconnectForJNDI starts, so a change applies to the next
	    // reconnect cycle.
	    this.reconnectionTimes = reconnectionTimes;
	}
	
	/**
	 * Gets the reconnection interval
	 * 
	 * @return int - Returns the reconnection interval
	 */
	public int getReconnectionInterval() {
	    return this.reconnectionInterval;
	}
	/**
	 * Sets the reconnection interval
	 * 
	 * @param reconnectionInterval int, reconnection interval set
	 */
	public void setReconnectionInterval(int reconnectionInterval) {
	    // Used in milliseconds for both the elapsed-time test and Thread.sleep, so a value of 0
	    // lets every pass after the first run an attempt without sleeping.
	    this.reconnectionInterval = reconnectionInterval;
	}

	
	/**
	 * Reads the system property on every call, so a change made at runtime takes effect on the
	 * next borrow. Only "true" or "on", in any case, enable it; an unset property gives false.
	 */
	public boolean isLoadBalanceEnabled(){
		String load_balance_enabled = System.getProperty("tibco.ldap.bondConnection2request");
		if("true".equalsIgnoreCase(load_balance_enabled) || "on".equalsIgnoreCase(load_balance_enabled) )
			return true;
		else
			return false;
	}

}
