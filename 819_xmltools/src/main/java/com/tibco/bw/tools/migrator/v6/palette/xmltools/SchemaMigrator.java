/*
 * Migrates one XML Schema shared file: it copies the source to a target path while re-encoding it
 * and rewriting the older XML Schema namespace URI. It then reloads the copy through the migration
 * context's EMF resource set to rewrite import and include locations and to fill in missing import
 * locations, and records the schema as migrated. The charset used for reading is found by sniffing
 * the source file's first bytes and its XML declaration; the declared charset, when present, is
 * used for writing. When a step fails with an XML parse error, the cached target resource is
 * evicted and the whole pass runs again. A retry counter held in a field limits that recursion.
 */
package com.tibco.bw.tools.migrator.v6.palette.xmltools;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5xSharedFileMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFileStream;
import com.tibco.zion.common.internal.TransientPropertyAware;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.input.BOMInputStream;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.xml.sax.SAXParseException;

public class SchemaMigrator implements IBw5xSharedFileMigrator			  {

	/**
	 * Counts parse-error retries across the recursive calls of the private
	 * migrateAndWriteResource; every call's finally block sets it back to zero.
	 */
	private int multipleMigrateInvoked = 0;
	
	public void migrateAndWriteResource(IMigrationContext migrationContext, String targetUri, VFile vFileResource)
			throws UnSupportedMigrationException {
			// Public entry point: starts at check level 0 with a UTF-8 default encoding, while the
			// private overload detects the real encoding again from the file.
			int  level = 0;
			String encoding = "UTF-8";
			migrateAndWriteResource(migrationContext, targetUri, vFileResource, encoding,  level);

	}

	private void  migrateAndWriteResource(IMigrationContext migrationContext, String targetUri, VFile vFileResource, String encoding, int infinityCheckLevel)
	throws UnSupportedMigrationException {
		// A check level above 1 stops the attempt and logs an error instead of migrating.
		if(infinityCheckLevel > 1) {
			ILogger logger = migrationContext.getLogger();
			logger.error("unable to load resource "+vFileResource.getFullURI());
			return;
		}
		
		MigrationResources migrationResources = migrationContext.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
		MigrationResources.ModuleResource modResource = migrationResources.getResource2Module().get(vFileResource.getURI());
		InputStream inputStream = null, extraStream = null;
		try {
				
			// Streams imported from a shared library supply their own input; any other resource is
			// read from disk at its full URI.
			if(vFileResource instanceof ImportVFileStream) {
				inputStream = ((ImportVFileStream)vFileResource).getInputStream();		
			}else {
				File bwfile = new File(vFileResource.getFullURI());
				inputStream = new FileInputStream(bwfile);
			}

			migrationContext.getLogger().info("Migrating XML Schema resource :"+vFileResource.getFullURI());
			
			// Encoding is sniffed from the file at the full URI even when the content comes from
			// an import stream, so that file must exist on disk for detection to work.
			File f = new File(vFileResource.getFullURI());
			EncodingInfo encodingInfo = getEncoding(f);
			// The copy must be written first, because both later steps load the target file, not
			// the source, into the resource set. A failure while updating import and include
			// locations is only logged, so the remaining steps still run.
			copySchema(inputStream, targetUri, encodingInfo);	
			try {
				updSchemaLocForImportIncludes(migrationContext, vFileResource.getURI(),
						targetUri, encodingInfo.getDeclaredEncoding());
			} catch (Exception e) {
				ILogger logger = migrationContext.getLogger();
				logger.error(e.getLocalizedMessage(), e);
			}
			
			// Fills in a location for the first namespace import that lacks one, writing with the
			// declared encoding.
			loadSchema(migrationContext, vFileResource.getFullURI(), targetUri,encodingInfo.getDeclaredEncoding());
			
			// Reached only when copying and loading did not throw, so failed schemas are not
			// counted.
			migrationContext.getProjectMigrationStatsCollector().addMigratedSchema(vFileResource.getURI());

		} catch (IOException e) {
			ILogger logger = migrationContext.getLogger();
			logger.error(e.getLocalizedMessage(), e);
		}catch (Exception e) {
			// A SAX parse error wrapped as the cause leads to a retry; any other failure is only
			// logged.
			var cause = e.getCause();
			if (cause != null && cause instanceof SAXParseException) {
				
				// The failed target resource is removed from the shared resource set, so the retry
				// parses the file again instead of reusing the cached resource.
				final ResourceSet resourceSet = ((IBw6MigrationContext) migrationContext).getResourceSet();
				Resource res = resourceSet.getResource(org.eclipse.emf.common.util.URI.createFileURI(targetUri), false);
				resourceSet.getResources().remove(res);
				
				
				String fullFullPath =  vFileResource.getFullURI();
				File f = new File(fullFullPath);
				EncodingInfo encodingInfo = getEncoding(f);						
				
				// Retries with the guessed encoding while the counter is below 2; otherwise the
				// counter is cleared and the error logged.
				if(multipleMigrateInvoked < 2) {
					multipleMigrateInvoked ++;
					migrateAndWriteResource(migrationContext, targetUri, vFileResource, encodingInfo.getGuessEncoding(), infinityCheckLevel ++);
				}else {
					this.multipleMigrateInvoked = 0;
					ILogger logger = migrationContext.getLogger();
					logger.error(e.getLocalizedMessage(), e);
				}
			}else {
				ILogger logger = migrationContext.getLogger();
				logger.error(e.getLocalizedMessage(), e);
			}
		} finally {
			// Clearing here leaves the counter at zero after every call returns, including each
			// nested retry.
			this.multipleMigrateInvoked = 0;
			try {
				if (extraStream != null && extraStream instanceof Closeable) {
					extraStream.close();
				}
				if (inputStream != null && inputStream instanceof Closeable) {
					inputStream.close();
				}
			} catch(Exception e) {
				migrationContext.getLogger().error("Failed to close open input steam "+e.toString());
			}
		}
	}						  		
						  
