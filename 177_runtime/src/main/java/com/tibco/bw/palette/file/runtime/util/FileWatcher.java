package com.tibco.bw.palette.file.runtime.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is used to obtain a list of filenames matching a pattern.
 */
public class FileWatcher implements FileConstants{

	static boolean debug = false;
	protected String pattern;
	protected String mSortBy, mSortOrder, mFilterMode;
	protected FileFilterByMode mFileFilterByMode;
	protected boolean mIncludeSubDirectories;
	/**
	 * files and tags are parallel arrays; every assignment of files in this class also allocates a
	 * fresh all-false tags array of the same length.
	 */
	protected FileData[] files;
	protected boolean[] tags;
	static final char QUANTIFIER_STAR = '*' ;
	static final String METACHARS = "$+.()[]{}^|\\";

	public FileWatcher(String pattern) {
		this.pattern = pattern;

		// Defaults: sort by name descending, no subdirectories, no mode filter.
		mSortBy = "File Name";
		mSortOrder = "descending";
		mIncludeSubDirectories = false;
		mFilterMode = null;
		mFileFilterByMode = null;
	}

	public FileWatcher(String pattern, String sortby, String sortorder, boolean includeSubDirectories, String filterMode) {
		this.pattern = pattern;

		mSortBy = sortby;
		mSortOrder = sortorder;
		mIncludeSubDirectories = includeSubDirectories;
		mFilterMode = filterMode;

		// != compares references, so only the very same String instance as this literal skips the
		// filter; an equal string built at runtime still gets a FileFilterByMode.
		if (mFilterMode != "files-and-directories") {
			mFileFilterByMode = new FileFilterByMode(mFilterMode);
		}
	}

	/**
	 * Append FileData objects for each file matching the pattern.
	 * @param v The vector to append to
	 * @param rootDir The directory to list
	 * @param pat The file pattern
	 */
	final void fillFileInfoVector(Vector v, String rootDir, String pat) {
		File parent = new File(rootDir);
		String[] files = parent.list();

		boolean wild = false, partWild = false;
		if (pat != null) {
			// Reference comparison; a "*" that is not this literal's instance still matches
			// everything through partWild.
			wild = "*" == pat;
			partWild = (pat.indexOf('?') >= 0) || (pat.indexOf('*') >= 0);
		} else {
			// A null pattern accepts every entry.
			wild = true;
		}

        // list() returns null when rootDir is not a readable directory; nothing is appended then.
        if ( files == null ) {
            return ;
        }

        for ( int i=files.length - 1 ;  i >= 0 ;  i-- ) {
            String filename = files[ i ] ;

            File f = new File( parent, filename ) ;

            // && binds tighter than ||; when pat is null, wild is true and short-circuits before
            // pat.equals.
            if ( wild || partWild && wildMatch(pat, filename) || pat.equals(filename) ) {
                if (mFileFilterByMode == null) {
                    v.addElement(new FileData(f));
                } else {
                    if ( mFileFilterByMode.accept(f) ) {
                        v.addElement(new FileData(f));
                    }
                }
            }

            // Descends into every non-file entry whether or not it matched, applying the same name
            // pattern at each level.
            if (!f.isFile() && mIncludeSubDirectories) {
                fillFileInfoVector(v, f.getPath(), pat);
            } 
        }
	}

	/**
	 * Return the FileData object for the specified file/directory in the
	 * set of files being tracked.
	 * @return Non-null value if the file/directory in the list.
	 */
	public FileData getFile(int index) {
		if (index < 0) {
            return null ;
        }
		// No upper bound check: an index at or past the length, or a null files array, throws.
		return files[index];
	}

	/**
	 *Return the index of the specified file in the set of files being tracked.
	 *@return -1 if the file is not in the list.
	 */
	public int getFile(String path) {
		int index = -1;
		// Scans backwards and keeps overwriting, so the lowest matching index is returned.
		for (int i=files.length-1; i >= 0; i--) {
			String cpath = files[i].file.getPath();
			if (cpath.equals(path)) index = i;
		}
		if (index == -1) return -1;
		return index;
	}

