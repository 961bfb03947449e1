/*
 * Design-time signature for a PDF-writing activity: it builds the input, output and fault XSD
 * element declarations from the activity's EMF configuration. getInputType resolves the template
 * path, the template password and the output settings through GVResolver, decrypts the password,
 * and copies the template PDF into the project's Schemas/.pdf/PDFWriter folder. It then lets
 * SchemaGenerator fill the input root sequence from the template before compiling the schema. The
 * three password and encryption fields are set during getInputType and read later in that same
 * call. getOutputType chooses one output element from the accept-process-data flag.
 */
package com.tibco.bw.palette.pdf.design.pdfwriter;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pdf.design.PDFExceptionsSchema;
import com.tibco.bw.palette.pdf.design.util.GVResolver;
import com.tibco.bw.palette.pdf.design.util.SchemaGenerator;
import com.tibco.bw.palette.pdf.design.util.SchemaPrintService;
import com.tibco.bw.palette.pdf.model.comm.utils.StringUtils;
import com.tibco.bw.palette.pdf.model.logs.LogUtil;
import com.tibco.bw.palette.pdf.model.pdf.PDFWriter;
import com.tibco.bw.palette.pdf.model.pdf.PdfPackage;
import com.tibco.bw.palette.pdf.model.resources.SharedMessageBundle;
import com.tibco.bw.palette.pdf.model.utils.Messages;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class PDFWriterSignature extends BWActivitySignature {

	/**
	 * Prefix passed to createNamespace together with the configuration and a suffix ("Input" or
	 * "Output"), so the input and output schemas of one activity get separate namespaces.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/pdfWriterActivity";
	
	/**
	 * Last input element built by getInputType, which returns it; set to null whenever schema
	 * creation throws.
	 */
	protected XSDElementDeclaration inputType;

	/**
	 * Resolved from configuration on each getInputType call; decryptedTemplatePwd becomes "" when
	 * no password is configured, and both it and shouldEncryptOP are passed to SchemaGenerator.
	 */
	private String encryptedTemplatePwd = null;
	String decryptedTemplatePwd = null;
	private boolean shouldEncryptOP = false;

    protected final String getTargetNameSpace(Configuration config, String suffix) {
        return createNamespace(new Object[]{getTargetNamespacePrefix(), config, suffix});
    }

    protected String getTargetNamespacePrefix() {
        return TARGET_NS;
    }
    
    public boolean hasInput() {  // whether the activity has an input schema
        return true;
    }

    public boolean hasOutput() {
        return true;
    }
	
	public XSDElementDeclaration getInputType(Configuration config) { // generate sample input xml schema
		
		String namespace = getTargetNameSpace(config,"Input");

		XSDSchema schema = XSDUtility.createSchema(namespace);
	
        // Root element PDFW_InputParameters with an empty sequence; rootGroup is handed to
        // SchemaGenerator, which adds the template-derived children to it.
        XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(schema, "PDFW_InputParameters", "PDFW_InputParametersType", XSDCompositor.SEQUENCE_LITERAL);

		PDFWriter pdfWriter = (PDFWriter) getDefaultEMFConfigObject(config);
		
		boolean isAcceptProcessData = pdfWriter.isIsAcceptProcessData();
		
		String inputPDFFilePath = null;
		
		try {
			inputPDFFilePath = GVResolver.getPropertyValue(pdfWriter, PdfPackage.Literals.PDF_READER__INPUT_PDF_FILE.getName());
			
			// With no template configured the method logs an error and returns the root element
			// with its empty sequence, uncompiled, skipping the file copy and schema generation.
			if(StringUtils.IsNullOrEmpty(inputPDFFilePath)) {
				LogUtil.getLogger().error(SharedMessageBundle.WRITER_INPUT_TEMPLATE_NOT_SPECIFIED, new Object[] {inputPDFFilePath});
				
				inputType = schema.resolveElementDeclaration("PDFW_InputParameters");
				
				return inputType;
			} else
				LogUtil.getLogger().info(SharedMessageBundle.INFO_INPUT_PDF_PATH, new Object[] { inputPDFFilePath });

			encryptedTemplatePwd = GVResolver.getPropertyValue(pdfWriter, PdfPackage.Literals.PDF_READER__INPUT_PDF_PASSWORD.getName());

			if (StringUtils.IsNotNullOrEmpty(encryptedTemplatePwd)) {
				// The configured value is stored encrypted, so it is decrypted through the shared
				// EncryptionService encryptor before being used to open the template.
				this.decryptedTemplatePwd = EncryptionService.INSTANCE.getEncryptor().decrypt(this.encryptedTemplatePwd);
				LogUtil.getLogger().info(SharedMessageBundle.INFO_INPUT_PDF_PASSWORD_DECRYPTED);
			} else {
				this.decryptedTemplatePwd = "";
			}

			if (pdfWriter.isOutputPDFEncrypted()) {
				shouldEncryptOP = true;
				LogUtil.getLogger().info(SharedMessageBundle.INFO_OUTPUT_PDF_ENCRYPTED, new Object[] { "Yes" });
			} else {
				shouldEncryptOP = false;
				LogUtil.getLogger().info(SharedMessageBundle.INFO_OUTPUT_PDF_ENCRYPTED, new Object[] { "No" });
			}

			// The output directory and name prefix are only logged here; an empty directory is
			// reported as an error but does not stop schema creation.
			String outputPDFPath = GVResolver.getPropertyValue(pdfWriter, PdfPackage.Literals.PDF_WRITER__OUTPUT_PDF_DIR.getName());
			if (StringUtils.IsNullOrEmpty(outputPDFPath)) {
				LogUtil.getLogger().error(SharedMessageBundle.WRITER_OUTPUT_FILE_EMPTY);
			} else {
				LogUtil.getLogger().info(SharedMessageBundle.INFO_OUTPUT_PDF_PATH, new Object[] { outputPDFPath });
			}

			String outputPDFFileNamePrefix = GVResolver.getPropertyValue(pdfWriter,
					PdfPackage.Literals.PDF_WRITER__OUTPUT_PDF_NAME_PREFIX.getName());
			if (StringUtils.IsNotNullOrEmpty(outputPDFFileNamePrefix)) {
				LogUtil.getLogger().info(SharedMessageBundle.INFO_OUTPUT_PDF_NAME_PREFIX, new Object[] { outputPDFFileNamePrefix });
			}
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		} catch (NoSuchFieldException e1) {
			e1.printStackTrace();
		}
		
		try {			
			// The template is copied before the schema is generated, so an IOException from the
			// copy skips generation and ends in the IOException handler below.
			createSampleFile(config, inputPDFFilePath);
			
			SchemaGenerator schemaGenerator = new SchemaGenerator("writer");
			
			if (inputPDFFilePath != null && inputPDFFilePath != "") {
				schemaGenerator.createSchema(inputPDFFilePath, shouldEncryptOP, decryptedTemplatePwd, rootGroup, isAcceptProcessData);
				
				// Compiling after SchemaGenerator has filled rootGroup lets
				// resolveElementDeclaration see the generated children.
				schema = compileSchema(schema);

				inputType = schema.resolveElementDeclaration("PDFW_InputParameters");
			}
			
			SchemaPrintService.printSchema(schema);
		} catch (IOException e) {				
			// A cause whose class name contains IllegalBlockSizeException gets its own message;
			// any other cause, or no cause, gets the generic template-processing message bound to
			// the template path.
			if (e.getCause() != null) {
				if (e.getCause().getClass().getName().contains("IllegalBlockSizeException")) {

					String message = Messages.CONFIG_INPUT_PDF_ENC_WITH_EMPTY_STRING;
					LogUtil.getLogger().error(message);

					e.printStackTrace();
				} else {
					String message = NLS.bind(Messages.IO_TEMPLATE_FILE_PROCESSING_ERROR, inputPDFFilePath);
					LogUtil.getLogger().error(message);

					e.printStackTrace();
				}
			} else {
				String message = NLS.bind(Messages.IO_TEMPLATE_FILE_PROCESSING_ERROR, inputPDFFilePath);
				LogUtil.getLogger().error(message);

				e.printStackTrace();
			}
			// On any I/O failure the activity gets no input type rather than a partial one.
			inputType = null;
		} catch (Exception e) {
			LogUtil.getLogger().error("Error when creating input schema");
			e.printStackTrace();
			inputType = null;
		}
		return inputType;
	}
	
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		
		XSDElementDeclaration outPutType = null;
		
		try {
			PDFWriter pdfWriter = (PDFWriter) getDefaultEMFConfigObject(config);

			String namespace = getTargetNameSpace(config, "Output");
			XSDSchema outPutSchema = XSDUtility.createSchema(namespace);

			XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, "PDFW_OutputParameters", "PDFW_OutputParametersType",
					XSDCompositor.SEQUENCE_LITERAL);

			// Example: flag true gives one required processedData element of type base64Binary;
			// flag false gives one required outputPDFFilePath string (both min 1, max 1).
			boolean isAcceptProcessData = pdfWriter.isIsAcceptProcessData();

			if (isAcceptProcessData) {
				XSDUtility.addSimpleTypeElement(rootOutPut, "processedData", "base64Binary", 1, 1);
			} else {
				XSDUtility.addSimpleTypeElement(rootOutPut, "outputPDFFilePath", "string", 1, 1);
			}

			outPutSchema = compileSchema(outPutSchema);

			outPutType = outPutSchema.resolveElementDeclaration("PDFW_OutputParameters");
			
		} catch(Exception e) {
			e.printStackTrace();
			outPutType = null;
		}
		
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		
		// Fault types come from a shared plugin list and do not depend on this configuration.
		faultType = PDFExceptionsSchema.getPDFPluginFaultTypes();
		
		return faultType;
	}

	/**
	 * Copies the template into /<project>/Schemas/.pdf/PDFWriter as
	 * <processName><activityName>.pdf; for example process "P" and activity "A" give "PA.pdf".
	 */
	private void createSampleFile(final Configuration config, String inputPath) throws IOException{
        
		URI uri = EcoreUtil.getURI(config);
		String processName = ModelHelper.INSTANCE.getProcessName(config);

		String activityName = ModelHelper.INSTANCE.getActivityName(config);
        
        String inputTemplateFileName = new StringBuilder(String.valueOf(processName)).append(activityName).toString();

		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			// For a platform resource URI the segments are "resource", then the project name, so
			// segment 1 is the project.
			final String curProjectName = uri.segment(1);
			String targetSchemaPath = new StringBuilder("/").append(curProjectName).append("/Schemas").append("/.pdf").append("/PDFWriter").toString();

            IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
            IProject curProject = workspaceRoot.getProject(curProjectName);
            
            if(curProject != null) {
            	IFolder schemaFolder = curProject.getFolder("Schemas");

                // createFolder returns null only when its parent folder does not exist, so a
                // project without a Schemas folder gets no copy.
                IFolder pdfFolder = createFolder(schemaFolder,".pdf");
                
                if (pdfFolder != null) {                
                	IFolder resourceFolder = createFolder(pdfFolder, "PDFWriter");
                    
                    if(resourceFolder != null) {
                
                        // The refresh runs as a scheduled background Job and is not awaited, so it
                        // may finish before or after the copy below.
                        refresh(schemaFolder);
                  
                        copyFile(resourceFolder, inputTemplateFileName + ".pdf", inputPath, config);
                        
                        targetSchemaPath = targetSchemaPath + "/" + inputTemplateFileName + ".pdf"; 
                    }
                }
            }
		}	
	}

    /**
     * Replaces any existing workspace file: the old one is deleted with force and without keeping
     * history, then recreated from the local filesystem path. A CoreException is only printed,
     * while a missing source file throws FileNotFoundException to the caller.
     */
    protected void copyFile(IFolder destiFolder, String srcFileName, String srcFilePath, Configuration config) throws IOException{
    	IFile file = destiFolder.getFile(srcFileName);
    	try {
    	  if (file.exists()) {
    	         file.delete(true, false, null);
    	  }
    	  InputStream inputStream = new FileInputStream(srcFilePath);
    	  file.create(inputStream, true, null);
    	} catch (CoreException e) {
    	   e.printStackTrace();
    	}
    }

    /**
     * Returns the folder handle even if creation failed with a printed CoreException; returns null
     * only when the parent folder does not exist.
     */
    protected IFolder createFolder(IFolder parentFolder, String targetFolderName) {
        if (parentFolder.exists()) {
            IFolder targetFolder = parentFolder.getFolder(targetFolderName);

            if(!targetFolder.exists()) {

                try {
                    // Creation is forced, so a folder already present on disk but not yet known
                    // to the workspace is taken in.
                    targetFolder.create(true, true, null);

                }catch (CoreException ex) {
                    ex.printStackTrace();
                }
            }
            return targetFolder;
        }
        return null;
    }

    /**
     * Wraps the refresh in an Eclipse Job so it runs outside the calling thread; the Job reports
     * OK_STATUS even when the refresh throws.
     */
    private void refresh(final IFolder uniqueFolder) {
        Job job = new Job("Refresh File Schema Job") {
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                try {
                    // DEPTH_INFINITE refreshes the folder and its whole subtree, so the new .pdf
                    // and PDFWriter folders and the copied file become known to the workspace.
                    uniqueFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
                } catch (CoreException ex) {
                    ex.printStackTrace();
                }
                return Status.OK_STATUS;
            }
        };
        job.schedule();
    }

}
