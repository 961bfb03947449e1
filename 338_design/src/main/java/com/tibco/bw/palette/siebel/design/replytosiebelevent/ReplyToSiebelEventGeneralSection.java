/*
 * Builds the general property page of the reply activity, which holds one field that picks the
 * event-receiving activity this reply answers. The field is bound to the model's replyFor feature.
 * Choosing an activity copies the event name, object type, connection and integration object name
 * from the chosen activity's configuration into the reply model through one command.
 * getSiebelActivity walks from the selected receive activity to its event source's configuration
 * model.
 */
package com.tibco.bw.palette.siebel.design.replytosiebelevent;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.design.field.ActivityReferenceField;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.Messages;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class ReplyToSiebelEventGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Qualified name pairing the shared-resource namespace with the local part SiebelConnection.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/siebel",
																"SiebelConnection");
	
	private PropertyField propertyField;
	private ActivityReferenceField replyFor;
	
	private AttributeBindingField checkBoxABF;
	private Button checkBox;
	private AttributeBindingField textBoxABF;
	private Text textBox;
	private Spinner spinner;
	
	@Override
	protected Class<?> getModelClass() {
		return ReplyToSiebelEvent.class;
	}

	@Override
	protected void initBindings() {
		// Uses replyFor, so doCreateControl must already have built that field, or bind is given
		// null. The strategy turns the activity chosen in the widget into the model value.
		getBindingManager().bind(replyFor, SiebelPackage.Literals.REPLY_TO_SIEBEL_EVENT__REPLY_FOR,
									getInput(), BWFieldFactory.getInstance().getActivityTargetToModelUpdateValueStrategy(),
									null);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two columns: the label on the left, the reference field on the right.
		Composite parent =  BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.REPLYTOSIEBELEVENT_REPLYFOR, true);
		// The filter keeps only candidates that are SiebelEventInvocation instances and rejects
		// everything else.
		replyFor = BWFieldFactory.getInstance().createActivityReferenceField(parent, new IFilter() {
			@Override
			public boolean select(Object toTest) {
				if (toTest instanceof SiebelEventInvocation) {
					return true;
				}
				return false;
			}
		});
		
		replyFor.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection sel = (StructuredSelection) event.getSelection();
				Object obj = sel.getFirstElement();
				// Selections that are not activities, or whose event source does not lead to an
				// event invocation model, leave the reply model untouched.
				if (obj != null && obj instanceof Activity) {
					Activity activity = (Activity) obj;
					SblBaseActivity refActivity = getSiebelActivity(activity);
					if ((refActivity instanceof SiebelEventInvocation)) {
						// The values are read into finals outside the command so the anonymous
						// command can capture them.
						final String refEventName = ((SiebelEventInvocation)refActivity).getBsEventName();
						final String sblObjectType = ((SiebelEventInvocation)refActivity).getSiebelObjectType();
						final String sblConn = ((SiebelEventInvocation)refActivity).getSblConn();
						final ReplyToSiebelEvent replyActivity = (ReplyToSiebelEvent)getInput();
						final String intObjectName = ((SiebelEventInvocation)refActivity).getIntegrationObjectName();
						TransactionalEditingDomain domain= (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
						// The model lives in a transactional editing domain, so the writes must
						// run inside a command on its stack; this also makes the four updates a
						// single undoable step.
						RecordingCommand cmd= new RecordingCommand(domain) {
							@Override
							protected void doExecute() {
								replyActivity.setEventName(refEventName);
								replyActivity.setSiebelObjectType(sblObjectType);
								replyActivity.setSblConn(sblConn);
								replyActivity.setIntegrationObjName(intObjectName);
							}
						};
						domain.getCommandStack().execute(cmd);
					}
				}
			}
		});
		
		return parent;
	}
	
	/**
	 * Returns the activity model only for a ReceiveEvent whose event source is a BWActivity, and
	 * null in every other case. The model is cast to SblBaseActivity without a type check.
	 */
	public SblBaseActivity getSiebelActivity(Activity activity) {
		if (activity instanceof ReceiveEvent) {
			ReceiveEvent re = (ReceiveEvent)activity;
			EObject es = re.getEventSource();
			if (es instanceof BWActivity) {
				BWActivity bwActivity = (BWActivity)es;
				Configuration config = bwActivity.getActivityConfig();
				return (SblBaseActivity)ModelHelper.INSTANCE.getActivityModel(config);
			}
		}
		return null;
	}


}
