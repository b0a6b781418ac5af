/*
 * Carries a bus and its driver from a login response, with every value kept as a string. Each
 * field starts as an empty string, so a key missing from the JSON makes its getter return ""
 * rather than null. A key present with an explicit null still stores null, because Gson writes
 * null into non-primitive fields. Each getter and setter only reads or writes its one matching
 * field, with no checks or conversion.
 */
package com.quaradex.parent.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bus {
    /**
     * The bus_driver_* values are plain strings. bus_driver_civil_expire is not parsed as a date,
     * so any comparison with today must parse it first and handle "".
     */
    @Expose
    @SerializedName("bus_driver")
    private String busDriver = "";
    @Expose
    @SerializedName("bus_driver_address_1")
    private String busDriverAddress1 = "";
    @Expose
    @SerializedName("bus_driver_address_2")
    private String busDriverAddress2 = "";
    @Expose
    @SerializedName("bus_driver_civil_expire")
    private String busDriverCivilExpire = "";
    @Expose
    @SerializedName("bus_driver_civil_id")
    private String busDriverCivilId = "";
    @Expose
    @SerializedName("bus_driver_no")
    private String busDriverNo = "";
    /**
     * bus_id is text, like bus_id in the bus-tracking Result, so comparing the two uses equals,
     * not ==.
     */
    @Expose
    @SerializedName("bus_id")
    private String busId = "";
    @Expose
    @SerializedName("bus_number")
    private String busNumber = "";
    /**
     * bus_register_date and bus_update_date stay raw strings in the server's format, and parsing
     * is left to the caller.
     */
    @Expose
    @SerializedName("bus_register_date")
    private String busRegisterDate = "";
    /**
     * bus_route_id, bus_school_id and branch_id are separate keys, and none of them is derived
     * from another here.
     */
    @Expose
    @SerializedName("bus_route_id")
    private String busRouteId = "";
    @Expose
    @SerializedName("bus_school_id")
    private String busSchoolId = "";
    @Expose
    @SerializedName("bus_title")
    private String busTitle = "";
    @Expose
    @SerializedName("bus_type")
    private String busType = "";
    @Expose
    @SerializedName("bus_update_date")
    private String busUpdateDate = "";
    @Expose
    @SerializedName("branch_id")
    private String branchId = "";
    /**
     * capacity is a string that defaults to "", so Integer.parseInt on it throws
     * NumberFormatException when the key was missing. Check isEmpty first: "40" parses to 40, and
     * "" must be handled separately.
     */
    @Expose
    @SerializedName("capacity")
    private String capacity = "";
    /**
     * device_token and device_type are stored exactly as received, and nothing here validates
     * them.
     */
    @Expose
    @SerializedName("device_token")
    private String deviceToken = "";
    @Expose
    @SerializedName("device_type")
    private String deviceType = "";
    @Expose
    @SerializedName("driver_email")
    private String driverEmail = "";
    @Expose
    @SerializedName("driver_password")
    private String driverPassword = "";
    @Expose
    @SerializedName("driver_unique_id")
    private String driverUniqueId = "";
    @Expose
    @SerializedName("driver_username")
    private String driverUsername = "";

    /**
     * The getters appear out of field order, starting with branchId, but each one still returns
     * only its own field.
     */
    public String getBranchId() {
        return this.branchId;
    }

    public String getBusDriver() {
        return this.busDriver;
    }

    public String getBusDriverAddress1() {
        return this.busDriverAddress1;
    }

    public String getBusDriverAddress2() {
        return this.busDriverAddress2;
    }

    public String getBusDriverCivilExpire() {
        return this.busDriverCivilExpire;
    }

    public String getBusDriverCivilId() {
        return this.busDriverCivilId;
    }

    public String getBusDriverNo() {
        return this.busDriverNo;
    }

    public String getBusId() {
        return this.busId;
    }

    public String getBusNumber() {
        return this.busNumber;
    }

    public String getBusRegisterDate() {
        return this.busRegisterDate;
    }

    public String getBusRouteId() {
        return this.busRouteId;
    }

    public String getBusSchoolId() {
        return this.busSchoolId;
    }

    public String getBusTitle() {
        return this.busTitle;
    }

    public String getBusType() {
        return this.busType;
    }

    public String getBusUpdateDate() {
        return this.busUpdateDate;
    }

    public String getCapacity() {
        return this.capacity;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getDriverEmail() {
        return this.driverEmail;
    }

    public String getDriverPassword() {
        return this.driverPassword;
    }

    public String getDriverUniqueId() {
        return this.driverUniqueId;
    }

    public String getDriverUsername() {
        return this.driverUsername;
    }

    /**
     * Setters store whatever they are given, including null, which replaces the "" default and
     * brings back the null case for that getter.
     */
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setBusDriver(String busDriver) {
        this.busDriver = busDriver;
    }

    public void setBusDriverAddress1(String busDriverAddress1) {
        this.busDriverAddress1 = busDriverAddress1;
    }

    public void setBusDriverAddress2(String busDriverAddress2) {
        this.busDriverAddress2 = busDriverAddress2;
    }

    public void setBusDriverCivilExpire(String busDriverCivilExpire) {
        this.busDriverCivilExpire = busDriverCivilExpire;
    }

    public void setBusDriverCivilId(String busDriverCivilId) {
        this.busDriverCivilId = busDriverCivilId;
    }

    public void setBusDriverNo(String busDriverNo) {
        this.busDriverNo = busDriverNo;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public void setBusRegisterDate(String busRegisterDate) {
        this.busRegisterDate = busRegisterDate;
    }

    public void setBusRouteId(String busRouteId) {
        this.busRouteId = busRouteId;
    }

    public void setBusSchoolId(String busSchoolId) {
        this.busSchoolId = busSchoolId;
    }

    public void setBusTitle(String busTitle) {
        this.busTitle = busTitle;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setBusUpdateDate(String busUpdateDate) {
        this.busUpdateDate = busUpdateDate;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDriverEmail(String driverEmail) {
        this.driverEmail = driverEmail;
    }

    public void setDriverPassword(String driverPassword) {
        this.driverPassword = driverPassword;
    }

    public void setDriverUniqueId(String driverUniqueId) {
        this.driverUniqueId = driverUniqueId;
    }

    public void setDriverUsername(String driverUsername) {
        this.driverUsername = driverUsername;
    }
}
