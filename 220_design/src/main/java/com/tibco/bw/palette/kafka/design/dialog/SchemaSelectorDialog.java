/*
 * Lets a user browse a schema registry's subjects and their versions in a filterable tree, preview
 * the chosen version's schema with a generated sample JSON record, and pick one element. The
 * constructor reads the registry URL, vendor, credentials and TLS settings from the Kafka
 * connection and fetches the subject list once. The tree's content provider then fetches each
 * subject's versions on demand, and selecting a version fetches and renders that schema. All of
 * these requests share one RestClient and the same URL, credentials, socket factory and hostname
 * verifier. After "Select Schema" closes the window, the caller reads the picked element through
 * getSelectedEl.
 */
package com.tibco.bw.palette.kafka.design.dialog;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.palette.kafka.runtime.untils.SchemaInfo;
import com.tibco.bw.sharedresource.kafka.model.helper.Messages;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection;
import com.tibco.tpcl.kafka.common.RestClient;
import com.tibco.tpcl.kafka.common.RestException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import org.apache.avro.Schema;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

public class SchemaSelectorDialog extends ApplicationWindow{
	
	private KafkaConnection connection;
	private String password;
	private SSLSocketFactory sslFactory;
	private HostnameVerifier hnameVerifier;
	/**
	 * Always ends with "/" after construction, so that the endpoint paths can be appended
	 * directly.
	 */
	private String registryUrl;
	private String registryVendor;
	private String registryUser;
	/**
	 * Relative path of the subject list, chosen by vendor; version URLs are built as
	 * subjectsEndpoint + subject + "/versions" (+ "/" + version).
	 */
	private String subjectsEndpoint;
	
	private RestClient client = new RestClient();
	/**
	 * Set only by the "Select Schema" button; it stays null if the window is closed any other way.
	 */
	private RestClient.Element selectedEl;
	private String sha256Hash;
	private TreeViewer tv;
	/**
	 * Lets the anonymous button listener close this window.
	 */
	private ApplicationWindow thisWindow = this;
	/**
	 * Tokens painted blue in the schema preview; matching is case-sensitive, so "Schema Name :"
	 * contains none of them.
	 */
	private String[] keywords = { "{", "}", "[", "]", "namespace", "type", "name", "fields", "aliases", "size", "subject", "schema", "version", "id" };
	/**
	 * Must match the labels built into displayText in the selection listener, or those labels will
	 * not be bolded.
	 */
	private String[] boldKeywords = { "Schema Name :", "Schema Id :", "Schema Version :", "Subject Name :", "Schema :" };
	Utils utils = new Utils();
	
	/**
	 * Top-level tree elements, returned by getElements regardless of the viewer input.
	 */
	Object[] subjects = null;
	private boolean isKeySchema = false;
	
	private Shell shell;
	
	public SchemaSelectorDialog(Shell parentShell, KafkaConnection kafkaConnection, boolean isKeySchema) {
		super(parentShell);
		this.shell = parentShell;
		this.isKeySchema = isKeySchema;
		
		connection = kafkaConnection;
		
		registryUrl = utils.getSchemaRegistryURL(kafkaConnection);
		registryVendor = utils.getSchemaRegistryVendor(kafkaConnection);
		registryUser = utils.getSchemaRegistryUsername(kafkaConnection);
		// A vendor equal to the Messages constant uses "schema/v1/subjects/"; any other vendor
		// uses "subjects/".
		if (registryVendor.equals(Messages.TIBCO_Schema_Registry)) {
			subjectsEndpoint = "schema/v1/subjects/";
		} else {
			subjectsEndpoint = "subjects/";
		}
		if (!registryUrl.endsWith("/")) registryUrl += "/";
		// The stored password is decrypted once here and reused for every later request.
		password = EncryptionService.INSTANCE.getEncryptor().decrypt(utils.getSchemaRegistryPassword(kafkaConnection));
		Utils utils = new Utils();
		sslFactory = utils.getSSLSocketFactory(connection);
		hnameVerifier = utils.getHostnameVerifier(connection);
		
		StringBuilder url = new StringBuilder(registryUrl);
		url.append(subjectsEndpoint);
		String response = null;
		try {
			// Synchronous GET run inside the constructor, so the caller's thread waits for the
			// registry before the window is built.
			response = client.sendGET(url.toString(), sslFactory, registryUser, password, hnameVerifier);
		} catch (IOException | RestException e) {
			e.printStackTrace();
			MultiStatus status = createMultiStatus(e.getLocalizedMessage(), e);
			// The error dialog is parented to the caller's shell because this window's own shell
			// does not exist yet.
			ErrorDialog.openError(parentShell, "Error", "Error while fetching subject names from schema registry", status);
		}
		// The true flag and the null parent mark these as top-level subject elements.
		subjects = client.getJsonArray(response, true, null);
	}
	
