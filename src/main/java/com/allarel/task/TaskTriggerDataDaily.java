/*
 * Extends the once trigger's start date and time with a perform mode, which defaults to
 * PERFORM_EACHDAY rather than PERFORM_WEEKDAYS.
 */
package com.allarel.task;

public class TaskTriggerDataDaily extends TaskTriggerDataOnce {
	public static final int PERFORM_EACHDAY = 0;
	public static final int PERFORM_WEEKDAYS = 1;
	private int _performMode = PERFORM_EACHDAY;

	public void setPerformMode(int performMode) {
		_performMode = performMode;
	}

	public int getPerformMode() {
		return _performMode;
	}
}
