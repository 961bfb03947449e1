/*
 * Opens the file adapter palette's parser and serializer property sections in DesignerHost on SWT
 * shells and checks that the resource field writes to the model. Further tests check the
 * signatures' fault types, a missing output type and the duplicate-uid check the schema picker
 * runs. configuration and names are borrowed from FTLSignaturesTest. Every test gets a fresh
 * shell, disposed after it together with the child shells opened on it.
 */
package com.tibco.bw.palette.fileplugin.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.fileplugin.design.fileparser.FileParserAdvancedSection;
import com.tibco.bw.palette.fileplugin.design.fileparser.FileParserGeneralSection;
import com.tibco.bw.palette.fileplugin.design.fileparser.FileParserModelHelper;
import com.tibco.bw.palette.fileplugin.design.fileparser.FileParserSignature;
import com.tibco.bw.palette.fileplugin.design.fileserializer.FileSerializerAdvancedSection;
import com.tibco.bw.palette.fileplugin.design.fileserializer.FileSerializerGeneralSection;
import com.tibco.bw.palette.fileplugin.design.fileserializer.FileSerializerModelHelper;
import com.tibco.bw.palette.fileplugin.design.fileserializer.FileSerializerSignature;
import com.tibco.bw.palette.fileplugin.design.util.CommonPluginUtil;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileParser;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the file adapter palette's parser and serializer sections in the designer host (under Xvfb in CI). */
class FilePluginPaletteSectionsTest {

	/**
	 * JUnit makes a new instance per test, so each test opens its sections on a new shell.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		// Disposing the parent shell also disposes the child shells the tests open on it.
		shell.dispose();
	}

	@Test
	void theSectionsTakeTheFilesResource() {
		EObject parser = DesignerHost.open(shell, new FileParserGeneralSection(), FileParserModelHelper.INSTANCE);
		// The predicate accepts any Text, so this relies on the field find returns being the
		// shared schema resource field.
		find(shell, Text.class, t -> true).setText("Files");
		assertEquals("Files", parser.eGet(FilePluginPackage.Literals.FILE_EVENT_SOURCE__SHARED_SCHEMA_RESOURCE));
		// A separate child shell keeps the serializer's Text apart from the parser's, so find
		// cannot pick the parser field.
		Shell window = new Shell(shell);
		EObject serializer = DesignerHost.open(window, new FileSerializerGeneralSection(), FileSerializerModelHelper.INSTANCE);
		find(window, Text.class, t -> true).setText("Files");
		assertEquals("Files", serializer.eGet(FilePluginPackage.Literals.FILE_SERIALIZER__SHARED_SCHEMA_RESOURCE));
		// The advanced sections are only opened; the test fails if opening them throws.
		DesignerHost.open(new Shell(shell), new FileParserAdvancedSection(), FileParserModelHelper.INSTANCE);
		DesignerHost.open(new Shell(shell), new FileSerializerAdvancedSection(), FileSerializerModelHelper.INSTANCE);
	}

	/** The faults that the designer offers to catch are the ones that the parser and the serializer raise. */
	@Test
	void theSignaturesGiveTheFaultsOfTheRuntime() {
		// List equality checks both the fault names and their order.
		assertEquals(List.of("FileParserException", "RecordParserException"),
				names(new FileParserSignature().getFaultTypes(configuration(FileParserModelHelper.INSTANCE.createInstance()))));
		assertEquals(List.of("FileSerializerException"),
				names(new FileSerializerSignature().getFaultTypes(configuration(FileSerializerModelHelper.INSTANCE.createInstance()))));
	}

	/** A schema picked under a resource property that no longer exists (renamed since) gives no output type. */
	@Test
	void theParserHasNoOutputTypeOnceItsResourcePropertyIsGone() throws Exception {
		FileParser parser = (FileParser) FileParserModelHelper.INSTANCE.createInstance();
		parser.setSharedSchemaResource("Files");
		parser.setObjectPicker("Order");
		// With no resource property named Files for the signature to resolve, getOutputType
		// returns null rather than a type for the picked Order schema.
		assertNull(new FileParserSignature().getOutputType(configuration(parser)));
	}

	/** The check for a duplicated uid, which the schema picker runs, passes over a file without an extension in Resources. */
	@Test
	void theUidCheckPassesOverAFileWithoutExtension(@TempDir Path home) throws Exception {
		// The project's Resources folder is where the uid check looks for other resources.
		Path resources = Files.createDirectories(home.resolve("orders").resolve("Resources"));
		// README has no extension, the case the check must pass over.
		Files.writeString(resources.resolve("README"), "orders");
		// Registers the orders directory as a project in the designer workspace, so the platform
		// URI below resolves inside it.
		DesignerWorkspace.project(resources.getParent().toFile());
		FilesConfiguration files = FilePluginFactory.eINSTANCE.createFilesConfiguration();
		// The configuration is placed in an XMI resource under the project's Resources folder, so
		// the check compares it against the other files there.
		new XMIResourceImpl(URI.createPlatformResourceURI("/orders/Resources/Files.filesResource", true)).getContents().add(files);
		// False means no other file in Resources was reported as sharing the configuration's uid.
		assertFalse(CommonPluginUtil.isUuidExist(files));
	}
}
