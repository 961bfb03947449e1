/*
 * Holds classpath locations, with matching bare file names, of the XSD schemas that activities use
 * to read, create, update, delete, search and validate resources, and copies those schemas into
 * workspace folders. Subclasses define each activity's input, output and fault element
 * declarations from its configuration. createFolder yields a child folder of an existing parent,
 * creating it if absent, and copyXSDFile then writes one bundled schema into that folder under its
 * file name, leaving any existing file untouched. Both methods report failures only by printing
 * the stack trace, so callers never see an exception.
 */
package com.tibco.bw.palette.fhir.design.common;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.xsd.XSDElementDeclaration;

public abstract class CommonFhirSignature extends BWActivitySignature {

	/**
	 * Read output schemas
	 */
	public static String PATIENT_OUTPUT_READ_SCHAMA = 
			"/schema/patient/OutputReadPatient.xsd";
	
	/**
	 * Each path constant starts with "/", so Class.getResourceAsStream in copyXSDFile resolves it
	 * from the classpath root rather than relative to this class's package.
	 */
	public static String COMMUNICATION_OUTPUT_READ_SCHAMA = 
			"/schema/communication/OutputReadCommunication.xsd";
	public static String COMMUNICATIONREQ_OUTPUT_READ_SCHAMA = 
			"/schema/communicationrequest/OutputReadCommunicationRequest.xsd";
	public static String PRACTITIONER_OUTPUT_READ_SCHAMA = 
			"/schema/practitioner/OutputReadPractitioner.xsd";	
	public static String ENCOUNTER_OUTPUT_READ_SCHAMA = 
			"/schema/encounter/OutputReadEncounter.xsd";
	public static String DOCUMENTREF_OUTPUT_READ_SCHAMA = 
			"/schema/documentreference/OutputReadDocumentReference.xsd";
	/**
	 * One output schema shared by every resource type, unlike the per-type read outputs above.
	 */
	public static String RESOURCE_OUTPUT_CUD_SCHAMA = "/schema/OutputCUD.xsd";
	/**
	 * Validation output likewise uses one shared schema rather than one per resource type.
	 */
	public static String RESOURCE_OUTPUT_VALIDATOR_SCHEMA = "/schema/OutputValidator.xsd";

	/**
	 * Each file-name constant is the last path segment of the path constant with the same prefix
	 * and serves as the destination name; passing this one with PATIENT_OUTPUT_READ_SCHAMA copies
	 * /schema/patient/OutputReadPatient.xsd into a workspace file named OutputReadPatient.xsd.
	 */
	public static String PATIENT_OUTPUT_READ_SCHAMA_FILE_NAME = "OutputReadPatient.xsd";
	public static String COMMUNICATION_OUTPUT_READ_SCHAMA_FILE_NAME = "OutputReadCommunication.xsd";
	public static String COMMUNICATIONREQ_OUTPUT_READ_SCHAMA_FILE_NAME = "OutputReadCommunicationRequest.xsd";
	public static String PRACTITIONER_OUTPUT_READ_SCHAMA_FILE_NAME = "OutputReadPractitioner.xsd";
	public static String ENCOUNTER_OUTPUT_READ_SCHAMA_FILE_NAME = "OutputReadEncounter.xsd";
	public static String DOCUMENTREF_OUTPUT_READ_SCHAMA_FILE_NAME = "OutputReadDocumentReference.xsd";

