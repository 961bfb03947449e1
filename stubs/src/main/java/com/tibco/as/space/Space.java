// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

import com.tibco.as.space.browser.Browser;
import com.tibco.as.space.browser.BrowserDef;
import com.tibco.as.space.remote.InvokeResult;

public interface Space {

	String getName();

	SpaceDef.SpaceState getSpaceState() throws ASException;

	void waitForReady() throws ASException;

	long size() throws ASException;

	boolean isValid();

	java.util.Collection<Member> getSeeders() throws ASException;

	Tuple put(Tuple tuple) throws ASException;

	Tuple get(Tuple key) throws ASException;

	Tuple take(Tuple key) throws ASException;

	long size(String filter) throws ASException;

	Browser browse(BrowserDef.BrowserType type, BrowserDef def) throws ASException;

	Browser browse(BrowserDef.BrowserType type, BrowserDef def, String filter) throws ASException;

	InvokeResult invokeMember(Member member, String invocableClassName, InvokeOptions options) throws ASException;
}
