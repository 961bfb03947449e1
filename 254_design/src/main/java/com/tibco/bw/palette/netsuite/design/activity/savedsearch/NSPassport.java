/*
 * Holds one set of NetSuite login settings as a serializable value. It covers credential login
 * (email, account, password, role) and token login (application id, consumer and token keys and
 * secrets), plus the endpoint, version and a session number. Several setters normalize their
 * input: token fields are trimmed, the role has everything up to a " -- " separator removed, and
 * the password can be set from its encrypted form. toString and hashCode both build a string from
 * a subset of these fields.
 */
package com.tibco.bw.palette.netsuite.design.activity.savedsearch;

import com.tibco.bw.palette.netsuite.runtime.axis14.AuthType;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.Serializable;

public class NSPassport implements Serializable {
    private String email;
    private String account;
    private String password;
    private String role;
    private String endpointURL;
    /**
     * New instances default to credential-based login until setAuthType changes it.
     */
    private AuthType authType =AuthType.CREDENTIALS;
	private String applicataionId;
    private String consumerKey;
    private String consumerSecret;
    private String tokenKey;
    private String tokenSecret;
	private NSVersion version;
    private int sessionNum;

	private static final long serialVersionUID = 4887613039092058535L;

    public int getSessionNum() {
		return sessionNum;
	}

	public void setSessionNum(int sessionNum) {
		this.sessionNum = sessionNum;
	}

	public NSVersion getVersion() {
		return version;
	}

	public void setVersion(NSVersion version) {
		this.version = version;
	}

	public String getRole() {
        return role;
    }

    public void setRole(String role) {
    	
        // Stores the normalized role, so getRole never returns null once this setter has run.
        this.role = pickRoleValue(role);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
    // for the login credentials design, this password is encrypted
	public void setPasswordEncrypted(String password) {
		// The raw value is assigned first. If decryption fails it stays assigned while the
		// RuntimeException wrapping the error propagates.
		this.password = password;
		try {
			// The decrypt result is turned into a String with String.valueOf before it is stored.
			this.password = String.valueOf(ObfuscationEngine.decrypt(password));
		} catch (AXSecurityException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}   

    @Override
    public String toString() {
    	// Includes email, account, role, application id, auth type, token key and consumer key.
    	// The password and both secrets are left out.
    	return this.getEmail()+" "+this.getAccount()+" "+this.getRole()+" "+this.applicataionId+" "+
    	this.getAuthType()+" "+this.getTokenKey()+" "+this.getConsumerKey() ;
    }
    
    @Override
    public int hashCode() {
    	// The hash is taken from a joined string of the fields, and a null field contributes the
    	// text "null". The endpoint, version, session number and both secrets are not part of it,
    	// and applicataionId is appended twice.
    	StringBuffer sb =new StringBuffer();
    	
    	sb.append(this.email).append(" ");
    	sb.append(this.account).append("@");
    	sb.append(this.password).append(" ");
    	sb.append(this.role).append(" ");
    	sb.append(this.applicataionId).append(" ");
    	
    	sb.append(this.getAuthType()).append(" ");
    	sb.append(this.getTokenKey()).append(" ");
    	sb.append(this.getConsumerKey()).append(" ");
    	sb.append(this.applicataionId);
    	return sb.toString().hashCode();
    }
    
	public String getEndpointURL() {
		return endpointURL;
	}
	
	public void setEndpointURL(String endpointURL) {
		this.endpointURL = endpointURL;
	}

	/**
	 * Keeps only the text after the first " -- " and trims it. For example, "Administrator -- 3"
	 * becomes "3", a value without the separator is only trimmed, and null becomes "".
	 */
	private String pickRoleValue(String loginRole) {
		if (loginRole == null) {
			return "";
		}
		if (loginRole.indexOf(" -- ") != -1) {
			loginRole = loginRole.substring(loginRole.indexOf(" -- ") + 4);
		}
		return loginRole.trim();
	}

	/**
	 * @return the authType
	 */
	public AuthType getAuthType() {
		return authType;
	}

	/**
	 * @param authType the authType to set
	 */
	public void setAuthType(AuthType authType) {
		this.authType = authType;
	}

	/**
	 * @param consumerKey the consumerKey to set
	 */
	public void setConsumerKey(String consumerKey) {
		// Trims surrounding whitespace. A null value is stored as null. The other token setters
		// below follow the same rule.
		if (consumerKey!=null) {
		  consumerKey=consumerKey.trim();
		}
		this.consumerKey = consumerKey;
	}

	/**
	 * @return the consumerSecret
	 */
	public String getConsumerSecret() {
		return consumerSecret;
	}

	/**
	 * @param consumerSecret the consumerSecret to set
	 */
	public void setConsumerSecret(String consumerSecret) {
		if (consumerSecret!=null) {
			  consumerSecret=consumerSecret.trim();
			}
		this.consumerSecret = consumerSecret;
	}

	/**
	 * @return the tokenKey
	 */
	public String getTokenKey() {
		return tokenKey;
	}

	/**
	 * @param tokenKey the tokenKey to set
	 */
	public void setTokenKey(String tokenKey) {
		if (tokenKey!=null) {
			  tokenKey=tokenKey.trim();
			}
		this.tokenKey = tokenKey;
	}

	/**
	 * @return the tokenSecret
	 */
	public String getTokenSecret() {
		return tokenSecret;
	}

	/**
	 * @param tokenSecret the tokenSecret to set
	 */
	public void setTokenSecret(String tokenSecret) {
		if (tokenSecret!=null) {
			  tokenSecret=tokenSecret.trim();
			}
		this.tokenSecret = tokenSecret;
	}
	

	public String getConsumerKey() {
		return consumerKey;
	}

	/**
	 * @return the applicataionId
	 */
	public String getApplicataionId() {
		return applicataionId;
	}

	/**
	 * @param applicataionId the applicataionId to set
	 */
	public void setApplicataionId(String applicataionId) {
		if (applicataionId!=null) {
	          applicataionId = applicataionId.trim();
	        }
		this.applicataionId = applicataionId;
	}
	
}