	public RestClient.Element getSelectedEl() {
		return selectedEl;
	}

	/** The SHA-256 hash of a schema picked by its hash rather than by subject and version; none is picked here. */
	public String getSha256Hash() {
		return sha256Hash;
	}
	
	/**
	 * The child statuses hold one ERROR entry per frame of the current thread's stack at the point
	 * of this call, not the frames of t. The top-level message is t.toString(), and t is attached
	 * as the exception.
	 */
	private static MultiStatus createMultiStatus(String msg, Throwable t) {
		
		List<Status> childStatuses = new ArrayList<>();
		StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
		for (StackTraceElement stackTrace : stackTraces) {
			Status status = new Status(IStatus.ERROR, "com.tibco.bw.palette.kafka.design.dialog", stackTrace.toString());
			childStatuses.add(status);
		}
		MultiStatus ms = new MultiStatus("com.tibco.bw.palette.kafka.design.dialog", IStatus.ERROR,
				childStatuses.toArray(new Status[] {}), t.toString(), t);
		return ms;
	}

	/**
	 * For each keyword, every occurrence in the current text is given a blue StyleRange. Because
	 * the search restarts at startIndex+1, overlapping and embedded matches count too: "name" is
	 * also colored inside "namespace".
	 */
	public void colorJsonKeywords(StyledText styleText) {
		
		String json = styleText.getText();
		for(String word : keywords ) {
			if(json.contains(word)) {
				int startIndex = 0;
				startIndex = json.indexOf(word, startIndex);
				while(startIndex < json.length() && startIndex != -1) {
					int end = startIndex + word.length();
					
					StyleRange styleRange = new StyleRange();
					styleRange.start = startIndex;
					styleRange.length = end-startIndex;
					styleRange.foreground = styleText.getDisplay().getSystemColor(SWT.COLOR_BLUE);
					styleText.setStyleRange(styleRange);
					
					startIndex = json.indexOf(word, startIndex+1);
				}
			}
		}
	}
	
	/**
	 * Works like colorJsonKeywords but applies black bold. It is called after the blue pass, so
	 * where ranges overlap the bold style replaces the blue one.
	 */
	public void boldKeywords(StyledText styleText) {
			
			String text = styleText.getText();
			for(String word : boldKeywords ) {
				if(text.contains(word)) {
					int startIndex = 0;
					startIndex = text.indexOf(word, startIndex);
					while(startIndex < text.length() && startIndex != -1) {
						int end = startIndex + word.length();
						
						StyleRange styleRange = new StyleRange();
						styleRange.start = startIndex;
						styleRange.length = end-startIndex;
						styleRange.foreground = styleText.getDisplay().getSystemColor(SWT.COLOR_BLACK);
						styleRange.fontStyle = SWT.BOLD;
						styleText.setStyleRange(styleRange);
						
						startIndex = text.indexOf(word, startIndex+1);
					}
				}
			}
		}
	
