package com.pelvelor.app.beauty.mine.controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.mine.adapter.AddressAdapter;
import com.pelvelor.app.beauty.model.mine.AllCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区列表（省市）
 */
public class AreaListActivity extends CommonActivity {

    @Bind(R.id.lv_city_list)
    ListView listView;

    AddressAdapter addressAdapter;

    List<AllCity> addressList = new ArrayList<>();
    List<String> currentAddressList = new ArrayList<>();
    private List<String> provincesList = new ArrayList<>();

    String province, city;

    /**
     * groupIndex is the level shown, 0 for provinces and 1 for cities; provincesIndex stays -1
     * until a province is picked.
     */
    int groupIndex = 0, provincesIndex = -1;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.area_list);
        // addressList must be loaded before initView, which builds the province names from it.
        addressList = LoginState.getAllCity(context);
        initView();
    }


    private void initView() {
        currentAddressList.clear();
        currentAddressList.addAll(getProvinces());
        updateList();
    }

    /**
     * A new adapter is made for each level, and groupIndex tells its click callback which level a
     * row belongs to.
     */
    private void updateList() {
        addressAdapter = new AddressAdapter(context, groupIndex, currentAddressList);
        addressAdapter.setOnGroupItemClick(new AddressAdapter.OnGroupItemClick() {
            @Override
            public void onItem(int group, int position, String text) {
                switch (group) {
                    case 0:
                        // position indexes addressList directly, because the province rows were
                        // built from addressList in the same order.
                        province = addressList.get(position).getProvince();
                        provincesIndex = position;
                        List<String> mCityList = addressList.get(position).getCityList();
                        groupIndex = 1;
                        updateListData(mCityList);
                        break;
                    case 1:
                        // The city is looked up under the province picked earlier; passing null
                        // then ends the screen with the result.
                        city = addressList.get(provincesIndex).getCityList().get(position);
                        updateListData(null);
                        break;
                }
            }
        });
        listView.setAdapter(addressAdapter);
    }

    public void updateListData(List<String> mCityList) {
        // A province with no cities also finishes here, returning that province with city still
        // unset.
        if (mCityList == null || mCityList.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("IKEY_PROVINCES", province);
            intent.putExtra("IKEY_CITY", city);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            currentAddressList.clear();
            currentAddressList.addAll(mCityList);
            updateList();
        }
    }

    public List<String> getProvinces() {
        // The list is cleared first so repeated calls do not add the provinces twice; the same
        // list instance is returned each time.
        provincesList.clear();
        for (AllCity addressEntity : addressList) {
            provincesList.add(addressEntity.getProvince());
        }
        return provincesList;
    }
}
