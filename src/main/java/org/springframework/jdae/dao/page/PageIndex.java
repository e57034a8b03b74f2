package org.springframework.jdae.dao.page;

/**
 * The first and the last page number that the page bar shows.
 */
public class PageIndex {

	private int startIndex;
	private int endIndex;

	public PageIndex(int startIndex, int endIndex) {
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	/**
	 * At most pageBarSize consecutive pages inside 1..totalPage that hold currentPage, as near the
	 * middle as the ends allow: a bar of 5 over 10 pages gives 1..5 for page 1, 4..8 for page 6 and
	 * 6..10 for page 10.
	 */
	public static PageIndex getPageIndex(int pageBarSize, int currentPage, int totalPage) {
		int startIndex = currentPage - pageBarSize / 2;
		int endIndex = startIndex + pageBarSize - 1;
		if (startIndex < 1) {
			startIndex = 1;
			endIndex = pageBarSize;
		}
		if (endIndex > totalPage) {
			endIndex = totalPage;
			startIndex = Math.max(1, endIndex - pageBarSize + 1);
		}
		return new PageIndex(startIndex, endIndex);
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}
}
