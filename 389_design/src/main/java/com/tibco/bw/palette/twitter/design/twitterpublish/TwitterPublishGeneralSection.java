/*
 * Builds the General property page of the publish activity and binds its widgets to the
 * TwitterPublish model. doCreateControl lays out a two-column grid holding an OAuth
 * shared-resource property field and a publish-type combo. initBindings then ties each widget to
 * its model attribute, so edits flow from the widget into the model. initBindings uses the two
 * fields created by doCreateControl, so it depends on doCreateControl having run first.
 */
package com.tibco.bw.palette.twitter.design.twitterpublish;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.twitter.design.Messages;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class TwitterPublishGeneralSection extends AbstractBWTransactionalSection {

    /**
     * QName of the OAuth shared-resource type. The publish model helper reads this constant to
     * find or create a matching process property, and it is also passed to the property field.
     */
    public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/twitter",
            "OAuth");

    private PropertyField oAuthField;
    private CustomComboViewer publishTypeViewer;

    @Override
    protected Class<?> getModelClass() {
        return TwitterPublish.class;
    }

    @Override
    protected void initBindings() {
        // The OAuth field writes the attribute defined on the OAuth abstract activity, not a
        // publish-specific one.
        getBindingManager().bind(oAuthField, TwitterPackage.Literals.OAUTH_ABSTRACT_ACTIVITY__OAUTH, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        getBindingManager().bindCustomViewer(publishTypeViewer, getInput(),
                TwitterPackage.Literals.TWITTER_PUBLISH__PUBLISH_TYPE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    }

    @Override
    protected Composite doCreateControl(Composite parent) {
        GridData fieldGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_VERTICAL);
        fieldGridData.horizontalIndent = 1;
        fieldGridData.horizontalSpan = 1;
        fieldGridData.minimumHeight = 20;
        Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2); // $NON-NLS-1$

        BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERPUBLISH_OAUTH, true); //$NON-NLS-1$
        oAuthField = BWFieldFactory.getInstance().createPropertyField(composite, "Property", SHAREDRESOURCE_QNAME);

        BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERPUBLISH_PUBLISHTYPE, true); //$NON-NLS-1$
        publishTypeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
        publishTypeViewer.setContentProvider(new ArrayContentProvider());
        // These strings are stored verbatim as the publish type. They must match the case labels
        // in TwitterPublishSignature and the "Tweet" default set by the model helper; any other
        // value resolves no input or output schema.
        publishTypeViewer.setInput(new String[] { "Tweet", "Retweet", "DirectMessage", "Follow", "Favorites" });
        // Only the combo gets the grow-and-fill layout; the minimum height of 20 keeps it from
        // collapsing.
        publishTypeViewer.getControl().setLayoutData(fieldGridData);

        return composite;
    }

}
