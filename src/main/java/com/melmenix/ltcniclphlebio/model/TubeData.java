/*
 * Pairs a tube's name and int id with a boolean checked flag; the no-argument constructor leaves
 * the name null and the id 0 for the setters to fill.
 */
package com.melmenix.ltcniclphlebio.model;

public class TubeData {

    String tubeName;
    int tubeId;

    public TubeData() {
    }

    public TubeData(String tubeName, int tubeId, Boolean isCheck) {
        this.tubeName = tubeName;
        this.tubeId = tubeId;
        this.isCheck = false;
    }

    public String getTubeName() {
        return tubeName;
    }

    public void setTubeName(String tubeName) {
        this.tubeName = tubeName;
    }

    public int getTubeId() {
        return tubeId;
    }

    public void setTubeId(int tubeId) {
        this.tubeId = tubeId;
    }



    boolean isCheck;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }



}
