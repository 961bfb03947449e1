/*
 * A form field made of a text box holding a WSDL file path and a browse button. The button opens a
 * WSDL picker dialog for the project that owns the bound model object. A chosen file's workspace
 * path goes into the text box, and the service address parsed from that WSDL goes into a separate
 * server URL field. Data binding reaches the path through FilePickerTextProperty, which reads,
 * writes and observes the inner text box, and addListener forwards listeners to it as well.
 * setEobject and setServerUrlText must be called before the button is used, since its handler
 * reads both.
 */
package com.tibco.bw.sharedresource.salesforce.design.section;

import com.ibm.wsdl.xml.WSDLReaderImpl;
import com.tibco.bw.design.field.ICustomField;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.util.BWResourceUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.wsdl.Definition;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.axis2.util.XMLUtils;
import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.internal.databinding.swt.WidgetTextWithEventsProperty;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WsdlPickField extends Composite implements ICustomField {

	private Text fileText;
	
	private Button diagBtn;

	private Text serverUrlText;

	private EObject eobject;

	public EObject getEobject() {
		return eobject;
	}

	public void setEobject(EObject eobject) {
		this.eobject = eobject;
	}

	public Text getServerUrlText() {
		return serverUrlText;
	}

	public void setServerUrlText(Text serverUrlText) {
		this.serverUrlText = serverUrlText;
	}

	public WsdlPickField(Composite parent) {
		super(parent, SWT.NONE);
		
		GridLayout glChildComp = new GridLayout(3, false);
		// Zero margins mean the composite adds no spacing of its own around the text box and
		// button.
		glChildComp.marginWidth = 0;
		glChildComp.marginHeight = 0;
		GridData gdChildComp = new GridData(GridData.FILL_HORIZONTAL);
		setLayout(glChildComp);
		setLayoutData(gdChildComp);
		setBackground(parent.getBackground());
		
		fileText = new Text(this, SWT.BORDER);
		GridData gdFileText = new GridData(GridData.FILL_HORIZONTAL);
		fileText.setLayoutData(gdFileText);
		fileText.setText("");


		diagBtn = new Button(this, SWT.PUSH);
		diagBtn.setImage(BWDesign.ICON.MSG_MESSAGE.getImage());

		diagBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The project is taken from the resource of the model object set through
				// setEobject.
				IProject project = BWResourceUtil.getIFile(getEobject().eResource()).getProject();
				PickWsdlDialog pwd = new PickWsdlDialog(parent.getShell(),project);
				pwd.open();
				IFile file = pwd.getWsdlFile();
				if (file != null) {
					// The full path is workspace-relative, while getLocation gives the file-system
					// path that getServerUrl opens with FileInputStream.
					fileText.setText(file.getFullPath().toString());
					serverUrlText.setText(getServerUrl(file.getLocation().toString()));
				}

			}

		});
	
		
	}

	/**
	 * Returns "" when the file can't be read or parsed, has no services, the first service has no
	 * documentation element, or no address is found. Only the first service and its first port are
	 * looked at. That port's first child whose name contains "address" supplies the location
	 * attribute, and a port without such a child ends the search with "".
	 */
	private String getServerUrl(String path) {
		String serviceEntryUrl = "";
		try (InputStream is = new FileInputStream(path)) {
			// The first argument of readWSDL is the document base URI; here it is the stream's
			// class name. The DOM itself is parsed from the stream.
			Definition wsdlDefinition = new WSDLReaderImpl().readWSDL(is.getClass().getName(), XMLUtils.newDocument(is));

			if (wsdlDefinition.getServices().isEmpty()) {
				return serviceEntryUrl;
			}
			Service wsdlService = (Service) wsdlDefinition.getServices().values().iterator().next();
			// Ports are found through the parent of the service's documentation element, so a
			// service without one gives "".
			if (wsdlService.getDocumentationElement() == null) {
				return serviceEntryUrl;
			}
			NodeList list = wsdlService.getDocumentationElement().getParentNode().getChildNodes();
			synchronized (list) {
				for (int i = 0; i < list.getLength(); i++) {
					Node node = list.item(i);
					// Matches both an unprefixed "port" and a prefixed one such as "wsdl:port".
					// Any child name containing "address", for example "soap:address" or
					// "soap12:address", counts as the address element.
					if ("port".equals(node.getNodeName()) || node.getNodeName().endsWith(":port")) {
						NodeList addList = node.getChildNodes();
						for (int j = 0; j < addList.getLength(); j++) {
							Node addressNode = addList.item(j);
							if (addressNode.getNodeName() != null && addressNode.getNodeName().indexOf("address") != -1) {
								Node valueNode = addressNode.getAttributes().getNamedItem("location");
								serviceEntryUrl = valueNode == null ? "" : valueNode.getNodeValue();
								return serviceEntryUrl;
							}
						}
						return serviceEntryUrl;
					}
				}

			}
			return serviceEntryUrl;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (WSDLException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		return serviceEntryUrl;
	}

	@Override
	public IValueProperty getValueProperty() {
		return new FilePickerTextProperty(new int[] { SWT.Modify });
	}

	protected class FilePickerTextProperty extends WidgetTextWithEventsProperty {

		public FilePickerTextProperty(int[] events) {
			super(events);
		}

		/**
		 * Reads and writes always go to the inner text box, whatever source object is passed.
		 */
		protected Object doGetValue(Object source) {
			return fileText.getText();
		}

		protected void doSetValue(Object source, Object value) {
			// A null value becomes "", and the text is set only when it differs, so an unchanged
			// value causes no extra Modify event.
			String oldValue = fileText.getText();
			if (oldValue == null) {
				oldValue = "";
			}
			String newValue = null;
			if (value != null) {
				newValue = value.toString();
			}
			if (newValue == null) {
				newValue = "";
			}
			if (!oldValue.equals(newValue)) {
				fileText.setText(newValue);
			}
		}

		/**
		 * Observation is redirected to the inner text box whatever widget is passed, so Modify
		 * events come from where the path is edited.
		 */
		public ISWTObservableValue observe(Widget widget) {
			return super.observe(fileText);
		}

		public ISWTObservableValue observeDelayed(int delay, Widget widget) {
			return super.observeDelayed(delay, fileText);
		}
	}

	@Override
	public void addListener(int eventType, Listener listener) {
		 super.addListener(eventType, listener);
		 // Listeners added before fileText is created go only to the composite.
		 if (fileText != null) {
			 fileText.addListener(eventType, listener);
		 }
	}
	
	  public void instrumentControl(String instrumentName) {
		    // Gives the text box and the button separate names from one prefix; for example,
		    // "wsdl" gives "wsdl_text" and "wsdl_browse".
		    fileText.setData("name", instrumentName+"_text");
		    diagBtn.setData("name", instrumentName+"_browse");
	  }
	
}
