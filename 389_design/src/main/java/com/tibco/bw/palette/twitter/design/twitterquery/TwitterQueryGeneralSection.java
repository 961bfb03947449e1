/*
 * Builds the General property page of the query activity and binds it to the TwitterQuery model.
 * The page has an OAuth property field, a query-type combo and a dependent sub-type combo. The
 * sub-type combo and its label start hidden. A selection listener on the query-type combo reveals
 * them and swaps their label text and choices to match the chosen type. initBindings ties all
 * three widgets to model attributes and also registers the model input with ModelHelper's
 * signature change listener. It uses the fields created by doCreateControl, so doCreateControl
 * must run first.
 */
package com.tibco.bw.palette.twitter.design.twitterquery;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.twitter.design.Messages;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class TwitterQueryGeneralSection extends AbstractBWTransactionalSection {

    /**
     * Same value as the publish section's QName. The query model helper reads this copy, so both
     * must name the same type for OAuth properties to be found alike.
     */
    public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/twitter",
            "OAuth");

    private PropertyField oAuthField;
    private CustomComboViewer queryTypeViewer;
    /**
     * Its choices depend on the query type and are replaced by the listener attached to
     * queryTypeViewer.
     */
    private CustomComboViewer querySubTypeViewer;

    @Override
    protected Class<?> getModelClass() {
        return TwitterQuery.class;
    }

    @Override
    protected void initBindings() {
        getBindingManager().bind(oAuthField, TwitterPackage.Literals.OAUTH_ABSTRACT_ACTIVITY__OAUTH, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        getBindingManager().bindCustomViewer(queryTypeViewer, getInput(),
                TwitterPackage.Literals.TWITTER_QUERY__QUERY_TYPE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        // The sub-type is bound like the query type, and its value is stored in its own model
        // attribute.
        getBindingManager().bindCustomViewer(querySubTypeViewer, getInput(),
                TwitterPackage.Literals.TWITTER_QUERY__QUERY_SUB_TYPE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        // Registers the model input for signature changes; the publish section does not do this.
        ModelHelper.INSTANCE.addSignatureChangeListener(getInput());
    }

    @Override
    protected Composite doCreateControl(Composite parent) {
        GridData fieldGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_VERTICAL);
        fieldGridData.horizontalIndent = 1;
        fieldGridData.horizontalSpan = 1;
        fieldGridData.minimumHeight = 20;
        Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2); // $NON-NLS-1$

        BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERQUERY_OAUTH, true); //$NON-NLS-1$
        oAuthField = BWFieldFactory.getInstance().createPropertyField(composite, "Property", SHAREDRESOURCE_QNAME);

        BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERQUERY_QUERYTYPE, true); //$NON-NLS-1$
        queryTypeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
        queryTypeViewer.setContentProvider(new ArrayContentProvider());
        // The query type is stored verbatim, and only these three values are handled by the
        // listener below. The model helper's "Timeline" default is the first of them.
        queryTypeViewer.setInput(new String[] { "Timeline", "Friends_Followers", "Trends" });
        queryTypeViewer.getControl().setLayoutData(fieldGridData);

        final Label subTypeLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERQUERY_QUERYSUBTYPE,
                true); //$NON-NLS-1$
        querySubTypeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
        querySubTypeViewer.setContentProvider(new ArrayContentProvider());
        // The sub-type row stays hidden until a query type is selected. Hidden SWT controls still
        // occupy their grid cells, so the layout does not shift when they appear.
        subTypeLabel.setVisible(false);
        querySubTypeViewer.getControl().setVisible(false);
        // A separate GridData is needed because SWT layout data must not be shared between
        // controls.
        GridData subTypeGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_VERTICAL);
        subTypeGridData.horizontalIndent = 1;
        subTypeGridData.horizontalSpan = 1;
        subTypeGridData.minimumHeight = 20;
        querySubTypeViewer.getControl().setLayoutData(subTypeGridData);

        queryTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                String queryType = (String) selection.getFirstElement();
                // An empty selection yields null and leaves the sub-type row as it was.
                if (queryType != null) {
                    subTypeLabel.setVisible(true);
                    querySubTypeViewer.getControl().setVisible(true);
                    // For example, selecting "Trends" relabels the row "Trends:" and offers Place,
                    // ClosestLocations and AvailableLocations. An unlisted type shows the row
                    // without changing its label or choices.
                    if ("Timeline".equals(queryType)) {
                        subTypeLabel.setText("Timeline:");
                        // "User Timeline" here matches the sub-type default that the model helper
                        // sets for a new activity.
                        querySubTypeViewer.setInput(new String[] { "User Timeline", "Home Timeline" });
                    } else if ("Friends_Followers".equals(queryType)) {
                        subTypeLabel.setText("Friends_Followers:");
                        querySubTypeViewer.setInput(new String[] { "Friends", "Followers" });
                    } else if ("Trends".equals(queryType)) {
                        subTypeLabel.setText("Trends:");
                        querySubTypeViewer.setInput(new String[] { "Place", "ClosestLocations", "AvailableLocations" });
                    }
                }
            }
        });

        return composite;
    }

}
