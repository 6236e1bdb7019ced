/*
 * Shows a scroll view whose content has a horizontal strip of circles above a two-column staggered
 * grid of topics, loaded page by page from the circle URL. request asks for page pageNo. A
 * successful reply goes to updateUi, which builds the strip only while circleList is null, then
 * replaces the grid on page 1 or appends to it on later pages; after that pageNo advances. An
 * "update" broadcast resets pageNo to 1 and circleList to null, so the next reply rebuilds both
 * parts. Load-more is switched on after the first page and off once a later page comes back empty
 * or short.
 */
package com.pelvelor.app.beauty.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.markmao.pulltorefresh.widget.XScrollView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.circle.CircleDetailActivity;
import com.pelvelor.app.beauty.circle.PublishDetailActivity;
import com.pelvelor.app.beauty.home.adapter.CircleAdapter;
import com.pelvelor.app.beauty.home.adapter.SpacesItemDecoration;
import com.pelvelor.app.beauty.mine.controller.MyCommunityActivity;
import com.pelvelor.app.beauty.model.Circle;
import com.pelvelor.app.beauty.model.TopicListBean;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.CusStaggeredLayoutManager;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TabBeautyCircleFragment extends TabBaseFragment {
    @Bind(R.id.scroll)
    XScrollView scroll;
    /**
     * Inflated apart from the fragment layout and handed to scroll through setView, so the strip,
     * grid and more-button are looked up in this view.
     */
    View mContent;
    HorizontalScrollView scroll_circle;
    LinearLayout ll_container;
    RecyclerView rv_circle;
    private List<Circle.CircleListBean> circleList;
    private CircleAdapter circleAdapter;
    LinearLayout ll_more;

    /**
     * After the reset, the next successful reply is handled as page 1: the strip is rebuilt and
     * the grid replaced. Replies still in flight for older pages are dropped by the page check in
     * request.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pageNo = 1;
            circleList = null;
            request();
        }
    };

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle);
        // Inflated with no parent because scroll.setView attaches it.
        mContent = inflater.inflate(R.layout.fragment_circle_content, null);
        rv_circle = (RecyclerView) mContent.findViewById(R.id.rv_circle);
        scroll_circle = (HorizontalScrollView) mContent.findViewById(R.id.scroll_circle);
        ll_container = (LinearLayout) mContent.findViewById(R.id.ll_container);
        ll_more = (LinearLayout) mContent.findViewById(R.id.ll_more);
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("IKEY_CIRCLE_TYPE", "IKEY_ALL_CIRCLE");
                ActivityUtils.startNewActivity(context, MyCommunityActivity.class, bundle);
            }
        });
        // Both pulls start off and onRefresh is empty, so pulling down does nothing; updateUi
        // turns load-more on once page 1 arrives.
        scroll.setPullRefreshEnable(false);
        scroll.setPullLoadEnable(false);
        scroll.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // pageNo already names the next page here, because onSuccess increments it after
                // each accepted reply.
                request();
            }
        });
        scroll.setView(mContent);
        // Paired with the unregister in onDestroy; any broadcast with action update triggers a
        // reload from page 1.
        getActivity().registerReceiver(updateReceiver, new IntentFilter("update"));
        request();
    }

    private void onComplete() {
        // stopRefresh and stopLoadMore touch views, so they are posted to the UI thread whichever
        // thread runs the request callback; after unbind scroll is null and nothing is left to stop.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scroll != null) {
                    scroll.stopRefresh();
                    scroll.stopLoadMore();
                }
            }
        });
    }

    @Override
    public void setExtras(String extras) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
    }

    /**
     * Next page to request, starting at 1. It advances only after an accepted reply, so after a
     * failure the next load-more asks for the same page again.
     */
    int pageNo = 1;

    void request() {
        // A reply for a page asked before the update broadcast reset pageNo is stale and dropped.
        final int page = pageNo;
        mRequest.performRequest(Method.GET, RequestApi.getCircleUrl(pageNo + ""), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Example: page 3 is requested, a broadcast sets pageNo to 1, and the reply for
                // page 3 arrives; 3 != 1, so it is ignored and onComplete is not run for it.
                if (page != pageNo) {
                    return;
                }
                Circle circle = GsonUtils.fromJson(response, Circle.class);
                updateUi(circle);
                // Incremented only after updateUi, which reads pageNo as the page just received to
                // choose between replacing and appending.
                pageNo++;
                onComplete();
            }

            @Override
            public void onFailure(int statusCode, String rawJsonData, ErrorInfo errorInfo) {
                onComplete();
            }
        });
    }

    /**
     * The same list object is given to CircleAdapter. Page 1 swaps in the reply's list; later
     * pages add to it in place, so the adapter sees the new items once notified.
     */
    private List<TopicListBean> topicList = new ArrayList<>();

    private void updateUi(Circle circle) {
        // A reply after onDestroy's unbind finds scroll null and is dropped.
        if (circle == null || ll_container == null || scroll == null) {
            return;
        }
        // The strip is built once per reset and left alone by later pages. If a reply has no
        // circle list, circleList stays null and the next reply tries again.
        if (circleList == null) {
            circleList = circle.getCircleList();
            if (circleList != null) {
                ll_container.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(context);
                int count = circleList.size();
                for (int i = 0; i < count; i++) {
                    View v = inflater.inflate(R.layout.buy_circle_item, null);
                    ll_container.addView(v);
                    // The listener keeps the circle this view shows, since the update broadcast
                    // clears circleList until the new circles arrive.
                    final Circle.CircleListBean finalCircle = circleList.get(i);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent(context, CircleDetailActivity.class);
                            mIntent.putExtra("IKEY_CIRCLE_DETAIL_ID", finalCircle.getId());
                            startActivity(mIntent);
                        }
                    });
                    TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                    TextView tv_post_count = (TextView) v.findViewById(R.id.tv_post_count);
                    SelectableRoundedImageView iv_image = (SelectableRoundedImageView) v.findViewById(R.id.iv_image);
                    tv_name.setText(circleList.get(i).getName());
                    tv_post_count.setText(FormatData.format(circleList.get(i).getTopicCount()) + "篇帖子");
                    ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, circleList.get(i).getImgUrl()), iv_image, R.mipmap.default_image);
                }
                // A white h_12 by h_12 view added after the last circle as trailing space.
                View line = new View(context);
                line.setBackgroundColor(Color.WHITE);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.h_12), getResources().getDimensionPixelOffset(R.dimen.h_12));
                line.setLayoutParams(p);
                ll_container.addView(line);
            }
        }
        // Page 1 covers the first load and any reload after a broadcast, so the whole grid is
        // rebuilt here.
        if (pageNo == 1) {
            scroll.setPullLoadEnable(true);
            topicList = circle.getTopicList();
            // circleAdapter is null only before the first page 1, so the spacing decoration is
            // added once and does not stack on reloads, while the layout manager and adapter are
            // recreated every time.
            if (circleAdapter == null) {
                rv_circle.addItemDecoration(new SpacesItemDecoration((int) (getResources().getDimension(R.dimen.h_12))));
            }
            rv_circle.setLayoutManager(new CusStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            circleAdapter = new CircleAdapter(context, topicList);
            rv_circle.setAdapter(circleAdapter);
            circleAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogManager.e("position = " + position);
                    Bundle bundle = new Bundle();
                    // position indexes topicList, the list the adapter shows, so the clicked topic
                    // is passed as "detail" to PublishDetailActivity.
                    bundle.putSerializable("detail", topicList.get(position));
                    ActivityUtils.startNewActivity(context, PublishDetailActivity.class, bundle);
                }
            });
        } else {
            List<TopicListBean> topic = circle.getTopicList();
            // An empty later page leaves the list as it is, shows no_data and stops further
            // load-more.
            if ((topic == null) || (topic.isEmpty())) {
                ToastUtils.show(context, R.string.no_data);
                scroll.setPullLoadEnable(false);
                return;
            }
            // A page with fewer than 15 topics is taken as the last: for example, 12 topics are
            // still appended below, but load-more is switched off.
            if (topic.size() < 15) {
                scroll.setPullLoadEnable(false);
            }
            topicList.addAll(circle.getTopicList());
            circleAdapter.notifyDataSetChanged();
        }
    }
}
