/*
 * Property section for the rename-file activity that keeps the shared SFTP section as is, only
 * naming the model class and the helper that creates and labels it.
 */
package com.tibco.bw.palette.sp.design.renamefile;

import com.tibco.bw.palette.sp.design.common.CommonSFTPDataGeneralSection;
import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPRenameFile;

/**
 * This is RenameFile UI section class
 */
public class RenameFileGeneralSection extends
        CommonSFTPDataGeneralSection {

    protected Class<?> getModelClass() {
        return SFTPRenameFile.class;
    }

    @Override
    protected CommonSFTPModelHelper getModelHelper() {
        return RenameFileModelHelper.INSTANCE;
    }
}
