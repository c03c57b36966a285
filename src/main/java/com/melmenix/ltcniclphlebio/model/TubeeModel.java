/*
 * Holds one tube line as six strings (quantity, status, tid, pname, tube name and collectedid),
 * all filled by the only constructor and replaceable through setters. With no no-argument
 * constructor, every instance needs all six values. qty stays text, so counting needs parsing by
 * the caller.
 */
package com.melmenix.ltcniclphlebio.model;

public class TubeeModel {

    String pname;

    public String getCollectedid() {
        return collectedid;
    }

    public void setCollectedid(String collectedid) {
        this.collectedid = collectedid;
    }

    String collectedid;

    public String getTubeName() {
        return tubeName;
    }

    public void setTubeName(String tubeName) {
        this.tubeName = tubeName;
    }

    String tubeName;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    String qty;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    String status;
    String tid;

    /**
     * Argument order differs from field declaration order: qty, status and tid come before pname,
     * tubeName and collectedid, and swapped string arguments still compile.
     */
    public TubeeModel(String qty, String status, String tid,String pname,String tubeName,String collectedid) {

        this.qty = qty;
        this.status = status;
        this.tid = tid;
        this.pname=pname;
        this.tubeName=tubeName;
        this.collectedid=collectedid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }
}
