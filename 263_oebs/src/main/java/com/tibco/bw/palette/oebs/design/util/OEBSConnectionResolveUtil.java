/*
 * Reads connection settings from a connection shared resource and replaces each one with a module
 * property value when the resource binds that attribute to one. Each getter passes the attribute's
 * EMF feature name to resolveModuleProperty. That method scans the resource's substitution
 * bindings for a template with the same name. Integer settings are resolved through their string
 * form and then parsed back.
 */
package com.tibco.bw.palette.oebs.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import org.eclipse.emf.common.util.EList;

public class OEBSConnectionResolveUtil {
    
    /**
     * Every binding is checked, and the last one whose template matches wins; with no match, the
     * original value is returned unchanged. Templates are compared to EMF feature names with
     * case-sensitive equals, so a binding only applies when its template equals the attribute name
     * exactly.
     */
    public static String resolveModuleProperty(final String orginalValue , OEBSConnection oebsConnection, String propertyEAttributeName  ) {
        
        EList<SubstitutionBinding> ds_substvars = oebsConnection.getSubstitutionBindings();
        String propertyValue = orginalValue;
        
        for (SubstitutionBinding substitutionBinding : ds_substvars) {
              String propName = substitutionBinding.getPropName();
              String templateName = substitutionBinding.getTemplate();
              
              if(templateName.equals(propertyEAttributeName)){
            	  
                  propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(oebsConnection, propName);
              }
        }
        return propertyValue;
    }
    
    /**
     * The int is turned into text, resolved, then parsed. For example, a retry count of 3 bound to
     * a module property holding "5" returns 5. A resolved value that is not a decimal integer
     * makes parseInt throw NumberFormatException.
     */
    public static int resolveModuleProperty(final int orginalValue,  OEBSConnection oebsConnection, String propertyEAttributeName ) {

        String propertyValueStr = ""+orginalValue;
        return  Integer.parseInt(resolveModuleProperty(propertyValueStr, oebsConnection,propertyEAttributeName));
    }
  
    
    public static String getAppsUser(OEBSConnection oebsConnection) {
       String appsUser = oebsConnection.getAPPSUSERNAME();
       appsUser = resolveModuleProperty(appsUser, oebsConnection, OebsPackage.Literals.OEBS_CONNECTION__APPSUSERNAME.getName() );
       return appsUser;

    }
    /**
     * Returns the stored or bound value as is, possibly still encrypted; decryption is left to the
     * caller.
     */
    public static String getAppsPassword(OEBSConnection oebsConnection) {
        String appsUserPassword = oebsConnection.getAPPSUserPassword();
        appsUserPassword = resolveModuleProperty(appsUserPassword, oebsConnection, OebsPackage.Literals.OEBS_CONNECTION__APPS_USER_PASSWORD.getName());
        return appsUserPassword;
    }
    
    public static String getPluginUerName(OEBSConnection oebsConnection) {
        String pluginUser = oebsConnection.getPluginUserName();
        pluginUser = resolveModuleProperty(pluginUser, oebsConnection, OebsPackage.Literals.OEBS_CONNECTION__PLUGIN_USER_NAME.getName());
        return pluginUser;

    
    }public static String getPluginPassword(OEBSConnection oebsConnection) {
        String pluginPassword = oebsConnection.getPluginUserPassword();
        pluginPassword = resolveModuleProperty(pluginPassword, oebsConnection, OebsPackage.Literals.OEBS_CONNECTION__PLUGIN_USER_PASSWORD.getName());
        return pluginPassword;
    }public static String getDataURL(OEBSConnection oebsConnection) {
        // The database URL goes through the same substitution, so a bound module property replaces
        // the URL stored on the resource.
        String dbUrl = oebsConnection.getDatabase_URL();
        dbUrl = resolveModuleProperty(dbUrl, oebsConnection, OebsPackage.Literals.OEBS_CONNECTION__DATABASE_URL.getName());
        return dbUrl;
    }
    
    /**
     * This goes through the int overload, so a bound property whose value is not numeric throws
     * NumberFormatException here; the other int getters behave the same way.
     */
    public static int getRetryCount(OEBSConnection oebsConnection) {
        int reTryCount = oebsConnection.getReTryCount();
        reTryCount =  resolveModuleProperty(reTryCount, oebsConnection, OebsPackage.Literals.OEBS_CONNECTION__RE_TRY_COUNT.getName());
        return reTryCount;
    }public static int getMaxconnection(OEBSConnection oebsConnection) {
        int maxConnection = oebsConnection.getMaxConnection();
        maxConnection =  resolveModuleProperty(maxConnection, oebsConnection,OebsPackage.Literals.OEBS_CONNECTION__MAX_CONNECTION.getName());
        return maxConnection;
    }
    public static int getLoginTimeout(OEBSConnection oebsConnection) {
        int loginTimeout = oebsConnection.getLoginTimeout();
        loginTimeout =  resolveModuleProperty(loginTimeout, oebsConnection, OebsPackage.Literals.OEBS_CONNECTION__LOGIN_TIMEOUT.getName());
        return loginTimeout;
    }
    
    public static int getTimeInterval(OEBSConnection oebsConnection) {
        int timeInterval = oebsConnection.getTimeInterval();
        timeInterval =  resolveModuleProperty(timeInterval, oebsConnection,OebsPackage.Literals.OEBS_CONNECTION__TIME_INTERVAL.getName());
        return timeInterval;
    }
   

}
