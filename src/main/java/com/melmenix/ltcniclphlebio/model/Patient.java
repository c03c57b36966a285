/*
 * Holds one patient row's values (name, room, draw time, urgency, status, ids, counts and several
 * int display switches), each behind a plain getter and setter. It also adds four static
 * comparators for sorting lists of patients. Two order by patient name and two by room; within
 * each pair, the descending one reverses the arguments to String.compareTo. barcodeprinting starts
 * at 1, isSelected at false, the other ints at 0 and all strings at null.
 */
package com.melmenix.ltcniclphlebio.model;

import java.util.Comparator;

public class Patient {

    String patientName;
    String drawTime;
    String urgency;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    /**
     * order_id is a separate field from orderID further down: getOrder_id and getOrderID read
     * different values, and setting one leaves the other unchanged.
     */
    int order_id;
    String status;
    String statusName;
    /**
     * Room is a String, so the room comparators order it as text: "10" sorts before "9" because
     * '1' is less than '9'.
     */
    String  room;
    String patientID;
    String clientName;
    /**
     * totalOrders is a String here, whereas Clients stores its totalOrders as an int.
     */
    String totalOrders;
    String techID,clientID;
    String orderIds;
    String labTestCode,orderCode;
    int totalPatient;
    int totalCollectedPatient;
    /**
     * These mirror Clients' drawtimepicture and warningstatus but use different capitalisation, so
     * the accessor names differ between the two classes.
     */
    int drawTimePicture;
    int warningStatus;
    /**
     * visitClientId is a String here but an int in Clients.
     */
    String visitClientId;
    String orderValidate;
    /**
     * Date of birth and ordersArray are both raw strings; no date format or array structure is
     * parsed or checked in this class.
     */
    String patientDob;
    String ordersArray;

