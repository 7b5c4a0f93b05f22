/*
 * Unwraps the JSON object whose appoint key holds one appointment; if that key is missing,
 * getAppointment returns null.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class AppointmentWrapper {

    @SerializedName("appoint") private AppointmentInfo appointment;

    public AppointmentInfo getAppointment() {
        return appointment;
    }

    public void setAppointment(AppointmentInfo appointment) {
        this.appointment = appointment;
    }
}
