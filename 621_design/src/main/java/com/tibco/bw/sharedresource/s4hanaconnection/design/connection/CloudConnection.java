package com.tibco.bw.sharedresource.s4hanaconnection.design.connection;

import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.TestResult;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;

import java.util.Base64;

/**
 * This class is using hubUrl deploy S4/HANA system.
 * It includes property tenantUrl.
 */
public class CloudConnection extends Connection implements S4Constants {
	
	private String hubUrl;
	
	/**
	 * Constructor
	 * @param un
	 * @param pwd
	 * @param tenantUrl
	 * @param hubUrl
	 * @throws Exception
	 */
	public CloudConnection(String un, String pwd, String tenantUrl, String hubUrl) throws Exception {
		this.userName = un;
		this.password = pwd;
        this.url = tenantUrl;
        this.hubUrl = hubUrl;
        
        // authValue is Base64 of "user:password" in the platform default charset, e.g. "u:p"
        // becomes "dTpw".
        Base64.Encoder encoder = Base64.getEncoder();
        this.authValue = encoder.encodeToString((un + ":" + pwd).getBytes());
        
        // Always PUBLIC, whatever the tenant type was.
        systemType = SystemType.PUBLIC;
	}

	@Override
	public TestResult test() {
		return null;
	}

	public String getHubUrl() {
		return hubUrl;
	}

	public void setHubUrl(String hubUrl) {
		this.hubUrl = hubUrl;
	}

}
