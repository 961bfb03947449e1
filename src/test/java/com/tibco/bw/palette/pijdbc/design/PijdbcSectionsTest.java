/*
 * Opens the JDBC palette's property sections in the designer host on an SWT shell, and checks each
 * activity signature's input, output and fault elements on a configuration built from its model.
 * The signature test gets those configurations from FTLSignaturesTest.configuration and compares
 * the declared element names through declared.
 */
package com.tibco.bw.palette.pijdbc.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.pijdbc.design.jdbcafassetshierarchy.JDBCAFAssetsHierarchyGeneralSection;
import com.tibco.bw.palette.pijdbc.design.jdbcafassetshierarchy.JDBCAFAssetsHierarchyModelHelper;
import com.tibco.bw.palette.pijdbc.design.jdbctagdefinitionrpc.JdbcTagDefinitionRpcGeneralSection;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the PI JDBC palette's sections in the designer host (under Xvfb in CI). */
class PijdbcSectionsTest {

	/**
	 * JUnit's default lifecycle makes a new instance per test, so each test gets its own shell,
	 * and close disposes it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theTagDefinitionSectionOpensOnItsActivity() {
		assertInstanceOf(JDBCTagDefinition.class,
				DesignerHost.open(shell, new JdbcTagDefinitionRpcGeneralSection(), PijdbcPackage.eINSTANCE));
	}

	@Test
	void theServerConnectionTypedReachesTheAssetsHierarchy() {
		JDBCAFAssetsHierarchy hierarchy = (JDBCAFAssetsHierarchy) DesignerHost.open(shell,
				new JDBCAFAssetsHierarchyGeneralSection(), new JDBCAFAssetsHierarchyModelHelper());
		// Types into the first Text whose parent is a PropertyField; the assertion below shows the
		// edit reaching the model's server connection.
		find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("piJdbc");

		assertEquals("piJdbc", hierarchy.getServerCon());
	}

	/**
	 * On the activities' default models the signatures give their default operation's input and output, and the
	 * Invoke PI API's those of the operation chosen; each gives the plug-in's fault.
	 */
	@Test
	void theSignaturesGiveTheOperationsSchemasAndThePluginFault() throws Exception {
		com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcFactory factory = com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcFactory.eINSTANCE;
		// The factory method's result is typed as JDBCQuery. The operation set to value history
		// decides which schemas the Invoke signature gives.
		com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery invoke = factory.createInvokePIAPI();
		invoke.setOperation(factory.createDynamicOperation());
		invoke.getOperation().setOperationtype(com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType.GET_VALUE_HISTORY);
		// Each row holds a signature, its model, the expected input element and the expected
		// output element.
		Object[][] activities = {
				{ new com.tibco.bw.palette.pijdbc.design.jdbcafassetshierarchy.JDBCAFAssetsHierarchySignature(),
						new JDBCAFAssetsHierarchyModelHelper().createInstance(), "jdbcSearchElements", "jdbcSearchElements_output" },
				{ new com.tibco.bw.palette.pijdbc.design.jdbctagdefinitionrpc.JdbcTagDefinitionRpcSignature(),
						factory.createJDBCTagDefinition(), "createJDBCTagDefinition", "createJDBCTagDefinition_output" },
				{ new com.tibco.bw.palette.pijdbc.design.invokepiapi.InvokePIAPISignature(), invoke, "getValueHistory", "root" } };
		for (Object[] activity : activities) {
			com.tibco.bw.design.api.BWActivitySignature signature = (com.tibco.bw.design.api.BWActivitySignature) activity[0];
			com.tibco.bw.model.activityconfig.Configuration config = configuration((org.eclipse.emf.ecore.EObject) activity[1]);
			assertEquals(activity[2], declared(signature.getInputType(config)));
			assertEquals(activity[3], declared(signature.getOutputType(config)));
			// The list must hold exactly one fault, PijdbcPluginException.
			assertEquals(java.util.List.of("PijdbcPluginException"),
					signature.getFaultTypes(config).stream().map(PijdbcSectionsTest::declared).toList());
		}
	}

	/** The element's name where a schema declares it, or null for a placeholder of an unresolved name. */
	private static String declared(org.eclipse.xsd.XSDElementDeclaration element) {
		// An unresolved name yields a declaration with no container; declared returns null for it,
		// so it cannot match by name alone.
		return element.getContainer() == null ? null : element.getName();
	}
}
