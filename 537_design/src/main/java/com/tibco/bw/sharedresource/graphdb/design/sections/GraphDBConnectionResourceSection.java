/*
 * Provides the design-time form section for editing a Neo4j graph database connection, with a
 * driver combo, a URL text box, and a button that tests the connection. createChildControl builds
 * the widgets, and initBindings then binds them to the driver and URL attributes of the edited
 * resource. initBindings also stores the editing domain that the driver-selection listener later
 * uses to write defaults. The test button reads the saved model values rather than the widgets. It
 * decrypts a prefixed password before calling ConnectionTester, and shows the result in a label
 * whose colour is managed by setCommentColor.
 */
package com.tibco.bw.sharedresource.graphdb.design.sections;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.graphdb.design.tester.ConnectionTester;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.bw.sharedresource.graphdb.model.helper.Messages;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class GraphDBConnectionResourceSection extends
		AbstractBWSharedResourceSection {

	/**
	 * Each editable attribute has a pair: the raw widget and the binding field that wraps it, so
	 * the value can be a literal or a property binding.
	 */
	private SRAttributeBindingField jdbcDriverSBF;
	private CustomComboViewer jdbcDriver;
	
	private SRAttributeBindingField dbURLSBF;
	private Text dbURL;
	
	private Button connectionButton;

	private Label commentLabel;

	private Color commentColor;

	/**
	 * Set in initBindings and used by the driver-selection listener, so bindings must be
	 * initialised before that listener can fire.
	 */
	private TransactionalEditingDomain transDomain = null;

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection#initBindings()
	 */
	@Override
	protected void initBindings() {
		// Captures the domain that owns the input so that later model writes run as undoable
		// commands on its command stack.
		transDomain = TransactionUtil.getEditingDomain(getInput());
		
		getBindingManager().bind(jdbcDriverSBF, getInput(),
				GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER);
		// The driver attribute is bound twice, once through its binding field and once through the
		// combo viewer itself.
		getBindingManager().bindCustomViewer(jdbcDriver, getInput(), 
				GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER);
		getBindingManager().bind(dbURLSBF, getInput(),
				GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__DB_URL);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection#createChildControl(org.eclipse.ui.forms.widgets.FormToolkit, org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createChildControl(final FormToolkit toolkit,
			Composite sectionComposite) {

		jdbcDriver = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
		jdbcDriver.setContentProvider(new ArrayContentProvider());
		// The combo offers one fixed driver class name as its only choice.
		jdbcDriver.setInput(new String[] {"org.neo4j.jdbc.Driver"});
		toolkit.createLabel(sectionComposite,
				Messages.GRAPHDBCONNECTIONRESOURCE_JDBCDRIVER);
		jdbcDriverSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, jdbcDriver.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);

		dbURL = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		toolkit.createLabel(sectionComposite,
				Messages.GRAPHDBCONNECTIONRESOURCE_DBURL);
		dbURLSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, dbURL, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		connectionButton = BWFieldFactory.getInstance().createButton(
				sectionComposite, "Test Connection",
				"Click to test connection with Database", null);

		// Label for commenting the connect button
		commentLabel = new Label(sectionComposite, 1);
		commentLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		commentLabel.setText("Push to test Connection");
		// The label owns the last colour created by setCommentColor, so that colour is released
		// when the label is disposed.
		commentLabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (commentColor != null) {
					commentColor.dispose();
				}
			}
		});

		connectionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent_p) {
				// Clears the previous result first, so an early return on a decryption error shows
				// only the new message.
				commentLabel.setText("");
				String username = null;
				String password = null;
				// Values come from the model, not the widgets, so the test uses what has been
				// committed to the resource.
				GraphDBConnectionResource dbConnectionResource = getConnection();
				String jdbcDriver = dbConnectionResource.getJdbcDriver();
				String dbURL = dbConnectionResource.getDbURL();
				InlineCredentials userCredentials = dbConnectionResource.getUserCredentials();
				// Without credentials, username and password stay null and are passed to the
				// tester as null.
				if(userCredentials != null) {
					username = userCredentials.getUsername();
					password = userCredentials.getPassword();
					try {
						// Only passwords carrying the encryption prefix are decrypted; others are
						// passed through as typed.
						if(ObfuscationEngine.hasEncryptionPrefix(password)) {
							char[] decrypt = ObfuscationEngine.decrypt(password);
							password = String.valueOf(decrypt);
						}
					} catch (AXSecurityException e) {
						// A decryption failure is shown in red with the exception text, and no
						// connection attempt is made.
						setCommentColor(0xFF, 0x00, 0x00);
						commentLabel.setText(e.toString());
						return;
					}
				}

				ConnectionTester connectionTester = new ConnectionTester(
						jdbcDriver, username, password, dbURL, dbConnectionResource);
				boolean connected = connectionTester.testConnection();
				String retValue = connectionTester.getReturnValue();
				if (connected)
					// Test Success
					setCommentColor(0x00, 0xC8, 0x00);
				else
					setCommentColor(0xFF, 0x00, 0x00);
				// The tester's return text is shown whether the test succeeded (green) or failed
				// (red).
				commentLabel.setText(retValue);
			}
		});
		
		jdbcDriver.addSelectionChangedListener(new ISelectionChangedListener(){

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				GraphDBConnectionResource connectionResource = getConnection();
				String url = connectionResource.getDbURL();
				// Defaults are written only when a driver is selected and the URL is still null or
				// empty, so a URL the user has entered is never overwritten.
				if(!event.getSelection().isEmpty() && (url==null || "".equals(url))) {
					// Both writes go in one recording command, so a single undo reverts the driver
					// and the URL together.
					RecordingCommand command = new RecordingCommand(transDomain) {
						@Override
						protected void doExecute() {
							connectionResource.eSet(GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER, "org.neo4j.jdbc.Driver");
							connectionResource.eSet(GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__DB_URL, "jdbc:neo4j://<ip>:7474/<database>");
						}
					};
					transDomain.getCommandStack().execute(command);
				}
			}
			
		});
	}
	
	/**
	 * Creates the new colour before disposing the old one, so the label never points at a disposed
	 * colour, and the field always holds the one to free on dispose.
	 */
	private void setCommentColor(int red, int green, int blue) {
		Color previous = commentColor;
		commentColor = new Color(commentLabel.getShell().getDisplay(), red, green, blue);
		commentLabel.setForeground(commentColor);
		if (previous != null) {
			previous.dispose();
		}
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Neo4jConnectionResource Configuration";
	}
	
	/**
	 * Returns null when the input is not a graph database connection resource.
	 */
	protected GraphDBConnectionResource getConnection() {
		GraphDBConnectionResource connection = null;
		final EObject input = getInput();
		if (input instanceof GraphDBConnectionResource) {
			connection = (GraphDBConnectionResource) getInput();
		}
		return connection;
	}
}
