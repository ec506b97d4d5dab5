/*
 * Inventory record of one software title by name and manufacturer. Both are plain strings that
 * stay null until they are set.
 */
package com.allarel.inventory;

public class Software extends InventoryObject {
    private String _name;
    private String _manufacturer;

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getManufacturer() {
        return _manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this._manufacturer = manufacturer;
    }
}
