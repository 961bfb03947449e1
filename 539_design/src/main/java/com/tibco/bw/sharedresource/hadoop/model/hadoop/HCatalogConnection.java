/*
 * Model object for an HCatalog connection; as a SubstitutableObject its attributes can be bound to
 * module properties, which SRUtils resolves.
 */
package com.tibco.bw.sharedresource.hadoop.model.hadoop;

import org.eclipse.emf.common.util.EList;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/** The model object <b>HCatalogConnection</b> of the Hadoop shared resource. */
public interface HCatalogConnection extends SubstitutableObject {

	String getHCatalogURL();

	void setHCatalogURL(String value);

	String getUserName();

	void setUserName(String value);

	String getHDFSConnection();

	void setHDFSConnection(String value);

	/**
	 * A primitive boolean, so an unset flag reads as false rather than null.
	 */
	boolean isEnableKerberos();

	void setEnableKerberos(boolean value);

	String getKerberosMethod();

	void setKerberosMethod(String value);

	/**
	 * The databases listed under this connection.
	 */
	EList<Database> getDatabases();

}