	/**
	 * Reset all tags to false indicating that no files have been
	 * processed.
	 */
	public void resetTags() {
        if ( tags == null ) {
            return ;
        }
		for ( int i = tags.length -1; i >= 0; i--) {
			tags[i] = false;
		}
	}

	/**
	 * set the specified file tag to true
	 * indicating that the file has been processed.
	 */
	public void tag(int index) {
        if ( tags == null ) {
            return ;
        }
		// index must lie within the tags array or this throws.
		tags[index] = true;
	}

	/**
	 *Reset the indicated file's tag to false.
	 */
	public void untag(int index) {
        if ( tags == null ) {
            return ;
        }
		tags[index] = false;
	}


	/**
	 * Return a list of untagged files.
	 * @return a list of untagged files
	 */
	public List getUntags() {
        if ( tags == null ) {
            return null ;
        }

		List untags = new ArrayList();
		// Indices are collected from highest to lowest.
		for ( int i = tags.length-1; i >= 0; i--) {
			if ( !tags[i] ) {
                untags.add( new Integer(i) );
            }
		}

		return untags;
	}

	public String getPattern() {
		return pattern;
	}

	/**
	 * reload() never clears files, so once a list has been loaded this stays false.
	 */
	public boolean isEmpty() {
		if (files == null)
			return true;
		return false;
	}

	/**
	 * Set the list of files in this FileWatcher, replacing any
	 * existing list.
	 *
	 *@param list the array of FileData objects.
	 */
	public void setFileData(FileData[] list) {
		files = list;
		// list must be non-null; tags is reallocated to the new length, all false.
		tags = new boolean[files.length];
	}

	/**
	 * Return list of the files (FileData) tracked in this FileWatcher.
	 * @return list of the files
	 */
	public FileData[] getFileData() {
        return files ;
	}

