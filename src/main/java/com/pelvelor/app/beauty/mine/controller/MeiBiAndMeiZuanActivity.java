/*
 * Shows the user's balance in one of two currencies, MeiBi or MeiZuan, chosen by the
 * IKEY_IS_MEI_BI extra. It also offers invite sharing, a phone number for exchange and a jump to
 * the project list. onCreateProxy sets the layout, fills the bound views from the extras in
 * initView, then builds the share popup and its share text in initSharePopu. getShareContent sets
 * title, content, shareUrl and imageUrl once, and the four platform listeners read them each time
 * a platform is tapped. Umeng results come back through onActivityResult, and onDestroy releases
 * the popup.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.tool.ActivityUtils;
import com.core.common.utils.StringUtils;
import com.core.common.utils.SystemUtils;
import com.example.administrator.umenglibrary.third.umengshare.UmengShareApi;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.buy.controller.AllProjectActivity;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.thrid.weixinshare.WeiXinApi;
import com.pelvelor.app.beauty.widget.HeadView;
import com.pelvelor.app.beauty.widget.SharePopupWindow;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/*
* @描述
* 美币和美钻
**/
public class MeiBiAndMeiZuanActivity extends CommonActivity {


    @Bind(R.id.hv_head)
    HeadView headView;

    @Bind(R.id.tv_type)
    TextView tv_type;

    @Bind(R.id.tv_number)
    TextView tv_number;

    @Bind(R.id.tv_exchange)
    TextView tv_exchange;

    @Bind(R.id.tv_type_text)
    TextView tv_type_text;

    @Bind(R.id.tv_task)
    TextView tv_task;

    @Bind(R.id.ll_task2)
    LinearLayout ll_task2;

    @Bind(R.id.tv_prompt)
    TextView tv_prompt;

   /**
    * Created in initSharePopu and used by the tv_invite click; set back to null in onDestroy.
    */
   private SharePopupWindow mSharePopupWindow;

    //微信sdk接口
    private WeiXinApi weiXinApi;
    private UmengShareApi mUmengShareApi;

