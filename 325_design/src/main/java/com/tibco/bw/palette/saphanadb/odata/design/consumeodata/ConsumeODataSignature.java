/*
 * Supplies the design-time input, output and fault schema elements of the ConsumeOData activity.
 * Input and output both go through getXsdElementDeclaration. It reads the service, operation,
 * entity and connection reference from the activity model and resolves the connection to its
 * shared resource. It then locates that resource's generated entity schema and looks up an element
 * named from the service and operation. Any missing piece yields null instead of an exception.
 * Fault types come from the shared exception schema singleton.
 */
package com.tibco.bw.palette.saphanadb.odata.design.consumeodata;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.saphanadb.odata.design.exception.SapHanaDbODataException;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ConsumeODataSignature extends BWActivitySignature {

	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		return SapHanaDbODataException.INSTANCE.getFaultTypes();
	}

	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		return getXsdElementDeclaration(config, true);
	}

	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		return getXsdElementDeclaration(config, false);
	}

	/**
	 * isInputType selects the Parameters element; otherwise the Responses element is used.
	 */
	private XSDElementDeclaration getXsdElementDeclaration(Configuration config, boolean isInputType) {
		EObject object = getDefaultEMFConfigObject(config);

		if (object instanceof ConsumeOData) {
			ConsumeOData activityModel = (ConsumeOData) object;

			String entityName = activityModel.getEntity();
			String serviceName = activityModel.getService();
			String operationName = activityModel.getOperation();
			String connectionString = activityModel.getConnectionReference();

			// Without these values neither the schema nor the element name can be formed.
			if (null == serviceName || null == operationName || null == connectionString) {
				return null;
			}

			// Resolves the process property named by the connection reference to its shared
			// resource model.
			EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel,
					connectionString);

			if(null == connectionModel) {
				return null;
			}

			Resource baseResource = connectionModel.eResource();
			if (baseResource != null) {
				URI baseURI = baseResource.getURI();

				// In a platform resource URI such as platform:/resource/Proj/Resources/conn,
				// segment 0 is "resource" and segment 1 is the project name "Proj".
				String projectName = baseURI.segment(1);
				SapHanaDbOData sapHanaDbOData = (SapHanaDbOData)connectionModel;
				String uid = sapHanaDbOData.getUuid();

				// Entity schema lives under <project>/Schemas/.saphanadbodata/<resource uuid>/<entity>.xsd
				String schemaPath = projectName + "/" + "Schemas" + "/" + ".saphanadbodata" + "/" + uid + "/" + entityName + ".xsd";
				URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);

				String relativeLocation = null;
				if (baseURI != null && schemaURI != null) {
					// getSchema loads the schema relative to baseResource, so the absolute schema
					// URI is turned into a path relative to the shared resource's file.
					URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

					if (relativeURI != null)
						relativeLocation = relativeURI.toString();
				}

				if (relativeLocation != null) {
					XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);

					if (null != xsdSchema) {
						String elementName = null;
						
						if(isInputType){
							// For example, service "Svc" and operation "Get" give
							// "Svc_Get_Parameters"; the output branch gives "Svc_Get_Responses".
							elementName = serviceName + "_" + operationName + "_" + "Parameters";
						} else {
							elementName = serviceName + "_" + operationName + "_" + "Responses";
						}

						XSDElementDeclaration elementDeclaration = xsdSchema.resolveElementDeclaration(elementName);

						return elementDeclaration;
					}
				}
			}
		}

		// Reached when the configuration is not a ConsumeOData, the shared resource has no
		// resource, or no relative path or schema was obtained.
		return null;
	}
}
