package com.tibco.bw.palette.sfbulk2.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.sfbulk2.design.activity.bulkquery.SalesforceBulk2QueryGeneralSection;
import com.tibco.bw.palette.sfbulk2.design.activity.bulkquery.SalesforceBulkQuery2ModelHelper;
import com.tibco.bw.palette.sfbulk2.design.activity.checkstat.SfbulkCheckStatusGeneralSection;
import com.tibco.bw.palette.sfbulk2.design.activity.checkstat.SfbulkCheckStatusModelHelper;
import com.tibco.bw.palette.sfbulk2.design.activity.closeJob.SfbulkCloseJobGeneralSection;
import com.tibco.bw.palette.sfbulk2.design.activity.closeJob.SfbulkCloseJobModelHelper;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/**
 * Opens the Salesforce bulk 2.0 palette's general sections (334_design: check status, close job, query) in
 * the designer host (under Xvfb in CI), each on the model object that its model helper makes. The
 * bulk operation's and get result's sections read their operations from the project's AsyncApi.xsd,
 * so they need a workspace project, which the host does not have.
 */
class SalesforceBulk2SectionsTest {

	@Test
	void theSectionsTakeTheirConnections() {
		Object[][] activities = { { new SfbulkCheckStatusGeneralSection(), new SfbulkCheckStatusModelHelper() },
				{ new SfbulkCloseJobGeneralSection(), new SfbulkCloseJobModelHelper() },
				{ new SalesforceBulk2QueryGeneralSection(), new SalesforceBulkQuery2ModelHelper() } };
		for (Object[] activity : activities) {
			Shell shell = new Shell(Display.getDefault());
			SfbulkIngestAbstractObject model = (SfbulkIngestAbstractObject) DesignerHost.open(shell,
					(AbstractBWTransactionalSection) activity[0], (BWAbstractModelHelper) activity[1]);
			find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("sf");
			assertEquals("sf", model.getSalesforceConnection(), activity[0].getClass().getSimpleName());
			shell.dispose();
		}
	}
}
