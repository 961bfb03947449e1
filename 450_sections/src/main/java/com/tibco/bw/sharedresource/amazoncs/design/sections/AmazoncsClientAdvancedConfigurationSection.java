/*
 * Builds the client settings form and binds each control to an attribute of the
 * AmazoncsClientConfiguration input. createChildControl creates the controls and fills two pairs
 * of parallel lists, one for the custom settings and one for the proxy settings. initBindings then
 * binds field i to attribute i of each pair, so the controls must already exist. The client-type
 * and use-proxy bindings both call enableFields before each write, which keeps the enabled state
 * in step with the current choices.
 */
package com.tibco.bw.sharedresource.amazoncs.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazoncs.model.helper.Messages;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The AWS connection's client settings, which ClientUtil hands to the AWS client: the client type, and with
 * a Custom client its timeouts, retries, compression and proxy. The proxy fields are open only when the
 * connection uses a proxy.
 */
public class AmazoncsClientAdvancedConfigurationSection extends AbstractBWSharedResourceSection {

	/**
	 * Radio group over the CLIENT_TYPE literals, bound with a strategy that re-runs enableFields
	 * on every change.
	 */
	private RadioGroupViewer clientType;
	/**
	 * customFields and customAttributes keep the same length and order because add appends to both
	 * at once, and initBindings pairs them by index.
	 */
	private final List<SRAttributeBindingField> customFields = new ArrayList<SRAttributeBindingField>();
	private final List<SRAttributeBindingField> proxyFields = new ArrayList<SRAttributeBindingField>();
	private final List<EAttribute> customAttributes = new ArrayList<EAttribute>();
	private final List<EAttribute> proxyAttributes = new ArrayList<EAttribute>();
	/**
	 * Kept out of both lists because it has its own binding and strategy; it opens with the custom
	 * fields but gates the proxy fields.
	 */
	private SRAttributeBindingField useProxy;

