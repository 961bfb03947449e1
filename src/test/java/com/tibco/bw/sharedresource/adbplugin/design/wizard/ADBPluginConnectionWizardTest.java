package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PartInitException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The database adapter configuration's new-resource wizard (442_design), then its connection and schemas pages as the
 * configuration's editor adds them, in the designer host (under Xvfb in CI).
 */
class ADBPluginConnectionWizardTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theWizardsConfigurationReferencesItsJdbcConnectionShowsItsGroupsAndTakesTheDefaultSchema() throws Exception {
		// the designer has started the plug-in, whose images the schemas tree shows
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getEntry".equals(method.getName()) ? AdbpluginUIPlugin.class.getResource("/" + args[0]) : null);
		new AdbpluginUIPlugin().start((BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null));
		EventPollerAndTablePage[] schemas = new EventPollerAndTablePage[1];
		ADBPluginConnection connection = (ADBPluginConnection) NewResourceWizards.finish(shell, new ADBPluginConnectionWizard(),
				new AbstractSREditor() {
					@Override
					protected void addPages() {
						try {
							addPage(new ADBPluginConnectionPage(this));
							addPage(schemas[0] = new EventPollerAndTablePage(this, "adbpluginconnection.services", "Schemas"));
						} catch (PartInitException e) {
							throw new IllegalStateException(e);
						}
					}
				}, "Orders");
		assertEquals("Orders.adbResource", shell.getText());
		assertEquals("jdbcconncetion", ((NamedResource) connection.eContainer()).getReferences().get(0).getKey());
		assertEquals(List.of("DBPoller", "DBMerger", "DBRequester"), Arrays.stream(
				schemas[0].getSpaceMasterDetailsBlock().getTreeViewer().getTree().getItems()).map(i -> i.getText()).toList());

		Label label = find(shell, Label.class, l -> "Default Schema".equals(l.getText()));
		List<Control> row = Arrays.asList(label.getParent().getChildren());
		find((Composite) row.get(row.indexOf(label) + 1), Text.class, t -> true).setText("sales");
		assertEquals("sales", connection.getDefaultSchema());
	}
}
