/*
 * Trigger that adds a start date to the inherited ID and time of day; TaskTriggerDataDaily builds
 * on it.
 */
package com.allarel.task;

import java.util.Date;

public class TaskTriggerDataOnce extends TaskTriggerData {

	protected Date _startDate;

	public void setStartDate(Date startDate) {
		_startDate = startDate;
	}

	public Date getStartDate() {
		return _startDate;
	}
}
