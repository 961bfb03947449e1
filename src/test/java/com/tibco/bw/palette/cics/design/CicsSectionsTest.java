/*
 * Opens CICS property sections in a real SWT shell and checks that widget edits reach the model
 * object. There are two ways in: DesignerHost.open, which creates the section's model object, and
 * openInProject. openInProject writes a CICS connection resource into a temporary project, then
 * builds a BPEL process whose property points at that resource and whose activity extension holds
 * the model. The section's controls are then created and given the activity as input. Widgets are
 * found by their Messages labels or tooltips. The tests assert which widgets are enabled and which
 * values the model takes.
 */
package com.tibco.bw.palette.cics.design;

import static com.tibco.bw.design.propertysection.Widgets.click;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.design.container.ContainerInteractionAdvancedPropertySection;
import com.tibco.bw.palette.cics.design.interaction.InteractionAdvancedPropertySection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionFactory;
import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.cics.cicsmodel.ContainerInteraction;
import com.tibco.bw.palette.cics.cicsmodel.Interaction;
import com.tibco.bw.palette.cics.design.container.ContainerDataModelHelper;
import com.tibco.bw.palette.cics.design.container.ContainerGeneralPropertySection;
import com.tibco.bw.palette.cics.design.interaction.InteractionDataModelHelper;
import com.tibco.bw.palette.cics.design.interaction.InteractionGeneralPropertySection;

import java.nio.file.Path;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the CICS palette's sections in the designer host (under Xvfb in CI). */
class CicsSectionsTest {

	/**
	 * Each test instance gets its own shell, and close disposes it after every test, so no
	 * section's controls leak into the next test.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedProgramNameReachesTheInteraction() {
		// DesignerHost.open returns the model object the section was opened on; the first
		// assertion checks that it starts with a timeout of 60.
		Interaction interaction = (Interaction) DesignerHost.open(shell, new InteractionGeneralPropertySection(), InteractionDataModelHelper.INSTANCE);
		assertEquals(60, interaction.getTimeout());
		// The program-name field has no name of its own, so it is found by its tooltip; the model
		// changes right after setText, with no further step.
		find(shell, Text.class, t -> Messages.InteractionProgramNameTooltip.equals(t.getToolTipText())).setText("ORDERS");
		assertEquals("ORDERS", interaction.getProgramName());
	}

	@Test
	void containerGeneralSectionOpensOnItsObject() {
		ContainerInteraction container = (ContainerInteraction) DesignerHost.open(shell, new ContainerGeneralPropertySection(),
				ContainerDataModelHelper.INSTANCE);
		assertEquals(60, container.getTimeout());
	}

	/**
	 * Opens the section on the activity of a process of the project, whose property cicsRegion names the project's
	 * CICS connection of that type, as the designer shows an activity's advanced tab.
	 */
	private void openInProject(AbstractBWTransactionalSection section, EObject activity, Path project, ConnectionType type) throws Exception {
		// The connection type chosen here is what the advanced section reads through the chain
		// activity region, then process property, then named resource, then connection.
		CicsConnection connection = CicsconnectionFactory.eINSTANCE.createCicsConnection();
		connection.setConType(type);
		NamedResource named = JndiFactory.eINSTANCE.createNamedResource();
		named.setName("cics.Region");
		named.setConfiguration(connection);
		// Creating the document and setting the named resource on it makes the document the
		// container of named, so named.eContainer() below returns the document rather than null.
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(named);
		ResourceSetImpl files = new ResourceSetImpl();
		// Registering the JNDI resource factory for this extension makes createResource build a
		// resource that can save the named resource document.
		files.getResourceFactoryRegistry().getExtensionToFactoryMap().put("cicsconnectionResource", new JndiResourceFactoryImpl());
		Resource file = files.createResource(URI.createFileURI(project.resolve("Resources/Region.cicsconnectionResource").toString()));
		file.getContents().add(named.eContainer());
		file.save(null);
		// Points the designer workspace at the temporary project directory that holds
		// Resources/Region.cicsconnectionResource.
		DesignerWorkspace.project(project.toFile());

		Process process = BPELFactory.eINSTANCE.createProcess();
		process.setVariables(BPELFactory.eINSTANCE.createVariables());
		// The activity's region is set to "cicsRegion", the name of this property, and the
		// property is initialised to "cics.Region", the named resource's name.
		Variable property = BWProcessBuilder.INSTANCE.createProperty(process, "cicsRegion");
		process.getVariables().getChildren().add(property);
		BWProcessBuilder.INSTANCE.setPropertyInitialization(property, "cics.Region");
		ActivityExtension extension = ExtensionsFactory.eINSTANCE.createActivityExtension();
		process.setActivity(extension);
		// Putting the activity in the extension's config gives it a container chain that reaches
		// the process.
		extension.getConfig().add(activity);
		// The process's platform URI begins with the project's directory name, "Orders",
		// "Shipping" or "Billing" here.
		new ResourceImpl(URI.createPlatformResourceURI("/" + project.getFileName() + "/Processes/Main.bwp", true)).getContents().add(process);
		shell.setLayout(new FillLayout());
		// Controls are created before setInput, so the section's widgets already exist when it
		// fills them from the activity.
		section.createControls(shell);
		section.setInput(activity);
	}