	public static String RESOURCE_OUTPUT_CUD_SCHAMA_FILE_NAME = "OutputCUD.xsd";
	public static String RESOURCE_OUTPUT_VALIDATOR_SCHEMA_FILE_NAME = "OutputValidator.xsd";
	/**
	 * Create and update input schemas
	 */
	public static String PATIENT_INPUT_CREATE_SCHAMA = 
			"/schema/patient/InputCreatePatient.xsd";
	public static String PATIENT_INPUT_UPDATE_SCHAMA = 
			"/schema/patient/InputUpdatePatient.xsd";
	public static String COMMUNICATION_INPUT_CREATE_SCHAMA = 
			"/schema/communication/InputCreateCommunication.xsd";
	public static String COMMUNICATION_INPUT_UPDATE_SCHAMA = 
			"/schema/communication/InputUpdateCommunication.xsd";
	public static String COMMUNICATIONREQ_INPUT_CREATE_SCHAMA = 
			"/schema/communicationrequest/InputCreateCommunicationRequest.xsd";
	public static String COMMUNICATIONREQ_INPUT_UPDATE_SCHAMA = 
			"/schema/communicationrequest/InputUpdateCommunicationRequest.xsd";
	public static String PRACTITIONER_INPUT_CREATE_SCHAMA = 
			"/schema/practitioner/InputCreatePractitioner.xsd";
	public static String PRACTITIONER_INPUT_UPDATE_SCHAMA = 
			"/schema/practitioner/InputUpdatePractitioner.xsd";
	public static String ENCOUNTER_INPUT_CREATE_SCHAMA = 
			"/schema/encounter/InputCreateEncounter.xsd";
	public static String ENCOUNTER_INPUT_UPDATE_SCHAMA = 
			"/schema/encounter/InputUpdateEncounter.xsd";
	public static String DOCUMENTREF_INPUT_CREATE_SCHAMA = 
			"/schema/documentreference/InputCreateDocumentReference.xsd";
	public static String DOCUMENTREF_INPUT_UPDATE_SCHAMA = 
			"/schema/documentreference/InputUpdateDocumentReference.xsd";

	/**
	 * Destination names for the create and update paths above; a path must be passed with the name
	 * of the same prefix, or the schema is stored under another file's name.
	 */
	public static String PATIENT_INPUT_CREATE_SCHAMA_FILE_NAME = "InputCreatePatient.xsd";
	public static String PATIENT_INPUT_UPDATE_SCHAMA_FILE_NAME = "InputUpdatePatient.xsd";
	public static String COMMUNICATION_INPUT_CREATE_SCHAMA_FILE_NAME = "InputCreateCommunication.xsd";
	public static String COMMUNICATION_INPUT_UPDATE_SCHAMA_FILE_NAME = "InputUpdateCommunication.xsd";
	public static String COMMUNICATIONREQ_INPUT_CREATE_SCHAMA_FILE_NAME = "InputCreateCommunicationRequest.xsd";
	public static String COMMUNICATIONREQ_INPUT_UPDATE_SCHAMA_FILE_NAME = "InputUpdateCommunicationRequest.xsd";
	public static String PRACTITIONER_INPUT_CREATE_SCHAMA_FILE_NAME = "InputCreatePractitioner.xsd";
	public static String PRACTITIONER_INPUT_UPDATE_SCHAMA_FILE_NAME = "InputUpdatePractitioner.xsd";
	public static String ENCOUNTER_INPUT_CREATE_SCHAMA_FILE_NAME = "InputCreateEncounter.xsd";
	public static String ENCOUNTER_INPUT_UPDATE_SCHAMA_FILE_NAME = "InputUpdateEncounter.xsd";
	public static String DOCUMENTREF_INPUT_CREATE_SCHAMA_FILE_NAME = "InputCreateDocumentReference.xsd";
	public static String DOCUMENTREF_INPUT_UPDATE_SCHAMA_FILE_NAME = "InputUpdateDocumentReference.xsd";
	/**
	 * Read and delete each take one input schema for all resource types, so there is no per-type
	 * entry for them.
	 */
	public static String RESOURCE_INPUT_READ_SCHAMA = "/schema/InputReadResource.xsd";
	public static String RESOURCE_INPUT_DELETE_SCHAMA = "/schema/InputDeleteResource.xsd";
	public static String RESOURCE_INPUT_READ_SCHAMA_FILE_NAME = "InputReadResource.xsd";
	public static String RESOURCE_INPUT_DELETE_SCHAMA_FILE_NAME = "InputDeleteResource.xsd";
	
