/*
 * A window that loads an Avro schema file and shows two read-only panes side by side: the schema
 * pretty-printed with selected words coloured blue, and one randomly generated sample value
 * rendered as pretty JSON. The constructor resolves the path: it is used as-is if it exists,
 * otherwise it is looked up in the given project or, for "{project}path", in a referenced project,
 * and then the schema is parsed. A failure there is shown in an error dialog and leaves schema
 * null, so createContents keeps its placeholder texts. createMultiStatus builds the detail shown
 * in both error dialogs.
 */
package com.tibco.bw.palette.kafka.design.dialog;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.avro.Schema;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class AvroSampleDataDialog extends ApplicationWindow {
	
	private ApplicationWindow thisWindow = this;
	
	/**
	 * Holds the path exactly as passed in; the constructor resolves a local copy, so the label and
	 * the error message show the unresolved path.
	 */
	private String avroSchemaFile;
	private Schema schema;
	private Shell shell;
	
	/**
	 * Plain substrings to colour in the schema preview, matched anywhere in the text.
	 */
	private String[] keywords = {"{","}","[","]","namespace","type","name","fields","aliases","size","subject","schema","version","id"};
	
	public AvroSampleDataDialog(Shell parentShell, String avroSchemaFile ,IProject iProject) {
		super(parentShell);
		this.shell = parentShell;
		this.avroSchemaFile = avroSchemaFile;
		try {
			File schemaFile = new File(avroSchemaFile);
			// Project lookup only happens when the path does not already exist on disk.
			if(!schemaFile.exists()){
				// "{project}path" refers to a file inside a referenced project
				if(avroSchemaFile.contains("{") && avroSchemaFile.contains("}")){
					// The text before the first "}" with its first character dropped is the
					// project name; for "{Common}/schemas/a.avsc" this gives "Common", and the
					// member path is "/schemas/a.avsc".
					String referenceProject = avroSchemaFile.substring(0,avroSchemaFile.indexOf("}"));
					referenceProject = referenceProject.substring(1);
					IProject refProject = null;
					IProject[] refProjects = iProject.getReferencedProjects();
					for (int i = 0; i < refProjects.length; i++) {
						// Names are compared case-insensitively and the first matching referenced
						// project wins.
						if (refProjects[i].getName().equalsIgnoreCase(referenceProject)) {
							refProject = refProjects[i];
							break;
						}
					}
					// If no referenced project matches or the member is missing, the path stays
					// unchanged and the existence check below reports it.
					IResource avroSchemaFileRelative = (refProject==null)?null:refProject.findMember(avroSchemaFile.substring(avroSchemaFile.indexOf("}")+1));
					avroSchemaFile = (avroSchemaFileRelative!=null && avroSchemaFileRelative.exists())?avroSchemaFileRelative.getLocation().toOSString():avroSchemaFile;
				}else{
					// A plain relative path is looked up as a member of the current project.
					IResource avroSchemaFileRelative = iProject.findMember(avroSchemaFile);
					avroSchemaFile = (avroSchemaFileRelative!=null && avroSchemaFileRelative.exists())?avroSchemaFileRelative.getLocation().toOSString():avroSchemaFile;
				}
			}
			schemaFile = new File(avroSchemaFile);
			if(!schemaFile.exists()){
				// Thrown so that a missing file and a parse error end up in the same error dialog.
				throw new Exception("Avro Schema file does not exist, filename : "+avroSchemaFile);
			}
			Schema.Parser parser = new Schema.Parser();
			schema = parser.parse(new File(avroSchemaFile));
		} catch (Exception e) {
			e.printStackTrace();
			// schema stays null here, which createContents checks before filling the panes.
			MultiStatus status = createMultiStatus(e.getLocalizedMessage(),e);
			ErrorDialog.openError(parentShell, "Error", "Error while reading avro schema from file - "+this.avroSchemaFile, status);
		}
	}
	
	@Override
	protected Control createContents(Composite parent) {
		
		Composite composite = new Composite(parent,SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		
		Composite insideComposite = new Composite(composite,SWT.NONE);
		insideComposite.setLayout(new GridLayout(2, false));
		insideComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Label avroSchemaFileLabel = new Label(insideComposite,SWT.NONE);
		avroSchemaFileLabel.setText(avroSchemaFile);
		FontDescriptor descriptor = FontDescriptor.createFrom(avroSchemaFileLabel.getFont()).setStyle(SWT.BOLD);
		Font font = descriptor.createFont(avroSchemaFileLabel.getDisplay());
		avroSchemaFileLabel.setFont(font);
		// The bold font is an OS resource created just for this label, so it is released when the
		// label is disposed.
		avroSchemaFileLabel.addDisposeListener(e -> font.dispose());
		
		// Takes the second cell of the two-column grid so the schema and sample panes start
		// together on the next row.
		Label filler = new Label(insideComposite,SWT.NONE);
		filler.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		
		Composite schemaComposite = new Composite(insideComposite,SWT.NONE);
		schemaComposite.setLayout(new GridLayout(1, false));
		schemaComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Composite previewComposite = new Composite(insideComposite,SWT.NONE);
		previewComposite.setLayout(new GridLayout(1, false));
		previewComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Label previewSchemaLabel = new Label(schemaComposite,SWT.NONE);
		previewSchemaLabel.setText("Schema Preview : ");
		StyledText previewSchema = new StyledText(schemaComposite,SWT.BORDER|SWT.WRAP|SWT.H_SCROLL|SWT.V_SCROLL);
		// Placeholder text that remains if schema is null or if the work below throws.
		previewSchema.setText("Failed to load Avro Schema");
		previewSchema.setEditable(false);
		previewSchema.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		previewSchema.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Label sampleJsonLabel = new Label(previewComposite,SWT.NONE);
		sampleJsonLabel.setText("Sample Avro JSON Data : ");
		StyledText sampleJson = new StyledText(previewComposite,SWT.BORDER|SWT.WRAP|SWT.H_SCROLL|SWT.V_SCROLL);
		sampleJson.setText("Failed to load Avro Sample Data");
		sampleJson.setEditable(false);
		sampleJson.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		sampleJson.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		try{
			if(schema!=null){
				ObjectMapper mapper = new ObjectMapper();
				// Reading the schema's JSON into a generic object and writing it back out is what
				// produces the indented form.
				Object json = mapper.readValue(schema.toString(),Object.class);
				String schemaStr = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(json);
				previewSchema.setText(schemaStr);
				// Must run after setText, because colouring works on character offsets in the text
				// currently shown.
				colorJsonKeywords(previewSchema);
				// A single value is taken from the generator, and its toString output is parsed as
				// JSON.
				Iterator<Object> it = new SampleAvroData(schema, 1).iterator();
				String sampleData = it.next().toString();
				// A value that is neither an object nor an array is wrapped in quotes so Jackson
				// reads it as a JSON string; for example, abc becomes "abc".
				if(!sampleData.trim().startsWith("{") && !sampleData.trim().startsWith("[")){
					sampleData = "\""+sampleData+"\"";
				}
				Object jsonSample = mapper.readValue(sampleData,Object.class);
				String jsonSampleStr = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(jsonSample);
				sampleJson.setText(jsonSampleStr);
			}
		}catch(Exception e){
			e.printStackTrace();
			MultiStatus status = createMultiStatus(e.getLocalizedMessage(),e);
			ErrorDialog.openError(shell, "Error", "Erro while generating sample JSON data", status);
		}
		
		return composite;
	}
	
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// A fixed size of 800 by 400 pixels.
		shell.setSize(800, 400);
		
		Display display = org.eclipse.ui.PlatformUI.getWorkbench().getDisplay();
		// Positions relative to the first monitor's bounds; on a 1920 by 1080 screen the window's
		// top-left corner lands at (640, 270).
		Rectangle screen = display.getMonitors()[0].getBounds();
		shell.setLocation((screen.width/3), (screen.height/4));
	}
	
	/**
	 * Each child status holds one frame of the current thread's stack at the point of the call,
	 * not of the exception; the exception's toString becomes the main message and the exception is
	 * attached as its cause.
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
	 * For each keyword, finds every occurrence in the current text and gives it a blue style
	 * range. The search restarts one character after each match, so overlapping matches are found
	 * too, and a keyword inside a longer word, such as "name" inside "namespace", is coloured as
	 * well.
	 */
	public void colorJsonKeywords(StyledText styleText){
		String json = styleText.getText();
		for(String word:keywords){
			if(json.contains(word)){
				int startIndex = 0;
				startIndex = json.indexOf(word,startIndex);
				// The loop ends when indexOf returns -1 because no further occurrence exists.
				while(startIndex<json.length() && startIndex!=-1){
			      int end = startIndex+word.length();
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
	

}
