/*
 * Implemented by each node that dispatches itself to the matching visitor method.
 */
package com.tibco.bw.service.config.impl;

public interface ServiceConfigVisitorHost {
	void visit(ServiceConfigVisitor v);
}
