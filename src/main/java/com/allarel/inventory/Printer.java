/*
 * Records a printer's port name and status alongside the inherited name and manufacturer, and
 * toString lists all four on separate lines.
 */
package com.allarel.inventory;

public class Printer extends Component {
    /**
     * Key string named after the port field; getPortName reads the field, not this key.
     */
    public static final String PORT_NAME = "PORT_NAME";

    private String _portName;
    private String _status;

    public Printer() {
    }

    public void setPortName(String portName) {
        this._portName = portName;
    }

    public String getPortName() {
        return _portName;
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
        buf.append("\nportName: ").append(getPortName());
        buf.append("\nmanufacturer: ").append(getManufacturer());
        buf.append("\nstatus: ").append(getStatus());
        return buf.toString();
    }
}
