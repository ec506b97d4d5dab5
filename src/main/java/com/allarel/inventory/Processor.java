/*
 * Describes a processor with speed, type, stepping, family, socket, voltage, core count and
 * descriptive text, on top of Component. Every setter stores its argument unchanged and every
 * getter returns it, so there is no validation or unit conversion. toString prints a labelled line
 * for each field except family and core count.
 */
package com.allarel.inventory;

public class Processor extends Component {
    /**
     * Key names matching seven of the fields; the accessors below use the private fields rather
     * than these keys.
     */
    public static final String PROCESSOR_TYPE = "PROCESSOR_TYPE";
    public static final String SPEED = "SPEED";
    public static final String STEPPING = "STEPPING";
    public static final String FAMILY = "FAMILY";
    public static final String SOCKET_DESIGNATION = "SOCKET_DESIGNATION";
    public static final String VOLTAGE = "VOLTAGE";
    public static final String NUMBER_OF_CORES = "NUMBER_OF_CORES";

    private String _processorType;
    /**
     * A long that reads 0 until set; the class records no unit, so callers must agree on one.
     */
    private long _speed;
    private String _stepping;
    private String _family;
    private String _socketDesignation;
    /**
     * Printed through Float.toString, so 1.5f appears as 1.5 and an unset value as 0.0.
     */
    private float _voltage;
    private String _description;
    private String _version;
    private String _status;
    /**
     * Reads 0 until set and is reachable only through getNumberOfCores, since toString leaves it
     * out.
     */
    private int _numberOfCores;

    public long getSpeed() {
        return _speed;
    }

    public void setSpeed(long speed) {
        this._speed = speed;
    }

    /**
     * Parameters named with a leading underscore shadow the fields, so the this. prefix is what
     * makes these assignments reach the field.
     */
    public void setProcessorType(String _type) {
        this._processorType = _type;
    }

    public String getProcessorType() {
        return _processorType;
    }

    public void setStepping(String _stepping) {
        this._stepping = _stepping;
    }

    public String getStepping() {
        return _stepping;
    }

    public void setFamily(String _family) {
        this._family = _family;
    }

    public String getFamily() {
        return _family;
    }

    public void setSocketDesignation(String _socketDesignation) {
        this._socketDesignation = _socketDesignation;
    }

    public String getSocketDesignation() {
        return _socketDesignation;
    }

    public void setVoltage(float _voltage) {
        this._voltage = _voltage;
    }

    public float getVoltage() {
        return _voltage;
    }

    public void setDescription(String _description) {
        this._description = _description;
    }

    public String getDescription() {
        return _description;
    }

    public void setVersion(String _version) {
        this._version = _version;
    }

    public String getVersion() {
        return _version;
    }

    public void setStatus(String _status) {
        this._status = _status;
    }

    public String getStatus() {
        return _status;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("name: ").append(getName());
        buf.append("\nspeed: ").append(getSpeed());
        buf.append("\nmanufacturer: ").append(getManufacturer());
        buf.append("\nversion: ").append(getVersion());
        buf.append("\nstatus: ").append(getStatus());
        buf.append("\nprocessor type: ").append(getProcessorType());
        buf.append("\nstepping: ").append(getStepping());
        buf.append("\ndescription: ").append(getDescription());
        buf.append("\nvoltage: ").append(getVoltage());
        buf.append("\nsocketDesignation: ").append(getSocketDesignation());
        return buf.toString();
    }

    public int getNumberOfCores() {
        return _numberOfCores;
    }

    public void setNumberOfCores(int numberOfCores) {
        this._numberOfCores = numberOfCores;
    }
}
