/*
 * Supplies the design-time input, output and fault schemas for the IDoc renderer activity.
 * getInputType and getFaultTypes first make sure the activity holds an internal configuration,
 * creating one in a recorded command when it is absent. The input type comes either from the
 * activity's own schema file, wrapped through SAPWrapElementHelper, or from a default type. The
 * shared IDocRendererSchema.INSTANCE holds a schema path that getInputType sets and getOutputType
 * clears, so its value depends on which of the two ran last.
 */
package com.tibco.bw.palette.sap.design.idocrenderer;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.ResourceUtil;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.design.xsd.SAPWrapElementHelper;
import com.tibco.bw.palette.sap.design.xsd.XSDWrapperInfo;
import com.tibco.bw.palette.sap.model.sap.IDocRenderer;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class IDocRendererSignature extends BWActivitySignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/idocrenderer";

	/**
	 * Name of the default input type when the activity has no schema path; read through
	 * getDefaultInputTypeName so a subclass can supply another.
	 */
	public static final String DEFAULT_INPUT_TYPE_NAME = "IDocRendererInput";

	public boolean hasOutput() {
		return true;
	}

	public boolean hasInput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {

		final EObject activity = getDefaultEMFConfigObject(config);
		XSDElementDeclaration xsdType = null;
		if (activity instanceof IDocRenderer) {
			final IDocRenderer renderer = (IDocRenderer) activity;
			// Clears any path that an earlier getInputType call left on the shared schema object
			// before the output element is read.
			IDocRendererSchema.INSTANCE.setSchemaPath(null);

			xsdType = IDocRendererSchema.INSTANCE.getOutputMessageElement();
		}
		return xsdType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		SAPActivity sapActivity = null;
		IDocRenderer renderer = null;
		final EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SAPActivity) {
			sapActivity = (SAPActivity) object;
			// Only ensures the internal configuration exists; the returned fault types are the
			// same for every configuration.
			ensureInternalConfig(sapActivity);
		}

		return IDocRendererSchema.getSAPPluginFaultTypes();
	}

	/**
	 * @return returns the InputWrapperInfo object
	 */
	protected XSDWrapperInfo getInputWrapperInfo(final Configuration config, final SAPActivity sapActivity) {
		// Protected hook; a null result makes getInputType return null for an activity with a
		// schema path.
		return new XSDWrapperInfo(config, sapActivity, getDefaultInputTypeName());
	}

	protected String getDefaultInputTypeName() {
		return IDocRendererSignature.DEFAULT_INPUT_TYPE_NAME;
	}

	@Override
	public XSDElementDeclaration getInputType(final Configuration config) {
		XSDElementDeclaration xsdType = null;
		final EObject activity = getDefaultEMFConfigObject(config);
		SAPActivity sapActivity = null;
		XSDElementDeclaration xsdAbc = null;
		final String ns = createNamespace(new Object[] { IDocRendererSignature.TARGET_NS, config, "Input" });
		if (activity instanceof SAPActivity) {
			sapActivity = (SAPActivity) activity;
			ensureInternalConfig(sapActivity);
		}
		// A non-null schema path selects the activity's own schema; otherwise the default type is
		// returned.
		if (sapActivity.getSchemaPath() != null) {
			IDocRendererSchema.INSTANCE.setSchemaPath(ResourceUtil.getAbsolutePath(sapActivity, sapActivity.getSchemaPath()));
			xsdAbc = IDocRendererSchema.getInputMessageElement();

			// When the schema has no input message element, null is returned rather than the
			// default type.
			if (xsdAbc != null) {
				final XSDWrapperInfo wrapperInfo = getInputWrapperInfo(config, sapActivity);
				if (wrapperInfo != null) {
					wrapperInfo.setMessageIO(XSDWrapperInfo.INPUT_WRAPPER);
					// The helper is a shared instance, so the activity's internal configuration is
					// set on it just before wrapping.
					SAPWrapElementHelper.getInstance().setInternalConfig(sapActivity.getInternalConfig());
					xsdType = SAPWrapElementHelper.wrapSapSchemaElement(ns, this, xsdAbc, wrapperInfo);
				}
			}
		} else {// default schema
			xsdType = SAPEMFUtil.getSapSchemaDefaultType(ns, getDefaultInputTypeName());
		}
		return xsdType;
	}

	@Override
	public XSDSchema compileSchema(XSDSchema schema) {
		return super.compileSchema(schema);
	}

	/**
	 * Creates and attaches an InternalConfiguration with MinOccurs set to true only when the
	 * activity has none; an existing one is left unchanged.
	 */
	private void ensureInternalConfig(final SAPActivity sapActivity) {
		if (sapActivity.getInternalConfig() == null) {
			final InternalConfiguration internalConfig = InternalizationFactory.eINSTANCE.createInternalConfiguration();
			final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(sapActivity);
			// The new object is not yet in the model, so it is set up outside the command; only
			// attaching it goes through the editing domain.
			internalConfig.eSet(InternalizationPackage.eINSTANCE.getInternalConfiguration_MinOccurs(), true);

			SAPEMFUtil.execute(false, editingDomain == null ? XpdResourcesPlugin.getDefault().getEditingDomain() : editingDomain,
					new RecordingCommand() {
						@Override
						protected void doExecute() {
							final EReference sapConfigRef = SapPackage.eINSTANCE.getSAPActivity_InternalConfig();
							sapActivity.eSet(sapConfigRef, internalConfig);
						}
					});
		}

	}

}
