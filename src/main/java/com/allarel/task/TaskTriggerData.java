/*
 * Holds a trigger's ID and its start time of day; the other trigger classes extend it directly or,
 * for Daily, through Once. The start time can be set as a TaskStartTime or parsed from an "h:m:s"
 * string. The nested TaskStartTime stores the three numbers and prints them back in the same
 * colon-separated form. NOW is one shared TaskTriggerDataNow instance.
 */
package com.allarel.task;

import java.io.Serializable;

public class TaskTriggerData implements Serializable {
	public static final TaskTriggerData NOW = new TaskTriggerDataNow();
	public static final String TIME_SPLITER = ":";
	protected long _triggerID = -1;
	protected TaskStartTime _startTime;

	public void setStartTime(TaskStartTime startTime) {
		_startTime = startTime;
	}

	public void setStartTime(String startTime) {
		if (startTime == null) {
			return;
		}

		String[] hms = startTime.split(TIME_SPLITER);

		// Exactly three parts are needed, so "8:30" or "8:30:" leaves the old start time in place;
		// so does any part that fails to parse.
		if (hms.length != 3) {
			return;
		}

		try {
			int hour = Integer.parseInt(hms[0].trim());
			int minute = Integer.parseInt(hms[1].trim());
			int second = Integer.parseInt(hms[2].trim());
			_startTime = new TaskStartTime(hour, minute, second);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
	}

	public TaskStartTime getStartTime() {
		return _startTime;
	}

	public void setID(long id) {
		_triggerID = id;
	}

	public long getID() {
		return _triggerID;
	}

	public static class TaskStartTime implements Serializable {
		private int _hour;
		private int _minute;
		private int _second;

		public TaskStartTime() {
		}

		public TaskStartTime(int hour, int minute, int second) {
			_hour = hour;
			_minute = minute;
			_second = second;
		}

		public void setHour(int hour) {
			_hour = hour;
		}

		public void setMinute(int minute) {
			_minute = minute;
		}

		public void setSecond(int second) {
			_second = second;
		}

		public int getHour() {
			return _hour;
		}

		public int getMinute() {
			return _minute;
		}

		public int getSecond() {
			return _second;
		}

		public String toString() {
			// There is no zero padding: 8, 5 and 0 print as "8:5:0", which setStartTime(String)
			// parses back to the same numbers.
			return "" + _hour + ":" + _minute + ":" + _second;
		}
	}
}
