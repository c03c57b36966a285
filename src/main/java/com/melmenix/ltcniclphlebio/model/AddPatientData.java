/*
 * Holds one patient's details for an order as plain mutable fields. These are an int order id plus
 * client, patient, date-of-birth and primary and secondary insurance values as strings. Each is
 * read and written through its own getter and setter with no checks or conversion. Nothing is set
 * at construction, so every string reads null and order_id reads 0 until assigned.
 */
package com.melmenix.ltcniclphlebio.model;

public class AddPatientData {
    /**
     * Primitive int, so an unset order id reads as 0 rather than null, and callers cannot tell
     * "not set" from a real id of 0.
     */
    int order_id;
    /**
     * All eight string fields share one package-private declaration, so classes in this package
     * can read or change them without the accessors; the date of birth is plain text with no
     * format enforced.
     */
    String clientId,patient_id,patient_name,patient_dob,patient_insurance_primary,patient_insurance_primary_id,patient_insurance_secondary,patient_insurance_secondary_id;



    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getPatient_dob() {
        return patient_dob;
    }

    public void setPatient_dob(String patient_dob) {
        this.patient_dob = patient_dob;
    }

    public String getPatient_insurance_primary() {
        return patient_insurance_primary;
    }

    public void setPatient_insurance_primary(String patient_insurance_primary) {
        this.patient_insurance_primary = patient_insurance_primary;
    }

    public String getPatient_insurance_primary_id() {
        return patient_insurance_primary_id;
    }

    public void setPatient_insurance_primary_id(String patient_insurance_primary_id) {
        this.patient_insurance_primary_id = patient_insurance_primary_id;
    }

    public String getPatient_insurance_secondary() {
        return patient_insurance_secondary;
    }

    public void setPatient_insurance_secondary(String patient_insurance_secondary) {
        this.patient_insurance_secondary = patient_insurance_secondary;
    }

    public String getPatient_insurance_secondary_id() {
        return patient_insurance_secondary_id;
    }

    public void setPatient_insurance_secondary_id(String patient_insurance_secondary_id) {
        this.patient_insurance_secondary_id = patient_insurance_secondary_id;
    }
}
