/*
 * Supplies the design-time signature of the consume activity: its fault, input and output element
 * declarations. Faults come from the fixed exception schema. Input and output both go through
 * getXsdElementDeclaration, which reads the activity's OERP model, looks up its connection shared
 * resource, decides whether batch mode applies, then loads the service's XSD and resolves an
 * element named by getElementName. getModulePropertyValue supplies a batch-size value bound
 * through a module property. Null is returned whenever the model, the connection or the schema
 * location cannot be found.
 */
package com.tibco.bw.palette.oerp.design.consumeoerpdata;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.oerp.design.OERPConstants;
import com.tibco.bw.palette.oerp.design.util.OerpXsdUtil;
import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.model.oerp.OERPPackage;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * The ConsumeOERPDataSignature is a class that contains interfaces for accessing input type, output type, 
 * at activity-schema level from shared resource. 
 *
 *
 */

public class ConsumeOERPDataSignature extends BWActivitySignature{

	private boolean isInlineSchemaGenerated = false;

	/**
	 * returns fault type elements details.
	 * 
	 * @param config
	 *            Source configuration object
	 * @return list of xsd element definitions
	 * @throws BWActivitySignatureUnknown
	 *             Exception occurred
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {

		// The config is ignored; the fault list is the same for every activity.
		return ConsumeOERPFaultSchema.INSTANCE.getFaultTypes();

	}

	/**
	 * returns input xsd element details from the Sharedresource
	 * 
	 * @param config
	 *            Source configuration object
	 * @return xsd element definitions
	 * @throws BWActivitySignatureUnknown
	 *             Exception occurred
	 */
	public XSDElementDeclaration getInputType(Configuration config)
			throws BWActivitySignatureUnknown {	
		// Input and output share one lookup; the flag only changes the element suffix, Parameters
		// for input and Responses for output.
		return getXsdElementDeclaration(config, true);
	}

	/**
	 * returns output xsd element details from the Sharedresource
	 * 
	 * @param config
	 *            Source configuration object
	 * @return xsd element definitions
	 * @throws BWActivitySignatureUnknown
	 *             Exception occurred
	 */
	public XSDElementDeclaration getOutputType(Configuration config)
			throws BWActivitySignatureUnknown {		
		return getXsdElementDeclaration(config, false);
	}

