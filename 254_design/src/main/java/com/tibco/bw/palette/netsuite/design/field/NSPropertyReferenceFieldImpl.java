/*
 * Extends the inherited property-reference field so that registered listeners hear when the chosen
 * property variable changes. The constructor builds one EMF content adapter. Each selection in the
 * variables combo moves that adapter onto the newly chosen Variable and off the previous one, and
 * disposal detaches it. When the adapter sees a changed literal, or for other variable
 * notifications an endpoint version that is missing or differs from the connection's, it calls
 * every registered PropertyValuedChangedListener.
 */
package com.tibco.bw.palette.netsuite.design.field;

import com.tibco.bw.core.design.common.field.PropertyReferenceFieldImpl;
import com.tibco.bw.palette.netsuite.design.helper.ResolveGV;
import com.tibco.bw.palette.netsuite.design.helper.SharedResModelHelper;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.From;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;

public class NSPropertyReferenceFieldImpl extends PropertyReferenceFieldImpl {

	/**
	 * Variable that currently carries notificationAdapter. It is compared on each selection so the
	 * same variable never gets the adapter twice.
	 */
	protected Variable lastSelectedVariable = null;
	protected Adapter notificationAdapter = null;
	/**
	 * Listeners are kept in the order they were added, and a listener added twice is called twice.
	 */
	protected List<PropertyValuedChangedListener> propertyValueListeners = new ArrayList<PropertyValuedChangedListener>();
	protected String nsVersion = "";

	public NSPropertyReferenceFieldImpl(Composite parent, String propertyType, QName propertyQName) {
		super(parent, propertyType, propertyQName);

		addSelectionListener();
	}

	/**
	 * Notify the variable setting of the activities has changed.
	 */
	protected void addSelectionListener() {
		// EContentAdapter also attaches itself to objects contained in its target, so
		// notifications from children arrive here too and are filtered by the Variable check
		// below.
		notificationAdapter = new EContentAdapter() {
			@Override
			public void notifyChanged(Notification notification) {
				if (notification.getNotifier() instanceof Variable) {
					Object OldObj = notification.getOldValue();
					Object newObj = notification.getNewValue();
					if (OldObj instanceof From && newObj instanceof From) {
						// Compare old/From node & new/From node.
						// Check if they are different, maybe the value has
						// changed.
						// compare their literal value.
						boolean isChanged = true;
						From oldFrom = (From) OldObj;
						From newFrom = (From) newObj;

						String oldval = oldFrom.getLiteral();
						String newval = newFrom.getLiteral();
						// A null old literal never counts as a change; otherwise any difference
						// counts, including a new null. Example: "a" to "b" fires, while null to
						// "b" does not.
						if (oldval == null) {
							isChanged = false;
						} else {
							isChanged = !oldval.equals(newval);
						}

						if (isChanged) {
							Variable var = (Variable) notification.getNotifier();
							propertyValueChanged(var);
						}
					} else {

						// Other notifications look up the connection by the variable's name and
						// compare endpoint versions.
						String currentProperty = ((Variable) notification.getNotifier()).getName();
						EObject activity = getInput();

						AbstractObject obj = null;
						SearchAbstractObject searchObj = null;
						// Nothing fires when there is no input activity, or when it is neither an
						// AbstractObject nor a SearchAbstractObject.
						if (activity == null) {
							return;
						}

						if (activity instanceof AbstractObject) {
							obj = (AbstractObject) activity;
							// A missing stored endpoint version always notifies listeners. When a
							// version is stored but no connection is found, nothing fires.
							if (null == obj.getNsEndpointVersion()) {
								Variable var = (Variable) notification.getNotifier();
								propertyValueChanged(var);
							} else {
								NetSuiteConnection connection = SharedResModelHelper.getInstance()
										.getConnectionFromSharedResource(activity, currentProperty);
								if (connection != null) {
									ResolveGV helper = new ResolveGV(connection);
									String endpoint = helper.getEndpointVersion();
									if (null == obj.getNsEndpointVersion()
											|| !obj.getNsEndpointVersion().equals(endpoint)) {
										Variable var = (Variable) notification.getNotifier();
										propertyValueChanged(var);
									}
								}
							}
						} else if (activity instanceof SearchAbstractObject) {
							searchObj = (SearchAbstractObject) activity;
							// Same rule as above, applied to the search activity's endpoint
							// version field.
							if (null == searchObj.getEndpointVersion()) {
								Variable var = (Variable) notification.getNotifier();
								propertyValueChanged(var);
							} else {
								NetSuiteConnection connection = SharedResModelHelper.getInstance()
										.getConnectionFromSharedResource(activity, currentProperty);
								if (connection != null) {
									ResolveGV helper = new ResolveGV(connection);
									String endpoint = helper.getEndpointVersion();
									if (null == searchObj.getEndpointVersion()
											|| !searchObj.getEndpointVersion().equals(endpoint)) {
										Variable var = (Variable) notification.getNotifier();
										propertyValueChanged(var);
									}
								}
							}
						}
					}
				}
			}
		};

		variablesComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Moves the adapter to whichever variable is now selected.
				registerVariableListener();
			}
		});
		addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				unRegisterVariableListener();
			}
		});
	}

	/**
	 * Returns the text shown in the variables combo rather than the selected Variable object.
	 */
	public String getUIPropertyValue() {
		return variablesCombo.getText();
	}

	private void registerVariableListener() {
		Variable variable = (Variable) ((StructuredSelection) variablesComboViewer.getSelection()).getFirstElement();

		// An empty selection leaves the adapter on the last variable.
		if (variable != null && !variable.equals(lastSelectedVariable)) {
			unRegisterVariableListener();
			variable.eAdapters().add(notificationAdapter);
			lastSelectedVariable = variable;
		}
	}

	private void unRegisterVariableListener() {
		if (lastSelectedVariable != null) {
			lastSelectedVariable.eAdapters().remove(notificationAdapter);
		}
	}

	protected void propertyValueChanged(Variable variable) {
		String name = variable.getName();
		// Listeners receive no argument, and a variable with a null name fires nothing.
		if (name != null) {
			for (PropertyValuedChangedListener listener : propertyValueListeners) {
				listener.propertyValuedChanged();
			}
			return;
		}
	}

	public void addPropertyValueListener(PropertyValuedChangedListener listener) {
		propertyValueListeners.add(listener);
	}

	public void removePropertyValueListener(PropertyValuedChangedListener listener) {
		propertyValueListeners.remove(listener);
	}

	/**
	 * The callback carries no details of the change.
	 */
	public interface PropertyValuedChangedListener {
		void propertyValuedChanged();
	}

}