	/**
	 * Search schemas are declared in pairs, the path first and its file name right after.
	 */
	public static String PATIENT_INPUT_SEARCH_SCHEMA = 
			"/schema/patient/InputSearchPatient.xsd";
	public static String PATIENT_INPUT_SEARCH_SCHAMA_FILE_NAME = "InputSearchPatient.xsd";
	public static String COMMUNICATION_INPUT_SEARCH_SCHEMA = 
			"/schema/communication/InputSearchCommunication.xsd";
	public static String COMMUNICATION_INPUT_SEARCH_SCHAMA_FILE_NAME = "InputSearchCommunication.xsd";
	public static String COMMUNICATIONREQ_INPUT_SEARCH_SCHEMA = 
			"/schema/communicationrequest/InputSearchCommunicationRequest.xsd";
	public static String COMMUNICATIONREQ_INPUT_SEARCH_SCHAMA_FILE_NAME = "InputSearchCommunicationRequest.xsd";
	public static String ENCOUNTER_INPUT_SEARCH_SCHEMA = 
			"/schema/encounter/InputSearchEncounter.xsd";
	public static String ENCOUNTER_INPUT_SEARCH_SCHAMA_FILE_NAME = "InputSearchEncounter.xsd";
	public static String PRACTITIONER_INPUT_SEARCH_SCHEMA = 
			"/schema/practitioner/InputSearchPractitioner.xsd";
	public static String PRACTITIONER_INPUT_SEARCH_SCHAMA_FILE_NAME = "InputSearchPractitioner.xsd";
	public static String DOCUMENTREF_INPUT_SEARCH_SCHEMA = 
			"/schema/documentreference/InputSearchDocumentReference.xsd";
	public static String DOCUMENTREF_INPUT_SEARCH_SCHAMA_FILE_NAME = "InputSearchDocumentReference.xsd";
	/**
	 * Search output schemas
	 */
	public static String PATIENT_OUTPUT_SEARCH_SCHEMA = 
			"/schema/patient/OutputSearchPatient.xsd";
	public static String PATIENT_OUTPUT_SEARCH_SCHAMA_FILE_NAME = "OutputSearchPatient.xsd";
	public static String COMMUNICATION_OUTPUT_SEARCH_SCHEMA = 
			"/schema/communication/OutputSearchCommunication.xsd";
	public static String COMMUNICATION_OUTPUT_SEARCH_SCHAMA_FILE_NAME = "OutputSearchCommunication.xsd";
	public static String COMMUNICATIONREQ_OUTPUT_SEARCH_SCHEMA = 
			"/schema/communicationrequest/OutputSearchCommunicationRequest.xsd";
	public static String COMMUNICATIONREQ_OUTPUT_SEARCH_SCHAMA_FILE_NAME = "OutputSearchCommunicationRequest.xsd";
	public static String ENCOUNTER_OUTPUT_SEARCH_SCHEMA = 
			"/schema/encounter/OutputSearchEncounter.xsd";
	public static String ENCOUNTER_OUTPUT_SEARCH_SCHAMA_FILE_NAME = "OutputSearchEncounter.xsd";
	public static String PRACTITIONER_OUTPUT_SEARCH_SCHEMA = 
			"/schema/practitioner/OutputSearchPractitioner.xsd";
	public static String PRACTITIONER_OUTPUT_SEARCH_SCHAMA_FILE_NAME = "OutputSearchPractitioner.xsd";
	public static String DOCUMENTREF_OUTPUT_SEARCH_SCHEMA = 
			"/schema/documentreference/OutputSearchDocumentReference.xsd";
	public static String DOCUMENTREF_OUTPUT_SEARCH_SCHAMA_FILE_NAME = "OutputSearchDocumentReference.xsd";
	
