/*
 * Appointment list variant that reports false from isSuccess to its base fragment.
 */
package com.pelvelor.app.beauty.mine.controller;

public class ToBeAppointmentFragment extends AppointmentListBaseFragment {

    @Override
    public boolean isSuccess() {
        return false;
    }
}
