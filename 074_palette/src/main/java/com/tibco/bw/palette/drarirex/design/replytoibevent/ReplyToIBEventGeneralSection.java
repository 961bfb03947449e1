/*
 * Provides the general property section of a ReplyToIBEvent activity, where the user picks the
 * activity it replies for. doCreateControl builds a two-column form with a label and an activity
 * reference field. initBindings then binds that field to the replyFor feature of the edited
 * object, so the control must exist before the binding is made. When the field's selection
 * changes, the listener finds the IBEventInvocation behind the chosen ReceiveEvent and copies its
 * schema, connection and shared-resource UID onto the reply. It clears all three when the
 * selection is not an Activity.
 */
package com.tibco.bw.palette.drarirex.design.replytoibevent;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.design.field.ActivityReferenceField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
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
import org.eclipse.swt.widgets.Composite;

public class ReplyToIBEventGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Created in doCreateControl and bound in initBindings; its viewer's selection drives the copy
	 * of schema, connection and UID.
	 */
	private ActivityReferenceField replyFor;

    public static final QName SHAREDRESOURCE_QNAME = new QName(
            "http://ns.tibco.com/bw/sharedresource/drarirex/configuration",
            "DrariRexConfiguration");
    
	
	protected PropertyField drarirexConnectionField = null;

	@Override
	protected Class<?> getModelClass() {
		// Ties the section to ReplyToIBEvent objects, which the listener below relies on when it
		// casts getInput().
		return ReplyToIBEvent.class;
	}

	@Override
	protected void initBindings() {
		// Keeps the chosen activity in REPLY_FOR of the edited object, converting from the field
		// with the factory's activity-target-to-model strategy; the last strategy argument is
		// passed as null.
		getBindingManager().bind(
				replyFor,
				DrarirexPackage.Literals.REPLY_TO_IB_EVENT__REPLY_FOR,
				getInput(),
				BWFieldFactory.getInstance()
						.getActivityTargetToModelUpdateValueStrategy(),
				null);
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent, "ReplyFor :", true);
		// The filter admits only IBEventInvocation objects as candidates for the reference.
		replyFor = BWFieldFactory.getInstance().createActivityReferenceField(parent, new IFilter() {
			public boolean select(Object toTest) {
				if (toTest instanceof IBEventInvocation) {
					return true;
				}
				return false;
			}
		});
		
		replyFor.getViewer().addSelectionChangedListener(
				new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						StructuredSelection sel = (StructuredSelection) event.getSelection();
						Object activityObject = sel.getFirstElement();
						// An empty selection gives a null first element and, like any
						// non-Activity, takes the else branch that clears the reply's fields.
						if(activityObject != null && activityObject instanceof Activity) {
							Activity activity = (Activity)activityObject;
							Drarirex refActivity = getIBInvocationActivity(activity);
							// When the Activity is not a ReceiveEvent backed by an
							// IBEventInvocation, neither branch writes, so the reply keeps its
							// earlier schema, UID and connection.
							if(refActivity instanceof IBEventInvocation) {
								IBEventInvocation invocationActivity = (IBEventInvocation)refActivity;
								invocationActivity.getConnection();
								final ReplyToIBEvent replyActivity = (ReplyToIBEvent)getInput();
								DrariRexConfiguration psConn =null;
								String srConnectionName = invocationActivity.getConnection();
								// The copy happens only when the connection name resolves through
								// a process property to a DrariRexConfiguration. Otherwise
								// nothing is written.
								if(srConnectionName != null)
								{
									ProcessProperty srConnectionProcessProperty = ModelHelper.INSTANCE.getProperty(invocationActivity, srConnectionName);
									if (srConnectionProcessProperty != null)
										psConn = (DrariRexConfiguration)ModelHelper.INSTANCE.getSharedResourceConfiguration(invocationActivity, srConnectionProcessProperty.getDefaultValue());
								}
								if (psConn != null) {
									// Values are read into final locals outside the command so the
									// anonymous doExecute can use them.
									final String psConnUUID = psConn.getUid();
									final String invocationSchema = invocationActivity.getSchema();
									final String drarirexConnection = invocationActivity.getConnection();
									TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
							        // Model changes go through a RecordingCommand executed on the
							        // transactional editing domain's command stack, which runs
							        // them inside a write transaction and makes the three setters
							        // undoable as one step.
							        RecordingCommand cmd = new RecordingCommand( domain ) {
							            @Override
							            protected void doExecute() { 
							            	
							            	replyActivity.setSchema( invocationSchema );
											replyActivity.setSharedResourceUUID(psConnUUID);
											replyActivity.setConnection(drarirexConnection);
							            }
							        };
							        domain.getCommandStack().execute(cmd);
								}
							}
						} else {
							// Clearing all three together leaves the signature's getInputType
							// returning null, since it needs both the UID and the schema.
							final ReplyToIBEvent replyActivity = (ReplyToIBEvent)getInput();
							TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
					        RecordingCommand cmd = new RecordingCommand( domain ) {
					            @Override
					            protected void doExecute() { 
					            	replyActivity.setSchema( null );
									replyActivity.setSharedResourceUUID(null);
									replyActivity.setConnection(null);
					            }
					        };
					        domain.getCommandStack().execute(cmd);
						}
					}
					
				});	
		return parent;
	}
	
	// Resolves the activity model behind the event source of a selected ReceiveEvent
	public Drarirex getIBInvocationActivity(Activity activity) {	
		// Returns null unless the activity is a ReceiveEvent whose event source is a BWActivity.
		// The result is cast to Drarirex without a type check.
		if ( activity instanceof ReceiveEvent ) {
			ReceiveEvent re = (ReceiveEvent) activity ;
			EObject es = re.getEventSource();
			if(es instanceof BWActivity) {
				BWActivity bwActivity = (BWActivity)es;
				Configuration config = bwActivity.getActivityConfig() ;
				return (Drarirex)ModelHelper.INSTANCE.getActivityModel(config) ;
			}
		}
		return null;
	}
}
