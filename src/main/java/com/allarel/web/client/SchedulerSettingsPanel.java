/*
 * Lets the user choose between Run Now and Schedule, two radios in one group above a
 * SchedulerSettingBox. getTriggerData maps the selected radio to the shared NOW trigger or to the
 * box's one-time data.
 */
package com.allarel.web.client;

import com.allarel.task.TaskTriggerData;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.form.Radio;
import com.extjs.gxt.ui.client.widget.form.RadioGroup;

/**
 * Lets the user run a task now or schedule it in the setting box below the radios.
 */
public class SchedulerSettingsPanel extends LayoutContainer {
    protected RadioGroup _runningModeRadioGroup = new RadioGroup();
    protected Radio _runNowRadio = new Radio();
    private Radio _scheduleRadio = new Radio();
    protected SchedulerSettingBox _schedulerSettingBox = new SchedulerSettingBox();

    public SchedulerSettingsPanel() {
        _runNowRadio.setBoxLabel("Run Now");
        // Run Now is selected from the start, so a panel the user never touches yields NOW.
        _runNowRadio.setValue(true);
        _scheduleRadio.setBoxLabel("Schedule");
        _runningModeRadioGroup.add(_runNowRadio);
        _runningModeRadioGroup.add(_scheduleRadio);
        add(_runningModeRadioGroup);
        add(_schedulerSettingBox);
    }

    public TaskTriggerData getTriggerData() {
        // Compares the group's selected radio to Run Now by identity. Schedule, or no selection at
        // all, falls through to the box.
        if (_runNowRadio == _runningModeRadioGroup.getValue()) {
            return TaskTriggerData.NOW;
        }
        return _schedulerSettingBox.getTriggerData();
    }
}
