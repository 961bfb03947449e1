/*
 * Supplies model objects for the Dir activity. createInstance returns a fresh SFTPDir from the
 * palette factory with no fields changed, and labels come from the shared palette label provider.
 */
package com.tibco.bw.palette.sp.design.dir;

import com.tibco.bw.palette.sp.design.SFTPPaletteLabelProvider;
import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDir;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPaletteFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class DirModelHelper extends CommonSFTPModelHelper {

    /**
     * Shared single instance, which DirGeneralSection.getModelHelper returns.
     */
    public static final DirModelHelper INSTANCE = new DirModelHelper();

    @Override
    public EObject createInstance() {
    	SFTPDir sftpDir = SftpPaletteFactory.eINSTANCE.createSFTPDir();
        return sftpDir;
    }

    @Override
    public ILabelProvider getLabelProvider() {
        return SFTPPaletteLabelProvider.INSTANCE;
    }
}
