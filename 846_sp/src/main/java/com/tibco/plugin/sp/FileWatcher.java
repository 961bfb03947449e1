/*
 * Lists files that match a path pattern, which may contain * or ?, and keeps the result as a
 * FileData array. An optional FileFilterByMode and recursion into subdirectories limit or widen
 * the list. reload splits the pattern into a root directory and a name pattern, then collects
 * matches with fillFileInfoVector and wildMatch. It sorts the result by name or modification time
 * and resets a parallel boolean tags array. Callers tag the indexes they see, then read the rest
 * with getUntags, so tag and untag indexes refer to the array from the latest reload.
 */
package com.tibco.plugin.sp;

import com.tibco.share.util.Path;
import com.tibco.share.util.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class FileWatcher implements SFTPPluginConstants {

    static boolean debug = false;

    public FileWatcher(String pattern)
    {
	this.pattern = pattern;
	this.mSortBy = "File Name";
	this.mSortOrder= "descending";
	this.mIncludeSubDirectories= false;
	this.mFilterMode = null;
	this.mFileFilterByMode = null;
    }

public     FileWatcher(String pattern,
		String sortby,
		String sortorder,
		boolean includeSubDirectories,
		String filterMode
		)
    {
	this.pattern = pattern;
	this.mSortBy = sortby;
	this.mSortOrder = sortorder; 
	this.mIncludeSubDirectories = includeSubDirectories;
	this.mFilterMode = filterMode;
	if(filterMode != "files-and-directories") {
	mFileFilterByMode = new FileFilterByMode(mFilterMode);
                                                 }
    }

    protected String pattern;
    protected String mSortBy;
    protected String mSortOrder;
    protected String mFilterMode;
    protected FileFilterByMode mFileFilterByMode;
    protected boolean mIncludeSubDirectories;
    protected FileData[] files;
    protected boolean [] tags;
    /**
     * Walks the listing from last to first and adds each entry whose name matches pat and passes
     * the mode filter. With subdirectories on, it recurses into every entry that is not a plain
     * file, whether or not that entry matched.
     */
    final void fillFileInfoVector(Vector v, String rootDir, String pat)
    {
	File parent = new File(rootDir);

	/* Use the absolute path rather than the canonical one, so that
	   symbolically linked directories are not resolved.
	*/

	String absolute = parent.getAbsolutePath();
	if (absolute != null) {
	    parent = new File(absolute);
	}

	String[] files = parent.list();

	final boolean wild;
	final boolean partWild;

	if (pat != null) {
	    wild = "*" == pat;
	    // A pattern with ? or * goes through wildMatch; any other pattern adds only an exact name
	    // match, and a null pattern accepts every entry.
	    partWild = (0 <= pat.indexOf('?') || 0 <= pat.indexOf('*'));
	}
	else {
	    wild = true;
	    partWild = false;
	}

	// list returns null when rootDir is not a readable directory, and then nothing is added.
	if (null == files) {return;}

	String filename;
	int i = files.length - 1;
	for (;0 <= i; i--) {
	    filename = files[i];
	    File f = new File(parent, filename);
	    if ((wild || (partWild && wildMatch(pat, filename)) || (pat.equals(filename)))) {
		if( mFileFilterByMode == null ) {
		    v.addElement(new FileData(f));
		}
		else if(( mFileFilterByMode.accept(f) )) {
		    v.addElement(new FileData(f));
		}
	    }
	    // The same name pattern is passed down, so for example *.txt is matched at every depth.
	    if(!f.isFile() && mIncludeSubDirectories == true)
		fillFileInfoVector( v, f.getPath(), pat);
	}
    }

    public FileData getFile(int index) {
	// A negative index, such as the -1 from getFile(String) when nothing matched, gives null;
	// other out-of-range values are not checked.
	if (index < 0) return null;
	return files[index];
    }

    public int getFile(String path)
    {
	int index = -1;
	int i = files.length -1;
	String cpath;

	// The scan runs from the end down to 0 and overwrites index on each hit, so if a path appears
	// twice the lowest index is returned.
	for (;0 <= i; i--) {
	    cpath = files[i].file.getPath();
	    if(cpath.equals(path)) {
		index = i;
	    }
	}
	if (index == -1) return -1;
	return index;
    }

    public void resetTags() {
	if (tags == null) return;
	int i = tags.length-1;

	for(; 0 <= i; i--) {
	    tags[i] = false;
	}
    }

    /**
     * tags is sized to files in reload, so index must be a position in the current array; before
     * any reload tags is null and nothing happens.
     */
    public void tag(int index)
    {
	if (tags == null) return;
	tags[index] = true;
    }

    public void untag(int index)
    {
	if (tags == null) return;
	tags[index] = false;
    }

    /**
     * Returns the indexes not tagged since the last reset or reload, highest first; for example
     * tags [true,false,false] gives [2,1].
     */
    public List getUntags()
    {
	if (tags == null) return null;
	List untags = new ArrayList();
	int i = tags.length - 1;

	for (; 0 <= i; i--) {
	    if (!tags[i]) {
		untags.add(new Integer(i));
	    }
	}
	return untags;
    }

    public String getPattern()
    {
        return pattern;
    }

    /**
     * Stays true until reload or setFileData assigns an array; a reload that finds nothing returns
     * null but keeps any earlier array.
     */
    public boolean isEmpty()
    {
        return files == null;
    }

    public void setFileData(FileData[] list)
    {
	files = list;
    }

    public FileData[] getFileData()
    {
	return files;
    }

    public FileData[] reload()
    {
	if (null == pattern) {return null;}

	Path patPath;
	String filePattern = null;
	String rootDir = null;
	Vector v;


	File patternFile = new File(pattern);

	// A pattern with no wildcard and no subdirectory search names one path. If it exists and
	// passes the filter, files becomes that single entry; otherwise the previous array is returned
	// unchanged.
	if (0 > pattern.indexOf('*') && 0 > pattern.indexOf('?') && !mIncludeSubDirectories) {
	    // No pattern, so the file data is absolute
	    if(patternFile.exists())
	    {	
		// Handle differently where  mode is set by user 
		boolean add = false ;
		if(mFileFilterByMode == null ) {
		    add = true;
		}
		else if(( mFileFilterByMode.accept(patternFile) )) {
		    add = true;
		}
		if(add){
		    files = new FileData[] { new FileData(patternFile) };
		    tags = new boolean[files.length];
		}
	    }
	    return files;
	}
	v = new Vector();


	// we can get rid of the trailing / file separator
	// others forms of the pattern can be ./*.txt, *.txt, abc*.txt
	patPath = new Path(pattern, "/\\");
	int patPathSize = patPath.size();
	int patPathEnd = patPathSize-1;

	// For an existing file, rootDir is every element before the last and the last element becomes
	// an exact name; for an existing directory the whole directory is listed with a null pattern.
	if(patternFile.exists()) {
	    if(patPath.size() > 1) {
		/* Case 1. /home/this/is/the/pattern
		   Case 2. /home/this/is/the/pattern/file.txt
		   if the above pattern ends with an "existing"
		   path separator, then recompute since
		   File.exists() call strips the trailing
		   path separators
		   */

		if(patternFile.isFile()) {
		    rootDir = patPath.subPath(0,patPathEnd).toString();
		    filePattern = patPath.nameAt(patPathEnd).toString();
		}
		else {
		    /* Interpret last element of pattern
		       as a directory component */

		    rootDir = patPath.pathStr();
		    filePattern = null;
		}

	    }
	    else {
		/* Case 3. ./ */
		rootDir = ".";
		filePattern = patPath.nameAt(patPathEnd).toString();
	    }


	}
	else {
	    // When the path does not exist, a last element without wildcards is dropped and its parent
	    // is listed in full, so "/data/missing" lists every entry of /data.
	    String end = patPath.nameAt(patPathEnd);
	    if ((0 > end.indexOf('*') && 0 > end.indexOf('?'))) {
		rootDir = patPath.subPath(0,patPathEnd).toString();
		filePattern = null;
	    }
	    else {
		rootDir = patPath.subPath(0,patPathEnd).toString();
		filePattern = patPath.nameAt(patPathEnd).toString();
	    }
	}

	/* We dont have to do anything because it will match up if we just
	   call list for rootDir  but check if rootDir = "c:"
	   */  

	if(rootDir.length() == 0){
	    rootDir = ".";
	}
	else if(rootDir.charAt(rootDir.length() - 1) == ':'){
	    rootDir = rootDir + "\\";
	}

	fillFileInfoVector(v, rootDir, filePattern);

	int cnt = v.size();
	// With no matches, the previous files and tags are kept.
	if (0 == cnt) {return null;}
	files = new FileData[cnt];
	final int len = files.length;
	v.copyInto(files);

	if (debug) {
	    System.out.println("sortBy = "+mSortBy+" sortOrder = "+mSortOrder);
	    System.out.println("files order before sort ");
	    for ( int i=0;i<len;i++) {
		System.out.println("file = "+files[i]+" modtime= "+files[i].getLastModified());
	    }
	}
	//  sort by name
	if(mSortBy != null && !mSortBy.equals("None") && mSortOrder.equals("descending") && mSortBy.equals("File Name"))
	{
	    Sort.byName(files);
	}

	if(mSortOrder.equals("ascending") && mSortBy.equals("File Name") )
	{
	    Arrays.sort(files, 
			new Comparator(){
			    public int compare(Object o1, Object o2)
			    {
				FileData ia = (FileData)o1;
				FileData ib = (FileData)o2;
				String sa = ia.toString();
				String sb = ib.toString();
				// The operands are swapped, so paths come out in reverse lexicographic order.
				return sb.compareTo(sa);
			    }
			});
	}

	// sort by time
	if(mSortOrder.equals("descending") && mSortBy.equals("Date Modified") ) 
	{

	    Arrays.sort(files, 
			new Comparator(){
			    public int compare(Object o1, Object o2)
			    {
				FileData ia = (FileData)o1;
				FileData ib = (FileData)o2;
				Long l1 = new Long(ia.getLastModified());
				Long l2 = new Long(ib.getLastModified());
				// Older modification times sort first, using values cached in each FileData.
				return l1.compareTo(l2);
			    }
			});


	}

	if(mSortOrder.equals("ascending") && mSortBy.equals("Date Modified") ) 
	{

	    Arrays.sort(files, 
			new Comparator(){
			    public int compare(Object o1, Object o2) 
			    {
				FileData ia = (FileData)o1;
				FileData ib = (FileData)o2;
				Long l1 = new Long(ia.getLastModified());
				Long l2 = new Long(ib.getLastModified());
				// Newer modification times sort first.
				return l2.compareTo(l1);
			    }
			});


	}
	if(debug) {
	    System.out.println("files order after sort ");
	    for ( int i=0;i<len;i++) {
		System.out.println("file = "+files[i]+" modtime= "+files[i].getLastModified());
	    }
	}

	// A new all-false tags array, one entry per file, replaces the tags from any previous scan.
	tags = new boolean[files.length];

	return files;
    }

    public int size()
    {
	// files must already be set by reload or setFileData.
	return files.length;
    }

    static final char QUANTIFIER_STAR = '*';
    /**
     * Converts the wildcard to a regex that must match the whole name: the characters in METACHARS are escaped, *
     * becomes .*, and ? becomes a single-character wildcard. For example, "*.log" becomes
     * ".*\.log".
     */
    final boolean wildMatch(String pat, String filename)
    {
	// A null or empty pattern or name never matches.
	if ((pat == null) || (pat.length() == 0) || (filename == null) || (filename.length() == 0))
	    return false;
	pat = escapedMetaCharacters(pat);
	pat = pat.replaceAll("\\*", ".*");

        pat = pat.replace('?', '.');

	char firstChar = pat.charAt(0);
	if (firstChar == QUANTIFIER_STAR) {
	    // look for the case of * at the beginning and flip that to .*
	    pat = '.' + pat;
	}
	// String.matches needs the whole name to match; for example "a?c" becomes "a.c", which matches
	// "abc" but not "abcd".
	boolean match = filename.matches(pat);
	return match;
    }

    final static String METACHARS = "$+.()[]{}^|\\";

    /**
     * Puts a backslash before each METACHARS character so it matches literally, and leaves * and ?
     * for wildMatch; for example "a+b" becomes "a\+b".
     */
    String escapedMetaCharacters(String pattern) {
	StringBuffer postPattern = new StringBuffer();
	int pcnt = pattern.length();
	char c;
	for (int pi = 0; pi < pcnt; pi++) {
	    c = pattern.charAt(pi);
	    if (METACHARS.indexOf(c) < 0)
		postPattern.append(c);
	    else {
		/* is a metachar */
		postPattern.append('\\').append(c);
	    }
	}
	return postPattern.toString();
    }


    /**
     * Reverses the array in place by swapping pairs from both ends up to the midpoint; [a,b,c,d,e]
     * swaps a with e and b with d, and c stays.
     */
    void reverseOrder(Object[] arr){

	int size = arr.length;

	if(size <= 1) return;

	int mid = size >> 1;

	int i = 0, j = size -1;

	while( i < mid ){

	    /* swap elements */

	    Object tmp = arr[i];
	    arr[i] = arr[j];
	    arr[j] = tmp;

	    i++; j--;
	}
	return;
    }
};
