/*
 * General property section for the change-default-directory activity; it only names the model
 * class and the model helper, while the shared base section builds and binds the connection and
 * quit-post-command controls.
 */
package com.tibco.bw.palette.sp.design.changedefaultdir;

import com.tibco.bw.palette.sp.design.common.CommonSFTPDataGeneralSection;
import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPChangeDefaultDirectory;

public class ChangeDefaultDirGeneralSection extends CommonSFTPDataGeneralSection{

	@Override
	protected Class<?> getModelClass() {
		return SFTPChangeDefaultDirectory.class;
	}

	@Override
	protected CommonSFTPModelHelper getModelHelper() {
		return ChangeDefaultDirModelHelper.INSTANCE;
	}
}
