/*
 * Gives a shared resource factory, in each lifecycle call, the resource's configuration, instance,
 * name and logger. It also supplies the module and deployment unit names and versions, a module
 * class loader and password decryption.
 */
package com.tibco.bw.sharedresource.runtime.configuration;

import java.util.List;
import java.util.Map;

public interface SharedResourceContext {

    public Map<String, ?> getSharedResourceConfiguration();

    public Object getSharedResourceInstance();

    public String getSharedResourceName();

    public SharedResourceLogger getSharedResourceLogger();

    public String getModuleName();

    public String getModuleVersion();

    public String getDeploymentUnitName();

    public String getDeploymentUnitVersion();

    public java.util.Map<String, List<String>> getNamespace2LocationMap();
    
    public String getDecryptedPasswordValue(String passwordValue);
    
    public ClassLoader getModuleClassLoader();
}