	/**
	 * Reload the set of files tracked by reexecuting the fillFileInfoVector method.
	 * @return the file
	 */
	public FileData[] reload() {

        if ( pattern == null ) {
            return null;
        }

        File patternFile = new File(pattern);
        // A plain path with no wildcard and no subdirectory search is used as-is, file or
        // directory. If it is missing or rejected by the mode filter, files keeps its previous
        // value and that is returned.
        if (pattern.indexOf('*') < 0 && pattern.indexOf('?') < 0 && !mIncludeSubDirectories) {
            if ( patternFile.exists() == true )  {                
                boolean add = false;
                
                if (mFileFilterByMode == null) {
                    add = true;
                } else {
                    if ( mFileFilterByMode.accept(patternFile) ) {
                        add = true;
                    }
                }
                
                if (add) {
                    files = new FileData[1];
                    files[0] = new FileData(patternFile);
                    tags = new boolean[ files.length ];
                }
            }
            
            return files;
        }

        //standard filesystem pattern

        Vector v = new Vector();
        String filePattern = null;
        String rootDir = null;

        Path patPath = new Path(pattern, "/\\");
        int patPathSize = patPath.size();
        int patPathEnd = patPathSize-1;
        // An existing file splits into its directory and name; an existing directory is listed in
        // full through a null pattern; a single-segment path is looked up in ".".
        if (patternFile.exists() == true) {
            if ( patPath.size() > 1 ) {

                if (patternFile.isFile()) {
                    rootDir = patPath.subPath( 0, patPathEnd ).toString();
                    filePattern = patPath.nameAt( patPathEnd ).toString();

                } else {
                    rootDir = patPath.pathStr();
                    filePattern = null;
                }

            } else {
                rootDir = ".";
                filePattern = patPath.nameAt( patPathEnd ).toString();
            }
        } else {
            // A missing path whose last segment holds '*' or '?' uses that segment as the name
            // pattern; otherwise the last segment is dropped and its parent is listed in full.
            String end = patPath.nameAt( patPathEnd );//for complex wild cards     

            if ( end.indexOf('*') >= 0 || end.indexOf('?') >= 0 ){
                rootDir = patPath.subPath( 0, patPathEnd).toString();
                filePattern = patPath.nameAt( patPathEnd ).toString();      
            } else {
                rootDir =   patPath.subPath( 0, patPathEnd).toString();
                filePattern = null;
            }       
        }

        // A bare drive such as "C:" gets a backslash so it names the drive root, not the drive's
        // current directory.
        if (rootDir.length() == 0) {
            rootDir = ".";
        } else if (rootDir.charAt(rootDir.length() - 1) == ':') {
            rootDir = new StringBuilder(String.valueOf(rootDir)).append("\\").toString();
        }

        // Supports wild characters in between directories:
        // tokenize the rootDir string into a directory pattern array and expand it into the matching root directories
        int star_index = rootDir.indexOf( '*' );
        if ( star_index > 0 ) {
            int sep_index = rootDir.lastIndexOf( '/', star_index );
            String modified_root = rootDir.substring( 0, Math.max( sep_index, 0 ) );
            StringTokenizer dirPatternToken = new StringTokenizer( rootDir.substring( sep_index + 1,rootDir.length() ), "/" );
            String[] dirPatternArray = new String[ dirPatternToken.countTokens() ];
            int i = 0;

            while( dirPatternToken.hasMoreTokens() ) {
                dirPatternArray[i] = dirPatternToken.nextToken();
                i++;
            }

            Vector rootDirs = new Vector();
            // The cursor is 1-based: segment cursor-1 is matched first.
            createRootDirsFromDirPattern( dirPatternArray, modified_root, 1, rootDirs );
            String temp;
            for ( Iterator rootDirIterator = rootDirs.iterator(); rootDirIterator.hasNext(); ) {
                temp = (String) rootDirIterator.next();
                rootDir = temp;
                // Every expanded root is listed into the same vector with the same file pattern.
                fillFileInfoVector( v, rootDir, filePattern );
            }            
        } else {
            fillFileInfoVector( v, rootDir, filePattern );
        }

        int cnt = v.size();
        if (cnt == 0) {
            // No matches returns null and leaves files and tags from the last load untouched.
            return null;
        }

        files = new FileData[cnt];
        tags = new boolean[ files.length ];
        int length = files.length ;

        v.copyInto( files );

        if (mSortBy != null && !mSortBy.equals("None")
                && mSortOrder.equals("descending") && mSortBy.equals("File Name"))
            Sort.byName(files);

        // From here on mSortOrder and mSortBy must be non-null; equals() is called on them
        // directly.
        if (mSortOrder.equals("ascending") && mSortBy.equals("File Name")) {
            Arrays.sort(files, new Comparator() {
                public int compare(Object a,Object b) {
                    FileData ia=(FileData)a;
                    FileData ib=(FileData)b;
                    String sa=ia.toString();
                    String sb=ib.toString();
                    return sb.compareTo(sa);
                }
            });

        }

        if (mSortOrder.equals("descending") && mSortBy.equals("Date Modified")) {
            Arrays.sort(files, new Comparator() {
                public int compare(Object a, Object b) {
                    FileData ia=(FileData)a;
                    FileData ib=(FileData)b;
                    Long l1 = new Long(ia.getLastModified());
                    Long l2 = new Long(ib.getLastModified());
                    return l1.compareTo(l2);
                }
            });
        }

        if (mSortOrder.equals("ascending") && mSortBy.equals("Date Modified")) {
            Arrays.sort(files, new Comparator() {

                public int compare(Object a, Object b) {
                    FileData ia=(FileData)a;
                    FileData ib=(FileData)b;
                    Long l1 = new Long(ia.getLastModified());
                    Long l2 = new Long(ib.getLastModified());
                    return l2.compareTo(l1);
                }
            });
        }

        return files ;
    }

	/**
	 * Return the number of items in the list.
	 */
	public int size() {
		// Throws when files is null; check isEmpty() first.
		return files.length;
	}

