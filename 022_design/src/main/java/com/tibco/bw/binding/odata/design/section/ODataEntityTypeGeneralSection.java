/*
 * Shows an OData entity type's name, base type and open-type flag in an Eclipse property section,
 * and writes user edits back to the model. Input arrives as an EntityTypeRef, which resollveInput
 * turns into the EntityType found on its containing ODataServiceBinding; the ref is kept so
 * isExternal can locate the port type. doRefresh copies the model into the widgets while
 * isRefreshing is set, so the listeners ignore those programmatic changes. User edits go through
 * setBaseType or setOpenType, each running a RecordingCommand that changes the type and saves the
 * CSDL file.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.design.util.ODataBindingHelper;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.xpd.ui.properties.AbstractTransactionalSection;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.wsdl.PortType;

public class ODataEntityTypeGeneralSection extends
		AbstractTransactionalSection {

	protected Composite mainComposite;
	protected Text entityTypeText;
	protected ComboViewer baseTypeViewer;
	protected Button openTypeCheck;
	protected Button hasStreamCheck;
	protected Button hasStreamInheritedCheck;
	/**
	 * Set while doRefresh fills the widgets; the listeners return early while it is true, so
	 * populating controls never issues commands back into the model.
	 */
	protected boolean isRefreshing = false;
	/**
	 * Needed because the section input becomes the resolved EntityType, not the ref itself.
	 */
	protected EntityTypeRef entityTypeRef;
	/**
	 * Added to every base-type list as the "no base type" entry; the selection listener treats any
	 * String element as a request to clear the base type.
	 */
	protected static final String NO_BASE_TYPE = "- NONE -";

	@Override
	protected Control doCreateControls(Composite parent, XpdFormToolkit toolkit) {

		mainComposite = toolkit.createComposite(parent, SWT.NONE);
		// Two columns: a label on the left and its editor on the right.
		GridLayout gl = new GridLayout(2, false);
		mainComposite.setLayout(gl);
		mainComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// Entity Type
		Label entityTypeLabel = new Label(mainComposite, SWT.NONE);
		entityTypeLabel.setText("Entity Type Name:");
		entityTypeText = new Text(mainComposite, SWT.BORDER);
		entityTypeText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				// No action on modification.
			}
		});

		// Base Type
		Label baseTypeLabel = new Label(mainComposite, SWT.NONE);
		baseTypeLabel.setText("Base Type:");
		CCombo baseTypeCombo = new CCombo(mainComposite, SWT.READ_ONLY
				| SWT.BORDER);
		baseTypeViewer = new ComboViewer(baseTypeCombo);
		baseTypeViewer.setContentProvider(new ArrayContentProvider());
		baseTypeViewer.setLabelProvider(new EntityTypeLabelProvider());
		baseTypeViewer.getCCombo().setLayoutData(
				new GridData(GridData.FILL_HORIZONTAL));
		baseTypeViewer.getCCombo().setBackground(mainComposite.getBackground());
		baseTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				

				if (isRefreshing) return;
				
				StructuredSelection selection = (StructuredSelection)baseTypeViewer.getSelection();
				Object element = selection.getFirstElement();
				if (element instanceof EntityType) {
					
					
					EntityType newBaseType = (EntityType)element;

					// A base type is identified by its schema namespace plus its name, so the
					// comparison below uses both; a same-named type from another namespace still
					// counts as a change.
					Schema newBaseTypeSchema = (Schema)newBaseType.eContainer();
					String newNamespace = newBaseTypeSchema.getNamespace();
					String newName = newBaseType.getName();
					
					EntityType oldBaseType = getEntityType().getBaseType();
					// With no current base type, any selected EntityType is a change and is
					// written at once.
					if (oldBaseType == null) {
						setBaseType((EntityType) element);
						return;
					}
					Schema oldBaseTypeSchema = (Schema)oldBaseType.eContainer();
					String oldNamespace = oldBaseTypeSchema.getNamespace();
					String oldName = oldBaseType.getName();
					
					// Writing only when the qualified name differs means that reselecting the
					// current base type issues no command and no save.
					if(!newNamespace.equals(oldNamespace) || !newName.equals(oldName)){
						setBaseType((EntityType) element);
					}
					return;
					
				} else if (element instanceof String) {
					setBaseType(null);
					return;
				}
			}
			
		});

		// Open Type
		Label openTypeLabel = new Label(mainComposite, SWT.NONE);
		openTypeLabel.setText("Open Type:");
		openTypeCheck = new Button(mainComposite, SWT.CHECK);
		openTypeCheck.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				if (isRefreshing)
					return;

				boolean value = openTypeCheck.getSelection();
				setOpenType(value);

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {

			}
		});

		// The name field gets its fill-horizontal layout data here, after it has been created.
		doLayout();

		return mainComposite;
	}

	protected void doLayout() {

		if (entityTypeText != null) {
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			entityTypeText.setLayoutData(gd);
		}
	}

	@Override
	protected Command doGetCommand(Object input) {
		// Model edits are applied by the setter methods' own commands, not through a command built
		// here.
		return null;
	}

	@Override
	protected void doRefresh() {

		// Raised before any widget is touched, so that setInput and setSelection on the viewer and
		// checkboxes do not feed back into the model.
		isRefreshing = true;
		EntityType type = getEntityType();
		if (type == null)
			return;

		String name = type.getName();
		if (entityTypeText != null)
			entityTypeText.setText(name);

		EntityType baseType = type.getBaseType();
		
		if (baseTypeViewer != null) {
			Set<Object> basetTypeSet = getBaseTypes();

			// The choices are reloaded before the selection is set, so the current base type is
			// among the viewer's elements when it is selected.
			baseTypeViewer.setInput(basetTypeSet);

			if (baseType != null)
				baseTypeViewer.setSelection(new StructuredSelection(baseType));
			else
				baseTypeViewer.setSelection(new StructuredSelection(NO_BASE_TYPE));
			
		}

		boolean isOpenType = type.isOpenType();
		if (openTypeCheck != null)
			openTypeCheck.setSelection(isOpenType);

		// The checkbox shows isHasStream(true); disableControls compares this with isHasStream().
		boolean hasStream = type.isHasStream(true);
		if (hasStreamCheck != null)
			hasStreamCheck.setSelection(hasStream);

		disableControls();
		isRefreshing = false;
	}
	
	/**
	 * Each editor is enabled only when the definition is not external.
	 */
	protected void disableControls() {
		EntityType type = getEntityType();
		boolean hasStream = type.isHasStream();
		boolean external = isExternal();
		if (hasStreamCheck != null)
			hasStreamCheck.setEnabled(!external);
		// The stream checkbox is also disabled when isHasStream(true) is true but isHasStream() is
		// false, even for a non-external definition.
		if (!hasStream &&  type.isHasStream(true)) {
			if (hasStreamCheck != null) {
				hasStreamCheck.setEnabled(false);
			}
		}
		
		if (entityTypeText != null)
			entityTypeText.setEnabled(!external);

		if (openTypeCheck != null)
			openTypeCheck.setEnabled(!external);

		if (baseTypeViewer != null)
			baseTypeViewer.getCCombo().setEnabled(!external);
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// The superclass runs first so that the base-type list below is built for the new
		// selection.
		super.setInput(part, selection);

		if (baseTypeViewer != null) {
			Set<Object> basetTypeSet = getBaseTypes();
			baseTypeViewer.setInput(basetTypeSet);
		}
		// Refreshing here brings the widgets in line with the newly resolved entity type.
		doRefresh();
	}

	@Override
	protected EObject resollveInput(Object object) {
		// Any other object, or a binding that yields no entity type, resolves to null.
		if (object instanceof EntityTypeRef) {

			// The EntityTypeRef of the current input is kept.
			entityTypeRef = ((EntityTypeRef) object);

			ODataServiceBinding binding = (ODataServiceBinding) ((EntityTypeRef) object)
					.eContainer();
			EntityType input = ODataBindingHelper.INSTANCE
					.getEntityTypeFromBinding(binding);
			if (input != null)
				return input;
		}
		return null;
	}

	protected EntityType getEntityType() {
		return (EntityType) getInput();
	}

	protected EntityTypeRef getEntityTypeRef() {
		return entityTypeRef;
	}
	
	protected void setBaseType(EntityType value) {
		TransactionalEditingDomain domain = (TransactionalEditingDomain) getEditingDomain();
		// The change and the CSDL save happen together inside one command, which is executed on
		// the domain's command stack.
		RecordingCommand cmd = new RecordingCommand(domain) {
			@Override
			protected void doExecute() {


				EntityType type = getEntityType();

				// A null value clears the base type; this is what the NO_BASE_TYPE entry leads to.
				type.setBaseType(value);

				ODataUtil.INSTANCE.saveCSDLFile(type);
			}
		};
		// RecordingCommand changes must run through the transactional command stack, which
		// supplies the write transaction they need.
		domain.getCommandStack().execute(cmd);
	}

	protected void setOpenType(boolean value) {
		TransactionalEditingDomain domain = (TransactionalEditingDomain) getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(domain) {
			@Override
			protected void doExecute() {

				EntityType type = getEntityType();
				type.setOpenType(value);

				ODataUtil.INSTANCE.saveCSDLFile(type);
			}
		};
		domain.getCommandStack().execute(cmd);
	}

	/**
	 * This follows the same command-and-save pattern as setBaseType, for the stream flag.
	 */
	protected void setHasStream(boolean value) {
		TransactionalEditingDomain domain = (TransactionalEditingDomain) getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(domain) {
			@Override
			protected void doExecute() {

				EntityType type = getEntityType();
				type.setHasStream(value);

				ODataUtil.INSTANCE.saveCSDLFile(type);
			}
		};
		domain.getCommandStack().execute(cmd);
	}
	
	/**
	 * The result stays false when no port type is found for the stored ref.
	 */
	public boolean isExternal() {
		boolean isExternal = false;

		EntityTypeRef typeRef = getEntityTypeRef();
		PortType portType = ODataBindingHelper.INSTANCE.getPortType(typeRef);
		if (portType != null) {
			isExternal = ODataUtil.INSTANCE
					.isODataDefinitionExternal(portType);
		}

		return isExternal;
	}
	
	/**
	 * Candidates come from ODataUtil for the current type, or an empty set when there is no input.
	 * NO_BASE_TYPE is then added to whichever set is used, so the combo always offers at least the
	 * "none" choice.
	 */
	protected Set<Object> getBaseTypes() {
		Set<Object> set = null;
		EntityType input = getEntityType();
		if (input != null) {
			set = ODataUtil.INSTANCE
					.getAvailableBaseTypesForEntityType(getEntityType());
			
		} else {
			set = new HashSet<Object>();
		}
		
		set.add(NO_BASE_TYPE);
		
		return set;
	}
}
