package com.tibco.bw.palette.excel.runtime.fault;

import com.tibco.bw.palette.excel.model.constants.ExcelDataSchemaConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * The fault of the Excel activities: a message of the Excel bundle, reported under the palette's
 * ExcelActivityException element.
 */
public class ExcelPluginException extends ActivityFault {

	private static final long serialVersionUID = 1L;

	public <N> ExcelPluginException(ActivityContext<N> activityContext, LocalizedMessage message) {
		super(activityContext, message);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName(ExcelDataSchemaConstants.BASIC_TARGET_NS, "ExcelActivityException");
	}
}