	@Test
	void overACtgConnectionTheAdvancedSectionRefusesAVariableLengthCommareaAndDisablesTheCicsOnlySettings(@TempDir Path dir) throws Exception {
		Interaction interaction = (Interaction) InteractionDataModelHelper.INSTANCE.createInstance();
		interaction.setRegion("cicsRegion");
		openInProject(new InteractionAdvancedPropertySection(), interaction, dir.resolve("Orders"), ConnectionType.CTG);
		Button container = find(shell, Button.class, b -> Messages.InteractionCommunicationTypeContainerLbl.equals(b.getText()));
		Button variable = find(shell, Button.class, b -> Messages.InteractionCommunicationTypeCommareaVarLbl.equals(b.getText()));
		// Over a CTG connection the DB2 transaction field starts disabled.
		assertFalse(find(shell, Text.class, t -> Messages.InteractionDb2TranIdTooltip.equals(t.getToolTipText())).getEnabled());

		// Clicking the variable-length commarea choice is refused: the model stays COMMAREA and
		// the button is left unselected.
		click(variable);
		assertEquals(DataCommunicationType.COMMAREA, interaction.getCommunicationType());
		assertFalse(variable.getSelection());
		click(container);
		assertEquals(DataCommunicationType.CONTAINER, interaction.getCommunicationType());
		// Once the container choice is made, the channel name field becomes enabled.
		assertTrue(find(shell, Text.class, t -> Messages.ChannelNameTooltip.equals(t.getToolTipText())).getEnabled());
	}

	@Test
	void theContainerAdvancedSectionOverACicsConnectionEnablesItsCommitPointAndDb2Transaction(@TempDir Path dir) throws Exception {
		ContainerInteraction container = (ContainerInteraction) ContainerDataModelHelper.INSTANCE.createInstance();
		container.setRegion("cicsRegion");
		openInProject(new ContainerInteractionAdvancedPropertySection(), container, dir.resolve("Shipping"), ConnectionType.CICS);
		Text db2 = find(shell, Text.class, t -> Messages.InteractionDb2TranIdTooltip.equals(t.getToolTipText()));
		// Over a CICS connection the DB2 transaction field is enabled, and text typed into it
		// reaches the container model.
		assertTrue(db2.getEnabled());
		db2.setText("DB2T");
		assertEquals("DB2T", container.getDb2TranId());
	}

	@Test
	void overACicsConnectionEnablingMroDisablesTheDb2TransactionAndEnablesTheMroSettings(@TempDir Path dir) throws Exception {
		Interaction interaction = (Interaction) InteractionDataModelHelper.INSTANCE.createInstance();
		interaction.setRegion("cicsRegion");
		openInProject(new InteractionAdvancedPropertySection(), interaction, dir.resolve("Billing"), ConnectionType.CICS);
		Text db2 = find(shell, Text.class, t -> Messages.InteractionDb2TranIdTooltip.equals(t.getToolTipText()));
		Text mroSys = find(shell, Text.class, t -> Messages.InteractionMroSysTooltip.equals(t.getToolTipText()));
		assertTrue(db2.getEnabled());
		assertFalse(mroSys.getEnabled());

		// The MRO check box is found by its tooltip; clicking it turns MRO on, disables the DB2
		// transaction field and enables the MRO system field.
		click(find(shell, Button.class, b -> Messages.InteractionMroEnabledTooltip.equals(b.getToolTipText())));
		assertTrue(interaction.isMroEnabled());
		assertFalse(db2.getEnabled());
		assertTrue(mroSys.getEnabled());
		// Choosing the Nothing response type while MRO is on leaves the DB2 transaction field
		// disabled.
		click(find(shell, Button.class, b -> Messages.InteractionResponseTypeNothing.equals(b.getText())));
		assertFalse(db2.getEnabled());
	}
}
