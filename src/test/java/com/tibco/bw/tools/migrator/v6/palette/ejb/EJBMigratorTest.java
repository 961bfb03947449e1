/*
 * Each test turns a fragment of older configuration XML into an activity report and looks up the
 * migrator for the type "bw.EJBRemoteActivity" in the activity migrator registry. It then calls
 * migrateActivity with a fresh process context, the report's configuration properties and the
 * report itself, and reads the returned model object. The registry lookups run only after the
 * one-time plugin load, and the tests share nothing else.
 */
package com.tibco.bw.tools.migrator.v6.palette.ejb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.ejb.model.EJB.EJBRemote;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An older EJB remote activity, migrated by the migrator that the palette's plugin.xml declares for its
 * type: its home activity (blanks made hyphens), remote class, method and return type are copied, and each parameter's type is named as the
 * new activity names it (a built-in type in lower case, a class by its qualified name).
 */
class EJBMigratorTest {

	/**
	 * Runs once before any test in the class, so every registry lookup below happens after the
	 * palette migrators are loaded.
	 */
	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aRemoteCallKeepsItsMethodAndItsParameterTypes() throws Exception {
		// The home activity name has a blank, and the three parameters are a built-in class, a
		// user class and a primitive, so one call covers each naming rule.
		ActivityReport report = PaletteMigrators.report("bw.EJBRemoteActivity", "PlaceOrder",
				"<config><HomeActivityName>Get Home</HomeActivityName><ReleaseRemote>true</ReleaseRemote><RemoteInfo><className>com.acme.OrderService</className><methodName>place</methodName>"
						+ "<methodReturn>java.lang.String</methodReturn><methodParameter>java.lang.String</methodParameter>"
						+ "<methodParameter>com.acme.Order</methodParameter><methodParameter>int</methodParameter></RemoteInfo></config>");

		// The result is cast to EJBRemote, so a migrator that returns another model type fails
		// here with a ClassCastException rather than at an assertion.
		EJBRemote remote = (EJBRemote) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("bw.EJBRemoteActivity")
				.migrateActivity(PaletteMigrators.processContext(), PaletteMigrators.configProps(report), report);

		// The blank in "Get Home" becomes a hyphen, giving "Get-Home".
		assertEquals("Get-Home", remote.getEjbHomeActivity());
		assertTrue(remote.isReleaseEjb2Remote());
		assertEquals("com.acme.OrderService", remote.getRemoteClass());
		assertEquals("place", remote.getRemoteMethod());
		assertEquals("java.lang.String", remote.getEjbRemotemethodReturn());
		// Parameter order is kept: "java.lang.String" becomes "string", while "com.acme.Order" and
		// "int" pass through unchanged.
		List<String> types = remote.getEjbRemotemethodParameter().stream().map(MethodParameter::getParamType).collect(Collectors.toList());
		assertEquals(List.of("string", "com.acme.Order", "int"), types);
	}

	@Test
	void aRemoteCallNamesItsWrapperAndArrayParametersAsTheRuntimeLoadsThem() throws Exception {
		// Class name, return type and release flag are left out, and only parameter types are
		// checked.
		ActivityReport report = PaletteMigrators.report("bw.EJBRemoteActivity", "PlaceOrders", "<config><HomeActivityName>Home</HomeActivityName><RemoteInfo><methodName>placeAll</methodName>"
				+ "<methodParameter>java.lang.Long</methodParameter><methodParameter>int[]</methodParameter><methodParameter>java.lang.String[]</methodParameter>"
				+ "<methodParameter>Order</methodParameter></RemoteInfo></config>");

		EJBRemote remote = (EJBRemote) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("bw.EJBRemoteActivity")
				.migrateActivity(PaletteMigrators.processContext(), PaletteMigrators.configProps(report), report);

		List<String> types = remote.getEjbRemotemethodParameter().stream().map(MethodParameter::getParamType).collect(Collectors.toList());
		// Only String is lowered. "java.lang.Long" stays qualified, "java.lang.String[]" becomes
		// "string[]", and "int[]" and the unqualified "Order" are kept as they stand.
		assertEquals(List.of("java.lang.Long", "int[]", "string[]", "Order"), types);
	}
}
