/*
 * Validates an XML document against an XSD and returns no output document, reporting failures as
 * palette faults. execute picks the schema first. A schemaFileName input element wins over the
 * configured schema; it is resolved to an absolute path and must exist on disk. The configured
 * schema is opened by LoadXsdConfig as a module resource into xsdURL and xsdSource. The configured
 * input source (file name, input stream, binary or output stream) is then turned into an
 * InputStream and paired with the chosen schema in a BWLXSchemaValidation, and validateXML runs
 * under this class's context class loader. SAX errors become ValidationException, I/O errors
 * FileIOException and missing files FileNotFoundException.
 */
package com.tibco.bw.palette.bwlx.runtime;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation;
import com.tibco.bw.palette.bwlx.runtime.fault.FileIOException;
import com.tibco.bw.palette.bwlx.runtime.fault.FileNotFoundException;
import com.tibco.bw.palette.bwlx.runtime.fault.ValidationException;
import com.tibco.bw.palette.bwlx.runtime.primitive.StreamProcessResource;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXPaletteMessageBundle;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXSchemaValidation;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.ResourceAccessException;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.xml.sax.SAXException;

public class XmlValidationActivity<N> extends SyncActivity<N> {
	/**
	 * Input mode string from the configuration; execute compares it with four literal values to
	 * choose how the document is read.
	 */
	private String inputSource = null;
	/**
	 * Configured schema path; set to null when the configuration has none, and left untouched in
	 * calls where an input schema was given.
	 */
	private String xmlSchema = null;
	/**
	 * Schema path taken from the input after absolute-path resolution; reset to null at the start
	 * of every execute.
	 */
	private String xmlSchemaFromInput = null;
	/**
	 * URL of the configured schema resource, set by LoadXsdConfig and passed to validateXML when
	 * no input schema is given.
	 */
	URL xsdURL = null;
	/**
	 * Stream opened on xsdURL, wrapped in a StreamSource whenever validation uses the configured
	 * schema.
	 */
	private InputStream xsdSource = null;
	@Property
	public XmlValidation activityConfig;

