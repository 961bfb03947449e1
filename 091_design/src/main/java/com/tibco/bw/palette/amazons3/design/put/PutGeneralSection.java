/*
 * Builds the property section that edits a Put model. The widgets are service name, region,
 * bucket, put type, target bucket and input type, and each one is bound to a model feature.
 * doCreateControl creates the widgets, attaches the listeners, and then sets the starting
 * visibility. After that, the service-name selection and the put-type selection decide which rows
 * are shown. The model's put type and service name are read back inside those listeners. Both
 * bucket pickers fill their lists by calling listBuckets on a client built from the shared S3
 * configuration and the identity store.
 */
package com.tibco.bw.palette.amazons3.design.put;

import com.amazonaws.services.s3.AmazonS3;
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

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PutGeneralSection extends S3BaseGeneralSection {

    /**
     * This is the only protected widget field. The other widgets are private and are reached only
     * through this class's own bindings and listeners.
     */
    protected CustomComboViewer serviceName;
    private CustomComboViewer region;
    private Label regionLabel;
    private Label bucketLabel;
    private AWSValuePickerField bucketField;
    private Label putTypeLabel;
    private RadioGroupViewer putType;
    private AWSValuePickerField targetBucketField;
    private Label targetBucketLabel;
    private Label inputTypeLabel;
	private CustomComboViewer inputType;

	/**
	 * The listeners cast getInput() to Put, and that cast relies on the input being of this class.
	 */
	protected Class<?> getModelClass() {
		return Put.class;
	}

	/**
	 * Every viewer and field passed here is assigned in doCreateControl, so that method must have
	 * run before this one, or the bindings get null targets.
	 */
	@Override
	protected void initBindings() {
		super.initBindings();
		// The value stored here is what the put-type listener reads back with put.getServiceName()
		// when it decides whether to hide the object rows.
		getBindingManager().bindCustomViewer(serviceName, getInput(), Amazons3Package.Literals.BASE__SERVICE_NAME, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(region, getInput(),
				Amazons3Package.Literals.PUT__REGION,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(bucketField, Amazons3Package.Literals.BASE__BUCKET_NAME, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(putType, getInput(),
				Amazons3Package.Literals.PUT__PUT_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(inputType, getInput(),
				Amazons3Package.Literals.PUT__INPUT_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(targetBucketField, Amazons3Package.Literals.PUT__TARGET_BUCKET, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
	    Composite parent = super.doCreateControl(root);
	    BWFieldFactory.getInstance().createLabel(parent,Messages.BASE_SERVICENAME , true);
		serviceName = BWFieldFactory.getInstance().createComboViewer(parent);
		serviceName.setContentProvider(new ArrayContentProvider());
		// The listeners compare these exact strings, so renaming an entry here changes which
		// branch they take.
		serviceName.setInput(new String[]{"Bucket","Object"});
		
		regionLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.PUT_REGION, false);
		regionLabel.setToolTipText(Messages.CREATE_BUCKET_REGION_DEPRECATED);
		// The label's first FontData supplies the name and height, and only the style is changed
		// to italic.
		FontData fontData = regionLabel.getFont().getFontData()[0];
		// An SWT Font holds an operating-system resource that the caller must release, so this one
		// gets its own dispose step below.
		final Font font = new Font(parent.getDisplay(), new FontData(fontData.getName(), fontData.getHeight(), SWT.ITALIC));
		regionLabel.setFont(font);
		// Tying the font's lifetime to the label releases it when the label goes away, and not
		// before the label stops using it.
		regionLabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				font.dispose();
			}
		});
		region = BWFieldFactory.getInstance()
				.createComboViewer(parent);
		region.setContentProvider(new ArrayContentProvider());
		region.setInput(S3Constants.REGIONS);
		region.getControl().setLayoutData(UIUtils.makeGridData());
		// Because the combo is editable, a region that is not in S3Constants.REGIONS can be typed
		// in.
		region.getControl().setEditable(true);
		region.getControl().setToolTipText(Messages.CREATE_BUCKET_REGION_DEPRECATED);
		
		bucketLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.BASE_BUCKET, false);
		// With no shared resource configured this getter throws. If the client cannot be built or
		// the listing fails, it prints the trace and rethrows the failure. Bucket names
		// keep the order that listBuckets returns.
		bucketField = UIUtils.createAWSValuePickerField4Bukcet(parent,new IPickerFieldItemGetter() {
			
			@Override
			public String[] getItem() {
			    Amazons3ClientConfiguration amazons3ClientConfiguration=getS3ClientConfiguration();
				if (amazons3ClientConfiguration == null) {
					throw new RuntimeException(Messages.SHARED_RESOURCE_CANNOT_BE_NULL);
				}
				try {
				    AmazonS3 client=ClientUtil.getAmazonS3Client(amazons3ClientConfiguration,getIdentityStore());
				    List<Bucket> buckets=client.listBuckets();
					List<String> bucketNames=new ArrayList<String>();
					for(Bucket bucket:buckets){
					    bucketNames.add(bucket.getName());
					}
					return bucketNames.toArray(new String[bucketNames.size()]);
				} catch (Exception e) {
    				e.printStackTrace();
    				throw new RuntimeException(e.getMessage(), e);
    			}
			}
		});

		putTypeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.PUT_TYPE, true);
		putType = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
		// The put-type listener tests only for "Upload". Every other value, "Copy" included, shows
		// the target bucket instead of the input type.
		putType.add(new String[]{"Upload","Copy"});
		
	    targetBucketLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.PUT_TARGETBUCKET, false);
		// Uses the same bucket-listing logic as bucketField, so it fails the same way without a
		// shared resource or when the listing fails.
		targetBucketField = UIUtils.createAWSValuePickerField4Bukcet(parent,new IPickerFieldItemGetter() {
			
			@Override
			public String[] getItem() {
			    Amazons3ClientConfiguration amazons3ClientConfiguration=getS3ClientConfiguration();
				if (amazons3ClientConfiguration == null) {
					throw new RuntimeException(Messages.SHARED_RESOURCE_CANNOT_BE_NULL);
				}
				try {
				    AmazonS3 client=ClientUtil.getAmazonS3Client(amazons3ClientConfiguration,getIdentityStore());
				    List<Bucket> buckets=client.listBuckets();
					List<String> bucketNames=new ArrayList<String>();
					for(Bucket bucket:buckets){
					    bucketNames.add(bucket.getName());
					}
					return bucketNames.toArray(new String[bucketNames.size()]);
				} catch (Exception e) {
    				e.printStackTrace();
    				throw new RuntimeException(e.getMessage(), e);
    			}
			}
		});

		inputTypeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.INPUT_TYPE, true);
		inputType = BWFieldFactory.getInstance().createComboViewer(parent);
		inputType.setContentProvider(new ArrayContentProvider());
		inputType.setInput(new String[]{"File","Text","Binary"});
		
		// Listeners are attached first and initUIVisible runs after them, so the section opens in
		// the hidden-object state whatever the model holds.
		initEventListener(parent);
		initUIVisible(parent);
		return parent;
	}
	private void initEventListener(final Composite parent){
		serviceName.addSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				 IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                 String value = (String) selection.getFirstElement();
				// Example: choosing "Object" while the model's put type is "Copy" shows the target
				// bucket and hides the input type. If the put type is null or "Upload", the input
				// type is shown and the target bucket is hidden.
				if ("Object".equals(value)) {
					UIUtils.setUIVisible(regionLabel, false);
					UIUtils.setUIVisible(region.getControl(), false);
					UIUtils.setUIVisible(bucketLabel, true);
					UIUtils.setUIVisible(bucketField, true);
					UIUtils.setUIVisible(putTypeLabel, true);
					UIUtils.setUIVisible(putType.getControl(), true);
					Put put=(Put)getInput();
					// This reads the model, not the radio group, so the rows follow the put type
					// that is already stored.
					boolean isCopyType="Copy".equals(put.getPutType());
					UIUtils.setUIVisible(targetBucketLabel, isCopyType);
					UIUtils.setUIVisible(targetBucketField, isCopyType);
					UIUtils.setUIVisible(inputTypeLabel, !isCopyType);
					UIUtils.setUIVisible(inputType.getControl(), !isCopyType);
				} else {
					UIUtils.setUIVisible(regionLabel, true);
					UIUtils.setUIVisible(region.getControl(), true);
					UIUtils.setUIVisible(bucketLabel, false);
					UIUtils.setUIVisible(bucketField, false);
					UIUtils.setUIVisible(putTypeLabel, false);
					UIUtils.setUIVisible(putType.getControl(), false);
					UIUtils.setUIVisible(inputTypeLabel, false);
					UIUtils.setUIVisible(inputType.getControl(), false);
					UIUtils.setUIVisible(targetBucketLabel, false);
					UIUtils.setUIVisible(targetBucketField, false);
				}
				// Each branch only flips visibility, so the parent has to be relaid out for the
				// change to show.
				UIUtils.refreshUI(parent);
			}
		});
		// A post-selection listener, so it reacts after the radio selection has settled.
		putType.addPostSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				 IStructuredSelection selection = (IStructuredSelection) event.getSelection();
	                String value = (String) selection.getFirstElement();
	                // Example: selecting "Copy" makes isPutType false, which hides the input type
	                // and shows the target bucket.
	                boolean isPutType = "Upload".equals(value);
					UIUtils.setUIVisible(inputTypeLabel, isPutType);
					UIUtils.setUIVisible(inputType.getControl(), isPutType);
					UIUtils.setUIVisible(targetBucketLabel, !isPutType);
					UIUtils.setUIVisible(targetBucketField, !isPutType);
					Put put=(Put) getInput();
					// This overrides the lines above. When the stored service name is "Bucket",
					// all four object rows stay hidden whatever put type was picked.
					if(put!=null&&"Bucket".equals( put.getServiceName())){
						UIUtils.setUIVisible(inputTypeLabel, false);
						UIUtils.setUIVisible(inputType.getControl(), false);
						UIUtils.setUIVisible(targetBucketLabel, false);
						UIUtils.setUIVisible(targetBucketField, false);
					}
					UIUtils.refreshUI(parent);
			}
		});
	}
	
	/**
	 * The region row and the service-name combo are left visible. Only the object-specific rows
	 * are hidden here.
	 */
	private void initUIVisible(Composite parent) {
		UIUtils.setUIVisible(bucketLabel, false);
		UIUtils.setUIVisible(bucketField, false);
		UIUtils.setUIVisible(putTypeLabel, false);
		UIUtils.setUIVisible(putType.getControl(), false);
		UIUtils.setUIVisible(targetBucketLabel, false);
		UIUtils.setUIVisible(targetBucketField, false);
		UIUtils.setUIVisible(inputTypeLabel, false);
		UIUtils.setUIVisible(inputType.getControl(), false);

		UIUtils.refreshUI(parent);
	}
}
