/*
 * Builds the General tab for the S3 update activity: a service-name combo, an operation combo and
 * a bucket picker, each bound to a feature of the Update model. doCreateControl has to run before
 * initBindings, because the bindings read the viewers and the picker that it creates and stores in
 * the fields. Choosing the service changes the operation list: "Object" offers only ACL, and any
 * other value offers the six bucket operations. The picker gets its bucket names from S3 at run
 * time, using the section's shared client configuration and identity store.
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

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;

public class UpdateGeneralSection extends S3BaseGeneralSection {
	/**
	 * Operation combo; its item list is replaced whenever the service selection changes.
	 */
	private CustomComboViewer operation;

	/**
	 * Service combo holding "Bucket" or "Object", the two values UpdateSignature distinguishes.
	 */
	private CustomComboViewer serviceName;

	/**
	 * Bucket picker whose choices are fetched from S3 on demand.
	 */
	private AbstractPickerField bucketField;

	@Override
	protected Class<?> getModelClass() {
		return Update.class;
	}

	@Override
	protected void initBindings() {
		// Keeps the base section's bindings before the three added here.
		super.initBindings();
		// Selection changes in each viewer are pushed to the model through the factory's
		// target-to-model strategy.
		this.getBindingManager().bindCustomViewer(serviceName, getInput(),
				Amazons3Package.Literals.BASE__SERVICE_NAME,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		this.getBindingManager().bindCustomViewer(operation, getInput(),
				Amazons3Package.Literals.UPDATE__OPERATION,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		// Unlike the viewers, the picker is bound through bind, with the field passed before the
		// model object.
		this.getBindingManager().bind(
				bucketField,
				Amazons3Package.Literals.BASE__BUCKET_NAME,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
	}

	@Override
	protected Composite doCreateControl(final Composite root) {
		// The base section creates the parent composite, and the rows below are added to it after
		// the base section's own rows.
		final Composite parent = super.doCreateControl(root);

		BWFieldFactory
				.getInstance()
				.createLabel(parent, Messages.BASE_SERVICENAME, true);
		serviceName = BWFieldFactory.getInstance().createComboViewer(parent);
		serviceName.setContentProvider(new ArrayContentProvider());
		// These strings must match the "Bucket" comparison in UpdateSignature and the default that
		// UpdateModelHelper sets.
		serviceName.setInput(new String[] { "Bucket", "Object" });

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.UPDATE_OPERATION, true);
		operation = BWFieldFactory.getInstance().createComboViewer(parent);
		operation.setContentProvider(new ArrayContentProvider());
		// Each label must equal a case label in UpdateSignature, or that operation falls through
		// to the default schema element.
		final String[] bucketOp = new String[] { "Versioning", "ACL", "Policy",
				"Website", "CORS", "Server-side Encryption" };
		final String[] objOp = new String[] { "ACL" };
		// Starts with the bucket list because new activities default to service "Bucket".
		operation.setInput(bucketOp);

		serviceName
				.addSelectionChangedListener(new ISelectionChangedListener() {

					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						String selection = (String) ((IStructuredSelection) event
								.getSelection()).getFirstElement();
						// Only an exact "Object" narrows the list; "Bucket", an empty selection or
						// a null element all restore the bucket operations.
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

					@Override
					public String[] getItem() {
						Amazons3ClientConfiguration amazons3ClientConfiguration = getS3ClientConfiguration();
						// Without a shared resource no client can be built, so the lookup fails
						// with an unchecked exception instead of returning no items.
						if (amazons3ClientConfiguration == null) {
							throw new RuntimeException(
									Messages.SHARED_RESOURCE_CANNOT_BE_NULL);

						} else {
							try {
								// Builds a client from the configuration and the identity store,
								// then lists the buckets that the client's credentials can see.
								List<Bucket> buckets = ClientUtil
										.getAmazonS3Client(
												amazons3ClientConfiguration,
												getIdentityStore())
										.listBuckets();
								List<String> bucketNames = new ArrayList<String>();
								for (Bucket bucket : buckets) {
									bucketNames.add(bucket.getName());
								}
								// Sizing the array to the list makes toArray fill it in place, so
								// an account with no buckets gives an empty array.
								return bucketNames.toArray(new String[bucketNames.size()]);
							} catch (Exception e) {
								// Any failure while building the client or listing is printed,
								// shown in an error dialog on the root shell, and turned into a
								// null item list.
								e.printStackTrace();
								ErrorDialog
										.openError(
												root.getShell(),
												"Problem Occurred",
												null,
												new Status(
														Status.ERROR,
														"com.tibco.bw.palette.amazons3.design",
														"Error while fetching buckets list.",
														e));
								return null;
							}
						}
					}
				});

		return parent;

	}

}
