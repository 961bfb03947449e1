package com.tibco.bw.palette.s4hana.design.consumeodata;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The S/4HANA palette's Consume OData: its general section in the designer host (under Xvfb in CI). */
class ConsumeODataSectionsTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aTypedApiReachesTheActivity() {
		ConsumeOData model = (ConsumeOData) DesignerHost.open(shell, new ConsumeODataGeneralSection(), new ConsumeODataModelHelper());
		Label api = find(shell, Label.class, l -> "SAP S/4HANA API*".equals(l.getText()));
		Control[] row = api.getParent().getChildren();
		for (int i = 0; i < row.length; i++) {
			if (row[i] == api) {
				((Text) row[i + 1]).setText("API_PRODUCT_SRV");
			}
		}
		assertEquals("API_PRODUCT_SRV", model.getServiceName());
	}
}
