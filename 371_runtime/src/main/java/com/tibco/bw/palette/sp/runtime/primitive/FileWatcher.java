package com.tibco.bw.palette.sp.runtime.primitive;

import com.tibco.bw.palette.file.runtime.util.Path;
import com.tibco.bw.palette.sp.model.helper.SFTPPaletteConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Resolves the pattern to FileData entries, sorts them, and keeps a parallel tags array for
 * marking files by index.
 */
public class FileWatcher implements SFTPPaletteConstants {
	/*
	 * This class resolves a file path specification (the 'pattern') into the matching files.
	 * This work closely with Path class.
	 * 
	 * The specification is not a java regular expression, it adheres to the
	 * standard String wildcard syntax, that is, '*' for all chars, '?' for 1 char.
	 * 
	 * The specification could be:
	 * 		* absolute path: , e.g., /dir1/dir2/... or D:/dir1/dir2/...
	 * 		* relative path: e.g., dir1/dir2/...
	 * 		* or wildcard patterns, e.g., 
	 * 				/dir1/dir2
	 * 				/dir1/dir2*
	 * 				D:/dir1/dir2/*.txt
	 * 				D:/dir1/dir2/*.gif
	 * 				dir1/dir2?????
	 */
	
	static boolean debug = false;
	
	// configured stuff for this watcher
	protected String pattern;
	
	protected String mSortBy;
	protected String mSortOrder;
	protected String mFilterMode;
	protected FileFilterByMode mFileFilterByMode;
	
	// FW dynamic behavior stuff
	protected boolean mIncludeSubDirectories;
	
	// memory information
	protected FileData[] files;	
	protected boolean[] tags;
	
	// ctor
	public FileWatcher(String pattern) {
		this.pattern = pattern;
		mSortBy = "File Name";
		mSortOrder = "descending";
		mIncludeSubDirectories = false;
		mFilterMode = null; //by default no filter
		mFileFilterByMode = null;
	}
	// ctor with more args
	public FileWatcher(String pattern,String sortby, String sortorder,boolean includeSubDirectories,String filterMode) {
		this.pattern = pattern;
		mSortBy = sortby;
		mSortOrder = sortorder;
		mIncludeSubDirectories = includeSubDirectories;
		mFilterMode = filterMode;
		if (filterMode != "files-and-directories"){
			// With a null mode the filter accepts every file.
			mFileFilterByMode = new FileFilterByMode(mFilterMode);
		}
	}
	
	// fill the vector with the files under rootDir whose names match pat,
	// descending into sub directories if configured
	final void fillFileInfoVector(Vector v, String rootDir, String pat) {
		
		// Made absolute so the child Files built below carry full paths. These are the paths that
		// toString and getFile(String) compare.
		File parent = new File(rootDir);
		
		String absolute = parent.getAbsolutePath();
		if (absolute != null) {
			parent = new File(absolute);
		}
		
		// get underlying files, unsorted
		String[] files = parent.list();

		// if we want all files, we dont need pattern matching
		boolean wild = false;
		boolean partWild = false;
		
		// if we want only particular files, we need pattern matching
		if (pat != null) {
			wild = ("*" == pat);
			partWild = (pat.indexOf('?') >= 0) 
							|| (pat.indexOf('*') >= 0);
		}
		else {
			wild = true;	// everything goes
		}

		// end of list
		if (files == null) {
			return;
		}
		
		// Entries are visited from last to first, so with no sorting the vector holds them in
		// reverse list() order.
		for (int i = files.length-1; i >= 0; i--) {
			String filename = files[i];
			File f = new File(parent, filename);
			// A null pat sets wild to true, which short-circuits the test, so pat.equals is never
			// reached with null.
			if (wild || (partWild && wildMatch(pat, filename)) || pat.equals(filename)) {
				if (mFileFilterByMode == null){
					v.addElement(new FileData(f));
				}
				else {	
					if (mFileFilterByMode.accept(f)){
						v.addElement(new FileData(f));
					}
				}
			}
			// Directories are descended into whether or not their own name matched, and the same
			// pattern is applied at every level.
			if (!f.isFile()){
				
				if (mIncludeSubDirectories){				
					// a dir, recursively add files from that dir
					fillFileInfoVector(v, f.getPath(), pat);
				}
			}
		}
	}
	
	// return fileData of the index-th file in the watcher
	public FileData getFile(int index) {
		// A negative index, such as the -1 from getFile(String), gives null. An index past the end
		// throws.
		if (index < 0) return null;
		return files[index];
	}
	
	public int getFile(String path)
	{
		int index = -1;
		// Because the scan runs backward, the lowest index whose path equals the argument exactly
		// is returned.
		for (int i = files.length-1; i >= 0; i--) {
			String cpath = files[i].file.getPath();
			if (cpath.equals(path))
			{
				index = i;
			}
		}
		if (index == -1)
		{
			return -1;
		}
		return index;
	}
	
