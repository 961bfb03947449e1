/*
 * A bean with a name, a data file and an Active flag, plus a link back to the StoragesResource it
 * belongs to. Active is a Boolean, so it is null until set. The set/unset constants follow the
 * bind-by-method-name pattern of StoragesResource.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

public class XmlFileServiceResource {
	
	private String Name;
	private String DataFile;
	private Boolean Active;
	
	public void setName(String Name) {
		this.Name = Name;
	}

	public void setDataFile(String DataFile) {
		this.DataFile = DataFile;
	}

	public void setActive(Boolean Active) {
		this.Active = Active;
	}

	public String getName() {
		return Name;
	}

	public String getDataFile() {
		return DataFile;
	}

	public Boolean getActive() {
		return Active;
	}

	
	/**
	 * Must match the method names below exactly if passed to a dependency builder as bind and
	 * unbind methods.
	 */
	public static final String SET_STORAGESRESOURCE 		= "setStoragesResource";
	public static final String UNSET_STORAGESRESOURCE 	= "unsetStoragesResource";

	private StoragesResource storagesResource;
	
	public StoragesResource getStoragesResource() {
		return storagesResource;
	}

	public void unsetStoragesResource () {
		this.storagesResource = null;
	}
	
	public void setStoragesResource(StoragesResource resource) {
		this.storagesResource = resource;
	}
}
