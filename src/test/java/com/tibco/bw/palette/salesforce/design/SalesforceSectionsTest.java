package com.tibco.bw.palette.salesforce.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.salesforce.design.activity.create.SalesforceCreateGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.create.SalesforceCreateModelHelper;
import com.tibco.bw.palette.salesforce.design.activity.delete.SalesforceDeleteGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.delete.SalesforceDeleteModelHelper;
import com.tibco.bw.palette.salesforce.design.activity.getsession.SalesforceGetSessionGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.getsession.SalesforceGetSessionModelHelper;
import com.tibco.bw.palette.salesforce.design.activity.outboundlistener.SalesforceOutboundListenerGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.outboundlistener.SalesforceOutboundListenerModelHelper;
import com.tibco.bw.palette.salesforce.design.activity.query.SalesforceQueryGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.query.SalesforceQueryModelHelper;
import com.tibco.bw.palette.salesforce.design.activity.retrieve.SalesforceRetrieveGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.retrieve.SalesforceRetrieveModelHelper;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/**
 * Opens the Salesforce palette's general sections (308_design: create, delete, get session,
 * retrieve, query, outbound message listener) in the designer host (under Xvfb in CI), each on its model
 * object made by its model helper.
 */
class SalesforceSectionsTest {

	@Test
	void theSectionsTakeTheirConnections() {
		Object[][] activities = { { new SalesforceCreateGeneralSection(), new SalesforceCreateModelHelper() },
				{ new SalesforceDeleteGeneralSection(), new SalesforceDeleteModelHelper() },
				{ new SalesforceGetSessionGeneralSection(), new SalesforceGetSessionModelHelper() },
				{ new SalesforceRetrieveGeneralSection(), new SalesforceRetrieveModelHelper() },
				{ new SalesforceQueryGeneralSection(), new SalesforceQueryModelHelper() } };
		for (Object[] activity : activities) {
			Shell shell = new Shell(Display.getDefault());
			SalesforceAbstractObject model = (SalesforceAbstractObject) DesignerHost.open(shell,
					(AbstractBWTransactionalSection) activity[0], (BWAbstractModelHelper) activity[1]);
			find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("sf");
			assertEquals("sf", model.getSalesforceConnection(), activity[0].getClass().getSimpleName());
			shell.dispose();
		}

		Shell shell = new Shell(Display.getDefault());
		SalesforceOutboundListener listener = (SalesforceOutboundListener) DesignerHost.open(shell,
				new SalesforceOutboundListenerGeneralSection(), new SalesforceOutboundListenerModelHelper());
		find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("httpConnector");
		Button confirm = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		confirm.setSelection(true);
		confirm.notifyListeners(SWT.Selection, new Event());
		assertEquals("httpConnector", listener.getHttpConnection());
		assertTrue(listener.isManualConfirm());
		shell.dispose();
	}
}
