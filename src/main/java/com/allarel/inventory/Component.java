/*
 * Holds one hardware component as an inventory object: its name, its manufacturer, and an open set
 * of extra properties kept in a HashMap by key.
 */
package com.allarel.inventory;

import java.util.HashMap;
import java.util.Map;

/**
 * A hardware component: its name, its manufacturer and further properties by key.
 */
public class Component extends InventoryObject {
    private String _name;
    private String _manufacturer;
    /**
     * Starts empty and is never null. Setting an existing key replaces its value, and getProperty
     * gives null both for an absent key and for a stored null.
     */
    private Map<String, Object> _properties = new HashMap<String, Object>();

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

    public Object getProperty(String key) {
        return _properties.get(key);
    }

    public void setProperty(String key, Object value) {
        _properties.put(key, value);
    }
}
