/*
 * Names the config-map keys whose values the client interceptor context returns as application
 * name, version and URI.
 */
package com.tibco.bw.sharedresource.http.runtime.interceptor;

public class HttpEndpointInterceptorConstants {
	public static String DEPLOYMENT_NAME_PROPERTY = "deploymentName";
	public static String DEPLOYMENT_VERSION_PROPERTY = "deploymentVersion";
	public static String APPNODE_NAME_PROPERTY = "appnodeName";
	public static String POLICY_ID_PROPERTY = "policyId";
}
