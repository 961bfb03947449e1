/*
 * Names the svcReg properties that are read from HTTP connector configuration and used as keys of
 * the integrator's default value map. It also names the environment variables consulted for
 * Kubernetes and Docker addressing.
 */
package com.tibco.bw.eureka.java;

/**
 * 
 * Constants Class to Accomodate Global References of Module Properties Name
 */
public class EurekaConstants {

	/**
	 * The integrator reads this key directly from each connector; a connector without it is not
	 * registered.
	 */
	public static String APP_NAME = "svcRegServiceName";
	public static String APP_PORT = "svcRegServicePort";
	public static String EUREKA_HOMEPAGEURL = "svcRegHomeUrl";
	public static String EUREKA_STATUSPAGEURL = "svcRegStatusUrl";
	public static String EUREKA_HEALTHCHECKURL = "svcRegHealthcheckUrl";
	public static String EUREKA_DATACENTER_NAME = "svcRegDataCenterName";
	public static String APP_LEASE_EVICTION_DURATION_SECS = "svcRegEvictionDuration";
	public static String APP_IS_DIRECT_REGISTRATION = "svcRegRegistrationMode";
	public static String EUREKA_K8S_APP_SERVICE_NAME = "K8S_SERVICE_NAME";
	public static String DOCKER_LOCAL_HOST_IP = "DOCKER_LOCAL_HOST_IP";
	public static String DOCKER_LOCAL_HOST_PORT = "DOCKER_LOCAL_HOST_PORT";
	public static String APP_LEASE_RENEWAL_INTERVAL_SECS = "svcRegRenewalInterval";
	public static String APP_DURATION_SECS = "svcRegDuration";

}
