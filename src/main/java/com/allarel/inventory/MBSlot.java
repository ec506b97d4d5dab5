/*
 * Holds one motherboard expansion slot as a plain data record: setters store each value as given,
 * getters return it, and nothing is checked or derived. getName reports the slot designation, and
 * toString lists the fields one per line for display or logging.
 */
package com.allarel.inventory;

public class MBSlot extends InventoryObject {
    /**
     * Links the slot to its board by ID; only its setter and getter touch it, and toString leaves
     * it out.
     */
    private long _boardID;

    private int _number;
    private String _slotDesignation;
    private int _maxDataWidth;
    private String _connectorType;
    private int _currentUsage;
    private String _description;

    public MBSlot() {
    }

    /**
     * Returns the slot designation, so the name stays null until setSlotDesignation is called.
     */
    public String getName() {
        return getSlotDesignation();
    }

    public void setBoardID(long boardID) {
        this._boardID = boardID;
    }

    public long getBoardID() {
        return _boardID;
    }

    public void setNumber(int number) {
        this._number = number;
    }

    public int getNumber() {
        return _number;
    }

    public void setSlotDesignation(String slotDesignation) {
        this._slotDesignation = slotDesignation;
    }

    public String getSlotDesignation() {
        return _slotDesignation;
    }

    public void setMaxDataWidth(int maxDataWidth) {
        this._maxDataWidth = maxDataWidth;
    }

    public int getMaxDataWidth() {
        return _maxDataWidth;
    }

    public void setConnectorType(String connectorType) {
        this._connectorType = connectorType;
    }

    public String getConnectorType() {
        return _connectorType;
    }

    public void setCurrentUsage(int currentUsage) {
        this._currentUsage = currentUsage;
    }

    public int getCurrentUsage() {
        return _currentUsage;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public String getDescription() {
        return _description;
    }

    @Override
    public String toString() {
        // Builds newline-separated "label: value" lines; null strings print as the text null and
        // unset ints as 0.
        StringBuffer buf = new StringBuffer();
        buf.append("number: ").append(getNumber());
        buf.append("\nslotDesignation: ").append(getSlotDesignation());
        buf.append("\nmaxDataWidth: ").append(getMaxDataWidth());
        buf.append("\nconnectorType: ").append(getConnectorType());
        buf.append("\ncurrentUsage: ").append(getCurrentUsage());
        buf.append("\ndescription: ").append(getDescription());
        return buf.toString();
    }
}
