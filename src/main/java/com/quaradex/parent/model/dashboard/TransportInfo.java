/*
 * Holds the transport details of a dashboard reply. These are the bus title, number and type, the
 * driver value with its number, email and two address lines, the pickup point, the route name and
 * a separate name value. Gson fills the eleven String fields from their @SerializedName keys, and
 * each field has a camelCase getter and setter. The block at the end adds snake_case aliases for
 * ten of them that forward to those accessors. A value written through one name is therefore read
 * back through the other, since both reach the same field.
 */
package com.quaradex.parent.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransportInfo {

	/**
	 * The bus_driver key supplies only this value; the driver number, addresses and email come
	 * from separate keys, so one can be present while another is null.
	 */
	@SerializedName("bus_driver")
	@Expose
	private String busDriver;
	/**
	 * The two address lines arrive as separate keys, and nothing here joins them, so a caller
	 * showing one address must combine them and handle either being null.
	 */
	@SerializedName("bus_driver_address_1")
	@Expose
	private String busDriverAddress1;
	@SerializedName("bus_driver_address_2")
	@Expose
	private String busDriverAddress2;
	@SerializedName("bus_driver_no")
	@Expose
	private String busDriverNo;
	@SerializedName("bus_number")
	@Expose
	private String busNumber;
	@SerializedName("bus_title")
	@Expose
	private String busTitle;
	@SerializedName("bus_type")
	@Expose
	private String busType;
	@SerializedName("driver_email")
	@Expose
	private String driverEmail;
	/**
	 * Read from the plain key name; it needs no snake_case alias because getName and setName
	 * already match that key.
	 */
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("pickup_point")
	@Expose
	private String pickupPoint;
	@SerializedName("route_name")
	@Expose
	private String routeName;

	public String getBusDriver() {
		return busDriver;
	}

	public String getBusDriverAddress1() {
		return busDriverAddress1;
	}

	public String getBusDriverAddress2() {
		return busDriverAddress2;
	}

	public String getBusDriverNo() {
		return busDriverNo;
	}

	public String getBusNumber() {
		return busNumber;
	}

	public String getBusTitle() {
		return busTitle;
	}

	public String getBusType() {
		return busType;
	}

	public String getDriverEmail() {
		return driverEmail;
	}

	public String getName() {
		return name;
	}



	public String getPickupPoint() {
		return pickupPoint;
	}


	public String getRouteName() {
		return routeName;
	}



	/**
	 * 
	 * @param busDriver
	 * The bus_driver
	 */
	public void setBusDriver(String busDriver) {
		this.busDriver = busDriver;
	}

	/**
	 * 
	 * @param busDriverAddress1
	 * The bus_driver_address_1
	 */
	public void setBusDriverAddress1(String busDriverAddress1) {
		this.busDriverAddress1 = busDriverAddress1;
	}

	/**
	 * 
	 * @param busDriverAddress2
	 * The bus_driver_address_2
	 */
	public void setBusDriverAddress2(String busDriverAddress2) {
		this.busDriverAddress2 = busDriverAddress2;
	}


	public void setBusDriverNo(String busDriverNo) {
		this.busDriverNo = busDriverNo;
	}

	/**
	 * 
	 * @param busNumber
	 * The bus_number
	 */
	public void setBusNumber(String busNumber) {
		this.busNumber = busNumber;
	}

	/**
	 * 
	 * @param busTitle
	 * The bus_title
	 */
	public void setBusTitle(String busTitle) {
		this.busTitle = busTitle;
	}

	/**
	 * 
	 * @param busType
	 * The bus_type
	 */
	public void setBusType(String busType) {
		this.busType = busType;
	}

	/**
	 * 
	 * @param driverEmail
	 * The driver_email
	 */
	public void setDriverEmail(String driverEmail) {
		this.driverEmail = driverEmail;
	}

	/**
	 * 
	 * @param name
	 * The name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @param pickupPoint
	 * The pickup_point
	 */
	public void setPickupPoint(String pickupPoint) {
		this.pickupPoint = pickupPoint;
	}

	/**
	 * 
	 * @param routeName
	 * The route_name
	 */
	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	// The names under which the generated DashBoardDAO_Impl reads and writes these columns.
	public String getBus_title() { return getBusTitle(); }
	public void setBus_title(String value) { setBusTitle(value); }
	public String getBus_number() { return getBusNumber(); }
	public void setBus_number(String value) { setBusNumber(value); }
	public String getBus_type() { return getBusType(); }
	public void setBus_type(String value) { setBusType(value); }
	public String getBus_driver() { return getBusDriver(); }
	public void setBus_driver(String value) { setBusDriver(value); }
	public String getBus_driver_no() { return getBusDriverNo(); }
	public void setBus_driver_no(String value) { setBusDriverNo(value); }
	public String getDriver_email() { return getDriverEmail(); }
	public void setDriver_email(String value) { setDriverEmail(value); }
	public String getBus_driver_address_1() { return getBusDriverAddress1(); }
	public void setBus_driver_address_1(String value) { setBusDriverAddress1(value); }
	public String getBus_driver_address_2() { return getBusDriverAddress2(); }
	public void setBus_driver_address_2(String value) { setBusDriverAddress2(value); }
	public String getPickup_point() { return getPickupPoint(); }
	public void setPickup_point(String value) { setPickupPoint(value); }
	public String getRoute_name() { return getRouteName(); }
	public void setRoute_name(String value) { setRouteName(value); }
}