	/**
	 * This method returns input or output xsd element details from the Sharedresource
	 * @param config
	 * @param isInputType
	 * @return Xsd element declaration
	 */
	private XSDElementDeclaration getXsdElementDeclaration(
			Configuration config, boolean isInputType) {
			EObject object = getDefaultEMFConfigObject(config);
		// Any configuration whose default object is not an OERP model falls through to the final
		// null.
		if (object instanceof OERP) {
			OERP activityModel = (OERP) object;
			String sr = activityModel.getConnectionReference();
			String operationName= activityModel.getOperation();
			String connectionString = activityModel.getConnectionReference();		
			// All three values must be set. sr and connectionString both come from
			// getConnectionReference, so they are always equal.
			if(sr == null || operationName == null || connectionString == null){
				return null;
			}
			EObject connectionModel = ModelHelper.INSTANCE
					.getSharedResourceConfiguration(activityModel,
							sr);
			if (connectionModel == null) {
				return null;
			}
			OERPConnection oerpConnection = (OERPConnection) connectionModel;
			String serviceName = activityModel.getServiceName();
			// The batch size comes from the module property bound to the batchprocessing attribute
			// when it is non-blank, and from the model otherwise. Non-numeric property text makes
			// Integer.parseInt throw NumberFormatException out of this method. For example, "0" is
			// raised to 1 and gives single mode, while "25" gives batch mode.
			int batchSize = 1;
			String batchSizeModuleProp = null;
			OERPPackage.Literals.OERP__BATCHPROCESSING.getName();
			batchSizeModuleProp = getModulePropertyValue( activityModel,
					OERPPackage.Literals.OERP__BATCHPROCESSING.getName(), false);
			if(batchSizeModuleProp != null && !OERPConstants.BLANK.equals(batchSizeModuleProp))
			{
				batchSize = Integer.parseInt(batchSizeModuleProp);
				if (batchSize < 1) {
					batchSize = 1;
				}
			}else{
				batchSize = activityModel.getBatchprocessing();
			}
			// Raises a zero or negative model value to 1 in the same way.
			if (batchSize < 1) {
				batchSize = 1;
			}

			boolean isBatch = false;
			// Only a size above 1 switches to the "_Batch" element names.
			if (batchSize > 1) {
				isBatch = true;
			}
			String apiService = null;
			if(activityModel.getOperation() != null){
				 apiService = activityModel.getOperation();
				 apiService = apiService.substring(0,apiService.lastIndexOf(OERPConstants.UNDERSCORE)+1);
				URI uri = EcoreUtil.getURI(object);
				if(uri.isPlatformResource() && uri.segmentCount()>0){
					@SuppressWarnings("unused")
					String catalogFileName = uri.segment(1);
					@SuppressWarnings("unused")
					String catalogFileExt = new StringBuilder(OERPConstants.DOT).append(serviceName.toLowerCase()).toString();
							
				}
			}
			EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(
					activityModel, connectionString);
			if (obj == null) {
				// The schema is read from "<project>/Schemas/.oerp/<serviceName>.xsd" through
				// OerpXsdUtil.
				IProject project = BWResourceUtil.getProject(activityModel);
				IFolder schemaFolder = project
						.getFolder(OERPConstants.ORACLEERP_FOLDER_PATH);
				IFile ifile = schemaFolder.getFile(serviceName + OERPConstants.XSD_EXTENSION);
				XSDSchema xsdSchema = OerpXsdUtil
						.loadXSDSchema(ifile);
				String elementName = getElementName(isInputType, operationName,isBatch);
				XSDElementDeclaration elementDeclaration = xsdSchema
						.resolveElementDeclaration(elementName);
				return elementDeclaration;
			} else {
				Resource baseResource = obj.eResource();
				if (baseResource != null) {
					URI baseURI = baseResource.getURI();
					// For a platform resource URI such as platform:/resource/P/Resources/c.x,
					// segment 0 is "resource" and segment 1 is the project "P". The schema path
					// then becomes "P/Schemas/.oerp/<uid>/<serviceName>.xsd".
					String projectName = baseURI.segment(1);
					String schemaPath = new StringBuilder(String.valueOf(projectName)).append(
							OERPConstants.FORWARD_SLASH).append(
							OERPConstants.ORACLEERP_FOLDER_PATH).append(OERPConstants.FORWARD_SLASH).append(
									oerpConnection.getUid()).append(OERPConstants.FORWARD_SLASH).append(serviceName).
									append(OERPConstants.XSD_EXTENSION).toString();
					URI schemaURI = URI.createPlatformResourceURI(schemaPath,
							true);
					String relativeLocation = null;
					if (baseURI != null && schemaURI != null) {
						// Makes the schema URI relative to the shared resource. With the example
						// above, the result is "../Schemas/.oerp/<uid>/<serviceName>.xsd", which
						// ModelHelper.getSchema resolves against baseResource.
						final URI relativeURI = schemaURI.deresolve(baseURI,
								true, true, false);
						if (relativeURI != null) {
							relativeLocation = relativeURI.toString();
						}
					}
					if (relativeLocation != null) {
						XSDSchema xsdSchema = ModelHelper.INSTANCE
								.getSchema(baseResource, relativeLocation);
						String elementName = getElementName(isInputType,
								operationName, isBatch);
						XSDElementDeclaration elementDeclaration = xsdSchema
								.resolveElementDeclaration(elementName);
						isInlineSchemaGenerated = false;
						return elementDeclaration;
					}

				}
			}
		}
		// Also reached when the connection has no resource or no relative location can be made.
		return null;

	}

	/**
	 * This method returns a operation/request element name for Sharedresource
	 * schemas
	 * @param isInputType
	 * @param operationName 
	 * @param isBatch
	 * @return
	 */
	private String getElementName(boolean isInputType, String operationName,
			boolean isBatch) {
		String elementName = OERPConstants.BLANK;
		// For example, operation "getItems" gives "getItems_Parameters" or "getItems_Responses" in
		// single mode, and adds "_Batch" in batch mode.
		if (isBatch) {
			if (isInputType) {
				elementName =  operationName+ OERPConstants.UNDERSCORE+ OERPConstants.PARAMETERS + OERPConstants.UNDERSCORE + OERPConstants.BATCH;
			} else {
					elementName =  operationName+ OERPConstants.UNDERSCORE+ OERPConstants.RESPONSES + OERPConstants.UNDERSCORE + OERPConstants.BATCH;
			}
		} else {
			if (isInputType) {
				elementName = operationName+ OERPConstants.UNDERSCORE+ OERPConstants.PARAMETERS;
			} else {
				elementName = operationName+ OERPConstants.UNDERSCORE+ OERPConstants.RESPONSES;
			}
		}
		return elementName;
	}

	/**
	 * Get module property value for attributeBindingProperty
	 * 
	 * @param model
	 * @param parameterName
	 * @param isEncrptyed
	 * @return value
	 */
	public String getModulePropertyValue( OERP model, final String parameterName, boolean isEncrptyed  ) {
		// Finds the module property bound to the named attribute. Null means the attribute has no
		// binding, and callers then fall back to the model's own value.
		String modulePropName = ModelHelper.INSTANCE
				.getAttributeBindingPropertyName( model, 
						parameterName);
		if (modulePropName == null || OERPConstants.BLANK.equals(modulePropName)) {
			return null;
		}
		String paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(
				model, modulePropName);
		// The value is decrypted and trimmed only when asked. The batch-size lookup passes false
		// and gets the raw text.
		if (paramterValue != null && isEncrptyed) {
			paramterValue = EncryptionService.INSTANCE.getEncryptor()
					.decrypt(paramterValue).trim();
		}
		return paramterValue;
	}
}
