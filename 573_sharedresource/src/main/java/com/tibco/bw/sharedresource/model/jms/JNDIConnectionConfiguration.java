/*
 * Model interface for JNDI connection settings: an initial context factory, a provider URL, inline
 * credentials, and two property lists. The properties list is typed with an enum and the property
 * configuration list with strings.
 */
package com.tibco.bw.sharedresource.model.jms;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface JNDIConnectionConfiguration extends SubstitutableObject {
    String getInitialContextFactory();

    void setInitialContextFactory(String value);

    String getProviderUrl();

    void setProviderUrl(String value);

    InlineCredentials getUserCredentials();

    void setUserCredentials(InlineCredentials value);


    EList<Property> getProperties();

    EList<PropertyConfiguration> getPropertyConfiguration();
}
