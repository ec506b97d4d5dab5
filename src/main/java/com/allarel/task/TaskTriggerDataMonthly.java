/*
 * Monthly trigger data made of four parts. A perform-on mode chooses between PERFORM_ON_FIRST and
 * PERFORM_ON_DAY, two day numbers default to 2 and 1, and a list holds month numbers from 1 to 12.
 * getAppliesMonths renders that month list as lowercase English names joined by a separator the
 * caller supplies.
 */
package com.allarel.task;

import java.util.ArrayList;

public class TaskTriggerDataMonthly extends TaskTriggerData {

	public static final int PERFORM_ON_FIRST = 0;
	public static final int PERFORM_ON_DAY = 1;

	public static final int APPLY_JANUARY = 1;
	public static final int APPLY_FEBRUARY = 2;
	public static final int APPLY_MARCH = 3;
	public static final int APPLY_APRIL = 4;
	public static final int APPLY_MAY = 5;
	public static final int APPLY_JUNE = 6;
	public static final int APPLY_JULY = 7;
	public static final int APPLY_AUGUST = 8;
	public static final int APPLY_SEPTEMBER = 9;
	public static final int APPLY_OCTOBER = 10;
	public static final int APPLY_NOVEMBER = 11;
	public static final int APPLY_DECEMBER = 12;

	private int _performOnMode = PERFORM_ON_FIRST;
	private int _first = 2;
	private int _day = 1;
	private ArrayList<Integer> _months = new ArrayList();

	public void setPerformOnMode(int mode) {
		_performOnMode = mode;
	}

	public int getPerformOnMode() {
		return _performOnMode;
	}

	public void setFirstDay(int firstDay) {
		_first = firstDay;
	}

	public int getFirstDay() {
		return _first;
	}

	public void setDay(int day) {
		_day = day;
	}

	public int getDay() {
		return _day;
	}

	public ArrayList<Integer> getMonths() {
		return _months;
	}

	/**
	 * setMonths keeps the caller's list itself, so later edits to that list change what
	 * getAppliesMonths returns.
	 */
	public void setMonths(ArrayList<Integer> months) {
		_months = months;
	}

	public String getAppliesMonths(String connStr) {
		StringBuffer months = new StringBuffer();

		// The separator goes after every element but the last, so [1, 3, 12] with ", " gives
		// "january, march, december", and an empty list gives "".
		for (int i = 0; i < _months.size(); i++) {
			// A number outside 1 to 12 adds no name but still gets its separator, so [1, 13, 2]
			// with "," gives "january,,february".
			switch (_months.get(i)) {
			case APPLY_JANUARY:
				months.append("january");
				break;
			case APPLY_FEBRUARY:
				months.append("february");
				break;
			case APPLY_MARCH:
				months.append("march");
				break;
			case APPLY_APRIL:
				months.append("april");
				break;
			case APPLY_MAY:
				months.append("may");
				break;
			case APPLY_JUNE:
				months.append("june");
				break;
			case APPLY_JULY:
				months.append("july");
				break;
			case APPLY_AUGUST:
				months.append("august");
				break;
			case APPLY_SEPTEMBER:
				months.append("september");
				break;
			case APPLY_OCTOBER:
				months.append("october");
				break;
			case APPLY_NOVEMBER:
				months.append("november");
				break;
			case APPLY_DECEMBER:
				months.append("december");
			}

			if (i < _months.size() - 1) {
				months.append(connStr);
			}

		}

		return months.toString();
	}
}
