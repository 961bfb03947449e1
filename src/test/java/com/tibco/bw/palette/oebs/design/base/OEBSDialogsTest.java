package com.tibco.bw.palette.oebs.design.base;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.oebs.design.customeapi.CustomeAPIGeneralSection;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.runtime.host.OracleHandOnDriver;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsFactory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import javax.tools.ToolProvider;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Oracle EBS palette's selection dialogs, opened through their sections' buttons in the designer host (under Xvfb
 * in CI), on the EBS catalogue that the test creates in the PostgreSQL database of BW_TEST_POSTGRESQL_URL (skipped when
 * unset). As in the designer, the plug-in's own loader has no Oracle driver: the design loads it from the drivers
 * folder under the palette's home (its link file in BW_HOME), which holds one that hands jdbc:oracle: on to PostgreSQL.
 */
class OEBSDialogsTest {

	private static String url;

	@TempDir
	static Path home;

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);
	private final ClassLoader designer = Thread.currentThread().getContextClassLoader();

	@BeforeAll
	static void theApplicationsCatalogueAndTheDriversFolder() throws Exception {
		url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		System.setProperty("oracle.handon.url", url);
		sql("drop table if exists fnd_product_groups", "create table fnd_product_groups (release_name varchar(20))",
				"insert into fnd_product_groups values ('12.1.3')",
				"drop table if exists all_objects", "create table all_objects (owner varchar(30), object_name varchar(128), object_type varchar(23))",
				"insert into all_objects values ('POSTGRES', 'XX_ORDER_PUB', 'PACKAGE'), ('POSTGRES', 'XX_ORDER_PVT', 'PACKAGE'),"
						+ " ('POSTGRES', 'XX_ORDERS', 'TABLE'), ('SYS', 'XX_ORDER_SYS', 'PACKAGE')");
		Path oebs = home.resolve("oebs");
		Path driver = Files.createDirectories(oebs.resolve("design/plugins/ojdbc/oracle/jdbc/driver"));
		Files.writeString(driver.resolve("OracleDriver.java"),
				"package oracle.jdbc.driver; public class OracleDriver extends " + OracleHandOnDriver.class.getName() + " {}");
		ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", where(OracleHandOnDriver.class) + File.pathSeparator
				+ where(oracle.jdbc.OracleCallableStatement.class), driver.resolve("OracleDriver.java").toString());
		Path link = Files.createDirectories(home.resolve("bw/ext/palettes")).resolve("com.tibco.bw.palette.oracleebs.link");
		Files.writeString(link, "location=file:" + oebs + "/\n");
		System.setProperty("BW_HOME", home.resolve("bw").toString());
	}

	private static String where(Class<?> type) throws Exception {
		return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
	}

	@AfterAll
	static void dropTheCatalogue() throws Exception {
		System.clearProperty("oracle.handon.url");
		System.clearProperty("BW_HOME");
		if (url != null) {
			sql("drop table fnd_product_groups", "drop table all_objects");
		}
	}

	@AfterEach
	void close() {
		Thread.currentThread().setContextClassLoader(designer);
		shell.dispose();
	}

	private static void sql(String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
			for (String statement : statements) {
				s.execute(statement);
			}
		}
	}

	/**
	 * Opens the section on its activity, in a process whose property "ebs" names the Oracle EBS connection, and runs
	 * the designer's thread with the plug-in's loader, which holds no Oracle driver.
	 */
	private EObject open(AbstractBWTransactionalSection section) {
		EObject activity = DesignerHost.open(shell, section, OebsPackage.eINSTANCE);
		ResourceSet process = new ResourceSetImpl();
		process.getResources().add(new ResourceImpl(URI.createURI("orders.bwp")));
		process.getResources().get(0).getContents().add(activity);
		OEBSConnection connection = OebsFactory.eINSTANCE.createOEBSConnection();
		connection.setDatabase_URL("jdbc:oracle:thin:@//ebs.orders.test:1521/EBS");
		connection.setAPPSUSERNAME("postgres");
		connection.setAPPSUserPassword("apps");
		connection.setPluginUserName("postgres");
		connection.setPluginUserPassword("tibco");
		connection.setMaxConnection(1);
		connection.setLoginTimeout(5);
		NamedResource named = JndiFactory.eINSTANCE.createNamedResource();
		named.setName("orders.ebs");
		named.setConfiguration(connection);
		process.getResources().add(new ResourceImpl(URI.createURI("ebs.oebsResource")));
		process.getResources().get(1).getContents().add(named);
		ModelHelper.INSTANCE.getProperties(activity).add(new ProcessProperty("ebs", null, "orders.ebs"));
		activity.eSet(activity.eClass().getEStructuralFeature("sharedConnection"), "ebs");
		Thread.currentThread().setContextClassLoader(new ClassLoader(designer) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (name.startsWith("oracle.jdbc.driver.")) {
					throw new ClassNotFoundException(name);
				}
				return super.loadClass(name, resolve);
			}
		});
		return activity;
	}

	/** Types the value into the input dialog that a search button opens first, and presses its OK. */
	private void typeInTheInputDialog(String value) {
		once(shell, d -> find(d, Text.class, t -> true) != null && d.getText().length() > 0 && !d.getText().contains("List")
				&& !d.getText().startsWith("Select"), d -> {
					find(d, Text.class, t -> true).setText(value);
					find(d, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
				});
	}

	/** Picks the item in the selection dialog of that title and presses its OK. */
	private void pick(String title, String item) {
		once(shell, d -> title.equals(d.getText()) && find(d, Combo.class, c -> c.getItemCount() > 0) != null, d -> {
			Combo combo = find(d, Combo.class, c -> true);
			combo.select(combo.indexOf(item));
			find(d, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		});
	}

	@Test
	void thePackagePickedFromTheOwnersPackagesReachesTheCustomAPI() {
		CustomeAPIGeneralSection section = new CustomeAPIGeneralSection();
		BaseAPI api = (BaseAPI) open(section);
		typeInTheInputDialog("order");
		pick("Select a Package", "XX_ORDER_PVT");
		section.packageSelect.notifyListeners(SWT.Selection, new Event());
		assertEquals(List.of("POSTGRES", "XX_ORDER_PVT"), List.of(api.getApiOwnerName(), api.getApiPackageName()));
	}
}
