/*
 * Provides the shared property-section behaviour for OData activities: a shared-resource picker
 * and an editable OData URI field, both bound to the activity model, plus actions that open a URI
 * builder dialog. Picking or changing a connection resolves the referenced ODataConnection through
 * a process property and its named resource, checks its metadata and signature, and rebuilds a
 * version-4 or version-2 metadata reader that is kept in fields for the builder. The URI is
 * encoded on its way into the model and decoded on its way back to the widget. doCreateControl
 * must run before initBindings and postInitBindings, since both use the widgets it creates.
 */
package com.tibco.bw.palette.odata.design;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.odata.client.MetaDataReader;
import com.tibco.bw.odata.client.v2.MetaDataReaderV2;
import com.tibco.bw.odata.client.v2.ODataUriModelImplV2;
import com.tibco.bw.odata.client.v2.ODataUriModelV2;
import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.odata.common.uri.ODataURIUtils;
import com.tibco.bw.odata.common.uri.ODataUriModel;
import com.tibco.bw.odata.common.uri.ODataUriModelImpl;
import com.tibco.bw.palette.odata.design.actions.NewViewerAction;
import com.tibco.bw.palette.odata.design.modification.ModificationGeneralSection;
import com.tibco.bw.palette.odata.design.query.views.CustomPropertyFieldImpl;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.URIBuilder;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.URIBuilderV2;
import com.tibco.bw.palette.odata.design.views.EditableODataURI;
import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Subclasses must supply getActivityType. They may override createExtraControls and extralSetting,
 * which are empty here.
 */
public abstract class ODataCommonSection extends AbstractBWTransactionalSection {

	/**
	 * Shared-resource type offered by the connection field; it is handed to
	 * CustomPropertyFieldImpl when the field is built.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/odata", "ODataConnection"); //$NON-NLS-1$ //$NON-NLS-2$

	protected Composite rootComposite;
	protected PropertyField odataConnection;
	/**
	 * Last selected connection variable. The combo listener compares new selections with it and
	 * the variable listener overwrites it.
	 */
	private Variable variable;
	protected CustomComboViewer srComboViewer;
	protected EditableODataURI uriViewer;
	/**
	 * Cached metadata readers for the version-4 and version-2 builders. updateMetaInfo replaces
	 * them, and the builder action rebuilds them when they are missing or lazyLoad is set.
	 */
	protected MetaDataReader reader;
	protected MetaDataReaderV2 readerV2;
	/**
	 * Kept so that repeated postInitBindings calls register the combo listener only once.
	 */
	private ISelectionChangedListener listener;
	/**
	 * Carries the confirm-dialog answer out of the syncExec runnable, because an anonymous class
	 * cannot assign a local of the enclosing method.
	 */
	private boolean flag;
	/**
	 * Set by checkSharedResource when the connection's metadata is empty; it makes the builder
	 * action recreate its reader once.
	 */
	private boolean lazyLoad;

	/**
	 * Needs odataConnection and uriViewer from doCreateControl; both are null before that method
	 * runs.
	 */
	protected void initBindings() {
		getBindingManager().bind(odataConnection, 
							ODataPackage.Literals.ODATA_ABSTRACT_OBJECT__ODATA_CONNECTION,
							getInput(),
							BWFieldFactory
											.getInstance()
											.getPropertyTargetToModelUpdateValueStrategy(),
											null);
		
		// Widget-to-model direction. The typed URI is stored encoded. If encoding throws,
		// encodedURI keeps the raw text and that raw text is stored.
		final UpdateValueStrategy targetToModelStrategy = new UpdateValueStrategy() {
			@Override
            protected IStatus doSet(IObservableValue observableValue,
                    Object value) {

				String encodedURI = (String) value;
				try {
					encodedURI = ODataURIUtils.encodeAndFormatURI((String) value);
					// Rebinds the viewer after each successful encode. An exception skips this
					// step because control jumps straight to the catch.
					bindingURIViewer();
				} catch (Exception e) {
					e.printStackTrace();
				}
                return super.doSet(observableValue, encodedURI);
            }
		};
		
		// Model-to-widget direction. A null model URI is shown as empty text, and the stored
		// encoded form is decoded for display. If decoding fails, the undecoded string is shown.
		final UpdateValueStrategy modelToTargetStrategy = new UpdateValueStrategy() {
			@Override
            protected IStatus doSet(IObservableValue observableValue,
                    Object modelValue) {
				if(modelValue == null ){
					modelValue = "";
				}
				String decodedURI = (String) modelValue;
				try {
					char[] decoded = ODataURIUtils.decodeURI((String) modelValue);
					decodedURI = new String(decoded);
				} catch (Exception e) {
					e.printStackTrace();
				}
                return super.doSet(observableValue, decodedURI);
            }
		};
		
		getBindingManager().bind(uriViewer.getViewer().getTextWidget(), 
				ODataPackage.Literals.ODATA_ABSTRACT_OBJECT__ODATA_URI,
				getInput(),
				targetToModelStrategy,
				modelToTargetStrategy);
		
		// Binds the viewer to the input once up front, so it is bound before the first edit.
		bindingURIViewer();

	}