    /**
      * A wild pattern matcher using a REGEX pattern matcher.
      *@param pat file pattern
      *@param filename file name
      *@return 'true' if pattern matches in file, otherwise 'false'.
      */
	final boolean wildMatch(String pat, String filename) {

        // A null or empty pattern or name never matches.
        if ( pat == null || pat.length() == 0
                    || filename == null  || filename.length() == 0 ) {
            return false;
        }

        // Same conversion as FileLister, redone on each call; e.g. "a?.txt" becomes "a.\.txt",
        // matching "ab.txt" but not "abc.txt".
        pat = escapedMetaCharacters(pat);
        pat = pat.replaceAll("\\" + QUANTIFIER_STAR, ".*" );
        pat = pat.replace('?', '.');

        char firstChar = pat.charAt(0);
        if (firstChar == QUANTIFIER_STAR) {
            pat = new StringBuilder(String.valueOf('.')).append(pat).toString();
        }

        boolean match = filename.matches( pat );

        return match ;
    }

    /**
     * Escape the regex metacharacters listed in METACHARS contained in the pattern.
     * @param pattern the filename pattern
     */
	String escapedMetaCharacters(String pattern) {
		StringBuffer postPattern = new StringBuffer();
		int pcnt = pattern.length();

		for (int pi = 0; pi < pcnt; pi++) {
			char c = pattern.charAt(pi);

			if (METACHARS.indexOf(c) < 0) {
				postPattern.append(c);
			} else {
				postPattern.append('\\');
				postPattern.append(c);
			}
		}

		return postPattern.toString();
	}

	void reverseOrder(Object[] arr) {
		int size = arr.length;
		if (size <= 1) {
			return;
		}

		// Swaps pairs from both ends in place and leaves an odd middle element alone, e.g. size 5
		// swaps (0,4) and (1,3).
		int mid = size >> 1;

		for (int i = 0, j = size - 1; i < mid; i++, j--) {
			Object tmp = arr[i];

			arr[i] = arr[j];
			arr[j] = tmp;
		}
	}

    /**
     * Expands directory segments one at a time; a path that survives the last segment is added to
     * rootDirs, and others are dropped.
     */
    public void createRootDirsFromDirPattern( String[] dirPatterns, String root, int dirPatternCursor, Vector rootDirs ) {

        if ( dirPatternCursor > dirPatterns.length ) {
            return;
        }

        String dirName = dirPatterns[dirPatternCursor-1];
        File parent_dir = new File( root );

        // Only a segment that is exactly "*" or "?" matches every child directory; any other
        // segment, including "ab*", is taken as a literal name.
        if ( dirName.equals("*")|| dirName.equals("?") )

        {
            File[] child = parent_dir.listFiles();
            if ( child == null ) {
                return;
            }
            for (int i = 0; i < child.length; i++) {
                if ( child[i].isDirectory() ) {
                    String childDirPath = new StringBuilder(String.valueOf(root)).append("/").append(child[i].getName()).toString();

                    if ( dirPatternCursor == dirPatterns.length ) {
                        rootDirs.add( childDirPath );
                    } else {
                        createRootDirsFromDirPattern( dirPatterns, childDirPath, dirPatternCursor + 1, rootDirs );
                    }
                }
            }
            return;
        }

        // Only exists() is checked, so a literal segment may also name a plain file; the stored
        // path is joined with "/".
        File tempFile = new File(new StringBuilder(String.valueOf(root)).append(File.separator).append(dirName).toString());
        if ( tempFile.exists() ) {
            String childFilePath = new StringBuilder(String.valueOf(root)).append("/").append(tempFile.getName()).toString();

            if ( dirPatternCursor == dirPatterns.length ) {
                rootDirs.add(childFilePath);
            } else {
                createRootDirsFromDirPattern(dirPatterns, childFilePath, dirPatternCursor + 1, rootDirs);
            }
        }

        return;
    }

}           // End of class FileWatcher
