/*
 * Supplies the "Service Browser" section of a shared-resource editor: it lists the service
 * instances that a service manager endpoint reports and turns the API descriptions of a chosen
 * service type into XSD files in the project. The browse button gets an OAuth access token with
 * the client-credentials grant, calls the service manager URL with it and fills the tree with one
 * row per instance. Each row's service type is looked up in BtpConfig.properties in the project's
 * schemas folder. Picking a row with a type enables the download button, which lists the type's
 * artifacts and calls downloadSchema for each; that method parses each description as Swagger 2.0
 * and saves the schema that createSchema builds. The handlers share the serviceType and
 * configErrorDisplayed fields, and createSchema shares parent_untyped with traverseDefinition.
 */
package com.tibco.bw.sharedresource.btp.design.section;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.sharedresource.btp.design.utils.BtpUtils;
import com.tibco.bw.sharedresource.btp.model.btp.BtpConfiguration;
import com.tibco.bw.sharedresource.btp.model.btp.BtpPackage;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.oauth.model.oauth.OauthConfiguration;
import com.tibco.bw.sharedresource.oauth.model.oauth.OauthConfigurationConstants;
import com.tibco.bw.sharedresource.oauth.model.oauth.OauthPackage;
import com.tibco.security.ObfuscationEngine;

import io.swagger.models.ArrayModel;
import io.swagger.models.ComposedModel;
import io.swagger.models.HttpMethod;
import io.swagger.models.Model;
import io.swagger.models.ModelImpl;
import io.swagger.models.Operation;
import io.swagger.models.Path;
import io.swagger.models.RefModel;
import io.swagger.models.Response;
import io.swagger.models.Swagger;
import io.swagger.models.auth.SecuritySchemeDefinition;
import io.swagger.models.parameters.BodyParameter;
import io.swagger.models.parameters.HeaderParameter;
import io.swagger.models.parameters.Parameter;
import io.swagger.models.parameters.PathParameter;
import io.swagger.models.parameters.QueryParameter;
import io.swagger.models.properties.ArrayProperty;
import io.swagger.models.properties.ObjectProperty;
import io.swagger.models.properties.Property;
import io.swagger.models.properties.RefProperty;
import io.swagger.models.properties.UntypedProperty;
import io.swagger.parser.SwaggerParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;

/**
 * Editor section whose widgets read and write a BtpConfiguration model through bindings; its
 * button handlers also make network calls and write .xsd files.
 */
public class BtpServiceSection extends AbstractBWSharedResourceSection implements SAPBTPConnectionConstants
{
	private static final String TNS = "tns:";
	private static final String VAL = "val";
	/**
	 * Tail of the API metadata URL, placed after the artifact name in downloadSchema; it is also
	 * the value passed to createSchema as serviceName.
	 */
	private static final String CLOSING_BRACE = "')/$value?type=json";
	private static final String RESULTS = "results";
	private static final String APIKEY = "APIKEY";
	private static final String BODY_PARAMETERS = "BodyParameters";
	private static final String HEADER_PARAMETERS = "HeaderParameters";
	private static final String QUERY_PARAMETERS = "QueryParameters";
	private static final String PATH_PARAMETERS = "PathParameters";
	private static final String RESPONSE = "Response";
	private static final String PATHS_ELEMENT = "Paths_Element";
	private static final String PATH = "Path_";
	private static final String UNDERSCORE = "_";
	private static final String STATUS_CODE = "statusCode";
	private static final String ERROR_TEXT = "errorText";
	private static final String AUTHENTICATION_TYPE = "AuthenticationType";
	/**
	 * Used as the dialog title in the error dialogs below, while BTP_ERROR_TITLE is used as the
	 * message body.
	 */
	private static final String BTP_ERROR_MESSAGE = "Invalid Details";
	private static final String BTP_ERROR_TITLE = "List of the service instances is empty.\n\nPossible reasons are:\n1. Either Service Manager URL is not formed correctly. OR\n2. Resource selected in OAuth Configuration Provider cannot establish the connection.\n";
	private static final String AUTH_HEADER = "Authorization";
	private static final String BEARER = "Bearer ";
	/**
	 * Head of the per-artifact metadata URL; downloadSchema builds OPEN_BRACE + artifact name +
	 * CLOSING_BRACE.
	 */
	private static final String OPEN_BRACE = "https://api.sap.com/odata/1.0/catalog.svc/APIContent.APIs('";
	/**
	 * Head of the artifacts query for a service type; the download handler appends the type and
	 * "')/Artifacts?$format=json".
	 */
	private static final String ARTIFACTS_URI = "https://api.sap.com:443/odata/1.0/catalog.svc/ContentPackages('";
	private static final String SLASH = "/";
	private static final String ITEMS = "items";
	private static final String GRANT_TYPE = "grant_type";
	private static final String CLIENT_CREDENTIALS = "client_credentials";
	private static final String RESPONSE_TYPE = "response_type";
	private static final String TOKEN = "token";
	private static final String CLIENT_SECRET = "client_secret";
	private static final String CLIENT_ID = "client_id";
	private static final String ACCESS_TOKEN = "access_token";
	/**
	 * Prefix of the target namespace of each generated schema; createSchema appends the
	 * configuration's id.
	 */
	private static final String BTPCONFIGURATION = "http://www.tibco.com/xmlns/btpconfiguration/";
	private static final String HEADER_CONFIGURATION = "Service Browser";
	/**
	 * Properties file in the project's schemas folder whose keys are instance names and whose
	 * values are service types.
	 */
	private static final String BTP_CONFIG_PROPERTIES = "BtpConfig.properties";
	private static final String OAUTH_CONFIGURATION_PROVIDER = "OAuth Configuration Provider";
	/**
	 * Vendor extension key whose list entries may carry a server URL; createSchema writes the
	 * first one it finds into the Paths_Element annotation.
	 */
	private static final String VENDOR_EXTENSION = "x-servers";
	private static final String URLS = "url";
	private static final String EMPTY = "";
	private static final String XSD = ".xsd";
	private static final String BTP_PREFIX = "SAPBTP_";
	private static final String DOLLAR = "$";
	private static final String DOLLAR_PREFIX = "dollar_";
	private static final String UNDERSCORE_PREFIX = "underscore_";
	/**
	 * Prefixes that transform adds so that names which start with a digit, "$" or "_" get a
	 * different first character.
	 */
	private static final String BTP_NUMERIC_PREFIX = "btpnumeric_";
	/**
	 * Compared with the ends of HttpMethod enum names to pick which response elements a method
	 * gets and which status code its response is read from.
	 */
	private static final String GET_SUFFIX = "GET";
	private static final String POST_SUFFIX = "POST";
	private static final String PUT_SUFFIX = "PUT";
	private static final String PATCH_SUFFIX = "PATCH";
	private static final String DELETE_SUFFIX = "DELETE";
	private static final String HTTP_200_SUCCESS_CODE = "200";
	
	private static final String SERVICE_MANAGER_URL_LABEL = "Service Manager URL";
	private ScrolledForm form;		
	// UI Components
	private Text serviceManagerURLText;		
	private SRAttributeBindingField serviceManagerURLSBF;	
	private BWResourceReferenceViewer oauthConfigRRV;	
	private TreeViewer viewer = null;
	private Button browseButton = null;
	/**
	 * Maps Swagger primitive type names to XSD built-in type names, with "number" becoming
	 * "decimal". A type not in the map gives null, and handleType turns null into "string".
	 */
	private Map<String, String> jsonToXsdMap = new HashMap<String, String>();
	private Button downloadButton;
	/**
	 * Service type of the row last selected in the tree; the download handler reads it to build
	 * the artifacts URL.
	 */
	private String serviceType = null;
	/**
	 * Set whenever a handler or downloadSchema has shown an error dialog, so that later code skips
	 * the generic error dialog or the success summary. It is reset before each browse and before
	 * each run of artifact downloads.
	 */
	private boolean configErrorDisplayed = false;
	/**
	 * Name of the definition whose properties createSchema is walking; traverseDefinition passes
	 * it to UntypedPropertyUtil.getSchema when it meets an untyped property.
	 */
	private String parent_untyped = "";
	
