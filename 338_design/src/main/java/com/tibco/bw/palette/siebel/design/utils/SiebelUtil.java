/*
 * Finds the unique id of a Siebel repository file named in an object reference. It looks for the
 * file in the owning project's Resources folder and reads the uuid of the working copy's root
 * SblBizRepo.
 */
package com.tibco.bw.palette.siebel.design.utils;

import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class SiebelUtil {
	
	public static String retrieveUniqueId(String objectReference,EObject input){
		
		String fileName="";
		String uniqueId = "";
		
		String[]  splitedData = objectReference.split("/");
		
		
		// The file name is the third '/'-separated segment cut at '#', so "a/b/Repo.sbl#X" gives
		// "Repo.sbl". A reference with fewer than three segments throws
		// ArrayIndexOutOfBoundsException.
		fileName = splitedData[2].split("#")[0];
	    URI uri = EcoreUtil.getURI(input);
	    String curProjectName = uri.segment(1);
	    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	    IProject curProject = workspaceRoot.getProject(curProjectName);
		IFolder resourceFolder = curProject.getFolder("Resources");
		if(resourceFolder != null) {
			IFile sblObjectFile = resourceFolder.getFile(fileName);
			// A missing file leaves the result as the empty string.
			if(sblObjectFile.exists()) {
				WorkingCopy _siebelWC = WorkingCopyUtil.getWorkingCopy(sblObjectFile);
				SblBizRepo repo = (SblBizRepo)_siebelWC.getRootElement();
				uniqueId = repo.getUuid();
			}
		}
		
		return uniqueId;
		
       }
	
}
