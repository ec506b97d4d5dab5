/*
 * Holds a pointing device's button count, handedness, interface, type and status as plain stored
 * values on top of Component. Setters keep values unchanged, and toString lists them with the
 * inherited name and manufacturer, one per line.
 */
package com.allarel.inventory;

public class PointingDevice extends Component {
    /**
     * String constants named after four of the fields; the accessors here use the private fields,
     * not these keys.
     */
    public static final String NUMBER_OF_BUTTONS = "NUMBER_OF_BUTTONS";
    public static final String HANDEDNESS = "HANDEDNESS";
    public static final String DEVICE_INTERFACE = "DEVICE_INTERFACE";
    public static final String POINTING_TYPE = "POINTING_TYPE";

    private int _numberOfButtons;
    /**
     * Stored as a raw int code and printed as that number; the class attaches no meaning to its
     * values.
     */
    private int _handedness;
    private String _deviceInterface;
    private String _pointingType;
    private String _status;

    public PointingDevice() {
    }

    public void setNumberOfButtons(int numberOfButtons) {
        this._numberOfButtons = numberOfButtons;
    }

    public int getNumberOfButtons() {
        return _numberOfButtons;
    }

    public void setHandedness(int handedness) {
        this._handedness = handedness;
    }

    public int getHandedness() {
        return _handedness;
    }

    public void setDeviceInterface(String deviceInterface) {
        this._deviceInterface = deviceInterface;
    }

    public String getDeviceInterface() {
        return _deviceInterface;
    }

    public void setPointingType(String pointingType) {
        this._pointingType = pointingType;
    }

    public String getPointingType() {
        return _pointingType;
    }

    public void setStatus(String status) {
        this._status = status;
    }

    public String getStatus() {
        return _status;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // Name and manufacturer come from inherited getters; unset int fields print as 0 and unset
        // strings as null.
        buf.append("name: ").append(getName());
        buf.append("\nmanufacture: ").append(getManufacturer());
        buf.append("\nnumber of buttons: ").append(getNumberOfButtons());
        buf.append("\nhandedness: ").append(getHandedness());
        buf.append("\ndevice interface: ").append(getDeviceInterface());
        buf.append("\npointingType: ").append(getPointingType());
        buf.append("\nstatus: ").append(getStatus());
        return buf.toString();
    }
}
