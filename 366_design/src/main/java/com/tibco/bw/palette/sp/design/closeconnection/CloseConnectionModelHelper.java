/*
 * Model helper for the close-connection activity: createInstance makes a new model object through
 * the generated factory, and the base class's postCreate then assigns it an SFTP connection
 * property, creating one if the process has none.
 */
package com.tibco.bw.palette.sp.design.closeconnection;

import com.tibco.bw.palette.sp.design.SFTPPaletteLabelProvider;
import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPaletteFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class CloseConnectionModelHelper extends CommonSFTPModelHelper {
	
	public static final CloseConnectionModelHelper INSTANCE = new CloseConnectionModelHelper();

	@Override
	public EObject createInstance() {
		return SftpPaletteFactory.eINSTANCE.createSFTPCloseConnection();
	}

	@Override
	public ILabelProvider getLabelProvider()
	{
		return SFTPPaletteLabelProvider.INSTANCE;
	}
}
