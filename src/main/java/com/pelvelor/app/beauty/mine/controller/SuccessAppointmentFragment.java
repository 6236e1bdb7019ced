/*
 * Appointment list variant that reports true from isSuccess to its base fragment.
 */
package com.pelvelor.app.beauty.mine.controller;

public class SuccessAppointmentFragment extends AppointmentListBaseFragment {

    @Override
    public boolean isSuccess() {
        return true;
    }
}
