/*
 * Opens each ER model property section in DesignerHost on a new instance of its model class, types
 * "Orders" into the first text field found, and checks that some attribute of that instance now
 * holds "Orders". The XML file service section is checked on its own, through its first combo and
 * its data-file feature. Each section gets a child window that is disposed before the next one
 * opens, under a parent shell disposed after each test.
 */
package com.tibco.bw.sharedresource.smartmapper.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smartmapper.design.sections.ApplicationFolderSection;
import com.tibco.bw.sharedresource.smartmapper.design.sections.ApplicationSection;
import com.tibco.bw.sharedresource.smartmapper.design.sections.ERModelSection;
import com.tibco.bw.sharedresource.smartmapper.design.sections.EntitySection;
import com.tibco.bw.sharedresource.smartmapper.design.sections.JdbcServiceSection;
import com.tibco.bw.sharedresource.smartmapper.design.sections.KeyPartSection;
import com.tibco.bw.sharedresource.smartmapper.design.sections.ParticipantSection;
import com.tibco.bw.sharedresource.smartmapper.design.sections.RelationshipFolderSection;
import com.tibco.bw.sharedresource.smartmapper.design.sections.RelationshipSection;
import com.tibco.bw.sharedresource.smartmapper.design.sections.XmlFileServiceSection;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the ER model's sections in the designer host (under Xvfb in CI), each on its part of the model. */
class ERModelSectionsTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own parent shell.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		// Disposing the parent also disposes any child window still open.
		shell.dispose();
	}

	@Test
	void everySectionTakesATypedValue() {
		SmartmapperPackage p = SmartmapperPackage.eINSTANCE;
		// Each row pairs a section with the EClass of the object it edits; the section is cast at
		// the open call and the class is used to create the instance.
		Object[][] sections = { { new ERModelSection(), p.getERModel() }, { new ApplicationFolderSection(), p.getApplicationFolder() },
				{ new ApplicationSection(), p.getApplication() }, { new EntitySection(), p.getEntity() },
				{ new ParticipantSection(), p.getParticipant() }, { new KeyPartSection(), p.getKeyPart() },
				{ new RelationshipFolderSection(), p.getRelationshipFolder() }, { new RelationshipSection(), p.getRelationship() },
				{ new JdbcServiceSection(), p.getJdbcService() } };
		for (Object[] section : sections) {
			Shell window = new Shell(shell);
			EObject model = DesignerHost.open(window, (AbstractBWSharedResourceSection) section[0],
					p.getEFactoryInstance().create((EClass) section[1]));
			// The predicate accepts any Text, so the first text field found is the one typed into.
			find(window, Text.class, t -> true).setText("Orders");
			// Any attribute may hold the value; the failure message names the section that did not
			// write it.
			assertTrue(model.eClass().getEAllAttributes().stream().anyMatch(a -> "Orders".equals(model.eGet(a))),
					section[0].getClass().getSimpleName());
			window.dispose();
		}
		Shell window = new Shell(shell);
		EObject xmlFile = DesignerHost.open(window, new XmlFileServiceSection(), p.getEFactoryInstance().create(p.getXmlFileService()));
		// This section edits through a combo, so the value is set there and read from its one
		// named feature.
		find(window, Combo.class, c -> true).setText("value1");
		assertEquals("value1", xmlFile.eGet(SmartmapperPackage.Literals.XML_FILE_SERVICE__DATA_FILE));
	}
}
