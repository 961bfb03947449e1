/*
 * Builds the general property section for the IDoc acknowledgment activity: one labelled property
 * field that picks an SAP connection shared resource, bound to the model's connection reference.
 * doCreateControl creates the field and initBindings binds it, so creation must come before
 * binding. The inner filter class accepts an SAP connection resource only when its configuration
 * is present and isS_enabled returns true.
 */
package com.tibco.bw.palette.sap.design.idocacknowledgment;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.IDocAcknowledgment;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.sharedresource.common.design.viewer.SharedResourceViewerFilter;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;

public class IDocAcknowledgmentGeneralSection extends
		AbstractBWTransactionalSection implements SAPConstants {


	/**
	 * Type QName of the SAP connection shared resource; the property field offers properties of
	 * this type, and the model helper matches process properties against it.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/sapconnection",
			"SAPConnection");
	/**
	 * Set in doCreateControl and read by initBindings, so it is null until the controls exist.
	 */
	private PropertyField connectionField;

	public IDocAcknowledgmentGeneralSection() {
	}

	@Override
	protected Class<?> getModelClass() {
		return IDocAcknowledgment.class;
	}

	@Override
	protected void initBindings() {
		// Edits in the field reach the model's connection reference through the factory's property
		// target-to-model strategy; no strategy is passed for the other direction.
		getBindingManager().bind(
				connectionField,
				SapPackage.Literals.IDOC_ACKNOWLEDGMENT__CONNECTION_REFERENCE,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		//	Create the composite for controls on the form
		Composite main = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory.getInstance().createLabel(main, Messages.IDOC_ACKNOWLEDGMENT_SAPCONNECTION, true);
		connectionField = BWFieldFactory.getInstance().createPropertyField(
				main, "Property", SHAREDRESOURCE_QNAME);
		return main;
	}

	/**
	 * Filter over shared resources that keeps only SAP connections with their isS_enabled flag
	 * set.
	 */
	public class DataFormatSharedResourceViewerFilter extends
			SharedResourceViewerFilter {

		public DataFormatSharedResourceViewerFilter(EObject model) {
			super(model);
		}

		@Override
		protected boolean accept(NamedResource namedResource) {

			// Get Shared Resource configurations
			SAPConnection sapConn = (SAPConnection) namedResource
					.getConfiguration();
			// A resource with a null configuration is rejected, as is one whose isS_enabled
			// returns false.
			if (sapConn != null) {
				if (sapConn.isS_enabled()) {
					return true;
				}
			}
			return false;
		}
	}
}
