/*
 * Stores a modem's attributes as a plain record on top of Component: each setter keeps the value
 * as given and each getter returns it, with no validation, derivation or custom toString.
 */
package com.allarel.inventory;

public class Modem extends Component {
    private String _type;
    private String _attachedTo;
    /**
     * Both data rates are primitive longs, so an unset rate reads as 0 rather than null and
     * callers cannot tell it from a reported zero.
     */
    private long _maxPhoneDataRate;
    private long _maxSerialPortDataRate;
    private String _model;
    private String _status;

    public Modem() {
    }

    public void setType(String type) {
        this._type = type;
    }

    public String getType() {
        return _type;
    }

    public void setAttachedTo(String attachedTo) {
        this._attachedTo = attachedTo;
    }

    public String getAttachedTo() {
        return _attachedTo;
    }

    public void setMaxPhoneDataRate(long maxPhoneDataRate) {
        this._maxPhoneDataRate = maxPhoneDataRate;
    }

    public long getMaxPhoneDataRate() {
        return _maxPhoneDataRate;
    }

    public void setMaxSerialPortDataRate(long maxSerialPortDataRate) {
        this._maxSerialPortDataRate = maxSerialPortDataRate;
    }

    public long getMaxSerialPortDataRate() {
        return _maxSerialPortDataRate;
    }

    public void setModel(String model) {
        this._model = model;
    }

    public String getModel() {
        return _model;
    }

    public void setStatus(String status) {
        this._status = status;
    }

    public String getStatus() {
        return _status;
    }

}
