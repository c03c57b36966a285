/*
 * Callbacks that pass a clicked value with its row position, and report a status, completed count
 * and client list.
 */
package com.melmenix.ltcniclphlebio.adapter;

import com.melmenix.ltcniclphlebio.model.Clients;

import java.util.ArrayList;

public interface OnClecks {
    void onclicks(String values, int position, int value);

    void onGetList(boolean status, int txtCompleted, ArrayList<Clients> clientsArrayList);
}
