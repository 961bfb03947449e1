package com.tibco.bw.palette.jde.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.jde.design.callbusinessfunction.CallBusinessFunctionAdvancedSection;
import com.tibco.bw.palette.jde.design.callbusinessfunction.CallBusinessFunctionGeneralSection;
import com.tibco.bw.palette.jde.design.callbusinessfunction.CallBusinessFunctionModelHelper;
import com.tibco.bw.palette.jde.design.monitorrealtime.MonitorRealTimeAdvancedSection;
import com.tibco.bw.palette.jde.design.monitorrealtime.MonitorRealTimeGeneralSection;
import com.tibco.bw.palette.jde.design.monitorrealtime.MonitorRealTimeModelHelper;
import com.tibco.bw.palette.jde.design.queryxmllist.QueryXMLListAdvancedSection;
import com.tibco.bw.palette.jde.design.queryxmllist.QueryXMLListGeneralSection;
import com.tibco.bw.palette.jde.design.queryxmllist.QueryXMLListModelHelper;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the JD Edwards palette's sections in the designer host (under Xvfb in CI). */
class JDESectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theGroupCheckedInTheBusinessFunctionSectionReachesTheActivity() {
		CallBusinessFunction call = (CallBusinessFunction) DesignerHost.open(shell, new CallBusinessFunctionGeneralSection(),
				new CallBusinessFunctionModelHelper());
		Button group = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		group.setSelection(true);
		group.notifyListeners(SWT.Selection, new Event());
		assertTrue(call.isGroup());
		assertNotNull(find(shell, Label.class, l -> l.getText().equals("Business Function*")));
	}

	@Test
	void everySectionOpensOnItsActivity() {
		Object[][] sections = { { new CallBusinessFunctionAdvancedSection(), new CallBusinessFunctionModelHelper() },
				{ new MonitorRealTimeGeneralSection(), new MonitorRealTimeModelHelper() },
				{ new MonitorRealTimeAdvancedSection(), new MonitorRealTimeModelHelper() },
				{ new QueryXMLListGeneralSection(), new QueryXMLListModelHelper() },
				{ new QueryXMLListAdvancedSection(), new QueryXMLListModelHelper() } };
		for (Object[] section : sections) {
			Shell page = new Shell(shell);
			assertNotNull(DesignerHost.open(page, (AbstractBWTransactionalSection) section[0], (BWAbstractModelHelper) section[1]),
					section[0].getClass().getSimpleName());
			page.dispose();
		}
	}
}
