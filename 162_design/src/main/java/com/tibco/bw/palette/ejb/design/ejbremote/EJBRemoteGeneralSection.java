/*
 * Builds the general property panel for an EJBRemote activity with three fields: a combo of
 * EJBHome activities in the same process, a read-only remote class text, and a combo of that
 * class's methods. doCreateControl creates the widgets, and initBindings fills the home combo,
 * binds the three fields to the model and calls refreshVisual, which loads the method combo from
 * the class the model names. Picking a home copies that home's return type into the class field,
 * reloads the method list from the resolved type and clears the stored method through a command. A
 * chosen method goes back into the model through EJBRemoteModelHelper.setMethod.
 */
package com.tibco.bw.palette.ejb.design.ejbremote;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.impl.EMFPropertyImpl;
import com.tibco.bw.palette.ejb.design.Messages;
import com.tibco.bw.palette.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import com.tibco.bw.palette.ejb.model.EJB.EJBRemote;
import com.tibco.bw.palette.ejb.model.EJB.impl.EJBHomeImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.Member;
import org.eclipse.jdt.internal.ui.filters.SyntheticMembersFilter;
import org.eclipse.jdt.internal.ui.viewsupport.MemberFilter;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class EJBRemoteGeneralSection extends AbstractBWTransactionalSection
{
	public final static QName	SHAREDRESOURCE_QNAME		= new QName("http://ns.tibco.com/bw/shareresource/ejb", "EJB");

	/**
	 * Items are names of EJBHome activities, the list built by findHome.
	 */
	protected CustomComboViewer	ejbHomeActivity;
	/**
	 * Holds the remote class name, taken from the selected home's return type.
	 */
	protected Text				className;

	/**
	 * Items are IMethod elements supplied by JavaMethodContentProvider for the remote class type.
	 */
	protected CustomComboViewer	methodName;

	protected Class<?> getModelClass()
	{
		return EJBRemote.class;
	}

	/**
	 * Compared with each process activity's type id to pick out EJBHome activities.
	 */
	private static final String	EJB_HOME_ACTIVITY_TYPE_ID	= "bw.ejb.EJBHome";

	/**
	 * Appends to ejbhome the names of EJBHome activities in the process of activity whose home
	 * method starts with "create", or starts with "find" and does not return java.util.Collection.
	 * For example, a home calling findByPrimaryKey that returns com.x.Account is listed, while one
	 * calling findAll that returns java.util.Collection is not.
	 */
	private void findHome(List<String> ejbhome, Activity activity, String defValue)
	{

		List<Activity> activitylist = BWProcessHelper.INSTANCE.getProcessActivities(BWProcessHelper.INSTANCE
				.getProcess(activity));

		for (int i = 0; i < activitylist.size(); i++)
		{
			Activity temp = activitylist.get(i);

			if (temp instanceof ExtensionActivity)
			{
				ExtensionActivity extitem = (ExtensionActivity) temp;
				if (EJB_HOME_ACTIVITY_TYPE_ID.equals(BWProcessHelper.INSTANCE.getActivityTypeId(extitem)))
				{
					// The first configuration property is expected to hold the EJBHome model;
					// either cast throws ClassCastException if it does not.
					EJBHomeImpl field = (EJBHomeImpl) (((EMFPropertyImpl) BWProcessHelper.INSTANCE.getActivityConfiguration(extitem)
							.getProperties().get(0)).getValue());

					String homemethodname = field.getHomeMethodName();

					if (homemethodname != null && homemethodname.startsWith("create"))
					{

						ejbhome.add(extitem.getName());
					} else if (homemethodname != null && homemethodname.startsWith("find"))
					{
						// For a find method the return type must be non-null, since equals is
						// called on it.
						if (!field.getHomemethodReturn().equals("java.util.Collection"))
						{
							ejbhome.add(extitem.getName());
						}
					}

				}
			}

		}
	}

	protected void initBindings()
	{
		// The label is expected to contain " (EJB2Remote)", and the text before it is kept, e.g.
		// "Remote1 (EJB2Remote)" gives "Remote1". If the marker is missing, indexOf returns -1 and
		// substring throws.
		String defaultStr = ModelHelper.INSTANCE.getActivityModelHelper(getInput())
				.getLabelProvider().getText(getInput());
		String def = defaultStr.substring(0, defaultStr.indexOf(" (EJB2Remote)"));

		Activity act = BWProcessHelper.INSTANCE.getActivity(getInput());

		ArrayList<String> items = new ArrayList<String>();

		// The combo's items are set before the stored home name is bound to it.
		findHome(items, act, def);
		ejbHomeActivity.setInput(items);

		// Model updates from the home combo go through the field factory's property
		// target-to-model strategy.
		getBindingManager().bindCustomViewer(ejbHomeActivity,
				getInput(),
				EJBPackage.Literals.EJB_REMOTE__EJB_HOME_ACTIVITY,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);

		getBindingManager().bind(className, getInput(), EJBPackage.Literals.EJB_REMOTE__REMOTE_CLASS);
		// Writes a selected IMethod into the model through a RecordingCommand, so the change runs
		// on the editing domain's command stack. The write is skipped when the signature equals
		// the stored one, ignoring case, and the method name equals the stored one, with case.
		// Values that are not IMethods are dropped, and OK is still returned.
		final UpdateValueStrategy methodSetValueStrategy = new UpdateValueStrategy()
		{
			protected IStatus doSet(IObservableValue observableValue, Object value)
			{
				final Object selectedMethod = value;
				
				if(getInput() instanceof EJBRemote){
					if(value instanceof IMethod){
						RecordingCommand cmd = new RecordingCommand(getEditingDomain()){
							@Override
							protected void doExecute() {
								// Example: with stored int getBalance() and selected int
								// getbalance(), both signatures are "int" plus the name and match
								// ignoring case, but the names differ with case, so setMethod
								// still runs.
								if(!EJBRemoteModelHelper.INSTANCE.constructMethodSignature(selectedMethod).equalsIgnoreCase(EJBRemoteModelHelper.INSTANCE.constructMethodSignature((EJBRemote) getInput()))
										|| !((IMethod) selectedMethod).getElementName().equals(((EJBRemote) getInput()).getRemoteMethod()))
									EJBRemoteModelHelper.INSTANCE.setMethod((EJBRemote)getInput(), (IMethod) selectedMethod);
							}
						};
						getEditingDomain().getCommandStack().execute(cmd);
					}
				}
				
				return Status.OK_STATUS;
			}
		};

		// Delegates unchanged to the default set; it is passed as the model-to-target strategy for
		// the method combo.
		final UpdateValueStrategy nullValueToEmpty = new UpdateValueStrategy()
		{

			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value)
			{
				return super.doSet(observableValue, value);
			}
		};

		// The combo's selection is bound to the stored method name, while its items come from
		// refreshVisual.
		getBindingManager().bindCustomViewer(methodName,
				getInput(),
				EJBPackage.Literals.EJB_REMOTE__REMOTE_METHOD,
				methodSetValueStrategy, nullValueToEmpty);

		// Runs after binding so the method combo gets its type input and selection from the
		// current model.
		refreshVisual();

	}

	/**
	 * Does nothing unless the input is an EJBRemote whose remote class resolves to an IType. It
	 * then loads that type's methods and selects the stored method if getCurrentMethod finds one
	 * by signature and name.
	 */
	protected void refreshVisual()
	{
		if (!(getInput() instanceof EJBRemote))
			return;
		EJBRemote model = (EJBRemote) getInput();

		IType type = EJBRemoteModelHelper.INSTANCE.getType(model);
		if (type != null)
		{
			methodName.setInput(type);

			IMethod selectedMethod = EJBRemoteModelHelper.INSTANCE.getCurrentMethod(model);
			if (selectedMethod != null)
			{
				methodName.setSelection(new StructuredSelection(selectedMethod));
			}
		}

	}

	protected Composite doCreateControl(Composite parent)
	{
		// Two columns: labels on the left, fields on the right.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		//General Section FieldConfig

		BWFieldFactory.getInstance().createLabel(composite, Messages.EJBREMOTE_HOMEACTIVITY, true);
		ejbHomeActivity = BWFieldFactory.getInstance().createComboViewer(composite);
		ejbHomeActivity.setContentProvider(new ArrayContentProvider());

		ejbHomeActivity.getControl().addSelectionListener(new SelectionListener()
		{

			public void widgetSelected(SelectionEvent e)
			{

				// The combo text is a home activity's name, matched against every extension
				// activity in the process; each activity with that name is handled.
				String selectHome = ejbHomeActivity.getControl().getText();

				org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE.getProcess(getInput());
				List<Activity> activitylist = BWProcessHelper.INSTANCE.getProcessActivities(process);

				BWProcessHelper.INSTANCE.getProcessFlow(process, false);

				Iterator<Activity> iterator = activitylist.iterator();
				List<Activity> foundation = new ArrayList<Activity>();

				while (iterator.hasNext())
				{

					Activity activity = iterator.next();
					if (activity instanceof ExtensionActivity)
					{
						ExtensionActivity extactivity = (ExtensionActivity) activity;
						if (selectHome.equals(extactivity.getName()))
						{
							EJBHomeImpl field = (EJBHomeImpl) (((EMFPropertyImpl) BWProcessHelper.INSTANCE.getActivityConfiguration(extactivity)
									.getProperties().get(0)).getValue());

							// The home method's return type becomes the remote class name.
							className.setText(field.getHomemethodReturn());

							// findType reaches the Java project through the model's current remote
							// class, so when that class does not resolve it returns null and the
							// method combo keeps its previous input.
							IType type = findType(className.getText());

							if (type != null)
								methodName.setInput(type);

							// a new home activity invalidates the previously selected method
							RecordingCommand cmd = new RecordingCommand(getEditingDomain())
							{
								// The input is captured when the command is built, so the method
								// is cleared on that same model.
								EJBRemote	remote = (EJBRemote) getInput();

								protected void doExecute()
								{
									remote.setRemoteMethod(null);
								}
							};
							getEditingDomain().getCommandStack().execute(cmd);

						}
					}

				}
			}

			public void widgetDefaultSelected(SelectionEvent e)
			{

			}

		});

		Label ClassNameLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.EJBREMOTE_CLASSNAME, true);

		// Right-aligns the class label against its field.
		ClassNameLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		// Nested four-column grid with zero side margin holding the class text box; it fills both
		// directions and copies the parent's background.
		Composite composite1 = new Composite(composite, SWT.NONE);
		GridLayout gridlayout = new GridLayout(4, false);
		gridlayout.marginWidth = 0;
		composite1.setLayout(gridlayout);
		GridData griddata = new GridData(GridData.FILL_BOTH);

		composite1.setLayoutData(griddata);
		composite1.setBackground(composite.getBackground());

		className = BWFieldFactory.getInstance().createTextBox(composite1);
		// Not editable by the user; the home selection listener writes it.
		className.setEditable(false);

		Label MethodNameLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.EJBREMOTE_METHODNAME, true);
		MethodNameLabel.setAlignment(SWT.RIGHT);
		methodName = BWFieldFactory.getInstance().createComboViewer(composite);
		// Methods come from JavaMethodContentProvider, are shown by JavaMethodLabelProvider and
		// pass through the JDT member and synthetic-member filters.
		methodName.setContentProvider(new JavaMethodContentProvider());
		methodName.setLabelProvider(new JavaMethodLabelProvider());
		methodName.addFilter(new MemberFilter());
		methodName.addFilter(new SyntheticMembersFilter());

		return composite;
	}

	/**
	 * Labels IMethod elements that are JDT Member instances from readableName. Static methods,
	 * detected by a toString prefix of "static", and constructors keep the full name; others drop
	 * everything up to the first '.', so a readable name like "Account.getBalance()" shows as
	 * "getBalance()". With no '.', indexOf gives -1, so the whole name is kept.
	 */
	protected class JavaMethodLabelProvider extends LabelProvider
	{
		public Image getImage(Object element)
		{
			return null;
		}

		public String getText(Object element)
		{

			if (element instanceof IMethod)
			{
				IMethod method = (IMethod) element;
				if (method instanceof Member)
				{
					Member destElement = (Member) method;
					StringBuilder methodSig = new StringBuilder(destElement.readableName());
					try
					{

						if (method.toString().startsWith("static"))
							return destElement.readableName();
						else if (method.isConstructor())
							return destElement.readableName();
						else

							return methodSig.substring(methodSig.indexOf(".") + 1);

					} catch (JavaModelException e)
					{
						// After a JavaModelException, control falls through to the toString label
						// below.
						e.printStackTrace();
					}

				}

			}
			// Non-method elements use toString, and null shows as an empty string.
			return element == null ? "" : element.toString();
		}
	}

	/**
	 * Returns the remote object methods from JavaBaseActivityHelper followed by the type's own
	 * declared methods; a null helper result skips the first part. Input that is not an IType, or
	 * a JavaModelException, yields an empty array.
	 */
	protected class JavaMethodContentProvider implements IStructuredContentProvider
	{
		public void dispose()
		{
			// nothing

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
			//nothing
		}

		public Object[] getElements(Object inputElement)
		{
			List<IMethod> methods = new ArrayList<IMethod>();
			if (inputElement instanceof IType)
			{
				try
				{
					IType type = (IType) inputElement;

					IMethod[] m = null;
					m = JavaBaseActivityHelper.getInstance().getRemoteObjectMethods(type);

					List<IMethod> allMethods = null;
					if (m == null)
					{
						allMethods = new ArrayList<IMethod>(type.getMethods().length);
					} else
					{
						allMethods = new ArrayList<IMethod>(
								m.length + type.getMethods().length);
						Collections.addAll(allMethods, m);

					}
					// Add all project methods
					Collections.addAll(allMethods, type.getMethods());
					return allMethods.toArray();
				} catch (JavaModelException e)
				{
					e.printStackTrace();
				}
			}
			return new Object[0];
		}
	}

	/**
	 * Looks up a fully qualified name only in the project's binary package fragments. For example,
	 * "pkg.sub.Account" is split into package "pkg.sub" and class "Account". The name must contain
	 * '.', or this throws. Returns null when nothing matches or the current remote class does not
	 * resolve.
	 */
	private IType findType(String className)
	{

		EJBRemote remote = (EJBRemote) getInput();

		IType remoteType = EJBRemoteModelHelper.INSTANCE.getType(remote);
		if (remoteType == null)
			return null;
		IJavaProject iJavaProject = remoteType.getJavaProject();
		IType type = null;

		// Get the package
		String packagename = className.substring(0, className.lastIndexOf("."));
		// Get the class name
		String classname = className.substring(className.lastIndexOf(".") + 1);

		try
		{
			IPackageFragment[] packageFragments = iJavaProject.getPackageFragments();

			// The loop does not stop at a match, so if several class files hold a matching type,
			// the last one found is returned.
			for (IPackageFragment fragment : packageFragments)
			{
				// only binary package fragments, the type is looked up in their class files
				if (fragment.getKind() == IPackageFragmentRoot.K_BINARY && fragment.getElementName().equals(packagename))
				{

					IClassFile classfile[] = fragment.getClassFiles();

					for (IClassFile clafile : classfile)
					{

						IJavaElement[] classfileElements = clafile.getChildren();

						for (IJavaElement element : classfileElements)
						{

							if (element.getElementName().equals(classname))
							{
								if (element instanceof IType)
								{
									type = (IType) element;
								}
							}

						}
					}
				}
			}
		} catch (JavaModelException e)
		{
			e.printStackTrace();
		}

		return type;
	}
}
