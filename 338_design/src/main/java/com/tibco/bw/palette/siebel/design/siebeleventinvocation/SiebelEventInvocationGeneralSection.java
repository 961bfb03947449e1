/*
 * Builds and binds the general property section for a Siebel event-invocation activity, linking
 * the Siebel connection, object type, business event name, Siebel object reference, publish-as-XML
 * flag and integration object name to the activity model. Controls are created in
 * doCreateControlSection and bound to model features in initEventListerBinding. The object type
 * chosen in the combo drives the rest of the section: its selection listener enables or disables
 * the object-reference and publish-as-XML controls and stores the type string in objectType, which
 * getObjectType later maps to the kind of Siebel object the selection dialog offers. Every model
 * edit made outside data binding runs as a RecordingCommand on the editing domain's command stack.
 */
package com.tibco.bw.palette.siebel.design.siebeleventinvocation;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.siebel.design.AbstractEventListenerSection;
import com.tibco.bw.palette.siebel.design.Messages;
import com.tibco.bw.palette.siebel.design.comm.BindingHelper;
import com.tibco.bw.palette.siebel.design.comm.ObjectSelectTextField;
import com.tibco.bw.palette.siebel.design.comm.SiebelObject;
import com.tibco.bw.palette.siebel.design.comm.SiebelObjectSelectionDialog;
import com.tibco.bw.palette.siebel.design.utils.SchemaUtil;
import com.tibco.bw.palette.siebel.design.utils.SiebelUtil;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblEntity;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;
import com.tibco.bw.sharedresource.siebel.design.util.EMFUtil;
import com.tibco.bw.sharedresource.siebel.design.util.UriUtil;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class SiebelEventInvocationGeneralSection extends AbstractEventListenerSection implements SiebelConstants {

	protected PropertyField siebelConnection;
	protected CustomComboViewer siebelBusinessObjectComboViewer;
	private Text businessEventNameTextBox;
	private AttributeBindingField businessEventNameTextBoxABF;
	private Label objectFieldRefLabel;
	protected ObjectSelectTextField objectField;
	/**
	 * Last object type string taken from the combo by the selection listener; it stays null until
	 * the listener has run, and it is compared case-insensitively against the literals in
	 * getSiebelObjectTypeList.
	 */
	private String objectType;
	private Button publishToXMLCheckBox;
	private Label publishAsXMLLabel;
	private Text integrationObjectNameTextBox;
	private AttributeBindingField integrationObjectNameTextBoxABF;

	@Override
	protected Class<?> getModelClass() {
		// Ties this section to SiebelEventInvocation, so getInput() is cast to that type
		// throughout.
		return SiebelEventInvocation.class;
	}

	@Override
	protected Composite doCreateControlSection(Composite root) {

		// Two-column grid, so the controls below are laid out in creation order, filling rows left
		// to right.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent, Messages.CURD_PROPERTYFIELD, true);
		siebelConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SIEBELCONNECTION_QNAME);

		BWFieldFactory.getInstance().createLabel(parent, Messages.SIEBEL_OBJECT_TYPE, true);

		siebelBusinessObjectComboViewer = BWFieldFactory.getInstance().createComboViewer(parent, 2120);
		siebelBusinessObjectComboViewer.setContentProvider(new ArrayContentProvider());
		// The combo offers the four fixed type strings from getSiebelObjectTypeList.
		siebelBusinessObjectComboViewer.setInput(this.getSiebelObjectTypeList());
		siebelBusinessObjectComboViewer.setSelection(this.getSelection());

		if (getSiebelObjectTypeSelectionListener() != null) {
			siebelBusinessObjectComboViewer.addSelectionChangedListener(this.getSiebelObjectTypeSelectionListener());
		}

		this.businessEventNameTextBox = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.BUSINESS_EVENTNAME, true);
		businessEventNameTextBoxABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				businessEventNameTextBox, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		objectFieldRefLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.CURD_SIEBELOBJECT, false);

		// The three listeners passed here select a new object through a dialog, reload the object
		// behind the stored reference, and clear the reference.
		objectField = new ObjectSelectTextField(this, parent, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				final SiebelEventInvocation activity = (SiebelEventInvocation) getInput();
				final SiebelObjectSelectionDialog dialog = new SiebelObjectSelectionDialog(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), getObjectType(), activity);
				if (dialog.open() == Window.OK) {
					Object result = dialog.getFirstResult();
					if (result != null) {
						SiebelObject siebelObject = (SiebelObject) result;
						// A selected object that carries errors leaves the model untouched.
						if (siebelObject.isHasErrors()) {
							return;
						}
						final String strUri = siebelObject.getURI();
						URI relUrl = URI.createURI(strUri, false);
						URI absURI = UriUtil.getAbsoluteURI(relUrl);
						final EObject obj = EMFUtil.getEObject(absURI);
						// A copy of the loaded object, not the object itself, is pruned and stored
						// in the activity.
						final EObject newObj = EcoreUtil.copy(obj);
						SchemaUtil.removeUnusedAttributes((SblBizCompBase) newObj);

						final TransactionalEditingDomain domain = (TransactionalEditingDomain) getWorkingCopy()
								.getEditingDomain();
						// The four fields are set inside one recording command, so one undo
						// restores all of them together.
						final RecordingCommand cmd = new RecordingCommand(domain) {
							@Override
							protected void doExecute() {
								activity.setObject((SblBizCompBase) newObj);
								activity.setObjectRef(strUri.toString());
								// The display value is the relative URI without its fragment, then
								// "#", then the entity's display name; for example
								// "res/acct.xsd#frag" with display name "Account" gives
								// "res/acct.xsd#Account".
								String display = new StringBuilder(relUrl.trimFragment().toString()).append("#")
										.append(((SblEntity) obj).getDisplay()).toString();
								activity.setObjectRefDisplay(display);
								// The unique id is derived from that display string, so it must be
								// computed after the display is built.
								activity.setUniqueId(SiebelUtil.retrieveUniqueId(display, getInput()));
							}
						};
						domain.getCommandStack().execute(cmd);
					}
				}
			}
		}, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				final SiebelEventInvocation activity = (SiebelEventInvocation) getInput();
				final String ref = activity.getObjectRef();
				// With no stored reference (null or empty) there is nothing to reload, and no
				// command is run.
				if (ref != null && ref.length() > 0) {
					URI relUrl = URI.createURI(ref, false);
					URI absURI = UriUtil.getAbsoluteURI(relUrl);
					final EObject obj = EMFUtil.getEObject(absURI);
					final EObject newObj = EcoreUtil.copy(obj);
					SchemaUtil.removeUnusedAttributes((SblBizCompBase) newObj);

					final TransactionalEditingDomain domain = (TransactionalEditingDomain) getWorkingCopy()
							.getEditingDomain();
					final RecordingCommand cmd = new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							// Only the embedded object is replaced with a freshly loaded and
							// pruned copy; the reference, its display value and the unique id keep
							// their values.
							activity.setObject((SblBizCompBase) newObj);
						}
					};
					domain.getCommandStack().execute(cmd);
				}
			}
		}, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				final SiebelEventInvocation activity = (SiebelEventInvocation) getInput();
				final TransactionalEditingDomain domain = (TransactionalEditingDomain) getWorkingCopy()
						.getEditingDomain();
				final RecordingCommand cmd = new RecordingCommand(domain) {
					@Override
					protected void doExecute() {
						// All four reference-related fields are cleared in a single command, so
						// the clear can be undone in one step.
						activity.setObject(null);
						activity.setObjectRef(null);
						activity.setObjectRefDisplay(null);
						activity.setUniqueId(null);
					}
				};
				domain.getCommandStack().execute(cmd);
			}
		});

		
		publishAsXMLLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.PUBLISH_AS_XML, false);
		publishToXMLCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
		
		this.integrationObjectNameTextBox = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.INTEGRATION_OBJECT_NAME, false);
		integrationObjectNameTextBoxABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				integrationObjectNameTextBox, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		return parent;

	}

	@Override
	protected void initEventListerBinding() {
		// The connection is bound through the property-field update strategy rather than a plain
		// value binding.
		getBindingManager().bind(this.siebelConnection, SiebelPackage.Literals.SBL_BASE_ACTIVITY__SBL_CONN, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(siebelBusinessObjectComboViewer, getInput(),
				SiebelPackage.Literals.SIEBEL_EVENT_INVOCATION__SIEBEL_OBJECT_TYPE);
		getBindingManager().bind(businessEventNameTextBoxABF, getInput(),
				SiebelPackage.Literals.ABSTRACT_EVENT_LISTENER__BS_EVENT_NAME);
		// The object field receives the model directly, along with a binding that shows the
		// reference's display value.
		objectField.setSiebelEventInvocationModel((SiebelEventInvocation) getInput());
		BindingHelper.bindingService(getBindingManager(), objectField, getInput(),
				SiebelPackage.Literals.ABSTRACT_EVENT_LISTENER__OBJECT_REF_DISPLAY, null, null);
		
		// objectType is null until the combo listener has stored a value, so at that point this
		// falls through to the Business Objects branch.
		if ("Query Siebel Integration Component".equalsIgnoreCase(objectType)
				|| "Send Receive Integration Object".equalsIgnoreCase(objectType)) {
			updateObjectReference("Integration Objects");
		} else {
			updateObjectReference("Business Objects");
		}

		getBindingManager().bind(this.publishToXMLCheckBox, getInput(),
				SiebelPackage.Literals.SIEBEL_EVENT_INVOCATION__PUBLISH_AS_XML);
		getBindingManager().bind(integrationObjectNameTextBoxABF, getInput(),
				SiebelPackage.Literals.SIEBEL_EVENT_INVOCATION__INTEGRATION_OBJECT_NAME);
		// The reference is checked unless the type is the non-Siebel one; a null objectType also
		// passes this test.
		if (!"Query Non Siebel Business Component".equalsIgnoreCase(objectType)) {
			checkObjectReference(getInput());
		}		
	}

	@Override
	protected List<?> getSiebelObjectTypeList() {
		// A new list is built on each call; these exact strings are compared, ignoring case, in
		// getObjectType, initEventListerBinding and the selection listener, so renaming one means
		// updating all of them.
		List<String> siebelObjectTypeList = new ArrayList<String>();
		siebelObjectTypeList.add("Query Siebel Business Component");
		siebelObjectTypeList.add("Query Non Siebel Business Component");
		siebelObjectTypeList.add("Query Siebel Integration Component");
		siebelObjectTypeList.add("Send Receive Integration Object");
		return siebelObjectTypeList;
	}

	@Override
	protected SblObjectType getObjectType() {
		// Both integration-object types map to INTEGRATIONOBJECT. "Query Siebel Business
		// Component" maps to BUSINESSOBJECT, and the non-Siebel type, null or any other string
		// yields null.
		if ("Query Siebel Integration Component".equalsIgnoreCase(objectType)
				|| "Send Receive Integration Object".equalsIgnoreCase(objectType)) {
			return SblObjectType.INTEGRATIONOBJECT;
		} else if ("Query Siebel Business Component".equalsIgnoreCase(objectType)) {
			return SblObjectType.BUSINESSOBJECT;
		} 

		return null;
	}

	@Override
	protected ISelectionChangedListener getSiebelObjectTypeSelectionListener() {
		// Each call returns a new listener instance.
		return new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// The type is read from the combo viewer's current selection, not from the event;
				// an empty selection yields null, which counts as neither the non-Siebel type nor
				// the send-receive type.
				IStructuredSelection selection = (IStructuredSelection) siebelBusinessObjectComboViewer.getSelection();
				String siebelBusinessObjectType = (String) selection.getFirstElement();
				// Switching to the non-Siebel type clears any chosen object through a command and
				// disables the object field and its label; every other type re-enables them.
				if ("Query Non Siebel Business Component".equalsIgnoreCase(siebelBusinessObjectType)) {
					final SiebelEventInvocation activity = (SiebelEventInvocation) getInput();
					final TransactionalEditingDomain domain = (TransactionalEditingDomain) getWorkingCopy()
							.getEditingDomain();
					final RecordingCommand cmd = new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							activity.setObject(null);
							activity.setObjectRef(null);
							activity.setObjectRefDisplay(null);
							activity.setUniqueId(null);
						}
					};
					
					domain.getCommandStack().execute(cmd);
					objectField.setEnabled(false);
					objectFieldRefLabel.setEnabled(false);
				} else {
					objectField.setEnabled(true);
					objectFieldRefLabel.setEnabled(true);
				}
				
				// Publish-as-XML is offered only for "Send Receive Integration Object"; for any
				// other type the checkbox is unticked and disabled.
				if("Send Receive Integration Object".equalsIgnoreCase(siebelBusinessObjectType)) {
					publishToXMLCheckBox.setEnabled(true);
					publishAsXMLLabel.setEnabled(true);
				}else {
					publishToXMLCheckBox.setSelection(false);
					publishToXMLCheckBox.setEnabled(false);
					publishAsXMLLabel.setEnabled(false);
					
					final SiebelEventInvocation activity = (SiebelEventInvocation) getInput();
					// The model flag is reset only when it is currently true, so no command is
					// added to the stack when it is already false.
					if(activity.isPublishAsXML()) {
					final TransactionalEditingDomain domain = (TransactionalEditingDomain) getWorkingCopy()
							.getEditingDomain();
					final RecordingCommand cmd = new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							activity.setPublishAsXML(false);
						}
					};
					
					domain.getCommandStack().execute(cmd);
					}
					
				}
				// The new type is stored last, so objectType still holds the previous value while
				// the branches above run; the dialog and getObjectType use the new value
				// afterwards.
				setSiebelObjectType(siebelBusinessObjectType);
			}

		};
	}

	/**
	 * Written by the combo listener and read by getObjectType and initEventListerBinding.
	 */
	protected void setSiebelObjectType(String objectType) {
		this.objectType = objectType;
	}

}
