/*
 * Checked exception declared by ServiceDiscovery.getServiceInfo; it carries either a message or an
 * underlying cause exception.
 */
package com.tibco.bw.platformservices.servicediscovery.api.exceptions;

public class ServiceNotFoundException extends Exception {

   private static final long serialVersionUID = 2260929277422064694L;

   public ServiceNotFoundException(String message) {
      super(message);
   }

   public ServiceNotFoundException(Exception cause){
      super(cause);
   }
   
}
