/*
 * Property section for the close-connection activity; it supplies the model class and model
 * helper, and inherits the connection field, the quit-post-command checkbox and their bindings
 * from the base section.
 */
package com.tibco.bw.palette.sp.design.closeconnection;

import com.tibco.bw.palette.sp.design.common.CommonSFTPDataGeneralSection;
import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPCloseConnection;

public class CloseConnectionGeneralSection extends CommonSFTPDataGeneralSection {

	@Override
	protected Class<?> getModelClass() {
		return SFTPCloseConnection.class;
	}

    @Override
    protected CommonSFTPModelHelper getModelHelper() {
        return CloseConnectionModelHelper.INSTANCE;
    }

}
