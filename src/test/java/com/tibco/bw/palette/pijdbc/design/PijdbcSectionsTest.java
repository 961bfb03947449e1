package com.tibco.bw.palette.pijdbc.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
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
		find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("piJdbc");

		assertEquals("piJdbc", hierarchy.getServerCon());
	}
}
