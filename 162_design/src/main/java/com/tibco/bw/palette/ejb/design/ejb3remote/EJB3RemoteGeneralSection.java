/*
 * Edits the general settings of an EJB3Remote activity: whether to cache the remote proxy, the
 * cache resource, the EJB global instance, the JNDI name, the remote class and the method.
 * doCreateControl builds all widgets first; initBindings then binds them to model features and
 * calls refreshVisual. The cache-resource combo lists other EJB3Remote activities in the same
 * process that do not cache a proxy themselves. The cache checkbox switches between the
 * cache-resource controls and the global-instance and JNDI controls. Choosing a class through the
 * browse dialog loads its methods into the method combo and clears the stored method with a
 * recorded command.
 */
package com.tibco.bw.palette.ejb.design.ejb3remote;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.impl.EMFPropertyImpl;
import com.tibco.bw.palette.ejb.design.Messages;
import com.tibco.bw.palette.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.bw.palette.ejb.model.EJB.EJB3Remote;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import com.tibco.bw.palette.ejb.model.EJB.impl.EJB3RemoteImpl;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.ExtensionActivity;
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
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class EJB3RemoteGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * The global instance PropertyField is created with this QName as its type, so its values come
	 * from shared resources of this kind.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/shareresource/ejb", "EJB");
	private PropertyField globalInstanceField;
	private Text jndiNameText;
    private AttributeBindingField jndiNameBinding;
    
	protected Text className;
	protected CustomComboViewer methodName;
	protected Button browseButton;
	protected Button isCacheRemoteProxy = null;
    protected CustomComboViewer ejb3cacheResource;
    protected Text connDescription;
    private Label cacheResourceLabel;
    private Label globalInstanceLabel;
    
    private Label jndiNameLabel;
    
    private static final String EJB3_REMOTE_TYPE_ID = "bw.ejb.EJB3Remote";

    Map information = new HashMap();

    @Override
    protected Class<?> getModelClass() {
        return EJB3Remote.class;
    }
    
    /**
     * Walks every activity of the process that holds currentActivity and appends to names each
     * EJB3Remote extension activity that neither caches its own proxy nor has the name
     * selectedActivityName. For example, with A (not caching), B (caching) and the current
     * activity C, only "A" is added. The configuration's first property must hold an
     * EJB3RemoteImpl value, or the casts fail.
     */
    private void collectCandidateActivityNames(List names, Activity currentActivity, String selectedActivityName){
    	List activityList = BWProcessHelper.INSTANCE.getProcessActivities(BWProcessHelper.INSTANCE.getProcess(currentActivity));
    	for (int i=0; i<activityList.size(); i++){
    		Activity activity= (Activity)activityList.get(i);
    		if (activity instanceof ExtensionActivity){
    			ExtensionActivity extActivity = (ExtensionActivity)activity;
    			if (EJB3_REMOTE_TYPE_ID.equals(BWProcessHelper.INSTANCE.getActivityTypeId(extActivity))) {
    				EJB3RemoteImpl remote = (EJB3RemoteImpl)(((EMFPropertyImpl)BWProcessHelper.INSTANCE.getActivityConfiguration(extActivity).getProperties().get(0)).getValue());
    				// Activities that cache a proxy themselves are left out, and so is the
    				// activity being edited, so it cannot pick itself as its cache resource.
    				if (!remote.isIsCacheRemoteProxy() && !extActivity.getName().equals(selectedActivityName)){
    					names.add(extActivity.getName());
    				}

    			}
    		}
    	}
    }

    @Override
    protected void initBindings() {
        EJB3Remote activity = (EJB3Remote) getInput();
        String activityOriginalName = ModelHelper.INSTANCE.getActivityModelHelper(getInput())
                .getLabelProvider().getText(getInput());
        // Strips the type suffix from the label, so "Invoke1 (EJB3Remote)" gives "Invoke1". If the
        // suffix is absent, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        String activityName = activityOriginalName.substring(0, activityOriginalName.indexOf(" (EJB3Remote)"));
    	Activity currentActivity = BWProcessHelper.INSTANCE.getActivity(getInput());
        
        List names = new ArrayList();
        collectCandidateActivityNames(names, currentActivity, activityName);
        
        // The combo uses ArrayContentProvider, so the candidate names are shown as given. The list
        // is computed once here and only changes when bindings are rebuilt.
        ejb3cacheResource.setInput(names);
        
        getBindingManager().bindCustomViewer(ejb3cacheResource, getInput(),
                EJBPackage.Literals.EJB3_REMOTE__EJB3CACHE_RESOURCE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        
        getBindingManager().bind(isCacheRemoteProxy, getInput(), EJBPackage.Literals.EJB3_REMOTE__IS_CACHE_REMOTE_PROXY);
        
        // Matches the initial layout to the stored cache flag. Later changes come from the
        // checkbox listener.
        updateCacheVisibility(activity.isIsCacheRemoteProxy());
        
        getBindingManager().bind(globalInstanceField, EJBPackage.Literals.EJB3_REMOTE__EJB3_GLOBAL_INSTANCE, getInput(), BWFieldFactory.getInstance()
                .getPropertyTargetToModelUpdateValueStrategy(), null);
        
        getBindingManager().bind(jndiNameBinding, getInput(), EJBPackage.Literals.EJB3_REMOTE__EJB3JNDI_NAME);
    	getBindingManager().bind(className, getInput(),
                EJBPackage.Literals.EJB3_REMOTE__EJB3_REMOTE_CLASS);
    	// Strategy for writing a chosen method to the model. Only IMethod values are handled, and
    	// only when the input is an EJB3Remote. Any other value leaves the model untouched but
    	// still reports OK.
    	UpdateValueStrategy methodSetStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue value, Object targetValue) {
                final Object bindingSelected = targetValue;
                if (getInput() instanceof EJB3Remote) {
                    if (bindingSelected instanceof IMethod) {
                        RecordingCommand command = new RecordingCommand(getEditingDomain()) {

                            @Override
                            protected void doExecute() {
                                // Signatures are compared ignoring case, as built-in types are
                                // stored in lower case, and method names with case. The model is
                                // rewritten only when the chosen method really differs, so
                                // reselecting the same method records no command.
                                if (!(EJB3RemoteModelHelper.INSTANCE.constructMethodSignature((IMethod) bindingSelected))
                                        .equalsIgnoreCase(EJB3RemoteModelHelper.INSTANCE.constructMethodSignature((EJB3Remote) getInput()))
                                        || !((IMethod) bindingSelected).getElementName().equals(((EJB3Remote) getInput()).getEjb3RemoteMethod())){
                                    // Writes the method through the helper, which derives what it
                                    // stores from the IMethod.
                                    EJB3RemoteModelHelper.INSTANCE.setMethod(
                                            (EJB3Remote) getInput(), (IMethod) bindingSelected);
                                }
                            }
                        };
                        // The change goes through the editing domain's command stack, so the model
                        // is changed inside a transaction and can be undone.
                        getEditingDomain().getCommandStack().execute(command);
                    }
                }
                return Status.OK_STATUS;
            }
        };
        // Passed as the viewer binding's second strategy. It behaves the same as a plain
        // UpdateValueStrategy.
        UpdateValueStrategy methodDefaultStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue value, Object object) {
                return super.doSet(value, object);
            }

        };
        getBindingManager().bindCustomViewer(methodName, getInput(),
                EJBPackage.Literals.EJB3_REMOTE__EJB3_REMOTE_METHOD,
                methodSetStrategy, methodDefaultStrategy);

        // Must run after the class binding so the method combo gets the stored type's methods and
        // selects the stored method.
        refreshVisual();
    }
    
    /**
     * When showCacheProxy is true, shows the cache-resource label and combo and hides the
     * global-instance and JNDI rows. When it is false, the reverse happens. Each control's
     * GridData.exclude is set along with its visibility, so hidden rows take no space.
     */
    private void updateCacheVisibility(boolean showCacheProxy){
		((GridData) cacheResourceLabel.getLayoutData()).exclude = showCacheProxy ? false : true;
		cacheResourceLabel.setVisible(showCacheProxy);

		((GridData) ejb3cacheResource.getControl().getLayoutData()).exclude = showCacheProxy ? false : true;
		ejb3cacheResource.getControl().setVisible(showCacheProxy);
		
		((GridData) globalInstanceLabel.getLayoutData()).exclude = !showCacheProxy ? false : true;
		globalInstanceLabel.setVisible(!showCacheProxy);
		
		((GridData) globalInstanceField.getLayoutData()).exclude = !showCacheProxy ? false : true;
		globalInstanceField.setVisible(!showCacheProxy);
		
		((GridData) jndiNameLabel.getLayoutData()).exclude = !showCacheProxy ? false : true;
		jndiNameLabel.setVisible(!showCacheProxy);
		
		((GridData) jndiNameBinding.getLayoutData()).exclude = !showCacheProxy ? false : true;
		jndiNameBinding.setVisible(!showCacheProxy);
		
		// Re-lays out three ancestor levels, so the enclosing composites shrink or grow to fit the
		// rows that were shown or hidden.
		cacheResourceLabel.getParent().layout();
		cacheResourceLabel.getParent().getParent().layout();
		cacheResourceLabel.getParent().getParent().getParent().layout();
    }
    
    /**
     * Sets the method combo's input to the type resolved from the model, then selects the current
     * method if it resolves. If no type resolves, the combo keeps its previous input.
     */
    protected void refreshVisual() {
        if (getInput() instanceof EJB3Remote) {
            final EJB3Remote remote = (EJB3Remote) getInput();
            final IType type = EJB3RemoteModelHelper.INSTANCE.getType(remote);
            if (null != type) {
                methodName.setInput(type);
                final IMethod method = EJB3RemoteModelHelper.INSTANCE.getCurrentMethod(remote);
                if (null != method)
                    methodName.setSelection(new StructuredSelection(method));
            }
        }
    }

    /**
     * The flag b is not read; the method only refreshes the method combo.
     */
    protected void updateParamTableVisibility(final boolean b) {
        methodName.refresh();
    }

    @Override
    protected Composite doCreateControl(Composite parent) {
        GridLayout layout;
        GridData cacheData;
        GridData containerData = new GridData();

        cacheData = new GridData(GridData.FILL_HORIZONTAL);

        Composite mainPanel = BWFieldFactory.getInstance().createComposite(parent, 2);

        BWFieldFactory.getInstance().createLabel(mainPanel, Messages.EJB3_REMOTE_CACHE, false);
        isCacheRemoteProxy = BWFieldFactory.getInstance().createCheckBox(mainPanel);

        // Passes the negation of the model's cache flag to updateCacheVisibility. For example,
        // when the model holds false, the cache-resource controls are shown.
        isCacheRemoteProxy.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(final SelectionEvent event) {
                final EJB3Remote activity = (EJB3Remote) getInput();
                updateCacheVisibility(!activity.isIsCacheRemoteProxy());
            }
        });
        
        cacheResourceLabel = BWFieldFactory.getInstance().createLabel(mainPanel, Messages.EJB3_REMOTE_CACHERESOURCE, true);
        cacheResourceLabel.setAlignment(SWT.RIGHT);
        
        ejb3cacheResource = BWFieldFactory.getInstance().createComboViewer(mainPanel);
        ejb3cacheResource.setContentProvider(new ArrayContentProvider());
        

        globalInstanceLabel = BWFieldFactory.getInstance().createLabel(mainPanel, Messages.EJB3_REMOTE_EJBGLOBALINSTANCE, true);
        
        // The field fills horizontally. Its visibility is toggled together with
        // globalInstanceLabel.
        globalInstanceField = BWFieldFactory.getInstance().createPropertyField(mainPanel, "Property", SHAREDRESOURCE_QNAME);
        globalInstanceField.setLayoutData(cacheData);
        
        jndiNameLabel = BWFieldFactory.getInstance().createLabel(mainPanel, Messages.EJB3_REMOTE_JNDINAME, true);

        jndiNameText = BWFieldFactory.getInstance().createTextBox(mainPanel);

        // Wraps jndiNameText as a string-typed binding field. updateCacheVisibility toggles this
        // wrapper, not the text box itself.
        jndiNameBinding = BWFieldFactory.getInstance().createAttributeBindingField(mainPanel, jndiNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        
        cacheData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        BWFieldFactory.getInstance().createLabel(mainPanel, Messages.EJB3_REMOTE_CLASSNAME, true).setLayoutData(cacheData);
        
        cacheData = new GridData(GridData.FILL_BOTH);
        // A nested four-column grid with no horizontal margin holds the class text and browse
        // button in one cell of the two-column panel. It copies the panel's background.
        Composite group = new Composite(mainPanel, SWT.NONE);
        layout = new GridLayout(4, false);
        layout.marginWidth = 0;
        group.setLayout(layout);
        group.setLayoutData(cacheData);
        group.setBackground(mainPanel.getBackground());

        className = BWFieldFactory.getInstance().createTextBox(group);
        // Read-only, so the class can only change through the browse dialog or the model binding.
        className.setEditable(false);
        browseButton = BWFieldFactory.getInstance().createButton(group, "",
                Messages.ClassPicker_ChooseClass, null);
        browseButton.setImage(BWDesign.ICON.BROWSE.getImage());
        
        // Opens a class chooser for the Java project of the input's project and does nothing if
        // there is no Java project. On OK, it shows the first chosen type with its type
        // parameters, loads that type's methods into the method combo, and records a command that
        // sets the stored method to null.
        browseButton.addSelectionListener(new SelectionListener() {

            @Override
            public void widgetSelected(final SelectionEvent e) {
                final IProject project = JavaBaseActivityHelper.getInstance()
                        .getProject(getInput());
                IJavaProject prj = JavaBaseActivityHelper.getInstance().getJavaProject(project);

                IType className = null;
                if (prj == null)
                    return;

                FilteredTypesSelectionDialog ftypes = JavaBaseActivityHelper.getInstance()
                        .getClassSelectionDialog(parent, prj);
                if (ftypes.open() == Window.OK) {
                    className = (IType) ftypes.getFirstResult();
                    EJB3RemoteGeneralSection.this.className.setText(SuperInterfaceSelectionDialog
                            .getNameWithTypeParameters(className));
                    // The combo input is only replaced when the dialog returned a type, so a null
                    // result leaves the previous method list.
                    if(className != null){
                    	EJB3RemoteGeneralSection.this.methodName.setInput(className);
                    }
                    RecordingCommand command = new RecordingCommand(getEditingDomain()) {
                    	//preliminary setEjb3RemoteMethod to null to allow remove a invalid method
                        EJB3Remote remote = (EJB3Remote) getInput();
                        @Override
                        protected void doExecute() {
                            remote.setEjb3RemoteMethod(null);

                        }
                    };

                    // Runs on the command stack, so clearing the method is undoable like other
                    // model edits.
                    getEditingDomain().getCommandStack().execute(command);

                }
            }

            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
            }
        });

        Label methodLabel = BWFieldFactory.getInstance().createLabel(mainPanel,
                Messages.EJB3_REMOTE_METHODNAME, true);
        methodLabel.setAlignment(SWT.RIGHT);

        methodName = BWFieldFactory.getInstance().createComboViewer(mainPanel);

        cacheData = new GridData(GridData.FILL_BOTH);

        // Fixes the combo's preferred height at 20 pixels while FILL_BOTH lets it stretch
        // horizontally.
        cacheData.heightHint = 20;
        methodName.getControl().setLayoutData(cacheData);

        methodName.setContentProvider(new JavaMethodContentProvider());
        methodName.setLabelProvider(new JavaMethodLabelProvider());
        // The JDT member filters are applied to the IMethod elements from
        // JavaMethodContentProvider before they appear in the combo.
        methodName.addFilter(new MemberFilter());
        methodName.addFilter(new SyntheticMembersFilter());

        return mainPanel;
    }

    /**
     * Supplies the method combo with every method declared by an IType input. Any other input, or
     * a JavaModelException (which is printed), yields an empty array.
     */
    protected class JavaMethodContentProvider implements IStructuredContentProvider {

        public void dispose() {
        }

        public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
        }

        public Object[] getElements(final Object inputElement) {
            final List<String> extensionClasses = new ArrayList<String>();
            final Object extensionObject = null;
            if (inputElement instanceof IType) {
                try {
                    final IType type = (IType) inputElement;
                    final List<Object> result = new ArrayList<Object>(type.getMethods().length);
                    Collections.addAll(result, type.getMethods());
                    return result.toArray();
                } catch (JavaModelException e) {
                    e.printStackTrace();
                }
            }

            return new Object[0];
        }
    }

    /**
     * Renders methods in the combo with no image. getImage returns null for every element.
     */
    protected class JavaMethodLabelProvider extends LabelProvider {

        @Override
        public Image getImage(final Object element) {
            final boolean isMethod = element instanceof IMethod;

            return null;

        }

        /**
         * For a JDT Member method, returns readableName unchanged when its toString starts with
         * "static" or it is a constructor. Otherwise, it drops everything up to and including the
         * first '.', so "X.y(int)" becomes "y(int)". On JavaModelException, or for elements that
         * are not Member methods, it falls back to toString, or "" for null.
         */
        @Override
        public String getText(final Object element) {
            if (element instanceof IMethod) {
                final IMethod method = (IMethod) element;
                if (method instanceof Member) {
                    final Member member = (Member) method;
                    StringBuilder builder = new StringBuilder(member.readableName());
                    try {
                        if (member.toString().startsWith("static") || method.isConstructor()) // static
                            return member.readableName();
                        else
                            return builder.substring(builder.indexOf(".") + 1);
                    } catch (JavaModelException e) {
                        e.printStackTrace();
                    }
                }
            }
            return element == null ? "" : element.toString();
        }
    }
}
