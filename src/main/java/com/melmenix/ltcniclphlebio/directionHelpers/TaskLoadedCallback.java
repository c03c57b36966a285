/*
 * Declares a single callback method that receives any number of untyped values.
 */
package com.melmenix.ltcniclphlebio.directionHelpers;

public interface TaskLoadedCallback {
        void onTaskDone(Object... values);
}
