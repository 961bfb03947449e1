/*
 * Common base for every activity and event-source model here, holding the connection and schema
 * string fields.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

import org.eclipse.emf.ecore.EObject;

public interface Drarirex extends EObject {

    public String getConnection();

    public void setConnection(String value);

    public String getSchema();

    public void setSchema(String value);

}
