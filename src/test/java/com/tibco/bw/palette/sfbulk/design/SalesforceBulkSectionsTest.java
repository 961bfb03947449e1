package com.tibco.bw.palette.sfbulk.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.sfbulk.design.activity.bulkquery.SalesforceBulkQueryGeneralSection;
import com.tibco.bw.palette.sfbulk.design.activity.bulkquery.SalesforceBulkQueryModelHelper;
import com.tibco.bw.palette.sfbulk.design.activity.bulkoperresult.SalesforceGetOperResultGeneralSection;
import com.tibco.bw.palette.sfbulk.design.activity.bulkoperresult.SalesforceGetOperResultModelHelper;
import com.tibco.bw.palette.sfbulk.design.activity.checkstat.SalesforceCheckStatusGeneralSection;
import com.tibco.bw.palette.sfbulk.design.activity.closeJob.SalesforceCloseJobGeneralSection;
import com.tibco.bw.palette.sfbulk.design.activity.closeJob.SalesforceCloseJobModelHelper;
import com.tibco.bw.palette.sfbulk.design.activity.getresult.SalesforceGetResultGeneralSection;
import com.tibco.bw.palette.sfbulk.design.activity.getresult.SalesforceGetResultModelHelper;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkAbstractObject;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/**
 * Opens the Salesforce bulk palette's general sections (328_sfbulk: check status, get result, get
 * operation result, close job, query) in the designer host (under Xvfb in CI), each on its activity's model
 * object. The bulk operation's section reads its operations from the project's AsyncApi.xsd, so it
 * needs a workspace project, which the host does not have.
 */
class SalesforceBulkSectionsTest {

	@Test
	void theSectionsTakeTheirConnections() {
		Object[][] activities = { { new SalesforceGetResultGeneralSection(), new SalesforceGetResultModelHelper() },
				{ new SalesforceGetOperResultGeneralSection(), new SalesforceGetOperResultModelHelper() },
				{ new SalesforceCloseJobGeneralSection(), new SalesforceCloseJobModelHelper() },
				{ new SalesforceBulkQueryGeneralSection(), new SalesforceBulkQueryModelHelper() },
				{ new SalesforceCheckStatusGeneralSection(), null } };
		for (Object[] activity : activities) {
			Shell shell = new Shell(Display.getDefault());
			AbstractBWTransactionalSection section = (AbstractBWTransactionalSection) activity[0];
			SalesforceBulkAbstractObject model = (SalesforceBulkAbstractObject) (activity[1] == null
					? DesignerHost.open(shell, section, SfbulkPackage.eINSTANCE)
					: DesignerHost.open(shell, section, (BWAbstractModelHelper) activity[1]));
			find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("sf");
			assertEquals("sf", model.getSalesforceConnection(), section.getClass().getSimpleName());
			shell.dispose();
		}
	}
}
