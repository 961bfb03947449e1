/*
 * Migrates a shared DTD file by copying it unchanged to the target path and then generating an XSD
 * with the same base name beside it. migratedDTD derives the schema path and a target namespace
 * from that path, and runs DTD2XSDWriterV6 with one type pattern. postProcessXsd then rewrites the
 * generated xml:lang attribute declarations into references. I/O failures are logged and not
 * rethrown.
 */
package com.tibco.bw.tools.migrator.v6.palette.xmltools;

import com.tibco.bw.migration.IBw5xSharedFileMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.objectrepo.vfile.VFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.xerces.xni.parser.XMLInputSource;

public class DTDMigrator implements IBw5xSharedFileMigrator {

	private static final String DTD_FILE_EXTENSION = "dtd";
	private static final String XSD_SCHEMA_FILE_EXTENSION = "xsd";

	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext, String uri, VFile vFile)
			throws UnSupportedMigrationException {
		try {
			// copy the original dtd to the target, then write the generated xsd next to it
			MigrationUtils.copyFile(migrationContext, vFile.getFullURI(), uri);
			migratedDTD(migrationContext, vFile.getFullURI(), uri);
		} catch (IOException e) {
			ILogger logger = migrationContext.getLogger();
			logger.error(e.getLocalizedMessage(), e);
		}

	}

	public void migratedDTD(IMigrationContext context, String srcUri, String targetUri) throws IOException {

		// Creates the parent directories of the target so the schema file can be created there.
		int idx = targetUri.lastIndexOf("/");
		if (idx != -1) {
			File targetFile = new File(targetUri.substring(0, idx));
			targetFile.mkdirs();

		}
		// Swaps the last ".dtd" for ".xsd", for example "out/Proj/schemas/order.dtd" becomes
		// "out/Proj/schemas/order.xsd"; the target must contain ".dtd", otherwise substring(0, -1)
		// throws before the try block.
		targetUri = new StringBuilder(targetUri.substring(0, targetUri.lastIndexOf(
				"." + DTD_FILE_EXTENSION))).append('.').append(XSD_SCHEMA_FILE_EXTENSION).toString();
		String targetnamespace = createTargetNamespace(context, targetUri);
		OutputStream outStream = null;
		try {
			File schemaFile = new File(targetUri);
			schemaFile.createNewFile();
			outStream = new FileOutputStream(schemaFile);
			DTD2XSDWriterV6 writer = new DTD2XSDWriterV6(context);

			writer.setTargetNamespace(targetnamespace);

			List<XsdTypePatternV6> listXsdTypePattern = new ArrayList<>();
			// The only type pattern: names matching ".*lang.*" are given type xsd:language, which
			// produces the declaration text that postProcessXsd searches for.
			listXsdTypePattern.add(new XsdTypePatternV6(Pattern.compile(".*lang.*"), "xsd:language"));

			writer.addXsdTypesPattern(listXsdTypePattern);
			writer.setOutStream(outStream);
			// Only the system id is given, so the parser locates the DTD from srcUri alone.
			writer.parse(new XMLInputSource(null, srcUri, null));
			// Closed before post-processing so the whole schema is on disk when it is read back.
			outStream.close();

			postProcessXsd(context, schemaFile);

		} catch (Exception exception) {
			ILogger logger = context.getLogger();
			logger.error(exception, exception.getCause());
		} finally {
			if (outStream != null) {
				outStream.close();
			}
		}

	}

	/**
	 * Matched as exact text within a single line, so a declaration written with different
	 * attribute order or spacing is left unchanged.
	 */
	final String XML_LANG_DECLARATION = "attribute name=\"xml:lang\" type=\"xsd:language\"";
	final String XML_LANG_REFERENCE = "attribute ref=\"xml:lang\"";

	private void postProcessXsd(IMigrationContext context, File source) {
		try {
			FileReader fileReader = new FileReader(source);
			BufferedReader bufferedReader = new BufferedReader(fileReader);

			// The rewritten content goes to a sibling "<name>_tmp" file, and the original is then
			// deleted and replaced by renaming the temp file onto its name.
			File tempFile = new File(source.getAbsolutePath() + "_tmp");
			FileWriter fw = new FileWriter(tempFile);
			BufferedWriter out = new BufferedWriter(fw);

			String line;

			while ((line = bufferedReader.readLine()) != null) {
				if (line.contains(XML_LANG_DECLARATION)) {
					line = line.replace(XML_LANG_DECLARATION, XML_LANG_REFERENCE);
				}
				out.write(line);
				out.newLine();
			}
			bufferedReader.close();
			fileReader.close();

			out.flush();
			out.close();

			source.delete();
			tempFile.renameTo(source);
			System.out.println();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The namespace is the target path from the first occurrence of the NC-compliant project name
	 * onward, for example "/out/MyProj/schemas/a.xsd" with project "MyProj" gives
	 * "MyProj/schemas/a.xsd". The path must contain that name, or substring(-1) throws to the
	 * caller.
	 */
	private String createTargetNamespace(IMigrationContext context, String targetUri) {
		String ncProjectName = NCNameUtils.makeNCNameCompliant(context.getRepoAgent().getProjectName());

		int index = targetUri.indexOf(ncProjectName);
		String targetnamespace = targetUri.substring(index);
		return targetnamespace;
	}

}
