package com.tibco.bw.sharedresource.pi.model.pi;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * Model of one PI connection shared resource. It holds two parallel sets of settings, one for a PI
 * Data Archive and one for a PI AF Server, and serverType decides which set
 * PIServerConnectionValidator checks: "PI Data Archive", "PI AF Server", or "PI Data Archive and
 * PI AF Server" for both. Any other value, or null, skips both sets. Each attribute can instead be
 * bound to a module property through the substitution bindings, which have feature id 0 in
 * PiPackage; a bound attribute is not checked for a literal value. A security type of "User Name",
 * on either side, makes that side's user name and password required. Server role, network node,
 * stop-on-retry-fail and heartbeat tag name are never checked by the validator. Retries before
 * suspend is the only attribute checked whatever the server type. The int retry and interval
 * attributes use the same attribute names that the validator passes to
 * getSubstitutionBindingPropertyName, so renaming one breaks that lookup.
 */
public interface PIServerConnection extends SubstitutableObject{

	/**
	 * Returns the value of the '<em><b>PiDataServerName</b></em>' attribute.
	 * <p>
	 */
	String getPiDataServerName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataServerName <em>PiDataServerName</em>}' attribute.
	 */
	void setPiDataServerName(String value);

	/**
	 * Returns the value of the '<em><b>NetworkNode</b></em>' attribute.
	 */
	String getNetworkNode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getNetworkNode <em>NetworkNode</em>}' attribute.
	 */
	void setNetworkNode(String value);

	/**
	 * Returns the value of the '<em><b>PiDataSecurityType</b></em>' attribute.
	 */
	String getPiDataSecurityType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataSecurityType <em>PiDataSecurityType</em>}' attribute.
	 */
	void setPiDataSecurityType(String value);

	/**
	 * Returns the value of the '<em><b>PiDataUserName</b></em>' attribute.
	 */
	String getPiDataUserName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataUserName <em>PiDataUserName</em>}' attribute.
	 */
	void setPiDataUserName(String value);

	/**
	 * Returns the value of the '<em><b>PiDataPassword</b></em>' attribute.
	 */
	String getPiDataPassword();

	/**
	 * Sets the value of the '{@link PIServerConnection#getPiDataPassword <em>PiDataPassword</em>}' attribute.
	 * <p>
	 */
	void setPiDataPassword(String value);

	/**
	 * Returns the value of the '<em><b>ServerRole</b></em>' attribute.
	 */
	String getServerRole();

	/**
	 * Sets the value of the '{@link PIServerConnection#getServerRole <em>ServerRole</em>}' attribute.
	 * <p>
	 */
	void setServerRole(String value);
	
	/**
	 * Returns the value of the '<em><b>TestPiPoint</b></em>' attribute.
	 * <p>
	 */
	String getTestPiPoint();
	
	 /**
	 * Sets the value of the '{@link PIServerConnection#getTestPiPoint <em>TestPiPoint</em>}' attribute.
	 */
	void setTestPiPoint(String value);
	
	/**
	 * Returns the value of the '<em><b>PiDataMaxRetries</b></em>' attribute.
	 */
	int getPiDataMaxRetries();

	/**
	 * Sets the value of the '{@link PIServerConnection#getPiDataMaxRetries <em>PiDataMaxRetries</em>}' attribute.
	 * <p>
	 */
	void setPiDataMaxRetries(int value);

	/**
	 * Returns the value of the '<em><b>RetriesBeforeSuspend</b></em>' attribute.
	 */
	int getRetriesBeforeSuspend();

	/**
	 * Sets the value of the '{@link PIServerConnection#getRetriesBeforeSuspend <em>RetriesBeforeSuspend</em>}' attribute.
	 * <p>
	 */
	void setRetriesBeforeSuspend(int value);
	
	/**
	 * Returns the value of the '<em><b>PiDataRetryInterval</b></em>' attribute.
	 */
	int getPiDataRetryInterval();
    
	/**
	 * Sets the value of the '{@link PIServerConnection#getPiDataRetryInterval <em>PiDataRetryInterval</em>}' attribute.
	 * <p>
	 */
	void setPiDataRetryInterval(int value);
	
	
	/**
	 * Returns the value of the '<em><b>StopOnRetryFail</b></em>' attribute.
	 */
	int getStopOnRetryFail();

	/**
	 * Sets the value of the '{@link PIServerConnection#getStopOnRetryFail <em>StopOnRetryFail</em>}' attribute.
	 * <p>
	 */
	void setStopOnRetryFail(int value);
	
	/**
	 * Returns the value of the '<em><b>HbTagName</b></em>' attribute.
	 * <p>
	 */
	String getHbTagName();
	
	/**
	 * Sets the value of the '{@link PIServerConnection#getHbTagName <em>HbTagName</em>}' attribute.
	 */
	void setHbTagName(String value);
	
	/**
	 * Returns the value of the '<em><b>ServerType</b></em>' attribute.
	 * <p>
	 */
	String getServerType();
	
	/**
	 * Sets the value of the '{@link PIServerConnection#getServerType <em>ServerType</em>}' attribute.
	 */
	void setServerType(String value);
	
	/**
	 * Returns the value of the '<em><b>PiAFServerName</b></em>' attribute.
	 */
	String getPiAFServerName();

	/**
	 * Sets the value of the '{@link PIServerConnection#getPiAFServerName <em>PiAFServerName</em>}' attribute.
	 * <p>
	 */
	void setPiAFServerName(String value);

	/**
	 * Returns the value of the '<em><b>PiAFSecurityType</b></em>' attribute.
	 */
	String getPiAFSecurityType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFSecurityType <em>PiAFSecurityType</em>}' attribute.
	 */
	void setPiAFSecurityType(String value);

	/**
	 * Returns the value of the '<em><b>PiAFUserName</b></em>' attribute.
	 */
	String getPiAFUserName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFUserName <em>PiAFUserName</em>}' attribute.
	 */
	void setPiAFUserName(String value);

	
	/**
	 * Returns the value of the '<em><b>PiAFPassword</b></em>' attribute.
	 * <p>
	 */
	String getPiAFPassword();

	/**
	 * Sets the value of the '{@link PIServerConnection#getPiAFPassword <em>PiAFPassword</em>}' attribute.
	 * <p>
	 */
	void setPiAFPassword(String value);

	/**
	 * Returns the value of the '<em><b>PiAFMaxRetries</b></em>' attribute.
	 */
	int getPiAFMaxRetries();

	/**
	 * Sets the value of the '{@link PIServerConnection#getPiAFMaxRetries <em>PiAFMaxRetries</em>}' attribute.
	 * <p>
	 */
	void setPiAFMaxRetries(int value);
	
	/**
	 * Returns the value of the '<em><b>PiAFRetryInterval</b></em>' attribute.
	 */
	int getPiAFRetryInterval();
	
	/**
	 * Sets the value of the '{@link PIServerConnection#getPiAFRetryInterval <em>PiAFRetryInterval</em>}' attribute.
	 * <p>
	 */
	void setPiAFRetryInterval(int value);
}
