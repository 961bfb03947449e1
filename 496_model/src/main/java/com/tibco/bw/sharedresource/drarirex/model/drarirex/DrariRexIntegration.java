/*
 * Root of an integration model, keeping component interfaces and integration brokers in two
 * separate lists.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface DrariRexIntegration extends SubstitutableObject {


	public EList<ComponentInterface> getComponentInterface();

	public EList<IntegrationBroker> getIntegrationBroker();
}
