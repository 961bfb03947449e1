/*
 * Holds the settings of one JDBC connection as plain fields and links two bound services to them.
 * The Properties given to the constructor are kept for later: when a DataSourceFactory is bound
 * through setJdbcDataSourceFactory, they are passed to createDriver and the resulting Driver is
 * registered with DriverManager, and unsetDataSourceFactory deregisters that same driver. A parent
 * StoragesResource is bound and unbound by the methods whose names are published in
 * SET_STORAGESRESOURCE and UNSET_STORAGESRESOURCE, which JdbcServiceResourceFactory hands to its
 * dependency descriptor.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.osgi.service.jdbc.DataSourceFactory;

public class JdbcServiceResource implements DataSource {
	private String User;
	private String JDBC_URL_String;
	private String AS_Discovery_Url;
	private String Database;
	/**
	 * Receives the already decrypted password from JdbcServiceResourceFactory, not the stored
	 * encrypted form.
	 */
	private String Password;
	private String AS_DistributionRole;
	private Boolean AS_ReplicationAll;
	private Boolean EnableCache;
	private String Name;
	private Boolean Active;
	private String JDBC_Driver_Class;
	private Integer Login_Timeout;
	private Integer MaxNumberOfEntries;
	private Integer CacheInterval;
	private String AS_ListenUrl;
	private String CacheType;
	private Integer Connection_Pool_Size;
	private Integer AS_Rel_Capacity;
	private String ERModel;
	private String AS_MetaName;
	/**
	 * Driver settings built by JdbcServiceResourceFactory with the keys url, user, password and
	 * maxPoolSize; the constructor keeps this reference rather than a copy, so later changes to
	 * the object reach createDriver.
	 */
	private Properties props = null;
	
	public JdbcServiceResource(Properties props){
		this.props=props;
	}
	
	
	public void setUser(String User) {
		this.User = User;
	}

	public void setJDBC_URL_String(String JDBC_URL_String) {
		this.JDBC_URL_String = JDBC_URL_String;
	}

	public void setAS_Discovery_Url(String AS_Discovery_Url) {
		this.AS_Discovery_Url = AS_Discovery_Url;
	}

	public void setDatabase(String Database) {
		this.Database = Database;
	}

	public void setPassword(String Password) {
		this.Password = Password;
	}

	public void setAS_DistributionRole(String AS_DistributionRole) {
		this.AS_DistributionRole = AS_DistributionRole;
	}

	public void setAS_ReplicationAll(Boolean AS_ReplicationAll) {
		this.AS_ReplicationAll = AS_ReplicationAll;
	}

	public void setEnableCache(Boolean EnableCache) {
		this.EnableCache = EnableCache;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public void setActive(Boolean Active) {
		this.Active = Active;
	}

	public void setJDBC_Driver_Class(String JDBC_Driver_Class) {
		this.JDBC_Driver_Class = JDBC_Driver_Class;
	}

	public void setLogin_Timeout(Integer Login_Timeout) {
		this.Login_Timeout = Login_Timeout;
	}

	public void setMaxNumberOfEntries(Integer MaxNumberOfEntries) {
		this.MaxNumberOfEntries = MaxNumberOfEntries;
	}

	public void setCacheInterval(Integer CacheInterval) {
		this.CacheInterval = CacheInterval;
	}

	public void setAS_ListenUrl(String AS_ListenUrl) {
		this.AS_ListenUrl = AS_ListenUrl;
	}

	public void setCacheType(String CacheType) {
		this.CacheType = CacheType;
	}

	public void setConnection_Pool_Size(Integer Connection_Pool_Size) {
		this.Connection_Pool_Size = Connection_Pool_Size;
	}

	public void setAS_Rel_Capacity(Integer AS_Rel_Capacity) {
		this.AS_Rel_Capacity = AS_Rel_Capacity;
	}

	public void setERModel(String ERModel) {
		this.ERModel = ERModel;
	}

	public void setAS_MetaName(String AS_MetaName) {
		this.AS_MetaName = AS_MetaName;
	}

	public String getUser() {
		return User;
	}

	public String getJDBC_URL_String() {
		return JDBC_URL_String;
	}

	public String getAS_Discovery_Url() {
		return AS_Discovery_Url;
	}

	public String getDatabase() {
		return Database;
	}

	public String getPassword() {
		return Password;
	}

	public String getAS_DistributionRole() {
		return AS_DistributionRole;
	}

	public Boolean getAS_ReplicationAll() {
		return AS_ReplicationAll;
	}

	public Boolean getEnableCache() {
		return EnableCache;
	}

	public String getName() {
		return Name;
	}

	public Boolean getActive() {
		return Active;
	}

	public String getJDBC_Driver_Class() {
		return JDBC_Driver_Class;
	}

	public Integer getLogin_Timeout() {
		return Login_Timeout;
	}

	public Integer getMaxNumberOfEntries() {
		return MaxNumberOfEntries;
	}

	public Integer getCacheInterval() {
		return CacheInterval;
	}

	public String getAS_ListenUrl() {
		return AS_ListenUrl;
	}

	public String getCacheType() {
		return CacheType;
	}

	public Integer getConnection_Pool_Size() {
		return Connection_Pool_Size;
	}

	public Integer getAS_Rel_Capacity() {
		return AS_Rel_Capacity;
	}

	public String getERModel() {
		return ERModel;
	}

	public String getAS_MetaName() {
		return AS_MetaName;
	}
	/**
	 * Null until the parent storages resource is bound, and null again after it is unbound.
	 */
	private StoragesResource storagesResource;
	  
	public StoragesResource getStoragesResource() {
		return storagesResource;
	}
	  public void unsetStoragesResource()
	  {
	    this.storagesResource = null;
	  }
	  
	  /**
	   * These strings must equal the method names exactly, since the dependency descriptor refers
	   * to the bind and unbind methods by name; renaming one without the other breaks binding.
	   */
	  public static final String SET_STORAGESRESOURCE = "setStoragesResource";
	  public static final String UNSET_STORAGESRESOURCE = "unsetStoragesResource";

	  public void setStoragesResource(StoragesResource storagesResource)
	  {
	    this.storagesResource = storagesResource;
	  }
	  
	  
	  
	  private DataSourceFactory factory = null;
	  /**
	   * Remembers the driver this instance registered, so that unsetDataSourceFactory deregisters
	   * exactly that one and no other driver in DriverManager.
	   */
	  private Driver registeredDriver = null;
	  /**
	   * Names of the two driver-factory methods below, kept as constants in the same way as the
	   * storages pair.
	   */
	  public static final String SET_JDBCDRIVER_METHOD = "setJdbcDataSourceFactory";
	  public static final String UNSET_JDBCDRIVER_METHOD = "unsetDataSourceFactory";
	  
	  
	  /**
	   * The driver is built from the Properties passed to the constructor, so the individual
	   * fields set through the setters have no effect on it.
	   */
	  public void setJdbcDataSourceFactory(DataSourceFactory aFactory)
	  {
	    this.factory = aFactory;
	    
	    // A null factory only clears the field; no driver is created or registered.
	    if(factory!=null)
	    {
	      try {
	    	  
	    	  Driver driver = factory.createDriver(props);
	    	  
	    	  DriverManager.registerDriver(driver);
	    	  // Recorded only after registerDriver succeeds, so a failure leaves the previous
	    	  // value untouched.
	    	  this.registeredDriver = driver;
	
	     
	      } catch (SQLException e) {
	           // A failure of createDriver or registration is printed and swallowed, so binding
	           // itself does not fail and no new driver is recorded.
	           e.printStackTrace();
	      }
	    }
	    
	  }
	  
	  
	  /**
	   * This clears the field and deregisters the driver registered earlier from DriverManager.
	   */
	  public void unsetDataSourceFactory()
	  {
	    this.factory = null;
	    if (registeredDriver != null) {
	      try {
	        DriverManager.deregisterDriver(registeredDriver);
	      } catch (SQLException e) {
	        e.printStackTrace();
	      }
	      // Cleared even when deregistration failed, so a repeated unset does not try again.
	      registeredDriver = null;
	    }
	  }
	
	
	

	  @Override
	  public PrintWriter getLogWriter() throws SQLException
	  {
	    return null;
	  }

	  @Override
	  public int getLoginTimeout() throws SQLException
	  {
	    return 0;
	  }

	  @Override
	  public Logger getParentLogger() throws SQLFeatureNotSupportedException
	  {
	    return null;
	  }

	  @Override
	  public void setLogWriter(PrintWriter out) throws SQLException
	  {
	  }

	  @Override
	  public void setLoginTimeout(int seconds) throws SQLException
	  {
	  }


	  @Override
	  public boolean isWrapperFor(Class<?> iface) throws SQLException
	  {
	    return false;
	  }

	  @Override
	  public <T> T unwrap(Class<T> iface) throws SQLException
	  {
	    return null;
	  }


	  @Override
	  public Connection getConnection() throws SQLException
	  {
	    return null;
	  }


	  @Override
	  public Connection getConnection(String username, String password) throws SQLException
	  {
	    return null;
	  }
	
	

		
	}
