/*
 * A title bar with a left image, a title, and on the right a frame, two images and a text. The
 * constructor reads HeadViewStyle attributes (three drawables, two texts, the right text colour
 * and whether the left image shows) and applies them to the bound views. onCreate inflates
 * head_view and makes a click on the left image finish the host when the context is an Activity.
 * Public setters then change texts, images, visibility and click listeners.
 */
package com.pelvelor.app.beauty.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.core.common.base.BaseLinearLayout;
import com.pelvelor.app.beauty.R;

public class HeadView extends BaseLinearLayout {
    @Bind(R.id.iv_head_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_head_title)
    TextView mTvTitle;
    @Bind(R.id.head_right)
    FrameLayout mHeadRight;
    @Bind(R.id.iv_head_right)
    ImageView mIvRight;
    @Bind(R.id.iv_head_right2)
    ImageView mIvRight2;
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;
    private String title;
    private String titleRight;
    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable drawableRight2;
    private int titleRightColor;
    private boolean isShowDrawableLeft = true;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadViewStyle);
        drawableLeft = typedArray.getDrawable(R.styleable.HeadViewStyle_headDrawableLeft);
        drawableRight = typedArray.getDrawable(R.styleable.HeadViewStyle_headDrawableRight);
        drawableRight2 = typedArray.getDrawable(R.styleable.HeadViewStyle_headDrawableRight2);
        title = typedArray.getString(R.styleable.HeadViewStyle_headTitle);
        titleRight = typedArray.getString(R.styleable.HeadViewStyle_headTitleRight);
        // The left image shows by default when the attribute is not set.
        isShowDrawableLeft = typedArray.getBoolean(R.styleable.HeadViewStyle_headShowDrawableLeft, isShowDrawableLeft);
        // A drawable that is not set leaves the layout's own image in place, and the same holds
        // for the two right images below.
        if (null != drawableLeft)
            mIvLeft.setImageDrawable(drawableLeft);
        if (null != drawableRight)
            mIvRight.setImageDrawable(drawableRight);
        if (null != drawableRight2)
            mIvRight2.setImageDrawable(drawableRight2);
        // An empty or missing title keeps the layout's text, and the right text below follows the
        // same rule.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(titleRight)) {
            mTvTitleRight.setText(titleRight);
        }
        // The colour falls back to gray_9 when not set, and unlike the other attributes it is
        // always applied.
        titleRightColor = typedArray.getColor(R.styleable.HeadViewStyle_headTitleRightColor, context.getResources().getColor(R.color.gray_9));
        mTvTitleRight.setTextColor(titleRightColor);
        if (isShowDrawableLeft)
            mIvLeft.setVisibility(VISIBLE);
        else
            mIvLeft.setVisibility(GONE);
        // The attributes are recycled after the last read, so typedArray must not be used past
        // this line.
        typedArray.recycle();
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.head_view);

        mIvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context is finished, and with any other context the click does
                // nothing. setLeftListener replaces this behaviour.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        });
    }

    public void setTitle(CharSequence str) {
        mTvTitle.setText(str);
    }

    public void setTitle(int str) {
        mTvTitle.setText(str);
    }

    public ImageView getRightImage() {
        return mIvRight;
    }


    /**
     * The listener goes on the whole right frame, separate from the listener that
     * setRightImagListener puts on mIvRight.
     */
    public void setRightListener(OnClickListener clickListener) {
        mHeadRight.setOnClickListener(clickListener);
    }

    public void setRight2Listener(OnClickListener clickListener) {
        mIvRight2.setOnClickListener(clickListener);
    }

    public void setRightImagListener(OnClickListener clickListener) {
        mIvRight.setOnClickListener(clickListener);
    }

    /**
     * Replaces the default finish-on-click set in onCreate.
     */
    public void setLeftListener(OnClickListener clickListener) {
        mIvLeft.setOnClickListener(clickListener);
    }

    public void setRightTextListener(OnClickListener clickListener) {
        mTvTitleRight.setOnClickListener(clickListener);
    }

    public void setRightText(String str) {
        // A null or empty string is ignored, unlike the int overload, which always sets the text.
        if (!TextUtils.isEmpty(str))
            mTvTitleRight.setText(str);
    }

    public void setRightText(int str) {
        mTvTitleRight.setText(str);
    }

    public void isShowDrawableLeft(boolean isShowLeft) {
        if (isShowLeft) {
            mIvLeft.setVisibility(VISIBLE);
        } else {
            mIvLeft.setVisibility(GONE);
        }
    }

    public void setTitleImage(Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable) {
        // The drawables are placed 4 px from the title text, and a null argument leaves that side
        // empty.
        mTvTitle.setCompoundDrawablePadding(4);
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    public void setTitleListener(OnClickListener onClickListener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (null != onClickListener)
            mTvTitle.setOnClickListener(onClickListener);
    }

    /**
     * 设置图片可见性，0为可见，8为GONE
     *
     * @param visibility
     */
    public void setImageRightVisibility(int visibility) {
        mIvRight.setVisibility(visibility);
    }
    public void setDrawableRight2BackGround(int drawable) {
        // The argument is a drawable resource id, and the image content is replaced rather than
        // the background.
        mIvRight2.setImageDrawable(context.getResources().getDrawable(drawable));
    }
    public void setDrawableRightBackGround(int drawable) {
        mIvRight.setImageDrawable(context.getResources().getDrawable(drawable));
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setTextRightVisibility(int visibility) {
        mTvTitleRight.setVisibility(visibility);
    }

}
