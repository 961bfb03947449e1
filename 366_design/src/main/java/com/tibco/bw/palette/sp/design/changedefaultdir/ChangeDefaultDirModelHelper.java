/*
 * Model helper for the change-default-directory activity, reached through INSTANCE: createInstance
 * builds an empty model object via the generated factory, and the inherited postCreate then points
 * it at an SFTP connection process property.
 */
package com.tibco.bw.palette.sp.design.changedefaultdir;

import com.tibco.bw.palette.sp.design.SFTPPaletteLabelProvider;
import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPaletteFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class ChangeDefaultDirModelHelper extends CommonSFTPModelHelper {
	
	public static final ChangeDefaultDirModelHelper INSTANCE = new ChangeDefaultDirModelHelper();

	@Override
	public EObject createInstance() {
		return SftpPaletteFactory.eINSTANCE.createSFTPChangeDefaultDirectory();
	}

	@Override
	public ILabelProvider getLabelProvider()
	{
		return SFTPPaletteLabelProvider.INSTANCE;
	}

}
