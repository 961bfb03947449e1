/*
 * Builds the General property section of the Siebel event process activity and keeps its EMF model
 * in step with the widgets. doCreateControlSection creates the widgets. initEventListerBinding
 * then binds them to model features and, from the cached object type, points the object selector
 * at integration or business objects. The object-type combo's listener caches the chosen type in
 * objectType, which getObjectType maps to an SblObjectType for the selection dialog; the listener
 * also clears model values that no longer apply to the new type. Each model write made here runs
 * as a RecordingCommand on the working copy's transactional editing domain command stack.
 */
package com.tibco.bw.palette.siebel.design.siebeleventprocess;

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
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class SiebelEventProcessGeneralSection extends AbstractEventListenerSection implements SiebelConstants {

	/**
	 * The field used to display the Siebel connection.
	 */
	protected PropertyField siebelConnection;

	protected CustomComboViewer siebelBusinessObjectComboViewer;
	
	private Text businessEventNameTextBox;
	
	private AttributeBindingField businessEventNameTextBoxABF;
	
	protected ObjectSelectTextField objectField;
	
	/**
	 * The last type chosen in the combo, stored by the selection listener through
	 * setSiebelObjectType. While it is null, getObjectType returns null and initEventListerBinding
	 * points the selector at business objects.
	 */
	private String objectType;
	
	private Button publishToXMLCheckBox;
	
	private Button clientAckCheckBoxBox;

	@Override
	protected Class<?> getModelClass() {
		return SiebelEventProcess.class;
	}

	@Override
	protected Composite doCreateControlSection(Composite _parent) {
		Composite parent = BWFieldFactory.getInstance().createComposite(_parent, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.CURD_PROPERTYFIELD, true);
		// Typed by SIEBELCONNECTION_QNAME from SiebelConstants and bound to the activity's
		// connection feature in initEventListerBinding.
		siebelConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SIEBELCONNECTION_QNAME);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SIEBEL_OBJECT_TYPE, true);
		siebelBusinessObjectComboViewer = BWFieldFactory.getInstance().createComboViewer(parent, 2120);
		siebelBusinessObjectComboViewer.setContentProvider(new ArrayContentProvider());
		siebelBusinessObjectComboViewer.setInput(getSiebelObjectTypeList());
		siebelBusinessObjectComboViewer.setSelection(getSelection());
		// The override below never returns null and builds a new listener on each call, so the
		// listener added here is a different instance from the one tested.
		if (getSiebelObjectTypeSelectionListener() != null) {
			siebelBusinessObjectComboViewer.addSelectionChangedListener(getSiebelObjectTypeSelectionListener());
		}
		
		businessEventNameTextBox = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.BUSINESS_EVENTNAME, true);
		businessEventNameTextBoxABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, businessEventNameTextBox, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				true);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.CURD_SIEBELOBJECT, false);
		// Three adapters are passed in order: the first picks an object through a dialog, the
		// second reloads the currently referenced object, and the third clears the reference.
		objectField = new ObjectSelectTextField(this, parent, new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				final SiebelEventProcess activity = (SiebelEventProcess) getInput();

				// The dialog lists objects of the kind that getObjectType derives from the cached
				// combo value.
				SiebelObjectSelectionDialog dialog = new SiebelObjectSelectionDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), getObjectType(), activity);
				if (dialog.open() == Window.OK) {
					Object result = dialog.getFirstResult();
					if (result != null) {
						SiebelObject s = (SiebelObject) result;
						// A selection that carries errors leaves the model unchanged.
						if (s.isHasErrors()) {
							return;
						}
						final String strUri = s.getURI();

						final URI relUrl = URI.createURI(strUri, false);
						// The stored URI is relative, so it is made absolute to load the object.
						// The object is then deep-copied with EcoreUtil.copy, so
						// removeUnusedAttributes trims only the activity's copy and not the loaded
						// source object.
						URI absURI = UriUtil.getAbsoluteURI(relUrl);
						final EObject obj = EMFUtil.getEObject(absURI);
						final EObject newObj = EcoreUtil.copy(obj);
						SchemaUtil.removeUnusedAttributes((SblBizCompBase) newObj);

						// Creation of Recording Commands must always be put inside a command stack
						TransactionalEditingDomain domain = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
						// All four reference features are set in one command, so one undo restores
						// them together.
						RecordingCommand cmd = new RecordingCommand(domain) {
							@Override
							protected void doExecute() {
								activity.setObject((SblBizCompBase) newObj);
								activity.setObjectRef(strUri.toString());
								// Keeps the resource part of the URI and replaces its fragment
								// with the entity's display name. For example,
								// "Resources/Account.sblobj#xyz" with display "Account" gives
								// "Resources/Account.sblobj#Account".
								String display=relUrl.trimFragment().toString()+"#"+((SblEntity)obj).getDisplay();
								activity.setObjectRefDisplay(display);
								// The unique id is derived from that display string, so it is set
								// after the string is built.
								activity.setUniqueId(SiebelUtil.retrieveUniqueId(display, getInput()));
							}
						};
						domain.getCommandStack().execute(cmd);
					}
				}
			}
		}, new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				final SiebelEventProcess activity = (SiebelEventProcess) getInput();
				// Retrieve the referenced object again
				String ref = activity.getObjectRef();

				// Refresh only if the objectRef is not null or is not empty
				if (ref != null && ref.length() > 0) {
					// Only the embedded object copy is replaced; the reference, display string and
					// unique id stay as they were.
					final URI relUrl = URI.createURI(ref, false);
					URI absURI = UriUtil.getAbsoluteURI(relUrl);
					final EObject obj = EMFUtil.getEObject(absURI);
					final EObject newObj = EcoreUtil.copy(obj);
					SchemaUtil.removeUnusedAttributes((SblBizCompBase) newObj);

					// Creation of Recording Commands must always be put inside a command stack
					TransactionalEditingDomain domain = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
					RecordingCommand cmd = new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							activity.setObject((SblBizCompBase) newObj);
						}
					};
					domain.getCommandStack().execute(cmd);
				}
			}
		}, new SelectionAdapter() {
			// Clearing resets the same four features that the selection adapter sets, again in one
			// command.
			public void widgetSelected(SelectionEvent e) {
				final SiebelEventProcess activity = (SiebelEventProcess) getInput();
				TransactionalEditingDomain domain = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
				RecordingCommand cmd = new RecordingCommand(domain) {
					@Override
					protected void doExecute() {
						activity.setObject(null);
						activity.setObjectRef(null);
						activity.setObjectRefDisplay(null);
						activity.setUniqueId(null);
					}
				};
				domain.getCommandStack().execute(cmd);
			}
		});
		// Both check boxes are bound to model features in initEventListerBinding, not here.
		BWFieldFactory.getInstance().createLabel(parent, Messages.PUBLISH_AS_XML, false);
		publishToXMLCheckBox=BWFieldFactory.getInstance().createCheckBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.CLIENT_ACKNOWLEDGE, false);
		clientAckCheckBoxBox=BWFieldFactory.getInstance().createCheckBox(parent);
		return parent;
	}

	@Override
	protected void initEventListerBinding() {
		// Uses widgets built in doCreateControlSection, so it must run after that method.
		getBindingManager().bind(siebelConnection, SiebelPackage.Literals.SBL_BASE_ACTIVITY__SBL_CONN, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		getBindingManager().bindCustomViewer(siebelBusinessObjectComboViewer, getInput(), SiebelPackage.Literals.SIEBEL_EVENT_PROCESS__SIEBEL_OBJECT_TYPE);
		getBindingManager().bind(businessEventNameTextBoxABF, getInput(), SiebelPackage.Literals.ABSTRACT_EVENT_LISTENER__BS_EVENT_NAME);
		// objectField is given the model before its binding is made.
		objectField.setSiebelEventProcessModel((SiebelEventProcess) getInput());
		BindingHelper.bindingService(getBindingManager(), objectField, getInput(), SiebelPackage.Literals.ABSTRACT_EVENT_LISTENER__OBJECT_REF_DISPLAY, null, null);
		// Uses the same grouping as getObjectType: the two integration types select integration
		// objects, and any other value, including a null type, selects business objects.
		if ("Siebel Integration Component".equalsIgnoreCase(objectType) || "Send Complete Integration Object".equalsIgnoreCase(objectType)) {
			updateObjectReference("Integration Objects");
		} else {
			updateObjectReference("Business Objects");
		}
		getBindingManager().bind(publishToXMLCheckBox, getInput(), SiebelPackage.Literals.SIEBEL_EVENT_PROCESS__PUBLISH_AS_XML);
		getBindingManager().bind(clientAckCheckBoxBox, getInput(), SiebelPackage.Literals.ABSTRACT_EVENT_LISTENER__CLIENT_ACK);
		// Check if the referenced object is present or not
		if (!"Non Siebel Business Component".equalsIgnoreCase(objectType)) {
			checkObjectReference(getInput());
		}
	}

	@Override
	protected List<?> getSiebelObjectTypeList() {
		// A new list is built on each call. These four strings are the exact values compared in
		// getObjectType, the listener and initEventListerBinding.
		List<String> siebelObjectTypeList = new ArrayList<String>();
		siebelObjectTypeList.add("Siebel Business Component");
		siebelObjectTypeList.add("Non Siebel Business Component");
		siebelObjectTypeList.add("Siebel Integration Component");
		siebelObjectTypeList.add("Send Complete Integration Object");
		return siebelObjectTypeList;
	}

	@Override
	protected SblObjectType getObjectType() {
		// "Non Siebel Business Component" and null both yield null.
		if ("Siebel Integration Component".equalsIgnoreCase(objectType) || "Send Complete Integration Object".equalsIgnoreCase(objectType)) {
			return SblObjectType.INTEGRATIONOBJECT;
		} else if ("Siebel Business Component".equalsIgnoreCase(objectType)) {
			return SblObjectType.BUSINESSOBJECT;
		}
		return null;
	}

	@Override
	protected ISelectionChangedListener getSiebelObjectTypeSelectionListener() {
		return new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) siebelBusinessObjectComboViewer.getSelection();
				String siebelBusinessObjectType = (String) selection.getFirstElement();
				// Non Siebel components take no object reference, so the selector is disabled and
				// any stored reference is cleared in one command.
				if ("Non Siebel Business Component".equalsIgnoreCase(siebelBusinessObjectType)) {
					objectField.setEnabled(false);
					
					final SiebelEventProcess activity = (SiebelEventProcess) getInput();
					
					TransactionalEditingDomain domain = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
					RecordingCommand cmd = new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							activity.setObject(null);
							activity.setObjectRef(null);
							activity.setObjectRefDisplay(null);
							activity.setUniqueId(null);
						}
					};
					domain.getCommandStack().execute(cmd);
				} else {
					objectField.setEnabled(true);
				}
				// Publish-as-XML stays available only for "Send Complete Integration Object". For
				// any other type the box is unchecked and disabled.
				if ("Send Complete Integration Object".equals(siebelBusinessObjectType)) {
					publishToXMLCheckBox.setEnabled(true);
				} else {
					publishToXMLCheckBox.setSelection(false);
					publishToXMLCheckBox.setEnabled(false);
					final SiebelEventProcess activity = (SiebelEventProcess) getInput();
					// The model is written only when the flag is set, so no command runs when it
					// is already false.
					if (activity.isPublishAsXML() == true) {
						TransactionalEditingDomain domain = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
						RecordingCommand cmd = new RecordingCommand(domain) {
							@Override
							protected void doExecute() {
								activity.setPublishAsXML(false);
							}
						};
						domain.getCommandStack().execute(cmd);
					}
				}
				// Stored last, after the model updates. Later dialog openings read this value
				// through getObjectType.
				setSiebelObjectType(siebelBusinessObjectType);
			}
		};
	}

	/**
	 * The only assignment of objectType in this class.
	 */
	protected void setSiebelObjectType(String objectType) {
		this.objectType = objectType;
	}

}
