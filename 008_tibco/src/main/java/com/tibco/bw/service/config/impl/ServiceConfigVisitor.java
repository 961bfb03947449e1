/*
 * Callback set with one method per concrete configuration node type; ServiceConfigVisitorDriver
 * fixes the call order, and each host's visit picks the matching method.
 */
package com.tibco.bw.service.config.impl;

public interface ServiceConfigVisitor {
	void visitServiceConfig(DefaultServiceConfiguration c);
	void visitServiceInterface(DefaultServiceInterface si);	
	void visitOperationDefinition(DefaultOperationDefinition opDef);
	void visitInterfaceImpl(DefaultInterfaceImplConfig i);
	void visitOperationImpl(DefaultOperationImplConfig opImpl);
	void visitEndpointBinding(DefaultEndpointBindingConfiguration epBinding);
	void visitPartnerBinding(DefaultPartnerBindingConfiguration ppartnerBinding);
}
