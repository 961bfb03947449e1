/*
 * Builds the general section of the presigned URL activity: a bucket picker whose items come from
 * listing buckets through the configured S3 client, and an HTTP method combo offering GET, PUT and
 * DELETE. doCreateControl creates the controls and then forces the bucket label and picker
 * visible. initBindings binds the picker to the model's bucket name and the combo to the HTTP
 * method type, each with only a target-to-model strategy.
 */
package com.tibco.bw.palette.amazons3.design.generatePresignedURL;

import com.amazonaws.services.s3.model.Bucket;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.amazons3.design.UIUtils;
import com.tibco.bw.palette.amazons3.design.base.S3BaseGeneralSection;
import com.tibco.bw.palette.amazons3.design.control.AWSValuePickerField;
import com.tibco.bw.palette.amazons3.design.control.IPickerFieldItemGetter;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL;
import com.tibco.bw.palette.amazons3.model.utils.Messages;
import com.tibco.bw.sharedresource.amazons3.design.util.ClientUtil;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PresignedURLGeneralSection extends S3BaseGeneralSection {

	/**
	 * The bucket label and picker are kept in fields so initUIVisible can set their visibility
	 * after creation.
	 */
	private Label bucketLabel;

	private AWSValuePickerField bucketField;

	private Label httpMethodLabel;

	private CustomComboViewer httpMethodType;

	@Override
	protected void initBindings() {
		super.initBindings();

		getBindingManager().bind(bucketField, Amazons3Package.Literals.BASE__BUCKET_NAME, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		// The model stores the selected combo entry, one of the three method strings given below.
		getBindingManager().bindCustomViewer(httpMethodType,getInput(), Amazons3Package.Literals.GENERATE_PRESIGNED_URL__HTTP_METHOD_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = super.doCreateControl(root);

		bucketLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.BASE_BUCKET, true);
		// Fills the bucket picker from the configured client. It throws when no shared resource is
		// set, and also throws after printing the error if listing fails.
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
					// Unlike the other sections, the wrapper is built from the cause alone, so its
					// message is the cause's toString().
					throw new RuntimeException(e);
				}
			}
		});

		httpMethodLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.HTTP_OBJECT_OPERATION, true);
		httpMethodType = BWFieldFactory.getInstance().createComboViewer(parent);
		httpMethodType.setContentProvider(new ArrayContentProvider());
		httpMethodType.setInput(new String[] { "GET", "PUT", "DELETE" });
		// Runs only after both bucket controls have been assigned above.
		initUIVisible(parent);
		
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return GeneratePresignedURL.class;
	}
	
	/**
	 * Sets both bucket controls visible unconditionally; the parent argument is not read.
	 */
	private void initUIVisible(Composite parent){
		UIUtils.setUIVisible(bucketLabel, true);
		UIUtils.setUIVisible(bucketField, true);
	}
}
