/*
 * Carries one client entry's display and workflow values: name, address, phone, distance, status,
 * coordinates, order counts and a set of int switches, each behind a plain getter and setter.
 * Fields are declared interleaved with the accessors, but no method does more than read or assign
 * one field. Defaults matter: collectedorderrejectedapp starts at 1 and isSelected at false, while
 * isValidate starts null and the other ints start at 0.
 */
package com.melmenix.ltcniclphlebio.model;

public class Clients {
    String clientName;
    String address;
    /**
     * Distance, latitude and longitude are kept as strings, so any arithmetic on them needs
     * parsing by the caller; no number format is checked here.
     */
    String distance;
    String status;
    String statusName;
    /**
     * The only int field with a non-zero default: a new Clients reports 1 from
     * getCollectedorderrejectedapp until the setter changes it.
     */
    int collectedorderrejectedapp=1;
    String elapsed_time;
    int hidedelivertolabiconinapp;
    int rejectionimageicon;
    String requested_draw_time;
    /**
     * totalOrders and totalCollected are independent ints; nothing here keeps totalCollected at or
     * below totalOrders.
     */
    int totalOrders;
    int totalCollected;
    int warningstatus;
    int drawtimepicture;
    String longitude,latitude;
    /**
     * clientTypeStatus and client_type are separate fields, one int and one String, and setting
     * one does not update the other.
     */
    int clientTypeStatus;
    /**
     * A single string despite the plural name; any splitting into separate ids is left to the code
     * that reads it.
     */
    String orderids;
    /**
     * Boxed Boolean with no initializer, so getValidate returns null until setValidate is called;
     * assigning that result to a primitive boolean would throw NullPointerException.
     */
    Boolean isValidate;
    int validValue;
    /**
     * Boxed but initialised to false, unlike isValidate, so getSelected returns false rather than
     * null on a fresh object; setSelected(null) would still store null.
     */
    Boolean isSelected = false;

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    String clientPhone;

    String clientId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    String servicehub_name;

    public String getOrderids() {
        return orderids;
    }

    public void setOrderids(String orderids) {
        this.orderids = orderids;
    }

    String clienttransfer;

    public int getVisitClientId() {
        return visitClientId;
    }

    public void setVisitClientId(int visitClientId) {
        this.visitClientId = visitClientId;
    }

    /**
     * Stored as int here, while Patient keeps its visitClientId as a String, so copying between
     * the two needs a conversion.
     */
    int visitClientId;
    String client_type;
    /**
     * The field name starts with a capital letter, which is why setStat_order assigns it without
     * this: the parameter stat_order differs only in case.
     */
    int Stat_order;

    public String getClientName() {
        return clientName;
    }

    public int getValidValue() {
        return validValue;
    }

    public void setValidValue(int validValue) {
        this.validValue = validValue;
    }

    public Boolean getValidate() {
        return isValidate;
    }

    public void setValidate(Boolean validate) {
        isValidate = validate;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(int totalOrders) {
        this.totalOrders = totalOrders;
    }

    public int getTotalCollected() {
        return totalCollected;
    }

    public void setTotalCollected(int totalCollected) {
        this.totalCollected = totalCollected;
    }

    public int getDrawtimepicture() {
        return drawtimepicture;
    }

    public void setDrawtimepicture(int drawtimepicture) {
        this.drawtimepicture = drawtimepicture;
    }

    public int getWarningstatus() {
        return warningstatus;
    }

    public void setWarningstatus(int warningstatus) {
        this.warningstatus = warningstatus;
    }
    public int getClientTypeStatus() {
        return clientTypeStatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setClientTypeStatus(int clientTypeStatus) {
        this.clientTypeStatus = clientTypeStatus;
    }

    public String getServicehub_name() {
        return servicehub_name;
    }

    public void setServicehub_name(String servicehub_name) {
        this.servicehub_name = servicehub_name;
    }

    public String getClienttransfer() {
        return clienttransfer;
    }

    public void setClienttransfer(String clienttransfer) {
        this.clienttransfer = clienttransfer;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public int getStat_order() {
        return Stat_order;
    }

    public void setStat_order(int stat_order) {
        Stat_order = stat_order;
    }

    public String getRequested_draw_time() {
        return requested_draw_time;
    }

    public void setRequested_draw_time(String requested_draw_time) {
        this.requested_draw_time = requested_draw_time;
    }
    int hidemessagelinkinapp;

    public String getElapsed_time() {
        return elapsed_time;
    }

    public void setElapsed_time(String elapsed_time) {
        this.elapsed_time = elapsed_time;
    }

    public int getHidedelivertolabiconinapp() {
        return hidedelivertolabiconinapp;
    }

    public void setHidedelivertolabiconinapp(int hidedelivertolabiconinapp) {
        this.hidedelivertolabiconinapp = hidedelivertolabiconinapp;
    }

    public int getRejectionimageicon() {
        return rejectionimageicon;
    }

    public void setRejectionimageicon(int rejectionimageicon) {
        this.rejectionimageicon = rejectionimageicon;
    }
    public int getCollectedorderrejectedapp() {
        return collectedorderrejectedapp;
    }

    public void setCollectedorderrejectedapp(int collectedorderrejectedapp) {
        this.collectedorderrejectedapp = collectedorderrejectedapp;
    }

    public int getHidemessagelinkinapp() {
        return hidemessagelinkinapp;
    }

    public void setHidemessagelinkinapp(int hidemessagelinkinapp) {
        this.hidemessagelinkinapp = hidemessagelinkinapp;
    }

    public int getTechnician_distance() {
        return technician_distance;
    }

    public void setTechnician_distance(int technician_distance) {
        this.technician_distance = technician_distance;
    }

    /**
     * technician_distance is an int while distance is a String, so the two cannot be swapped
     * without conversion.
     */
    int technician_distance;
    public int getTransferclientlevel() {
        return transferclientlevel;
    }

    public void setTransferclientlevel(int transferclientlevel) {
        this.transferclientlevel = transferclientlevel;
    }

    /**
     * Patient has a field of the same name and int type, also defaulting to 0.
     */
    int transferclientlevel;

    public int getShowelapsedtimeinapp() {
        return showelapsedtimeinapp;
    }

    public void setShowelapsedtimeinapp(int showelapsedtimeinapp) {
        this.showelapsedtimeinapp = showelapsedtimeinapp;
    }

    int showelapsedtimeinapp;
}
