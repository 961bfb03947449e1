/*
 * Decides whether an SFTP Change Default Directory activity should be highlighted for the current
 * selection. select accepts only such activities and matches them in two ways. When the first
 * selected element is a model object, it compares that element's property name with the activity's
 * sftpConnection value, or resolves the element to a named resource. Otherwise it reads the shared
 * resource configuration of the selected file. Both resource paths end in isDefaultConnection,
 * which resolves the activity's connection property to its default named resource and compares
 * configurations.
 */
package com.tibco.bw.palette.sp.design.common;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractHighlightFilter;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPChangeDefaultDirectory;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class SFTPConnectionHighlightFilter extends BWAbstractHighlightFilter {

	@Override
	public boolean select(IStructuredSelection selectedProcess, Object field) {
		if (field == null) {
			return false;
		}
		if (!(field instanceof SFTPChangeDefaultDirectory)) {
			return false;
		}

		if (((StructuredSelection) selectedProcess).getFirstElement() instanceof EObject) {
			// A direct match: the selected element's property name equals the name stored in the
			// activity's sftpConnection attribute.
			if (ModelHelper.INSTANCE.getPropertyName((EObject) ((StructuredSelection) selectedProcess).getFirstElement()).equals(
					((SFTPChangeDefaultDirectory) field).getSftpConnection())) {
				return true;
			} else {
				EObject namedResource = ModelHelper.INSTANCE.getNamedResource((EObject) ((StructuredSelection) selectedProcess)
						.getFirstElement());
				if (namedResource != null && namedResource instanceof NamedResource
						&& ((NamedResource) namedResource).getConfiguration() instanceof SFTPConnection) {
					return isDefaultConnection((SFTPConnection) ((NamedResource) namedResource).getConfiguration(),(SFTPChangeDefaultDirectory) field);
				}
			}
		} else {
			IFile selFile = getSelectedFile(selectedProcess);
			if (selFile != null) {
				EObject sc = getSharedResourceConfiguration(selFile);
				if (sc != null && sc instanceof SFTPConnection) {
					return isDefaultConnection((SFTPConnection) sc,(SFTPChangeDefaultDirectory) field);
				}
			}
		}

		return false;

	}

	/**
	 * Compares by object identity (==), so the activity matches only when its property's default
	 * value resolves to the very configuration instance being inspected. A property without a
	 * default value never matches.
	 */
	private boolean isDefaultConnection(SFTPConnection sc, SFTPChangeDefaultDirectory sa) {
		ProcessProperty property = ModelHelper.INSTANCE.getProperty((EObject) sa, sa.getSftpConnection());
		if(property.getDefaultValue() != null) {
			EObject namedResource = ModelHelper.INSTANCE.getNamedResource((EObject) sa, property.getDefaultValue());
			if(namedResource != null && namedResource instanceof NamedResource 
					&& (SFTPConnection)((NamedResource) namedResource).getConfiguration() == sc) {
				return true;
			}
		}
		return false;
	}



}
