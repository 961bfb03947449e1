/*
 * Names looked up at runtime: ConsulIntegrator reads APP_NAME from each HTTP connector's
 * configuration, and uses the upper-case values as environment variable names for Kubernetes,
 * Docker and Consul settings.
 */
package com.tibco.bw.consul.integration;

/**
 * Constant definitions
 * 
 *
 */
public class ConsulConstants {
    // Platform Service Registry names
    public static String APP_NAME = "svcRegServiceName";
    public static String APP_PORT = "svcRegServicePort";
    public static String APP_LEASE_RENEWAL_SECS = "svcRegHeartbeatInterval";
    public static String APP_IS_DIRECT_REGISTRATION = "svcRegRegistrationMode";

    public static String CONSUL_K8S_APP_SERVICE_NAME = "K8S_SERVICE_NAME";
    public static String DOCKER_LOCAL_HOST_IP = "DOCKER_LOCAL_HOST_IP";
    public static String DOCKER_LOCAL_HOST_PORT = "DOCKER_LOCAL_HOST_PORT";

    public static String CONSUL_SERVICE_NAME = "CONSUL_SERVICE_NAME";
}
