/*
 * Mutable bean describing one resolved endpoint (host name, IP, port and a secure flag), which is
 * the value ServiceDiscovery.getServiceInfo returns.
 */
package com.tibco.bw.platformservices.servicediscovery.api;

public class ServiceInfo {

   private String hostName;
   /**
    * Port stays 0 until set, and the setter applies no range check.
    */
   private int port;
   private String ip;
   /**
    * The explicit false matches the field default, so an endpoint is non-secure unless
    * setSecure(true) is called.
    */
   private boolean secure = false;

   public String getHostName() {
      return hostName;
   }

   public void setHostName(String hostName) {
      this.hostName = hostName;
   }

   public int getPort() {
      return port;
   }

   public void setPort(int port) {
      this.port = port;
   }

   public String getIP() {
      return ip;
   }

   public void setIP(String ip) {
      this.ip = ip;
   }

   public boolean isSecure() {
      return secure;
   }

   public void setSecure(boolean secure) {
      this.secure = secure;
   }

}
