/*
 * Builds the General property section for an S3 Put activity, with one control for each setting of
 * the Put model: service name, region, bucket, put type, copy ACL, target bucket and input type.
 * doCreateControl creates the widgets, then attaches the listeners, then sets the starting
 * visibility, in that order. initBindings ties each widget to its model feature. Two selection
 * listeners decide which controls are shown, from the chosen service name ("Bucket" or "Object")
 * and put type ("Upload" or "Copy"), and they read the current Put model through getInput(). The
 * two bucket pickers fill their lists by calling listBuckets on an S3 client built from the
 * section's shared client configuration.
 */
package com.tibco.bw.palette.amazons3.design.put;

import com.amazonaws.services.s3.model.Bucket;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.palette.amazons3.design.UIUtils;
import com.tibco.bw.palette.amazons3.design.base.S3BaseGeneralSection;
import com.tibco.bw.palette.amazons3.design.control.AWSValuePickerField;
import com.tibco.bw.palette.amazons3.design.control.IPickerFieldItemGetter;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.Put;
import com.tibco.bw.palette.amazons3.model.amazons3.S3Constants;
import com.tibco.bw.palette.amazons3.model.utils.Messages;
import com.tibco.bw.sharedresource.amazons3.design.util.ClientUtil;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PutGeneralSection extends S3BaseGeneralSection {

    /**
     * Protected, unlike the other widgets, so subclasses can reach it; its value decides which of
     * the other controls are shown.
     */
    protected CustomComboViewer serviceName;                                //Service name

    /**
     * Offered only under the Bucket service; the list comes from S3Constants.REGIONS, but the
     * combo is editable, so any typed text can be bound as well.
     */
    private CustomComboViewer region;                                       //S3 region

    private Label              regionLabel;                            //label of S3 region

    private Label              bucketLabel;                            //S3 bucket label

    /**
     * Picker for the bucket used by the Object service; its choices come from a live listBuckets
     * call each time the picker asks for items.
     */
    private AWSValuePickerField bucketField;                           //S3 bucket

    private Label                putTypeLabel;                          //Put Types Label

    private RadioGroupViewer     putType;                               //Put Types

    /**
     * Shown only when the service is Object and the put type is Copy, alongside the copy ACL
     * checkbox.
     */
    private AWSValuePickerField  targetBucketField;                     //Target Bucket,used in copy operation only

    private Label               targetBucketLabel;                     //Target Bucket Label,used in copy operation only

    private Label                inputTypeLabel;                        //Input Types Label

    private CustomComboViewer    inputType;                             //Input Types

    private Label                copyACLLabel;                          //Copy ACL Label

    /**
     * Created hidden, and only the two visibility listeners make it visible again; initUIVisible
     * never touches it.
     */
    private Button               copyACL;                               //Copy ACL,used in copy operation only

    @Override
    protected Class<?> getModelClass() {
        return Put.class;
    }

    @Override
    protected void initBindings() {
        // Binds the base fields first, then seven widgets: the combos and radio group use
        // bindCustomViewer (viewer, input, feature), while the two pickers and the checkbox use
        // bind (field, feature, input). Each binding reads a widget field, so doCreateControl must
        // have set them all before this runs, and each pushes widget edits into the model with the
        // property target-to-model strategy.
        super.initBindings();

        //Service Name
        getBindingManager().bindCustomViewer(
                this.serviceName, this.getInput(),
                Amazons3Package.Literals.BASE__SERVICE_NAME,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        //Region
        getBindingManager().bindCustomViewer(
                this.region, this.getInput(),
                Amazons3Package.Literals.PUT__REGION, BWFieldFactory
                        .getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        //Bucket
        getBindingManager().bind(
                this.bucketField,
                Amazons3Package.Literals.BASE__BUCKET_NAME,
                this.getInput(),
                BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        //Put Type
        getBindingManager().bindCustomViewer(
                this.putType, this.getInput(),
                Amazons3Package.Literals.PUT__PUT_TYPE, BWFieldFactory
                        .getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        //Input Type
        getBindingManager().bindCustomViewer(
                this.inputType, this.getInput(),
                Amazons3Package.Literals.PUT__INPUT_TYPE, BWFieldFactory
                        .getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        //Target Bucket
        getBindingManager().bind(
                this.targetBucketField,
                Amazons3Package.Literals.PUT__TARGET_BUCKET,
                this.getInput(),
                BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        //Copy ACL
        getBindingManager().bind(
                this.copyACL,
                Amazons3Package.Literals.PUT__COPY_ACL, this.getInput(),
                BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

    }

    @Override
    protected Composite doCreateControl(final Composite root) {

        // Controls are added to the composite returned by the base section, as label and control
        // pairs in the order they appear on screen.
        final Composite parent = super.doCreateControl(root);

        //Service Name
        BWFieldFactory.getInstance().createLabel(parent,
                Messages.BASE_SERVICENAME, true);
        this.serviceName = BWFieldFactory.getInstance().createComboViewer(parent);
        this.serviceName.setContentProvider(new ArrayContentProvider());
        // The listeners compare against these exact strings ("Object", and "Bucket" in the put
        // type listener), so a change here must also be made there.
        this.serviceName.setInput(new String[]{
                "Bucket", "Object"});

        //Region
        this.regionLabel = BWFieldFactory.getInstance().createLabel(parent,
                Messages.PUT_REGION, false);
        // The label and the combo both carry the deprecation tooltip, and the label is set in
        // italics as well.
        this.regionLabel.setToolTipText(Messages.CREATE_BUCKET_REGION_DEPRECATED);
        // Copies the name and height of the label's current font and adds SWT.ITALIC. The new Font
        // holds a system resource that SWT does not free by itself.
        final FontData fontData = this.regionLabel.getFont().getFontData()[0];
        final Font font = new Font(parent.getDisplay(), new FontData(fontData.getName(), fontData.getHeight(), SWT.ITALIC));
        this.regionLabel.setFont(font);
        // Frees the italic font when the label is disposed, so the font lasts as long as the label
        // that draws with it.
        this.regionLabel.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(final DisposeEvent e) {
                font.dispose();
            }
        });
        this.region = BWFieldFactory.getInstance().createComboViewer(parent);
        this.region.setContentProvider(new ArrayContentProvider());
        this.region.setInput(S3Constants.REGIONS);
        this.region.getControl().setLayoutData(UIUtils.makeGridData());
        // Editable so a region outside the preset list can be typed in.
        this.region.getControl().setEditable(true);
        this.region.getControl().setToolTipText(Messages.CREATE_BUCKET_REGION_DEPRECATED);

        //Bucket
        this.bucketLabel = BWFieldFactory.getInstance().createLabel(parent,
                Messages.BASE_BUCKET, false);
        // The getter runs whenever the picker needs its items, so every call makes a fresh S3
        // request with the current configuration and identity store.
        this.bucketField = UIUtils.createAWSValuePickerField4Bukcet(parent, new IPickerFieldItemGetter() {

            @Override
            public String[] getItem() {

                final Amazons3ClientConfiguration amazons3ClientConfiguration = getS3ClientConfiguration();
                // A missing shared resource configuration is raised as a RuntimeException before
                // the try block, so the catch below does not handle it and the error dialog is not
                // shown.
                if (amazons3ClientConfiguration == null) {
                    throw new RuntimeException(Messages.SHARED_RESOURCE_CANNOT_BE_NULL);
                }
                try {
                    // Copies each bucket name in listing order into a String array; an account
                    // with no buckets gives an empty array, not null.
                    final List<Bucket> buckets = ClientUtil.getAmazonS3Client(amazons3ClientConfiguration, getIdentityStore())
                            .listBuckets();
                    final List<String> bucketNames = new ArrayList<>();
                    for (final Bucket bucket : buckets) {
                        bucketNames.add(bucket.getName());
                    }
                    return bucketNames.toArray(new String[bucketNames.size()]);
                } catch (final Exception e) {
                    // Any failure in building the client or listing the buckets is printed, shown
                    // to the user in a dialog on the root shell, and then answered with null
                    // instead of an array.
                    e.printStackTrace();
                    ErrorDialog.openError(root.getShell(),
                            "Problem Occurred", null, new Status(Status.ERROR, "com.tibco.bw.palette.amazons3.design",
                                    "Error while fetching buckets list.", e));
                    return null;
                }
            }

        });

        //Put Type
        this.putTypeLabel = BWFieldFactory.getInstance().createLabel(parent,
                Messages.PUT_TYPE, true);
        this.putType = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
        // The put type listener treats only "Upload" as upload; any other selection gives the copy
        // layout.
        this.putType.add(new String[]{"Upload", "Copy"});

        //Copy ACL
        this.copyACLLabel = BWFieldFactory.getInstance().createLabel(parent,
                Messages.COPY_ACL, true);
        // Hidden from the start because copy ACL applies only to a Copy under the Object service.
        this.copyACLLabel.setVisible(false);
        this.copyACL = BWFieldFactory.getInstance().createCheckBox(parent);
        this.copyACL.setVisible(false);

        //Target Bucket
        this.targetBucketLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.PUT_TARGETBUCKET, false);
        // Copy of the bucket getter above, with the same client call and error handling; a change
        // to one does not reach the other.
        this.targetBucketField = UIUtils.createAWSValuePickerField4Bukcet(parent, new IPickerFieldItemGetter() {

            @Override
            public String[] getItem() {

                final Amazons3ClientConfiguration amazons3ClientConfiguration = getS3ClientConfiguration();
                if (amazons3ClientConfiguration == null) {
                    throw new RuntimeException(Messages.SHARED_RESOURCE_CANNOT_BE_NULL);
                }
                try {
                    final List<Bucket> buckets = ClientUtil.getAmazonS3Client(amazons3ClientConfiguration, getIdentityStore())
                            .listBuckets();
                    final List<String> bucketNames = new ArrayList<>();
                    for (final Bucket bucket : buckets) {
                        bucketNames.add(bucket.getName());
                    }
                    return bucketNames.toArray(new String[bucketNames.size()]);
                } catch (final Exception e) {
                    e.printStackTrace();
                    ErrorDialog.openError(root.getShell(),
                            "Problem Occurred", null, new Status(Status.ERROR, "com.tibco.bw.palette.amazons3.design",
                                    "Error while fetching buckets list.", e));
                    return null;
                }
            }

        });

        //Input Type
        this.inputTypeLabel = BWFieldFactory.getInstance().createLabel(parent,
                Messages.INPUT_TYPE, true);
        this.inputType = BWFieldFactory.getInstance().createComboViewer(parent);
        this.inputType.setContentProvider(new ArrayContentProvider());
        // Shown for Upload under the Object service and hidden otherwise.
        this.inputType.setInput(new String[]{"File",
                "Text",
                "Binary"});

        // The listeners refer to every widget field, so they are attached only after all widgets
        // exist; initUIVisible runs last so its hiding is not undone by listener setup.
        this.initEventListener(parent);

        this.initUIVisible(parent);

        return parent;
    }

    /**
     * Attaches the two visibility listeners; each sets every dependent control explicitly and then
     * lays the parent out again.
     */
    private void initEventListener(final Composite parent) {

        // Service Name
        //Initial the UIs according to Service Name
        this.serviceName.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(final SelectionChangedEvent event) {
                // An empty selection gives null, which fails the "Object" test, so the Bucket
                // layout is applied.
                final String selection = (String) ((IStructuredSelection) event
                        .getSelection()).getFirstElement();
                // Object shows the bucket and put type controls and hides the region, which the
                // Object service does not use.
                if ("Object".equals(selection)) {//Object
                    UIUtils.setUIVisible(PutGeneralSection.this.regionLabel, false);
                    UIUtils.setUIVisible(PutGeneralSection.this.region.getControl(), false);

                    UIUtils.setUIVisible(PutGeneralSection.this.bucketLabel, true);
                    UIUtils.setUIVisible(PutGeneralSection.this.bucketField, true);

                    UIUtils.setUIVisible(PutGeneralSection.this.putTypeLabel, true);
                    UIUtils.setUIVisible(PutGeneralSection.this.putType.getControl(), true);

                    // The copy-or-upload choice is read from the model, not from the radio group.
                    // For example, put type "Copy" shows the target bucket and copy ACL and hides
                    // input type, while a null or "Upload" put type gives the reverse.
                    final Put put = (Put) getInput();
                    final boolean isCopyType = "Copy".equals(put.getPutType());
                    UIUtils.setUIVisible(PutGeneralSection.this.targetBucketLabel, isCopyType);
                    UIUtils.setUIVisible(PutGeneralSection.this.targetBucketField, isCopyType);
                    UIUtils.setUIVisible(PutGeneralSection.this.inputTypeLabel, !isCopyType);
                    UIUtils.setUIVisible(PutGeneralSection.this.inputType.getControl(), !isCopyType);

                    UIUtils.setUIVisible(PutGeneralSection.this.copyACLLabel, isCopyType);
                    UIUtils.setUIVisible(PutGeneralSection.this.copyACL, isCopyType);

                } else {//Bucket
                    // Bucket leaves only the region and its label visible among the controls this
                    // section manages.
                    UIUtils.setUIVisible(PutGeneralSection.this.regionLabel, true);
                    UIUtils.setUIVisible(PutGeneralSection.this.region.getControl(), true);

                    UIUtils.setUIVisible(PutGeneralSection.this.bucketLabel, false);
                    UIUtils.setUIVisible(PutGeneralSection.this.bucketField, false);

                    UIUtils.setUIVisible(PutGeneralSection.this.putTypeLabel, false);
                    UIUtils.setUIVisible(PutGeneralSection.this.putType.getControl(), false);

                    UIUtils.setUIVisible(PutGeneralSection.this.inputTypeLabel, false);
                    UIUtils.setUIVisible(PutGeneralSection.this.inputType.getControl(), false);

                    UIUtils.setUIVisible(PutGeneralSection.this.targetBucketLabel, false);
                    UIUtils.setUIVisible(PutGeneralSection.this.targetBucketField, false);

                    UIUtils.setUIVisible(PutGeneralSection.this.copyACLLabel, false);
                    UIUtils.setUIVisible(PutGeneralSection.this.copyACL, false);
                }
                // Called after every visibility change so that the newly shown or hidden controls
                // are laid out again.
                UIUtils.refreshUI(parent);
            }
        });

        // PutType
        //Initial the UIs according to PutType
        this.putType.addPostSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(final SelectionChangedEvent event) {
                final String selection = (String) ((IStructuredSelection) event
                        .getSelection()).getFirstElement();
                // Example: "Upload" shows input type and hides target bucket and copy ACL; "Copy"
                // or no selection does the opposite, unless the Bucket check below hides all six.
                final boolean isPutType = "Upload".equals(selection);
                UIUtils.setUIVisible(PutGeneralSection.this.inputTypeLabel, isPutType);
                UIUtils.setUIVisible(PutGeneralSection.this.inputType.getControl(), isPutType);

                UIUtils.setUIVisible(PutGeneralSection.this.targetBucketLabel, !isPutType);
                UIUtils.setUIVisible(PutGeneralSection.this.targetBucketField, !isPutType);
                UIUtils.setUIVisible(PutGeneralSection.this.copyACLLabel, !isPutType);
                UIUtils.setUIVisible(PutGeneralSection.this.copyACL, !isPutType);

                // Unlike the service listener, this one checks for a null input before reading the
                // service name.
                final Put put = (Put) getInput();
                // Under the Bucket service the input type, target bucket and copy ACL stay hidden
                // even when the put type changes.
                if (put != null && "Bucket".equals(put.getServiceName())) {
                    UIUtils.setUIVisible(PutGeneralSection.this.inputTypeLabel, false);
                    UIUtils.setUIVisible(PutGeneralSection.this.inputType.getControl(), false);
                    UIUtils.setUIVisible(PutGeneralSection.this.targetBucketLabel, false);
                    UIUtils.setUIVisible(PutGeneralSection.this.targetBucketField, false);
                    UIUtils.setUIVisible(PutGeneralSection.this.copyACLLabel, false);
                    UIUtils.setUIVisible(PutGeneralSection.this.copyACL, false);
                }

                UIUtils.refreshUI(parent);
            }
        });

    }

    /**
     * Hides the Object-only controls so the section starts in the Bucket layout. The region
     * controls stay as created, and copy ACL was already hidden in doCreateControl.
     */
    private void initUIVisible(final Composite parent) {
        UIUtils.setUIVisible(this.bucketLabel, false);

        UIUtils.setUIVisible(this.bucketField, false);

        UIUtils.setUIVisible(this.putTypeLabel, false);
        UIUtils.setUIVisible(this.putType.getControl(), false);

        UIUtils.setUIVisible(this.targetBucketLabel, false);
        UIUtils.setUIVisible(this.targetBucketField, false);

        UIUtils.setUIVisible(this.inputTypeLabel, false);
        UIUtils.setUIVisible(this.inputType.getControl(), false);

        // Lays the parent out again so the controls hidden above leave no gaps until a service
        // name selection updates the layout.
        UIUtils.refreshUI(parent);
    }

}
