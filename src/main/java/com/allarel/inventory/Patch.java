/*
 * Describes an installed hotfix and extracts a six-digit KB number from its hotfix ID. getKBID
 * first tries the last six characters, then the six after a "KB" marker, and uses isNumeric to
 * accept each candidate.
 */
package com.allarel.inventory;

public class Patch extends InventoryObject {
    private long _id;
    private String _hotfixID;
    private String _description;
    private String _details;
    private String _servicePack;

    public Patch() {
    }

    public String getHotfixID() {
        return _hotfixID;
    }

    public void setHotfixID(String hotfixID) {
        this._hotfixID = hotfixID;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public String getDetails() {
        return _details;
    }

    public void setDetails(String details) {
        this._details = details;
    }

    public String getServicePack() {
        return _servicePack;
    }

    public void setServicePack(String servicePack) {
        this._servicePack = servicePack;
    }

    public long getId() {
        return _id;
    }

    public void setId(long id) {
        this._id = id;
    }

    public String getKBID() {
        String hotfixID = getHotfixID();

        // IDs shorter than seven characters return null; hotfixID must not be null, or length()
        // throws.
        if (hotfixID.length() < 7)
            return null;

        String kbid = hotfixID.substring(hotfixID.length() - 6);
        if (isNumeric(kbid))
            return kbid;

        // Trace: "KB123456-v2" fails the tail check with "456-v2", finds KB at 0, and returns
        // "123456" from indices 2 to 8.
        int kbIndex = hotfixID.indexOf("KB");
        if (kbIndex >= 0 && kbIndex + 8 <= hotfixID.length()) {
            kbid = hotfixID.substring(kbIndex + 2, kbIndex + 8);
            if (isNumeric(kbid))
                return kbid;
        }

        return null;
    }

    public static boolean isNumeric(String str) {
        if (str == null)
            return false;

        int sz = str.length();
        // Character.isDigit also accepts non-ASCII digits, and an empty string passes because no
        // character is checked.
        for (int i = 0; i < sz; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }
}