	/**
	 * Synchronized because the fields above are written and then read within one call, so
	 * concurrent calls on the same instance would otherwise mix each other's schema and source.
	 */
	public synchronized N execute(N activityInput, ProcessContext<N> processContext)throws ActivityFault {
		BWLXSchemaValidation xmlValidation = null;
		InputStream inputStream = null;

		ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		pcx.getMutableContext();
		Model<N> model = pcx.getModel();
		inputSource = activityConfig.getInputXmlSource();
		xmlSchemaFromInput = null;
		// Getting Configuration/Schema details
		N schema = model.getFirstChildElementByName(activityInput,"", "schemaFileName");
		if (schema != null) {

			xmlSchemaFromInput = model.getStringValue(schema);

		}

		// If resolution throws, the stack trace is printed and the unresolved value is kept.
		try {
			String absoluteFilePath = BWLXUtils.getAbsoluteFilePath(xmlSchemaFromInput,activityContext);
			xmlSchemaFromInput = absoluteFilePath;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (xmlSchemaFromInput == null || ("".equals(xmlSchemaFromInput))) {
			// Validating configuration/schema details
			xmlSchema = activityConfig.getSchema();

			if (xmlSchema != null && xmlSchema.length() > 0) {

				// LoadXsdConfig also sets xsdURL, which validateXML receives later in this same
				// call.
				xsdSource = LoadXsdConfig(xmlSchema);
			}
			// No schema configured
			else {
				xmlSchema = null;
			}
		}

		// Trace: a configured schema "a.xsd" whose resource lookup failed leaves xsdSource null,
		// and with no input schema the fault names "a.xsd".
		if (xmlSchema != null && ((xsdSource == null || (xsdSource.equals(""))) 
				&& (xmlSchemaFromInput == null || (xmlSchemaFromInput.equals(""))))) {
			// The input is handed to closeInputStream before each early fault, just as it is after
			// validation.
			BWLXUtils.closeInputStream(inputSource, activityInput, processContext,
					model,activityContext);

			Object[] param = new Object[1];

			param[0] = xmlSchema;

			LocalizedMessage locMsg = new LocalizedMessage(
					BWLXPaletteMessageBundle.SCHEMA_FILE_NOT_SET_MSG, param);

			throw new FileNotFoundException(activityContext, locMsg, xmlSchema);

		}

		else {
			if (xmlSchemaFromInput != null) {
				// An input schema must exist as a file; the fault carries the resolved path that
				// was checked.
				File f = new File(xmlSchemaFromInput);
				if (!f.exists()) {
					BWLXUtils.closeInputStream(inputSource, activityInput,
							processContext, model,activityContext);

					Object[] param = new Object[1];

					param[0] = xmlSchemaFromInput;

					LocalizedMessage locMsg = new LocalizedMessage(
							BWLXPaletteMessageBundle.SCHEMA_FILE_NOT_SET_MSG,
							param);

					throw new FileNotFoundException(activityContext, locMsg,
							xmlSchemaFromInput);

				}

			} else {
				xmlSchemaFromInput = null;
			}

		}

		// Reached when neither an input schema nor a configured schema is set; the message
		// parameter is then null.
		if (xmlSchema == null && xmlSchemaFromInput == null) {
			BWLXUtils.closeInputStream(inputSource, activityInput, processContext,
					model,activityContext);

			Object[] param = new Object[1];

			param[0] = xmlSchemaFromInput;

			LocalizedMessage locMsg = new LocalizedMessage(
					BWLXPaletteMessageBundle.SCHEMA_FILE_NOT_SET_MSG, param);

			throw new FileNotFoundException(activityContext, locMsg,
					xmlSchemaFromInput);

		}

		// Each of the four modes below either sets both inputStream and xmlValidation or throws;
		// an input schema is opened as a new FileInputStream, otherwise xsdSource is used.
		if (inputSource.equals("file name")) {
			// Gets value of fileName
			N fileNameVal = model.getFirstChildElementByName(activityInput, "", "fileName");
			String fileName1 = model.getStringValue(fileNameVal);

			try {
				try {
					// Same lenient resolution as for the schema: on failure the raw fileName value
					// is opened.
					String absoluteFilePath = BWLXUtils.getAbsoluteFilePath(fileName1,activityContext);
					fileName1 = absoluteFilePath;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// inputStream is assigned only if this open succeeds, which is what lets the catch
				// below tell the two missing files apart.
				inputStream = new FileInputStream(fileName1);

				if (xmlSchemaFromInput == null) {

					StreamSource xsdStreamSource = new StreamSource(xsdSource);

					xmlValidation = new BWLXSchemaValidation(xsdStreamSource,
							inputStream);

				}

				else {

					xmlValidation = new BWLXSchemaValidation(
							new FileInputStream(
									xmlSchemaFromInput),
									inputStream);

				}
			} catch (java.io.FileNotFoundException fe) {

				Object[] param = new Object[1];
				String missingFile = fileName1;
				// If the document opened, the input schema file is the one that failed.
				if (inputStream != null) {
					IOUtils.closeQuietly(inputStream);
					missingFile = xmlSchemaFromInput;
				}
				param[0] = missingFile;
				LocalizedMessage locMsg = new LocalizedMessage(
						BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG,
						param);

				throw new FileNotFoundException(activityContext,
						locMsg, missingFile);
			}

		} else if (inputSource.equals("input stream")) {
			// The element's string is a claim check naming a job resource held by the process
			// context.
			N streamClaimCheck = model.getFirstChildElementByName(activityInput,"","inputStream");
			String streamClaimCheckVal = model.getStringValue(streamClaimCheck);

			StreamProcessResource streamResource = (StreamProcessResource) processContext
					.getJobResource(streamClaimCheckVal);

			// A stream already read to its end is reopened from the resource's file and its EOF
			// flag cleared, so the same claim check can be validated again.
			if (streamResource.isEof()) {
				InputStream inStream = null;
				try {
					inStream = new FileInputStream(
							streamResource.getFileName());
				} catch (java.io.FileNotFoundException fe) {

					Object[] param = new Object[1];
					param[0] = streamResource.getFileName();
					LocalizedMessage locMsg = new LocalizedMessage(
							BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG,
							param);

					throw new FileNotFoundException(activityContext,
							locMsg, streamResource
							.getFileName());
				}

				streamResource.setStream(inStream);
				streamResource.setEof(false);
			}
			// This mode expects the resource to hold an InputStream.
			inputStream = (InputStream) streamResource.getStream();
			if (xmlSchemaFromInput == null) {
				StreamSource xsdStreamSource = new StreamSource(xsdSource);
				xmlValidation = new BWLXSchemaValidation(xsdStreamSource,
						inputStream);
			} else {
				
					try {
						xmlValidation = new BWLXSchemaValidation(
								new FileInputStream(xmlSchemaFromInput),
								inputStream);
					} catch (java.io.FileNotFoundException fe) {
						// The claim-checked stream is handed to closeInputStream before faulting,
						// as in the early schema checks.
						BWLXUtils.closeInputStream(inputSource, activityInput,
								processContext, model,activityContext);

						Object[] param = new Object[1];
						param[0] = xmlSchemaFromInput;
						LocalizedMessage locMsg = new LocalizedMessage(
								BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG,
								param);

						throw new FileNotFoundException(activityContext,
								locMsg, xmlSchemaFromInput);
					}
				
			}
		} else if (inputSource.equals("binary")) {
			byte[] bytes = (byte[]) null;
			N val = model.getFirstChildElementByName(activityInput,"","binaryContent");
			String binaryNode = model.getStringValue(val);
			// The whole document is decoded into memory before validation starts.
			bytes = Base64Codec.decodeBase64(binaryNode);
			inputStream = new ByteArrayInputStream(bytes);
			if (xmlSchemaFromInput == null) {
				StreamSource xsdStreamResource = new StreamSource(xsdSource);
				xmlValidation = new BWLXSchemaValidation(xsdStreamResource,
						inputStream);
			} else {
				
					try {
						xmlValidation = new BWLXSchemaValidation(
								new FileInputStream(xmlSchemaFromInput),
								inputStream);
					} catch (java.io.FileNotFoundException fe) {

						Object[] param = new Object[1];
						param[0] = xmlSchemaFromInput;
						LocalizedMessage locMsg = new LocalizedMessage(
								BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG,
								param);

						throw new FileNotFoundException(activityContext,
								locMsg, xmlSchemaFromInput);
					}
				
			}
		} else if (inputSource.equals("output stream")) {
			N stream = model.getFirstChildElementByName(activityInput,"", "outputStream");
			String inStreamClaimCheck = model.getStringValue(stream);
			StreamProcessResource streamResource = (StreamProcessResource) processContext
					.getJobResource(inStreamClaimCheck);
			// A missing job resource is reported as a missing file, with the claim-check value as
			// the file name.
			if (streamResource == null) {
				System.out.println("streamResource is empty for "
						+ inStreamClaimCheck);
				Object[] param = new Object[1];
				param[0] = inStreamClaimCheck;
				LocalizedMessage locMsg = new LocalizedMessage(
						BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG, param);
				throw new FileNotFoundException(activityContext, locMsg, inStreamClaimCheck);
			}
			OutputStream outputStream = (OutputStream) streamResource.getStream();

			// Only an in-memory ByteArrayOutputStream can be read back: toByteArray copies what
			// has been written so far, and validation reads that copy.
			if (outputStream instanceof ByteArrayOutputStream) {
				inputStream = new ByteArrayInputStream(
						((ByteArrayOutputStream) outputStream)
							.toByteArray());
			
				if (xmlSchemaFromInput == null) {

					StreamSource xsdStreamSource = new StreamSource(
							xsdSource);

					xmlValidation = new BWLXSchemaValidation(
							xsdStreamSource, inputStream);

				} else {
					
						try {
							xmlValidation = new BWLXSchemaValidation(
									new FileInputStream(xmlSchemaFromInput),
									inputStream);
						} catch (java.io.FileNotFoundException fe) {
							Object[] param = new Object[1];
							param[0] = xmlSchemaFromInput;
							LocalizedMessage locMsg = new LocalizedMessage(
									BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG,
									param);

							throw new FileNotFoundException(activityContext,
									locMsg, xmlSchemaFromInput);
						}
					
				}
				
			} else {
				// Any other OutputStream type ends in a FileIOException whose message includes the
				// claim check.
				IOException ioe = new IOException("Output stream cannot be read back: "
						+ inStreamClaimCheck);
				Object[] param = new Object[1];
				param[0] = ioe.getMessage();
				LocalizedMessage locMsg = new LocalizedMessage(
						BWLXPaletteMessageBundle.EX_FILE_IO_MSG, param);
				throw new FileIOException(activityContext, locMsg, ioe);
			}
		}

		// The caller's context class loader is saved and replaced by this class's loader while
		// validating, so anything that looks classes up through the thread context loader sees the
		// palette's classes.
		ClassLoader loader = Thread.currentThread()
				.getContextClassLoader();

		Thread.currentThread().setContextClassLoader(
				this.getClass().getClassLoader());
		try {
			/* Validate against the configured schema, or the schema file from input if given */
			if (xmlSchemaFromInput == null) {
				// xsdURL here always comes from the LoadXsdConfig call made earlier in this
				// execute, since a null input schema forces that path.
				xmlValidation.validateXML(xsdURL);

			} else {
				xmlValidation.validateXML(xmlSchemaFromInput);
			}
		} catch (SAXException e) {
			// Only the file-name mode's stream was opened by this method, so only that stream is
			// closed directly here.
			if ("file name".equals(inputSource)) {
				IOUtils.closeQuietly(inputStream);
			}

			Object[] param = new Object[1];
			param[0] = e.getMessage();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWLXPaletteMessageBundle.VALIDATION_ERROR_MSG, param);
			throw new ValidationException(activityContext, locMsg, e);

		} catch (IOException e) {

			Object[] param = new Object[1];
			param[0] = e.getMessage();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWLXPaletteMessageBundle.EX_FILE_IO_MSG, param);

			if ("file name".equals(inputSource)) {
				IOUtils.closeQuietly(inputStream);
			}
			throw new FileIOException(activityContext, locMsg, e);

		} finally {

			// Runs on success and on both fault paths, so the caller's context loader is restored
			// either way.
			Thread.currentThread().setContextClassLoader(loader);
			BWLXUtils.closeInputStream(inputSource, activityInput, processContext, model,
					activityContext);

		}
		
		// Reached only after successful validation; closes whichever stream the chosen mode
		// produced, after closeInputStream has run in finally.
		try {
			// Closing the input stream- involving Input
			inputStream.close();
		} catch (IOException e) {

			Object[] param = new Object[1];
			param[0] = e.getMessage();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWLXPaletteMessageBundle.EX_FILE_IO_MSG, param);

			throw new FileIOException(activityContext, locMsg, e);

		}

		inputStream = null;

		// No output document is produced; success is signalled only by the absence of a fault.
		return null;
	}

	/**
	 * Resolves xsdPath as a module resource, storing the URL in xsdURL and the opened stream in
	 * xsdSource. Errors are printed, not thrown. When the resource is not found or cannot be
	 * opened, xsdSource is null.
	 */
	public InputStream LoadXsdConfig(String xsdPath) {
		// Cleared first so that a failed lookup returns null rather than a stream from an earlier
		// call.
		xsdSource = null;

		try {

			xsdURL = activityContext.getModuleResource().getResourceURL(xsdPath);
			// A null URL means the resource was not found; no stream is opened and null is
			// returned.
			if (xsdURL!=null)
				xsdSource = xsdURL.openStream();

		} catch (ResourceAccessException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}
		return xsdSource;

	}

}
