package com.tibco.bw.palette.marketorest.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.marketorest.design.delete.DeleteGeneralSection;
import com.tibco.bw.palette.marketorest.design.imports.ImportsGeneralSection;
import com.tibco.bw.palette.marketorest.design.retrieve.RetrieveGeneralSection;
import com.tibco.bw.palette.marketorest.design.retrieve.RetrieveModelHelper;
import com.tibco.bw.palette.marketorest.design.upsert.UpsertGeneralSection;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;

import java.util.Arrays;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The Marketo palette's general sections (238_design) in the designer host (under Xvfb in CI). */
class MarketoSectionsTest {

	private final Display display = Display.getDefault();
	private Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everyGeneralSectionOpensOnItsActivitysModelObject() {
		for (AbstractBWTransactionalSection section : Arrays.asList(new RetrieveGeneralSection(), new UpsertGeneralSection(),
				new DeleteGeneralSection(), new ImportsGeneralSection())) {
			shell.dispose();
			shell = new Shell(display);
			assertNotNull(DesignerHost.open(shell, section, MarketorestPackage.eINSTANCE), section.getClass().getSimpleName());
		}
	}

	@Test
	void aChosenObjectTypeReachesTheRetrieve() {
		Retrieve retrieve = (Retrieve) DesignerHost.open(shell, new RetrieveGeneralSection(), new RetrieveModelHelper());
		choose(comboWith(shell, "Campaigns"), "Campaigns");
		assertEquals("Campaigns", retrieve.getObjects());
	}
}