	 /**
	  * Returns a charset guessed from the first four bytes (taken from the declaration when the
	  * header starts as plain "<?xm") and the one named by the XML
	  * declaration's encoding attribute. The declared value is null when absent or not a known
	  * charset. If no byte pattern matches, the guess falls back to the file.encoding system
	  * property.
	  */
	 private EncodingInfo getEncoding(File xmlFile) {	       
	        InputStream input = null;
			try {
				input = new FileInputStream(xmlFile);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}	       
	        String guessEncoding = null;
	        String declaredEncoding = null;
	        // Only the first 4 bytes are used for signature matching; the remaining 396 bytes hold
	        // the text searched for the encoding attribute.
	        byte[] m = new byte[400];
	        try {
	            int n = input.read(m, 0, 4);
	            switch (m[0]) {
	            case 0x00:
	                if ((m[1] == 0x00) && (m[2] == (byte)0xFE) && (m[3] == (byte)0xFF))
	                    guessEncoding = "UTF_32BE";
	                else if ((m[1] == 0x00) && (m[2] == 0x00) && (m[3] == 0x3C))
	                    guessEncoding = "UTF_32BE";
	                else if ((m[1] == 0x3C) && (m[2] == 0x00) && (m[3] == 0x3F))
	                    guessEncoding = "UTF_16BE";
	                break;
	            case 0x3C:
	                if ((m[1] == 0x00) && (m[2] == 0x00) && (m[3] == 0x00))
	                    guessEncoding = "UTF_32LE";
	                else if ((m[1] == 0x00) && (m[2] == 0x3F) && (m[3] == 0x00))
	                    guessEncoding = "UTF_16LE";
	                else if ((m[1] == 0x3F) && (m[2] == 0x78) && (m[3] == 0x6D))
	                    guessEncoding = "UTF8";
	                break;
	            case 0x4C:
	                if ((m[1] == 0x6F) && (m[2] == (byte)0xA7) && (m[3] == (byte)0x94))
	                    guessEncoding = "CP037";
	                break;
	            case (byte)0xEF:
	                if ((m[1] == (byte)0xBB) && (m[2] == (byte)0xBF))
	                    guessEncoding = "UTF8";
	                break;
	            case (byte)0xFE:
	                if (m[1] == (byte)0xFF)
	                    guessEncoding = "UTF_16BE";
	                break;
	            case (byte)0xFF:
	                if ((m[1] == (byte)0xFE) && (m[2] == 0x00) && (m[3] == 0x00))
	                    guessEncoding = "UTF_32LE";
	                else if (m[1] == (byte)0xFE)
	                    guessEncoding = "UTF_16LE";
	                break;
	            }
	            if (guessEncoding == null) {
	                guessEncoding = System.getProperty("file.encoding");
	            }
	            // The second read fills from offset 4, so the declaration text starts at m[4], and
	            // n becomes the count of these extra bytes.
	            n = input.read(m, 4, m.length - 4);
	            
	            Charset cs = Charset.forName(guessEncoding);

	            // Decoding with the guessed charset lets wide encodings yield readable text before
	            // the attribute is searched.
	            String line = new String(m, 4, n, cs);
	            int pos=0, begin = 0, end = 0;
	            pos = line.indexOf("encoding");
	            if (pos >= 0) {
	            	char delim ='\'';
	                // begin is an index into the whole decoded text, not an offset from pos. For
	                // encoding="UTF-8" with the first single quote at index 45, 45 exceeds
	                // MAX_QUOTE_POS of 30, so the double quote is searched instead.
	                begin = line.indexOf('\'', pos);
	                if ((begin == -1) || (begin > MAX_QUOTE_POS)) {
	                	delim = '"';
	                	begin = line.indexOf('"', pos);
	                }
	                
	                if(begin == -1)
	                	System.out.println();
	                
	                // The closing delimiter is searched after the opening one; a missing closing
	                // quote leaves the declared encoding null.
	                end = line.indexOf(delim, begin + 1);
	                if(end == -1)
	                	System.out.println();
	                declaredEncoding = (end == -1) ? null : line.substring(begin + 1, end);
	                // Charset.forName throws on a null or unknown name, which turns any such value
	                // into null here.
	                try {
	                    Charset.forName(declaredEncoding);
	                } catch (Exception e) {
	                    declaredEncoding = null;
	                }
	                // The declared charset replaces the guess only when the header matched the
	                // plain-declaration pattern, not when a byte order mark or a wide encoding was
	                // seen.
	                if (declaredEncoding != null && m[0] == 0x3C && m[1] == 0x3F && m[2] == 0x78 && m[3] == 0x6D) {
	                    guessEncoding = declaredEncoding;
	                }
	            }
	        } catch (IOException ioe) {
	           ioe.printStackTrace();
	        } finally {
	        	if (input != null) {
	        		try {
	        			input.close();
	        		} catch (IOException e) {
	        			e.printStackTrace();
	        		}
	        	}
	        }
			return new EncodingInfo(guessEncoding, declaredEncoding);
	    }
	    /**
	     * Largest index of the decoded text at which a single quote is accepted as the start of
	     * the encoding value.
	     */
	    static final int MAX_QUOTE_POS = 30;
		
	
	
