/*
 * Records one disk partition: its owning disk ID, names, file system, and size and free space as
 * longs. The fields are set and read directly. toString leads with the device ID and then lists
 * file system, size and free space.
 */
package com.allarel.inventory;

public class Partition extends InventoryObject {
    private long _diskID;
    private String _name;
    private String _wmiDeviceID;
    private String _fileSystem;
    /**
     * Size and free space read 0 until set, and toString prints them as raw numbers with no unit
     * conversion.
     */
    private long _size;
    private long _freeSpace;

    public Partition() {
    }

    public void setFileSystem(String fileSystem) {
        this._fileSystem = fileSystem;
    }

    public String getFileSystem() {
        return _fileSystem;
    }

    public void setSize(long size) {
        this._size = size;
    }

    public long getSize() {
        return _size;
    }

    public void setFreeSpace(long freeSpace) {
        this._freeSpace = freeSpace;
    }

    public long getFreeSpace() {
        return _freeSpace;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // The device ID line carries no label, and a null ID prints as null.
        buf.append(getWMIDeviceID());
        buf.append("\nfile system: ").append(getFileSystem());
        buf.append("\nSize: ").append(getSize());
        buf.append("\nFree: ").append(getFreeSpace());
        return buf.toString();
    }

    public void setWMIDeviceID(String deviceID) {
        this._wmiDeviceID = deviceID;
    }

    public String getWMIDeviceID() {
        return _wmiDeviceID;
    }

    public void setDiskID(long _diskID) {
        this._diskID = _diskID;
    }

    public long getDiskID() {
        return _diskID;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }
}
