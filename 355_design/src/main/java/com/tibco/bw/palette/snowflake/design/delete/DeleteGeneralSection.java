/*
 * Drives the property sheet for a Snowflake delete activity: it builds a connection picker, a
 * read-only entity picker and a timeout spinner, binds them to the activity model, and keeps the
 * model's catalog, entity and column list in step with the chosen shared resource. The field
 * srOldValue holds the connection property's last seen default value. The combo, the fifth child
 * button and the clear-value button compare against it or reset it, and wipe catalog, entity and
 * columns when the connection changes. postInitBindings reconciles the stored catalog after
 * binding, and the entity picker fills a list dialog from the resource's non-view entities.
 */
package com.tibco.bw.palette.snowflake.design.delete;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.snowflake.design.composite.ObjectSelectTextField;
import com.tibco.bw.palette.snowflake.design.util.PaletteUtil;
import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.bw.sharedresource.snowflake.model.helper.JdbcConstants;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * The Class delete GeneralSection is property sheet controller for Delete activity.
 */
public class DeleteGeneralSection extends AbstractBWTransactionalSection
{

	/** JDBC connection field */
	private PropertyField connectionPropertyField;

	/** Entity ObjectSelectTextField */
	private ObjectSelectTextField entityPicker;

	/** timeout field */
	private Spinner timeOutSpinner;

	/** TimeOut ABF */
	private AttributeBindingField timeOutABF;

	/**
	 * Assigned in doCreateControl by matching a child button of the connection field whose tooltip
	 * is exactly "Clear Value ", trailing space included.
	 */
	private Button clearValueButton=null;
	
    /**
     * Baseline for detecting a connection change; an empty or null value means no baseline, so the
     * combo handler treats any selection as a change.
     */
    private String srOldValue = "";
	/**
	 * Uses the fields created in doCreateControl, so that method must have run first; the baseline
	 * is captured right after the connection field is bound.
	 */
	protected void initBindings()
	{
		// JDBC connection field binding
		getBindingManager().bind(this.connectionPropertyField,
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// Snapshotting the current connection here means reselecting the same resource in the
		// combo later does not wipe the entity and columns.
		setSharedResourceOldValue(getInput());
		// entity field binding
		getBindingManager().bind(this.entityPicker.getTextField(), getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__ENTITY);

		// TimeOut Field binding
		getBindingManager().bind(this.timeOutABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__TIME_OUT);
	}

	/**
	 * Runs after binding to make the model agree with the shared resource as it now resolves.
	 */
	public void postInitBindings()
	{

		SnowflakeDelete activityModel = (SnowflakeDelete) this.getInput();

		String sr = activityModel.getConnectionReference();

		// get the shared resource object
		EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);

		// shared resource is empty,clear the column list and catalog
		if (connectionModel == null)
		{
			// No resource resolves from the reference, so the catalog is nulled, the entity text
			// blanked and the columns cleared.
			PaletteUtil.updateSrCatalog(activityModel, this.getEditingDomain(), null);
			this.entityPicker.setText("");
			PaletteUtil.clearColumnList(activityModel, this.getEditingDomain());
			return;
		}
		if (connectionModel instanceof SnowflakeJdbc)
		{
			// A stored catalog that differs from the resource's schema clears entity and columns,
			// e.g. srCatalog "A" with schema "B" becomes "B". A null or equal catalog goes to the
			// else branch and keeps the entity.
			SnowflakeJdbc snowflakeJdbc = (SnowflakeJdbc) connectionModel;
			// shared resource catalog has been changed,clear the column list and
			// entity of delete activity
			if (activityModel.getSrCatalog() != null && !activityModel.getSrCatalog().equals(snowflakeJdbc.getSchema()))
			{
				PaletteUtil.updateSrCatalog(activityModel, this.getEditingDomain(), snowflakeJdbc.getSchema());
				this.entityPicker.setText("");
				PaletteUtil.clearColumnList(activityModel, this.getEditingDomain());

			}
			else
			{
				// Entity is kept; PaletteUtil refreshes the column list from the resource.
				PaletteUtil.updateColumnList(this.getInput(), this.getEditingDomain());
			}
		}
	}

