/*
 * Builds a snapshot of local files matching a path pattern whose last component may hold * and ?
 * wildcards, optionally searching subdirectories and filtering by FileFilterByMode, then sorts it.
 * reload splits the pattern into a root directory and a name pattern and calls fillFileInfoVector
 * to walk the tree. The resulting FileData array and a parallel tag array are what the other
 * methods read. reload must succeed before getFile, size or tagging are used, since files and tags
 * stay null until then.
 */
package com.tibco.bw.palette.ftp.runtime.primitive;

import com.tibco.bw.palette.file.runtime.util.Path;
import com.tibco.bw.palette.file.runtime.util.Sort;
import com.tibco.bw.palette.ftp.model.helper.FTPPaletteConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class FileWatcher implements FTPPaletteConstants {

	/**
	 * Defaults sort by file name descending, with no subdirectory search and no mode filter.
	 */
	public FileWatcher(String pattern) {
		this.pattern = pattern;
		mSortBy = "File Name";
		mSortOrder = "descending";
		mIncludeSubDirectories = false;
		mFilterMode = null;
		mFileFilterByMode = null;
	}

	public FileWatcher(String pattern, String sortby, String sortorder, boolean includeSubDirectories, String filterMode) {
		this.pattern = pattern;
		this.mSortBy = sortby;
		this.mSortOrder = sortorder;
		this.mIncludeSubDirectories = includeSubDirectories;
		this.mFilterMode = filterMode;
		if(filterMode!="files-and-directories")
		mFileFilterByMode = new FileFilterByMode(mFilterMode);
	}

	/**
	 * Walks rootDir's names from last to first. A null pat matches everything, a pat with * or ?
	 * goes through wildMatch, and any other pat must equal the name. With subdirectory search on,
	 * every entry that is not a regular file is descended into whether or not its name matched,
	 * with the same pat.
	 */
	final void fillFileInfoVector(Vector v, String rootDir, String pat) {
		File parent = new File(rootDir);

		String absolute = parent.getAbsolutePath();
		if (absolute != null)
			parent = new File(absolute);

		String[] files = parent.list();
		boolean wild, partWild;
		wild = partWild = false;
		if (pat != null) {
			wild = ("*" == pat);
			partWild = (pat.indexOf('?') >= 0 || pat.indexOf('*') >= 0);
		} else {
			wild = true;
		}

		// File.list returns null when the path is not a readable directory, which adds nothing.
		if (files == null)
			return;

		for (int i = files.length - 1; i >= 0; i--) {
			String filename = files[i];
			File f = new File(parent, filename);
			if (wild || (partWild && wildMatch(pat, filename))
					|| pat.equals(filename)) {
				if(mFileFilterByMode == null) {
					v.addElement(new FileData(f));
				} else if(mFileFilterByMode.accept(f)) {
					v.addElement(new FileData(f));
				}
			}
			if (!f.isFile() && mIncludeSubDirectories) {
				fillFileInfoVector(v, f.getPath(), pat);
			}
		}
	}

	/**
	 * An index past the end throws ArrayIndexOutOfBoundsException.
	 */
	public FileData getFile(int index) {
		if (index < 0)
			return null;
		return files[index];
	}

	/**
	 * Compares exact getPath strings; because the scan runs downward and keeps overwriting, the
	 * lowest matching index wins, or -1 if none matches.
	 */
	public int getFile(String path) {
		int index = -1;
		for (int i = files.length - 1; i >= 0; i--) {
			String cpath = files[i].file.getPath();
			if (cpath.equals(path)) {
				index = i;
			}
		}
		if (index == -1)
			return -1;
		return index;
	}

	/**
	 * The tag methods do nothing before reload has set tags; tags[i] marks files[i].
	 */
	public void resetTags() {
		if (tags == null)
			return;
		for (int i = tags.length - 1; i >= 0; i--)
			tags[i] = false;
	}

	public void tag(int index) {
		if (tags == null)
			return;
		tags[index] = true;
	}

	public void untag(int index) {
		if (tags == null)
			return;
		tags[index] = false;
	}

	/**
	 * Indexes come back as Integer from highest to lowest, or null before the first successful
	 * reload.
	 */
	public List getUntags() {
		if (tags == null)
			return null;
		List untags = new ArrayList();
		for (int i = tags.length - 1; i >= 0; i--) {
			if (!tags[i]) {
				untags.add(new Integer(i));
			}
		}
		return untags;
	}

	public String getPattern() {
		return pattern;
	}

	/**
	 * A reload that finds nothing leaves an earlier array in place, so this reports on that.
	 */
	public boolean isEmpty() {
		if (files == null)
			return true;
		return false;
	}

	public void setFileData(FileData[] list) {
		files = list;
	}

	public FileData[] getFileData() {
		return files;
	}

	public FileData[] reload() {
		if (pattern == null)
			return null;

		File patternFile = new File(pattern);
		// A pattern with no wildcard and no subdirectory search names one path: if it exists and
		// passes the filter, files becomes that single entry; otherwise files is returned as it
		// was.
		if ((pattern.indexOf('*') < 0) && pattern.indexOf('?') < 0 && !mIncludeSubDirectories) {
			if (patternFile.exists()) {

				boolean add = false;

				if(mFileFilterByMode == null) {
				add = true;
				}  
				else if(mFileFilterByMode.accept(patternFile)) {
				add = true;
				}

				if(add) {
					files = new FileData[1];
					files[0] = new FileData(patternFile);
					tags = new boolean[files.length];
				} 
			}
			return files;
		}

		Vector v = new Vector();
		String filePattern = null;
		String rootDir = null;
		Path patPath = new Path(pattern, "/\\");
		int patPathSize = patPath.size();
		int patPathEnd = patPathSize - 1;

		// An existing file splits into parent and name, an existing directory becomes the root
		// with a null name pattern that lists everything, and a single component is looked up in
		// the current directory.
		if (patternFile.exists()) {
			/*
			 * If it exists, then there is no need to check for parent
			 * directories etc.
			 */
			if (patPath.size() > 1) {
				if (patternFile.isFile()) {
					rootDir = patPath.subPath(0, patPathEnd).toString();
					filePattern = patPath.nameAt(patPathEnd).toString();
				} else {
					rootDir = patPath.pathStr();
					filePattern = null;
				}
			} else {
				rootDir = ".";
				filePattern = patPath.nameAt(patPathEnd).toString();
			}
		} else {
			// For a missing path, a last component without wildcards gives a null name pattern,
			// which lists every entry of its parent.
			String end = patPath.nameAt(patPathEnd);
			/* See if the last component at least contains metacharacters */
			if (end.indexOf('*') >= 0 || end.indexOf('?') >= 0) {
				/*
				 * At this point, we know the last component has either a '*' or
				 * a '?' in it.
				 */
				rootDir = patPath.subPath(0, patPathEnd).toString();
				filePattern = patPath.nameAt(patPathEnd).toString();
			} else {
				rootDir = patPath.subPath(0, patPathEnd).toString();
				filePattern = null;
			}
		}
		/*
		 * Accomodate for windows root such as C:, which needs a trailing
		 * separator.
		 */
		if (rootDir.length() == 0)
			rootDir = ".";
		else if (rootDir.charAt(rootDir.length() - 1) == ':')
			rootDir += "\\";
		fillFileInfoVector(v, rootDir, filePattern);
		int cnt = v.size();
		// No matches returns null and leaves files and tags from any earlier reload unchanged.
		if (cnt == 0) {
			return null;
		}
		files = new FileData[cnt];
		int length = files.length ;
		v.copyInto(files);

		if ((mSortBy != null) && (!mSortBy.equals("None"))
				&& (mSortOrder.equals("descending")) && (mSortBy.equals("File Name")))
			Sort.byName(files);
		if (mSortOrder.equals("ascending") && (mSortBy.equals("File Name")))
					java.util.Arrays.sort(files, new java.util.Comparator() {
						public int compare(Object a, Object b) {
							FileData ia = (FileData) a;
							FileData ib = (FileData) b;
							String sa = ia.toString();
							String sb = ib.toString();
							return sb.compareTo(sa);
						}
					});
        if (mSortOrder.equals("descending") && (mSortBy.equals("Date Modified"))) {
            java.util.Arrays.sort(files, new java.util.Comparator() {
                public int compare(Object a, Object b) {
                    FileData ia = (FileData) a;
                    FileData ib = (FileData) b;
                    Long l1 = new Long(ia.getLastModified());
                    Long l2 = new Long(ib.getLastModified());
                    return l1.compareTo(l2);
                }
            });
        }
	        if (mSortOrder.equals("ascending") && (mSortBy.equals("Date Modified")))
	            java.util.Arrays.sort(files, new java.util.Comparator() {
	                public int compare(Object a, Object b) {
	                    FileData ia = (FileData) a;
	                    FileData ib = (FileData) b;
	                    Long l1 = new Long(ia.getLastModified());
	                    Long l2 = new Long(ib.getLastModified());
	                    return l2.compareTo(l1);
	                }
	            });
		// Each successful reload starts a fresh all-false tag array, so earlier tags are
		// discarded.
		tags = new boolean[files.length];
		
		return files;
	}
	
	/**
	 * Throws NullPointerException while files is null.
	 */
	public int size() {
		return files.length;
	}

	/**
	 * Converts the wildcard to a regex that must match the whole name. For example, "a?.txt"
	 * becomes "a.\.txt", matching "ab.txt" but not "abc.txt". The characters in METACHARS are
	 * escaped, so they match themselves. An empty pattern or name never matches.
	 */
	final boolean wildMatch(String pat, String filename) {
		if (pat == null || pat.length() == 0 || filename == null || filename.length() == 0)
			return false;
		char firstChar;
		// Escaping first keeps dots and other regex characters literal; * and ? are not in
		// METACHARS, so they survive to be rewritten below.
		pat = escapedMetaCharacters(pat);
		pat = pat.replaceAll("\\*", ".*");
		pat = pat.replace('?', '.');
		firstChar = pat.charAt(0);
		if (firstChar == '*') {
			pat = '.' + pat;
		}
		boolean match = filename.matches(pat);
		return match;
	}

	/**
	 * Backslash-prefixes each METACHARS character, so a.b becomes a\.b; other characters are
	 * copied as is.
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

	/**
	 * Swaps mirrored pairs up to the midpoint; for length 5, mid is 2, so 0 and 4 then 1 and 3
	 * swap and the middle stays.
	 */
	void reverseOrder(Object[] arr) {
		int size = arr.length;
		if (size <= 1)
			return;
		int mid = size >> 1;
		int i = 0, j = size - 1;
		while (i < mid) {
			Object tmp = arr[i];
			arr[i] = arr[j];
			arr[j] = tmp;
			i++;
			j--;
		}
	}

	static final char QUANTIFIER_STAR = '*';

	/**
	 * Leaves out * and ? so wildMatch can turn them into regex wildcards.
	 */
	static final String METACHARS = "$+.()[]{}^|\\";

	static boolean debug = false;
	protected String pattern;
	protected String mSortBy, mSortOrder, mFilterMode;
	protected FileFilterByMode mFileFilterByMode;

	protected boolean mIncludeSubDirectories;

	/**
	 * Null until a reload produces entries.
	 */
	protected FileData[] files;

	protected boolean[] tags;
}
