/*
 * Checks that a new PageCounter offers no next or previous page, and that with a total of 45 it
 * has pages 1 to 3, with nextPage and previousPage stopping at the first and last page.
 */
package com.wellebex.winner.application.widget.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PageCounterTest {
	@Test
	public void pagesStopAtTheFirstAndLastPage() {
		PageCounter counter = new PageCounter();
		assertFalse(counter.hasNext());
		assertFalse(counter.hasPrevious());
		counter.setTotal(45);
		assertTrue(counter.hasNext());
		counter.nextPage();
		counter.nextPage();
		assertEquals(3, counter.getPageIndex());
		assertFalse(counter.hasNext());
		counter.nextPage();
		assertEquals(3, counter.getPageIndex());
		counter.previousPage();
		counter.previousPage();
		counter.previousPage();
		assertEquals(1, counter.getPageIndex());
		assertFalse(counter.hasPrevious());
	}
}