    /**
     * Primitive boolean, so unlike the boxed flags in Clients it can never be null and starts
     * false.
     */
    boolean isSelected;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }



    public String getClientName() {
        return clientName;
    }

    public String getVisitClientId() {
        return visitClientId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    int orderType;

    public void setVisitClientId(String visitClientId) {
        this.visitClientId = visitClientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getOrderValidate() {
        return orderValidate;
    }

    public void setOrderValidate(String orderValidate) {
        this.orderValidate = orderValidate;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getLabTestCode() {
        return labTestCode;
    }

    public void setLabTestCode(String labTestCode) {
        this.labTestCode = labTestCode;
    }

    /**
     * Held as a String, separate from both int order id fields.
     */
    String showfullorder_id;
    int transferclientlevel;


    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }


    public String getTechID() {
        return techID;
    }

    public void setTechID(String techID) {
        this.techID = techID;
    }
    public String getPatientID() {
        return patientID;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }


    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }


    public String getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(String totalOrders) {
        this.totalOrders = totalOrders;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }


    public String getUrgency() {
        return urgency;
    }

    public void setUrgency(String urgency) {
        this.urgency = urgency;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getTotalPatient() {
        return totalPatient;
    }

    public void setTotalPatient(int totalPatient) {
        this.totalPatient = totalPatient;
    }

    public int getTotalCollectedPatient() {
        return totalCollectedPatient;
    }

    public void setTotalCollectedPatient(int totalCollectedPatient) {
        this.totalCollectedPatient = totalCollectedPatient;
    }

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    int orderID;


    public int getDrawTimePicture() {
        return drawTimePicture;
    }

    public void setDrawTimePicture(int drawTimePicture) {
        this.drawTimePicture = drawTimePicture;
    }

    public int getWarningStatus() {
        return warningStatus;
    }

    public void setWarningStatus(int warningStatus) {
        this.warningStatus = warningStatus;
    }

    public String getPatientDob() {
        return patientDob;
    }

    public void setPatientDob(String patientDob) {
        this.patientDob = patientDob;
    }

    public String getOrdersArray() {
        return ordersArray;
    }

    public void setOrdersArray(String ordersArray) {
        this.ordersArray = ordersArray;
    }

    public String getElapsed_time() {
        return elapsed_time;
    }

    public void setElapsed_time(String elapsed_time) {
        this.elapsed_time = elapsed_time;
    }

    String elapsed_time;

    public int getStat_order() {
        return Stat_order;
    }

    public void setStat_order(int stat_order) {
        Stat_order = stat_order;
    }

    int Stat_order;

    public int getBarcodeprinting() {
        return barcodeprinting;
    }

    public void setBarcodeprinting(int barcodeprinting) {
        this.barcodeprinting = barcodeprinting;
    }

    /**
     * The only field with a non-zero initializer: getBarcodeprinting returns 1 on a new Patient
     * until set otherwise.
     */
    int barcodeprinting = 1;

    public int getHidemessagelinkinapp() {
        return hidemessagelinkinapp;
    }

    public void setHidemessagelinkinapp(int hidemessagelinkinapp) {
        this.hidemessagelinkinapp = hidemessagelinkinapp;
    }

    int hidemessagelinkinapp;
    /**
     * showorderlistscreen, techattachmentimageicon, showcollectbtnonfacilityvisit and
     * showcameraicon are plain ints defaulting to 0; their setters enforce no range.
     */
    public int getShoworderlistscreen() {
        return showorderlistscreen;
    }

    public void setShoworderlistscreen(int showorderlistscreen) {
        this.showorderlistscreen = showorderlistscreen;
    }

    int showorderlistscreen;

    public int getTechattachmentimageicon() {
        return techattachmentimageicon;
    }

    public void setTechattachmentimageicon(int techattachmentimageicon) {
        this.techattachmentimageicon = techattachmentimageicon;
    }

    int techattachmentimageicon;

    public int getShowcollectbtnonfacilityvisit() {
        return showcollectbtnonfacilityvisit;
    }

    public void setShowcollectbtnonfacilityvisit(int showcollectbtnonfacilityvisit) {
        this.showcollectbtnonfacilityvisit = showcollectbtnonfacilityvisit;
    }

    int showcollectbtnonfacilityvisit;

    public int getShowcameraicon() {
        return showcameraicon;
    }

    public void setShowcameraicon(int showcameraicon) {
        this.showcameraicon = showcameraicon;
    }

    int showcameraicon;

    public String getShowfullorder_id() {
        return showfullorder_id;
    }

    public void setShowfullorder_id(String showfullorder_id) {
        this.showfullorder_id = showfullorder_id;
    }

    public int getTransferclientlevel() {
        return transferclientlevel;
    }

    public void setTransferclientlevel(int transferclientlevel) {
        this.transferclientlevel = transferclientlevel;
    }

    /**
     * Sorts by name with String.compareTo, which is case-sensitive and compares UTF-16 code units.
     * So "Zoe" comes before "adam", because 'Z' (90) is less than 'a' (97). A null name, or a null
     * Patient, in either argument throws NullPointerException.
     */
    public static Comparator<Patient> PatientNameAZComparator = new Comparator<Patient>() {

        public int compare(Patient s1, Patient s2) {
            String patientName1 = s1.getPatientName();
            String patientName2 = s2.getPatientName();
            //ascending order
            return patientName1.compareTo(patientName2);
        }
    };

    /*Comparator for sorting the list by patient name*/
    public static Comparator<Patient> PatientNameZAComparator = new Comparator<Patient>() {

        // Swaps the arguments of the A–Z comparison, so the order is exactly reversed and "adam"
        // now precedes "Zoe"; null names still throw NullPointerException.
        public int compare(Patient s1, Patient s2) {
            String patientName1 = s1.getPatientName();
            String patientName2 = s2.getPatientName();
            //descending order
            return patientName2.compareTo(patientName1);
        }
    };


    /**
     * Orders rooms as text, not numbers: rooms "2", "10", "9" sort as "10", "2", "9". A null room
     * throws NullPointerException, so every room must be set before sorting.
     */
    public static Comparator<Patient> PatientRoomAscendingComparator = new Comparator<Patient>() {
        public int compare(Patient o1, Patient o2) {
            String r1 = o1.getRoom();
            String r2 = o2.getRoom();

            //ascending order
            return r1.compareTo(r2);

        }
    };
    /**
     * Reverses the ascending room order by swapping compareTo's operands, giving "9", "2", "10"
     * for the same rooms.
     */
    public static Comparator<Patient> PatientRoomDescendingComparator = new Comparator<Patient>() {
        public int compare(Patient o1, Patient o2) {
            String r1 = o1.getRoom();
            String r2 = o2.getRoom();

            //descending order
            return r2.compareTo(r1);

        }
    };

}
