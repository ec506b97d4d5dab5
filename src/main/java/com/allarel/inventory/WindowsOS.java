package com.allarel.inventory;

/**
 * Adds Windows-specific identification strings to OperatingSystem; every field starts out null.
 */
public class WindowsOS extends OperatingSystem {

	/**
	 * Fields stay null until their setters are called.
	 */
	public WindowsOS() {
	}

	/**
	 * This method returns the Service Pack.
	 *
	 * @return the Service Pack of the Windows OS
	 */
	public String getServicePack() {
		return _servicePack;
	}

	public void setServicePack(String servicePack) {
		_servicePack = servicePack;
	}

	/**
	 * This method returns the CD Key.
	 *
	 * @return the CD Key of the Windows OS
	 */
	public String getCDKey() {
		return _cdKey;
	}

	/**
	 * The key is kept as plain text and returned unchanged by getCDKey.
	 */
	public void setCDKey(String cdKey) {
		_cdKey = cdKey;
	}

	/**
	 * This method returns the Registered User.
	 *
	 * @return the Registered User of the Windows OS
	 */
	public String getRegisteredUser() {
		return _registeredUser;
	}

	public void setRegisteredUser(String registeredUser) {
		_registeredUser = registeredUser;
	}

	/**
	 * This method returns the Serial Number.
	 *
	 * @return the Windows OS Serial Number
	 */
	public String getSerialNumber() {
		return _serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		_serialNumber = serialNumber;
	}

	/**
	 * This method returns the Build Number.
	 *
	 * @return the Windows OS Build Number
	 */
	public String getBuildNumber() {
		return _buildNumber;
	}

	/**
	 * The build number is a String, so any ordering between builds is textual, not numeric.
	 */
	public void setBuildNumber(String buildNumber) {
		_buildNumber = buildNumber;
	}

	/**
	 * This method returns the Build Type.
	 *
	 * @return the Windows OS Build Type
	 */
	public String getBuildType() {
		return _buildType;
	}

	public void setBuildType(String buildType) {
		_buildType = buildType;
	}

	private String _servicePack;
	private String _cdKey;
	private String _registeredUser;
	private String _serialNumber;
	private String _buildNumber;
	private String _buildType;
}
