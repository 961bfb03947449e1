/*
 * Tests the schema working-copy factory by building a project over a temporary folder, writing EMF
 * models or plain text into it with save, then asking SiebelSchemaWorkingCopyFactory for a working
 * copy of one file and checking what getRootElement gives. Files are always written before the
 * working copy is requested. The first test also follows the schema's connection path through
 * ConnectionUtils and indexes the schema with SiebelObjectIndexProvider. The other tests check
 * which files the factory claims, the difference between a missing file (null root) and an
 * unreadable one (an error), and that XSDCreateUtil's output compiles as W3C XML Schema.
 */
package com.tibco.bw.sharedresource.siebel.design.wc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblFieldDataType;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;
import com.tibco.bw.palette.siebel.sblcom.SblcomFactory;
import com.tibco.bw.sharedresource.siebel.design.util.ConnectionUtils;
import com.tibco.bw.sharedresource.siebel.design.xsd.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.wc.InvalidFileException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.validation.SchemaFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Siebel schema editor's working copy of a schema file (.sblObject) in a project of the designer's workspace. */
class SiebelSchemaWorkingCopyTest {

	/**
	 * JUnit gives each test a new empty directory here, so the projects of different tests never
	 * see one another's files.
	 */
	@TempDir
	Path dir;

	@Test
	void readsTheSchemasBusinessObjectsAndTheConnectionItNames() throws Exception {
		File folder = dir.resolve("Crm").toFile();
		// The folder is named Crm so that the workspace path /Crm/Resources/... set on the schema
		// below resolves to files saved under it.
		IProject project = DesignerWorkspace.project(folder);
		SiebelSharedConfig connection = SiebelFactory.eINSTANCE.createSiebelSharedConfig();
		// Host and port are kept as one string, and the test reads the same string back through
		// the connection lookup.
		connection.setHost("siebel.example:2321");
		NamedResource named = JndiFactory.eINSTANCE.createNamedResource();
		named.setName("crm.Siebel");
		named.setType(new QName("http://ns.tibco.com/bw/sharedresource/siebel", "SiebelConnection"));
		named.setConfiguration(connection);
		// the connection's named resource at the root of its file, where ConnectionUtils reads it
		save(new File(folder, "Resources/crm/Siebel.siebelconnectionResource"), named);
		SblBizRepo schema = SblcomFactory.eINSTANCE.createSblBizRepo();
		// A workspace path: the project name first, then the path inside the project;
		// ConnectionUtils follows it to the connection file saved just above.
		schema.setSblSRName("/Crm/Resources/crm/Siebel.siebelconnectionResource");
		// One repository holding one component, so the reads below can take index 0 at each level.
		SblBusObjRepo businessObjects = SblcomFactory.eINSTANCE.createSblBusObjRepo();
		SblBusComp account = SblcomFactory.eINSTANCE.createSblBusComp();
		account.setName("Account");
		account.setDisplay("Account");
		businessObjects.getContents().add(account);
		schema.getRepos().add(businessObjects);
		// The schema is saved after the connection, so both files exist on disk before the working
		// copy reads them.
		save(new File(folder, "Resources/crm/Siebel.sblObject"), schema);

		// The factory's return type is wider than SiebelSchemaWorkingCopy, hence the cast; the
		// file is named relative to the project.
		SiebelSchemaWorkingCopy workingCopy = (SiebelSchemaWorkingCopy) new SiebelSchemaWorkingCopyFactory()
				.getWorkingCopy(project.getFile("Resources/crm/Siebel.sblObject"));
		SblBizRepo read = (SblBizRepo) workingCopy.getRootElement();
		assertEquals("Account", read.getRepos().get(0).getContents().get(0).getName());
		// The host comes back only if the lookup goes from the working copy through the schema's
		// SblSRName to the SiebelSharedConfig inside the saved NamedResource.
		assertEquals("siebel.example:2321", ConnectionUtils.getSiebelConnectionCfg(workingCopy).getHost());
		// List.copyOf snapshots the indexer's items into a list that get(0) can read; it throws
		// NullPointerException if any item is null.
		List<IndexerItem> items = List.copyOf(new SiebelObjectIndexProvider().getIndexItems(workingCopy));
		assertEquals(SblObjectType.BUSINESSOBJECT.toString(), items.get(0).getType());
	}

