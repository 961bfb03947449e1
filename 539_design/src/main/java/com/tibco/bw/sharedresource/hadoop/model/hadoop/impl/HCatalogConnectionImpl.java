/*
 * Every getter reads its feature from the package's Literals through eGet and casts the result,
 * and every setter writes through eSet. The stored values are raw, so a field bound to a module
 * property still returns what was typed in; SRUtils gives the resolved values.
 */
package com.tibco.bw.sharedresource.hadoop.model.hadoop.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Database;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;

/**
 * An implementation of the model object <b>HCatalogConnection</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class HCatalogConnectionImpl extends SubstitutableObjectImpl implements HCatalogConnection {

	/**
	 * Protected, so instances are expected to come from HadoopFactory's createHCatalogConnection.
	 */
	protected HCatalogConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Makes eGet and eSet look up features on the connection class, including the inherited
		// ones.
		return HadoopPackage.Literals.HCATALOG_CONNECTION;
	}

	/**
	 * Feature ids from this count upward are kept in EObjectImpl's dynamic settings.
	 */
	@Override
	protected int eStaticFeatureCount() {
		// Only the inherited substitution bindings are a field; the features below are delegated.
		return 1;
	}

	@Override
	public String getHCatalogURL() {
		// The raw stored URL; a module property binding on this attribute is not applied here.
		return (String) eGet(HadoopPackage.Literals.HCATALOG_CONNECTION__HCATALOG_URL, true);
	}

	@Override
	public void setHCatalogURL(String value) {
		eSet(HadoopPackage.Literals.HCATALOG_CONNECTION__HCATALOG_URL, value);
	}

	@Override
	public String getUserName() {
		// The raw stored user name, with no substitution.
		return (String) eGet(HadoopPackage.Literals.HCATALOG_CONNECTION__USER_NAME, true);
	}

	@Override
	public void setUserName(String value) {
		eSet(HadoopPackage.Literals.HCATALOG_CONNECTION__USER_NAME, value);
	}

	@Override
	public String getHDFSConnection() {
		// The HDFS connection is kept as a plain string.
		return (String) eGet(HadoopPackage.Literals.HCATALOG_CONNECTION__HDFS_CONNECTION, true);
	}

	@Override
	public void setHDFSConnection(String value) {
		eSet(HadoopPackage.Literals.HCATALOG_CONNECTION__HDFS_CONNECTION, value);
	}

	@Override
	public boolean isEnableKerberos() {
		// Unboxes the Boolean from eGet, so a null result would throw NullPointerException.
		return (Boolean) eGet(HadoopPackage.Literals.HCATALOG_CONNECTION__ENABLE_KERBEROS, true);
	}

	@Override
	public void setEnableKerberos(boolean value) {
		// The boolean is autoboxed before eSet.
		eSet(HadoopPackage.Literals.HCATALOG_CONNECTION__ENABLE_KERBEROS, value);
	}

	@Override
	public String getKerberosMethod() {
		// The Kerberos method string that SRUtils copies into a KerberosParameter.
		return (String) eGet(HadoopPackage.Literals.HCATALOG_CONNECTION__KERBEROS_METHOD, true);
	}

	@Override
	public void setKerberosMethod(String value) {
		eSet(HadoopPackage.Literals.HCATALOG_CONNECTION__KERBEROS_METHOD, value);
	}

	@Override
	@SuppressWarnings("unchecked")
	public EList<Database> getDatabases() {
		// The model's own list of databases, changed in place.
		return (EList<Database>) eGet(HadoopPackage.Literals.HCATALOG_CONNECTION__DATABASES, true);
	}

}
