/*
 * Holds the bus and transport fields of a student profile as plain strings, which Gson fills from
 * the object under the "bus_info" key that Details reads. Each field has @SerializedName with its
 * exact JSON key and also @Expose, so a default Gson reads it and so does one built to skip fields
 * without @Expose. No value is parsed or checked. A key missing from the JSON leaves its field
 * null, and the getters return whatever was stored.
 */
package com.quaradex.parent.pojo.studentprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusInfo {
    @SerializedName("bus_driver")
    @Expose
    private String bus_driver;
    @SerializedName("bus_driver_address_1")
    @Expose
    private String bus_driver_address_1;
    @SerializedName("bus_driver_no")
    @Expose
    private String bus_driver_no;
    @SerializedName("bus_number")
    @Expose
    private String bus_number;
    @SerializedName("bus_title")
    @Expose
    private String bus_title;
    @SerializedName("bus_type")
    @Expose
    private String bus_type;
    @SerializedName("driver_email")
    @Expose
    private String driver_email;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pickup_point")
    @Expose
    private String pickup_point;
    @SerializedName("route_name")
    @Expose
    private String route_name;

    /**
     * Getters and setters only read or write their field. Gson writes the fields directly by
     * reflection, not through these setters, so logic added to a setter would not run for parsed
     * values.
     */
    public String getBus_driver() {
        return this.bus_driver;
    }

    public String getBus_driver_address_1() {
        return this.bus_driver_address_1;
    }

    /**
     * bus_driver_no is kept as text, so any leading zeros, spaces or symbols in the JSON string
     * are preserved and nothing treats it as a number.
     */
    public String getBus_driver_no() {
        return this.bus_driver_no;
    }

    public String getBus_number() {
        return this.bus_number;
    }

    public String getBus_title() {
        return this.bus_title;
    }

    public String getBus_type() {
        return this.bus_type;
    }

    public String getDriver_email() {
        return this.driver_email;
    }

    public String getName() {
        return this.name;
    }

    public String getPickup_point() {
        return this.pickup_point;
    }

    public String getRoute_name() {
        return this.route_name;
    }

    public void setBus_driver(String busDriver) {
        this.bus_driver = busDriver;
    }

    public void setBus_driver_address_1(String busDriverAddress1) {
        this.bus_driver_address_1 = busDriverAddress1;
    }

    public void setBus_driver_no(String busDriverNo) {
        this.bus_driver_no = busDriverNo;
    }

    public void setBus_number(String busNumber) {
        this.bus_number = busNumber;
    }

    public void setBus_title(String busTitle) {
        this.bus_title = busTitle;
    }

    public void setBus_type(String busType) {
        this.bus_type = busType;
    }

    public void setDriver_email(String driverEmail) {
        this.driver_email = driverEmail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPickup_point(String pickupPoint) {
        this.pickup_point = pickupPoint;
    }

    public void setRoute_name(String routeName) {
        this.route_name = routeName;
    }
}
