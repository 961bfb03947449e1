package com.tibco.bw.sharedresource.bc.model.bcsr;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The BusinessConnect connection (a shared resource's configuration): the operations imported from the BC
 * server, its messages, the transport of its private process (e.g. JMS), and whether it supports transaction ids.
 */
public interface BCConnection extends EObject {

	EList<BCOperation> getImportedOperations();

	EList<BCAEInfo> getAeInfoList();

	String getPpTransport();

	boolean isSupportsTid();
}
