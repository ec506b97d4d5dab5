/*
 * Trigger subclass that adds nothing to TaskTriggerData; TaskTriggerData.NOW holds one shared
 * instance.
 */
package com.allarel.task;

public class TaskTriggerDataNow extends TaskTriggerData {
	public TaskTriggerDataNow() {
		super();
	}
}
