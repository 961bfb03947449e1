/*
 * Checks a file serializer's configuration before anything is written. validate() takes the UI
 * fields and write schema stored at construction and runs the single-field checks in a fixed
 * sequence, stopping at the first one that throws. Each failure is logged through the activity
 * logger and raised as a FileSerializerException whose code and text come from a message bundle
 * entry. The order of checks matters: working, output, error and progress directories are checked
 * in that order, and each later directory is compared with the ones already confirmed.
 * validatePostProcessing is outside that sequence and runs only when called directly.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileserializer.validation;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault.FileSerializerException;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.WriteSchema;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.EndOfLine;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.ParseType;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.UIFields;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.WipCreationMode;
import com.tibco.bw.palette.fileplugin.runtime.utils.FACommonUtil;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAFileUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Returns no result. Each check either returns normally or throws, so success shows only as the
 * absence of an exception.
 */
public class Validator {
	/**
	 * Source of every value checked except the delimiters. validate refuses to run any check if it
	 * is null.
	 */
	private UIFields uiFields;
	/**
	 * Root of the schema tree whose nodes, including all nested children, are checked for
	 * delimiters.
	 */
	private WriteSchema writeSchema;
	/**
	 * Starts true and nothing in this class changes it. Only validateFaultTolerance reads it.
	 */
	private boolean faultToleranceEnabled = true;
	/**
	 * Matched against the encoding selection ignoring case, so "Other" or "OTHER" also switch to
	 * the free-text encoding field.
	 */
	public static final String OTHER = "other";

	/**
	 * Only stores the references, and either may be null. No check runs until validate or an
	 * individual validate method is called.
	 */
	public Validator(UIFields uiFields, WriteSchema writeSchema) {
		this.uiFields = uiFields;
		this.writeSchema = writeSchema;
	}