	/**
	 * Copies src to dest byte for byte in 1024-byte chunks; errors are printed to standard output
	 * rather than thrown, and both streams are closed in the finally block.
	 */
	public void copySchemaStream(String src, String dest) {

		FileInputStream fin = null;
		FileOutputStream fout = null;

		try {
			// create FileInputStream object for source file
			fin = new FileInputStream(new File(src));

			// create FileOutputStream object for destination file
			fout = new FileOutputStream(new File(dest));

			byte[] buffer = new byte[1024];
			int noOfBytes = 0;

			System.out.println("Copying file using streams");

			// read bytes from source file and write to destination file
			while ((noOfBytes = fin.read(buffer)) != -1) {
				fout.write(buffer, 0, noOfBytes);
			}

			System.out.println("File copied!");

			// close the streams
			fin.close();
			fout.close();
		} catch (FileNotFoundException fnf) {
			System.out.println("Specified file not found :" + fnf);
		} catch (IOException ioe) {
			System.out.println("Error while copying file :" + ioe);
		} finally {
			try {
				if (fin != null) {
					fin.close();
				}
			} catch (IOException e) {
				System.out.println("Error while closing file :" + e);
			}
			try {
				if (fout != null) {
					fout.close();
				}
			} catch (IOException e) {
				System.out.println("Error while closing file :" + e);
			}
		}
				 
	}
	
