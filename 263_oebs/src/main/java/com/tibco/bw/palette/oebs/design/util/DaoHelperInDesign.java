/*
 * Feeds the base DAO helper with connection settings read from a design-time connection shared
 * resource. Each settings getter delegates to OEBSConnectionResolveUtil, so module property
 * substitutions are applied first. Both password getters also decrypt values that carry the
 * encryption prefix. getConnection loads the JDBC driver through the class loader from
 * ThreadClassLoaderUtil and connects to the resolved database URL with the given user and
 * password.
 */
package com.tibco.bw.palette.oebs.design.util;

import com.tibco.bw.palette.oebs.utils.DAOHelper;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.sql.Connection;
import java.sql.Driver;
import java.util.Properties;

public class DaoHelperInDesign extends DAOHelper {
    
    protected OEBSConnection oebsConnection;
    /**
     * Shared by all instances and overwritten on each getConnection call; volatile so other
     * threads see the latest loader.
     */
    static volatile ClassLoader  driversCL = null;
    
    public DaoHelperInDesign(OEBSConnection oebsConnection) {
       this.oebsConnection =oebsConnection;
    }

   
    
    @Override
    protected String getAppsUser() {
        return OEBSConnectionResolveUtil.getAppsUser(oebsConnection);
    }


    @Override
    protected String getAppsPassword() throws AXSecurityException {
        return decrypt(OEBSConnectionResolveUtil.getAppsPassword(oebsConnection));
    }



    @Override
    protected String getPluginUerName() {
        return OEBSConnectionResolveUtil.getPluginUerName(oebsConnection);
    }



    @Override
    protected String getPluginPassword() throws AXSecurityException {
        return decrypt(OEBSConnectionResolveUtil.getPluginPassword(oebsConnection));
    }



    @Override
    protected String getDataURL() {
        return OEBSConnectionResolveUtil.getDataURL(oebsConnection);
    }



    @Override
    protected int getRetryCount() {
        return OEBSConnectionResolveUtil.getRetryCount(oebsConnection);
    }



    @Override
    protected int getMaxconnection() {
        return OEBSConnectionResolveUtil.getMaxconnection(oebsConnection);
      
    }



    @Override
    protected int getLoginTimeout() {
        return OEBSConnectionResolveUtil.getLoginTimeout(oebsConnection);
    }



    @Override
    protected int getTimeInterval() {
        return OEBSConnectionResolveUtil.getTimeInterval(oebsConnection);

    }
    
    /**
     * Values without the encryption prefix pass through unchanged, so both encrypted and
     * clear-text passwords are accepted.
     */
    private String decrypt(String password)throws AXSecurityException{
  	      if (ObfuscationEngine.hasEncryptionPrefix(password)){    		   
  	       password = new String(ObfuscationEngine.decrypt(password));
  	      }
  	      return password;
    }
    
    
    @Override
    @SuppressWarnings("rawtypes")
    protected Connection getConnection(String user, String pwd) throws Exception{
		Class driverClass = null;

		driversCL = ThreadClassLoaderUtil.updateDriverClassLoader();
		String driverStr = "oracle.jdbc.driver.OracleDriver";

		// A failed load is rethrown with a message that points at the driver path preference; the
		// original exception is not attached.
		try {
			driverClass = driversCL.loadClass(driverStr);
		} catch (Exception e) {
				throw new Exception("Unable to Load class: " + driverStr + " Please check if driver path is set correctly in preferences");
		}

	
		Driver driver = (Driver)driverClass.newInstance();

		Properties props = new Properties();
		props.put("user", user);
		props.put("password", pwd);

		// Stores the resolved URL in the inherited url field before connecting.
		url = getDataURL();

		
		// Under the JDBC Driver contract, connect returns null rather than throwing when the URL
		// is not one this driver accepts, so the result can be null.
		Connection connection = driver.connect(url, props);
		
	return connection;
	}

}