	/**
	 * Each check relies on earlier ones having passed. The wip creation mode check runs before the
	 * error directory check, so "One job per file" without an error directory is reported as a
	 * mode problem. The directory checks run working, output, error, progress, so each comparison
	 * is against a directory already known to exist and be accessible.
	 */
	public void validate() throws FileSerializerException {
		// Both inputs must be present. With either null, no individual check runs and a general
		// serializer error is raised instead of a validation error.
		if (null != uiFields && null != writeSchema) {
			validateSchemaName();
			validateWipCreationMode();
			validateFileName();
			validateWorkingDirectory();
			validateOutputDirectory();
			validateErrorDirectory();
			validateProgressDirectory();
			validateEncoding();
			validateFaultTolerance();
			validateSchema();
		} else {
			// Uses the general error entry rather than the validation entry, so the error code
			// tells a missing input apart from a bad field value.
			Object[] args = {
					"Could not validate UI fields as there is an error occurred while reading UI fields or shared resource" };

			FilePluginLoggingHelper.activityLogger
					.error(FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG, args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.format(args));
		}

		// Reached only after all ten checks have returned without throwing.
		FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_SERIALIZER_EVENTS,
						new Object[] { "Validation of input data fields is successful" });

	}

	public void validateSchemaName() throws FileSerializerException {
		// Comparing with an empty string, case ignored, matches only the empty string, so this
		// acts as an emptiness test. A name made only of spaces, such as "  ", passes.
		if (uiFields.getSchemaName() == null || "".equalsIgnoreCase(uiFields.getSchemaName())) {
			Object[] args = { "Input field \"Schema\" cannot be null or empty" };
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
		}
	}

	/**
	 * Requires at least one character. A value of blanks such as " " passes, since isEmpty counts
	 * characters rather than visible ones.
	 */
	public void validateFileName() throws FileSerializerException {
		if (uiFields.getFileName() == null || uiFields.getFileName().isEmpty() ) {
			Object[] args = { "Input field \"File Name\" cannot be null or empty" };
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
		}
	}

	/**
	 * Each of the two modes adds its own requirement; a mode matching neither description, or a
	 * null mode, passes with nothing checked. These comparisons are exact and case-sensitive, so
	 * the stored mode must equal the enum description text.
	 */
	public void validateWipCreationMode() throws FileSerializerException {
		// A timer close needs a positive elapsed time: 0 or -5 fail, 1 passes.
		if (WipCreationMode.TIMER.getDescription().equals(uiFields.getWipCreationMode())
				&& uiFields.getCloseFileAfterElapsedTime() <= 0) {
			Object[] args = { "As Wip Creation Mode is \"Append messages to file, Close on timer\""
							+ ", so the field \"Close file after time elapsed(minutes)\" must be > 0" };
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
		} else if (WipCreationMode.JOB.getDescription().equals(uiFields.getWipCreationMode()) && 
				(null == uiFields.getErrorDirectory() || uiFields.getErrorDirectory().isEmpty())) {
			Object[] args = { "As Wip Creation Mode is \"One job per file\""
							+ ", so the field \"Error Directory\" cannot be null or empty" };
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
		}
	}

	/**
	 * Rejects in this order: missing value, path not on disk, path that is not a directory, then
	 * no access. The first failing step decides the message.
	 */
	public void validateWorkingDirectory() throws FileSerializerException {
		if (uiFields.getWorkingDirectory() == null || uiFields.getWorkingDirectory().isEmpty()) {
			Object[] args = { "Input field \"Working Directory\" cannot be null or empty" };
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
		}

		// A relative value resolves against the JVM's current directory, as java.io.File does.
		File wipDir = new File(uiFields.getWorkingDirectory());
		if (!wipDir.exists()) {
			Object[] args = { "Working Directory : \"" + uiFields.getWorkingDirectory() + "\" does not exist on file system" };
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
		}
		// Existence is tested first so that a missing path gets the "does not exist" message.
		// isDirectory is also false for a missing path, so without that step it would be reported
		// as "not a valid directory".
		if (!wipDir.isDirectory()) {
			Object[] args = { "Working Directory : \"" + uiFields.getWorkingDirectory() + "\" is not a valid directory" };
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
		}
		// Passes when either permission is present, so a read-only working directory is accepted
		// here. Access failures use the file access entry, which gives them their own error code.
		boolean access = Files.isWritable(Paths.get(uiFields.getWorkingDirectory()))
						|| Files.isReadable(Paths.get(uiFields.getWorkingDirectory()));
		if (!access) {
			Object[] args = { "No access to Working Directory : \"" + uiFields.getWorkingDirectory() + "\" " };
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR,
					args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR.format(args));
		}
	}

	/**
	 * Follows the same steps as the working directory, plus a final comparison with it. By then
	 * validate has already confirmed the working directory.
	 */
	public void validateOutputDirectory() throws FileSerializerException {
		if (uiFields.getOutputDirectory() == null || uiFields.getOutputDirectory().isEmpty()) {
			Object[] args = { "Input field \"Output Directory\" cannot be null or empty" };
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
		}
		// Existence is checked before type, for the same message reason as the working directory.
		File outputDirectory = new File(uiFields.getOutputDirectory());
		if (!outputDirectory.exists()) {
			Object[] args = { "Output Directory : \"" + uiFields.getOutputDirectory() + "\" does not exist on file system" };
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
		}
		if (!outputDirectory.isDirectory()) {
			Object[] args = { "Output Directory : \"" + uiFields.getOutputDirectory() + "\" is not a valid directory" };
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
		}
		// Unlike the working, error and progress directories, the output directory must be
		// writable; readable alone is not enough.
		boolean access = Files.isWritable(Paths.get(uiFields.getOutputDirectory()));
		if (!access) {
			Object[] args = { "No access to Output Directory : \"" + uiFields.getOutputDirectory() + "\" " };
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR,
					args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR.format(args));
		}
		// Paths are compared as text with case ignored, so "/data/out" and "/DATA/OUT" count as
		// the same directory and are rejected.
		if (uiFields.getOutputDirectory().equalsIgnoreCase(uiFields.getWorkingDirectory())) {
			Object[] args = { "Output Directory and Working Directory can't be same" };
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
		}
	}

	/**
	 * Optional here: a null or empty value skips every step. Its requirement in "One job per file"
	 * mode is enforced earlier by validateWipCreationMode.
	 */
	public void validateErrorDirectory() throws FileSerializerException {
		if (null != uiFields.getErrorDirectory() && !uiFields.getErrorDirectory().isEmpty()) {
			File errorDirectory = new File(uiFields.getErrorDirectory());
			if (!errorDirectory.exists()) {
				Object[] args = { "Error Directory : \"" + uiFields.getErrorDirectory() + "\" does not exist on file system" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
			if (!errorDirectory.isDirectory()) {
				Object[] args = { "Error Directory : \"" + uiFields.getErrorDirectory() + "\" is not a valid directory" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
			// Either read or write permission is enough, as for the working directory.
			boolean access = Files.isWritable(Paths.get(uiFields.getErrorDirectory()))
					|| Files.isReadable(Paths.get(uiFields.getErrorDirectory()));
			if (!access) {
				Object[] args = { "No access to Error Directory : \"" + uiFields.getErrorDirectory() + "\" " };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR,
						args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR.format(args));
			}
			// Compared against both directories validated before it, using the same
			// case-insensitive text match as the output check.
			if (uiFields.getErrorDirectory().equalsIgnoreCase(uiFields.getWorkingDirectory())) {
				Object[] args = { "Error Directory and Working Directory can't be same" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
			if (uiFields.getErrorDirectory().equalsIgnoreCase(uiFields.getOutputDirectory())) {
				Object[] args = { "Error Directory and Output Directory can't be same" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
		}
	}

	/**
	 * Optional like the error directory. Once it passes the existence, type and access steps, it
	 * is compared against all three other directories.
	 */
	public void validateProgressDirectory() throws FileSerializerException {

		if (null != uiFields.getProgressDirectory() && !uiFields.getProgressDirectory().isEmpty()) {
			File progressDirectory = new File(uiFields.getProgressDirectory());
			if (!progressDirectory.exists()) {
				Object[] args = { "Progress Directory : \"" + uiFields.getProgressDirectory() + "\" does not exist on file system" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
			if (!progressDirectory.isDirectory()) {
				Object[] args = { "Progress Directory : \"" + uiFields.getProgressDirectory() + "\" is not a valid directory" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
			boolean access = Files.isWritable(Paths.get(uiFields.getProgressDirectory()))
					|| Files.isReadable(Paths.get(uiFields.getProgressDirectory()));
			if (!access) {
				Object[] args = { "No access to Progress Directory : \"" + uiFields.getProgressDirectory() + "\"" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR,
						args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR.format(args));
			}
			// Output and working directories are always set by this point, so they can be compared
			// directly. The error directory may be absent and gets its own guard below.
			if (uiFields.getProgressDirectory().equalsIgnoreCase(uiFields.getOutputDirectory())) {
				Object[] args = { "Progress Directory and Output Directory can't be same" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
			if (uiFields.getProgressDirectory().equalsIgnoreCase(uiFields.getWorkingDirectory())) {
				Object[] args = { "Progress Directory and Working Directory can't be same" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
			// Only compared when an error directory was actually configured.
			if (null != uiFields.getErrorDirectory()
					&& !uiFields.getErrorDirectory().isEmpty()
					&& uiFields.getProgressDirectory().equalsIgnoreCase(uiFields.getErrorDirectory())) {
				Object[] args = { "Progress Directory and Error Directory can't be same" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
		}

	}

	/**
	 * A null or empty script reference is allowed and means there is nothing to check.
	 */
	public void validatePostProcessing() throws FileSerializerException {
		if (uiFields.getPostProcessingScriptFile() == null || uiFields.getPostProcessingScriptFile().isEmpty()) {
			return;
		}
		// a "command::" reference is checked as a script command, anything else as a file path
		if (uiFields.getPostProcessingScriptFile().trim().startsWith("command::")) {
			// The value is trimmed before validation, so spaces before "command::" are accepted.
			// An empty returned string means the reference is acceptable; any other text is the
			// reason it is not.
			String strErrMsg = FAFileUtils.validateScriptReference(uiFields.getPostProcessingScriptFile().trim());
			if (!strErrMsg.isEmpty()) {
				// The returned reason is appended directly to the prefix; no separator is added
				// here.
				Object[] args = { "Post processing script file error" + strErrMsg };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
		} else {

			// The untrimmed value is used as the path, so any surrounding spaces become part of
			// the file name looked up.
			File postProcessScriptFile = new File(uiFields.getPostProcessingScriptFile());
			if (!postProcessScriptFile.exists()) {
				Object[] args = { "Post processing script file : \"" + uiFields.getPostProcessingScriptFile()
								+ "\" does not exist on file system" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
			// A directory at that path exists but fails here, since only regular files are
			// accepted.
			if (!postProcessScriptFile.isFile()) {
				Object[] args = { "Post processing script file : \"" + uiFields.getPostProcessingScriptFile()
								+ "\" is not a valid file" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
		}
	}

	/**
	 * Covers two independent settings, the end-of-line choice and the content encoding. The
	 * end-of-line check runs first, and only the user-defined option carries a requirement.
	 */
	public void validateEncoding() throws FileSerializerException {

		// Exact, case-sensitive match against the enum description; any other end-of-line choice
		// passes untouched.
		if (EndOfLine.USER_DEFINED.getDescription().equals(uiFields.getEndOfLine())) {
			if (uiFields.getUserDefinedEol() == null || uiFields.getUserDefinedEol().isEmpty()) {
				Object[] args = { "As end of line is selected as user defined, so the field \"User Defined EOL\" cannot be null or empty" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
		}

		// With "other" selected, the free-text field replaces the selection and is the value
		// tested for support. Otherwise the selection itself must name a supported charset.
		if (OTHER.equalsIgnoreCase(uiFields.getFileContentEncoding())) {
			if (null == uiFields.getFileContentEncodingOther() || uiFields.getFileContentEncodingOther().isEmpty()) {
				Object[] args = { "As file content encoding is selected as other, so the field \"File content encoding other\" cannot be null or empty" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
			// A null from the charset lookup is treated as an unsupported name, for example a
			// misspelled charset entered by the user.
			if (FACommonUtil.getCharSetFromName(uiFields.getFileContentEncodingOther()) == null) {
				Object[] args = { "Current file content encoding \"" + uiFields.getFileContentEncodingOther()
								+ "\" is not supported" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
		} else {
			// The same lookup applied to the selected encoding itself, with the same
			// null-means-unsupported rule.
			if (FACommonUtil.getCharSetFromName(uiFields.getFileContentEncoding()) == null) {
				Object[] args = { "Current file content encoding \"" + uiFields.getFileContentEncoding()
								+ "\" is not supported" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
		}
	}

	/**
	 * Returns without checking or throwing in every case, since the only branch body is empty.
	 */
	public void validateFaultTolerance() {
		if (faultToleranceEnabled) {
			if (WipCreationMode.JOB.getDescription().equalsIgnoreCase(uiFields.getWipCreationMode())) {
				// no validation in this case as of now
			}
		}

	}

	/**
	 * Starts the delimiter walk at the root schema held by this instance.
	 */
	public void validateSchema() throws FileSerializerException{
		validateDelimiter(writeSchema);
	}
	
	/**
	 * Walks the schema tree depth-first: a node's own delimiter is checked before its children.
	 * The first empty delimiter anywhere stops the walk with an exception, so later siblings are
	 * not visited.
	 */
	private void validateDelimiter(WriteSchema writeSchema) throws FileSerializerException {
		// Only nodes whose parse type matches the delimited description, ignoring case, need a
		// non-empty delimiter. Nodes of other parse types go straight to their children.
		if (ParseType.DELIMITED.getDescription().equalsIgnoreCase(writeSchema.getParseType())) {
			if (writeSchema.getDelimiter().isEmpty()) {
				Object[] args = { "As delimiter is selected as other, so the field \"Delimited Other\" cannot be null or empty" };
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG);
				throw new FileSerializerException(
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(),
						FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
			}
		} 
		
		// Children are visited even when the parent is not delimited, so a delimited child under a
		// non-delimited parent is still checked. A node with an empty child list ends that branch
		// of the recursion.
		for (WriteSchema childWriteSchema : writeSchema.getChildList()) {
			validateDelimiter(childWriteSchema);
		}
	}
}
