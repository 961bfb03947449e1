/*
 * Contract that creates an Operation from a name and an int mep value.
 */
package com.tibco.bw.service;

public interface OperationFactory {

	public Operation createOperation(String name, int mep);
}
