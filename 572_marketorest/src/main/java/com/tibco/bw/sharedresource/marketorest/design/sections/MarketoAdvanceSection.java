/*
 * Builds the advanced settings of the connection form: two integer spinners for retry count and
 * retry interval, each wrapped in an attribute binding field, and a reference viewer that points
 * to an HTTP proxy configuration resource. createChildControl must run before initBindings,
 * because initBindings binds the field objects that createChildControl creates; until then they
 * are null.
 */
package com.tibco.bw.sharedresource.marketorest.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.httpproxy.model.helper.ProxyConfigurationResourceConstants;
import com.tibco.bw.sharedresource.marketorest.model.helper.Messages;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MarketoAdvanceSection extends AbstractBWSharedResourceSection{
	
	private SRAttributeBindingField retryCountField;
	private SRAttributeBindingField retryIntervalField;
	private BWResourceReferenceViewer proxyConfiguration;
	
	private MarketoRest marketoConnection ;
	
	protected void createChildControl(FormToolkit toolkit, Composite settingsComposite)
	{
		toolkit.createLabel(settingsComposite, Messages.MARKETOREST_RETRYCOUNT);		
		Spinner retryCount = BWFieldFactory.getInstance().createSpinner(settingsComposite, 1, SWT.BORDER);
		// SWT spinners cap at 100 by default, so the maximum is raised to let any non-negative int
		// count or interval be entered.
		retryCount.setMaximum(Integer.MAX_VALUE);
		retryCountField=BWFieldFactory.getInstance().createSRAttributeBindingField(settingsComposite, retryCount, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		toolkit.createLabel(settingsComposite, Messages.MARKETOREST_RETRYINTERVAL);		
		Spinner retryInterval = BWFieldFactory.getInstance().createSpinner(settingsComposite, 1, SWT.BORDER);
		retryInterval.setMaximum(Integer.MAX_VALUE);
		retryIntervalField=BWFieldFactory.getInstance().createSRAttributeBindingField(settingsComposite, retryInterval, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		// The viewer is keyed by "proxyConfigurationName", the same name initBindings passes to
		// bindBWNamedResourceReference; changing one means changing the other.
		proxyConfiguration = BWSRFieldFactory.createBWResourceReferenceViewer( toolkit, settingsComposite,			
				Messages.MARKETOREST_PROXYCONFIGURATION, null, "proxyConfigurationName",ProxyConfigurationResourceConstants.PROXY_CONFIGURATION_QNAME,"httpProxyResource");		
	}
	
	protected String getSectionHeaderLabel()
	{
		return Messages.MARKETOREST_SRADVANCESECTION;
	}
	
	protected void initBindings()
	{
		marketoConnection=(MarketoRest)getInput();
		// Both retry values are bound as integer primitives, matching the INTEGER_PRIMITIVE type
		// given when the fields were created.
		getBindingManager().bind(retryCountField, getInput(), MarketorestPackage.Literals.MARKETO_REST__RETRY_COUNT);
		getBindingManager().bind(retryIntervalField, getInput(), MarketorestPackage.Literals.MARKETO_REST__RETRY_INTERVAL);
		bindBWNamedResourceReference(proxyConfiguration, "proxyConfigurationName");
	}

}