	/**
	 * Copies the schema as text line by line, decoding with the guessed charset (UTF-8 when none
	 * was guessed) and encoding with the charset chosen by getOutputEncoding. IOExceptions reach
	 * the caller after the streams are closed.
	 */
	public void copySchema(InputStream inputStream, String targetUri, EncodingInfo encodingInfo) throws IOException {
        // write xml to targetUri
        String line = null;
        BufferedReader bufferedReader = null;
        OutputStream targetStream = null;
        BufferedWriter writer = null;
        try {
        	
        	
        	//prepare dir if not exist.
			int idx = targetUri.lastIndexOf("/");
			// Creates the parent directories of the target from everything before the last '/'; a
			// target with no '/' is opened relative to the working directory.
			if(idx != -1){
				File tmpDir = new File(targetUri.substring(0, idx));
				tmpDir.mkdirs();
			}
			
			targetStream = new FileOutputStream(targetUri);
        	
        	// Skips a leading UTF-8 or UTF-16 byte order mark, so it is not decoded into the first
        	// line and copied.
        	BOMInputStream bomIn = new BOMInputStream(inputStream,
                    ByteOrderMark.UTF_8,
                    ByteOrderMark.UTF_16BE,
                    ByteOrderMark.UTF_16LE
                    ); 
            bufferedReader = new BufferedReader(new InputStreamReader(bomIn, (encodingInfo.getGuessEncoding() == null ? "UTF-8":encodingInfo.getGuessEncoding())));
            String outEncoding = getOutputEncoding(encodingInfo);
            writer = new BufferedWriter(
        	          new OutputStreamWriter(new FileOutputStream(targetUri), outEncoding));
            
            // readLine drops line terminators and newLine writes the platform separator, so line
            // endings follow the running system and the last line always ends with one.
            while ((line = bufferedReader.readLine()) != null) {
                // Replaces every occurrence of the older XML Schema namespace URI with the current
                // one.
                if (line.indexOf("http://www.w3.org/2000/10/XMLSchema") != -1) {
                    line = line.replaceAll("http://www.w3.org/2000/10/XMLSchema", "http://www.w3.org/2001/XMLSchema");
                }

                writer.append(line);
                writer.newLine();
            }
            
        } finally {
            if (targetStream != null) {
            	targetStream.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            if (writer != null) {
            	writer.close();
            }
        }
    }

	/**
	 * The declared charset wins when present, so the copy keeps the encoding its declaration
	 * names; otherwise the sniffed guess is used.
	 */
	private String getOutputEncoding(EncodingInfo encodingInfo) {
		if(encodingInfo.getDeclaredEncoding() != null) {
			return encodingInfo.getDeclaredEncoding();
		}
		return encodingInfo.getGuessEncoding();
	}

	/**
	 * Returns true only when a guess exists and the first character is 65279, U+FEFF; line must
	 * hold at least one character.
	 */
	private boolean startsWithBom(String line, String guessEncoding) {
		if(guessEncoding != null){
			char bomCandidate = line.charAt(0);
			int bomChar = bomCandidate; //encoding of chars in UTF-16BE is FEFF, therefore leading character will be decoded as FEFF
			if(bomChar == 65279){
				return true;
			}
			return false;
		}
		return false;
	}
    /**
     * One encoder shared by every caller of isPureAscii.
     */
    static CharsetEncoder asciiEncoder =
    		Charset.forName("US-ASCII").newEncoder();
    /**
     * True when every character of v can be encoded as US-ASCII.
     */
    public static boolean isPureAscii(String v) {
      return asciiEncoder.canEncode(v);
    }
	
	/**
	 * Loads the copied schema from targetUri and handles the first import that has a namespace but
	 * no schemaLocation. It strips the project directory prefix from the source path, asks
	 * MigrationUtils for a location for that namespace, writes the resource with the given
	 * encoding and returns the schema; it returns null when no such import exists.
	 */
	private XSDSchema loadSchema(IMigrationContext migrationContext, String SRCfileURI, String targetUri,
			String encoding) {

		final ResourceSet resourceSet = migrationContext.getResourceSet();
		// Demand-loads the target; a parse failure here surfaces as an exception whose cause the
		// caller checks for a SAX parse error.
		Resource res = resourceSet.getResource(URI.createFileURI(targetUri), true);
		
		final EList<EObject> contents = res.getContents();
		for (EObject content : contents) {
			if (content instanceof XSDSchema) {
				XSDSchema xsdSchema = (XSDSchema) content;
				final EList<XSDSchemaContent> schemaContents = xsdSchema.getContents();

				for (int i = 0; i < schemaContents.size(); i++) {
					Object obj = schemaContents.get(i);
					if(obj instanceof org.eclipse.xsd.impl.XSDImportImpl) { 
						org.eclipse.xsd.impl.XSDImportImpl imported = 
								(org.eclipse.xsd.impl.XSDImportImpl) obj;
						
						String nameSpace = imported.getNamespace();
						if(nameSpace != null) {
							String location = imported.getSchemaLocation();
							if (location == null) {
								
								// Backslashes become '/' so the directories can match the path;
								// the target project directory is tried before the source one, and
								// the prefix of the first match is removed.
								String bw5ProjectDir = migrationContext.getSourceProjectDir().replace("\\", "/");
								String bw6ProjectDir = migrationContext.getTargetProjectDir().replace("\\", "/");								
								
								if(SRCfileURI!=null) {
									String schemaSourceURI = SRCfileURI.toString();
									int idx = schemaSourceURI.indexOf(bw6ProjectDir);
									if(idx != -1) {
										schemaSourceURI= schemaSourceURI.substring(schemaSourceURI.indexOf(bw6ProjectDir)+bw6ProjectDir.length());
									}else {
										idx = schemaSourceURI.indexOf(bw5ProjectDir);
										if(idx != -1) {
											schemaSourceURI= schemaSourceURI.substring(schemaSourceURI.indexOf(bw5ProjectDir)+bw5ProjectDir.length());
										}
									}
									
									
									imported.setSchemaLocation(MigrationUtils.getLocationForNamespace(migrationContext, schemaSourceURI, nameSpace));
								}else {
									// Imports with a location, imports without a namespace and a
									// null source path are all skipped, and the scan goes on.
									continue;
								}
							}else {
								continue;
							}
						}else {
							continue;
						}
						// Writing and returning inside the loop means at most one import is fixed
						// per call.
						MigrationUtils.write(res, encoding);
						return xsdSchema;
					}
				}

			}
		}
		return null;
	}
	
	/*
	 * check for and replace schemaLocations in XML schema import/include elements
	 */
	private void updSchemaLocForImportIncludes(IMigrationContext context, String bw5xSrcFileURI,
			String bw6targetFileURI, String encoding) {
		
		// The source root is the context's source directory and the target root is the migrated
		// project's location; both are file URIs used to resolve and relativize locations.
		URI bw5SrcRootURI = URI.createFileURI(context.getSourceDir());
		URI bw6SrcRootURI = URI.createFileURI(((IBw6MigrationContext) context).getProject().getLocation().toString());

		URI bw5SourceFileURI = URI.createURI(bw5xSrcFileURI);
		URI bw6TargetFileURI = URI.createFileURI(bw6targetFileURI);
		
		final ResourceSet resourceSet = ((IBw6MigrationContext) context).getResourceSet();
		// Loads the copied target; only a resource whose first content is an XSDSchema is edited.
		Resource res = resourceSet.getResource(URI.createFileURI(bw6targetFileURI), true);
		if (!res.getContents().isEmpty() && res.getContents().get(0) instanceof XSDSchema) {
			XSDSchema xsdSchema = (XSDSchema) res.getContents().get(0);
			String tns = xsdSchema.getTargetNamespace();
			boolean isLocationAdded = false;

			if (xsdSchema != null) {
				// The ignore_patch transient property is set while locations are edited and
				// cleared in the finally block, so it exists only during this loop.
				if (xsdSchema instanceof TransientPropertyAware) {
					((TransientPropertyAware) xsdSchema).setTransientProperty("ignore_patch", Boolean.TRUE);
				}
				try {
					for (XSDSchemaContent component : xsdSchema.getContents()) {
						if (component instanceof XSDImport) {
							XSDImport importInfo = (XSDImport) component;
							// Every import and include with a location is reset and marks the
							// schema changed, even when the derived location equals the old one;
							// imports pass their own namespace and includes the schema's target
							// namespace, which is used only in log messages.
							if (importInfo.getSchemaLocation() != null) {
								URI schemaLocationURI = URI.createURI(importInfo.getSchemaLocation());
								URI newSchemaLocationURI = deriveNewRelativeURILocation(context,
										schemaLocationURI, bw5SrcRootURI, bw6SrcRootURI, bw5SourceFileURI,
										bw6TargetFileURI, importInfo.getNamespace());

								importInfo.setSchemaLocation(newSchemaLocationURI.toString());
								isLocationAdded = true;
							}
						} else {
							if (component instanceof XSDInclude) {
								XSDInclude includeInfo = (XSDInclude) component;
								if (includeInfo.getSchemaLocation() != null) {
									URI schemaLocationURI = URI.createURI(includeInfo.getSchemaLocation());
									URI newSchemaLocationURI = deriveNewRelativeURILocation(context,
											schemaLocationURI, bw5SrcRootURI, bw6SrcRootURI, bw5SourceFileURI,
											bw6TargetFileURI, tns);
									includeInfo.setSchemaLocation(newSchemaLocationURI.toString());
									isLocationAdded = true;
								}
							}
						}
					}
				} finally {
					if (xsdSchema instanceof TransientPropertyAware) {
						((TransientPropertyAware) xsdSchema).setTransientProperty("ignore_patch", null);
						// update() is called only when a location was set and the schema supports
						// transient properties.
						if(isLocationAdded){
							xsdSchema.update();
						}
					}
				}
			}

			// Writes the resource with the declared encoding only when a location was set.
			if (isLocationAdded) {
				MigrationUtils.write(res, encoding);
			}
		}
	}

	/**
	 * Returns a new location only for a relative location whose resolved path maps to a resource
	 * in a shared module of another project; that location is relative to the target schema file.
	 * Absolute locations, other resources and any exception yield the original location.
	 */
	private URI deriveNewRelativeURILocation(IMigrationContext context, URI schemaLocationURI, URI bw5SrcRootURI,
			URI bw6SrcRootURI,
			URI bw5SourceFileURI, URI bw6TargetFileURI, String tns) {

		if (schemaLocationURI != null && schemaLocationURI.isRelative()) {
			try {
				// Resolves the location against the source file under the source root, then strips
				// the root to get a project-relative path, which is the key into the
				// resource-to-module map.
				URI newRelativeURI = schemaLocationURI
						.resolve(bw5SrcRootURI.appendSegments(bw5SourceFileURI.segments()), true);
				String newpath = newRelativeURI.toString().replace(bw5SrcRootURI.toString(), "");
				if (newpath.startsWith("/")) {
					newpath = newpath.substring(1);
				}
				newRelativeURI = bw5SrcRootURI.appendSegments(URI.createURI(newpath).toString().split("/"));

				//check if this schemaLocationURI resolves to a resource in a shared module
				final MigrationResources migrationResources = ((IBw6MigrationContext) context)
						.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES,
								EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
				MigrationResources.ModuleResource modResource = migrationResources.getResource2Module().get(newpath);
				
				if(modResource != null && modResource.isInSharedModule() &&
						!((IBw6MigrationContext) context).getProject().getName().equals(modResource.getSharedModuleName())) {
								
					//if the target location of import/include is shared module, convert the URI as relative URI from importer bwp
	
					//get the shared resource absolute target location
					//this is already migrated resource in shared module
					newRelativeURI =  URI.createFileURI(modResource.getTargetPath());
					
					//make that absolute path of shared module relative to bw6SrcRootURI(importer bw6Project)
					Path pathAbsolute = Paths.get(java.net.URI.create(newRelativeURI.toString()));
					Path pathBase = Paths.get(java.net.URI.create(bw6SrcRootURI.toString()));
					Path pathRelative = pathBase.relativize(pathAbsolute);
					
					newRelativeURI = URI.createURI(pathRelative.toString().replace('\\', '/'));

					//scenario: importer schema residing in level 2 and above, and imported schema residing in shared module absolute path
					//c:\MyModule1\schema\importer.xsd
					//c:\MySharedModule1\SomeSchema.xsd
					//if imported schema is in shared module at root, then reach it using ".." as many number of times as imported file is nested deep inside the module.
					//importer project target location
					Path bw6projectpath = Paths.get(java.net.URI.create(bw6SrcRootURI.toString()));
					Path bw6targetpath = Paths.get(java.net.URI.create(bw6TargetFileURI.toString()));
					
					pathRelative = bw6targetpath.relativize(bw6projectpath);
					URI targetRelativeUri = URI.createURI(pathRelative.toString().replace('\\', '/'));
		
					int trv = targetRelativeUri.toString().split("/").length;
					for(int i=1; i< trv; i++) {
						newRelativeURI = URI.createURI("..").appendSegments(newRelativeURI.toString().split("/"));
					}
					
					context.getLogger().info("Schema file=" + bw6TargetFileURI.toString()
							+ " updated schemaLocation=" + schemaLocationURI.toString()
							+ " -> " + newRelativeURI.toString()
							+ " [namespace=" + tns +"]");
					return newRelativeURI;
				}
				
			} catch (Exception e) {
				context.getLogger().error("Failed to change schema import include location for XML schema file :"
						+ bw6TargetFileURI.toString() + " tns=" + tns + " location=" + schemaLocationURI.toString());
				return schemaLocationURI;
			}
		}
		return schemaLocationURI;
	}
}
