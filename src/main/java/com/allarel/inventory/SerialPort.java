/*
 * Stores a serial port's device ID, binary-transfer flag, maximum baud rate and status on top of
 * Component, and toString prints them after the inherited name.
 */
package com.allarel.inventory;

public class SerialPort extends Component {
    /**
     * Key strings named after three of the fields; the accessors read and write the private fields
     * instead.
     */
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String BINARY_DATA_TRANSFERED = "BINARY_DATA_TRANSFERED";
    public static final String MAX_BAUD_RATE = "MAX_BAUD_RATE";

    private String _wmiDeviceID;
    /**
     * A primitive boolean, so an unset flag reads as false rather than as unknown.
     */
    private boolean _binaryDataTransfered;
    private long _maxBaudRate;
    private String _status;

    public SerialPort() {
    }

    public void setWMIDeviceID(String deviceID) {
        this._wmiDeviceID = deviceID;
    }

    public String getWMIDeviceID() {
        return _wmiDeviceID;
    }

    public void setBinaryDataTransfered(boolean binaryDataTransfered) {
        this._binaryDataTransfered = binaryDataTransfered;
    }

    public boolean isBinaryDataTransfered() {
        return _binaryDataTransfered;
    }

    public void setMaxBaudRate(long maxBaudRate) {
        this._maxBaudRate = maxBaudRate;
    }

    public long getMaxBaudRate() {
        return _maxBaudRate;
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
        buf.append("name: ").append(getName());
        buf.append("\ndeviceID: ").append(getWMIDeviceID());
        // Booleans print as true or false, and an unset baud rate prints as 0.
        buf.append("\nbinray: ").append(isBinaryDataTransfered());
        buf.append("\nmaxBaudRate: ").append(getMaxBaudRate());
        buf.append("\nstatus: ").append(getStatus());
        return buf.toString();
    }
}
