/*
 * Holds a bus assignment from the login response: bus type, route type and month as strings, plus
 * a bus id and a nested DriverDetail for each of the coming and going directions. No field has a
 * default, so any getter returns null when its key was absent.
 */
package com.quaradex.parent.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusSetting {
    @Expose
    @SerializedName("bus_type")
    private String bus_type;
    /**
     * coming_driver and going_driver are nested objects that Gson builds from JSON sub-objects.
     * Either one is null when its key is missing, so check it before reading the driver's getters.
     */
    @Expose
    @SerializedName("coming_driver")
    private DriverDetail coming_driver;
    @Expose
    @SerializedName("comming_bus_id")
    private String comming_bus_id;
    @Expose
    @SerializedName("going_bus_id")
    private String going_bus_id;
    @Expose
    @SerializedName("going_driver")
    private DriverDetail going_driver;
    /**
     * month and route_type are kept as raw strings, with no parsing or range check here.
     */
    @Expose
    @SerializedName("month")
    private String month;
    @Expose
    @SerializedName("route_type")
    private String route_type;

    public String getBus_type() {
        return this.bus_type;
    }

    public DriverDetail getComing_driver() {
        return this.coming_driver;
    }

    public String getComming_bus_id() {
        return this.comming_bus_id;
    }

    public String getGoing_bus_id() {
        return this.going_bus_id;
    }

    public DriverDetail getGoing_driver() {
        return this.going_driver;
    }

    public String getMonth() {
        return this.month;
    }

    public String getRoute_type() {
        return this.route_type;
    }

    public void setBus_type(String bus_type) {
        this.bus_type = bus_type;
    }

    public void setComing_driver(DriverDetail coming_driver) {
        this.coming_driver = coming_driver;
    }

    public void setComming_bus_id(String comming_bus_id) {
        this.comming_bus_id = comming_bus_id;
    }

    public void setGoing_bus_id(String going_bus_id) {
        this.going_bus_id = going_bus_id;
    }

    public void setGoing_driver(DriverDetail going_driver) {
        this.going_driver = going_driver;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setRoute_type(String route_type) {
        this.route_type = route_type;
    }
}
