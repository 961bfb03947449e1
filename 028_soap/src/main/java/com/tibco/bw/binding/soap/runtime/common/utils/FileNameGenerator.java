/*
 * Creates new, empty files in a directory, either as a temporary file with a fixed name prefix or
 * under a suggested name, adding a counter when that name is taken. generateUniqueFile creates the
 * directory if asked and then takes one of the two paths. generateSuggestedFile holds the
 * numbering loop. getInstance hands out a single shared instance.
 */
package com.tibco.bw.binding.soap.runtime.common.utils;

import java.io.File;
import java.io.IOException;

public class FileNameGenerator {
    private static String BW_FILE_PREFIX = "BW_ATTACHMENT_" ;
    private int nIndex  = -1;
    private static FileNameGenerator  fileNameGenerator = null;
    
    private FileNameGenerator(){
        
    }

    public static FileNameGenerator getInstance(){
        if (fileNameGenerator == null){
            fileNameGenerator = new FileNameGenerator();
        }
        return fileNameGenerator;
    }
    
    /**
     * Creates a unique file object.
     *
     */
    public File generateUniqueFile(boolean createNonExistentDir, File dir, String suggestedFileName) throws IOException{
        // When the directory is missing and creation isn't requested, nothing happens here. The
        // file creation below then fails, and its IOException is rethrown with this method's
        // message.
        if ( !dir.exists() && createNonExistentDir){
            boolean success = dir.mkdirs();
            if (!success){
                throw new IOException("Error creating directory " + dir);
            }
        }
        
        if (suggestedFileName != null ){
            File ret = null;
            try {
                ret = generateSuggestedFile(dir, suggestedFileName);
            } catch (IOException e) {
                throw new IOException("Error creating file " +dir+"\\"+ suggestedFileName +". Cause:"+e.toString());
            }
            return ret;
        }else{
            File uniqueFile = null;
            try{
                // A null suffix makes the JDK use ".tmp", so names look like BW_ATTACHMENT_
                // followed by a random part and ".tmp".
                uniqueFile = File.createTempFile(BW_FILE_PREFIX, null, dir);
            }catch(IOException e){
                throw new IOException("Error creating temp file in directory "+dir +". Cause:"+e.toString());
            }
            return uniqueFile;  
        }
        
        
    }
    
    public File generateSuggestedFile( File dir, String suggestedFileName ) throws IOException {
        File file = new File( dir, suggestedFileName);
        int count =1;

        // Only the first dot splits the name. For example, "a.tar.gz" gives prefix "a" and suffix
        // "tar.gz", so the retries are "a-1.tar.gz", "a-2.tar.gz" and so on. With a leading dot
        // (index 0) or no dot, the name stays whole, as in ".cfg-1".
        int dotIndex = suggestedFileName.indexOf( "." );
        String suggestedFileNamePrefix = null;
        String suggestedFileNameSuffix = null;

        if(dotIndex > 0) {
            suggestedFileNamePrefix = suggestedFileName.substring(0, dotIndex);
            suggestedFileNameSuffix = suggestedFileName.substring(dotIndex + 1, suggestedFileName.length());
        }


        // createNewFile creates the file only if no file of that name exists and returns false
        // otherwise, so the loop ends with a file this call made. The counter starts at 1 and
        // rises by one for each name already taken.
        while ( !file.createNewFile() ) {
            String fileName = null;
            if(dotIndex > 0)
                fileName = suggestedFileNamePrefix + "-" +count + "." + suggestedFileNameSuffix ;
            else
                fileName = suggestedFileName + "-" + count;

            file = new File( dir, fileName);
            count++;
        }
        return file;
    }
}
