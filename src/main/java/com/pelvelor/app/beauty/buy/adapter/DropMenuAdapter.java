/*
 * Supplies the filter library's dropdown menu with its titles and panels. There are three panels:
 * a two-entry single list, a province and city double list built from the caller's AllCity data,
 * and a price list. Each item click writes the chosen menu index, stored values and title into the
 * object returned by FilterUrl.instance(), then reports the pick through onFilterDone to the
 * listener given at construction. getView creates panels on demand, and each call replaces the
 * stored list view. recoverDefault re-checks the first row of whichever panels have been created.
 */
package com.pelvelor.app.beauty.buy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.CommonUtil;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.model.dropdownmenu.FilterUrl;
import com.pelvelor.app.beauty.model.mine.AllCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单的适配器，也就是决定菜单的数量、标题、视图等内容的地方
 */
public class DropMenuAdapter implements MenuAdapter {
    private final Context mContext;
    /**
     * Its length is the menu count and each entry is the title at that index; getView only builds
     * panels for indexes 0, 1 and 2.
     */
    private String[] titles;// 标题
    /**
     * Assigned each time createDoubleListView runs and null until menu 1 is first built, which is
     * what recoverDefault tests before touching it.
     */
    private DoubleListView<AllCity, String> regionListView;// 两级列表
    private SingleListView<String> singleListView;// 单列表
    private SingleListView<String> priceListView;// 单列表
    /**
     * May be null; onFilterDone then drops every pick after it has been stored in
     * FilterUrl.instance().
     */
    private OnFilterDoneListener onFilterDoneListener;
    private List<String> hotList;
    private List<String> priceList;
    /**
     * The caller's province data is never modified here; it is only copied when the region panel
     * is built and read by recoverDefault.
     */
    private List<AllCity> allCityList;

    public DropMenuAdapter(Context context, String[] titles, List<AllCity> allCityList,
                           OnFilterDoneListener onFilterDoneListener) {
        mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        this.allCityList = allCityList;
    }

