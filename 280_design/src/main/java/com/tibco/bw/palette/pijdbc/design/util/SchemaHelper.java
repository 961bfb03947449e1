/*
 * Resolves the configuration object behind a named resource for a model object, and XSD element
 * declarations from a query model. A process property, looked up by ID on the model object, holds
 * the resource name as its default value. The workspace project of the object's resource is then
 * searched for a resource with that name, and its configuration is returned. Missing inputs, an
 * empty name, an absent project or a caught exception all give null, so callers must check for
 * null rather than catch.
 */
package com.tibco.bw.palette.pijdbc.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PIAPI;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class SchemaHelper {

	/**
	 * Returns null when the property is absent, when its default value is empty, or when the
	 * configuration is not found. A configuration of another type fails the cast; that exception
	 * is caught, printed, and also turns into null.
	 */
	public static PIAPI getSharedResource(EObject eobj, String sharedResId) {
		if (sharedResId == null || eobj == null) {
			return null;
		}
		ProcessProperty property = ModelHelper.INSTANCE.getProperty(eobj, sharedResId);
		String sn = null;
		if (property != null) {
			sn = property.getDefaultValue();
		}
		if (sn == null || sn.length() <= 0) {
			return null;
		}
		try {
			IFile ifile = BWResourceUtil.getIFile(eobj.eResource());

			IProject project = ifile.getProject();
			if (project == null) {
				return null;
			}
			EObject sharedResObj = getFileSchemaSharedResource(project, sn);
			if (sharedResObj == null) {
				return null;
			}
			return (PIAPI) sharedResObj;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static XSDElementDeclaration getFileSchemaInputSchema(EObject ownerobj, QName inputschemaQname) {
		if (null == ownerobj || null == inputschemaQname) {
			return null;
		}

		// The owner must be a JDBCQuery. Any other non-null object throws ClassCastException here,
		// because this overload has no catch.
		JDBCQuery piapi = (JDBCQuery) ownerobj;
		XSDElementDeclaration schema = ModelHelper.INSTANCE.getXSDElementByQName(piapi, inputschemaQname);

		return schema;
	}

	public static XSDElementDeclaration getFileSchemaInputSchema(EObject eobj, String sharedResId) {
		if (sharedResId == null || eobj == null) {
			return null;
		}
		ProcessProperty property = ModelHelper.INSTANCE.getProperty(eobj, sharedResId);
		String sn = null;
		if (property != null) {
			sn = property.getDefaultValue();
		}
		if (sn == null || sn.length() <= 0) {
			return null;
		}

		try {
			IFile ifile = BWResourceUtil.getIFile(eobj.eResource());

			IProject project = ifile.getProject();
			if (project == null) {
				return null;
			}
			EObject sharedResObj = getFileSchemaSharedResource(project, sn);
			if (sharedResObj == null) {
				return null;
			}
			JDBCQuery piapi = (JDBCQuery) sharedResObj;
			// The lookup key is the QName stored as the operation's outputs QName. When none is
			// stored, there is nothing to look up and null is returned.
			QName inputschemaQname = piapi.getOperation().getOutputsQName();
			if (inputschemaQname == null) {
				return null;
			}
			XSDElementDeclaration schema = ModelHelper.INSTANCE.getXSDElementByQName(piapi, inputschemaQname);
			return schema;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static EObject getFileSchemaSharedResource(IProject project, String sharedResName) {
		// Only a NamedResource carries a configuration; any other result, null included, gives
		// null.
		EObject resObject = ModelHelper.INSTANCE.getNamedResource(project, sharedResName);
		EObject sharedObj = null;
		if (resObject instanceof NamedResource) {
			NamedResource namedResource = (NamedResource) resObject;
			sharedObj = namedResource.getConfiguration();
		}
		return sharedObj;
	}

}
