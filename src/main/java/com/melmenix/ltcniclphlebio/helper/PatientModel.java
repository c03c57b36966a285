/*
 * Carries one patient's details as plain strings: identity, birth date, locality, images,
 * provider, primary and secondary insurance, note and related text fields. The constructor sets
 * every field except fname, which stays null until setFname is called. Each field has a getter and
 * a setter that store and return the value unchanged, without validation or parsing. The fields
 * have package access, so code in the same package can also read and write them directly and
 * bypass the accessors.
 */
package com.melmenix.ltcniclphlebio.helper;

public class PatientModel {

/**
 * dexname and provider_name start as empty strings, but the constructor always overwrites both
 * with whatever it is passed, including null.
 */
String name,dob,locaLITY,Ttub,image,pid,tubtext,imgname,dexname="",provider_name ="";
/**
 * tubeModelsItems and checkedList are each kept as a single string; this class does not split or
 * interpret them.
 */
String patient_insurance_primary,patient_insurance_primary_id,patient_insurance_secondary,patient_insurance_secondary_id,tubeModelsItems,note,req,checkedList;
    /**
     * The constructor never sets this field, so it is null until setFname is called.
     */
    String fname;

    /**
     * The parameter order differs from the field order: pid comes first and name second, so
     * callers must pass them in that order or the two values end up swapped.
     */
    public PatientModel(String pid, String name, String dob, String locaLITY, String ttub, String image, String tubtext, String imgname, String dexname, String provider_name, String patient_insurance_primary, String patient_insurance_primary_id, String patient_insurance_secondary, String patient_insurance_secondary_id, String tubeModelsItems, String note, String req, String checkedList) {
        this.name = name;
        this.pid = pid;
        this.dob = dob;
        this.locaLITY = locaLITY;
        // The assignment needs no this qualifier, because the field Ttub and the parameter ttub
        // differ in case.
        Ttub = ttub;
        this.image = image;
        this.tubtext = tubtext;
        this.imgname = imgname;
        this.dexname = dexname;
        this.provider_name = provider_name;
        this.patient_insurance_primary = patient_insurance_primary;
        this.patient_insurance_primary_id = patient_insurance_primary_id;
        this.patient_insurance_secondary = patient_insurance_secondary;
        this.patient_insurance_secondary_id = patient_insurance_secondary_id;
        this.tubeModelsItems = tubeModelsItems;
        this.note = note;
        this.req = req;
        this.checkedList = checkedList;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * The odd capitalisation of this getter and its setter follows the field name locaLITY.
     */
    public String getLocaLITY() {
        return locaLITY;
    }

    public void setLocaLITY(String locaLITY) {
        this.locaLITY = locaLITY;
    }

    public String getTtub() {
        return Ttub;
    }

    public void setTtub(String ttub) {
        Ttub = ttub;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTubtext() {
        return tubtext;
    }

    public void setTubtext(String tubtext) {
        this.tubtext = tubtext;
    }

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public String getDexname() {
        return dexname;
    }

    public void setDexname(String dexname) {
        this.dexname = dexname;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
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



    /**
     * Returns the string exactly as it was given to the constructor or to the setter, with no
     * parsing.
     */
    public String getTubeModelsItems() {
        return tubeModelsItems;
    }

    public void setTubeModelsItems(String tubeModelsItems) {
        this.tubeModelsItems = tubeModelsItems;
    }

    public String getReq() {
        return req;
    }

    public void setReq(String req) {
        this.req = req;
    }

    public String getCheckedList() {
        return checkedList;
    }

    public void setCheckedList(String checkedList) {
        this.checkedList = checkedList;
    }

    /**
     * Returns null unless setFname has been called, because the constructor does not set fname.
     */
    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }
}
