/*
 * Static helpers that move bytes between classpath resources, files, folders, zip or EAR archives
 * and streams, and convert between substitution-variable profile documents and Property
 * collections. The archive readers (both unzip variants and extractEarFile) pass each entry name
 * through resolveEntryFile, which rejects names whose canonical path leaves the target folder.
 * Profile handling runs in two steps: getProfileContent returns the first EAR entry whose name
 * ends with the profile name, and getSvarPropertiesMap parses those bytes through the EMF substvar
 * resource into Property objects; createSvarFile goes the other way. Configuration maps are read
 * through loadString and written by storing a temporary file in the same folder and renaming it
 * over the target. The methods share no state.
 */
package com.tibco.bw.thor.management.common;

import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.neo.svar.svarmodel.util.SubstvarResourceFactoryImpl;
import com.tibco.neo.svar.svarmodel.util.SubstvarResourceImpl;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Utilties for file operations.
 * 
 */
public final class FileUtils {

    /**
     * Copy a resource to the target file.
     */
    public static void copyResource(String resource, File target) throws IOException {
        // The target is created or truncated before the resource is looked up, and the nested try
        // blocks close the input before the output.
        try(FileOutputStream out =  new FileOutputStream(target)) {
            // The lookup goes through this class's class loader, so the resource name is a
            // classpath path without a leading slash.
            try( InputStream is = FileUtils.class.getClassLoader().getResourceAsStream(resource);) {
                byte[] buf = new byte[4096];
                int len;
                // Copies in 4096-byte chunks; read returns -1 only at end of stream and may fill
                // less than the buffer, so only the first len bytes are written each time.
                while( (len = is.read(buf)) != -1 ) {
                    out.write(buf, 0, len);
                }                
            }
        }
    }

    /**
     * Copy a resource to the target file and substitute in the value.
     */
    public static void copyResourceAndSubstitute(String resource, File target, String pattern, String value) throws IOException {
        // PrintWriter(File) and the InputStreamReader below both use the platform default charset,
        // so text is decoded and re-encoded with the same encoding.
        PrintWriter writer = new PrintWriter(target);
        BufferedReader br = null;
        String line;
        try{
            br = new BufferedReader(new InputStreamReader(FileUtils.class.getClassLoader().getResourceAsStream(resource)));
            // Each line goes through SetupUtils.resolveVariable with the given pattern and value,
            // and println ends every output line with the platform line separator, whatever line
            // ending the resource used.
            while ( (line = br.readLine()) != null){
                writer.println(SetupUtils.resolveVariable(line, pattern, value));
            }
            writer.flush();
        }
        finally{
         // The writer is closed first; br stays null if the resource lookup or reader construction
         // throws, hence the null check.
         writer.close();
         if (br != null) {
             br.close();
         }
        }
    }

    /**
     * Copy a file to the target file and substitute property values
     */
    @SuppressWarnings("unchecked")
	public static void copyFileAndSubstitute(String srcFileName, File target, Map propertyMap) throws IOException {
    
    	// Output is encoded as UTF-8 while FileReader decodes the source with the platform default
    	// charset, so non-ASCII text is re-encoded when the two differ.
    	try(PrintWriter writer = new PrintWriter(target, StandardCharsets.UTF_8.toString())) {
    		try(BufferedReader br = new BufferedReader(new FileReader(srcFileName)) ) {
    			String line = null;
    			String newline = null;
    			while ( (line = br.readLine()) != null){
    				// The resolver sees one line at a time, so a placeholder split across two
    				// lines is never resolved as a whole.
    				newline = BW6RepoUtil.resolveVariables(line, propertyMap);
    				writer.println(newline);
    			}
    			writer.flush();
    		}
    	}
    }

    /**
     * Copy a single file from src to the target folder.
     */
    public static void copyFile(File src, File target) throws Exception {
        // Rejects a missing source and a directory alike; the exception message is just the
        // parameter name.
        if(!(src.exists() && !src.isDirectory()))
        {
            throw new IllegalArgumentException("src");
        }

        // Here target is a folder: it and any missing parents are created, and the copy keeps
        // src's name inside it, overwriting an existing file of that name.
        target.mkdirs();
        try(FileInputStream fis =  new FileInputStream(src)) {
        	try(FileOutputStream fos = new FileOutputStream(new File(target, src.getName()));) {
        		FileChannel inc = fis.getChannel();
        		FileChannel outc = fos.getChannel();
        		inc.transferTo(0, inc.size(), outc);
        	}
        }
    }

