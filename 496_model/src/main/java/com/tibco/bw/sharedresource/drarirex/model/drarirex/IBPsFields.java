/*
 * One integration broker field, described by a name and a data type string, both settable.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface IBPsFields extends SubstitutableObject{

	public String getDataType();

	public void setDataType(String dataType);

	public String getName();

	public void setName(String name);

}
