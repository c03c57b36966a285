package com.melmenix.ltcniclphlebio.model;

/**
 * An image attached to a collected patient: the local file path and the patient's id. Gson writes
 * it as {"img": ..., "pid": ...}.
 */
public class AttahmentModel {

    String img;

    String pid;

    public AttahmentModel(String img, String pid) {
        this.img = img;
        this.pid = pid;
    }

    public String getImg() {
        return img;
    }

    public String getPid() {
        return pid;
    }
}