	// clear all tags
	public void resetTags() {
		if (tags == null) return;
		for (int i = tags.length-1; i >= 0; i--) {
			tags[i] = false;
		}
	}
	
	// tag the index-th file
	public void tag(int index) {
		// tags exists only after reload has filled files. Before that, tag and untag do nothing.
		if (tags == null) return;
		tags[index] = true;
	}

	// detag the index-th file
	public void untag(int index) {
		if (tags == null) return;
		tags[index] = false;
	}

	// return a list of untagged files
	// caller should not detag at this point
	public List getUntags() {
		// Returns null before any reload. Indexes come out highest first.
		if (tags == null) return null;
		List untags = new ArrayList();
		for (int i = tags.length-1; i >= 0; i--) {
			if (!tags[i]) {		// keep scanning backward
				untags.add(new Integer(i));
			}
		}
		return untags;
	}
	

	public String getPattern() {
		return pattern;
	}
	
	public boolean isEmpty() {
		if (files == null) return true;
		return false;
	}

	public void setFileData(FileData[] list) {
        files = list;
	}
		
	public FileData[] getFileData() {
        return files;
	}
	
	//should work in the following forms:
	//	  pattern1 = C:\tmp\test.txt
	//	  pattern2 = D:\ST\pal\SFTP\test\file1
	//	  pattern3 = D:/ST/pal/SFTP/test/file1
	//	  pattern4 = D:\ST\pal\SFTP\test\*.txt
	//	  pattern5 = /home/.../test 
	public FileData[] reload() {

		if (pattern == null) {
			return null;
		}
		
		File patternFile = new File(pattern);

		////////////////////////////////////////////////////////////////
		// pattern without wildcards is pointing to a particular file or folder
		if((pattern.indexOf('*')<0 && pattern.indexOf('?')< 0) &&
			(!mIncludeSubDirectories)){
			
			// actual files on the file system may have changed
			// pick them up again directly from file system
			if (patternFile.exists()) {
				boolean add = false;
				if (mFileFilterByMode == null)
					add = true;
				else{
					if( mFileFilterByMode.accept(patternFile))
						add = true;
				}
				if (add){
					files = new FileData[1];
					files[0] = new FileData(patternFile);
					tags = new boolean[files.length];
					return files;
				}
			}
			return null;
		}		
		///////////////////////////////////////////////////////////////
		
		///////////////////////////////////////////////////////////////
		// pattern is pointing to a real folder, or real folder name with wild files names
		// if file names part are wildchars, we match all folders and all files under it 
		// if file names part are not wild, we match on exact folder name, no include/exclude files
		//
		// Notice: no files caching is used in this method. The filevector is filled everytime
		// this routine is called.
		else {

			Vector v = new Vector();
			String filePattern = null;
			String rootDir = null;

			// Path class is used to dissect the incoming pattern. (a representation of / or \ , cross OS)
			Path patPath = new Path(pattern, "/\\");
			int patPathSize = patPath.size();
			int patPathEnd = patPathSize-1;
			
			if(patternFile.exists())
			{
				//-> pattern is an existing file or Dir
				if(patPath.size() > 1)
				{
					//more than one levels deep
					if (patternFile.isFile())
					{
						// An existing file splits into its parent path as the root and its own
						// name as an exact pattern.
						rootDir = (patPath.subPath(0, patPathEnd)).toString();
						filePattern = (patPath.nameAt(patPathEnd)).toString();				    	
					}
					else	// is Dir
					{
						// For an existing directory, a null pattern lists everything inside it.
						rootDir = (patPath.pathStr());
						filePattern = null;
					}					
				}
				else
				{
					//only 1 level 
					rootDir = (".");
					filePattern = (patPath.nameAt(patPathEnd)).toString();	
				}
			}
			else
			{
				//pattern does not exist (test by existence)
				String end = patPath.nameAt(patPathEnd);
				// A missing last segment without wildcards becomes a null pattern, so every entry
				// of its parent is taken.
				if (end.indexOf('*') < 0 && end.indexOf('?') < 0) {
					// pattern is real folder path, or folder ends without pattern chars
					rootDir = (patPath.subPath(0, patPathEnd)).toString();
					filePattern = null;
				}
				else {
					// pattern is a "imaginary" folder with wildchar, or an imaginary folder
					rootDir = (patPath.subPath(0, patPathEnd)).toString();
					filePattern = (patPath.nameAt(patPathEnd)).toString();					
				}
			}
			
			
			// a rootDir ending with ':' (very rare), we make it a normal root dir ending with '\'
			if (rootDir.length() == 0) {
				rootDir = ".";
			} else if (rootDir.charAt(rootDir.length() - 1) == ':') {
				rootDir += "\\";
			}
			

			// Now know rootDir, filePattern
			// get all the relevant files and folders under the dir
			fillFileInfoVector(v, rootDir, filePattern);			
			int cnt = v.size();
			// When nothing matches, null is returned and the previous files and tags are left in
			// place.
			if (cnt == 0) {
				return null;
			}
			files = new FileData[cnt];
			int length = files.length;
			v.copyInto(files);

			//Sort files according to priority
			if(mSortBy!=null && !mSortBy.equals("None") )
			if(mSortOrder.equals("descending")){
				if(mSortBy.equals("File Name")){
					Sort.byName(files);
				}
			}
			
			if( mSortOrder.equals("ascending")){
				if( "File Name".equals(mSortBy)){
					Arrays.sort(files, new java.util.Comparator(){
						 public int compare(Object a, Object b){ 
						  FileData ia = (FileData)a;
						  FileData ib = (FileData)b;

						  String sa = ia.toString();
						  String sb = ib.toString();
							
						  return sb.compareTo(sa)  ; 
						 }
						});

				}
			}

			if(mSortOrder.equals("descending")){
			if( "Date Modified".equals(mSortBy) ){
				Arrays.sort(files, new java.util.Comparator(){
					 public int compare(Object a, Object b){ 
					  FileData ia = (FileData)a;
					  FileData ib = (FileData)b;
					  // Comparing boxed Long values avoids the overflow that subtracting two
					  // timestamps could cause.
					  java.lang.Long l1 = new java.lang.Long(ia.getLastModified());
					  java.lang.Long l2 = new java.lang.Long(ib.getLastModified());
					  return l1.compareTo(l2)  ; 
					 }
					});
			}
			}
						
			if( mSortOrder.equals("ascending")){
				if( "Date Modified".equals(mSortBy) ){
					Arrays.sort(files, new java.util.Comparator(){
						 public int compare(Object a, Object b){ 
						  FileData ia = (FileData)a;
						  FileData ib = (FileData)b;
						  java.lang.Long l1 = new java.lang.Long(ia.getLastModified());
						  java.lang.Long l2 = new java.lang.Long(ib.getLastModified());
						  return l2.compareTo(l1)  ; 
						 }
						});
				}
			}

			// The tags array is recreated on each successful scan, so tags from an earlier scan
			// are dropped.
			tags = new boolean[files.length];
			return files;
		}
	}

