/*
 * Property section for editing an EJBHome: the shared EJB resource, the JNDI name, the home class
 * and one method of that class. doCreateControl builds the widgets, and initBindings binds each
 * one to a model attribute and then calls refreshVisual, which loads the methods of the resolved
 * class into the combo and preselects the stored method. Picking a class in the browse dialog
 * shows its name, refills the combo and clears the stored method name through a recorded command.
 * Picking a method copies it into the model with EJBHomeModelHelper.setMethod, also inside a
 * command on the editing domain's stack.
 */
package com.tibco.bw.palette.ejb.design.ejbhome;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.ejb.design.Messages;
import com.tibco.bw.palette.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.bw.palette.ejb.model.EJB.EJBHome;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.Member;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.jdt.internal.ui.filters.SyntheticMembersFilter;
import org.eclipse.jdt.internal.ui.viewsupport.MemberFilter;
import org.eclipse.jdt.internal.ui.wizards.SuperInterfaceSelectionDialog;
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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class EJBHomeGeneralSection extends AbstractBWTransactionalSection{
	
	
	/**
	 * Passed to the shared resource property field, and compared against folder property types by
	 * EJBHomeModelHelper.postCreate when a new home is created.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/shareresource/ejb","EJB");
	private PropertyField shareResourceField;
	private Text jndiNameText;
	/**
	 * Wraps jndiNameText; initBindings binds this wrapper rather than the text box itself.
	 */
	private AttributeBindingField jndiNameField;
	/**
	 * Read-only, so only the browse handler's setText changes its content.
	 */
	protected Text className;
	/**
	 * Its input is an IType and its elements are the IMethods supplied by
	 * JavaMethodContentProvider.
	 */
	protected CustomComboViewer methodName;	
	protected Button browseButton;
	protected Button gotoLocation;
	protected Button newClass;
	
	/**
	 * Returns the type of model class
	 * 
	 * @return		model class
	 */
	@Override
	protected Class<?> getModelClass() {
		return EJBHome.class;
	}

	/**
	 * Initialize bindings with this method
	 */
	@Override
	protected void initBindings() {
		
		// Only a target-to-model strategy is supplied here; the other direction is passed as null.
		getBindingManager().bind(shareResourceField,
				EJBPackage.Literals.EJB_HOME__EJB_GLOBAL_INSTANCE,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		
		getBindingManager().bind(jndiNameField, getInput(), EJBPackage.Literals.EJB_HOME__JNDI_NAME);
		
		getBindingManager().bind(className, getInput(), EJBPackage.Literals.EJB_HOME__HOME_CLASS_NAME);
		
		// A method choice is written to the model only when its signature key differs from the
		// stored one, ignoring case, or its name from the stored one, with case. Reselecting the current method therefore leaves the command
		// stack untouched. Non-IMethod selections, or input that is not an EJBHome, are dropped
		// while still reporting OK.
		UpdateValueStrategy setStrategy =	new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object selection) {
				
				// Both casts inside the command depend on this check.
				if (getInput() instanceof EJBHome && selection instanceof IMethod) {
					RecordingCommand command = new RecordingCommand(
							getEditingDomain()) {
						@Override
						protected void doExecute() {
							// Both keys come from the same helper method, so a method read from
							// the class and one rebuilt from the stored return type, name and
							// parameters yield equal text.
							String s1 = EJBHomeModelHelper.INSTANCE
									.constructMethodSignature((IMethod) selection);
							String s2 = EJBHomeModelHelper.INSTANCE
									.constructMethodSignature((EJBHome) getInput());
							if (!s1
									.equalsIgnoreCase(s2) || !((IMethod) selection).getElementName().equals(((EJBHome) getInput()).getHomeMethodName()))
								EJBHomeModelHelper.INSTANCE
										.setMethod(
												(EJBHome) getInput(),
												(IMethod) selection);
						}
					};
					getEditingDomain().getCommandStack().execute(
							command);
				}
				return Status.OK_STATUS;
			}
		};
		// Delegates straight to the default behaviour and is handed to bindCustomViewer after
		// setStrategy.
		UpdateValueStrategy defaultStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object selection) {
				return super.doSet(observableValue, selection);
			}
		};
		
		getBindingManager().bindCustomViewer(methodName,
				getInput(),
				EJBPackage.Literals.EJB_HOME__HOME_METHOD_NAME,
				setStrategy,
				defaultStrategy);
		
		// Runs once after binding so the combo holds the current class's methods and shows the
		// stored one.
		refreshVisual();
		
	}
	
	/**
	 * Refresh visual
	 */
	@Override
	protected void refreshVisual() {
		
		if (getInput() instanceof EJBHome) {
			// If the stored class cannot be resolved, the combo keeps whatever input and selection
			// it had before.
			EJBHome home = (EJBHome) getInput();
			IType i = EJBHomeModelHelper.INSTANCE.getType(home);
			if (i != null) {
				methodName.setInput(i);

				IMethod m = EJBHomeModelHelper.INSTANCE
						.getCurrentMethod(home);
				// When no method matches the stored signature, no selection is set.
				if (m != null)
					methodName
							.setSelection(new StructuredSelection(
									m));
			}
		}
	}
	
	/**
	 * Updates the visibility of the parameter table
	 * 
	 * @param visible
	 *            The new visible state
	 */
	protected void updateParamTableVisibility(boolean visible) {
		// Makes the combo query its content and label providers again.
		methodName.refresh();
	}
	
	
	/**
	 * Creates the control for the section.
	 * 
	 * @param parent
	 *            The parent composite.
	 */
	@Override
	protected Composite doCreateControl(final Composite parent) {
		
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.EJBHOME_EJBGLOBALINSTANCE,true);
		shareResourceField = BWFieldFactory.getInstance().createPropertyField(composite, "Property", SHAREDRESOURCE_QNAME);
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.EJBHOME_JNDINAME,true);
		jndiNameText = BWFieldFactory.getInstance().createTextBox(composite);
		jndiNameField = BWFieldFactory.getInstance().createAttributeBindingField(composite, jndiNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE,false);
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.EJBHOME_CLASSNAME,true).setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		// Nested four-column grid with no horizontal margin, holding the class text and the browse
		// button in the second column of the outer grid.
		Composite classNameComo = new Composite(composite, SWT.NONE);
		GridLayout gl_classNameComo = new GridLayout(4, false);
		gl_classNameComo.marginWidth = 0;
		classNameComo.setLayout(gl_classNameComo);
		classNameComo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.GRAB_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL
				| GridData.VERTICAL_ALIGN_FILL));
		classNameComo.setBackground(composite.getBackground());
		
		className = BWFieldFactory.getInstance().createTextBox(classNameComo);
		className.setEditable(false);
		
		browseButton = BWFieldFactory.getInstance().createButton(classNameComo, "", Messages.ClassPicker_ChooseClass,null);
	
		browseButton.setImage(BWDesign.ICON.BROWSE.getImage());
		browseButton.addSelectionListener(new SelectionListener() {
			// Does nothing when the input's project yields no Java project.
			public void widgetSelected(SelectionEvent e) {
				IProject project = JavaBaseActivityHelper.getInstance()
						.getProject(getInput());
				IJavaProject java = JavaBaseActivityHelper.getInstance()
						.getJavaProject(project);
				if (java != null) {
					FilteredTypesSelectionDialog dialog = JavaBaseActivityHelper.getInstance().getClassSelectionDialog(
							parent, java);
					// Zero is the OK return code of a JFace dialog; a cancelled dialog changes
					// nothing.
					if (dialog.open() == 0) {
						IType candidate = (IType) dialog.getFirstResult();
						// The name may carry type parameters, such as "a.FooHome<E>"; getType cuts
						// it at the first "<" and setMethod strips "<E>".
						String completeClassName = SuperInterfaceSelectionDialog
								.getNameWithTypeParameters(candidate);

						className.setText(completeClassName);
						if(candidate!=null)
							methodName.setInput(candidate);
						// a new class invalidates the previously chosen method
						RecordingCommand command = new RecordingCommand(
								getEditingDomain()) {
							// The input is captured when the command is built, so doExecute clears
							// the method on the home that was current at selection time.
							EJBHome home = null;
							{
								home = (EJBHome) getInput();
							}

							protected void doExecute() {
								home.setHomeMethodName(null);
							}
						};
						getEditingDomain().getCommandStack()
								.execute(command);
					}
					
				}				
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.EJBHOME_METHODNAME,true).setAlignment(SWT.RIGHT);
		methodName = BWFieldFactory.getInstance().createComboViewer(composite);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL);
		// Fixed height hint of 20 pixels for the combo row.
		gridData.heightHint = 20;
		methodName.getControl().setLayoutData(gridData);
		methodName.setContentProvider(new JavaMethodContentProvider());
		methodName.setLabelProvider(new JavaMethodLabelProvider());
		// These filters apply to the IMethods that the content provider returns.
		methodName.addFilter(new MemberFilter());
		methodName.addFilter(new SyntheticMembersFilter());		
		return composite;
	}
	
	/**
	 * For an IType input it returns the methods from JavaBaseActivityHelper.getObjectMethods
	 * first, then the type's declared methods; any other input, or a JavaModelException, gives an
	 * empty array.
	 */
	protected class JavaMethodContentProvider implements
	IStructuredContentProvider {

		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		@Override
		public Object[] getElements(Object inputElement) {
			List<IMethod> m = new ArrayList<IMethod>();
			if (inputElement instanceof IType) {
				try {
					IType type = (IType) inputElement;
					IMethod methods[] = null;
					List<IMethod> allMethods = null;
					if (methods == null) {
						methods = JavaBaseActivityHelper.getInstance().getObjectMethods(type);
					// When getObjectMethods returns null, only the declared methods are listed.
					if(methods==null)	allMethods = new ArrayList<IMethod>(type.getMethods().length);
					else{
						// Capacity covers both arrays so the two addAll calls fit.
						allMethods= new ArrayList<IMethod>(methods.length+type.getMethods().length);
						Collections.addAll(allMethods, methods);
					}
					}
					Collections.addAll(allMethods,type.getMethods());					
					return allMethods.toArray();
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
			}
			return new Object[0];
		}

	}

	/**
	 * Supplies no icons, and labels methods by the readable name of the JDT Member.
	 */
	protected class JavaMethodLabelProvider extends LabelProvider {
		@Override
		public Image getImage(Object element) {
			boolean isMethod = element instanceof IMethod;
			Image image = null;

			return image;
		}

		@Override
		public String getText(Object element) {
			if (element instanceof IMethod) {
				IMethod m = (IMethod) element;
				if (m instanceof Member) {
					Member member = (Member) m;
					StringBuilder sb = new StringBuilder(member.readableName());
					try {
						// Methods whose toString begins with "static", and constructors, keep the
						// full readable name.
						if (m.toString().startsWith("static")
								|| m.isConstructor()) {
							return member.readableName();
						}
						// Other methods lose everything up to and including the first dot, so a
						// name such as "A.b(int)" becomes "b(int)"; without a dot, indexOf returns
						// -1 and the whole name is kept.
						String label = sb.substring(sb.indexOf(".") + 1);
						return label;

					} catch (JavaModelException e) {
						e.printStackTrace();
					}

				}
			}
			// Non-Member elements, and methods whose flags cannot be read, fall back to toString;
			// null gives an empty string.
			return element == null ? "" : element.toString();
		}
	}
}