	protected Composite doCreateControl(Composite root)
	{
		final Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		// Connection
		bwFieldFactory.createLabel(parent, Messages.JDBC_CONNECTION, true);
		this.connectionPropertyField = bwFieldFactory.createPropertyField(parent, "Property",
				JdbcConstants.SNOWFLAKEJDBCCONNECTION_QNAME);

		if (this.connectionPropertyField != null)
		{
			// Relies on the property field's first child being the combo.
			final CustomComboField customComboField = (CustomComboField) this.connectionPropertyField.getChildren()[0];
			customComboField.addSelectionListener(new SelectionAdapter()
				{
					public void widgetSelected(SelectionEvent event)
					{
						int selectedIndex = ((CustomComboField) event.widget).getSelectionIndex();
						String selectedItem = ((CustomComboField) event.widget).getItem(selectedIndex);
						final SnowflakeJdbc connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE
								.getSharedResourceConfiguration(getInput(), selectedItem);

						ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(getInput(), selectedItem);
						// An unresolvable property or resource changes nothing and leaves the
						// baseline as it was.
						if (processProperty == null || connectionModel == null)
						{
							return;
						}
						String srValue = processProperty.getDefaultValue();
						// Trace: with baseline "" any selection resets. With baseline "ResA",
						// choosing a property whose default is "ResA" does nothing, while "ResB"
						// resets and moves the baseline to "ResB".
						if (srOldValue == null || "".equals(srOldValue) || !srOldValue.equals(srValue))
						{

							final TransactionalEditingDomain editingDomain = getEditingDomain();
							// The model edits run as a RecordingCommand on the editing domain's
							// command stack, so they happen inside a transaction and undo as one
							// step.
							RecordingCommand command = new RecordingCommand(editingDomain)
								{

									@Override
									protected void doExecute()
									{
										SnowflakeDelete model = (SnowflakeDelete) getInput();
										model.setSrCatalog(connectionModel.getSchema());
										model.setEntity(null);
										model.getColumnList().clear();
									}

								};
							editingDomain.getCommandStack().execute(command);
							srOldValue = srValue;
						}

					}
				});

			// Relies on child index 4 being a button; this handler checks the connection that is
			// currently bound rather than a combo item.
			Button button = (Button) this.connectionPropertyField.getChildren()[4];
			button.addSelectionListener(new SelectionAdapter()
				{

					public void widgetSelected(SelectionEvent e)
					{
						SnowflakeDelete model = (SnowflakeDelete) getInput();
						String sr = model.getConnectionReference();
						final SnowflakeJdbc connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE
								.getSharedResourceConfiguration(model, sr);
						ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(model, sr);
						if (srProperty == null || connectionModel == null)
						{
							return;
						}
						// Unlike the combo handler, an empty baseline is first filled from the
						// current value, so the check below sees no change and nothing is cleared
						// on this first use.
						if (srOldValue == null || "".equals(srOldValue))
						{
							srOldValue = srProperty.getDefaultValue();
						}
						// Resets only when the bound connection's default now differs, e.g.
						// baseline "ResA" and current "ResB"; the baseline then moves to "ResB".
						if (srOldValue != null && !srOldValue.equals(srProperty.getDefaultValue()))
						{
							final TransactionalEditingDomain editingDomain = getEditingDomain();
							RecordingCommand command = new RecordingCommand(editingDomain)
								{

									@Override
									protected void doExecute()
									{
										SnowflakeDelete model = (SnowflakeDelete) getInput();
										model.setSrCatalog(connectionModel.getSchema());
										model.setEntity(null);
										model.getColumnList().clear();
									}
								};
							editingDomain.getCommandStack().execute(command);
							srOldValue = srProperty.getDefaultValue();
						}

					}

				});
		}

		// The break keeps the first matching button.
		for (Control control : this.connectionPropertyField.getChildren())
		{
			if (control instanceof Button)
			{
				Button button = (Button) control;
				String toolTipText = button.getToolTipText();
				if (toolTipText != null && toolTipText.equals("Clear Value "))
				{
					this.clearValueButton = button;
					break;
				}
			}

		}
		this.clearValueButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					final TransactionalEditingDomain editingDomain = getEditingDomain();

					// srOldValue is a plain field, not model state, so undoing this command
					// restores catalog, entity and columns but leaves the baseline at "".
					RecordingCommand command = new RecordingCommand(editingDomain)
						{
							@Override
							protected void doExecute()
							{
								SnowflakeDelete model = (SnowflakeDelete) getInput();
								model.setSrCatalog(null);
								model.setEntity(null);
								model.getColumnList().clear();
								// An empty baseline makes the next combo selection always reset
								// the entity and columns.
								srOldValue="";
							}
						};
					editingDomain.getCommandStack().execute(command);

				}
			});

		// Entity
		bwFieldFactory.createLabel(parent, Messages.ENTITY, true);
		// The first adapter handles choosing an entity and the second handles clearing it.
		this.entityPicker = new ObjectSelectTextField(this, parent, new SelectionAdapter()
			{
				@Override
				public void widgetSelected(SelectionEvent event)
				{

					// Kept so that Cancel and the error exits can put the previous entity back.
					String oldValue = DeleteGeneralSection.this.entityPicker.getText();
					String catalogOldValue = "";
					// The text is blanked while choosing and restored on Cancel and on the error
					// exits. An OK with no selection leaves it empty.
					DeleteGeneralSection.this.entityPicker.setText("");
					final ListDialog dialog = new ListDialog(parent.getShell());
					dialog.setTitle("Entity Picker");
					dialog.setMessage("Select Entity");
					dialog.setContentProvider(new ArrayContentProvider());
					dialog.setLabelProvider(new LabelProvider()
						{
							public String getText(Object element)
							{
								return (String) element;
							}
						});
					dialog.setHelpAvailable(false);

					SnowflakeDelete activityModel = null;
					SnowflakeJdbc connectionModel = null;

					// With no input, the dialog opens with no list and both models stay null.
					if (DeleteGeneralSection.this.getInput() != null)
					{
						activityModel = (SnowflakeDelete) DeleteGeneralSection.this.getInput();
						// get the shared resource
						String sr = activityModel.getConnectionReference();
						// A missing property or an empty default value means no connection is
						// chosen.
						ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(activityModel, sr);

						// no shared resource selected
						if (srPropety == null || srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty())
						{
							MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
									Messages.NO_SHAREDRESOURCE_ERROR_MESSAGE);
							DeleteGeneralSection.this.entityPicker.setText(oldValue);
							return;
						}
						// get the shared resource object
						EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel, srPropety.getDefaultValue());

						// Shared resource is invalid
						if (srOjbect == null)
						{
							// The property has a value, but no named resource resolves from it.
							MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
									"The Snowflake JDBC Shared Resource is not specified, please specify and try again!");
							DeleteGeneralSection.this.entityPicker.setText(oldValue);
							return;
						}

						// Saved before the catalog is overwritten below, so error and Cancel paths
						// can restore it.
						catalogOldValue = activityModel.getSrCatalog();
						// The catalog is updated to the resource's schema before the user picks
						// anything.
						connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
						// update the sr catalog
						PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), connectionModel.getSchema());

						// collect the entity name list, views excluded
						List<String> entityList = new ArrayList<String>();
						// Only entities with a non-null type other than "View" (case-insensitive)
						// are kept, e.g. "TABLE" stays while "view" and a null type are dropped.
						for (Entity e : connectionModel.getEntityList())
						{
							if(e.getEntityType()!=null && !e.getEntityType().equalsIgnoreCase("View")){
								entityList.add(PaletteUtil.getEntryName(e));
							}
						}

						// With no candidate entities the dialog is not shown; the text and the
						// catalog are both restored.
						if (entityList.size() <= 0)
						{
							MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
									Messages.BLANK_ENTITYLIST_ERROR_MESSAGE);
							DeleteGeneralSection.this.entityPicker.setText(oldValue);
							PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
							return;
						}

						dialog.setInput(entityList);
					}

					// On OK with a selection, the entity is set and its columns are reloaded. OK
					// with nothing selected, or any code other than OK or Cancel, leaves the text
					// empty and keeps the new catalog.
					int code = dialog.open();
					if (code == IDialogConstants.OK_ID)
					{
						if (dialog.getResult().length > 0)
						{
							// Only the first selected element is used.
							String selectedEntityName = (String) dialog.getResult()[0];
							DeleteGeneralSection.this.entityPicker.setText(selectedEntityName);
							PaletteUtil.clearColumnList(activityModel, getEditingDomain());
							// Columns are cleared first, then filled from the selected entity's
							// definition in the resource.
							PaletteUtil.setColumnList(activityModel, connectionModel, selectedEntityName, getEditingDomain());
						}
					}
					else if (code == IDialogConstants.CANCEL_ID)
					{
						// Cancel undoes both the blanked text and the catalog update.
						DeleteGeneralSection.this.entityPicker.setText(oldValue);
						PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
					}
				}
			}, new SelectionAdapter()
			{
				// Clearing the entity empties its text and the column list but leaves the catalog
				// as it is.
				public void widgetSelected(SelectionEvent event)
				{
					DeleteGeneralSection.this.entityPicker.setText("");
					if (DeleteGeneralSection.this.getInput()!=null)
					{
						PaletteUtil.clearColumnList((SnowflakeDelete) DeleteGeneralSection.this.getInput(), getEditingDomain());
					}
				}
			});

		// Entity
		this.entityPicker.setEditable(false);

		// timeout
		bwFieldFactory.createLabel(parent, Messages.TIME_OUT, false);
		// Range 0 to Integer.MAX_VALUE, so the spinner cannot go negative.
		this.timeOutSpinner = bwFieldFactory.createSpinner(parent, 2, SWT.BORDER);
		this.timeOutSpinner.setMinimum(0);
		this.timeOutSpinner.setMaximum(Integer.MAX_VALUE);
		// Wraps the spinner so the timeout is bound as a primitive integer attribute.
		this.timeOutABF = bwFieldFactory.createAttributeBindingField(parent, this.timeOutSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		return parent;
	}

	/**
	 * Lets the section framework check that the input is a SnowflakeDelete.
	 */
	protected Class<?> getModelClass()
	{
		return SnowflakeDelete.class;
	}
    /**
     * Copies the connection property's default value into the baseline. A null or
     * non-SnowflakeDelete input, or an unresolved property, leaves the baseline unchanged, while a
     * null default is stored as null, which the combo handler treats like empty.
     */
    private void setSharedResourceOldValue(EObject eObject )
    {
    	if(eObject!=null && eObject instanceof SnowflakeDelete){
    		SnowflakeDelete model = (SnowflakeDelete)eObject ;
    		String sr = model.getConnectionReference();
    		ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
    		if(srPropety!=null){
	    		srOldValue = srPropety.getDefaultValue();
    		}
    	}
    }
}
