package com.tibco.bw.sharedresource.hadoop.design.sections;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/** The HCatalog connection's section in the designer host (under Xvfb in CI). */
class HCatalogConnectionSectionTest {

	@Test
	void typedURLAndUserReachTheConnection() {
		Shell shell = new Shell(Display.getDefault());
		HCatalogConnection connection = (HCatalogConnection) DesignerHost.open(shell, new HCatalogConnectionSection(),
				HadoopPackage.eINSTANCE);
		Text url = find(shell, Text.class, t -> true);
		url.setText("http://hive.example:50111");
		find(shell, Text.class, t -> t != url).setText("hive");

		assertEquals("http://hive.example:50111", connection.getHCatalogURL());
		assertEquals("hive", connection.getUserName());
		shell.dispose();
	}
}