	/**
	 * Fills the type map once per section, so each traverseDefinition call reads the same entries.
	 */
	public BtpServiceSection(ScrolledForm form)
	{
		super();
		this.form=form;	
		this.jsonToXsdMap.put("string", "string");
		this.jsonToXsdMap.put("long", "long");
		this.jsonToXsdMap.put("float", "float");
		this.jsonToXsdMap.put("double", "double");
		this.jsonToXsdMap.put("number", "decimal");
		this.jsonToXsdMap.put("integer", "integer");
		this.jsonToXsdMap.put("date", "date");
		this.jsonToXsdMap.put("dateTime", "dateTime");
		this.jsonToXsdMap.put("decimal", "decimal");
		this.jsonToXsdMap.put("boolean", "boolean");
	}

	/**
	 * Builds a three-column form: URL field with property binding, OAuth resource picker,
	 * filterable three-column instance tree, and the browse and download buttons. The controls are
	 * stored in fields for initBindings and the listeners.
	 */
	protected void createChildControl(FormToolkit toolkit, Composite parent) 
	{	
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 3);

		BWFieldFactory.getInstance().createLabel(composite, SERVICE_MANAGER_URL_LABEL, true);
		serviceManagerURLText = BWFieldFactory.getInstance().createTextBox(composite);		
		serviceManagerURLSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, serviceManagerURLText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// The reference is stored under "OauthConfigurationName", the same key that initBindings
		// binds and that the browse handler reads with getReference.
		oauthConfigRRV= BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, composite,OAUTH_CONFIGURATION_PROVIDER, null, "OauthConfigurationName",OauthConfigurationConstants.OAUTH_CONFIGURATION_TYPE_QNAME,"OauthConfigurationResource");
		ServicePatternFilter patternFilter = new ServicePatternFilter();
				
		
		FilteredTree svcFilter = new FilteredTree(composite,SWT.BORDER | SWT.FULL_SELECTION, patternFilter, true);
		// The tree spans all three columns with a fixed height hint of 300 pixels.
		GridData gridData = new GridData(GridData.FILL, SWT.CENTER, false, false, 3, 1);
		gridData.heightHint = 300;		
		svcFilter.setLayoutData(gridData);		
		svcFilter.setInitialText("type a filter service instance name");
	    		
	    viewer = svcFilter.getViewer();	    
	    viewer.setContentProvider(new ServiceContentProvider());
	    viewer.getTree().setHeaderVisible(true);
	    viewer.getTree().setLinesVisible(true);
	    
	    
	    // Enables the download button only for a row whose service type is not empty. The type
	    // comes from BtpConfig.properties with "" as the default, so an instance missing from that
	    // file cannot be downloaded.
	    viewer.addSelectionChangedListener(new ISelectionChangedListener() {
	        @Override
	        public void selectionChanged(SelectionChangedEvent event) {
	            if (event.getSelection() instanceof IStructuredSelection) {
	                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
	                Object obj = selection.getFirstElement();
	                // Other selections, such as an empty one, leave serviceType and the button
	                // state as they were.
	                if (obj instanceof BtpService) {
	                    BtpService service = (BtpService) obj;
	                    serviceType=service.getServiceType();
	                    boolean enabled = !serviceType.isEmpty();
	            		downloadButton.setEnabled(enabled);
	                }
	            }
	        }
	    });

		TreeViewerColumn serviceColumn = new TreeViewerColumn(viewer, SWT.NONE);
		serviceColumn.getColumn().setText("Instance Name");
		serviceColumn.getColumn().setAlignment(SWT.LEFT);
		serviceColumn.getColumn().setWidth(200);
		serviceColumn.setLabelProvider(new InstanceNameLabelProvider());
		

		TreeViewerColumn typeColumn = new TreeViewerColumn(viewer, SWT.NONE);
		typeColumn.getColumn().setText("Service Type");
		typeColumn.getColumn().setWidth(80);
		typeColumn.getColumn().setAlignment(SWT.LEFT);
		typeColumn.setLabelProvider(new ServiceTypeLabelProvider());
		
		
		TreeViewerColumn versionColumn = new TreeViewerColumn(viewer, SWT.NONE);
		versionColumn.getColumn().setText("Region");
		versionColumn.getColumn().setAlignment(SWT.LEFT);
		versionColumn.getColumn().setWidth(50);
		versionColumn.setLabelProvider(new RegionLabelProvider());

		// The listener below does the whole browse flow: check the URL, get a token, list
		// instances, then show the result and refresh the tree.
		browseButton = toolkit.createButton(composite,"Show Service Instances", SWT.PUSH);
        browseButton.addSelectionListener(new SelectionAdapter() {
            /** {@inheritDoc} */
            @Override
            public void widgetSelected(SelectionEvent event) {
            // An empty text field falls back to the value that BtpUtils.getSRPropertyValue gives
            // for the model's service manager URL attribute.
            BtpConfiguration btpmodel = (BtpConfiguration) getInput();
    		String serviceManagerURL=serviceManagerURLText.getText();
    		if (serviceManagerURL == null || serviceManagerURL.length() == 0 || serviceManagerURL.equals(EMPTY))
    			serviceManagerURL = BtpUtils.getSRPropertyValue(btpmodel, BtpPackage.Literals.BTP_CONFIGURATION__SERVICE_MANAGER_URL.getName(),serviceManagerURL);
    			// Only the line above depends on the empty check; this test always runs on
    			// whichever value was found.
    			if (serviceManagerURL.length() != 0 && !serviceManagerURL.equals(EMPTY)) {	

                // Cleared here so that an error dialog from an earlier browse does not hide the
                // summary dialog of this one.
                configErrorDisplayed = false;
                // Filled inside the runnable and read after it; it is final so the anonymous
                // Runnable can capture it.
                final List<BtpService> serviceItems = new ArrayList<BtpService>();
                // showWhile runs the runnable on the calling UI thread while a busy cursor shows,
                // so dialogs can open inside it and the list is complete when it returns.
                BusyIndicator.showWhile(browseButton.getShell().getDisplay(), new Runnable() {
                    public void run() {
						String accessToken = "";
						// Each early return below shows its own dialog and sets
						// configErrorDisplayed, which keeps the generic "list is empty" dialog
						// from also showing after showWhile.
						NamedResource btpConfig = getNamedResource();
						NamedResourceReference oauthConfigReference = btpConfig.getReference("OauthConfigurationName");
						if(oauthConfigReference == null) {
							MessageDialog.openError(form.getShell(), "Empty OAuth Configuration Provider",
									"Please provide valid value in the OAuth Configuration Provider field.");
							configErrorDisplayed = true;
							return;
						}
						// Resolves the OAuth shared resource that the reference names; the token
						// URL, client id and client secret all come from it.
						OauthConfiguration oauthConfig = (OauthConfiguration)ModelHelper.INSTANCE.getSharedResourceConfiguration(btpConfig,
								oauthConfigReference.getValue());
						// Each OAuth value follows the same rule: use the model value, and if it
						// is null or empty, look up the attribute through
						// BtpUtils.getSRPropertyValue.
						String tokenUrl=oauthConfig.getAccessTokenURL();
						if (tokenUrl == null || tokenUrl.length() == 0 || tokenUrl.equals(EMPTY))
							tokenUrl = BtpUtils.getSRPropertyValue(oauthConfig, OauthPackage.Literals.OAUTH_CONFIGURATION__ACCESS_TOKEN_URL.getName(),tokenUrl);
						if(tokenUrl==null) {
							MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
									BTP_ERROR_TITLE);
							configErrorDisplayed = true;
							return;
						}
						String clientId=oauthConfig.getClientID();
						if (clientId == null || clientId.length() == 0 || clientId.equals(EMPTY))
							clientId = BtpUtils.getSRPropertyValue(oauthConfig, OauthPackage.Literals.OAUTH_CONFIGURATION__CLIENT_ID.getName(),clientId);
						String clientSecret=oauthConfig.getClientSecret();
						if (clientSecret == null || clientSecret.length() == 0 || clientSecret.equals(EMPTY))
							clientSecret = BtpUtils.getSRPropertyValue(oauthConfig, OauthPackage.Literals.OAUTH_CONFIGURATION__CLIENT_SECRET.getName(),clientSecret);
						try {
							if(clientSecret==null) {
								MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
										BTP_ERROR_TITLE);
								configErrorDisplayed = true;
								return;
							}
							// A secret that carries the encryption prefix is decrypted before it
							// goes into the token request; one without the prefix is sent as
							// stored.
							if (ObfuscationEngine.hasEncryptionPrefix(clientSecret)) {
								clientSecret = String.valueOf(ObfuscationEngine.decrypt(clientSecret));
							}
						}catch(Exception e) {
							e.printStackTrace();	
							MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
									BTP_ERROR_TITLE);
							configErrorDisplayed = true;
							return;
						}    
						
						// One client serves both the token POST and the instance GET; the outer
						// finally closes it on every path out of the runnable, the early returns
						// included.
						CloseableHttpClient httpClient = HttpClients.createDefault();
						try {
					    HttpPost httpPost=null;
					    if(tokenUrl!=null) {
							httpPost= new HttpPost(tokenUrl);
							// Form-encoded client-credentials request: client_id, client_secret,
							// grant_type=client_credentials and response_type=token.
							List<NameValuePair> params = new ArrayList<NameValuePair>();
						    params.add(new BasicNameValuePair(CLIENT_ID, clientId));
						    params.add(new BasicNameValuePair(CLIENT_SECRET, clientSecret));
						    params.add(new BasicNameValuePair(GRANT_TYPE, CLIENT_CREDENTIALS));
						    params.add(new BasicNameValuePair(RESPONSE_TYPE, TOKEN));
						    
						    try {
						    	if(httpPost!=null)
						    		httpPost.setEntity(new UrlEncodedFormEntity(params));
						    } catch (Exception e) {
								e.printStackTrace();
								MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
										BTP_ERROR_TITLE);
								configErrorDisplayed = true;
								return;
							} 
						    CloseableHttpResponse response=null;
						    try {
						    	response = httpClient.execute(httpPost);
								HttpEntity entity = response.getEntity();
								InputStream inputSteam = entity.getContent();
								ObjectMapper mapper = new ObjectMapper();			
								JsonNode root = mapper.readTree(inputSteam);
								// findValue searches the whole JSON tree and returns the first
								// "access_token" field, so the token is found even if it sits
								// inside a nested object.
								JsonNode node = root.findValue(ACCESS_TOKEN);
								accessToken = node.textValue();
								EntityUtils.consume(entity);
							} catch (Exception e) {
								e.printStackTrace();
								MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
										BTP_ERROR_TITLE);
								configErrorDisplayed = true;
								return;
							} finally {
								try {
									response.close();
								} catch (Exception e) {
									e.printStackTrace();
									MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
											BTP_ERROR_TITLE);
									configErrorDisplayed = true;
									return;
								}
							}
					    }
					    // The project is taken from the edited resource's URI; for a platform
					    // resource URI such as platform:/resource/Proj/..., segment 0 is
					    // "resource" and segment 1 is "Proj".
					    URI uri = EcoreUtil.getURI(getInput());
						String projectName = uri.segment(1);
						IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
						IProject project = workspaceRoot.getProject(projectName);
						IFolder schemasFolder = ModelHelper.INSTANCE.getSchemasSpecialFolder(project, false);
						// The properties file must already exist in the schemas folder; if it
						// cannot be read the browse stops with the error dialog.
						IFile file=schemasFolder.getFile(BTP_CONFIG_PROPERTIES);
						Properties props=new Properties();
						try {
							InputStream propsStream = file.getContents();
							try {
								props.load(propsStream);
							} finally {
								propsStream.close();
							}
						}catch(Exception e) {
							e.printStackTrace();
							MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
									BTP_ERROR_TITLE);
							configErrorDisplayed = true;
							return;
						}
						BtpConfiguration config = (BtpConfiguration) getInput();
						// The URL is read again from the model, with the same fallback as above,
						// rather than from the text field checked earlier.
						String url=config.getServiceManagerURL();
						if (url == null || url.length() == 0 || url.equals(EMPTY))
							url = BtpUtils.getSRPropertyValue(config, BtpPackage.Literals.BTP_CONFIGURATION__SERVICE_MANAGER_URL.getName(),url);
					    HttpGet httpGet = new HttpGet(url);
					    if(httpGet!=null) {
					    	// Sends the token from the POST above as a bearer credential.
					    	httpGet.addHeader(AUTH_HEADER, BEARER + accessToken);
					    }
					    try {
					    	CloseableHttpResponse httpResponse=null;
					    	if(httpClient!=null)
					    		httpResponse = httpClient.execute(httpGet);
							HttpEntity entity=null;
							if(httpResponse!=null)
								entity = httpResponse.getEntity();
							InputStream inputSteam=null;
							if(entity!=null)					
								inputSteam = entity.getContent();
							ObjectMapper mapper = new ObjectMapper();
							JsonNode root=null;
							if(mapper!=null)
								root = mapper.readTree(inputSteam);
							Iterator<JsonNode> iter = null;
							if(root!=null)
								iter = root.findValue(ITEMS).elements();
							while (iter.hasNext()) {
								JsonNode itemNode = iter.next();
								JsonNode contextNode = itemNode.findValue("context");
	                            String name = contextNode.findValue("instance_name").textValue();                            
	                            String region = contextNode.findValue("region").textValue();
								BtpService item = new BtpService();
								item.setInstanceName(name);
								// Instance names are the keys in BtpConfig.properties; an unknown
								// name gets "", which keeps the download button disabled for that
								// row.
								item.setServiceType(props.getProperty(name,""));
								item.setRegion(region);									
								serviceItems.add(item);
							}
							EntityUtils.consume(entity);
							if(httpResponse!=null)
								httpResponse.close();
						} catch (Exception e) { 
							e.printStackTrace();
							MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
									BTP_ERROR_TITLE);
							configErrorDisplayed = true;
							return;
						}					
						} finally {
							try {
								httpClient.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
                    }
                });
                
                // An empty list with no earlier dialog means the call worked but returned no
                // instances, so the generic message is shown.
                if (serviceItems.size() == 0 && !configErrorDisplayed){
                	MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
    						BTP_ERROR_TITLE);
                	configErrorDisplayed = true;
					return;
				}
                if (serviceItems.size() != 0 && !configErrorDisplayed) {                	
                    MessageDialog.openInformation(form.getShell(), "Service Instances Listed Successfully",
                            "All the service instances are listed.\n");
                }            
    			// Whatever rows were collected, possibly none after an error, replace the tree's
    			// earlier input before the form relayouts.
    			viewer.setInput(serviceItems);
    			viewer.refresh();
    			viewer.getTree().layout();
    			form.reflow(true);	
            }else {				
                MessageDialog.openError(form.getShell(), "Invalid Service Manager URL",
                    		"Please provide Service Manager URL.");
				configErrorDisplayed = true;
            } 
        }
        });
        
        // Starts disabled; only the tree's selection listener enables it, after a row with a
        // service type is picked.
        downloadButton=toolkit.createButton(composite,"Download Service Schema", SWT.PUSH);
        downloadButton.setEnabled(false);
		downloadButton.addSelectionListener(new SelectionAdapter(){			
			/** {@inheritDoc} */
            @Override
            public void widgetSelected(SelectionEvent event) 
            {
            	BusyIndicator.showWhile(browseButton.getShell().getDisplay(), new Runnable() {
                    public void run() {
                    	CloseableHttpClient client = HttpClients.createDefault();
                    	// With serviceType "Pkg" the request path ends in
                    	// ContentPackages('Pkg')/Artifacts?$format=json.
                    	String url=ARTIFACTS_URI + serviceType + "')/Artifacts?$format=json";
                    	HttpGet httpGet = new HttpGet(url);
                    	CloseableHttpResponse response=null;
                    	try {
							response = client.execute(httpGet);
						} catch (Exception e) {
							e.printStackTrace();
							try {
								client.close();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
									BTP_ERROR_TITLE);
							configErrorDisplayed = true;
							return;
						} 
                    	List<String> artifactNames = new ArrayList<String>();
                    	try {
                    		HttpEntity entity = response.getEntity();
        					InputStream inputSteam = entity.getContent();
        					ObjectMapper mapper = new ObjectMapper();
        					JsonNode root = mapper.readTree(inputSteam);
        					// Each element of the first "results" array found must carry a "Name"
        					// text field; those names become the artifacts to download.
        					JsonNode node = root.findValue(RESULTS);
        					Iterator iterator = node.iterator();
        	                while(iterator.hasNext()){
        	                    JsonNode child = (JsonNode) iterator.next();
        	                    String name = child.get("Name").textValue();
        	                    artifactNames.add(name);                    
        	                }
        	                EntityUtils.consume(entity);
                    	} catch (Exception e) {
        					MessageDialog.openError(form.getShell(), "Fetching API Metadata Failed",
        							"List of the service instances is empty.\n\nThere is an error while fetching swagger of API metadata.\nPossible reason is the contents of BtpConfig.properties file are incorrect.\n");
        					configErrorDisplayed = true;
        					return;
        				} finally {
    						try {
    							response.close();
    							client.close();
    						} catch (Exception e) {
    							e.printStackTrace();
    							MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
    									BTP_ERROR_TITLE);
    							configErrorDisplayed = true;
    							return;
    						}
                    	}                    					
        				// Collects the artifacts whose metadata the Swagger 2.0 parser could not
        				// turn into a model; the dialog below reports them as Swagger 3.0.
        				ArrayList<String> Swagger3=new ArrayList<String>();
        				// Reset so that a dialog from any downloadSchema call can be seen after
        				// the loop. The loop still runs the remaining artifacts after a failure,
        				// but one failure suppresses the summary.
        				configErrorDisplayed = false;
                    	for(String name:artifactNames) {                    		
                    		downloadSchema(name,Swagger3);                    		
                    	}
                    	if(configErrorDisplayed)
                    		return;
                    	if(Swagger3.size()>0) {
                    		// List.toString gives "[A, B]"; the substring strips the brackets so
                    		// the dialog shows "A, B".
                    		String services=Swagger3.toString();
                    		MessageDialog.openInformation(form.getShell(), "Service Schemas Download Successful with Warning",
                    				"For this service Swagger 2.0 schemas are downloaded & Swagger 3.0 schemas  '\n"+ services.substring(1,services.length()-1) +"' are not downloaded.\n");
                    	}
                    	else
                    		MessageDialog.openInformation(form.getShell(), "Service Schema Download Successful",
                    				"Service schemas with Service Type '"+serviceType+"' are downloaded successfully.\n");
                    }
                });
			}		
	    });		
	}
	
	/**
	 * Downloads one artifact's API description, builds its XSD with createSchema and saves it as
	 * the upper-cased name plus ".xsd" in the schemas folder. A description the parser rejects is
	 * added to Swagger3 instead. Failures show a dialog and set configErrorDisplayed for the
	 * caller.
	 */
	private void downloadSchema(String name, ArrayList<String> Swagger3) {		
		// For an artifact named "Orders" the URL is OPEN_BRACE + "Orders" + CLOSING_BRACE.
		String url=OPEN_BRACE + name + CLOSING_BRACE;				
        // Each artifact uses its own client, which is closed on both the failure path and the
        // finally below.
        CloseableHttpClient artifactsClient = HttpClients.createDefault();
    	HttpGet httpGet = new HttpGet(url);
    	CloseableHttpResponse artifactResponse=null;
    	try {
			artifactResponse = artifactsClient.execute(httpGet);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				artifactsClient.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
					BTP_ERROR_TITLE);
			configErrorDisplayed = true;
			return;
		} 
    	String apiMetadata=EMPTY;
    	try {
    		HttpEntity entity = artifactResponse.getEntity();
			apiMetadata = EntityUtils.toString(entity);
			// The raw description is handed to UntypedPropertyUtil before createSchema runs,
			// because traverseDefinition later asks it for the types of untyped properties.
			UntypedPropertyUtil.setJsonObject(apiMetadata);
    	} catch (Exception e) {
    		e.printStackTrace();
			MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
					BTP_ERROR_TITLE);
			configErrorDisplayed = true;
			return;
		} finally {
			try {
				artifactResponse.close();
				artifactsClient.close();
			} catch (Exception e) {
				e.printStackTrace();
				MessageDialog.openError(form.getShell(), BTP_ERROR_MESSAGE,
						BTP_ERROR_TITLE);
				configErrorDisplayed = true;
				return;
			}
			
    	}
		
		SwaggerParser parser = new SwaggerParser();
		
		// parse returns null for text it cannot read as a Swagger 2.0 document, which is the case
		// sent to the Swagger3 list.
		Swagger swagger = parser.parse(apiMetadata);
		if(swagger!=null) {
			XSDSchema schema = createSchema(swagger, CLOSING_BRACE);
			URI uri = EcoreUtil.getURI(getInput());
			String projectName = uri.segment(1);
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject project = root.getProject(projectName);
			IFolder schemasFolder = ModelHelper.INSTANCE.getSchemasSpecialFolder(project, false);		
			// For artifact "orders_api" the file is ORDERS_API.xsd, so two artifact names that
			// differ only in case map to the same file.
			IFile file=schemasFolder.getFile(name.toUpperCase() + XSD);
			ResourceSet res = new ResourceSetImpl();
			Resource resource = res.createResource(URI.createPlatformResourceURI(file.getFullPath().toPortableString()));
			resource.getContents().add(schema);
			try {
				// Saving writes the schema to the workspace file; a failure shows a dialog naming
				// the artifact and sets the shared flag.
				resource.save(Collections.EMPTY_MAP);
			}catch(Exception e) {
				MessageDialog.openError(form.getShell(), "Service Schema Download Failed",	"Download of the service schema "+name+" failed.");
				configErrorDisplayed = true;
				return;
			}
		}else
			Swagger3.add(name);
	}
	
	@Override
	protected String getSectionHeaderLabel() 
	{
		return HEADER_CONFIGURATION;
	}

	/**
	 * Inlines definition defKey into the given sequence, recursing through allOf references and
	 * through reference properties. Sibling names share uniqueFieldStore, so repeats get _valN
	 * suffixes. requiredFields is replaced by the definition's own required list when it is a
	 * plain model, and that list goes down into nested calls.
	 */
	public void handleComplexTypes(Swagger swagger, String propName, String defKey, XSDSchema schema, XSDModelGroup defintionSequence, HashMap<String, Integer> uniqueFieldStore, List<String> requiredFields){
		String name = transform(defKey);
		Model defModel = swagger.getDefinitions().get(defKey);
		if (defModel instanceof ModelImpl) {
			requiredFields = ((ModelImpl) defModel).getRequired();
		}
		// A composed model adds no wrapper: every allOf reference is inlined into the same
		// sequence, so the referenced definitions' fields appear flattened side by side.
		if(defModel instanceof ComposedModel) {
			ComposedModel composedModel = (ComposedModel) defModel;
			if(composedModel.getAllOf().size() != 0) {
				for(Model model: composedModel.getAllOf()) {
					model.getProperties();
					model.getReference();
					if(model instanceof RefModel) {
						String defEle = ((RefModel) model).getSimpleRef();
						handleComplexTypes(swagger, defEle, defEle, schema, defintionSequence, uniqueFieldStore, requiredFields);
					}
				}	
			}
		}else if(defModel.getProperties() != null) {
			Map<String, Property> properties = defModel.getProperties();
			for (Map.Entry<String, Property> entry : properties.entrySet()) {
				Property property = entry.getValue();
				String propertyName = transform(entry.getKey());
				// A reference property becomes an anonymous complex element named after the
				// property, and the referenced definition is inlined into it. For example, a
				// second "address" becomes "address_val1".
				if (property instanceof RefProperty) {
					String defEle = ((RefProperty)property).getSimpleRef();
					XSDModelGroup objSequence = XSDUtility.addAnonymousComplexTypeElement(defintionSequence, isNamePresent(propertyName, uniqueFieldStore) ? propertyName + UNDERSCORE + VAL + uniqueFieldStore.get(propertyName) : propertyName, isRequired(propertyName, requiredFields), 1, XSDCompositor.SEQUENCE_LITERAL);
					handleComplexTypes(swagger, propertyName, defEle, schema, objSequence, uniqueFieldStore, requiredFields);
				}
				else {
					traverseDefinition(defintionSequence, property, propertyName, false, uniqueFieldStore, requiredFields);
				}
			}
		}
		else if(defModel.getProperties() == null) {
			String defModelType ="";
			if(defModel instanceof ArrayModel) {
				defModelType =((ArrayModel)defModel).getType();
				if(((ArrayModel)defModel).getItems() != null) {
					traverseDefinition(defintionSequence, ((ArrayModel)defModel).getItems(), name, true, uniqueFieldStore, requiredFields);
				}
			}
			else 
			defModelType = handleType(((ModelImpl)defModel).getType());
			XSDUtility.addSimpleTypeElement(defintionSequence, isNamePresent(propName, uniqueFieldStore) ? propName + UNDERSCORE + VAL + uniqueFieldStore.get(propName) : propName, handleType(defModelType), isRequired(propName, requiredFields), 1);
		}
	}

	/**
	 * Initializes bindings
	 */
	@Override
	protected void initBindings() 
	{
		// Binds the URL field to the model attribute and the resource viewer to the
		// "OauthConfigurationName" reference that the browse handler reads.
		getBindingManager().bind(this.serviceManagerURLSBF, getInput(), BtpPackage.Literals.BTP_CONFIGURATION__SERVICE_MANAGER_URL);		
		bindBWNamedResourceReference(oauthConfigRRV, "OauthConfigurationName");
	}
	
	/**
	 * Builds one schema per API description: an AuthenticationType element, one element per
	 * definition, and a Paths_Element tree with each path's methods, their parameters and their
	 * success responses. Definitions are added before paths, so response references can find their
	 * element declarations. Paths, base path, server URL and method metadata are written into
	 * xs:appinfo annotations.
	 */
	public XSDSchema createSchema(Swagger swagger,String serviceName) {
		BtpConfiguration config = (BtpConfiguration) getInput();
		
		// The namespace is per configuration, e.g. BTPCONFIGURATION followed by the
		// configuration's id, so schemas from different configurations do not share a namespace.
		final String TARGET_NS = BTPCONFIGURATION + config.getId();
		String namespace = ModelHelper.INSTANCE.createNamespace(TARGET_NS);
		XSDSchema schema = XSDUtility.createSchema(namespace);
		XSDModelGroup authSequence = XSDUtility.addAnonymousComplexTypeElement(schema, AUTHENTICATION_TYPE, XSDCompositor.SEQUENCE_LITERAL);
		
		for(XSDElementDeclaration elem : schema.getElementDeclarations()) {  
			if(elem.getName().equals(AUTHENTICATION_TYPE)) {
				break;
			}
		}
		HashSet<String> uniqueAuthTypes = new HashSet<String>();
		
		// Adds one optional string element per security scheme type, comparing types upper-cased;
		// for "apiKey" and "APIKEY" only the first spelling becomes an element.
		for (Map.Entry<String, SecuritySchemeDefinition> entry : swagger.getSecurityDefinitions().entrySet()) {
			String authType = entry.getValue().getType();
			//Check and avoid duplicate authentications.
			if(!uniqueAuthTypes.contains(authType.toUpperCase())) {
				XSDUtility.addSimpleTypeElement(authSequence, authType, "string", 0, 1);
			}
			uniqueAuthTypes.add(authType.toUpperCase());
			
		}		
	
		// An APIKEY element is always present: it is added here unless a scheme of that type,
		// compared upper-cased, was already added.
		if(!uniqueAuthTypes.contains(APIKEY)) {
			XSDUtility.addSimpleTypeElement(authSequence, APIKEY, "string", 0, 1);
		}
		for (Map.Entry<String, Model> definition : swagger.getDefinitions().entrySet()) {
			// A fresh store per definition means the _valN suffixes restart at each definition.
			HashMap<String, Integer> uniqueFieldStore = new HashMap<String, Integer>(); //to store count of unique name to make type name unique
			String name = transform(definition.getKey());
			Model defModel = definition.getValue();
			List<String> requiredFields = new ArrayList<String>();
			if(defModel instanceof ModelImpl) {
				requiredFields = ((ModelImpl) defModel).getRequired();
			}
			// A composed definition gets a named complex element whose sequence holds the child
			// model's properties followed by the flattened allOf references.
			if(defModel instanceof ComposedModel) {
				ComposedModel composedModel = (ComposedModel) defModel;
				Model childModel = composedModel.getChild();
				XSDModelGroup defintionSequence = XSDUtility.addComplexTypeElement(schema, name, name, XSDCompositor.SEQUENCE_LITERAL);
				if(childModel != null && childModel.getProperties() != null) {
					Map<String, Property> properties = childModel.getProperties();
					for (Map.Entry<String, Property> entry : properties.entrySet()) {
						Property property = entry.getValue();
						String propertyName = transform(entry.getKey());
						traverseDefinition(defintionSequence, property, propertyName, false, uniqueFieldStore, requiredFields);
					}

				}
				if(composedModel.getAllOf().size() != 0) {
					for(Model model: composedModel.getAllOf()) {
						model.getProperties();
						model.getReference();
						if(model instanceof RefModel) {
							String defEle = ((RefModel) model).getSimpleRef();
							handleComplexTypes(swagger, defEle, defEle, schema, defintionSequence, uniqueFieldStore, requiredFields);
						}
					}	
				}
			}else {
				XSDModelGroup defintionSequence = XSDUtility.addComplexTypeElement(schema, name, name, XSDCompositor.SEQUENCE_LITERAL);
				if(defModel.getProperties() != null)
				{
					Map<String, Property> properties = defModel.getProperties();
					for (Map.Entry<String, Property> entry : properties.entrySet()) {
						Property property = entry.getValue();
						String propertyName = transform(entry.getKey());
						// A reference to a definition with no properties, such as a plain string
						// type, has its simple element written straight into this sequence. Any
						// other reference is wrapped in an optional anonymous element named after
						// the property.
						if(property instanceof RefProperty){
							String defEle = ((RefProperty) property) .getSimpleRef();
							Model defModelCheck = swagger.getDefinitions().get(defEle);		
							XSDModelGroup refDefinitionSequence= null;
							if(!checkRefPrimitive(defModelCheck)) {
								refDefinitionSequence = XSDUtility.addAnonymousComplexTypeElement(defintionSequence, propertyName,0, 1,XSDCompositor.SEQUENCE_LITERAL);
							}else
							{
								refDefinitionSequence=defintionSequence;
							}
							handleComplexTypes(swagger, propertyName, defEle, schema, refDefinitionSequence, uniqueFieldStore, requiredFields);
						}
						else {
							boolean isArray = false;
							if(property instanceof ArrayProperty) {
								isArray = true;
							}							
							// Set only here, so an untyped property met in other branches uses
							// whichever definition name was stored last.
							parent_untyped = name;
							traverseDefinition(defintionSequence, property, propertyName, isArray, uniqueFieldStore, requiredFields);
						}
					}
				}
				else if(defModel.getProperties() == null) {
					String defModelType ="";
					if(defModel instanceof ArrayModel) {
						defModelType =((ArrayModel)defModel).getType();
						if(((ArrayModel)defModel).getItems() != null) {
							traverseDefinition(defintionSequence, ((ArrayModel)defModel).getItems(), name, true, uniqueFieldStore, requiredFields);
						}
					}
					else {
						defModelType = ((ModelImpl)defModel).getType();
						XSDUtility.addSimpleTypeElement(defintionSequence, isNamePresent(name, uniqueFieldStore) ? name + UNDERSCORE + VAL + uniqueFieldStore.get(name) : name, handleType(defModelType), 0, 1);
					}
				}
			}
		}
		// Top-level container for all operations; its declaration is found again by name below so
		// it can carry the annotation.
		XSDModelGroup pathsSequence = XSDUtility.addAnonymousComplexTypeElement(schema, PATHS_ELEMENT, XSDCompositor.SEQUENCE_LITERAL);
		
		XSDElementDeclaration pathsElemDecl = null;
		for(XSDElementDeclaration elem : schema.getElementDeclarations()) {	
				if(elem.getName().equals(PATHS_ELEMENT)) {
					pathsElemDecl = elem;
					break;
				}
		}			
		
		// Two appinfo entries, in this order: the base path and then the server URL, each "" when
		// the description has none.
		XSDAnnotation pathsAnnotation = XSDFactory.eINSTANCE.createXSDAnnotation();
		pathsElemDecl.setAnnotation(pathsAnnotation);
		Element pathsAppInfo = pathsAnnotation.createApplicationInformation(null);
		Element pathsAppInfo1 = pathsAnnotation.createApplicationInformation(null);
		String basePath =EMPTY;
		Object serverPath = swagger.getVendorExtensions().get(VENDOR_EXTENSION);
		String serverURL ="";
		// The server URL is the "url" of the first list entry that is a map with that key; the
		// cast assumes the map is a HashMap.
		if(serverPath instanceof ArrayList<?>) {
			ArrayList<?> arrayList = (ArrayList<?>)serverPath;
			for(int i = 0; i < arrayList.size() ; i++) {
				Object serverObj = arrayList.get(i);
				if(serverObj instanceof Map<?,?>) {
					Map<?,?> map = (HashMap<?,?>)serverObj;
					if(map.containsKey(URLS)) {
						serverURL = (String)map.get(URLS);
						break;
					}
				}
			}
		}
		if(swagger.getBasePath() != null) 
			basePath = swagger.getBasePath();
		
		pathsAppInfo.appendChild(pathsAppInfo.getOwnerDocument().createTextNode(basePath));
		pathsAppInfo1.appendChild(pathsAppInfo1.getOwnerDocument().createTextNode(serverURL));
		pathsAnnotation.getElement().appendChild(pathsAppInfo);
		pathsAnnotation.getApplicationInformation().add(pathsAppInfo);
		pathsAnnotation.getElement().appendChild(pathsAppInfo1);
		pathsAnnotation.getApplicationInformation().add(pathsAppInfo1);
		for (Map.Entry<String, Path> entry : swagger.getPaths().entrySet()) {
			Path path = entry.getValue();
			// Each path gets a random "Path_" + UUID element name, so names differ every time a
			// schema is generated; the real path template is kept in the element's appinfo.
			String pathId = PATH + UUID.randomUUID();
		    XSDModelGroup pathSequence = XSDUtility.addAnonymousComplexTypeElement(pathsSequence, pathId,0, 1, XSDCompositor.SEQUENCE_LITERAL);		   
		    XSDAnnotation annotation = XSDFactory.eINSTANCE.createXSDAnnotation();
		    XSDElementDeclaration pathElemDecl = XSDUtility.getChildElement(pathsElemDecl, pathId);
		    pathElemDecl.setAnnotation(annotation);
		    Element appInfo = annotation.createApplicationInformation(null);
		    appInfo.appendChild(appInfo.getOwnerDocument().createTextNode(entry.getKey()));
		    annotation.getElement().appendChild(appInfo);
		    annotation.getApplicationInformation().add(appInfo);		    
		    // Each HTTP method becomes a child element named by the enum constant, e.g. "GET",
		    // holding a "<pathId>_GET_Parameters" element and a "<pathId>_GET_Response" element.
		    for (Map.Entry<HttpMethod, Operation> methodEntry : path.getOperationMap().entrySet()) {		      
		      String methodName = methodEntry.getKey().name();
		      Operation operation = methodEntry.getValue();		      
		      XSDModelGroup methodSequence = XSDUtility.addAnonymousComplexTypeElement(pathSequence, methodName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		      String paramElemName = pathId + UNDERSCORE + methodName + UNDERSCORE + "Parameters";
		      XSDModelGroup parametersSequence = XSDUtility.addComplexTypeElement(methodSequence, paramElemName, paramElemName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		      XSDElementDeclaration methodElemDecl = XSDUtility.getChildElement(pathElemDecl, methodName);
			    XSDAnnotation methodAnnotation = XSDFactory.eINSTANCE.createXSDAnnotation();
			    methodElemDecl.setAnnotation(methodAnnotation);
			    methodElemDecl.getAnnotation().getApplicationInformation();
			    
			    //Printing description tag.
			    Element methodAppInfo = methodAnnotation.createApplicationInformation(null);
			    // The summary is joined as a string, so an operation without one gets
			    // "description=null".
			    methodAppInfo.appendChild(methodAppInfo.getOwnerDocument().createTextNode("description=" + operation.getSummary()));
			    methodAnnotation.getElement().appendChild(methodAppInfo);
			    methodAnnotation.getApplicationInformation().add(methodAppInfo);
			    
			    //Printing produces tag.
			    if(operation.getProduces() != null) {
				    Element methodAppInfo2 = methodAnnotation.createApplicationInformation(null); 		    
				    methodAppInfo2.appendChild(methodAppInfo2.getOwnerDocument().createTextNode("produces=" + operation.getProduces().get(0)));				
				    methodAnnotation.getElement().appendChild(methodAppInfo2);
			    }
			    
			    //Printing consumes tag
			    if(operation.getConsumes() != null || isbodyParameter(operation)) {
				    if(isbodyParameter(operation)) {
				    	Element methodAppInfo3 = methodAnnotation.createApplicationInformation(null);
				    	if(methodAppInfo3 != null && operation.getConsumes() != null) {
				    		methodAppInfo3.appendChild(methodAppInfo3.getOwnerDocument().createTextNode("consumes=" + operation.getConsumes().get(0)));
				    		methodAnnotation.getElement().appendChild(methodAppInfo3);
				    	}
				    }else
				    {
				    	Element methodAppInfo3 = methodAnnotation.createApplicationInformation(null);
				    	methodAppInfo3.appendChild(methodAppInfo3.getOwnerDocument().createTextNode("consumes=" + operation.getConsumes().get(0)));
			    		methodAnnotation.getElement().appendChild(methodAppInfo3);
				    }
			    		
			    }
		      
		      List<ParameterEntry> queries = new ArrayList<ParameterEntry>();
		      List<ParameterEntry> headers = new ArrayList<ParameterEntry>();
		      List<ParameterEntry> paths = new ArrayList<ParameterEntry>();
		      List<ParameterEntry> body = new ArrayList<ParameterEntry>();
		      // Parameters go into four lists by kind; kinds other than path, query, header and
		      // body add nothing.
		      for (Parameter param : operation.getParameters()) {
		        String paramName = param.getName();
		        if (param instanceof PathParameter) {
		          PathParameter pathParam = (PathParameter) param;
		          String type = pathParam.getType();
		          ParameterEntry paramEntry = new ParameterEntry(paramName, type, param.getRequired());		          
		          paths.add(paramEntry);
		        } else if (param instanceof QueryParameter) {
		          QueryParameter queryParam = (QueryParameter) param;
		          String type = queryParam.getType();
		          ParameterEntry paramEntry = new ParameterEntry(paramName, type, param.getRequired());
		          queries.add(paramEntry);
		        } else if (param instanceof HeaderParameter) {
		          HeaderParameter headerParam = (HeaderParameter)param;
		          String type = headerParam.getType();		          
		          ParameterEntry paramEntry = new ParameterEntry(paramName, type, param.getRequired());
		          headers.add(paramEntry);
		        }else if(param instanceof BodyParameter) {
		        	BodyParameter bodyParameter = (BodyParameter)param;

		        	String name = EMPTY;
		        	// A body's type name comes from an array's referenced item type or from the
		        	// schema's reference. For "#/definitions/Order" the part after the last slash
		        	// gives "Order" and the type "tns:Order"; a name with no slash is kept whole,
		        	// since lastIndexOf returns -1.
		        	if(bodyParameter.getSchema() instanceof ArrayModel) {
		        		Property prop = ((ArrayModel) bodyParameter.getSchema()).getItems();
		        		if(prop instanceof RefProperty) {
		        			RefProperty refProp = (RefProperty)prop;
		        			name = refProp.getSimpleRef();
		        		}
		        	}else {
		        		name = bodyParameter.getSchema().getReference();
		        	}
		        	
		        	
		        	// A body schema with neither kind of reference gives a null name and no Body
		        	// element.
		        	if(name != null) {
		        		int idx = name.lastIndexOf(SLASH);
		        		name = name.substring(idx+1, name.length());
		        		ParameterEntry paramEntry = new ParameterEntry(name, TNS + name, param.getRequired());
		        		body.add(paramEntry);
		        	}
		        }
		      }
		      
		      // The query, header and path groups are built the same way: an optional wrapper,
		      // then one element per parameter with a transformed name, minOccurs 1 when required,
		      // and null, "object" or "array" types written as string.
		      if(queries.size() > 0) {
		    	  XSDModelGroup queryParamSequence = XSDUtility.addAnonymousComplexTypeElement(parametersSequence,QUERY_PARAMETERS, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		          for (ParameterEntry param : queries) {
		        	  int minOccurs = 0;
		        	  if(param.isRequired()) {
		        		  minOccurs = 1;
		        	  }	
		        	  XSDUtility.addSimpleTypeElement(queryParamSequence, transform(param.getName()), handleType(param.getType()), minOccurs, 1);
		          }
		        }
		        
		        if(headers.size() > 0) {
		        	XSDModelGroup headerParamSequence = XSDUtility.addAnonymousComplexTypeElement(parametersSequence,HEADER_PARAMETERS, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		          for (ParameterEntry param : headers) {
		        	  int minOccurs = 0;
		        	  if(param.isRequired()) {
		        		  minOccurs = 1;
		        	  }
		        	  XSDUtility.addSimpleTypeElement(headerParamSequence, transform(param.getName()), handleType(param.getType()), minOccurs, 1);
		          }
		        }
		        
		        if(paths.size() > 0) {
		        	XSDModelGroup pathParamSequence = XSDUtility.addAnonymousComplexTypeElement(parametersSequence,PATH_PARAMETERS, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		          for (ParameterEntry param : paths) {
		        	  int minOccurs = 0;
		        	  if(param.isRequired()) {
		        		  minOccurs = 1;
		        	  }
		        	  XSDUtility.addSimpleTypeElement(pathParamSequence, transform(param.getName()), handleType(param.getType()), minOccurs, 1);
		          }
		        }
		        
		        if(body.size() > 0) {
		        	XSDModelGroup pathParamSequence = XSDUtility.addAnonymousComplexTypeElement(parametersSequence,BODY_PARAMETERS, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		          for (ParameterEntry param : body) {
		        	  int minOccurs = 0;
		        	  if(param.isRequired()) {
		        		  minOccurs = 1;
		        	  }
		        	  // Every body entry is an element named "Body" typed by its tns: reference.
		        	  XSDUtility.addSimpleTypeElement(pathParamSequence, "Body", handleType(param.getType()), minOccurs, 1);
		          }
		        }
		        
		        String responseElemName = pathId + UNDERSCORE + methodName + UNDERSCORE + RESPONSE;
		        XSDModelGroup responseSequence = XSDUtility.addComplexTypeElement(methodSequence, responseElemName, responseElemName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		       
		        // Enum names match the suffixes exactly. DELETE gets only statusCode; GET, POST,
		        // PUT and PATCH get errorText and statusCode; other methods get neither but still
		        // go through the response check below.
		        if(methodName.endsWith(DELETE_SUFFIX))
		        {
		        	XSDUtility.addSimpleTypeElement(responseSequence, STATUS_CODE, "string", 0, 1);
		        }
		        else
		        {
		        	if(methodName.endsWith(GET_SUFFIX) || methodName.endsWith(POST_SUFFIX) || methodName.endsWith(PUT_SUFFIX) || methodName.endsWith(PATCH_SUFFIX))
		        	{
		        		XSDUtility.addSimpleTypeElement(responseSequence, ERROR_TEXT, "string", 0, 1);
		        		XSDUtility.addSimpleTypeElement(responseSequence, STATUS_CODE, "string", 0, 1);	 
		        	}
		        	
			          // Only the response keyed by the method's success code is used: "201" for
			          // POST and "200" for the rest.
			          for (Map.Entry<String, Response> entry1 : operation.getResponses().entrySet()) {
			        	  if(entry1.getKey().equals(getStatusCode(methodName)))
			        	  {
			        	  
				        	  Response response = entry1.getValue();
				              Model schemaModel = response.getResponseSchema();
				              
				              if(schemaModel != null) {
				            	  // A referenced response schema becomes a reference to the
				            	  // top-level element of that definition, found by name among the
				            	  // declarations already in the schema.
				            	  if (schemaModel instanceof RefModel) {
				  	            	RefModel refModel = (RefModel) schemaModel;
				  	            	
				  	            	String reference = refModel.getSimpleRef();
				  	            	for(XSDElementDeclaration elem : schema.getElementDeclarations()) {
				  	        			if(elem.getName().equals(reference)) {
				  	        				XSDUtility.addReferenceElement(responseSequence,elem, 0, 1,-1);
				  	        				break;
				  	        			}
				  	        		}
				  	            }
				  	            else if (!(schemaModel instanceof ModelImpl) && schemaModel instanceof ArrayModel) {
				  	            	Property prop = ((ArrayModel) schemaModel).getItems();
				  	            	
				  	            	if(prop instanceof RefProperty) {
				  	            		RefProperty refProp = (RefProperty)prop;
				  	            		String ref = refProp.getSimpleRef();
				  	            		for(XSDElementDeclaration elem : schema.getElementDeclarations()) {
				  		        			if(elem.getName().equals(ref)) {
				  		        				XSDUtility.addReferenceElement(responseSequence,elem, 0, -1,-1);
				  		        				break;
				  		        			}
				  		        		}
				  	            	}else {				  	            						  	            		
				  	            		String propName = handleEmptyName(EMPTY);		  	            	
				  	            		((ArrayModel)schemaModel).getType();
				  	            		if(((ArrayModel)schemaModel).getItems()!= null) {
				  	            			traverseDefinition(responseSequence, ((ArrayModel)schemaModel).getItems(), propName, true, null,null);
				  	            		}
				  	            	}	  	            	  	            	
				  	            }
				              }
			        	  }
			          }
		        }
		      
		    }
		    
		}
		
		
		return schema;
	}
	
	/**
	 * POST gives "201"; every other method, e.g. "GET" or "PUT", gives "200".
	 */
	public String getStatusCode(String methodName) {
		if(methodName.endsWith(POST_SUFFIX))
			return "201";
		else
			return HTTP_200_SUCCESS_CODE;
	}
	
	/**
	 * True as soon as any parameter is a body parameter; an operation with none, or with an empty
	 * list, gives false.
	 */
	public boolean isbodyParameter(Operation operation) 
	{
        List<Parameter> ans = operation.getParameters();
        for(Parameter param : ans) {
        	if(param instanceof BodyParameter)
        		return true;
        }
        return false;
    }
	
	//If isArray is true, array option is given in maxOccurs.
	private void traverseDefinition(XSDModelGroup sequence , Property property, String propertyName, boolean isArray, HashMap<String, Integer> hs, List<String> requiredFields) {
		int minOccurs = isRequired(propertyName, requiredFields);		
		if(property == null) {
			// A missing property becomes an element typed by its own name in the tns namespace.
			XSDUtility.addSimpleTypeElement(sequence, propertyName, TNS+propertyName, minOccurs, 1);
		}else if (property instanceof ArrayProperty) {
			ArrayProperty arrayProp = (ArrayProperty) property;
			Property prop = arrayProp.getItems();
			// An array wraps its items in "Item_<name>". For "tags" as an array of strings the
			// result is Item_tags containing "tags" of type string with maxOccurs -1.
			XSDModelGroup sequenceParent = XSDUtility.addAnonymousComplexTypeElement(sequence, ("Item_") + propertyName,minOccurs, 1, XSDCompositor.SEQUENCE_LITERAL);
			traverseDefinition(sequenceParent, prop, propertyName, true, hs, requiredFields);
		}
		else if(property instanceof ObjectProperty) {
			ObjectProperty objProperty = (ObjectProperty)property;			
			// An inline object gets an anonymous complex element, unbounded when it is an array
			// item. Its fields are walked with isArray false and the same required list.
			XSDModelGroup objSequence = XSDUtility.addAnonymousComplexTypeElement(sequence, isNamePresent(propertyName, hs) ? propertyName + UNDERSCORE + VAL + hs.get(propertyName) : propertyName, minOccurs, isArray ? -1 : 1, XSDCompositor.SEQUENCE_LITERAL);
			for (Map.Entry<String, Property> objEntry : objProperty.getProperties().entrySet()) {
				Property prop = objEntry.getValue();
				String propName = transform(objEntry.getKey());				
				traverseDefinition(objSequence, prop, propName, false, hs, requiredFields);
			}
		} 
		else if(property instanceof RefProperty) {
			RefProperty refProp = (RefProperty) property;
			String ref = refProp.getSimpleRef();	
			// A reference becomes a simple element typed "tns:" + the referenced name, with
			// maxOccurs -1 when it is an array item; no _valN suffix is added here.
			XSDUtility.addSimpleTypeElement(sequence, new StringBuilder().append(propertyName).toString(),TNS+ref, minOccurs, isArray ? -1 : 1); //Adding an element of simpletype property 
		} else if (property instanceof UntypedProperty) {
			// Adds one element per type name that UntypedPropertyUtil returns for the current
			// definition and this property; an empty result adds nothing.
			ArrayList<String> ans = UntypedPropertyUtil.getSchema(parent_untyped, propertyName);	
			for(String ele : ans)
				XSDUtility.addSimpleTypeElement(sequence, propertyName,TNS+ele, minOccurs, 1); //Adding an element of simpletype property 
		}
		else if(isArray && propertyName.contains(UNDERSCORE)) {
			XSDModelGroup objSequence = XSDUtility.addAnonymousComplexTypeElement(sequence, isNamePresent(propertyName, hs) ? propertyName + UNDERSCORE + VAL + hs.get(propertyName) : propertyName, minOccurs, isArray ? -1 : 1, XSDCompositor.SEQUENCE_LITERAL);
			String propType = jsonToXsdMap.get(property.getType());
			String propName = propertyName.substring(propertyName.indexOf(UNDERSCORE)+1);
			propName = handleEmptyName(propName);
			XSDUtility.addSimpleTypeElement(objSequence, isNamePresent(propName, hs) ? propName + UNDERSCORE + VAL + hs.get(propName) : propName, handleType(propType), minOccurs, isArray ? -1 : 1); //Adding an element of simpletype property 
		}
		else if(isArray) {
			// Other scalar array items become one element with maxOccurs -1.
			String propType = jsonToXsdMap.get(property.getType());
			XSDUtility.addSimpleTypeElement(sequence, propertyName, handleType(propType), minOccurs, -1); //Adding an element of simpletype property 
		} else{
				// A plain scalar: "number" maps to decimal, a type not in the map ends up as
				// string, and an empty name becomes "SAPBTP_".
				String propType = jsonToXsdMap.get(property.getType());
				if(propertyName.equals(EMPTY))
					propertyName = "SAPBTP_";
				XSDUtility.addSimpleTypeElement(sequence, isNamePresent(propertyName, hs) ? propertyName + UNDERSCORE + VAL + hs.get(propertyName) : propertyName, handleType(propType), minOccurs, 1); //Adding an element of simpletype property				
		}
		
	}

	/**
	 * Records each name in hs and reports whether it was seen before. Called three times with
	 * "id", it returns false, true and true while the count goes 0, 1 and 2, so callers produce
	 * "id", "id_val1" and "id_val2". A null map records nothing and always returns false.
	 */
	public boolean isNamePresent(String name, HashMap<String, Integer> hs) {
		if(hs == null) return false;
		else if(!hs.containsKey(name)) {
			hs.put(name, 0);
			return false;
		} else {
			hs.put(name, hs.get(name) + 1);
			return true;
		}
	}

	/**
	 * True when the model is neither composed nor an array and has no properties, e.g. a
	 * definition that is just a string type; such references are written without a wrapper
	 * element.
	 */
	public boolean checkRefPrimitive (Model defModel) {
		return !(defModel instanceof ComposedModel) && !(defModel instanceof ArrayModel) && defModel.getProperties() == null; 
	}
	
	/**
	 * Gives the minOccurs value: 1 if the list holds the exact name, 0 if not or if the list is
	 * null.
	 */
	public int isRequired(String fieldName, List<String> required) {
		if(required == null) return 0;
		else return required.contains(fieldName) ? 1 : 0;
	}
	
	
	/**
	 * Changes only the first character, so the name can serve as an element name. "2fa" becomes
	 * "btpnumeric_2fa", "$filter" becomes "dollar_filter", "_id" becomes "underscore_id", and ".x"
	 * becomes "dot_.x" with the dot kept. Other names are returned unchanged.
	 */
	public String transform(String name) {
		if(Character.isDigit(name.charAt(0)))
			name = BTP_NUMERIC_PREFIX+name;
		else if(name.charAt(0) == DOLLAR.charAt(0))
			name = DOLLAR_PREFIX+name.substring(1); 
		else if(name.charAt(0) == UNDERSCORE.charAt(0))
			name = UNDERSCORE_PREFIX+name.substring(1); 
		else if(name.charAt(0) == '.')
			name = "dot_"+name; 
		return name;
	}

	 /**
	  * Returns "SAPBTP_" for an empty name and the name itself otherwise.
	  */
	 public String handleEmptyName(String propName) {
			if(propName.equals(EMPTY)|| propName.length() == 0 )
				return BTP_PREFIX;
			else 
				return propName;
	}
	 
	/**
	 * Passes a type through unless it is null, "object" or "array", which become "string". For
	 * example, "integer" and "tns:Order" pass through unchanged.
	 */
	public String handleType(String type) {
		if(type != null && !type.equals("object") && !type.equals("array"))
			return type;
		else return "string";
	}
}
