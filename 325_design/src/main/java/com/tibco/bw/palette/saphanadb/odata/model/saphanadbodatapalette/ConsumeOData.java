package com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette;

import org.eclipse.emf.ecore.EObject;

/**
 * The Consume OData activity of the SAP HANA database palette: the OData connection (a module
 * property), the service and its entity set, and the operation (GET, POST, PUT, DELETE) run on it.
 */
public interface ConsumeOData extends EObject {

	String getConnectionReference();

	void setConnectionReference(String value);

	String getService();

	void setService(String value);

	String getEntity();

	void setEntity(String value);

	String getOperation();

	void setOperation(String value);

	/** The service's name as the connection first gave it, before any renaming. */
	String getOriginalServiceName();

	void setOriginalServiceName(String value);
}
