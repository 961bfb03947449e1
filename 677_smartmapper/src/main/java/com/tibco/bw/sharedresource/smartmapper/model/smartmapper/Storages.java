package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * Holds adapter, JDBC and XML file services in three separate lists.
 */
public interface Storages extends SubstitutableObject {
	public static final String STORAGES_STRIGN = "Storages";

	//
	// getter for the adapter_service list
	//
	public EList<AdapterService> getAdapterService();
	
	//
	// getter for the jdbc_service list
	//
	public EList<JdbcService> getJdbcService();
	
	
	// getter/setter for the "StoragesName" attribute
	public String getStoragesName();
	public void setStoragesName(String name);
	
	//
	// getter for the xml_file_service list
	//
	public EList<XmlFileService> getXmlFileService();

}