    String title;
    String content;
    /**
     * Stays false when the intent has no extras, which selects the MeiZuan texts in initView.
     */
    boolean isMeiBi;
    String count;
   String  shareUrl;
    String imageUrl;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // Order matters: initView reads the bound views, and the share popup must exist before any
        // tv_invite click reaches onClick.
        setContentView(R.layout.activity_mei_bi);
  initView();
        initSharePopu();
    }

    private void initView(){
        Bundle b=getIntent().getExtras();
        if(b!=null){
            // A missing boolean key reads as false and a missing string key as null, so a bundle
            // without these keys gives the MeiZuan view and a null count.
            isMeiBi=b.getBoolean("IKEY_IS_MEI_BI");
            count=b.getString("IKEY_MEI_NUM");
        }
        tv_number.setText(StringUtils.getValue(count));

        // The right header image opens BillActivity and passes on the same IKEY_IS_MEI_BI flag
        // this screen received.
        headView.setRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new  Bundle();
                bundle.putBoolean("IKEY_IS_MEI_BI",isMeiBi);
                ActivityUtils.startNewActivity(context,BillActivity.class,bundle);

            }
        });
         // Only the MeiZuan branch rewrites the title, label, icon and texts, so MeiBi shows the
         // layout's own texts. MeiBi hides the prompt, and MeiZuan hides the second task row.
         if(isMeiBi){
             tv_prompt.setVisibility(View.GONE);

         }else{
             headView.setTitle("美钻");
             tv_type.setText("我的美钻");
             tv_type.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_mei_zuan),null,null,null);
             tv_type_text.setText("获得美钻（只有钻石会员才能获得美钻）");
             ll_task2.setVisibility(View.GONE);
             tv_task.setText("邀请的好友下单可获得美钻");
         }

    }



    @OnClick({R.id.tv_invite,R.id.tv_exchange,R.id.tv_place_order})
    void onClick(View v) {
        // One handler serves the three buttons wired in the binder and picks the action by view
        // id.
        switch (v.getId()) {
            case R.id.tv_invite:
                mSharePopupWindow.show();

                break;
            case R.id.tv_exchange:
                // If no config is loaded, the tap does nothing; otherwise the value of
                // getConfig_dhzx is handed to SystemUtils.goToCall.
                if(LoginState.getConfig(context)!=null){
                    SystemUtils.goToCall(context,StringUtils.getValue(LoginState.getConfig(context).getConfig_dhzx()));

                }
                break;
            case  R.id.tv_place_order:
                ActivityUtils.startNewActivity(context, AllProjectActivity.class);
                break;
        }
    }

    /*
    @描述
    初始化分享
     */
    private void initSharePopu() {

        weiXinApi = new WeiXinApi(this);
        mUmengShareApi = new UmengShareApi(context);

        mSharePopupWindow = new SharePopupWindow(context);

        // The share fields are filled before the listeners are set, but the listeners read them
        // when a platform is tapped, not now.
        getShareContent();

        mSharePopupWindow.setqQClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getShareContent sets imageUrl to null and nothing else in this class assigns it,
                // so the bundled ic_share_yaoqing image is the branch taken.
                UMImage image=null;
                if(imageUrl!=null){
                    image=mUmengShareApi.getImageUrl(imageUrl);
                }else{
                    image=mUmengShareApi.getImageResource(R.drawable.ic_share_yaoqing);
                }

                // The QQ and Sina listeners differ only in the SHARE_MEDIA value; shareUrl is null
                // when no config was loaded.
                mUmengShareApi.customShare(SHARE_MEDIA.QQ,content, title, shareUrl, image, umShareListener);

            }
        });


        mSharePopupWindow.setSinaClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image=null;
                if(imageUrl!=null){
                    image=mUmengShareApi.getImageUrl(imageUrl);
                }else{
                    image=mUmengShareApi.getImageResource(R.drawable.ic_share_yaoqing);
                }
                mUmengShareApi.customShare(SHARE_MEDIA.SINA,content, title, shareUrl, image, umShareListener);

            }
        });

        mSharePopupWindow.setWechatFriClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat takes a decoded Bitmap for the fallback, not a resource id, and recycles
                // it, so each share decodes its own.
                if(imageUrl!=null){
                    // This listener passes false as the first argument where the circle listener
                    // passes true, and it keeps title and content separate.
                    weiXinApi.shareFriend(false,shareUrl,imageUrl,title,content,null);

                }else{
                    weiXinApi.shareFriend(false,shareUrl,BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_share_yaoqing),title,content,null);
                }

            }
        });

        mSharePopupWindow.setWechatCirClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imageUrl!=null){
                    // Title and content are joined into one string and the description is empty:
                    // title "A" and content "B" are sent as "AB" and "".
                    weiXinApi.shareFriend(true,shareUrl,imageUrl,title+content,"",null);

                }else{
                    weiXinApi.shareFriend(true,shareUrl,BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_share_yaoqing),title+content,"",null);

                }

            }
        });
    }

    private void getShareContent() {
        // Both texts come from string resources. When the config is missing, shareUrl keeps its
        // previous value, which is null on the first call.
        title= context.getString(R.string.share_title);
        content= context.getString(R.string.share_content);
        if(LoginState.getConfig(context)!=null){
            shareUrl= LoginState.getConfig(context).getConfig_ljyq();
        }
        imageUrl=null;
    }

    /*
 * @描述
 * 分享回调
 */
    UMShareListener umShareListener = new UMShareListener() {
        // onResult, onError and onCancel all leave the screen unchanged; this listener is passed
        // to both Umeng shares.
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    /**
     * 在启动第三方Activity的Activity中的onActivityResult方法中调用
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UmengShareApi.onActivityResult(context, requestCode, resultCode, data);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the popup from outliving the activity's window; the null check
        // covers a destroy that happens before the popup was built.
        if(mSharePopupWindow !=null){
            mSharePopupWindow.dismiss();
            mSharePopupWindow =null;
        }
    }




}
