/*
 * Adds a bodyElement under firstChild that holds a mail body, either inline as bodyText or as a
 * fileName naming a file on disk. A SharedFileInputStream already knows its file, so that file is
 * referenced without reading the stream. Otherwise the FilePolicyReader gives the target
 * directory, whether to create missing directories, and a size threshold. A threshold of zero or
 * less always writes to a file. A positive threshold buffers the body in memory and moves to a
 * file once the byte count passes it.
 */
package com.tibco.bw.palette.mail.runtime.util;

import com.tibco.bw.palette.mail.runtime.pop3Provider.FileNameGenerator;
import com.tibco.bw.palette.mail.runtime.pop3Provider.FilePolicyReader;
import com.tibco.bw.palette.mail.runtime.pop3Provider.SharedFileInputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class MimeBodyHelper {

    /**
     * The stream is read to its end but never closed here, so closing it is left to the caller.
     */
    public static <N,A> void handleBody(NodeFactory<N> factory, MutableModel<N> model, N firstChild, InputStream bodyPartStream, FilePolicyReader filePolicyReader) throws Exception{

        // This branch reads no bytes and never touches filePolicyReader.
        if (bodyPartStream instanceof SharedFileInputStream) {
            String fileName = ((SharedFileInputStream) bodyPartStream).getFileName();

            N bodyNode = factory.createElement("", MailConstants.NODE_NAME_BODY_ELEMENT, "");
            N fileNameNode = factory.createElement("", "fileName", "");
            N fileNameValueNode = factory.createText(fileName);
            model.appendChild(fileNameNode, fileNameValueNode);
            model.appendChild(bodyNode,fileNameNode);
            model.appendChild(firstChild, bodyNode);
            return;
        }
        File dir = new File(filePolicyReader.getWriteToFileDir());
        boolean createNonExistDirs = filePolicyReader.isCreateNonExistingDirectory();
        long threshold = filePolicyReader.getWriteToFileLimit();
        int     num_read = 0;
        byte[]  buff = new byte[1024];

        if (threshold <= 0) {
            N bodyNode = factory.createElement("", MailConstants.NODE_NAME_BODY_ELEMENT, "");

            // FileNameGenerator picks a unique file in dir, and its absolute path becomes the
            // fileName text.
            File file = FileNameGenerator.getInstance().generateUniqueFile(createNonExistDirs,dir,null);
            FileOutputStream fout = new FileOutputStream(file);
            try {
                while( ( num_read = bodyPartStream.read( buff , 0 , buff.length ) ) != -1 ) {
                    fout.write(buff,0,num_read);
                }
                fout.flush();
            } finally {
                fout.close();
            }
            N fileNameNode = factory.createElement("", "fileName", "");
            N fileNameValueNode = factory.createText(file.getAbsolutePath());
            model.appendChild(fileNameNode, fileNameValueNode);
            model.appendChild(bodyNode,fileNameNode);
            model.appendChild(firstChild, bodyNode);
            return;
        } 
        
        boolean provideFileName = false;
        int count = 0;

        N bodyNode = factory.createElement("", MailConstants.NODE_NAME_BODY_ELEMENT, "");

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while( ( num_read = bodyPartStream.read( buff , 0 , buff.length ) ) != -1 ) {
            count += num_read;
            baos.write(buff, 0, num_read);

            // The test is strictly greater than. With threshold 1024, a 1024-byte body ends with
            // count 1024 and stays inline, while a 1025-byte body goes to a file. Reads come in
            // chunks of up to 1024 bytes, so the buffer can hold up to one chunk past the
            // threshold when it switches.
            if (count > threshold) {
                provideFileName = true;
                break;
            }
        }

        if (provideFileName) {
            File file = FileNameGenerator.getInstance().generateUniqueFile(createNonExistDirs,dir,null);
            FileOutputStream fout = new FileOutputStream(file);
            try {
                // The buffered bytes go first so the file holds the whole body in order. The loop
                // then copies whatever the stream still has.
                fout.write(baos.toByteArray());
                while( ( num_read = bodyPartStream.read( buff , 0 , buff.length ) ) != -1 ) {
                    fout.write(buff,0,num_read);
                }
                fout.flush();
            } finally {
                fout.close();
            }
            N fileNameNode = factory.createElement("", "fileName", "");
            N fileNameValueNode = factory.createText(file.getAbsolutePath());
            model.appendChild(fileNameNode, fileNameValueNode);
            model.appendChild(bodyNode,fileNameNode);
            model.appendChild(firstChild, bodyNode);
        } else {
            N fileNameNode = factory.createElement("", "bodyText", "");
            // Decodes with the platform default charset, not any charset the message declares.
            N fileNameValueNode = factory.createText(new String(baos.toByteArray()));
            model.appendChild(fileNameNode, fileNameValueNode);
            model.appendChild(bodyNode,fileNameNode);
            model.appendChild(firstChild, bodyNode);
        }
    }
}
