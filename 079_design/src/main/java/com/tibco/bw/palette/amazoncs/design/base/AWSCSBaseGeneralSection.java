/*
 * Provides the common general property section for activities configured by a client configuration
 * shared resource. doCreateControl lays out a two-column composite holding a label and a property
 * field limited to SHAREDRESOURCE_QNAME. initBindings then binds that field to the model's
 * configuration-name feature, so the field must already exist when binding runs. Subclasses read
 * the chosen configuration through getCSClientConfiguration and getIdentityStore. Both cast the
 * section input to Base and pass its stored property name and the model to SharedResourceUtil.
 */
package com.tibco.bw.palette.amazoncs.design.base;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.bw.palette.amazoncs.design.utils.SharedResourceUtil;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AWSConstants;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.palette.amazoncs.model.amazoncs.Base;
import com.tibco.bw.palette.amazoncs.model.utils.Messages;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;

public abstract class AWSCSBaseGeneralSection extends AbstractBWTransactionalSection implements AWSConstants{
	/**
	 * Type name of the client configuration shared resource. The property field filters on it, and
	 * AWSCSBaseModelHelper uses it to match and create process properties.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/amazoncs","AmazoncsClientConfiguration", "amazoncs"); //$NON-NLS-1$ $NON-NLS-2$
	protected PropertyField sharedResource;

	@Override
	protected void initBindings() {
		getBindingManager().bind(this.sharedResource, AmazoncsPackage.Literals.BASE__AMAZON_CS_CONFIGURATION,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.AWS_CLIENT_CONFIGURATION, true);
		sharedResource = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
		sharedResource.setDefaultPropertyPrefix("amazoncs");
		return parent;
	}

	/**
	 * Null when the property has no value or does not name a resolvable configuration.
	 */
	protected AmazoncsClientConfiguration getCSClientConfiguration(){
		Base baseModle = (Base)getInput();
		return SharedResourceUtil.getCurrentCOnfigurationFromSharedResource(baseModle.getAmazonCSConfiguration(), baseModle);
	}
	
	/**
	 * Null when the resource has no identity set or no SSL client reference; errors during the
	 * lookup also give null.
	 */
	protected IdentityTrust getIdentityStore() throws InvalidIdentityTrustConfigurationException{
		Base baseModle = (Base)getInput();
		return SharedResourceUtil.getIdentityTrust(baseModle.getAmazonCSConfiguration(), baseModle);
	}
}
