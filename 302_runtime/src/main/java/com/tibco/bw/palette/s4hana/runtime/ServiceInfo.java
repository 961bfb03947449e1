/*
 * Settings bean read by S4ODataService: the tenant type picks which credential pair is used,
 * service and prodUrl build the base URL, and serviceNode names the entity set added to each
 * request path. Every field starts null except the key list.
 */
package com.tibco.bw.palette.s4hana.runtime;

import java.util.LinkedList;
import java.util.List;

public class ServiceInfo {
	
	/**
	 * Hub credentials are used only when the tenant type is Sandbox, to fetch an API key.
	 */
	private String hubUserName;
	private String hubPassword;
	private String tenantUserName;
	private String tenantPassword;
	/**
	 * S4ODataService calls equals on this against "Sandbox", so it must be set before a service is
	 * built.
	 */
	private String tenantType;
	private String service;
	private String serviceNode;
	private String operation;
	/**
	 * A trailing slash is allowed, because the service name is joined with or without one.
	 */
	private String prodUrl;
	private List<String> parameterKeyList = new LinkedList<String>();
	
	public List<String> getParameterKeyList() {
		return parameterKeyList;
	}
	/**
	 * Stores the given list itself, so the caller and this object share it.
	 */
	public void setParameterKeyList(List<String> parameterKeyList) {
		this.parameterKeyList = parameterKeyList;
	}
	public String getProdUrl() {
		return prodUrl;
	}
	public void setProdUrl(String prodUrl) {
		this.prodUrl = prodUrl;
	}
	public String getHubUserName() {
		return hubUserName;
	}
	public void setHubUserName(String hubUserName) {
		this.hubUserName = hubUserName;
	}
	public String getHubPassword() {
		return hubPassword;
	}
	public void setHubPassword(String hubPassword) {
		this.hubPassword = hubPassword;
	}
	public String getTenantUserName() {
		return tenantUserName;
	}
	public void setTenantUserName(String tenantUserName) {
		this.tenantUserName = tenantUserName;
	}
	public String getTenantPassword() {
		return tenantPassword;
	}
	public void setTenantPassword(String tenantPassword) {
		this.tenantPassword = tenantPassword;
	}
	public String getTenantType() {
		return tenantType;
	}
	public void setTenantType(String tenantType) {
		this.tenantType = tenantType;
	}
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String getServiceNode() {
		return serviceNode;
	}
	public void setServiceNode(String serviceNode) {
		this.serviceNode = serviceNode;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	
	
}
