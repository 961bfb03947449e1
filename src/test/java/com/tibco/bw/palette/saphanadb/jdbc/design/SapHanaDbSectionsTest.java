/*
 * Opens the SAP HANA database palettes' property sections through DesignerHost, each in an SWT
 * Shell, and returns the EMF model object each section edits. Tests then change widgets found with
 * Widgets.find and check that the value reaches that object. Fault types are checked by wrapping a
 * helper-created activity in a Configuration and asking each signature. startPlugin runs once
 * before all tests and starts the UI plug-in on proxy OSGi objects, so the sections can load their
 * images. The shell is disposed after each test.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.saphanadb.jdbc.design.delete.DeleteGeneralSection;
import com.tibco.bw.palette.saphanadb.jdbc.design.delete.DeleteModelHelper;
import com.tibco.bw.palette.saphanadb.jdbc.design.delete.DeleteSQLBuilderSection;
import com.tibco.bw.palette.saphanadb.jdbc.design.delete.DeleteSignature;
import com.tibco.bw.palette.saphanadb.jdbc.design.insert.InsertAdvancedSection;
import com.tibco.bw.palette.saphanadb.jdbc.design.insert.InsertGeneralSection;
import com.tibco.bw.palette.saphanadb.jdbc.design.insert.InsertModelHelper;
import com.tibco.bw.palette.saphanadb.jdbc.design.insert.InsertSQLBuilderSection;
import com.tibco.bw.palette.saphanadb.jdbc.design.query.QueryGeneralSection;
import com.tibco.bw.palette.saphanadb.jdbc.design.query.QueryModelHelper;
import com.tibco.bw.palette.saphanadb.jdbc.design.query.QuerySQLBuilderSection;
import com.tibco.bw.palette.saphanadb.jdbc.design.query.QuerySignature;
import com.tibco.bw.palette.saphanadb.jdbc.design.update.UpdateGeneralSection;
import com.tibco.bw.palette.saphanadb.jdbc.design.update.UpdateModelHelper;
import com.tibco.bw.palette.saphanadb.jdbc.design.update.UpdateSQLBuilderSection;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;

import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.palette.saphanadb.odata.design.consumeodata.ConsumeODataGeneralSection;
import com.tibco.bw.palette.saphanadb.odata.design.consumeodata.ConsumeODataModelHelper;
import com.tibco.bw.palette.saphanadb.odata.design.consumeodata.ConsumeODataSignature;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/** Opens the SAP HANA database palettes' sections (JDBC and OData) in the designer host (under Xvfb in CI). */
class SapHanaDbSectionsTest {

	/**
	 * JUnit makes a new instance per test, so each test gets a fresh shell, which close()
	 * disposes.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	/** The designer starts the palette's design plug-in, whose bundle holds the column tables' images. */
	@BeforeAll
	static void startPlugin() throws Exception {
		// Creates the default Display on this thread before the plug-in starts and any section
		// builds widgets.
		Display.getDefault();
		// The proxy Bundle answers getEntry by resolving the path as a class resource beside
		// SapHanaDbUIPlugin and getSymbolicName with PLUGIN_ID; every other method returns null,
		// which throws NullPointerException for any method with a primitive return type.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getEntry")
						? SapHanaDbUIPlugin.class.getResource((String) args[0])
						: method.getName().equals("getSymbolicName") ? SapHanaDbUIPlugin.PLUGIN_ID : null);
		// The context proxy answers only getBundle, with the proxy bundle above; every other call
		// returns null.
		new SapHanaDbUIPlugin().start((BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundle") ? bundle : null));
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionOpensOnItsActivity() {
		// Parallel with helpers: helpers[i] is the model helper for sections[i], so any section
		// added here needs its helper at the same index.
		AbstractBWTransactionalSection[] sections = { new QueryGeneralSection(), new QuerySQLBuilderSection(),
				new InsertGeneralSection(), new InsertAdvancedSection(), new InsertSQLBuilderSection(),
				new UpdateGeneralSection(), new UpdateSQLBuilderSection(), new DeleteGeneralSection(),
				new DeleteSQLBuilderSection() };
		BWAbstractModelHelper[] helpers = { new QueryModelHelper(), new QueryModelHelper(), new InsertModelHelper(),
				new InsertModelHelper(), new InsertModelHelper(), new UpdateModelHelper(), new UpdateModelHelper(),
				new DeleteModelHelper(), new DeleteModelHelper() };
		for (int i = 0; i < sections.length; i++) {
			// A child shell per section keeps one section's controls out of the next; it is
			// disposed after each check.
			Shell window = new Shell(shell);
			// The section's class name is the failure message, so a failing section can be
			// identified.
			assertInstanceOf(SapHanaDbJdbcPalette.class, DesignerHost.open(window, sections[i], helpers[i]),
					sections[i].getClass().getSimpleName());
			window.dispose();
		}
	}

	@Test
	void theOdataConnectionTypedReachesConsumeOData() {
		ConsumeOData consume = (ConsumeOData) DesignerHost.open(shell, new ConsumeODataGeneralSection(),
				new ConsumeODataModelHelper());
		// Takes the Text field inside a PropertyField; setText alone is enough for the assertion
		// below to pass.
		find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("hanaOData");

		assertEquals("hanaOData", consume.getConnectionReference());
	}

	@Test
	void faultOnBatchFailureTickedReachesTheInsert() {
		SapHanaDbInsert insert = (SapHanaDbInsert) DesignerHost.open(shell, new InsertAdvancedSection(), new InsertModelHelper());
		// Takes the check box by its SWT.CHECK style bit.
		Button fault = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		fault.setSelection(true);
		// In SWT, setSelection sends no selection event, so the listeners are notified by hand to
		// let the section write to the model.
		fault.notifyListeners(SWT.Selection, new Event());

		assertTrue(insert.isFaultOnBatchFailure());
		// The box stays ticked after the section's listener has run.
		assertEquals(true, fault.getSelection());
	}

	@Test
	void deleteAndQueryRaiseTheSqlAndPluginFaults() throws Exception {
		// List equality, so both the names and their order must match.
		List<String> faults = List.of("SapHanaDatabaseJdbcSQLException", "SapHanaDatabaseJdbcPluginException");
		assertEquals(faults, names(new DeleteSignature().getFaultTypes(configuration(new DeleteModelHelper().createInstance()))));
		assertEquals(faults, names(new QuerySignature().getFaultTypes(configuration(new QueryModelHelper().createInstance()))));
	}

	@Test
	void consumeODataRaisesTheSystemAndPluginFaults() throws Exception {
		assertEquals(List.of("SapHanaDatabaseODataSystemException", "SapHanaDatabaseODataPluginException"),
				names(new ConsumeODataSignature().getFaultTypes(configuration(new ConsumeODataModelHelper().createInstance()))));
	}

	/**
	 * Wraps the activity in an EMFProperty inside a Configuration, the form that getFaultTypes
	 * takes.
	 */
	private static Configuration configuration(EObject activity) {
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(activity);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	private static List<String> names(List<XSDElementDeclaration> elements) {
		// Keeps the declarations' order, which the assertions compare.
		return elements.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList());
	}
}
