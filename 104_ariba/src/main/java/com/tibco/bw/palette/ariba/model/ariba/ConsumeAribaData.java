/*
 * Model interface for the configuration of the ConsumeAribaData activity. It holds a connection
 * reference, a service reference, a service node, an operation, a service name, a base path,
 * select fields, catalog content dynamic services, form data services and a file path, each
 * single-valued, and it extends SubstitutableObject.
 */
package com.tibco.bw.palette.ariba.model.ariba;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import javax.xml.namespace.QName;

/** The model object '<em><b>ConsumeAribaData</b></em>'. */
public interface ConsumeAribaData extends SubstitutableObject {
	String getConnectionReference();

	void setConnectionReference(String newConnectionReference);

	/**
	 * The only attribute typed as a QName; all the others are strings.
	 */
	QName getServiceReference();

	void setServiceReference(QName newServiceReference);

	String getServiceNode();

	void setServiceNode(String newServiceNode);

	String getOperation();

	void setOperation(String newOperation);

	String getServiceName();

	void setServiceName(String newServiceName);

	String getBasePath();

	void setBasePath(String newBasePath);

	String getSelectFields();

	void setSelectFields(String newSelectFields);

	String getCatalogContentDynamicServices();

	void setCatalogContentDynamicServices(String newCatalogContentDynamicServices);

	String getFormdataServices();

	void setFormdataServices(String newFormdataServices);

	String getFilePath();

	void setFilePath(String newFilePath);
}
