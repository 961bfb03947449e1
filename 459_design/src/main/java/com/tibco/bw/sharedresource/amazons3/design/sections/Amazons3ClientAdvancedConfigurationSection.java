/*
 * Builds the advanced-configuration section of the shared-resource editor and binds each widget to
 * one attribute of the Amazons3ClientConfiguration input. createChildControl creates a label and a
 * binding field per attribute, and initBindings then binds them. The strategies in initBindings
 * dereference those fields, so the controls have to exist before bindings are made. Two custom
 * update strategies, on the client-type radio group and the use-proxy check box, keep widget
 * enablement in step with the model. The general fields are editable only for CUSTOM, and the
 * proxy fields only for CUSTOM with use proxy on.
 */
package com.tibco.bw.sharedresource.amazons3.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.amazons3.design.provider.ClientTypeLabelProvider;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazons3.model.helper.Messages;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class Amazons3ClientAdvancedConfigurationSection extends AbstractBWSharedResourceSection{
	
	private RadioGroupViewer clientType;       // BASIC or CUSTOM
	/**
	 * Timeout and retry fields, enabled only while the client type is CUSTOM, whatever use proxy
	 * holds.
	 */
	private SRAttributeBindingField clientExecutionTimeoutSBF;
	private SRAttributeBindingField connectionTimeoutSBF;
	private SRAttributeBindingField requestTimeoutSBF;
	private SRAttributeBindingField maxErrorRetrySBF;
	
	/**
	 * The eight proxy fields below are enabled only when the client type is CUSTOM and use proxy
	 * is on. Disabling them leaves their bound values in the model untouched.
	 */
	private SRAttributeBindingField nonProxyHostsSBF;
	private SRAttributeBindingField preemptiveBasicProxyAuthSBF;
	private SRAttributeBindingField proxyDomainSBF;
	private SRAttributeBindingField proxyWorkstationSBF;
	private SRAttributeBindingField proxyHostSBF;
	private SRAttributeBindingField proxyPortSBF;
	private SRAttributeBindingField proxyUsernameSBF;
	private SRAttributeBindingField proxyPasswordSBF;
	
	/**
	 * Gzip and use proxy follow the client type alone, like the timeout fields, so use proxy can
	 * be ticked only in CUSTOM mode.
	 */
	private SRAttributeBindingField useGzipSBF;
	private SRAttributeBindingField useProxySBF;
	
	
	@Override
	protected void initBindings() {				

		// Example: switching to CUSTOM while the model's use proxy is false enables the timeouts,
		// retry, gzip and use proxy, and disables the eight proxy fields. Switching to BASIC
		// disables all of them, whatever use proxy holds.
		UpdateValueStrategy clientTypeUpdateStrategy = new UpdateValueStrategy(){
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                // The value is cast straight to CLIENT_TYPE, so a null would fail at
                // ct.getLiteral() below.
                CLIENT_TYPE ct = (CLIENT_TYPE) value; 
                getInput();
                Amazons3ClientConfiguration as3conf = (Amazons3ClientConfiguration) getInput();
                // Use proxy is read from the model, not from the check box, so proxy-field
                // enablement reflects the last value written to the input.
                boolean useProxy = as3conf.isUseProxy();
                // CUSTOM is detected by comparing literals. The toggling runs before super.doSet
                // stores the value, so enablement is already updated when the new value lands.
                enableCustomClientConfigFields(CLIENT_TYPE.CUSTOM.getLiteral().equals(ct.getLiteral()), useProxy);
                return super.doSet(observableValue,value);                
            }
			// Turns every client field on or off, and the proxy fields also require useProxy. In
			// CUSTOM they follow the check box, and in BASIC they are always off. Each field is
			// toggled twice, on the binding field and on the control it wraps.
			private void enableCustomClientConfigFields(boolean enabled, boolean useProxy) {				 
				clientExecutionTimeoutSBF.setEnabled(enabled);
				clientExecutionTimeoutSBF.getControl().setEnabled(enabled);
				
				connectionTimeoutSBF.setEnabled(enabled);
				connectionTimeoutSBF.getControl().setEnabled(enabled);
				
				connectionTimeoutSBF.setEnabled(enabled);
				connectionTimeoutSBF.getControl().setEnabled(enabled);
				
				maxErrorRetrySBF.setEnabled(enabled);
				maxErrorRetrySBF.getControl().setEnabled(enabled);
				
				requestTimeoutSBF.setEnabled(enabled);
				requestTimeoutSBF.getControl().setEnabled(enabled);
				
				// From here the proxy fields use enabled&&useProxy, the same rule that
				// useProxyUpdateStrategy applies when only the check box changes.
				nonProxyHostsSBF.setEnabled(enabled&&useProxy);
				nonProxyHostsSBF.getControl().setEnabled(enabled&&useProxy);
				
				preemptiveBasicProxyAuthSBF.setEnabled(enabled&&useProxy);
				preemptiveBasicProxyAuthSBF.getControl().setEnabled(enabled&&useProxy);
				
				proxyDomainSBF.setEnabled(enabled&&useProxy);
				proxyDomainSBF.getControl().setEnabled(enabled&&useProxy);

				proxyWorkstationSBF.setEnabled(enabled&&useProxy);
				proxyWorkstationSBF.getControl().setEnabled(enabled&&useProxy);
				
				proxyHostSBF.setEnabled(enabled&&useProxy);
				proxyHostSBF.getControl().setEnabled(enabled&&useProxy);
				
				proxyPortSBF.setEnabled(enabled&&useProxy);
				proxyPortSBF.getControl().setEnabled(enabled&&useProxy);
				
				proxyUsernameSBF.setEnabled(enabled&&useProxy);
				proxyUsernameSBF.getControl().setEnabled(enabled&&useProxy);
				
				proxyPasswordSBF.setEnabled(enabled&&useProxy);
				proxyPasswordSBF.getControl().setEnabled(enabled&&useProxy);
				
				useGzipSBF.setEnabled(enabled);
				useGzipSBF.getControl().setEnabled(enabled);
				
				// Use proxy depends only on the client type, so in BASIC the check box cannot be
				// ticked to bring the proxy fields back.
				useProxySBF.setEnabled(enabled);
				useProxySBF.getControl().setEnabled(enabled);
				
			}
        };

        
		// Keeps the proxy fields in step with the use-proxy check box, but only while the model's
		// client type is CUSTOM. In BASIC it changes nothing and leaves the fields as
		// clientTypeUpdateStrategy disabled them.
		UpdateValueStrategy useProxyUpdateStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {					
	           // Unboxing the value means a null Boolean would throw a NullPointerException here.
	           boolean useProxy = (Boolean) value; 
	           Amazons3ClientConfiguration as3conf = (Amazons3ClientConfiguration) getInput();
	           // The enum constant is compared with equals, so a null client type in the model
	           // counts as not CUSTOM and skips the toggling.
	           if(CLIENT_TYPE.CUSTOM.equals(as3conf.getClientType()))
	           {
	        		nonProxyHostsSBF.setEnabled(useProxy);
	        		nonProxyHostsSBF.getControl().setEnabled(useProxy);
	        		
	        		preemptiveBasicProxyAuthSBF.setEnabled(useProxy);
	        		preemptiveBasicProxyAuthSBF.getControl().setEnabled(useProxy);
	        		
	        		proxyDomainSBF.setEnabled(useProxy);
	        		proxyDomainSBF.getControl().setEnabled(useProxy);

	        		proxyWorkstationSBF.setEnabled(useProxy);
	        		proxyWorkstationSBF.getControl().setEnabled(useProxy);
	        		
	        		proxyHostSBF.setEnabled(useProxy);
	        		proxyHostSBF.getControl().setEnabled(useProxy);
	        		
	        		proxyPortSBF.setEnabled(useProxy);
	        		proxyPortSBF.getControl().setEnabled(useProxy);
	        		
	        		proxyUsernameSBF.setEnabled(useProxy);
	        		proxyUsernameSBF.getControl().setEnabled(useProxy);
	        		
	        		proxyPasswordSBF.setEnabled(useProxy);
	        		proxyPasswordSBF.getControl().setEnabled(useProxy);
	        			           	
	           }
	           // Enablement is applied first and the value stored afterwards, the same order as in
	           // the client-type strategy.
	           return super.doSet(observableValue,value);                
	        }	             
	    };
		
		
		// The same strategy object is passed for both directions, so its doSet runs whichever side
		// is updated. That covers the model value being pushed into the radio group and a radio
		// click being written back, and each reruns the enablement logic.
		getBindingManager().bindCustomViewer(clientType,  getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_TYPE, 
				clientTypeUpdateStrategy, clientTypeUpdateStrategy);
		// These plain bindings have no side effects. The enablement of these fields comes only
		// from the two strategies.
		getBindingManager().bind(clientExecutionTimeoutSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT);	
		getBindingManager().bind(connectionTimeoutSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT);
		getBindingManager().bind(maxErrorRetrySBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__MAX_ERROR_RETRY);
		getBindingManager().bind(requestTimeoutSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__REQUEST_TIMEOUT);
				
		getBindingManager().bind(nonProxyHostsSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__NON_PROXY_HOSTS);		
		getBindingManager().bind(preemptiveBasicProxyAuthSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH);		
		getBindingManager().bind(proxyDomainSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_DOMAIN);		
		getBindingManager().bind(proxyWorkstationSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_WORKSTATION);		
		getBindingManager().bind(proxyHostSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_HOST);		
		getBindingManager().bind(proxyPortSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PORT);		
		getBindingManager().bind(proxyUsernameSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_USERNAME);		
		getBindingManager().bind(proxyPasswordSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PASSWORD);		

		getBindingManager().bind(useGzipSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__USE_GZIP);		
		// This bind overload takes the attribute before the input and accepts the two strategies,
		// which lets the check box drive proxy-field enablement.
		getBindingManager().bind(useProxySBF, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__USE_PROXY, getInput(), useProxyUpdateStrategy, useProxyUpdateStrategy);		
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		
		
		
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AMAZONS3CLIENTCONFIGURATION_CLIENT_TYPE, false);
		clientType = BWFieldFactory.getInstance().createRadioGroupViewer(
				sectionComposite);
		// The choices come from EnumeratorContentProvider fed with the CLIENT_TYPE class. The
		// labels come from ClientTypeLabelProvider, which shows each constant's literal.
		clientType.setContentProvider(new EnumeratorContentProvider());
		clientType.setLabelProvider(new ClientTypeLabelProvider());
		clientType.setInput(CLIENT_TYPE.class);
		
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AMAZONS3CLIENTCONFIGURATION_CONNECTION_TIMEOUT, false);
		// Each numeric spinner gets a minimum of 0, so negative timeouts and retry counts cannot
		// be entered. The value is bound as INTEGER_PRIMITIVE.
		Spinner connectionTimeout = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		connectionTimeout.setMinimum(0);
		connectionTimeoutSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				connectionTimeout,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AMAZONS3CLIENTCONFIGURATION_CLIENT_EXECUTION_TIMEOUT, false);
		Spinner clientExecutionTimeout = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		clientExecutionTimeout.setMinimum(0);		
		clientExecutionTimeoutSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				clientExecutionTimeout,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		
		
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AMAZONS3CLIENTCONFIGURATION_MAX_ERROR_RETRY, false);
		Spinner maxErrorRetry = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		maxErrorRetry.setMinimum(0);
		maxErrorRetrySBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				maxErrorRetry,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		
		
		
		Spinner requestTimeout = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		requestTimeout.setMinimum(0);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AMAZONS3CLIENTCONFIGURATION_REQUEST_TIMEOUT, false);
		requestTimeoutSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				requestTimeout,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		
		
		
		
		BWFieldFactory.getInstance().createLabel(sectionComposite,  Messages.AMAZONS3CLIENTCONFIGURATION_USE_GZIP, false);		
		// Check boxes are bound as BOOLEAN_PRIMITIVE. The use-proxy value created just below is
		// what both enablement strategies consult.
		Button useGzip = BWFieldFactory.getInstance().createCheckBox(sectionComposite);		
		useGzipSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				useGzip,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		
				
		BWFieldFactory.getInstance().createLabel(sectionComposite,  Messages.AMAZONS3CLIENTCONFIGURATION_USE_PROXY, false);		
		Button useProxy = BWFieldFactory.getInstance().createCheckBox(sectionComposite);		
		useProxySBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				useProxy,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		
		
		
		BWFieldFactory.getInstance().createLabel(sectionComposite,  Messages.AMAZONS3CLIENTCONFIGURATION_NONPROXY_HOSTS, false);		
		// The string proxy attributes use text boxes bound as STRING_PRIMITIVE.
		Text nonProxyHosts = BWFieldFactory.getInstance().createTextBox(sectionComposite);	
		nonProxyHostsSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				nonProxyHosts,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
		BWFieldFactory.getInstance().createLabel(sectionComposite,  Messages.AMAZONS3CLIENTCONFIGURATION_PREMPTIVEBASICPROXYAUTH, false);		
		Button preemptiveBasicProxyAuth = BWFieldFactory.getInstance().createCheckBox(sectionComposite);		
		// The tooltip repeats the label text.
		preemptiveBasicProxyAuth.setToolTipText(Messages.AMAZONS3CLIENTCONFIGURATION_PREMPTIVEBASICPROXYAUTH);
		preemptiveBasicProxyAuthSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				preemptiveBasicProxyAuth,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		
		
		BWFieldFactory.getInstance().createLabel(sectionComposite,  Messages.AMAZONS3CLIENTCONFIGURATION_PROXY_DOMAIN, false);		
		Text proxyDomain = BWFieldFactory.getInstance().createTextBox(sectionComposite);	
		proxyDomainSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				proxyDomain,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		

		BWFieldFactory.getInstance().createLabel(sectionComposite,  Messages.AMAZONS3CLIENTCONFIGURATION_PROXY_WORKSTATION, false);		
		Text proxyWorkstation = BWFieldFactory.getInstance().createTextBox(sectionComposite);	
		proxyWorkstationSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				proxyWorkstation,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		

		BWFieldFactory.getInstance().createLabel(sectionComposite,  Messages.AMAZONS3CLIENTCONFIGURATION_PROXY_HOST, false);		
		Text proxyHost = BWFieldFactory.getInstance().createTextBox(sectionComposite);	
		proxyHostSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				proxyHost,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		

		BWFieldFactory.getInstance().createLabel(sectionComposite,  Messages.AMAZONS3CLIENTCONFIGURATION_PROXY_PORT, false);		
		Spinner proxyPort = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		// The spinner accepts proxy ports only from 0 through 65535 inclusive. SWT ignores a
		// maximum below the current minimum, so the minimum is set first.
		proxyPort.setMinimum(0);
		proxyPort.setMaximum(65535);
		proxyPortSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				proxyPort,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		
		BWFieldFactory.getInstance().createLabel(sectionComposite,  Messages.AMAZONS3CLIENTCONFIGURATION_PROXY_USERNAME, false);		
		Text proxyUsername = BWFieldFactory.getInstance().createTextBox(sectionComposite);	
		proxyUsernameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				proxyUsername,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		

		BWFieldFactory.getInstance().createLabel(sectionComposite,  Messages.AMAZONS3CLIENTCONFIGURATION_PROXY_PASSWORD, false);		
		// The proxy password gets a PasswordField from the factory instead of a plain text box,
		// but is still bound as STRING_PRIMITIVE.
		PasswordField proxyPassword = BWFieldFactory.getInstance().createPasswordField(sectionComposite);	
		proxyPasswordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, 
				proxyPassword,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		// The header is a fixed string, unlike the field labels, which come from Messages.
		return "Amazon Connection Advanced Configuration";
	}
		
}
