/*
 * Extends the shared scheduler panel with a third running-mode option that cancels the scan
 * schedule. It maps the chosen option to trigger data: null to cancel, NOW to run immediately,
 * otherwise the schedule box's data.
 */
package com.allarel.inventory;

import com.allarel.task.TaskTriggerData;
import com.allarel.web.client.SchedulerSettingsPanel;
import com.extjs.gxt.ui.client.widget.form.Radio;

public class ScanSchedulerSettingsPanel extends SchedulerSettingsPanel {
    private Radio cancelScheduleRadio;

    public ScanSchedulerSettingsPanel() {
        cancelScheduleRadio = new Radio();
        cancelScheduleRadio.setBoxLabel("Cancel Scan Schedule");
        // Joins the inherited radio group, so choosing it deselects the other running modes.
        _runningModeRadioGroup.add(cancelScheduleRadio);
    }

    public TaskTriggerData getTriggerData() {
        if (cancelScheduleRadio == _runningModeRadioGroup.getValue()) {
            return null;
        } else if (_runNowRadio == _runningModeRadioGroup.getValue()) {
            return TaskTriggerData.NOW;
        }

        return _schedulerSettingBox.getTriggerData();
    }
}
