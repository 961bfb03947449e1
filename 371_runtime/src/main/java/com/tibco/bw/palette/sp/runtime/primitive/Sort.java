/*
 * Sorts arrays in place with a recursive quicksort that takes the middle element as its pivot.
 * Each static entry point builds a private Sort that holds the target array. For name and number
 * sorts it also holds a parallel key array of strings or doubles, and every swap moves keys and
 * objects together so the objects end up in key order. Name, number, Comparator, int and long
 * sorts run ascending, while the SortJudge sort puts the elements the judge ranks higher first.
 * The len overloads sort only indexes 0 to len-1.
 */
package com.tibco.bw.palette.sp.runtime.primitive;

/**
 * This object helps us to sort in different fashion.
 */
public final class Sort {
    
	/**
	 * Null elements sort as the empty string, so they come before any non-empty name.
	 */
	public static void byName(Object[] array) {
		final Sort s = new Sort(array);
		s.formStrArray();
		s.byName(0, array.length - 1);
	}

	/**
	 * Every element is compared by doubleValue(), so an Integer 2 and a Double 2.0 count as equal.
	 */
	public static void asNumbers(Number[] array) {
		final Sort s = new Sort(array);
		s.formDoubleArray();
		s.asNumbers(0, array.length - 1);
	}

	/**
	 * Each element must be castable to Comparator, since whichever element sits at the pivot
	 * position is cast and its compareTo drives the order.
	 */
	public static void byComparator(Object[] array) {
		new Sort(array).compSort(0, array.length - 1);
	}

	public static void byComparator(Object[] array, final int len) {
		new Sort(array).compSort(0, len - 1);
	}

	/**
	 * An empty array gives hi = -1, and isort returns on its first check.
	 */
	public static void sort(final int[] iarray) {
		new Sort(iarray).isort(0, iarray.length - 1);
	}

	public static void sort(final int[] iarray, final int len) {
		new Sort(iarray).isort(0, len - 1);
	}

	public static void sort(final long[] larray) {
		new Sort(larray).lsort(0, larray.length - 1);
	}

	public static void sort(final long[] larray, final int len) {
		new Sort(larray).lsort(0, len - 1);
	}

	public static void sort(final Object[] array,
			final SortJudge judge) {
		new Sort(array).sort(0, array.length - 1, judge);
	}

	public static void sort(final Object[] array,
			final SortJudge judge, final int len) {
		new Sort(array).sort(0, len - 1, judge);
	}

	private Sort(Object[] array) {
		this.array = array;
	}

	private Sort(final int[] iarray) {
		this.iarray = iarray;
	}

	private Sort(final long[] larray) {
		this.larray = larray;
	}

	private final void formStrArray() {
		strArray = new String[array.length];
		for (int i = array.length - 1; i >= 0; --i) {
			final Object obj = array[i];
			strArray[i] = (obj == null) ? "" : obj.toString();
		}
	}

	private final void formDoubleArray() {
		doubleArray = new double[array.length];
		for (int i = array.length - 1; i >= 0; --i) {
			doubleArray[i] = (((Number) array[i])).doubleValue();
		}
	}

	private void byName(final int lo, final int hi) {
		if (hi <= lo) {
			return;
		}
		int i = lo;
		int j = hi;
		// The pivot is the middle key by value; with lo 0 and hi 4, (i + j) / 2 picks index 2.
		String mid = strArray[(i + j) / 2];
		while (i <= j) {
			// The i < hi and lo < j bounds keep the scans inside the range when no key stops them.
			while (i < hi && (mid.compareTo(strArray[i]) > 0)) {
				++i;
			}
			while (lo < j && (mid.compareTo(strArray[j]) < 0)) {
				--j;
			}
			// Keys equal to the pivot are swapped too, which keeps both scans moving through runs
			// of equal keys; after the loop j is below i, splitting the range into [lo, j] and [i,
			// hi].
			if (i <= j) {
				nameSwap(i, j);
				++i;
				--j;
			}
		}
		if (i < hi) {
			byName(i, hi);
		}
		if (lo < j) {
			byName(lo, j);
		}
	}

	/**
	 * Swaps strArray and array at the same indexes, so each object stays paired with its key.
	 */
	private final void nameSwap(final int first, final int second) {
		String str = strArray[first];
		strArray[first] = strArray[second];
		strArray[second] = str;
		final Object obj = array[first];
		array[first] = array[second];
		array[second] = obj;
	}

