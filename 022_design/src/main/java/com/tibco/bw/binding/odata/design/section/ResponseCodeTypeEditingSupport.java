/*
 * Lets a table column change a StatusLine's numeric status code through a read-only combo.
 * getCellEditor builds a fresh combo for each edit and fills it from getAvailableStatusCodes,
 * which is the standard code list minus the codes the owning operation already uses. The combo's
 * selection listener applies the choice inside a recorded command on the element's transactional
 * editing domain. That command updates the code and, where the standard reason phrase differs, the
 * reason phrase, and mirrors each change into the WSDL. The external WSDL is saved after the
 * command only if one of those WSDL updates reported success.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.StatusLine;
import com.tibco.bw.binding.odata.design.util.ODataConstants;
import com.tibco.bw.binding.odata.design.util.ResponseStatusHelper;
import com.tibco.zion.common.util.EditingDomainUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

public abstract class ResponseCodeTypeEditingSupport  extends EditingSupport
		implements IAdaptable{
	/**
	 * The table whose cells are edited; getCellEditor parents each new combo on its table.
	 */
	protected TableViewer viewer;
	/**
	 * Holds the most recent editor only; getCellEditor disposes it before making a new one.
	 */
	protected ComboBoxViewerCellEditor cellEditor;

	/**
	 * Constructor of Response Code type editing support
	 * @param viewer
	 */
	public ResponseCodeTypeEditingSupport(TableViewer viewer) {
		super(viewer);
		this.viewer = viewer;
	}

	/**
	 * get shell
	 * 
	 * @return shell
	 */
	public Shell getShell() {
		return DisplayUtils.getDefaultShell();
	}

	/**
	 * determine if need to edit 
	 */
	protected boolean canEdit (Object element) {
		if (element instanceof StatusLine) {
			return true;
		}
		
		return false;
	}

	/**
	 * Override super method to get the value
	 */
	protected Object getValue (Object element) {		
		// Returns the int status code; any other element gets an empty string.
		if (element instanceof StatusLine) {
			return ((StatusLine)element).getStatusCode();
		}
		
		return "";
	}
	
	/**
	 * Override super method to end the edit. 
	 */
	protected void setValue (Object element, Object value) {
		// Writes nothing: the selection listener built in getCellEditor is what changes the model.
		if (!(element instanceof StatusLine)) {
			return;
		}

	}
	
	/**
	 * Override super method to get cell editor.
	 *  
	 */
	protected CellEditor getCellEditor (Object element) {
		if (!(element instanceof StatusLine)) {
			return null;
		}
		
		final StatusLine responseStatus = (StatusLine)element;
		
		// Each call creates a new editor, so the previous one is disposed first so that only one
		// combo control is held at a time.
		if (cellEditor != null) {
			cellEditor.dispose();
		}
		cellEditor = new ComboBoxViewerCellEditor(viewer.getTable(), SWT.READ_ONLY | SWT.BORDER);
		
		final CCombo combo = (CCombo)cellEditor.getControl();
		cellEditor.setContentProvider(getTypeContentProvider());
		cellEditor.setLabelProvider(getTypeLabelProvider());
		
		combo.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				// The item text is the status code as a string, as supplied by
				// getAvailableStatusCodes, and is parsed back to an int inside the command.
				int index = combo.getSelectionIndex();		
				final String statusCodeLabel = combo.getItem(index);				
				// A one-element array lets the anonymous command report a WSDL change back to the
				// listener, since a captured local variable cannot be reassigned from inside it.
				final boolean [] isWsdlUpdated = new boolean [1];
				
				TransactionalEditingDomain ed = EditingDomainUtil.INSTANCE.getEditingDomain(responseStatus);
				// Running the change through the command stack records every model update below as
				// one command.
				ed.getCommandStack().execute(new RecordingCommand(ed) {				
					@Override
					protected void doExecute() {
						try {
							// update status code 
							int newStatusCode = (new Integer(statusCodeLabel)).intValue();
							
							// If another status line of the containing operation already has the
							// chosen code, the command returns without changing anything.
							StatusLine existingResponseStatus = ResponseStatusHelper.INSTANCE.getOperationResponseStatus((RestOperation) responseStatus.eContainer(), newStatusCode);
							if (existingResponseStatus != null) {
								return;
							}
							
							int oldStatusCode = responseStatus.getStatusCode();
							// When the chosen code equals the current one, nothing is written and
							// the WSDL is not touched.
							if (oldStatusCode != newStatusCode) {
								responseStatus.setStatusCode(newStatusCode);
								
								// The WSDL is told both the old and new codes; only a true result
								// marks it for saving.
								boolean succeed1 = ResponseStatusHelper.INSTANCE.updateWSDLForStatusCodeChange(responseStatus, oldStatusCode, newStatusCode);
								if (succeed1) {
									isWsdlUpdated[0] = true;
								}
								
								// update reason, if the current one does not meet the standard
								String oldReasonPhrase = responseStatus.getReasonPhrase();
								// The lookup key is the code as text, so 404 becomes "404".
								String standardReasonPhrase = ODataConstants.getReason(String.valueOf(newStatusCode));
								
								// A null standard phrase, or one equal to the current phrase,
								// leaves the phrase and the WSDL as they are.
								if (standardReasonPhrase != null && !standardReasonPhrase.equals(oldReasonPhrase)) {
									responseStatus.setReasonPhrase(standardReasonPhrase);
									
									boolean succeed2 = ResponseStatusHelper.INSTANCE.updateWSDLForReasonPhraseChange(responseStatus, oldReasonPhrase, standardReasonPhrase);
									if (succeed2) {
										isWsdlUpdated[0] = true;
									}
								}
							}
						} catch (NumberFormatException e) {
							return;
						}
					}
				});
		
				// The save runs after execute returns, outside the recorded command.
				if (isWsdlUpdated[0] == true) {
					ResponseStatusHelper.INSTANCE.saveExternalWSDL(responseStatus);	
				}
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
				

		// The choices come from the operation that contains this status line.
		cellEditor.setInput(getAvailableStatusCodes((RestOperation) responseStatus.eContainer()));
		// The current code is shown as text even though it need not be one of the listed items.
		combo.setText(Integer.toString(responseStatus.getStatusCode()));
		
		return cellEditor;
	}
	
	/**
	 * Get a list of available set of status codes excluding the ones
	 * 		that are already used.
	 */
	protected List<String> getAvailableStatusCodes(RestOperation operation) {
		// The standard codes are copied into an ArrayList because the list from Arrays.asList is
		// fixed-size and would reject remove.
		List<String> availableStatusCodes = new ArrayList<String>(Arrays.asList(ODataConstants.STANDARD_RESPONSE_CODES));
		// With no operation the full standard list is returned.
		if (operation != null) {
			for (StatusLine status : operation.getResponseStatus()) {
				String usedStatusCode = Integer.toString(status.getStatusCode());
				
				// A code is removed by its string form, once. For example, with standard codes
				// ["200","404"] and an operation using 200, the result is ["404"]; a second status
				// using 200 finds index -1 and removes nothing.
				int index = availableStatusCodes.indexOf(usedStatusCode);
				if (index >= 0) {
					availableStatusCodes.remove(index);
				}
			}

			return availableStatusCodes;
		}

		return availableStatusCodes;		
	}
	
	/**
	 * Get type content provider.
	 * 
	 * @return IStructuredContentProvider.
	 */
	protected IStructuredContentProvider getTypeContentProvider(){
		return new IStructuredContentProvider() {
			public void dispose() {				
			}

			@SuppressWarnings("unchecked")
			public Object[] getElements(Object inputElement) {
				// A List input is copied to an array and an array input is returned as is; any
				// other input yields null.
				if (inputElement instanceof List) {
					List<?> elements = (List)inputElement;
					
					return elements.toArray(new Object [elements.size()]);
				} else if (inputElement instanceof Object []) {
					return (Object[])inputElement;
				}
				
				return null;
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}			
		};
	}
	
	/**
	 * Get type label provider.
	 * 
	 * @return IBaseLabelProvider
	 */
	protected IBaseLabelProvider getTypeLabelProvider (){
		return new LabelProvider () {

			// Items are status code strings and are shown unchanged; other objects fall back to
			// toString.
			public String getText(Object element) {
				if (element instanceof String) {
					return (String)element;
				}
				
				return element.toString();
			}

			public Image getImage(Object element) {
				return null;
			}			
		};
	}	
	
}
