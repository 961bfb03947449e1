/*
 * Declares the model object's attributes as getter and setter pairs over a SubstitutableObject:
 * thirteen string attributes, such as connection reference, service, API, operation, paths and key
 * file names, and one boolean body-parameter flag. BTPServiceImpl stores each one and
 * BtpPalettePackage gives each a feature id, so adding an attribute touches all three.
 */
package com.tibco.bw.palette.btp.model.btppalette;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/** The model object '<em><b>BTPService</b></em>'. */
public interface BTPService extends SubstitutableObject {
	String getConnectionReference();

	void setConnectionReference(String value);

	String getService();

	void setService(String value);

	String getApi();

	void setApi(String value);

	String getOperation();

	void setOperation(String value);

	String getBasePath();

	void setBasePath(String value);

	String getPriviateKeyFileName();

	void setPriviateKeyFileName(String value);

	String getProduces();

	void setProduces(String value);

	String getConsumes();

	void setConsumes(String value);

	String getPublicKeyFileName();

	void setPublicKeyFileName(String value);

	/**
	 * The one boolean attribute, read with an is-prefixed getter; it defaults to false in
	 * BTPServiceImpl.
	 */
	boolean isBodyParameter();

	void setBodyParameter(boolean value);

	String getActivityNameWithUUID();

	void setActivityNameWithUUID(String value);

	String getAuthType();

	void setAuthType(String value);

	String getServerPath();

	void setServerPath(String value);

	String getApiKey();

	void setApiKey(String value);
}