    @Override
    public int getMenuCount() {
        return titles.length;// 条目数量
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];// 标题
    }

    /**
     * 菜单底部的留白
     */
    @Override
    public int getBottomMargin(int position) {
        // Menu 3 gets no bottom margin; every other index gets the value UIUtil.dp returns for 140
        // with this context.
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    /**
     * 构建视图，场景：菜单切换，视图刷新
     *
     * @param parentContainer 相当于LisView的item
     */
    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Starts from the container's existing child at this index; only indexes 0, 1 and 2
        // replace it with a newly built panel, so for 3 or any other index that child is returned
        // unchanged, or null if the container has no child there.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createSingleListView();
                break;
            case 1:
                view = createDoubleListView();
                break;
            case 2:
                view = createPriceListView();
                break;
            case 3:
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * 创建的地方 前提是单列表形式，形如综合、综合2、综合3，用textView、编写自己需要的样子就行
     * 调用singleListView.adapter省去写adapter,否则单独实写一个adapter也是没有问题的
     */
    private View createSingleListView() {
        // A new list view replaces the field on every build, so an earlier selection is lost and
        // setList below starts again at index 0; the adapter begins with a null list and gets its
        // rows from setList.
        singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int dp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(dp, dp, 0, dp);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String name) {
                        // Menu 0 stores the item text as both its value and its title, and passes
                        // that same text to the listener as the second and third arguments.
                        FilterUrl.instance().singleListPosition = name;
                        FilterUrl.instance().position = 0;
                        FilterUrl.instance().positionTitle = name;
                        onFilterDone(0, FilterUrl.instance().positionTitle, FilterUrl.instance().positionTitle);
                    }
                });
        hotList = new ArrayList<String>();
        hotList.add("热门");
        hotList.add("最新");
        singleListView.setList(hotList, 0);
        return singleListView;
    }

    /**
     * 创建的地方
     * 调用一下doubleListView.onLeftItem...和onRightItem...省去写adapter，否则单独实写一个adapter
     */
    private View createDoubleListView() {
        // As with the other panels, each rebuild replaces regionListView and discards its previous
        // left and right selection.
        regionListView = new DoubleListView<AllCity, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<AllCity>(null, mContext) {
                    @Override
                    public String provideText(AllCity province) {
                        return province.getProvince();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 44), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<String>(null, mContext) {

                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }
                })
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<AllCity, String>() {
                    @Override
                    public List<String> provideRightList(AllCity item, int position) {
                        // The left item's cities become the right list; when CommonUtil.isEmpty
                        // reports them empty, the province alone is stored as the selection and
                        // reported at once, with an empty string as the city.
                        List<String> child = item.getCityList();
                        if (CommonUtil.isEmpty(child)) {
                            //两级列表，如果没有二级菜单，选中的是一级时，让一级也选中
                            FilterUrl.instance().doubleListLeft = item.getProvince();
                            FilterUrl.instance().doubleListRight = "";
                            FilterUrl.instance().position = 1;
                            FilterUrl.instance().positionTitle = item.getProvince();
                            onFilterDone(1, "", item.getProvince());
                        }
                        return child;
                    }

                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<AllCity, String>() {
                    /**
                     * @param item
                     *            左列表数据
                     * @param city
                     *            右列表选中的数据
                     */
                    @Override
                    public void onRightItemClick(AllCity item, String city) {
                        // Stores province and city for menu 1; the listener receives the city as
                        // its second argument and the province as its third.
                        FilterUrl.instance().doubleListLeft = item.getProvince();
                        FilterUrl.instance().doubleListRight = city;
                        FilterUrl.instance().position = 1;
                        // The "全部" row heads every province's city list and stands for the
                        // province as a whole, so the title becomes the province name. Example:
                        // picking "全部" under province P stores city "全部" and title P, while
                        // picking city c1 gives title c1.
                        if ("全部".equals(city)) {
                            FilterUrl.instance().positionTitle = item.getProvince();
                        } else {
                            FilterUrl.instance().positionTitle = city;
                        }
                        onFilterDone(1, city, item.getProvince());
                    }
                });
        // A made-up first entry "全部地区", whose only city is "全部", heads the left list. allCityList
        // must be non-null here, because the loop below iterates it. Example: caller data [P: [c1,
        // c2], Q: null] becomes [全部地区: [全部], P: [全部, c1, c2], Q: [全部]].
        List<AllCity> allList = new ArrayList<>();
        AllCity allCity = new AllCity();
        allCity.setProvince("全部地区");
        List<String> cityList = new ArrayList<>();
        cityList.add("全部");
        allCity.setCityList(cityList);
        allList.add(allCity);
        // Each caller-supplied entry is copied, so a rebuild starts from the caller's cities again.
        // The copy's city list has "全部" first, followed by the original cities. A null or empty
        // list leaves only "全部".
        for (AllCity province : allCityList) {
            List<String> copyCityList = new ArrayList<>();
            copyCityList.add("全部");
            if (province.getCityList() != null && province.getCityList().size() > 0) {
                copyCityList.addAll(province.getCityList());
            }
            AllCity copy = new AllCity();
            copy.setProvince(province.getProvince());
            copy.setCityList(copyCityList);
            allList.add(copy);
        }
        // Both lists open at index 0, so the made-up entry is selected on the left and its
        // one-item list ["全部"] fills the right.
        regionListView.setLeftList(allList, 0);
        regionListView.setRightList(allList.get(0).getCityList(), 0);
        // Only the left column gets the b_c_fafafa color here; right rows get a white background
        // in their own adapter.
        regionListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));
        return this.regionListView;
    }

    private View createPriceListView() {
        priceListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int dp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(dp, dp, 0, dp);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String name) {
                        // Price picks write singleListPosition, the same field that menu 0 writes,
                        // so that field holds whichever of the two menus was picked last.
                        FilterUrl.instance().singleListPosition = name;
                        FilterUrl.instance().position = 2;
                        FilterUrl.instance().positionTitle = name;
                        onFilterDone(2, FilterUrl.instance().positionTitle, FilterUrl.instance().positionTitle);
                    }
                });
        // The price labels are fixed, with "全部价格" at row 0 as the starting selection.
        priceList = new ArrayList<String>();
        priceList.add("全部价格");
        priceList.add("500以下");
        priceList.add("500-1000元");
        priceList.add("1000-2000元");
        priceList.add("2000-5000元");
        priceList.add("5000-10000元");
        priceList.add("10000以上");
        priceListView.setList(priceList, 0);
        return priceListView;
    }

    /**
     * Every panel's click path ends here; the three values are passed through in the order each
     * caller chose.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }

    /**
     * Re-checks row 0 in each panel already built, without calling onFilterDone or changing
     * FilterUrl.instance(); the null checks skip any panel not yet created.
     */
    public void recoverDefault() {
        if (singleListView != null && hotList != null && hotList.size() > 0) {
            singleListView.setItemChecked(0, true);
        }
        if (regionListView != null) {
            // The region checks read the caller's allCityList rather than the built list. The left
            // row is re-checked only when that list is non-empty, and the right row only when its
            // first entry also has cities.
            if (regionListView.getLeftListView() != null && allCityList != null && allCityList.size() > 0) {
                regionListView.getLeftListView().setItemChecked(0, true);
            }
            if (regionListView.getRightListView() != null && allCityList != null && allCityList.size() > 0
                    && allCityList.get(0).getCityList() != null && allCityList.get(0).getCityList().size() > 0) {
                regionListView.getRightListView().setItemChecked(0, true);
            }
        }
        if (priceListView != null && priceList != null && priceList.size() > 0) {
            priceListView.setItemChecked(0, true);
        }
    }

}