    /**
     * Copy a single file from source file to a target file.
     */
    public static void copyFile(String srcFile, String targetFile) throws Exception {
        // Unlike the File overload, targetFile is the full destination path, no parent folders are
        // created, and only the source's existence is checked.
        File src = new File(srcFile);
        if(!src.exists())
        {
            throw new IllegalArgumentException("src");
        }

        try(FileInputStream fis =  new FileInputStream(srcFile)) {
        	try(FileOutputStream fos = new FileOutputStream(new File(targetFile));) {
        		FileChannel inc = fis.getChannel();
        		FileChannel outc = fos.getChannel();
        		inc.transferTo(0, inc.size(), outc);
        	}
        }
    }

    /**
     * Copy the source directory to the target directory.
     */
    public static void copyDir(File src, File target) throws Exception {
        // Copies src as a subfolder of target: for src=/a/conf and target=/b the result is /b/conf
        // with the same tree beneath it.
        if (!(src.exists() && src.isDirectory())) {
            throw new IllegalArgumentException("src");
        }
        target.mkdirs();
        File fd = new File(target, src.getName());
        // mkdir is enough here because target was just created with mkdirs.
        fd.mkdir();
        File[] files = src.listFiles();
        // listFiles returns null on an I/O error, in which case the copied folder is left empty.
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Subfolders recurse with fd as their target, so each level nests under its
                    // copied parent; files go through copyFile, which keeps their names.
                    copyDir(f, fd);
                } else {
                    copyFile(f, fd);
                }
            }
        }
    }

    /**
     * Unzip the source stream to the target directory.
     */
    public static void unzip(File installfolder, ZipInputStream zipin) throws IOException {
        // The caller's stream is closed in finally on every path, so it cannot be reused after
        // this call.
        try {
            byte[] buf = new byte[1024];
            ZipEntry entry;
            while ((entry = zipin.getNextEntry()) != null) {
                // Every entry name is checked before anything is written for it, so an entry such
                // as ../x aborts the extraction with an IOException, leaving earlier entries on
                // disk.
                File outfile = resolveEntryFile(installfolder, entry.getName());
                // For a directory entry d/ this creates only its parent; d itself is not created
                // here, so an empty folder in the archive is not reproduced, unlike the URL
                // overload.
                outfile.getParentFile().mkdirs();
                if (entry.isDirectory()) {
                    continue;
                }
                try (FileOutputStream fos = new FileOutputStream(outfile)) {
                    int l;
                    // On a ZipInputStream, read returns -1 at the end of the current entry, not of
                    // the archive, so this loop copies exactly one entry.
                    while ((l = zipin.read(buf)) != -1) {
                        fos.write(buf, 0, l);
                    }
                    fos.flush();
                }
                // Moves the stream past the current entry so getNextEntry can read the next
                // header.
                zipin.closeEntry();
            }
        } finally {
            zipin.close();
        }
    }


	/**
	 * Extracts a zip archive named by a file URL into installfolder, opening it with ZipFile for
	 * random access instead of streaming it. Spaces are percent-encoded first because java.net.URI
	 * rejects raw spaces; file:/opt/my apps/a.zip becomes file:/opt/my%20apps/a.zip. Directory
	 * entries are created explicitly, so empty folders in the archive are reproduced.
	 */
	public static void unzip(File installfolder, URL url) throws Exception
    {
        String encodedURL=url.toString().replace(" ","%20");
        // new File(URI) accepts only absolute hierarchical file: URIs, so any other scheme throws
        // IllegalArgumentException here.
        try (ZipFile zipFile = new ZipFile(new File(new URL(encodedURL).toURI()))) {
            byte[] buf = new byte[1024];

            Enumeration<? extends ZipEntry> en;
            en = zipFile.entries();
            while(en.hasMoreElements())
            {
                ZipEntry entry = en.nextElement();
                File outfile = resolveEntryFile(installfolder, entry.getName());
                outfile.getParentFile().mkdirs();
                if (entry.isDirectory())
                {
                    outfile.mkdirs();
                    continue;
                }
                try (FileOutputStream fos = new FileOutputStream(outfile);
                        BufferedInputStream bis = new  BufferedInputStream(zipFile.getInputStream(entry))) {
                    int l;
                    while ((l = bis.read(buf)) != -1)
                    {
                        fos.write(buf, 0, l);
                    }
                    fos.flush();
                }
            }
        }
    }
    
    /**
     * Splits an EAR: each entry whose name does not end in .jar is repacked into appName.jar in
     * targetFolder's parent folder, and each .jar entry becomes its own file under targetFolder
     * with its path kept. For appName=app and targetFolder=/w/ext, META-INF/x.xml goes into
     * /w/app.jar and lib/m.jar is written to /w/ext/lib/m.jar.
     */
    public static void extractEarFile(String appName, File earFile, File targetFolder) throws Exception{
        OutputStream moduleOutputStream = null;
        JarOutputStream appBundleOutputStream =null;
        // String.valueOf turns a null appName into the text null, giving null.jar rather than an
        // exception.
        String appBundleName = new StringBuilder(String.valueOf(appName)).append(".jar").toString();
        Path appBundlePath = Paths.get(targetFolder.getParent().toString(), appBundleName);
        try{
             // The bundle jar is created before the EAR is opened; a failure is rethrown as a
             // plain Exception carrying the cause's message but not the cause.
             appBundleOutputStream = new JarOutputStream(new FileOutputStream(appBundlePath.toAbsolutePath().toString()));
        }
        catch(Exception e){
            throw new Exception("Can not create the application bundle jar file "+e.getMessage());
        }
        // One buffer serves both branches; entries are handled one at a time, so no two copies use
        // it at once.
        byte[] buf = new byte[4096];
        try{
            try(JarFile jarFile = new JarFile(earFile)){
                Enumeration<JarEntry> entries = jarFile.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
                    try(InputStream is = jarFile.getInputStream(entry)){
                        // Directory entries (names ending in /) also take this branch, so they
                        // reappear as directory entries in the bundle.
                        if(!entry.getName().endsWith(".jar")){
                            JarEntry newEntry = new JarEntry(entry.getName());
                            appBundleOutputStream.putNextEntry(newEntry);
                            int len = 0;
                            while ((len = is.read(buf)) != -1) {
                                appBundleOutputStream.write(buf, 0, len);
                            }
                            appBundleOutputStream.closeEntry();
                        }
                        else{
                            String jarFileName = entry.getName();
                            // Acts as a guard: it throws an IOException when the entry name would
                            // resolve outside targetFolder, before any module file is created.
                            resolveEntryFile(targetFolder.getAbsoluteFile(), jarFileName);
                            Path moduleJarPath = Paths.get(targetFolder.getAbsolutePath().toString(), jarFileName);
                            // Creates the folders in the entry path, such as lib for lib/m.jar.
                            moduleJarPath.toAbsolutePath().getParent().toFile().mkdirs();
                            moduleOutputStream = new FileOutputStream(moduleJarPath.toAbsolutePath().toString());
                            try{
                                int len = 0;
                                while((len = is.read(buf)) > 0){
                                    moduleOutputStream.write(buf, 0, len);
                                }
                                moduleOutputStream.flush();
                            }
                            finally{
                                moduleOutputStream.close();
                            }
                        }
                    }
                }
            }
            appBundleOutputStream.flush();
        }
        finally{
            // The bundle stream is closed even when reading the EAR fails, so a partly written jar
            // remains on disk in that case.
            appBundleOutputStream.close();
        }
        
    }
    
    /**
     * Resolve an archive entry name against the given folder, making sure the result stays inside it.
     */
    private static File resolveEntryFile(File baseFolder, String entryName) throws IOException {
        // Both paths are canonicalised, which resolves .. segments and symbolic links, so the
        // comparison is between real locations.
        String basePath = new File(baseFolder, "").getCanonicalPath();
        File outfile = new File(baseFolder, entryName);
        String outPath = outfile.getCanonicalPath();
        // The separator is appended before the prefix test so a sibling is not taken as inside:
        // for base /data/app, entry ../app2/x gives /data/app2/x, which fails
        // startsWith("/data/app/") and is rejected.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!outPath.equals(basePath) && !outPath.startsWith(prefix)) {
            throw new IOException("Archive entry is outside of the target folder: " + entryName);
        }
        // The non-canonical file is returned, i.e. baseFolder joined with the raw entry name.
        return outfile;
    }

    /**
     * Retrieves the file name from the resource path and exports it to the specified location.
     */
    public static void exportProfile(String proFileName, File earFile, String targetFolder) throws Exception{
        // Without a targetFolder the profile is written relative to the current working directory.
        Path profileFilePath =  null;
        if(targetFolder == null){
            profileFilePath = Paths.get(proFileName);
        }
        else{
            profileFilePath = Paths.get(targetFolder, proFileName);
        }
        byte[] buf = new byte[4096];
        try(JarFile jarFile = new JarFile(earFile)){
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                // Matching is by name suffix and the loop continues after a match, so every
                // matching entry is written to the same path and the last one's content remains.
                if(entry.getName().endsWith(proFileName)){
                    try(InputStream is = jarFile.getInputStream(entry);
                        OutputStream proFileFileOutPutStream = new FileOutputStream(profileFilePath.toAbsolutePath().toString());) {
                        int len = 0;
                        while ((len = is.read(buf)) != -1) {
                            proFileFileOutPutStream.write(buf, 0, len);
                        }
                    }
                    catch(Exception ex){
                      // This exception is caught again by the outer handler, so callers get one
                      // message with both prefixes concatenated.
                      throw new Exception ("Can not open the profile file inside the ear file" + ex.getMessage());  
                    }
                }
            }
        }
        catch(Exception ex){
            // When no entry matches, nothing is written and no exception is raised.
            throw new Exception("Can not open the ear file "+ex.getMessage());
        }
    }
    
    /**
     * Retrieves the file name from the resource path and reads it to a byte[]
     */
    public static byte[] getProfileContent(String proFileName, File earFile) throws Exception{
        byte[] buf = new byte[4096];
        try(JarFile jarFile = new JarFile(earFile)){
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                // Unlike exportProfile, the first entry whose name ends with proFileName is
                // returned at once.
                if(entry.getName().endsWith(proFileName)){
                    try(InputStream is = jarFile.getInputStream(entry);
                            ByteArrayOutputStream proFileContentOutPutStream = new ByteArrayOutputStream();) {
                        int len = 0;
                        while ((len = is.read(buf)) != -1) {
                            proFileContentOutPutStream.write(buf, 0, len);
                        }
                        return proFileContentOutPutStream.toByteArray();
                    }
                    catch(Exception ex){
                      throw new Exception ("Can not open the profile file inside the ear file" + ex.getMessage());  
                    }
                }
            }
        }
        catch(Exception ex){
            throw new Exception("Can not open the ear file "+ex.getMessage());
        }
        // Reached only when no entry name ends with proFileName.
        return null;
    }
    
    public static String getProfileContentAsString(String proFileName, File earFile) throws Exception{
        // Decodes the bytes with the platform default charset.
        return new String(getProfileContent(proFileName,earFile));
    }
   
    /**
     * Parses substitution-variable profile bytes into Property objects holding each variable's
     * name, default value and lower-cased type text.
     */
    public static Collection<Property> getSvarPropertiesMap(byte[] profileContent) throws Exception
    {
    	Collection<Property> subVarPropertiesMap = new ArrayList<Property>();
        // The EMF resource needs a URI, so an empty temporary .substvar file supplies one; the
        // content is loaded from the byte array, and the temp file is deleted on both the
        // load-failure path and the normal path.
        Path tempSubstVarFilePath = Files.createTempFile("tempSubstvarFile", ".substvar");
        EList<SubstitutionVariable> subvarslist = null;
        SubstvarResourceFactoryImpl factory = new SubstvarResourceFactoryImpl();
        URI substvarURI = URI.createURI(tempSubstVarFilePath.toFile().toURI().toString());
        Resource substvarResource = factory.createResource(substvarURI);
        if (substvarResource instanceof SubstvarResourceImpl) {
            SubstvarResourceImpl svarResource = (SubstvarResourceImpl) substvarResource;
            // A freshly created resource is not loaded yet, so this load always runs for it.
            if(!svarResource.isLoaded()) {
                try(ByteArrayInputStream profileContentStream = new ByteArrayInputStream(profileContent);) {
                   svarResource.load(profileContentStream, null);
                } catch (Exception ex) {
                    tempSubstVarFilePath.toFile().delete();
                    // The message argument is the temporary file's path, not the EAR or profile
                    // name.
                    throw new BaseException(CommonMessageBundle.PROFILE_NOT_VALID, new Object[]{substvarURI.toFileString()}, ex);
                }
            }
            EList<EObject> subvarcontents = substvarResource.getContents();
            // If several SubstitutionVariables roots exist, the last one's list is used; with
            // none, an empty collection is returned.
            for(EObject content : subvarcontents){
                if(content instanceof SubstitutionVariables){
                    SubstitutionVariables subvarcontent = (SubstitutionVariables)content;
                    subvarslist = subvarcontent.getSubstitutionVariables();
                }
            }
        }
        if(subvarslist != null){
            for(SubstitutionVariable subvar: subvarslist){
                Property p = new Property();
                p.setName(subvar.getName());
                p.setValue(subvar.getDefaultValue());
                // The type's text is lower-cased, so Integer becomes integer; createSvarFile
                // reverses this by capitalising the first letter and mapping Int to Integer.
                p.setType(subvar.getType().toString().toLowerCase());
                subVarPropertiesMap.add(p);
            }
        }
        if (tempSubstVarFilePath != null) {
            Files.deleteIfExists(tempSubstVarFilePath);
        }
        return subVarPropertiesMap;
    }
    
    /**
     * Builds a SubstitutionVariables model from the properties and saves it to profileFile as
     * UTF-8 through the EMF substvar resource.
     */
    public static void createSvarFile(File profileFile, Collection<Property> subVarEntries) throws Exception
    {
    	 URI substvarURI = URI.createURI(profileFile.toURI().toString());
    	 SubstvarResourceFactoryImpl factory = new SubstvarResourceFactoryImpl();
    	 Resource substvarResource = factory.createResource(substvarURI);
    	 SubstitutionVariables svarsObj = SvarmodelFactory.eINSTANCE.createSubstitutionVariables();
    	 
    	 for(Property subVarEntry:subVarEntries)
    	 {
    		 SubstitutionVariable subvar =SvarmodelFactory.eINSTANCE.createSubstitutionVariable();
    		 subvar.setName(subVarEntry.getName());
    		 String typeString = subVarEntry.getType();
    		 // Only the text after the last / and then after the last } is kept, then its first
    		 // letter is upper-cased: x/{y}int gives {y}int, then int, then Int, which is renamed
    		 // Integer below.
    		 String[] typeTokens = typeString.split("/");
    		 typeString = typeTokens[typeTokens.length-1];
    		 typeTokens = typeString.split("\\}");
    		 String  type = null;
    		 if (typeTokens[typeTokens.length-1].length() > 1){
    	    	    type = new StringBuilder(typeTokens[typeTokens.length-1].substring(0,1).toUpperCase()).append(typeTokens[typeTokens.length-1].substring(1)).toString();
    		 }
    	     if(type.equals("Int"))
    	     {
    	    	 type = "Integer";
    	     }
    	     SubstitutionDataType subVarType = SubstitutionDataType.get(type);
    	     subvar.setType(subVarType);
    	     // A null value is stored as an empty default value; anything else is stored through
    	     // toString.
    	     if (subVarEntry.getValue() != null) { 
    	    	 subvar.setDefaultValue(subVarEntry.getValue().toString());
    	     } else {
    	    	 subvar.setDefaultValue("");
    	     }
    	     svarsObj.getSubstitutionVariables().add(subvar);
    	 }
    	 // Variables appear in the saved file in the collection's iteration order.
    	 substvarResource.getContents().add(svarsObj);
    	 Map<String, String> options = new HashMap<String, String>();
    	 options.put("ENCODING","UTF-8");
    	 try {
			// save writes to the file behind profileFile's URI, replacing its content; only an
			// IOException is wrapped.
			substvarResource.save(options);
		} catch (IOException e) {
			throw new BaseException("Failed to save the profile",e);
		}
    }
    
    /**
     * Delete the given directory.
     * 
     * @param folder
     *            The directory to delete.
     * @param contentOnly
     *            If set to true, only directory contents are deleted
     *            (directory itself is retained).
     */
    public static void deleteFolder(File folder, boolean contentOnly)
            throws Exception {
        // A missing folder is a no-op, but null or a regular file is rejected.
        if (folder == null) {
            throw new IllegalArgumentException("folder");
        }
        if (!folder.exists()) {
            return;
        }
        if (!folder.isDirectory()) {
            throw new IllegalArgumentException("folder");
        }
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Subfolders are always removed entirely; contentOnly applies only to the
                    // top-level folder.
                    deleteFolder(f, false);
                } else {
                    // The result of delete is not checked, so a file that cannot be deleted keeps
                    // its folder non-empty and the folder's own delete then fails without notice.
                    f.delete();
                }
            }
        }
        if (!contentOnly) {
            folder.delete();
        }
    }

    /**
     * Load file from disk into a string.
     */
    public static String loadString(File file) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Lines come back as UTF-8 text without terminators; a newline is added back only after
        // non-empty lines, so blank lines vanish: a, blank, b reads as a\nb\n.
        List<String> lines = Files.readAllLines(file.toPath(),
                StandardCharsets.UTF_8);
        for (String line : lines) {
            sb.append(line);
            if (!"".equals(line)) {
                sb.append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * Store a string in a file.
     */
    public static void storeString(File file, String string) throws IOException {
        // The file is overwritten rather than appended to, and encoded as UTF-8 to match
        // loadString.
        try(FileOutputStream fos = new FileOutputStream(file);) {
        	fos.write(string.getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException ie) { 
              // IOExceptions pass through unchanged; any other exception, such as a
              // NullPointerException for a null string, is wrapped in one.
              throw ie; 
         } catch(Exception e) {
              throw new IOException(e);
         } 
    }
    
    /**
     * Read configuration information from a file.
     * 
     * @throws IOException 
     */
    public static Map<String, Dictionary<String, Object>> readConfigurations(File cfgFile) throws IOException
    {
        String string = loadString(cfgFile);
        // Parsing is delegated to ConverterUtil.toConfigMap on text from which loadString has
        // already dropped blank lines.
        Map<String, Dictionary<String, Object>> map =  ConverterUtil.toConfigMap(string);   
        return map;
    }
    
   /**
    * Write configuration information to a file. 
 * @throws IOException 
    */
    public static void writeConfigurations(File cfgFile, Map<String, Dictionary<String, Object>> map) throws IOException
    {       
        File tmpFile = null;
        File cfgDir = cfgFile.getParentFile();
        cfgDir.mkdirs();
        // The temp file sits in the config file's own folder, and its name starts with the config
        // file's name, which createTempFile requires to be at least three characters.
        tmpFile = File.createTempFile(cfgFile.getName(), ".tmp", cfgDir);
         
        try{
            // write the configurations to a temporary file, then rename it to the original configuration file if write operation is successful
            String jsonString = ConverterUtil.configMapToJSONString(map);      
            FileUtils.storeString(tmpFile, jsonString);
    
            if (cfgFile.exists())
            {
                // The old file is deleted before renaming because File.renameTo can fail when the
                // destination exists; between the delete and the rename no configuration file is
                // present.
                cfgFile.delete();
            }
    
            if (!tmpFile.renameTo(cfgFile))
            {
                throw new IOException("Failed to rename [" + tmpFile.getAbsolutePath() + "] to [" + cfgFile.getAbsolutePath() + "]");
            }
        }
        finally{
            // After a successful rename tmpFile no longer exists, so this removes only leftovers
            // from a failed write or rename.
            if(tmpFile != null && tmpFile.exists()){
                tmpFile.delete();
            }
        }
    }  
    
    /**
     * <p>
     * Parse the specified location into a URI and then create a File instance from it.
     * </p>
     *
     * <p>
     * A complete URI is generally accepted by this method but is does not require a scheme ('http', 'file', etc...). If this value is not specified, a
     * 'file:' scheme is temporarily provided. In addition, if we cannot create a File instance using the default parsing mechanism, we will instead try to
     * create one by providing the 'file:' scheme.
     * </p>
     *
     * <p>
     * Relative paths are also supported. The root of the relative path, in this case, will be the current working directory.
     * </p>
     */
    public static File getFile(final String location) throws Exception {
        if (location == null) {
            throw new BaseException ("location argument cannot be null");
        }

        String locstr = location;


        // strip the "reference:" prefix before trying to parse the path
        if (locstr.startsWith("reference:")) {
            // Drops the 10-character reference: prefix, so reference:file:/opt/a.jar becomes
            // file:/opt/a.jar.
            locstr = locstr.substring(10);
        }


        // first try to use the location directly as a file path
        File file =new File(locstr).getAbsoluteFile();
        // An existing, readable plain path wins before any URI parsing; a relative path resolves
        // against the working directory.
        if(file.exists() && file.canRead()){
            return file;
        }

        locstr = locstr.replace('\\', '/');


        java.net.URI uri = null;
        try {
            uri = new java.net.URI(locstr);
        }
        catch (final Exception e) {
            throw new BaseException ("Could not parse "+locstr+" into a URI");
        }


        if (uri.getScheme() == null) {
            uri = new java.net.URI("file:" + locstr);
        }


        // new File(URI) throws for opaque URIs and non-file schemes; C:/x/y.txt parses with scheme
        // C, so it too is handled by the fallback, which builds the URI from the path.
        try {
            file = new File(uri);
        }
        catch(Exception e){
            uri = new File(locstr).toURI();
            file = new File(uri);
        }
        // The exception reports the slash-normalised location, not the original argument.
        if (!file.exists() || !file.canRead()) {
            throw new FileNotFoundException (locstr);
        }
        return file;
    }
    
    /**
     * Depth-first search in listFiles order: a match inside a subfolder listed earlier wins over a
     * file in this folder listed later. Names compare case-insensitively, and folders themselves
     * never match.
     */
    public static File findFile(File folder, String fileName) {

        File retVal = null;

        for (File file : folder.listFiles()) {
            if (file.isDirectory()) {
                retVal = findFile(file, fileName);
                if (retVal != null) {
                    break;
                }
            } else if (file.getName().equalsIgnoreCase(fileName)) {
                retVal = file;
                break;
            }
        }

        return retVal;
    }


    /**
     * The suffix test is case-sensitive, results are appended to the caller's list so they
     * accumulate across calls, and a folder argument that is not a directory adds nothing.
     */
    public static void findAllFiles(File folder, String fileExtention, List<File> allFiles) {        
        if (folder.isDirectory()) {
            for (File file : folder.listFiles()) {
                if (!file.isDirectory()) {
                    String name = file.getName();
                    if (name.endsWith(fileExtention)) {
                        allFiles.add(file);
                    }
                } else {
                    findAllFiles(file,fileExtention,allFiles);
                }
            }
        }
    }
      
    /**
     * Parses properties file
     * 
     * @throws BaseException
     */
    public static Properties loadProperties(File propertyFile) throws BaseException
    {
        try
        {
            Properties p = new Properties();

            try(FileInputStream fis = new FileInputStream(propertyFile);) {
                p.load(fis);
            }
            return p;
        }
        catch (Exception e)
        {
            throw new BaseException(CommonMessageBundle.FU_LOAD_PROP, new Object[] {propertyFile}, e);
        }
        
    }
    
    public static Properties loadPropertiesIfFileExists(File propertyFile) throws BaseException
    {
        try
        {
            Properties p = new Properties();

            // A missing file gives null rather than an empty Properties, so callers can tell
            // absence from an empty file.
            if (!propertyFile.exists()) {
            	return null;
            }
            
            try(FileInputStream fis = new FileInputStream(propertyFile);) {
                p.load(fis);
            }
            return p;
        }
        catch (Exception e)
        {
            throw new BaseException(CommonMessageBundle.FU_LOAD_PROP, new Object[] {propertyFile}, e);
        }
        
    }
    
    /**
     * Collects regular files recursively in listFiles order; folders themselves are never added.
     */
    public static void listFiles(File folder, Collection<File> filesList){
    	for(File file:folder.listFiles())
        {
            if(file.isDirectory()){
                listFiles(file,filesList);
            }
            else{
            	filesList.add(file);	
            }
        }
    }
    
   public static void streamCopy(InputStream inStream, File outFile) throws IOException{
	   try(ReadableByteChannel src = Channels.newChannel(inStream);) {
		   // Closing a channel from Channels.newChannel also closes its stream, so both inStream
		   // and the output file are closed on exit.
		   try(WritableByteChannel dest = Channels.newChannel(new FileOutputStream(outFile));) {
			   // A write may send only part of the buffer; compact keeps the unsent bytes at the
			   // front for the next round, instead of overwriting them with the next read.
			   ByteBuffer buffer = ByteBuffer.allocateDirect(1024);
			   while ( src.read(buffer) != -1 ) { buffer.flip(); dest.write(buffer);
				buffer.compact(); }
				// After read reports end of stream, flip exposes whatever compact kept, and the
				// loop writes it until nothing is left.
				buffer.flip();
	   			while ( buffer.hasRemaining() ) { dest.write(buffer); }
		   }
	   }
   }
}
