// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; no grid can be joined.
package com.tibco.as.space;

import com.tibco.as.space.remote.InvokeResult;

public interface Space {

	String getName();

	SpaceDef.SpaceState getSpaceState() throws ASException;

	void waitForReady() throws ASException;

	long size() throws ASException;

	boolean isValid();

	java.util.Collection<Member> getSeeders() throws ASException;

	InvokeResult invokeMember(Member member, String invocableClassName, InvokeOptions options) throws ASException;
}
