/*
 * Holds nine text values that Gson maps to JSON keys. Each Java field name is spelled like its
 * key, and the getters and setters return or store the field unchanged; an absent key yields null.
 */
package com.quaradex.parent.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverDetail {

    @SerializedName("bus_driver")
    @Expose
    private String bus_driver;

    @SerializedName("bus_driver_civil_id")
    @Expose
    private String bus_driver_civil_id;

    @SerializedName("bus_driver_no")
    @Expose
    private String bus_driver_no;

    @SerializedName("bus_id")
    @Expose
    private String bus_id;

    /**
     * Stored as plain text like every field here; a value sent as a JSON number arrives as its
     * literal digits, and an object or array fails the whole parse.
     */
    @SerializedName("bus_key")
    @Expose
    private String bus_key;

    @SerializedName("bus_number")
    @Expose
    private String bus_number;

    @SerializedName("bus_route_id")
    @Expose
    private String bus_route_id;

    @SerializedName("bus_title")
    @Expose
    private String bus_title;
    @SerializedName("driver_username")
    @Expose
    private String driver_username;

    public DriverDetail() {
    }

    public String getBus_driver() {
        return this.bus_driver;
    }

    public String getBus_driver_civil_id() {
        return this.bus_driver_civil_id;
    }

    public String getBus_driver_no() {
        return this.bus_driver_no;
    }

    public String getBus_id() {
        return this.bus_id;
    }

    public String getBus_key() {
        return this.bus_key;
    }

    public String getBus_number() {
        return this.bus_number;
    }

    public String getBus_route_id() {
        return this.bus_route_id;
    }

    public String getBus_title() {
        return this.bus_title;
    }

    public String getDriver_username() {
        return this.driver_username;
    }

    /**
     * No validation is done; null is accepted and, under Gson's default settings, omitted when
     * this object is written to JSON.
     */
    public void setBus_driver(String bus_driver) {
        this.bus_driver = bus_driver;
    }

    public void setBus_driver_civil_id(String bus_driver_civil_id) {
        this.bus_driver_civil_id = bus_driver_civil_id;
    }

    public void setBus_driver_no(String bus_driver_no) {
        this.bus_driver_no = bus_driver_no;
    }

    public void setBus_id(String bus_id) {
        this.bus_id = bus_id;
    }

    public void setBus_key(String bus_key) {
        this.bus_key = bus_key;
    }

    public void setBus_number(String bus_number) {
        this.bus_number = bus_number;
    }

    public void setBus_route_id(String bus_route_id) {
        this.bus_route_id = bus_route_id;
    }

    public void setBus_title(String bus_title) {
        this.bus_title = bus_title;
    }

    public void setDriver_username(String driver_username) {
        this.driver_username = driver_username;
    }
}
