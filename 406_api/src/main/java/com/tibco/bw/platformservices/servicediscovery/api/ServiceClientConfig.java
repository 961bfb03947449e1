/*
 * Mutable bean carrying the lookup parameters that callers pass to
 * ServiceDiscovery.getServiceInfo: the service name to resolve, plus cache and load-balancing
 * flags.
 */
package com.tibco.bw.platformservices.servicediscovery.api;

public class ServiceClientConfig {

   private String serviceName;
   /**
    * Both flags default to false until set, and no setter checks for a null or empty service name.
    */
   private boolean cacheEnabled;
   private boolean loadBalanced;

   public String getServiceName() {
      return serviceName;
   }

   public void setServiceName(String serviceName) {
      this.serviceName = serviceName;
   }

   public boolean isCacheEnabled() {
      return cacheEnabled;
   }

   public void setCacheEnabled(boolean cacheEnabled) {
      this.cacheEnabled = cacheEnabled;
   }

   public boolean isLoadBalanced() {
      return loadBalanced;
   }

   public void setLoadBalanced(boolean loadBalanced) {
      this.loadBalanced = loadBalanced;
   }

}
