/*
 * Builds the property section for a SelectObjectContent model. It offers a bucket picker and four
 * combos: input serialization, input compression, output serialization and output type. Each combo
 * is bound to its model feature in both directions through a shared strategy that casts the value
 * to String. The bucket picker lists the bucket names of the configured S3 account on demand. No
 * listeners change visibility, so every row stays shown.
 */
package com.tibco.bw.palette.amazons3.design.selectObjectContent;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.Bucket;
import com.tibco.bw.design.field.AbstractPickerField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.amazons3.design.UIUtils;
import com.tibco.bw.palette.amazons3.design.base.S3BaseGeneralSection;
import com.tibco.bw.palette.amazons3.design.control.IPickerFieldItemGetter;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.SelectObjectContent;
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

public class SelectObjectContentGeneralSection extends S3BaseGeneralSection{

	private CustomComboViewer inputSerialization;
	private CustomComboViewer inputCompressionType;
	private CustomComboViewer outputSerialization;
	private CustomComboViewer outputType;
	/**
	 * Declared as AbstractPickerField, the type the binding manager's bind call receives here.
	 */
	private AbstractPickerField bucketField;

	protected Class<?> getModelClass() {
		return SelectObjectContent.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();
		// One strategy instance serves as both the target-to-model and the model-to-target
		// strategy for all four combos.
		UpdateValueStrategy getTypeUpdateValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// The cast makes a non-String value fail with ClassCastException before it reaches
				// the observable.
				return super.doSet(observableValue, (String)value);
			}
		};
		getBindingManager().bindCustomViewer(inputSerialization, getInput(), Amazons3Package.Literals.SELECT_OBJECT_CONTENT__INPUT_SERIALIZATION, getTypeUpdateValueStrategy, getTypeUpdateValueStrategy); 
		getBindingManager().bindCustomViewer(inputCompressionType, getInput(), Amazons3Package.Literals.SELECT_OBJECT_CONTENT__INPUT_COMPRESSION_TYPE, getTypeUpdateValueStrategy, getTypeUpdateValueStrategy); 
		// Unlike the combos, the bucket uses the factory's property strategy one way and passes
		// null for the other direction.
		getBindingManager().bind(bucketField, Amazons3Package.Literals.BASE__BUCKET_NAME,getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(outputSerialization, getInput(), Amazons3Package.Literals.SELECT_OBJECT_CONTENT__OUTPUT_SERIALIZATION, getTypeUpdateValueStrategy, getTypeUpdateValueStrategy);
		getBindingManager().bindCustomViewer(outputType, getInput(), Amazons3Package.Literals.SELECT_OBJECT_CONTENT__OUTPUT_TYPE, getTypeUpdateValueStrategy, getTypeUpdateValueStrategy);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// * Input Serialization
		// * Input CompressionType
		// * OutputSerialization
		// * OutputType
	    Composite parent = super.doCreateControl(root);
	    // Labels and widgets are added in pairs, so the creation order sets the row order, with
	    // the bucket row first.
	    BWFieldFactory.getInstance().createLabel(parent,Messages.BASE_BUCKET , false);
		// Throws when no shared resource is configured. If the client cannot be built or the
		// listing fails, it prints the trace and rethrows the failure.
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
		// The combo choice lists are not declared in this class, so they come from its supertypes.
		BWFieldFactory.getInstance().createLabel(parent,Messages.SELECT_OBJECT_CONTENT_INPUT_SERIALIZATION , false);
		inputSerialization = BWFieldFactory.getInstance().createComboViewer(parent);
		inputSerialization.setContentProvider(new ArrayContentProvider());
		inputSerialization.setInput(AWS_S3_SELECT_INPUT_SERIALIZATION_LIST);
		
		BWFieldFactory.getInstance().createLabel(parent,Messages.SELECT_OBJECT_CONTENT_INPUT_COMPRESSION , false);
		inputCompressionType = BWFieldFactory.getInstance().createComboViewer(parent);
		inputCompressionType.setContentProvider(new ArrayContentProvider());
		inputCompressionType.setInput(AWS_S3_SELECT_INPUT_SERIALIZATION_COMPRESSION);
		
		BWFieldFactory.getInstance().createLabel(parent,Messages.SELECT_OBJECT_CONTENT_OUTPUT_SERIALIZATION, false);
		outputSerialization = BWFieldFactory.getInstance().createComboViewer(parent);
		outputSerialization.setContentProvider(new ArrayContentProvider());
		outputSerialization.setInput(AWS_S3_SELECT_OUTPUT_SERIALIZATION_LIST);
		
		BWFieldFactory.getInstance().createLabel(parent,Messages.SELECT_OBJECT_CONTENT_OUTPUT_TYPE, false); 
		outputType = BWFieldFactory.getInstance().createComboViewer(parent);
		outputType.setContentProvider(new ArrayContentProvider());
		outputType.setInput(AWS_S3_SELECT_OUTPUT_TYPE_LIST); 
		
		// Nothing here relies on later setup such as listeners or visibility changes. The bindings
		// in initBindings need every field assigned above.
		return parent;
	}
}
