/*
 * Builds the general properties section of a delete activity: a service-name combo offering
 * "Bucket" and "Object", a bucket picker filled by listing buckets from the configured S3 client,
 * and a checkbox bound to the delete-only-if-empty setting. doCreateControl creates the widgets
 * and initBindings binds them to the model, so the widgets must exist before binding. The
 * service-name strategy shows the checkbox and its label only while the service is "Bucket".
 */
package com.tibco.bw.palette.amazons3.design.delete;

import com.amazonaws.services.s3.model.Bucket;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.amazons3.design.UIUtils;
import com.tibco.bw.palette.amazons3.design.base.S3BaseGeneralSection;
import com.tibco.bw.palette.amazons3.design.control.AWSValuePickerField;
import com.tibco.bw.palette.amazons3.design.control.IPickerFieldItemGetter;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.Delete;
import com.tibco.bw.palette.amazons3.model.amazons3.S3Constants;
import com.tibco.bw.palette.amazons3.model.utils.Messages;
import com.tibco.bw.sharedresource.amazons3.design.util.ClientUtil;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DeleteGeneralSection extends S3BaseGeneralSection implements S3Constants{
	protected Label delifemptyLabel;
	protected CustomComboViewer serviceName;
	protected Button delifempty;
	protected AWSValuePickerField bucketField;
	
	@Override
	protected void initBindings() {
		// The same instance is passed for both directions in the binding below, so the visibility
		// check runs when the user picks a value and when the stored model value is pushed into
		// the combo on load.
		UpdateValueStrategy serviceNameUpdateValueStrategy = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(
					IObservableValue observableValue,
					Object value) {
				String serviceType = (String)value;
				// Any value other than "Bucket", null included, hides both controls. These fields
				// are assigned in doCreateControl and must already be set when this runs.
				delifemptyLabel.setVisible("Bucket".equals(serviceType));
				delifempty.setVisible("Bucket".equals(serviceType));
				return super.doSet(observableValue, value);
			}
		};
		super.initBindings();
		getBindingManager().bindCustomViewer(this.serviceName, getInput(), Amazons3Package.Literals.BASE__SERVICE_NAME, serviceNameUpdateValueStrategy, serviceNameUpdateValueStrategy);
		// Only a target-to-model strategy is given here, with null for the opposite direction.
		getBindingManager().bind(bucketField, Amazons3Package.Literals.BASE__BUCKET_NAME, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(delifempty, getInput(), Amazons3Package.Literals.DELETE__DELETEONLYIFEMPTY);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = super.doCreateControl(root);
		BWFieldFactory.getInstance().createLabel(parent, Messages.BASE_SERVICENAME,true);
		serviceName = BWFieldFactory.getInstance().createComboViewer(parent);
		serviceName.setContentProvider(new ArrayContentProvider());
		// The literal "Bucket" here must match the one compared in the service-name strategy, or
		// the checkbox never shows.
		serviceName.setInput(new String[]{"Bucket","Object"});
		BWFieldFactory.getInstance().createLabel(parent, Messages.BASE_BUCKET,false);
		bucketField = UIUtils.createAWSValuePickerField4Bukcet(parent, new IPickerFieldItemGetter() {

			@Override
			public String[] getItem() {
				// Throws if no shared resource is configured. Any failure while listing buckets is
				// printed and rethrown.
				Amazons3ClientConfiguration amazons3ClientConfiguration = getS3ClientConfiguration();
				if (amazons3ClientConfiguration == null) {
					throw new RuntimeException(
							Messages.SHARED_RESOURCE_CANNOT_BE_NULL);
				}
				try {
					List<Bucket> buckets = ClientUtil.getAmazonS3Client(amazons3ClientConfiguration,getIdentityStore())
							.listBuckets();
					// Names keep the listing order; for example, two buckets returned give a
					// two-element array.
					List<String> bucketNames = new ArrayList<String>();
					for (Bucket bucket : buckets) {
						bucketNames.add(bucket.getName());
					}
					return bucketNames.toArray(new String[bucketNames.size()]);
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e.getMessage(), e);
				}
			}
		});
		
		// The label and checkbox are kept in fields so the service-name strategy can toggle their
		// visibility.
		delifemptyLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.DELETEONLYIFEMPTY,false);
		delifempty = BWFieldFactory.getInstance().createCheckBox(parent);
		return parent;
	}
	
	@Override
	protected java.lang.Class<?> getModelClass() {
		return Delete.class;
	}
}
