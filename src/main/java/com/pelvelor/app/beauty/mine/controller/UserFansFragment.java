/*
 * Fans list variant that answers true from isFans to its base fragment.
 */
package com.pelvelor.app.beauty.mine.controller;

public class UserFansFragment extends FansBaseFragment {

    @Override
    public boolean isFans() {
        return true;
    }
}
