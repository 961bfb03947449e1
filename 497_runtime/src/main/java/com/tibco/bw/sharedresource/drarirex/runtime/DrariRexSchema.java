package com.tibco.bw.sharedresource.drarirex.runtime;

/**
 * Class to hold the schema for the drarirex service.
 *
 */
public class DrariRexSchema {
	/**
	 * Neither field is checked when set, and both start null, so either getter can return null.
	 */
	private String Uuid;
	private DrariRexIntegrationRuntime drariRexIntegrationRuntime;	
	
	/**
	 * Returns the identifier for this schema
	 * @return identifier for this schema
	 */
	public String getUuid() {
		return Uuid;
	}


	/**
	 * Sets the identifier for this schema
	 * @param uuid identifier for this schema
	 */
	public void setUuid(String uuid) {
		// The parameter differs from the field only in case, so this assigns the field.
		Uuid = uuid;
	}


	/**
	 * Returns the runtime information for this Drarirex schema
	 * @return runtime information for this Drarirex schema
	 */
	public DrariRexIntegrationRuntime getDrariRexIntegrationRuntime() {
		return drariRexIntegrationRuntime;
	}

	/**
	 * Sets the runtime information for this Drarirex schema
	 * @param drariRexIntegrationRuntime runtime information for this Drarirex schema
	 */
	public void setDrariRexIntegrationRuntime(
			DrariRexIntegrationRuntime drariRexIntegrationRuntime) {
		this.drariRexIntegrationRuntime = drariRexIntegrationRuntime;
	}

}
