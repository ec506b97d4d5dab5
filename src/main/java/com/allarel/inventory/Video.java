package com.allarel.inventory;

import java.util.Date;

/**
 * Holds video adapter details; the name comes from Component, and the string constants give one
 * key per property.
 */
public class Video extends Component {
	/**
	 * Adapter Compatibility 
	 */
	public static final String ADAPTER_COMPATIBILITY = "ADAPTER_COMPATIBILITY";

	/**
	 * Adapter Ram 
	 */
	public static final String ADAPTER_RAM = "ADAPTER_RAM";

	/**
	 * Horizontal Resolution
	 */
	public static final String HORIZONTAL_RESOLUTION = "HORIZONTAL_RESOLUTION";

	/**
	 * Vertical Resolution
	 */
	public static final String VERTICAL_RESOLUTION = "VERTICAL_RESOLUTION";

	/**
	 * Driver Version
	 */
	public static final String DRIVER_VERSION = "DRIVER_VERSION";

	/**
	 * Install Date
	 */
	public static final String INSTALL_DATE = "INSTALL_DATE";


	/**
	 * Creates a Video component.
	 */
	public Video() {
	}

	/**
	 * This method sets the Adapter Compatibility.
	 *
	 * @param	adapterCompatibility the adapter compatibility of the video
	 */
	public void setAdapterCompatibility(String adapterCompatibility) {
		_adapterCompatibility = adapterCompatibility;
	}

	/**
	 * This method returns the adapter compatibility.
	 *
	 * @return	adapter compatibility
	 */
	public String getAdapterCompatibility() {
		return _adapterCompatibility;
	}

	/**
	 * This method sets the adapter ram.
	 *
	 * @param	adapterRam the adapter ram of the video
	 */
	public void setAdapterRam(long adapterRam) {
		// No unit is enforced; the value is stored exactly as the caller supplies it.
		_adapterRam = adapterRam;
	}

	/**
	 * This method returns the adapter ram.
	 *
	 * @return	adapter ram
	 */
	public long getAdapterRam() {
		return _adapterRam;
	}

	/**
	 * This method sets the horizontal resolution.
	 *
	 * @param	horizontalResolution the horizontal resolution of the video
	 */
	public void setHorizontalResolution(int horizontalResolution) {
		// Stored without a range check, so zero or negative values pass through to toString
		// unchanged.
		_horizontalResolution = horizontalResolution;
	}

	/**
	 * This method returns the horizontal resolution.
	 *
	 * @return	horizontal resolution
	 */
	public int getHorizontalResolution() {
		return _horizontalResolution;
	}

	/**
	 * This method sets the vertical resolution.
	 *
	 * @param	verticalResolution the vertical resolution of the video
	 */
	public void setVerticalResolution(int verticalResolution) {
		_verticalResolution = verticalResolution;
	}

	/**
	 * This method returns the vertical resolution.
	 *
	 * @return	vertical resolution
	 */
	public int getVerticalResolution() {
		return _verticalResolution;
	}

	/**
	 * This method sets the driver version.
	 *
	 * @param	driverVersion the driver version of the video
	 */
	public void setDriverVersion(String driverVersion) {
		_driverVersion = driverVersion;
	}

	/**
	 * This method returns the driver version.
	 *
	 * @return	driver version
	 */
	public String getDriverVersion() {
		return _driverVersion;
	}

	/**
	 * This method sets the install date.
	 *
	 * @param	installDate the install date of the video
	 */
	public void setInstallDate(Date installDate) {
		// The caller's Date object is kept by reference, so changing it later also changes this
		// component.
		_installDate = installDate;
	}

	/**
	 * This method returns the install date.
	 *
	 * @return	install date
	 */
	public Date getInstallDate() {
		// Returns the same Date instance that was stored, not a copy.
		return _installDate;
	}

	/**
	 * This method sets the status.
	 *
	 * @param	status the status of the video
	 */
	public void setStatus(String status) {
		// Status is held here and not under a key constant like the other properties.
		_status = status;
	}

	/**
	 * This method returns the status.
	 *
	 * @return	status
	 */
	public String getStatus() {
		return _status;
	}


	/**
	 * @return Returns the Video properties as string.
	 */
	public String toString() {
		// Each value is appended as it stands, so a null String or Date prints as "null" and unset
		// numbers print as 0.
		StringBuffer buf = new StringBuffer();
		buf.append("name: ").append(getName());
		// The label text differs from the ADAPTER_COMPATIBILITY key; anything that parses this
		// output must match the label as written here.
		buf.append("\nadapterCompabability: ").append(getAdapterCompatibility());
		buf.append("\nram: ").append(getAdapterRam());
		buf.append("\nhorizon: ").append(getHorizontalResolution());
		buf.append("\nvertical: ").append(getVerticalResolution());
		buf.append("\ndriverVersion: ").append(getDriverVersion());
		buf.append("\ninstallDate: ").append(getInstallDate());
		buf.append("\nstatus: ").append(getStatus());
		return buf.toString();
	}

	private String _adapterCompatibility;
	private long _adapterRam;
	private int _horizontalResolution;
	private int _verticalResolution;
	private String _driverVersion;
	private Date _installDate;
	private String _status;
}
