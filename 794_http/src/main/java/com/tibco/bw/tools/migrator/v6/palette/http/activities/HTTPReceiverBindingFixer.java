package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

public class HTTPReceiverBindingFixer extends DefaultBindingFixer {
	public String replaceAll(IMigrationContext context, String xslt, ActivityReport activityReport) {

		String activityNcName =  OutputBindingRunner.mangleActivityName(activityReport.getName());		
		
		// BW5 Command output references become RequestURI. replace treats findStr as literal text,
		// so regex characters in the mangled name are matched as-is.
		String findStr = activityNcName+"/Command";
		String replaceStr = activityNcName+"/RequestURI";
		xslt = xslt.replace(findStr, replaceStr);
		return xslt;
	}

}