	/**
	 * Example: {3, 1, 2} takes pivot 1 and swaps 3 with 1 to give {1, 3, 2}, then sorts indexes 1
	 * to 2 with pivot 3 to reach {1, 2, 3}.
	 */
	private void isort(final int lo, final int hi) {
		if (hi <= lo) {
			return;
		}
		int i = lo;
		int j = hi;
		int mid = iarray[(i + j) / 2];
		while (i <= j) {
			while (i < hi && (mid > iarray[i])) {
				++i;
			}
			while (lo < j && (mid < iarray[j])) {
				--j;
			}
			if (i <= j) {
				iswap(i, j);
				++i;
				--j;
			}
		}
		if (i < hi) {
			isort(i, hi);
		}
		if (lo < j) {
			isort(lo, j);
		}
	}

	private final void iswap(final int first, final int second) {
		final int i = iarray[first];
		iarray[first] = iarray[second];
		iarray[second] = i;
	}

	private void lsort(final int lo, final int hi) {
		if (hi <= lo) {
			return;
		}
		int i = lo;
		int j = hi;
		long mid = larray[(i + j) / 2];
		while (i <= j) {
			while (i < hi && (mid > larray[i])) {
				++i;
			}
			while (lo < j && (mid < larray[j])) {
				--j;
			}
			if (i <= j) {
				lswap(i, j);
				++i;
				--j;
			}
		}
		if (i < hi) {
			lsort(i, hi);
		}
		if (lo < j) {
			lsort(lo, j);
		}
	}

	private final void lswap(final int first, final int second) {
		final long i = larray[first];
		larray[first] = larray[second];
		larray[second] = i;
	}

	private void asNumbers(final int lo, final int hi) {
		if (hi <= lo) {
			return;
		}
		int i = lo;
		int j = hi; 
		double mid = doubleArray[(i + j) / 2];
		while (i <= j) {
			// Because the tests are written as negations, the scans also pass over NaN keys, where
			// mid > x would stop.
			while (i < hi && !(mid <= doubleArray[i])) {
				++i;
			}
			while (lo < j && !(mid >= doubleArray[j])) {
				--j;
			}
			if (i <= j) {
				nswap(i, j);
				++i;
				--j;
			}
		}
		if (i < hi) {
			asNumbers(i, hi);
		}
		if (lo < j) {
			asNumbers(lo, j);
		}
	}

	private final void nswap(final int first, final int second) {
		final double d = doubleArray[first];
		doubleArray[first] = doubleArray[second];
		doubleArray[second] = d;
		final Object obj = array[first];
		array[first] = array[second];
		array[second] = obj;
	}

	private void compSort(final int lo, final int hi) {
		if (hi <= lo) {
			return;
		}
		int i = lo;
		int j = hi; 
		Comparator mid = (Comparator) array[(i + j) / 2];
		while (i <= j) {
			while (i < hi && (mid.compareTo(array[i]) > 0)) {
				++i;
			}
			while (lo < j && (mid.compareTo(array[j]) < 0)) {
				--j;
			}
			if (i <= j) {
				compSwap(i, j);
				++i;
				--j;
			}
		}
		if (i < hi) {
			compSort(i, hi);
		}
		if (lo < j) {
			compSort(lo, j);
		}
	}

	private final void compSwap(final int first, final int second) {
		final Object obj = array[first];
		array[first] = array[second];
		array[second] = obj;
	}

	/**
	 * Moves elements the judge places above the pivot to the left, so the order is descending:
	 * with an int judge, {1, 3, 2} becomes {3, 1, 2} after the first pass and {3, 2, 1} after
	 * sorting indexes 1 to 2.
	 */
	private void sort(final int lo, final int hi,
			final SortJudge judge) {
		if (hi <= lo) {
			return;
		}
		int i = lo, j = hi; 
		Object mid = array[(i + j) / 2];
		while (i <= j) {
			while (i < hi && judge.compare(mid, array[i]) < 0) {
				++i;
			}
			while (lo < j && judge.compare(mid, array[j]) > 0) {
				--j;
			}
			if (i <= j) {
				swap(i, j);
				++i;
				--j;
			}
		}
		if (i < hi) {
			sort(i, hi, judge);
		}
		if (lo < j) {
			sort(lo, j, judge);
		}
	}

	private final void swap(final int first, final int second) {
		final Object o = array[first];
		array[first] = array[second];
		array[second] = o;
	}

	/**
	 * In any instance, only the array set by the constructor and the key array built for a name or
	 * number sort are non-null.
	 */
	Object[] array;

	String[] strArray = null;

	double[] doubleArray = null;

	int[] iarray = null;

	long[] larray = null;
}
