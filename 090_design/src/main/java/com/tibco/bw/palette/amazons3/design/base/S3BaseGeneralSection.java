/*
 * Base general property section for Amazon S3 activities. It draws a two-column row with a label
 * and a property picker limited to S3 client configuration shared resources, and binds that picker
 * to the activity's configuration property name. Subclasses get helpers that resolve the chosen
 * shared resource into its client configuration or identity trust.
 */
package com.tibco.bw.palette.amazons3.design.base;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.bw.palette.amazons3.design.utils.SharedResourceUtil;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.Base;
import com.tibco.bw.palette.amazons3.model.amazons3.S3Constants;
import com.tibco.bw.palette.amazons3.model.utils.Messages;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;

public abstract class S3BaseGeneralSection extends AbstractBWTransactionalSection implements S3Constants {

    /**
     * The type of process property that counts as an S3 client configuration; the model helper
     * also uses it to find or create that property.
     */
    public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/amazons3",
            "Amazons3ClientConfiguration", "amazons3");
    protected PropertyField sharedResource;

    @Override
    protected void initBindings() {

        // sharedResource must already exist, so this relies on doCreateControl having run first;
        // the binding writes the picked property name into the model.
        getBindingManager().bind(
                sharedResource,
                Amazons3Package.Literals.BASE__AMAZON_S3_CONFIGURATION,
                getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
                null);

    }

    @Override
    protected Composite doCreateControl(Composite root) {
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

        BWFieldFactory.getInstance().createLabel(parent, Messages.AWS_CLIENT_CONFIGURATION, true);

        sharedResource = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
        // New properties created from the picker get this name prefix.
        sharedResource.setDefaultPropertyPrefix("amazons3");
        return parent;
    }

    protected Amazons3ClientConfiguration getS3ClientConfiguration() {
        Base baseModle = (Base) getInput();
        // Resolved from the property name currently stored on the model, so it follows the latest
        // selection.
        return SharedResourceUtil.getCurrentCOnfigurationFromSharedResource(baseModle.getAmazonS3Configuration(),
                baseModle);
    }

    protected IdentityTrust getIdentityStore() throws InvalidIdentityTrustConfigurationException {
        Base baseModle = (Base) getInput();
        return SharedResourceUtil.getIdentityTrust(baseModle.getAmazonS3Configuration(), baseModle);
    }
}
