/*
 * Property section for the remove-remote-file activity, reusing the shared SFTP section unchanged
 * and only naming the model class and the helper that creates and labels it.
 */
package com.tibco.bw.palette.sp.design.removefile;

import com.tibco.bw.palette.sp.design.common.CommonSFTPDataGeneralSection;
import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDeleteFile;

/**
 * This is RemoveRemoteFile UI section class
 */
public class RemoveRemoteFileGeneralSection extends
        CommonSFTPDataGeneralSection {

    protected Class<?> getModelClass() {
        return SFTPDeleteFile.class;
    }

    @Override
    protected CommonSFTPModelHelper getModelHelper() {
        return RemoveRemoteFileModelHelper.INSTANCE;
    }

}