	/**
	 * Needs files to be set. Check isEmpty first.
	 */
	public int size() {
		return files.length;
	}

		
	/**
	 * Turns the wildcard pattern into a regex that the whole name must match. For example, "*.txt"
	 * becomes ".*\.txt", which matches "a.txt". An empty pattern or name returns false.
	 */
	final boolean wildMatch(String pat, String filename) {
		if (pat == null || pat.length() == 0 || filename == null || filename.length() == 0) {
			return false;
		}
		
		boolean match = false;

        pat = escapedMetaCharacters(pat);
		
        //replacing wildcards with Java regular expression characters.
		pat = pat.replaceAll("\\" + "*", ".*");
        pat = pat.replace('?', '.');
        
        char firstChar = pat.charAt(0);
        
		if (firstChar == QUANTIFIER_STAR)
		{
			pat = "." + pat;
		}
		match = filename.matches(pat);
		return match;
	}

	static final char QUANTIFIER_STAR = '*';
	
    /**
     * Regex metacharacters other than the wildcards '*' and '?' are escaped, so they match
     * literally.
     */
    static final String METACHARS = "$+.()[]{}^|\\";
    
    //Prepend any metacharacter with a backslash.
    String escapedMetaCharacters(String pattern)
    {
        StringBuffer postPattern = new StringBuffer();
        int pcnt = pattern.length();

        for (int pi = 0; pi < pcnt; pi++)
        {
               char c = pattern.charAt(pi);
               if (METACHARS.indexOf(c) < 0)
               {
                      postPattern.append(c);
               }
               else
               {
                      postPattern.append('\\');
                      postPattern.append(c);
               }
        }

        return postPattern.toString();
    }
    
	/**
	 * Reverses in place. For size 5, mid is 2: indexes 0↔4 and 1↔3 are swapped while index 2
	 * stays.
	 */
	void reverseOrder(Object[] arr) {
		int size = arr.length;

		if (size <= 1) {
			return;
		}

		// don't have to swap middle element
		int mid = size >> 1;
		for (int i = 0, j = size-1; i < mid; i++, j--) {
			Object tmp = arr[i];
			arr[i] = arr[j];
			arr[j] = tmp;
		}
	}

}
