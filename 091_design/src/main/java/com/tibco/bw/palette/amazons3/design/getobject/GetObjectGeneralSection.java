/*
 * Builds the general section of the get-object activity: an operation combo filled from
 * AWS_S3_GET_TYPE, a bucket picker backed by bucket listing, and an output type combo offering
 * File, Text and Binary. The operation strategy drives the rest of the form: "All" hides the
 * output type and enables the bucket picker, "List Buckets" hides the output type and disables the
 * picker, and "Single" shows the output type and enables the picker. The same strategy serves both
 * binding directions, so the form also follows the stored operation when a configuration is
 * loaded. GetObjectSignature compares against the same operation and output type strings.
 */
package com.tibco.bw.palette.amazons3.design.getobject;

import com.amazonaws.services.s3.model.Bucket;
import com.tibco.bw.design.field.AbstractPickerField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.amazons3.design.UIUtils;
import com.tibco.bw.palette.amazons3.design.base.S3BaseGeneralSection;
import com.tibco.bw.palette.amazons3.design.control.IPickerFieldItemGetter;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.GetObject;
import com.tibco.bw.palette.amazons3.model.utils.Messages;
import com.tibco.bw.sharedresource.amazons3.design.util.ClientUtil;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class GetObjectGeneralSection extends S3BaseGeneralSection {
	private CustomComboViewer operation;

	/**
	 * Declared as AbstractPickerField; only binding and setEnabled are used on it here.
	 */
	private AbstractPickerField bucketField;

	private Label outputTypeLabel;

	private Label bucketLabel;

	private CustomComboViewer outputType;
	
	@Override
	protected Class<?> getModelClass() {
		return GetObject.class;
	}
	
	@Override
	protected void initBindings() {
		super.initBindings();
		UpdateValueStrategy getTypeUpdateValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				String typeName = (String) value;
				// A switch on a String needs a non-null value; a null operation throws
				// NullPointerException before super.doSet runs.
				switch (typeName) {
				case "All":
					UIUtils.setUIVisible(outputTypeLabel, false);
					UIUtils.setUIVisible(outputType.getControl(), false);
					bucketField.setEnabled(true);
					break;
				// Listing buckets needs no bucket, so the picker is disabled, but any bucket name
				// it already holds stays bound.
				case "List Buckets":
					UIUtils.setUIVisible(outputTypeLabel, false);
					UIUtils.setUIVisible(outputType.getControl(), false);
					bucketField.setEnabled(false);
					break;
				case "Single":
					UIUtils.setUIVisible(outputTypeLabel, true);
					UIUtils.setUIVisible(outputType.getControl(), true);
					bucketField.setEnabled(true);
					break;
				// Any other operation string leaves visibility and enablement as they were, and
				// the value is still stored.
				default:
					break;
				}
				return super.doSet(observableValue, value);
			}
		};
		
		// Passing the strategy as both target-to-model and model-to-target is what applies the
		// layout for a saved operation.
		getBindingManager().bindCustomViewer(operation, getInput(),
				Amazons3Package.Literals.GET_OBJECT__OPERATION, getTypeUpdateValueStrategy, getTypeUpdateValueStrategy);
		
		getBindingManager().bind(bucketField, Amazons3Package.Literals.BASE__BUCKET_NAME, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bindCustomViewer(outputType, getInput(),
				Amazons3Package.Literals.GET_OBJECT__OUTPUT_TYPE, 
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = super.doCreateControl(root);

		// This label captions the operation combo, although it is stored in bucketLabel.
		bucketLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.GET_OPERATION, true);
		operation = BWFieldFactory.getInstance().createComboViewer(parent);
		operation.setContentProvider(new ArrayContentProvider());
		// Only entries equal to "All", "List Buckets" or "Single" change the form; others take the
		// default branch.
		operation.setInput(AWS_S3_GET_TYPE);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.BASE_BUCKET, false);
		// Fills the bucket picker from the configured client. It throws when no shared resource is
		// set, and also throws with the cause if listing fails.
		bucketField = UIUtils.createAWSValuePickerField4Bukcet(parent, new IPickerFieldItemGetter() {
			@Override
			public String[] getItem() {
				Amazons3ClientConfiguration amazons3ClientConfiguration = getS3ClientConfiguration();
				if (amazons3ClientConfiguration == null) {
					throw new RuntimeException(Messages.SHARED_RESOURCE_CANNOT_BE_NULL);
				}
				try {
					List<Bucket> buckets = ClientUtil.getAmazonS3Client(amazons3ClientConfiguration, getIdentityStore())
							.listBuckets();
					List<String> bucketNames = new ArrayList<String>();
					for (Bucket bucket : buckets) {
						bucketNames.add(bucket.getName());
					}
					return bucketNames.toArray(new String[bucketNames.size()]);
				} catch (Exception e) {
					e.printStackTrace();
					// Falls back to toString() when the cause has no message, so a message-less
					// exception still yields readable text, such as its class name.
					throw new RuntimeException(e.getMessage() != null ? e.getMessage() : e.toString(), e);
				}
			}
		});

		outputTypeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.OUTPUT_TYPE, true);
		outputType = BWFieldFactory.getInstance().createComboViewer(parent);
		
		outputType.setContentProvider(new ArrayContentProvider());
		// These strings must match the cases in GetObjectSignature, or it falls back to its
		// default elements.
		outputType.setInput(new String[] { "File", "Text",
				"Binary" });

		return parent;
	}

}
