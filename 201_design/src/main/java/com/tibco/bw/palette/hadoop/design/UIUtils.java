package com.tibco.bw.palette.hadoop.design;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopAbstractObject;
import com.tibco.bw.sharedresource.hadoop.design.utils.SRUtils;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.livy.operation.kerberos.KerberosParameter;
import com.tibco.plugin.hadoop.Utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * What the Hadoop activities' screens share: the HCatalog connection that an activity names and the
 * HDFS connection that one refers to, a field's module property value, and the error dialogs.
 */
public class UIUtils {

	/**
	 * 1 when the activity names an HCatalog connection and that one an HDFS connection; else shows
	 * what is missing and answers 0.
	 */
	public static int checkHCatalogAndHDFSSharedResource(HadoopAbstractObject activity) {
		NamedResource hcatalog = getHCatalogResource(activity);
		if (hcatalog == null) {
			showErrorDetailsDialog("Please select an HCatalog Connection first.");
			return 0;
		}
		if (getHDFSResource(activity, hcatalog) == null) {
			showErrorDetailsDialog("The HCatalog Connection has no HDFS Connection.");
			return 0;
		}
		return 1;
	}

	/** The URLs, users and Kerberos logins of the activity's HCatalog connection and its HDFS connection. */
	public static BigDataConnection getHCatalogAndHDFSConnection(HadoopAbstractObject activity) {
		NamedResource hcatalog = getHCatalogResource(activity);
		HCatalogConnection hcatalogConnection = (HCatalogConnection) hcatalog.getConfiguration();
		BigDataConnection connection = new BigDataConnection();
		connection.setHcatalogURL(SRUtils.getHCatalogURL(hcatalogConnection));
		connection.setHcatUserName(SRUtils.getHcatalogUserName(hcatalogConnection));
		connection.setHadoopKerberosParamter(SRUtils.getKerberosParameter(hcatalogConnection));
		// The HDFS connection's model is another shared resource's: its settings are read by name.
		EObject hdfs = getHDFSResource(activity, hcatalog).getConfiguration();
		connection.setHdfsURL((String) attribute(hdfs, "HDFSURL"));
		connection.setHdfsUserName((String) attribute(hdfs, "userName"));
		KerberosParameter kerberos = new KerberosParameter();
		kerberos.setEnableKerberos(Boolean.TRUE.equals(attribute(hdfs, "enableKerberos")));
		kerberos.setKerberosMethod((String) attribute(hdfs, "kerberosMethod"));
		connection.setHdfsKerberosParamter(kerberos);
		return connection;
	}

	/** The value of the module property that the model's field of that name is bound to, or null. */
	public static String getFieldMPValue(EObject model, String fieldName) {
		String property = ModelHelper.INSTANCE.getAttributeBindingPropertyName(model, fieldName);
		return Utils.isEmpty(property) ? null : ModelHelper.INSTANCE.getModulePropertyValue(model, property);
	}

	public static void showErrorDetailsDialog(String msg, Throwable t) {
		if (t == null) {
			showErrorDetailsDialog(msg);
			return;
		}
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		List<Status> lines = new ArrayList<Status>();
		for (String line : trace.toString().split(System.lineSeparator())) {
			lines.add(new Status(IStatus.ERROR, "BigData_Plugin", line));
		}
		ErrorDialog.openError(Display.getDefault().getActiveShell(), "Error Ocurred", null,
				new MultiStatus("BigData_Plugin", IStatus.ERROR, lines.toArray(new Status[0]), msg, t));
	}

	public static void showErrorDetailsDialog(String message) {
		MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", message);
	}

	/** The shared resource that the activity's HCatalog connection property names, or null. */
	private static NamedResource getHCatalogResource(HadoopAbstractObject activity) {
		ProcessProperty property = Utils.isEmpty(activity.getHcatalogConnection()) ? null
				: ModelHelper.INSTANCE.getProperty(activity, activity.getHcatalogConnection());
		EObject resource = property == null || Utils.isEmpty(property.getDefaultValue()) ? null
				: ModelHelper.INSTANCE.getNamedResource(activity, property.getDefaultValue());
		return resource instanceof NamedResource && ((NamedResource) resource).getConfiguration() instanceof HCatalogConnection
				? (NamedResource) resource : null;
	}

	/**
	 * The HDFS connection that the HCatalog connection refers to: its reference's value (the one the
	 * new-resource wizard makes), else its HDFS Connection field; null when that names none.
	 */
	private static NamedResource getHDFSResource(HadoopAbstractObject activity, NamedResource hcatalog) {
		String name = ((HCatalogConnection) hcatalog.getConfiguration()).getHDFSConnection();
		for (NamedResourceReference reference : hcatalog.getReferences()) {
			if ("hdfsconncetion".equals(reference.getKey()) && Utils.isNotEmpty(reference.getValue())) {
				name = reference.getValue();
			}
		}
		EObject resource = Utils.isEmpty(name) ? null : ModelHelper.INSTANCE.getNamedResource(activity, name);
		return resource instanceof NamedResource && ((NamedResource) resource).getConfiguration() != null
				? (NamedResource) resource : null;
	}

	private static Object attribute(EObject model, String name) {
		EStructuralFeature feature = model.eClass().getEStructuralFeature(name);
		return feature == null ? null : model.eGet(feature);
	}
}
