/*
 * Fans list variant that answers false from isFans to its base fragment.
 */
package com.pelvelor.app.beauty.mine.controller;

public class UserFollowFragment extends FansBaseFragment {

    @Override
    public boolean isFans() {
        return false;
    }
}
