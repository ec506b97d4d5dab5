/*
 * GWT entry point that puts a scan schedule panel, an OK button and a result text on the page.
 * Pressing OK reads the panel's trigger data and writes a one-line summary into the text with id
 * "result".
 */
package com.allarel.web.client;

import com.allarel.inventory.ScanSchedulerSettingsPanel;
import com.allarel.task.TaskTriggerData;
import com.allarel.task.TaskTriggerDataOnce;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.widget.Text;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.RootPanel;

/**
 * Shows the scan schedule panel and, as the scan dialog does on OK, what its trigger data is.
 */
public class ScanSchedulerEntryPoint implements EntryPoint {

    public void onModuleLoad() {
        final ScanSchedulerSettingsPanel panel = new ScanSchedulerSettingsPanel();
        final Text result = new Text();
        result.setId("result");
        Button ok = new Button("OK", new SelectionListener<ButtonEvent>() {
            public void componentSelected(ButtonEvent event) {
                TaskTriggerData data = panel.getTriggerData();
                // Handles three cases. Null shows "no schedule", and the shared NOW instance,
                // compared by identity, shows "run now". Any other value is cast to
                // TaskTriggerDataOnce, which throws for another type.
                if (data == null) {
                    result.setText("no schedule");
                } else if (data == TaskTriggerData.NOW) {
                    result.setText("run now");
                } else {
                    TaskTriggerDataOnce once = (TaskTriggerDataOnce) data;
                    // The text is "once ", then the yyyy-MM-dd date and a space, then the start
                    // time. With no date only the time follows. With no time either, string
                    // concatenation writes "null".
                    result.setText("once " + (once.getStartDate() == null ? ""
                            : DateTimeFormat.getFormat("yyyy-MM-dd").format(once.getStartDate()) + " ")
                            + once.getStartTime());
                }
            }
        });
        ok.setId("ok");
        RootPanel.get().add(panel);
        RootPanel.get().add(ok);
        RootPanel.get().add(result);
    }
}
