/*
 * Declares the EJB connection settings as get and set pairs, combined with the
 * substitution-binding and JNDI connection configuration contracts. When the use-JNDI flag is
 * true, the validator checks for a referenced JNDI configuration instead of a context URL and
 * factory.
 */
package com.tibco.bw.sharedresource.ejb.model.EJB;

import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface EJBConnectionResource extends SubstitutableObject,JNDIConnectionConfiguration {

	String getContextFactory();

	void setContextFactory(String value);

	String getContexturl();

	void setContexturl(String value);

	String getUsername();

	void setUsername(String value);

	String getPassword();

	void setPassword(String value);

	int getMaxConnection();

	void setMaxConnection(int value);

	int getConnRetries();

	void setConnRetries(int value);

	int getRetryInterval();

	void setRetryInterval(int value);

	boolean isUseJNDI();

	void setUseJNDI(boolean value);

	String getTestConnection();

	void setTestConnection(String value);

}