	/**
	 * Validate input schemas
	 */
	public static String PATIENT_INPUT_VALIDATE_SCHAMA = 
			"/schema/patient/InputValidatePatient.xsd";
	public static String COMMUNICATION_INPUT_VALIDATE_SCHAMA = 
			"/schema/communication/InputValidateCommunication.xsd";
	public static String COMMUNICATIONREQ_INPUT_VALIDATE_SCHAMA = 
			"/schema/communicationrequest/InputValidateCommunicationRequest.xsd";
	public static String PRACTITIONER_INPUT_VALIDATE_SCHAMA = 
			"/schema/practitioner/InputValidatePractitioner.xsd";
	public static String ENCOUNTER_INPUT_VALIDATE_SCHAMA = 
			"/schema/encounter/InputValidateEncounter.xsd";
	public static String DOCUMENTREF_INPUT_VALIDATE_SCHAMA = 
			"/schema/documentreference/InputValidateDocumentReference.xsd";
	
	/**
	 * File names for the validate input paths, in the same order as the paths above.
	 */
	public static String PATIENT_INPUT_VALIDATE_SCHAMA_FILE_NAME = "InputValidatePatient.xsd";
	public static String COMMUNICATION_INPUT_VALIDATE_SCHAMA_FILE_NAME = "InputValidateCommunication.xsd";
	public static String COMMUNICATIONREQ_INPUT_VALIDATE_SCHAMA_FILE_NAME = "InputValidateCommunicationRequest.xsd";
	public static String PRACTITIONER_INPUT_VALIDATE_SCHAMA_FILE_NAME = "InputValidatePractitioner.xsd";
	public static String ENCOUNTER_INPUT_VALIDATE_SCHAMA_FILE_NAME = "InputValidateEncounter.xsd";
	public static String DOCUMENTREF_INPUT_VALIDATE_SCHAMA_FILE_NAME = "InputValidateDocumentReference.xsd";

	
	
	/**
	 * Subclasses derive the fault, input and output element declarations from the activity
	 * configuration; redeclaring them abstract here makes each subclass implement them.
	 */
	@Override
	public abstract List<XSDElementDeclaration> getFaultTypes(Configuration configuration);

	@Override
	public abstract XSDElementDeclaration getInputType(Configuration configuration);
	

	@Override
	public abstract XSDElementDeclaration getOutputType(Configuration configuration);
	
	/**
	 * Returns a handle to the child folder named targetFolderName, creating it on disk when
	 * missing; returns null when parentFolder does not exist, so callers must check the result
	 * before passing it to copyXSDFile.
	 */
	protected IFolder createFolder(IFolder parentFolder,
			String targetFolderName) {

		if (parentFolder.exists()) {
			// getFolder only makes a handle; nothing exists on disk until create succeeds.
			IFolder targetFolder = parentFolder.getFolder(targetFolderName);

			// An existing folder is reused as it is, so calling twice with the same name creates
			// it only once.
			if (!targetFolder.exists()) {
				try {
					// With force true, creation succeeds even when the workspace and file system are
					// out of sync; any other failure is only printed.
					targetFolder.create(true, true, null);
				} catch (CoreException ex) {
					// The failure is swallowed and the handle is still returned below, even though
					// the folder may not exist.
					ex.printStackTrace();
				}
			}

			return targetFolder;
		} else {
			return null;

		}
	}
	
	/**
	 * Copies the classpath resource at srcFilePath into destiFolder as srcFileName; for example
	 * (folder, "InputCreatePatient.xsd", "/schema/patient/InputCreatePatient.xsd") yields
	 * folder/InputCreatePatient.xsd. destiFolder must not be null, since getFile is called on it
	 * at once.
	 */
	protected void copyXSDFile(IFolder destiFolder, String srcFileName, String srcFilePath) {

		IFile xsdFile = destiFolder.getFile(srcFileName);

		// An existing file is never overwritten, so a copy already in the workspace keeps its
		// contents even if the bundled schema changes.
		if (!xsdFile.exists()) {
			// this.getClass() is the runtime subclass, so the lookup goes through the class loader
			// of the concrete signature class.
			InputStream is = this.getClass().getResourceAsStream(srcFilePath);

			try {
				// The stream supplies the new file's initial content; a CoreException here is
				// printed and the method returns normally without the file.
				xsdFile.create(is, true, null);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

	}
}
