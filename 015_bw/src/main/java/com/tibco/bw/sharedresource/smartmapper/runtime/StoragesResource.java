/*
 * Holds what the runtime binds into a storages shared resource: one ER model resource, plus lists
 * of JDBC and XML-file service resources. StoragesResourceFactory refers to the set/unset and
 * add/remove methods through the string constants declared here. The runtime then calls those
 * methods as dependencies come and go.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import java.util.ArrayList;
import java.util.List;

public class StoragesResource {
	/**
	 * Each constant must equal its method's name exactly, since the factory hands these strings to
	 * the dependency builder.
	 */
	public static final String SET_ERMODELRESOURCE 		= "setERModelResource";
	public static final String UNSET_ERMODELRESOURCE 	= "unsetERModelResource";

	private ERModelResource eRModelResource;
	
	public ERModelResource geteRModelResource() {
		return eRModelResource;
	}

	public void unsetERModelResource () {
		this.eRModelResource = null;
	}
	
	public void setERModelResource(ERModelResource resource) {
		this.eRModelResource = resource;
	}
	
	public static final String ADD_JDBCSERVICERESOURCE	= "addJdbcServiceResource";
	public static final String REMOVE_JDBCSERVICERESOURCE = "removeJdbcServiceResource";

	/**
	 * Bound JDBC services in bind order. remove drops only the first equal element, and getJdbcs
	 * returns this same list, so a caller's changes to it show up here.
	 */
	private List<JdbcServiceResource> jdbcs = new ArrayList<>();;
	
	public void addJdbcServiceResource(JdbcServiceResource resource) {
		this.jdbcs.add(resource);
	}
	
	public void removeJdbcServiceResource(JdbcServiceResource resource) {
		this.jdbcs.remove(resource);
	}

	public List<JdbcServiceResource> getJdbcs() {
		return jdbcs;
	}
		public static final String ADD_XMLFILESERVICERESOURCE	= "addXmlFileServiceResource";
	public static final String REMOVE_XMLFILESERVICERESOURCE = "removeXmlFileServiceResource";

	/**
	 * Same pattern as the JDBC list, filled and emptied by the xmlfileservice dependency.
	 */
	private List<XmlFileServiceResource> xmls = new ArrayList<>();;
	
	public void addXmlFileServiceResource(XmlFileServiceResource resource) {
		this.xmls.add(resource);
	}
	
	public void removeXmlFileServiceResource(XmlFileServiceResource resource) {
		this.xmls.remove(resource);
	}

	public List<XmlFileServiceResource> getXmls() {
		return xmls;
	}
}
