/*
 * Describes the activity's input, output and fault types for the designer. Input and output both
 * come from getXsdElementDeclaration. It reads the service, operation and connection from the
 * configuration, finds the per-service schema file stored under the connection's folder in the
 * project, and picks an element name from the operation, the service node and the effective batch
 * size. The batch size comes from a module property bound to the attribute when one is set, and
 * otherwise from the model. Fault types come from a shared fault schema and do not depend on the
 * configuration.
 */
package com.tibco.bw.palette.successfactors.design.consumeodata;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData;
import com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsPackage;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class ConsumeODataSignature extends BWActivitySignature {

	@Override
	public XSDSchema compileSchema(XSDSchema schema) {
		return super.compileSchema(schema);
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		return ConsumeODataFaultSchema.INSTANCE.getFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config)
			throws BWActivitySignatureUnknown {
		return getXsdElementDeclaration(config, true);
	}

	/**
	 * Returns null when the configuration object is not a ConsumeOData, when the service,
	 * operation or connection reference is missing, when the connection cannot be resolved or has
	 * no resource, or when the schema URI cannot be made relative.
	 */
	private XSDElementDeclaration getXsdElementDeclaration(
			Configuration config, boolean isInputType) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof ConsumeOData) {
			ConsumeOData model = (ConsumeOData) object;
			String serviceName = model.getServiceName();
			String operationName = model.getOperation();

			String connectionString = model.getConnectionReference();
			if (serviceName == null || operationName == null
					|| connectionString == null) {
				return null;
			}

			EObject connectionModel = ModelHelper.INSTANCE
					.getSharedResourceConfiguration(model, connectionString);
			if (connectionModel == null) {
				return null;
			}

			Resource baseResource = connectionModel.eResource();

			if (baseResource != null) {
				URI baseURI = baseResource.getURI();
				// For a platform resource URI such as platform:/resource/Proj/x, segment 0 is
				// "resource" and segment 1 is the project name, "Proj".
				String projectName = baseURI.segment(1);

				// creating schema relative URI
				SapSaasConnection sapSaasConnection = (SapSaasConnection) connectionModel;
				String uid = sapSaasConnection.getUid();

				// For example, project "P", uid "U" and service "S" give the path
				// P/Schemas/.sapsaasconnection/U/S.xsd inside the workspace.
				StringBuilder schemaPath = new StringBuilder(String.valueOf(projectName));
				schemaPath.append("/Schemas/");
				schemaPath.append(".sapsaasconnection");
				schemaPath.append("/");
				schemaPath.append(uid);
				schemaPath.append("/");
				schemaPath.append(serviceName);
				schemaPath.append(".xsd");

				URI schemaURI = URI
						.createPlatformResourceURI(schemaPath.toString(), true);

				String relativeLocation = null;
				if (baseURI != null && schemaURI != null) {
					// The schema URI is made relative to the connection's resource URI, so that
					// ModelHelper.getSchema can resolve it against baseResource.
					URI relativeURI = schemaURI.deresolve(baseURI, true, true,
							false);
					if (relativeURI != null) {
						relativeLocation = relativeURI.toString();
					}
				}
				if (relativeLocation != null) {
					String serviceNodeName = model.getServiceNode();
					XSDSchema xsdSchema = ModelHelper.INSTANCE
							.getSchema(baseResource, relativeLocation);

					String elementName = null;
					// A bound module property takes priority. Its trimmed text is parsed, values
					// below 1 become 1, and text that does not parse falls back to the model. For
					// example, " 5 " gives 5, "0" gives 1 and "abc" gives the model's batch size.
					int batchSize = 1;
					String batchSizeModuleProp = getModulePropertyValue(model,
							SuccessFactorsPackage.Literals.CONSUME_ODATA__BATCH_SIZE
									.getName(), false);
					if (batchSizeModuleProp != null
							&& !"".equals(batchSizeModuleProp)) {
						try {
							batchSize = Integer.parseInt(batchSizeModuleProp.trim());
							if (batchSize < 1) {
								batchSize = 1;
							}
						} catch (NumberFormatException e) {
							batchSize = model.getBatchSize();
						}
					} else {
						batchSize = model.getBatchSize();
					}
					// For example, with service node "Orders", operation "Create" and batch size
					// 3, the name is Orders_CreateRequest_BatchProcessing. GetCollection never
					// takes the batch form. When a root service node is set, the name is
					// Create_Parameters, and otherwise it is Orders_CreateRequest.
					if (isInputType) {
						if (batchSize > 1
								&& !operationName
										.equals("GetCollection")) {
							elementName = serviceNodeName + "_" + operationName
									+ "Request" + "_" + "BatchProcessing";
						} else if (model.getRootServiceNode() != null) {
							elementName = operationName + "_Parameters";
						} else {
							elementName = serviceNodeName + "_" + operationName
									+ "Request";
						}
					} else {
						// Follows the same rules as the input branch, with the suffixes Response,
						// _Responses and Response_BatchProcessing.
						if (batchSize > 1
								&& !operationName
										.equals("GetCollection")) {
							elementName = serviceNodeName + "_" + operationName
									+ "Response" + "_" + "BatchProcessing";
						} else if (model.getRootServiceNode() != null) {
							elementName = operationName + "_Responses";
						} else {
							elementName = serviceNodeName + "_" + operationName
									+ "Response";
						}
					}
					XSDElementDeclaration elementDeclaration = xsdSchema
							.resolveElementDeclaration(elementName);
					return elementDeclaration;
				}
			}

		}

		return null;
	}

	/**
	 * Loads the XSD file into a new ResourceSet through its platform resource URI. Any exception,
	 * including a failed cast, is printed and the method returns null.
	 */
	public XSDSchema loadXSDSchema(IFile xsdFile) {
		try {
			ResourceSet resourceSet = new ResourceSetImpl();
			XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet
					.getResource(
							URI.createURI("platform:/resource"
									+ xsdFile.getFullPath()), true);
			XSDSchema xsdSchema = xsdResource.getSchema();
			return xsdSchema;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
			throws BWActivitySignatureUnknown {
		return getXsdElementDeclaration(config, false);
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	/**
	 * Looks up the module property bound to the given attribute and returns its value, decrypted
	 * and trimmed only when it is flagged as encrypted and is non-null. Returns null when no
	 * binding name exists.
	 */
	public String getModulePropertyValue(ConsumeOData model,
			String parameterName, boolean isEncrptyed) {
		String modulePropName = ModelHelper.INSTANCE
				.getAttributeBindingPropertyName(model, parameterName);
		if (modulePropName != null && !"".equals(modulePropName)) {
			String paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(
					model, modulePropName);
			if (paramterValue != null && isEncrptyed) {
				paramterValue = EncryptionService.INSTANCE.getEncryptor()
						.decrypt(paramterValue).trim();
			}
			return paramterValue;
		}
		return null;
	}
}
