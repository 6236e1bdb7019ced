/*
 * Fragment base for tabs that requires each tab to accept string extras.
 */
package com.pelvelor.app.beauty.tab;

import com.pelvelor.app.beauty.common.CommonFragment;

public abstract class TabBaseFragment extends CommonFragment {

    public abstract void setExtras(String extras);

}