	private void bindingURIViewer() {
		uriViewer.binding(getInput());
	}

	/**
	 * Does nothing if doCreateControl has not set srComboViewer. Otherwise it records the current
	 * selection as the baseline for the listener.
	 */
	protected void postInitBindings() {
		if (srComboViewer != null) {
			variable = (Variable) ((StructuredSelection) srComboViewer
					.getSelection()).getFirstElement();
			if (listener == null) {
				listener = new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						// Empty selections are ignored and variable keeps its old value.
						if (event.getSelection().isEmpty()) {
							return;
						}

						StructuredSelection selections = (StructuredSelection) event
								.getSelection();
						Object selected = selections.getFirstElement();
						if (selected instanceof Variable) {
							Variable selection = (Variable) selected;
							// Reselecting the same variable triggers nothing.
							if (!selection.equals(variable)) {

								// The branch depends on the from values. If the new variable has
								// none, a warning is shown. If the old one had none and the new
								// one has one, the readers are rebuilt. If both have one, the
								// readers are rebuilt only when the literals differ. If there was
								// no old variable, the new connection is only checked.
								if (selection.getFrom() == null) {
									showWarningDialog("OData Connection", //$NON-NLS-1$
											"OData Connection is not specified");
								} else if (variable != null
										&& variable.getFrom() == null
										&& selection.getFrom() != null) {
									updateMetaInfo(getResource(selection
											.getName()));
								} else if (variable != null
										&& variable.getFrom() != null) {
									if (!StringUtils.equals(variable.getFrom()
											.getLiteral(), selection.getFrom()
											.getLiteral())) {
										updateMetaInfo(getResource(selection
												.getName()));
									}
								} else if (selection != null && variable == null
										&& selection.getFrom() != null) {
									checkSharedResource(getResource(selection
											.getName()));
								}
								// Updated even after a warning, so the next selection is compared
								// against this one.
								variable = selection;

							}

						}

					}
				};
				srComboViewer.addPostSelectionChangedListener(listener);
			}
		}
	}

	/**
	 * Readers are rebuilt only when the current connection passes the checks and its refined root
	 * URL differs from the old one, or no old one resolved.
	 */
	protected boolean needSynchronizedWithSR(ODataConnection oldConnection,
			ODataConnection newConnection) {
		// checkSharedResource can show dialogs, so the user may see a warning or error even when
		// this returns false.
		if (checkSharedResource()) {
			return compareModel(oldConnection, newConnection);
		}
		return false;
	}

	/**
	 * Resolves a property name in steps: property, then its default value, then the named
	 * resource, then that resource's configuration. An empty name, any missing step, or any
	 * exception returns null, including a configuration of another type failing the cast inside
	 * the try. Callers therefore only need a null check.
	 */
	private ODataConnection getResource(String srPath) {
		if (Utils.isEmpty(srPath)) {
			return null;
		}
		ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(
				getInput(), srPath);
		if (srPropety != null) {
			String srValue = srPropety.getDefaultValue();
			if (Utils.isNotEmpty(srValue)) {
				try {
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(
							getInput(), srValue);
					if (srOjbect == null) {
						return null;
					}
					if (!(srOjbect instanceof NamedResource)) {
						return null;
					}
					NamedResource nsrResource = (NamedResource) srOjbect;
					ODataConnection mdmSr = (ODataConnection) nsrResource
							.getConfiguration();
					if (mdmSr == null) {
						return null;
					}
					return mdmSr;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}

	protected boolean compareModel(ODataConnection oldConnection,
			ODataConnection newConnection) {
		// Two missing connections count as unchanged, and a connection where none resolved before
		// counts as changed.
		if (newConnection == null || oldConnection == null) {
			return newConnection != null;
		}
		// URLs are compared after refineRootURL, so two URLs that refine to the same root count as
		// unchanged and keep the existing readers.
		String url = Utils.refineRootURL(newConnection.getUrl());
		String oldUrl = Utils.refineRootURL(oldConnection.getUrl());
		if (!StringUtils.equals(url, oldUrl)) {
			return true;
		}

		return false;
	}

	protected boolean checkSharedResource() {
		// Validates the connection named by the model value, which can differ from what the combo
		// currently shows.
		String srPath = ((ODataAbstractObject) getInput()).getODataConnection();
		ODataConnection connection = getResource(srPath);
		return checkSharedResource(connection);
	}

	/**
	 * Returns true only when the connection exists and both metadata and signature are non-empty.
	 * A null connection warns and returns at once. For example, empty metadata with a signature
	 * present sets lazyLoad, shows no dialog and returns false, while an empty signature always
	 * shows an error.
	 */
	protected boolean checkSharedResource(ODataConnection connection) {
		boolean flag = true;
		if (connection == null) {
			showWarningDialog("OData Connection", //$NON-NLS-1$
					"OData Connection is not specified");
			return false;
		}
		String metaData = connection.getMetaData();
		if (StringUtils.isEmpty(metaData)) {
			// metadata is loaded later, when the URI builder is opened
			lazyLoad = true;
			flag = false;
		}else{
			lazyLoad=false;
		}

		String signature = connection.getSignature();
		if (StringUtils.isEmpty(signature)) {
			showErrorDialog("Error occured", //$NON-NLS-1$
					"Shared resource metadata signature is empty, please reload and try again!");
			flag = false;
		}
		return flag;
	}

	/**
	 * Builds a two-column grid in this order: a label and the connection field, any subclass
	 * extras, then a label and the URI viewer.
	 */
	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		// The root is kept because most dialog helpers take their shell from it.
		rootComposite = root;

		BWFieldFactory.getInstance()
				.createLabel(
						parent,
						com.tibco.bw.palette.odata.model.utils.Messages.QUERY_ODATARESOURCE,
						true);
			
		odataConnection = new CustomPropertyFieldImpl(parent,
				"Property", SHAREDRESOURCE_QNAME); //$NON-NLS-1$
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
		odataConnection.setLayoutData(gd);
		
		// The cast relies on CustomPropertyFieldImpl supplying a CustomComboViewer.
		// postInitBindings reads and listens to this viewer.
		srComboViewer = (CustomComboViewer) odataConnection
				.getViewer();
		odataConnection
				.setDefaultPropertyPrefix("odataConn"); //$NON-NLS-1$
		CustomPropertyFieldImpl field = (CustomPropertyFieldImpl) odataConnection;
		// These callbacks fire when a property variable is created or its reference changes. They
		// are separate from the combo selection listener.
		field.addVariableListener(new CustomPropertyFieldImpl.VariableListener() {

			// Holds the connection resolved before a reference change, so variableRefAfterChanged
			// can compare the old and new connections.
			private ODataConnection oldConnection;

			@Override
			public void variableCreated(final Variable newVarible) {
				ODataConnection newCon = getResource(newVarible.getName());
				// Readers are rebuilt only for a connection that resolves and passes both checks.
				if (newCon != null && checkSharedResource(newCon)) {
					updateMetaInfo(newCon);
				}
				variable = newVarible;

			}

			@Override
			public void variableRefBeforeChanged(Variable oldVariable) {
				oldConnection = getResource(oldVariable.getName());
			}

			@Override
			public void variableRefAfterChanged(Variable newVariable) {
				ODataConnection newConnection = getResource(newVariable
						.getName());
				if (needSynchronizedWithSR(oldConnection, newConnection)) {
					updateMetaInfo(newConnection);
				}
				variable = newVariable;
				// After a reference change, a non-empty URI is cleared only if the user confirms.
				String odataURIText = uriViewer.getViewer().getTextWidget().getText();
				if (odataURIText != null && !("").equals(odataURIText)) {	
					if (showConfirmDialog("OData Connection", "Shared resource has been changed. Do you want to clear the OData URI?")) {					
						uriViewer.getViewer().getTextWidget().setText("");
					}			
				}
			}
		});

		createExtraControls(parent);
		
		uriViewer = createODataURIViewer(parent);
				
		return parent;
	}
	
	/**
	 * Hook for rows between the connection and URI fields; empty here.
	 */
	protected void createExtraControls(Composite parent){
		
	}
	
	/**
	 * Creates the URI label and text area and attaches the builder and clear actions to it.
	 */
	protected EditableODataURI createODataURIViewer(Composite parent){
		BWFieldFactory.getInstance()
		.createLabel(
				parent,
				com.tibco.bw.palette.odata.model.utils.Messages.ODataQueryConf_ODATAURI,
				true);

		FormToolkit formToolkit = new FormToolkit(parent.getDisplay());
		XpdFormToolkit xpdFormToolkit= XPDUtil.getXPDFormToolkit(formToolkit);
		final EditableODataURI uriViewer = new EditableODataURI(xpdFormToolkit, parent);		
	    GridData gridData = new GridData(GridData.FILL_BOTH);	
	    // Fixed height of 100 pixels while the area still fills horizontally.
	    gridData.heightHint =100;
		gridData.horizontalAlignment = GridData.FILL;
		uriViewer.setLayoutData(gridData);
		uriViewer.addViewerAction(new NewViewerAction[]{
									getURIBuilderAction(uriViewer), getClearAction(uriViewer)});
		// In modification sections the text is read-only, so the URI changes only through the
		// builder or the clear action.
		if( this instanceof ModificationGeneralSection){
			uriViewer.getViewer().setEditable(false);
		}
		return uriViewer;
	}
	
	private NewViewerAction getURIBuilderAction(
			final EditableODataURI uriViewer){
		
		return new NewViewerAction(uriViewer.getViewer(),
				com.tibco.bw.palette.odata.model.utils.Messages.ODataQueryConf_General_URIBuildAction, 
				null) {

			@Override
			public String getToolTipText() {
				return com.tibco.bw.palette.odata.model.utils.Messages.ODataQueryConf_General_URIBuildAction;
			}

			@Override
			public void run() {
				try {
					// Checks the combo selection first, then resolves the connection from the
					// model value.
					if (odataConnection.getViewer().getSelection() == null
							|| odataConnection.getViewer()
									.getSelection().isEmpty()) {
						showWarningDialog("OData URIBuilder",
								"Please select an OData Connection!");
						return;
					}

					final ODataAbstractObject object = (ODataAbstractObject) getInput();
					ODataConnection connection = getResource(object
							.getODataConnection());
					if(connection == null){
						showWarningDialog("OData URIBuilder",
								"Please select a sharedresource!");
						
						return;
					}

					// Stops here only when version, metadata and URI are all null at the same
					// time.
					if (connection.getVersion() == null && connection.getMetaData() == null && object.getODataURI() == null) {
						showWarningDialog("OData URIBuilder",
								"Shared resource metadata is empty, please reload and try again!");
						return;
					}

					String metadataVersion = connection.getVersion();

					// Picks the model, reader and builder that match the connection's version. A
					// version that is neither constant opens nothing.
					if (metadataVersion.equals(ODataCommonConstants.VERSION4)) {
						ODataUriModelImpl impl = new ODataUriModelImpl(
								connection.getVersion(),
								connection.getMetaData(), object.getODataURI());
						// Reuses the cached reader unless none exists or lazyLoad is set. For
						// example, a connection checked with empty metadata sets lazyLoad; the
						// first click then builds the reader and clears the flag, and later clicks
						// reuse it.
						if (reader == null || lazyLoad) {
							reader = MetaDataReader.createReader(
									connection.getVersion(),
									connection.getMetaData(),
									connection.getSignature());
							lazyLoad=false;
						}
						// The builder gets the widget's current text as well as the model URI held
						// by impl.
						URIBuilder builder = new URIBuilder(
								getShell(),
								(ODataUriModel) impl,
								reader,
								connection,
								getActivityType(),
								getViewer().getTextWidget().getText());
						openBuilder(builder);
					} else if (metadataVersion
							.equals(ODataCommonConstants.VERSION2)) {
						ODataUriModelV2 uriModel2 = new ODataUriModelImplV2(
								connection.getVersion(),
								connection.getMetaData(), object.getODataURI());

						if (readerV2 == null || lazyLoad) {
							readerV2 = MetaDataReaderV2.createReader(
									connection.getVersion(),
									connection.getMetaData(),
									connection.getSignature());
							lazyLoad=false;
						}

						URIBuilderV2 builder = new URIBuilderV2(
								getShell(), uriModel2, readerV2,
								connection, getActivityType(),
								getViewer().getTextWidget().getText(),
								getInput());
						openBuilderV2(builder);
					}
				} catch (Exception e) {
					showErrorDialog("OData URIBuilder",e.getMessage());
				}
			}
		};
	}
	
	/**
	 * Empties the URI text.
	 */
	private NewViewerAction getClearAction(
			final EditableODataURI uriViewer){
		return new NewViewerAction(uriViewer.getViewer(),
				com.tibco.bw.palette.odata.model.utils.Messages.ODataQueryConf_General_ClearAction, 
				null) {

			@Override
			public String getToolTipText() {
				return com.tibco.bw.palette.odata.model.utils.Messages.ODataQueryConf_General_ClearAction;
			}

			@Override
			public void run() {
				uriViewer.getViewer().getTextWidget().setText("");
			}
		};
	}

	public abstract String getActivityType();
	
	/**
	 * Only OK writes back; cancelling leaves the model untouched.
	 */
	protected void openBuilder(URIBuilder builder) {
		int returnCode = builder.open();
		if (returnCode == Dialog.OK) {
			onBuilderClose(builder.getQueryURI(),builder.isQueryAll());
		}
	}
	
	protected void openBuilderV2(URIBuilderV2 builder) {
		int returnCode = builder.open();
		if (returnCode == Dialog.OK) {
			onBuilderClose(builder.getQueryURI(),builder.isQueryAll());
		}
	}
	
	/**
	 * Writes the URI and the subclass settings in one RecordingCommand on the editing domain's
	 * stack, so both change inside a transaction and undo together.
	 */
	protected void onBuilderClose(final String queryURI,final boolean queryAll) {
		final RecordingCommand command = new RecordingCommand(getEditingDomain()) {
			@Override
			protected void doExecute() {
				ODataAbstractObject object = (ODataAbstractObject)getInput();
				object.setODataURI(queryURI);
				extralSetting( object,queryAll );
			}
		};
		getEditingDomain().getCommandStack().execute(command);
	}
	
	/**
	 * Hook for subclasses to store the builder's query-all choice; empty here.
	 */
	protected void extralSetting(ODataAbstractObject object,boolean queryAll){
		
	}
	
	/**
	 * Rebuilds only the reader that matches the version and leaves the other one as it was. An
	 * unrecognized version changes neither.
	 */
	protected void updateMetaInfo(ODataConnection connection) {
		if (connection.getVersion().equals(ODataCommonConstants.VERSION4)) {
			reader = MetaDataReader.createReader(connection.getVersion(),
					connection.getMetaData(), connection.getSignature());
		} else if (connection.getVersion().equals(ODataCommonConstants.VERSION2)) {
			readerV2 = MetaDataReaderV2.createReader(connection.getVersion(),
					connection.getMetaData(), connection.getSignature());
		}
	}


	
	/**
	 * syncExec runs the dialog on the UI thread and waits for it, so flag holds the answer by the
	 * time it is returned.
	 */
	protected boolean showConfirmDialog(final String title, final String message){
		Display.getDefault().syncExec(new Runnable() {
			
			@Override
			public void run() {
				flag=MessageDialog.openConfirm(rootComposite.getParent().getShell(), title, message); //$NON-NLS-1$
			}
		});
		return flag;
	}


	protected void showWarningDialog(final String title, final String message){
		Display.getDefault().syncExec(new Runnable() {
			
			@Override
			public void run() {
				MessageDialog.openWarning(rootComposite.getParent().getShell(), title, message); //$NON-NLS-1$
			}
		});
	}
	
	protected void showErrorDialog(final String title, final String message){
		Display.getDefault().syncExec(new Runnable() {
			
			@Override
			public void run() {
				MessageDialog.openError(rootComposite.getParent().getShell(), title, message); //$NON-NLS-1$
			}
		});
	}
	
	/**
	 * Static, so it has no rootComposite and uses the active shell instead. It also prints the
	 * stack trace.
	 */
	public static void showErrorDetailsDialog(final String title, final Exception e){
		e.printStackTrace();
		Display.getDefault().syncExec(new Runnable() {
			
			@Override
			public void run() {
				MessageDialog.openError(Display.getDefault().getActiveShell(), title, e.getMessage()); //$NON-NLS-1$
			}
		});
	}
	
	/**
	 * Unlike the String variant, it parents the dialog on rootComposite's own shell rather than
	 * its parent's.
	 */
	protected void showErrorDialog(final String title, final Throwable e){
		Display.getDefault().syncExec(new Runnable() {
			
			@Override
			public void run() {
				MessageDialog.openError(rootComposite.getShell(), title, e.getMessage()); //$NON-NLS-1$
			}
		});
		
	}

}