	@Test
	void onlySchemaFilesAreItsAndAMissingSchemaHasNoModel() {
		// No files are written here, so both checks depend only on the file names given.
		IProject project = DesignerWorkspace.project(dir.resolve("Crm").toFile());
		SiebelSchemaWorkingCopyFactory factory = new SiebelSchemaWorkingCopyFactory();
		assertFalse(factory.isFactoryFor(project.getFile("Resources/crm/Siebel.siebelconnectionResource")));
		// A working copy is still made for a file that is not on disk, and its root is null rather
		// than an error.
		assertNull(((SiebelSchemaWorkingCopy) factory.getWorkingCopy(project.getFile("Resources/crm/Missing.sblObject"))).getRootElement());
	}

	/**
	 * Each call uses a fresh ResourceSet, so the saved models share no resource set; the file URI
	 * is built from the absolute path and the default save options are used.
	 */
	private static void save(File file, EObject root) throws Exception {
		Resource resource = new ResourceSetImpl().createResource(URI.createFileURI(file.getAbsolutePath()));
		resource.getContents().add(root);
		resource.save(null);
	}

	@Test
	void aSchemaFileThatCannotBeReadIsAnErrorAndNotAnEmptySchema() throws Exception {
		IProject project = DesignerWorkspace.project(dir.resolve("Crm").toFile());
		// Files.writeString does not create parent folders, so they are made first.
		Files.createDirectories(dir.resolve("Crm/Resources/crm"));
		Files.writeString(dir.resolve("Crm/Resources/crm/Broken.sblObject"), "not a schema");
		// Asking for the working copy succeeds; the bad content only shows when the root is read.
		SiebelSchemaWorkingCopy workingCopy = (SiebelSchemaWorkingCopy) new SiebelSchemaWorkingCopyFactory()
				.getWorkingCopy(project.getFile("Resources/crm/Broken.sblObject"));
		// assertThrows returns the RuntimeException so its cause can be checked; the
		// InvalidFileException cause tells a broken file apart from the missing one, which gives a
		// null root.
		assertInstanceOf(InvalidFileException.class, assertThrows(RuntimeException.class, workingCopy::getRootElement).getCause());
	}

	@Test
	void theInputAndRuntimeSchemasOfAComponentWithASpaceInItsNameAndANumberFieldAreValid() throws Exception {
		File folder = dir.resolve("Notes").toFile();
		IProject project = DesignerWorkspace.project(folder);
		// XSDCreateUtil writes its output under the project's Schemas folder, which is made before
		// the generator runs.
		new File(folder, "Schemas").mkdirs();
		SblBusComp note = SblcomFactory.eINSTANCE.createSblBusComp();
		// The space in the name is kept in the input schema's file name but dropped from the
		// runtime schema's name, as the two files read below show.
		note.setName("Account Note");
		note.setDisplay("Account Note");
		SblBusCompAttribute amount = SblcomFactory.eINSTANCE.createSblBusCompAttribute();
		amount.setName("Amount");
		// A number-typed attribute marked in use, so the generated schemas describe a numeric
		// field.
		amount.setType(SblFieldDataType.DTYPE_NUMBER);
		amount.setUse(true);
		note.getAttributes().add(amount);
		SblBusObjRepo businessObjects = SblcomFactory.eINSTANCE.createSblBusObjRepo();
		businessObjects.setName("Business Objects");
		businessObjects.getContents().add(note);
		SblBizRepo schema = SblcomFactory.eINSTANCE.createSblBizRepo();
		schema.getRepos().add(businessObjects);
		save(new File(folder, "Resources/Notes.sblObject"), schema);
		SiebelSchemaWorkingCopy workingCopy = (SiebelSchemaWorkingCopy) new SiebelSchemaWorkingCopyFactory()
				.getWorkingCopy(project.getFile("Resources/Notes.sblObject"));

		// The root comes straight from the working copy, so generation runs on the model exactly
		// as read from disk.
		new XSDCreateUtil("Notes.sblObject", workingCopy.getRootElement()).generateXSD();
		// newSchema parses and compiles each file and throws if it is missing or not valid XML
		// Schema, which fails the test with no assertion needed.
		SchemaFactory schemas = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		File generated = new File(folder, "Schemas/.Siebel/Notes/BO");
		schemas.newSchema(new File(generated, "Account Note.xsd"));
		schemas.newSchema(new File(generated, "AccountNoteRuntime.xsd"));
	}
}
