/*
 * Builds and binds the General property section for the Update activity of the Amazon S3 palette.
 * doCreateControl lays out a service-name combo, an operation combo and a bucket picker on the
 * composite from the base section. A listener on the service-name combo swaps the operation list.
 * The picker fetches bucket names live through an S3 client built from the shared client
 * configuration. initBindings then ties the three controls to the Update input, so it relies on
 * doCreateControl having already assigned the fields.
 */
package com.tibco.bw.palette.amazons3.design.update;

import com.amazonaws.services.s3.model.Bucket;
import com.tibco.bw.design.field.AbstractPickerField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.amazons3.design.UIUtils;
import com.tibco.bw.palette.amazons3.design.base.S3BaseGeneralSection;
import com.tibco.bw.palette.amazons3.design.control.IPickerFieldItemGetter;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.Update;
import com.tibco.bw.palette.amazons3.model.utils.Messages;
import com.tibco.bw.sharedresource.amazons3.design.util.ClientUtil;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;

public class UpdateGeneralSection extends S3BaseGeneralSection {
	/**
	 * These three fields are assigned in doCreateControl and read by initBindings; they stay null
	 * until the control is created.
	 */
	private CustomComboViewer operation;
	private CustomComboViewer serviceName;
	private AbstractPickerField bucketField;

	@Override
	protected Class<?> getModelClass() {
		return Update.class;
	}

	@Override
	protected void initBindings() {
		// Base-class bindings come first; the three below push edits from the service-name combo,
		// operation combo and bucket picker into the matching features of the input.
		super.initBindings();
		getBindingManager().bindCustomViewer(serviceName, getInput(),
				Amazons3Package.Literals.BASE__SERVICE_NAME,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(
				operation,
				getInput(),
				Amazons3Package.Literals.UPDATE__OPERATION,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager()
				.bind(bucketField,
						Amazons3Package.Literals.BASE__BUCKET_NAME,
						getInput(),
						BWFieldFactory
								.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(),
						null);
	}

	protected Composite doCreateControl(Composite root) {
		// Each label is created directly before its control, so the label and control pairs fill
		// the parent layout in order.
		final Composite parent = super.doCreateControl(root);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.BASE_SERVICENAME, true);
		serviceName = BWFieldFactory.getInstance().createComboViewer(parent);
		serviceName.setContentProvider(new ArrayContentProvider());
		// The selected string itself is what gets bound to the service-name feature.
		serviceName.setInput(new String[] { "Bucket", "Object" });
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.UPDATE_OPERATION, true);
		operation = BWFieldFactory.getInstance().createComboViewer(parent);
		operation.setContentProvider(new ArrayContentProvider());
		final String[] bucketOp = new String[] { "Versioning", "ACL", "Policy",
				"Website", "CORS", "Server-side Encryption" };
		final String[] objOp = new String[] { "ACL" };
		// The bucket operations are shown initially, before any service name is chosen.
		operation.setInput(bucketOp);

		// Operations offered depend on whether a bucket or an object is updated
		serviceName.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				String selection = (String) ((IStructuredSelection) event
						.getSelection()).getFirstElement();
				// Choosing "Object" narrows the operations to "ACL" only; any other selection,
				// including "Bucket" or an empty selection whose first element is null, restores
				// the six bucket operations.
				if ("Object".equals(selection)) {
					operation.setInput(objOp);
				} else {
					operation.setInput(bucketOp);
				}
			}
		});
		BWFieldFactory.getInstance().createLabel(parent, Messages.BASE_BUCKET,
				false);
		bucketField = UIUtils.createAWSValuePickerField4Bukcet(parent,
				new IPickerFieldItemGetter() {
					public String[] getItem() {
						// Runs each time the picker asks for items; without a shared client
						// configuration it throws instead of contacting S3.
						Amazons3ClientConfiguration amazons3ClientConfiguration = getS3ClientConfiguration();
						if (amazons3ClientConfiguration == null) {
							throw new RuntimeException(
									Messages.SHARED_RESOURCE_CANNOT_BE_NULL);
						}
						try {
							// Bucket names are copied in the order listBuckets returns them; any
							// failure here prints the stack trace and yields null instead of an
							// array.
							List<Bucket> buckets = ClientUtil
									.getAmazonS3Client(amazons3ClientConfiguration, getIdentityStore())
									.listBuckets();
							List<String> bucketNames = new ArrayList<String>();
							for (Bucket bucket : buckets) {
								bucketNames.add(bucket.getName());
							}
							return bucketNames.toArray(new String[bucketNames
									.size()]);
						} catch (Exception e) {
							e.printStackTrace();
							return null;
						}
					}
				});
		return parent;
	}
}
