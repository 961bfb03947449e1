/*
 * Declares accessors returning CXF-related values typed only as Object, singly or in lists; one
 * list overload takes a service ID string.
 */
package com.tibco.bw.core.runtime.api.cxf;

import java.util.List;

public interface CXFManager {

	public List<Object> getTibCXFList();

	public Object getBWCXF();

	public List<Object> getUserCXFList();

	public List<Object> getCXFList();

	public List<Object> getUserCXFList(String cxfserviceID);

}