	@Override
	protected void initBindings() {
		// One strategy serves both update directions, so fields are re-enabled whether the value
		// comes from the model or from the radio group; the new client type is the incoming value,
		// and the proxy flag is read from the model.
		UpdateValueStrategy clientTypeStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// For example, choosing Basic while the proxy flag is true passes (false, true),
				// which disables every custom and proxy control.
				enableFields(CLIENT_TYPE.CUSTOM.equals(value), ((AmazoncsClientConfiguration) getInput()).isUseProxy());
				return super.doSet(observableValue, value);
			}
		};
		// Mirrors the client-type strategy: here the proxy flag is the incoming value and the
		// client type is read from the model.
		UpdateValueStrategy useProxyStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				enableFields(CLIENT_TYPE.CUSTOM.equals(((AmazoncsClientConfiguration) getInput()).getClientType()), (Boolean) value);
				return super.doSet(observableValue, value);
			}
		};
		getBindingManager().bindCustomViewer(clientType, getInput(), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_TYPE, clientTypeStrategy,
				clientTypeStrategy);
		for (int i = 0; i < customFields.size(); i++) {
			getBindingManager().bind(customFields.get(i), getInput(), customAttributes.get(i));
		}
		for (int i = 0; i < proxyFields.size(); i++) {
			getBindingManager().bind(proxyFields.get(i), getInput(), proxyAttributes.get(i));
		}
		// Bound separately with useProxyStrategy, since the checkbox is in neither list.
		getBindingManager().bind(useProxy, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__USE_PROXY, getInput(), useProxyStrategy, useProxyStrategy);
	}

	/** The custom fields open with a Custom client, the proxy fields with it and a proxy. */
	private void enableFields(boolean custom, boolean proxy) {
		// Each binding field and the widget it wraps are switched together.
		for (SRAttributeBindingField field : customFields) {
			field.setEnabled(custom);
			field.getControl().setEnabled(custom);
		}
		// The use-proxy checkbox follows the client type alone, so with a Basic client it cannot
		// be changed from this form.
		useProxy.setEnabled(custom);
		useProxy.getControl().setEnabled(custom);
		// Proxy fields need both flags: with (true, false) the custom fields and the checkbox
		// open, but every proxy field stays disabled.
		for (SRAttributeBindingField field : proxyFields) {
			field.setEnabled(custom && proxy);
			field.getControl().setEnabled(custom && proxy);
		}
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		BWFieldFactory factory = BWFieldFactory.getInstance();
		factory.createLabel(sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_CLIENT_TYPE, false);
		clientType = factory.createRadioGroupViewer(sectionComposite);
		// The content provider receives the CLIENT_TYPE class as its input below, and each element
		// is labelled by getName, which for Basic and Custom equals its literal.
		clientType.setContentProvider(new EnumeratorContentProvider());
		clientType.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return ((CLIENT_TYPE) element).getName();
			}
		});
		clientType.setInput(CLIENT_TYPE.class);
		// Four spinners and a checkbox make up the custom settings, and add files each one under
		// customFields with its attribute.
		add(customFields, customAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_CONNECTION_TIMEOUT,
				spinner(sectionComposite, 0), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT);
		add(customFields, customAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_CLIENT_EXECUTION_TIMEOUT,
				spinner(sectionComposite, 0), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT);
		add(customFields, customAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_MAX_ERROR_RETRY,
				spinner(sectionComposite, 0), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__MAX_ERROR_RETRY);
		add(customFields, customAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_REQUEST_TIMEOUT,
				spinner(sectionComposite, 0), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__REQUEST_TIMEOUT);
		add(customFields, customAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_USE_GZIP,
				factory.createCheckBox(sectionComposite), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__USE_GZIP);
		factory.createLabel(sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_USE_PROXY, false);
		// Created directly rather than through add, so it joins neither list and its property type
		// is given here as boolean.
		useProxy = factory.createSRAttributeBindingField(sectionComposite, factory.createCheckBox(sectionComposite),
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		// The proxy settings all go into proxyFields and stay disabled unless the client is Custom
		// and the proxy flag is on.
		add(proxyFields, proxyAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_NONPROXY_HOSTS,
				factory.createTextBox(sectionComposite), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__NON_PROXY_HOSTS);
		add(proxyFields, proxyAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_PREMPTIVEBASICPROXYAUTH,
				factory.createCheckBox(sectionComposite), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH);
		add(proxyFields, proxyAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_PROXY_DOMAIN,
				factory.createTextBox(sectionComposite), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PROXY_DOMAIN);
		add(proxyFields, proxyAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_PROXY_WORKSTATION,
				factory.createTextBox(sectionComposite), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PROXY_WORKSTATION);
		add(proxyFields, proxyAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_PROXY_HOST,
				factory.createTextBox(sectionComposite), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PROXY_HOST);
		Spinner proxyPort = spinner(sectionComposite, 0);
		// 65535 is the highest TCP port number, and the minimum stays at 0 from spinner.
		proxyPort.setMaximum(65535);
		add(proxyFields, proxyAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_PROXY_PORT, proxyPort,
				AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PORT);
		add(proxyFields, proxyAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_PROXY_USERNAME,
				factory.createTextBox(sectionComposite), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PROXY_USERNAME);
		add(proxyFields, proxyAttributes, sectionComposite, Messages.AMAZONCSCLIENTCONFIGURATION_PROXY_PASSWORD,
				factory.createPasswordField(sectionComposite), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PASSWORD);
	}

	private static Spinner spinner(Composite parent, int minimum) {
		// Every caller passes 0, so no spinner here accepts negative values; only the proxy port
		// also gets a maximum.
		Spinner spinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		spinner.setMinimum(minimum);
		return spinner;
	}

	/** A label and the binding field of the control, kept with the attribute it binds to. */
	private static void add(List<SRAttributeBindingField> fields, List<EAttribute> attributes, Composite parent, String label,
			Control control, EAttribute attribute) {
		BWFieldFactory.getInstance().createLabel(parent, label, false);
		// The property type follows the attribute's Java class: int gives INTEGER_PRIMITIVE,
		// boolean gives BOOLEAN_PRIMITIVE, and String or any other class gives STRING_PRIMITIVE.
		QName type = attribute.getEAttributeType().getInstanceClass() == int.class ? PropertyTypeQnameConstants.INTEGER_PRIMITIVE
				: attribute.getEAttributeType().getInstanceClass() == boolean.class ? PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE
						: PropertyTypeQnameConstants.STRING_PRIMITIVE;
		// Appending the field and its attribute together keeps the two lists aligned by index for
		// initBindings.
		fields.add(BWFieldFactory.getInstance().createSRAttributeBindingField(parent, control, type));
		attributes.add(attribute);
	}

	@Override
	protected String getSectionHeaderLabel() {
		// The header text is fixed here rather than read from Messages.
		return "Amazon Connection Advanced Configuration";
	}
}
