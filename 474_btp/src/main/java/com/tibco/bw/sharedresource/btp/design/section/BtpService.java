package com.tibco.bw.sharedresource.btp.design.section;

/** A service instance that the service manager lists: its name, region and service type. */
public class BtpService {

	private String instanceName;
	private String region;
	private String serviceType;

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
}
