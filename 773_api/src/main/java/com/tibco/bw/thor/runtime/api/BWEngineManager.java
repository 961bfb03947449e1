/*
 * Lists BW engines and turns a debugger on or off per engine class name; enabling also takes a
 * server URI and may fail with BaseException.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.neo.exception.BaseException;

import java.util.Collection;

public interface BWEngineManager {

	public Collection<String> listBWEngines();

	public void enableDebugger(String engineClassName, String serverURI) throws BaseException;

	public void disableDebugger(String engineClassName);

}