	/**
	 * Builds a two-column area, with the filtered tree on the left and the schema and sample
	 * previews on the right, above a "Select Schema" button.
	 */
	protected Control createContents(Composite parent) {
		
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		
		// Main Composite to place Schema tree & its preview
		Composite insideComposite = new Composite(composite, SWT.NONE);
		insideComposite.setLayout(new GridLayout(2, false));
		insideComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Composite to place schema tree
		Composite treeComposite = new Composite(insideComposite, SWT.NONE);
		treeComposite.setLayout(new GridLayout(1, false));
		treeComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Composite to place preview avro schema & sample JSON
		Composite previewComposite = new Composite(insideComposite, SWT.NONE);
		previewComposite.setLayout(new GridLayout(1, false));
		previewComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// This check runs after the empty composites are created, so without a connection only the
		// message is added below them and no tree is built.
		if (connection == null) {
			new Text(composite, SWT.READ_ONLY | SWT.BORDER).setText("KafkaConnection resource not provided");
			return composite;
		}
		
		// Preview Composite - Preview of Schema
		Label previewSchemaLabel = new Label(previewComposite, SWT.NONE);
		previewSchemaLabel.setText("Schema Preview : ");
		final StyledText previewSchema = new StyledText(previewComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.WRAP);
		previewSchema.setText("Select Subject name and Version to preview avro schema.");
		previewSchema.setEditable(false);
		previewSchema.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		previewSchema.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Preview Composite - Preview of Sample json
		Label sampleJsonLabel = new Label(previewComposite, SWT.NONE);
		sampleJsonLabel.setText("Sample JSON : ");
		final StyledText sampleJson = new StyledText(previewComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.WRAP);
		sampleJson.setText("Select Subject name and Version to preview sample JSON for the avro schema.");
		sampleJson.setEditable(false);
		sampleJson.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		sampleJson.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		//Tree Composite - Schema tree
		Label treeLabel = new Label(treeComposite, SWT.NONE);
		treeLabel.setText("Select Subject and Version : ");
		
		PatternFilter patternFilter = new PatternFilter() {
			
			@Override
			protected boolean isLeafMatch(Viewer viewer, Object element) {
				
				boolean isMatch = false;
				RestClient.Element el = (RestClient.Element) element;
				if(el.hasParent()) {
					String label = el.getParentEl().getValue();
					isMatch = wordMatches(label);
				} else {
					
					String label = el.getValue();
					isMatch = wordMatches(label);
				}
				return isMatch;
			}
		};
		// With a leading wildcard, typing "value" matches a subject such as "orders-value", not
		// only names that start with it.
		patternFilter.setIncludeLeadingWildcard(true);
		
		FilteredTree ft = new FilteredTree(treeComposite, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | Window.getDefaultOrientation(),
				patternFilter, true) {
			@Override
			protected Control createTreeControl(Composite parent, int style) {

				// The layout data set by the superclass is cleared and the parent gets a
				// GridLayout, so the GridData FILL_BOTH applied to the tree afterwards takes
				// effect.
				Control c = super.createTreeControl(parent, style);
				c.setLayoutData(null);
				c.getParent().setLayout(new GridLayout(1, false));
				return c;
			}
		};
		tv = ft.getViewer();
		tv.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		tv.setContentProvider(new ElementTreeContentProvider());
		tv.setLabelProvider(new ElementTreeLabelProvider());
		// The input value is ignored, because getElements always returns the subjects array.
		tv.setInput("root");
		
		tv.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
								
				// An empty selection resets only the schema preview; the sample JSON pane keeps
				// its last text.
				if(event.getSelection().isEmpty()) {
					previewSchema.setText("Select Subject name and Version to preview avro schema.");
					return;
				} 
				if (event.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					RestClient.Element el = (RestClient.Element) selection.getFirstElement();
					
					ObjectMapper mapper = new ObjectMapper();
					
					if(el.getParentEl() != null) {
						StringBuilder url = new StringBuilder(registryUrl);
						url.append(subjectsEndpoint+ el.getParentEl().getValue() +"/versions/" + el.getValue());
						String response = null;
						try {
							response = client.sendGET(url.toString(), sslFactory, registryUser, password, hnameVerifier);
							
							// The response is mapped to SchemaInfo; its schema field is itself a
							// JSON string, so it is parsed again and pretty-printed for display.
							SchemaInfo schemaInfo = mapper.readValue(response, SchemaInfo.class);
							
							Object json = mapper.readValue(schemaInfo.getSchema(), Object.class);
							String schema = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(json);
							
							String displayText = "Schema Name : " + schemaInfo.getName() + "\n" +  
													"Schema Id : " + schemaInfo.getId() + "\n" + 
													"Schema Version : " + schemaInfo.getVersion() + "\n" +
													"Subject Name : " + schemaInfo.getSubject() + "\n" +  
													"Schema : \n" + schema + "\n";
							previewSchema.setText(displayText);
							colorJsonKeywords(previewSchema);
							boldKeywords(previewSchema);
							
							// Generates one random record from the parsed Avro schema, and the
							// first record is shown.
							Schema schemaObj = new Schema.Parser().parse(schemaInfo.getSchema());
							Iterator<Object> it = new SampleAvroData(schemaObj, 1).iterator();
							String sampleData = it.next().toString();
								
							// If the sample data does not start with { or [ then wrap it in double quotes
							if (!(sampleData.trim().startsWith("{") || sampleData.trim().startsWith("["))) {
								sampleData = "\""+sampleData+"\"";
							}
							
							Object jsonSample = mapper.readValue(sampleData, Object.class);
							String jsonSampleStr = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(jsonSample);
							
							sampleJson.setText(jsonSampleStr);
						} catch (IOException | RestException e1) {
							e1.printStackTrace();
							MultiStatus status = createMultiStatus(e1.getLocalizedMessage(), e1);
							ErrorDialog.openError(shell, "Error", "Schema registry dialog error", status);
						}
					}
				}
				
			}
		});		
		
		Button ok = new Button(composite, SWT.PUSH);
		ok.setText("Select Schema");
		ok.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				super.widgetSelected(e);
				// Stores whatever element is selected first (a subject, a version, or null when
				// nothing is selected) before closing the window.
				SchemaSelectorDialog.this.selectedEl = (RestClient.Element) ((TreeSelection) tv.getSelection()).getFirstElement();
				thisWindow.close();
			}
		});
		
		return composite;
	}
	
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// The window opens at 800x600 pixels, placed from the first monitor's bounds: on a
		// 1920x1080 monitor its top-left corner is at (640, 270).
		shell.setSize(800, 600);
		Display display = PlatformUI.getWorkbench().getDisplay();
	    Rectangle screen = display.getMonitors()[0].getBounds();             
		shell.setLocation((screen.width/3), (screen.height/4));
	}
	
	/**
	 * Supplies the tree's nodes, with subjects at the top level and their versions as children.
	 */
	class ElementTreeContentProvider implements ITreeContentProvider {
		public Object[] getElements(Object inputElement) {
			return subjects;
		}
		
		public Object[] getChildren(Object element) {
			// Only elements flagged as having children trigger a request. Each call issues a fresh
			// GET with no caching, including calls made through hasChildren.
			if(((RestClient.Element) element).hasChild()) {
				
				StringBuilder url = new StringBuilder(registryUrl);
				url.append(subjectsEndpoint+ ((RestClient.Element) element).getValue() + "/versions");
				
				String response = null;
				try {
					response = client.sendGET(url.toString(), sslFactory, registryUser, password, hnameVerifier);
				} catch (IOException | RestException e1) {
					e1.printStackTrace();
					MultiStatus status = createMultiStatus(e1.getLocalizedMessage(), e1);
					ErrorDialog.openError(shell, "Error", "Schema registry dialog error", status);
				}
				// The false flag and the element argument produce version nodes linked to this
				// subject, which later supplies the subject name for their URLs.
				return client.getJsonArray(response, false, (RestClient.Element) element);
			}
			return null;
		}

		/**
		 * Used by the viewer and the filter to walk from a version back to its subject.
		 */
		public Object getParent(Object element) {
			if(((RestClient.Element) element).hasParent()) {
				return ((RestClient.Element) element).getParentEl();
			}
			return null;
		}
			
		public boolean hasChildren(Object element) {

			// Answers by fetching the children, so asking whether a subject has children costs one
			// registry request.
			Object[] obj = getChildren(element);
			return obj == null ? false : obj.length > 0;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
	
	class ElementTreeLabelProvider implements ILabelProvider{
		
		/**
		 * Both images stay null when the icon resources cannot be read, because exceptions in the
		 * constructor are swallowed; getImage then yields no icon.
		 */
		private Image schema; 
		private Image version;
		
		public ElementTreeLabelProvider() {
			// try-with-resources closes both streams once the images are created.
			try (InputStream schema = this.getClass().getResourceAsStream("/icons/schema.png");
					InputStream version = this.getClass().getResourceAsStream("/icons/version.png")) {
				this.schema = new Image(null, schema);
				this.version = new Image(null, version);	
			}catch (Exception e) {}
		}
		
		public Image getImage(Object element) {
			RestClient.Element el = (RestClient.Element) element;
			// Version nodes get the version icon and subjects with children get the schema icon;
			// any other element has no image.
			if(el.hasParent()) {
				return version;
			}
			else if(el.hasChild()) {
				
				return schema;
			}
			return null;
		}

		public String getText(Object element) {
			String text;
			text = ((RestClient.Element) element).getValue();
			return text;
		}

		public void addListener(ILabelProviderListener listener) { 
		}

		/**
		 * Releases the two SWT images when the viewer disposes the provider; null checks cover
		 * icons that failed to load.
		 */
		public void dispose() {
			if(schema != null) {
				schema.dispose();
			}
			if(version != null) {
				version.dispose();
			}
		}

		public boolean isLabelProperty(Object element, String property) { 
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
	}
}
