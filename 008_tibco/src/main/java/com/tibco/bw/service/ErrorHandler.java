/*
 * Callback that receives an exception together with the ExchangeContext it belongs to.
 */
package com.tibco.bw.service;

public interface ErrorHandler {

	public void onError(ExchangeContext ctx, Exception e);
}
