/*
 * Describes a motherboard and carries its caches and slots as lists. The product name comes from
 * its own field when set and otherwise from the inherited property store under the PRODUCT key.
 * getName and toString both go through that lookup.
 */
package com.allarel.inventory;

import java.util.List;

public class Motherboard extends Component {
    /**
     * Key that getProduct uses to read the fallback product value from the inherited properties.
     */
    public static final String PRODUCT = "PRODUCT";
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";

    private String _version;
    private String _product;
    private String _serialNumber;
    private List<MBCache> _caches;
    private List<MBSlot> _slots;

    public Motherboard() {
    }

    @Override
    public String getName() {
        return getProduct();
    }

    public void setVersion(String version) {
        this._version = version;
    }

    public String getVersion() {
        return _version;
    }

    public void setProduct(String product) {
        this._product = product;
    }

    public String getProduct() {
        // A null field means no product was set directly; the cast throws ClassCastException if
        // the stored property is not a String.
        if (_product == null)
            return (String)getProperty(PRODUCT);
        return _product;
    }

    public void setSerialNumber(String serialNumber) {
        this._serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return _serialNumber;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("product: ").append(getProduct());
        buf.append("\nmanufacturer: ").append(getManufacturer());
        buf.append("\nserialNumber: ").append(getSerialNumber());
        buf.append("\nversion: ").append(getVersion());
        return buf.toString();
    }

    public void setCaches(List<MBCache> caches) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // getCaches.
        this._caches = caches;
    }

    public List<MBCache> getCaches() {
        return _caches;
    }

    public void setSlots(List<MBSlot> slots) {
        this._slots = slots;
    }

    public List<MBSlot> getSlots() {
        return _slots;
    }
}
