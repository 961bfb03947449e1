/*
 * Property section for the Delete activity. doCreateControl builds a two-column form with an
 * object combo filled from FBDataConstant.DELETEOBJECT, plus an unlike checkbox and its label.
 * initBindings then binds both widgets to the Delete model. Each time the combo binding sets a
 * value, and once at creation, updateVisibility shows the checkbox and label if the combo text is
 * Comment, Link, Other or Post. A combo selection change runs a recorded command that clears the
 * unlike flag when the chosen text differs from the model's stored object.
 */
package com.tibco.bw.palette.facebook.design.delete;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.facebook.design.Messages;
import com.tibco.bw.palette.facebook.model.facebook.Delete;
import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import com.tibco.bw.palette.facebook.model.helper.FBDataConstant;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DeleteGeneralSection extends AbstractBWTransactionalSection
{
	private CustomComboViewer	object;
	private Button				unlikethisobject;
	private Label				unlikeThisObjectLabel;

	private Delete				deleteModel;

	@Override
	protected Class<?> getModelClass()
	{

		return Delete.class;
	}

	@Override
	protected void initBindings()
	{
		// Cached input; the combo listener below reads and writes this model, so it is set here
		// before the user can change the selection.
		deleteModel = (Delete) this.getInput();

		// Both strategies recompute visibility first, then let the default strategy set the value.
		UpdateValueStrategy displayStrategy = new UpdateValueStrategy()
		{
			@Override
			protected IStatus doSet(final IObservableValue observableValue, final Object value)
			{
				updateVisibility();
				return super.doSet(observableValue, value);
			}
		};

		UpdateValueStrategy valueStrategy = new UpdateValueStrategy()
		{
			@Override
			protected IStatus doSet(final IObservableValue observableValue, final Object value)
			{
				updateVisibility();
				return super.doSet(observableValue, value);
			}
		};

		// The combo is bound to the object attribute with both strategies; the checkbox uses a
		// plain binding to the unlike flag.
		getBindingManager().bindCustomViewer(object, getInput(), FacebookPackage.Literals.DELETE__OBJECT, valueStrategy, displayStrategy);
		getBindingManager().bind(unlikethisobject, getInput(), FacebookPackage.Literals.DELETE__UNLIKE_THIS_OBJECT);
	}

	protected void updateVisibility()
	{
		// Reads the combo's displayed text rather than the model value, so the result follows what
		// the user sees.
		String objectName = object.getControl().getText();
		if (("Comment".equals(objectName)) || ("Link".equals(objectName)) || ("Other".equals(objectName)) || ("Post".equals(objectName)))
		{
			unlikethisobject.setVisible(true);
			unlikeThisObjectLabel.setVisible(true);
		}
	}

	@Override
	protected Composite doCreateControl(Composite root)
	{

		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		// Layout data for the combo only: it fills both directions, spans one of the two columns
		// and is at least 20 pixels high.
		GridData gd = new GridData(GridData.FILL_BOTH);

		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
		gd.minimumHeight = 20;

		BWFieldFactory.getInstance().createLabel(parent, Messages.DELETE_OBJECT, true);

		object = BWFieldFactory.getInstance().createComboViewer(parent);
		object.setContentProvider(new ArrayContentProvider());
		object.setInput(FBDataConstant.DELETEOBJECT);
		object.getControl().setLayoutData(gd);
		object.addSelectionChangedListener(new ISelectionChangedListener()
		{

			public void selectionChanged(SelectionChangedEvent event)
			{
				cleanUnlikeField();

			}

			private void cleanUnlikeField()
			{
				// Model edits in a transactional editing domain are run as a RecordingCommand on
				// its command stack, which also makes the change undoable.
				TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
						.getEditingDomain(deleteModel);
				RecordingCommand cmd = new RecordingCommand(editingDomain)
				{
					@Override
					protected void doExecute()
					{

						String text = DeleteGeneralSection.this.object.getControl().getText();

						String ObjectStr = deleteModel.getObject();

						// Only a change to a different object clears the flag. For example, with
						// model "Post" and combo now "Comment" the flag is cleared, while
						// reselecting "Post" keeps it.
						if (!text.equals(ObjectStr))
						{
							DeleteGeneralSection.this.deleteModel.setUnlikeThisObject(false);
						}

					}
				};

				editingDomain.getCommandStack().execute(cmd);
			}

		});
		unlikeThisObjectLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.DELETE_UNLIKETHISOBJECT, false);

		unlikethisobject = BWFieldFactory.getInstance().createCheckBox(parent);

		// Called once both widgets exist, since updateVisibility touches the checkbox and the
		// label.
		updateVisibility();
		return parent;
	}

}
