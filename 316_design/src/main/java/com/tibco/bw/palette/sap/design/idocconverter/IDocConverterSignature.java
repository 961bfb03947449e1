/*
 * Describes the converter activity's signature: it always has input and output, and its fault
 * types come from the shared schema's SAPPluginException. The input type is IDocConverterInput
 * from the bundled schema; the shared path is reset to null first. The output type is
 * ProcessOutput from the schema at the model's schemaPath, referenced relative to the
 * configuration resource. If that schema path cannot be resolved, the output falls back to the
 * default IDocConverterOutput type. getFaultTypes also adds an internal configuration with
 * MinOccurs true to an SAPActivity that lacks one, through a recorded command.
 */
package com.tibco.bw.palette.sap.design.idocconverter;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.design.xsd.XSDWrapperInfo;
import com.tibco.bw.palette.sap.model.sap.IDocConverter;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class IDocConverterSignature extends BWActivitySignature {

	public IDocConverterSignature() {
	}

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/idocconverter";
	public static final String DEFAULT_INPUT_TYPE_NAME = "IDocConverterInput";

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {


		SAPActivity rfcActivity = null;
		EObject obj = getDefaultEMFConfigObject(config);
		if (obj instanceof SAPActivity) {
			rfcActivity = (SAPActivity) obj;
			ensureInternalConfig(rfcActivity);
		}
		// The fault list does not depend on the configuration.
		return IDocConverterSchema.getSAPPluginFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config)
			throws BWActivitySignatureUnknown {
		IDocConverter idocConverter = null;
		
		EObject obj = getDefaultEMFConfigObject(config);
		if (obj instanceof IDocConverter) {
			idocConverter = (IDocConverter) obj;
			// Resetting the shared path makes the input always come from the bundled schema, even
			// if a caller set a file path earlier.
			IDocConverterSchema.INSTANCE.setSchemaPath(null);
			return IDocConverterSchema.INSTANCE.getInputMessageElement();
		}
		// Null when the configuration object is not an IDocConverter.
		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
			throws BWActivitySignatureUnknown {

		IDocConverter idocConverter = null;

		EObject obj = getDefaultEMFConfigObject(config);
		if (obj instanceof IDocConverter) {
			idocConverter = (IDocConverter) obj;
		}
		
		if (idocConverter != null){
			Resource configResource = config.eResource();
			String schemaPath = idocConverter.getSchemaPath();

			if (configResource != null && schemaPath != null){
				String schemaLocation = null;
				URI configModelURI = configResource.getURI();
				// schemaPath is a workspace path; e.g. /MyProj/Schemas/.SAP/X.xsd against a config
				// at /MyProj/Processes/p.bwp deresolves to ../Schemas/.SAP/X.xsd.
				URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
				if (configModelURI != null && schemaURI != null){
					URI deresolvedURI = schemaURI.deresolve(configModelURI, true, true, false);
					if (deresolvedURI != null) schemaLocation = deresolvedURI.toString();
				}
				
				if (schemaLocation != null) {
					XSDSchema refSchema = ModelHelper.INSTANCE.getSchema(configResource, schemaLocation);
					if (refSchema != null) {
						XSDElementDeclaration element = refSchema
								.resolveElementDeclaration("ProcessOutput");
						return element;
					}
				}
			}
		}
		// Reached whenever the converter, resource, path, location or schema is missing.
		return SAPEMFUtil.getDefaultType("IDocConverterOutput");

	}

	@Override
	public XSDSchema compileSchema(XSDSchema schema) {
		return super.compileSchema(schema);
	}

	/**
	 * Creates a configuration only when none exists, so repeated calls keep the first one.
	 */
	private void ensureInternalConfig(final SAPActivity activity) {
		if (activity.getInternalConfig() == null) {
			final InternalConfiguration internalConfig = InternalizationFactory.eINSTANCE
					.createInternalConfiguration();
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(activity);
			internalConfig
					.eSet(InternalizationPackage.eINSTANCE
							.getInternalConfiguration_MinOccurs(),
							Boolean.valueOf(true));
			if (editingDomain == null) {
				editingDomain = XpdResourcesPlugin.getDefault()
						.getEditingDomain();
			}
			SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
				@Override
				protected void doExecute() {
					EReference reference = SapPackage.eINSTANCE
							.getSAPActivity_InternalConfig();
					activity.eSet(reference, internalConfig);
				}
			});
		}
	}

	/**
	 * The input wrapper takes its type name from getDefaultInputTypeName, so overriding that
	 * method changes it here as well.
	 */
	protected XSDWrapperInfo getInputWrapperInfo(Configuration config,					
			SAPActivity rfc) {

		return new XSDWrapperInfo(config, rfc, getDefaultInputTypeName());
	}

	protected XSDWrapperInfo getOutputWrapperInfo(Configuration config,
			SAPActivity rfc) {

		return new XSDWrapperInfo(config, rfc,
				"IDocConverterOutput");
	}

	protected String getDefaultInputTypeName() {
		return DEFAULT_INPUT_TYPE_NAME;
	}

}
