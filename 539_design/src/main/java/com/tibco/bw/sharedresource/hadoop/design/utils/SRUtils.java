/*
 * Reads an HCatalog connection's settings as they should be used at run time. The URL and user
 * name go through getValue, which returns the module property's value when a substitution binding
 * targets that attribute and the stored value otherwise. The Kerberos settings are copied straight
 * from the connection without any substitution.
 */
package com.tibco.bw.sharedresource.hadoop.design.utils;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
import com.tibco.livy.operation.kerberos.KerberosParameter;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import org.eclipse.emf.ecore.EAttribute;

/**
 * The HCatalog connection's settings as its requests use them: a field bound to a module property
 * takes the property's value.
 */
public class SRUtils {

	public static String getHCatalogURL(HCatalogConnection connection) {
		// The stored URL is passed in as the fallback for when no binding matches.
		return getValue(connection, HadoopPackage.Literals.HCATALOG_CONNECTION__HCATALOG_URL, connection.getHCatalogURL());
	}

	public static String getHcatalogUserName(HCatalogConnection connection) {
		return getValue(connection, HadoopPackage.Literals.HCATALOG_CONNECTION__USER_NAME, connection.getUserName());
	}

	/**
	 * Copies only the enable flag and the method; module property bindings are not consulted for
	 * either.
	 */
	public static KerberosParameter getKerberosParameter(HCatalogConnection connection) {
		KerberosParameter kerberos = new KerberosParameter();
		kerberos.setEnableKerberos(connection.isEnableKerberos());
		kerberos.setKerberosMethod(connection.getKerberosMethod());
		return kerberos;
	}

	/**
	 * Scans every binding without stopping, so the last match wins. For example, a binding whose
	 * template is the attribute's name and whose property is P returns P's module property value.
	 * With no match, the stored value is returned unchanged, null included.
	 */
	private static String getValue(HCatalogConnection connection, EAttribute attribute, String value) {
		for (SubstitutionBinding binding : connection.getSubstitutionBindings()) {
			if (attribute.getName().equals(binding.getTemplate())) {
				value = ModelHelper.INSTANCE.getModulePropertyValue(connection, binding.getPropName());
			}
		}
		return value;
	}
}
