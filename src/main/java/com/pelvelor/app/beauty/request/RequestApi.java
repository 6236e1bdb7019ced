/*
 * Builds the absolute REST addresses the app calls. Each method appends a fixed path and query
 * string to BaseApi.getHead(), so the server host is chosen in one place. The methods are pure
 * string builders with no network access and no state beyond what getHead reads. Arguments go in
 * as given, without URL encoding, except the search keyword, which passes through Uri.encode; ids,
 * user ids and other values must therefore already be URL-safe. Most list endpoints fix the page
 * size at 10 and take the page number from the caller.
 */
package com.pelvelor.app.beauty.request;

import android.net.Uri;
import android.text.TextUtils;

import com.pelvelor.app.beauty.model.buy.ProjectRequestEntity;

public class RequestApi extends BaseApi {
    public static String getHomeUrl() {
        return getHead() + "/api/v1/index/config";
    }

    /**
     * Booleans render as "true" or "false". For example, phoneNo "123" with isCheck true gives
     * head + "/api/v1/sms/sendValidateCode?phoneNo=123&isCheck=true".
     */
    public static String getVerCodeUrl(String phoneNo, boolean isCheck) {
        return getHead() + "/api/v1/sms/sendValidateCode?phoneNo=" + phoneNo + "&isCheck=" + isCheck;
    }

    public static String getLoginUrl() {
        return getHead() + "/api/v1/login/phone";
    }

    public static String getPwdLoginUrl() {
        return getHead() + "/api/v1/login/password";

    }

    public static String getResetPwdUrl() {
        return getHead() + "/api/v1/login/resetPassword";
    }

    public static String getPriavteListUrl() {
        return getHead() + "/api/v1/customized/list";
    }


    /**
     * Gives the same address as getPrivateDetailUrl for the same id.
     */
    public static String getPriavteDetailUrl(String id){
        return getHead() + "/api/v1/customized/"+id;
    }



    public static String getAppointUrl(String id) {
        return getHead() + "/api/v1/customized/" + id + "/appoint";
    }


    /**
     * Gives the same address as getMyDiaryListUrl.
     */
    public static String getDiaryBookUrl() {
        return getHead() + "/api/v1/diarybook/all";
    }

    public static String getUserInfoUrl() {
        return getHead() + "/api/v1/user/info";
    }

    public static String getDiarySearchGuideUrl(String pageNo, String sort) {
        return getHead() + "/api/v1/diarybook/search?pageSize=10&pageNo=" + pageNo + "&sort=" + sort;
    }

    /**
     * Same as the two-argument overload plus a categoryName parameter, appended raw, so a name
     * with spaces or "&" must be encoded by the caller.
     */
    public static String getDiarySearchGuideUrl(String pageNo, String sort, String categoryName) {
        return getHead() + "/api/v1/diarybook/search?pageSize=10&pageNo=" + pageNo + "&sort=" + sort + "&categoryName=" + categoryName;
    }

    /**
     * The collect and cancel variants differ only in the last path segment, chosen by isCollect.
     */
    public static String getCollectDiaryUrl(boolean isCollect, String id) {
        if (isCollect) {
            return getHead() + "/api/v1/diarybookCollect/" + id + "/collect";
        } else {
            return getHead() + "/api/v1/diarybookCollect/" + id + "/cancelCollect ";
        }
    }

    public static String getCollectTopicUrl(boolean isCollect, String id) {
        if (isCollect) {
            return getHead() + "/api/v1/topicCollect/" + id + "/collect";
        } else {
            return getHead() + "/api/v1/topicCollect/" + id + "/cancelCollect";
        }
    }

    /**
     * Reuses the diary search endpoint with essense=true to restrict results; the parameter is
     * spelled as the server expects it.
     */
    public static String getGoodDiaryUrl(String pageNo) {
        return getHead() + "/api/v1/diarybook/search?pageSize=10&pageNo=" + pageNo + "&essense=true";
    }

    public static String getProjectListUrl(String pageNo) {
        return getHead() + "/api/v1/item/star?pageSize=10&pageNo=" + pageNo;
    }

    public static String getProjectDetailUrl(String id) {
        return getHead() + "/api/v1/item/" + id;
    }


    public static String getMyCircleListUrl() {
        return getHead() + "/api/v1/circleAttention/list";
    }

    /**
     * pageNo is an int here, so it renders as plain digits, e.g. 3 gives
     * "...orderList?pageNo=3&pageSize=10".
     */
    public static String getOrderListUrl(int pageNo) {
        return getHead() + "/api/v1/user/orderList?pageNo=" + pageNo + "&pageSize=10";
    }

    /**
     * The cancel path is spelled "cancleCollect", unlike the diary and topic collect methods; the
     * string must match the server route exactly.
     */
    public static String getCollectProjectUrl(boolean isCollect, String id) {
        if (isCollect) {
            return getHead() + "/api/v1/item/" + id + "/collect";
        } else {
            return getHead() + "/api/v1/item/" + id + "/cancleCollect";
        }
    }

    public static String getQuestionUrl(String id) {
        return getHead() + "/api/v1/item/" + id + "/faq";
    }

    public static String getQuestionUseUrl(String itemId, String faqId) {
        return getHead() + "/api/v1/item/" + itemId + "/faq/" + faqId + "/useful";
    }

    public static String getPrivateDetailUrl(String id) {
        return getHead() + "/api/v1/customized/" + id;
    }

    public static String getListForDiaryBookUrl() {
        return getHead() + "/api/v1/item/listForDiaryBook";
    }

    /**
     * status is passed straight through as a number; its meaning is decided by the server.
     */
    public static String getAppointListUrl(int pageNo, int status) {
        return getHead() + "/api/v1/user/orderAppointList?pageNo=" + pageNo + "&pageSize=10&status=" + status;
    }

    public static String getCreateDiaryBookUrl() {
        return getHead() + "/api/v1/diarybook";
    }

    /**
     * Uses a page size of 15, unlike the 10 used by most other list addresses.
     */
    public static String getCircleUrl(String pageNo) {
        return getHead() + "/api/v1/circle/circleListAndTopicList?pageSize=15&pageNo=" + pageNo;
    }

    public static String getCircleDetailUrl(String id, String pageNo) {
        return getHead() + "/api/v1/circle/" + id + "?pageSize=10&pageNo=" + pageNo;
    }

    public static String getFollowCircleUrl(boolean isFollow, String id) {
        if (isFollow) {
            return getHead() + "/api/v1/circleAttention/" + id + "/attention ";
        } else {
            return getHead() + "/api/v1/circleAttention/" + id + "/cancelAttention";
        }
    }


    /**
     * Here the user id travels as a query parameter rather than in the path.
     */
    public static String getFocusUrl(boolean isFollow, String userId) {
        if (isFollow) {
            return getHead() + "/api/v1/user/focus?userId=" + userId;
        } else {
            return getHead() + "/api/v1/user/cancleFocus?userId=" + userId;
        }
    }

    public static String getBaseUserInfo(String id) {
        return getHead() + "/api/v1/user/" + id + "/baseInfo";
    }

    public static String getFocusListUrl(int pageNo, String userId) {
        return getHead() + "/api/v1/user/focusList?pageNo=" + pageNo + "&pageSize=10&userId=" + userId;
    }

    /**
     * Fans come from the server's followList route, while getFocusListUrl uses focusList.
     */
    public static String getFansListUrl(int pageNo, String userId) {
        return getHead() + "/api/v1/user/followList?pageNo=" + pageNo + "&pageSize=10&userId=" + userId;
    }

    public static String getUpdateImageUrl() {
        return getHead() + "/api/v1/user/updateImageUrl";
    }


    public static String getUploadImgUrl() {
        return getHead() + "/api/v1/index/uploadImg";
    }


    public static String getUpdateUserNameUrl() {
        return getHead() + "/api/v1/user/updateUserName";

    }

    public static String getUpdateSexUrl() {
        return getHead() + "/api/v1/user/updateSex";

    }

    public static String getUpdateRemarkUrl() {
        return getHead() + "/api/v1/user/updateRemark";

    }

    public static String getCollectProjectListUrl(int pageNo) {
        return getHead() + "/api/v1/user/itemCollectList?pageSize=10&pageNo=" + pageNo;
    }

    public static String getAllCircle() {
        return getHead() + "/api/v1/circle/all";

    }


    public static String getCollectTopicListUrl(int pageNo) {
        return getHead() + "/api/v1/topicCollect/list?pageSize=10&pageNo=" + pageNo;
    }

    public static String getCollectDiaryListUrl(int pageNo) {
        return getHead() + "/api/v1/diarybookCollect/list?pageSize=10&pageNo="+pageNo;
    }

    public static String getPostUrl() {
        return getHead() + "/api/v1/circle/topic";
    }

    public static String getMyDiaryListUrl() {
        return getHead() + "/api/v1/diarybook/all";
    }

    public static String getDiaryDetailUrl(String id) {
        return getHead() + "/api/v1/diarybook/" + id;
    }

    public static String getMeiBiListUrl(int pageNo) {
        return getHead() + "/api/v1/user/meibiAccount?pageNo="+pageNo+"&pageSize=10";
    }

    public static String getMeiZuanListUrl(int pageNo) {
        return getHead() + "/api/v1/user/meizuanAccount?pageNo="+pageNo+"&pageSize=10";
    }

    /**
     * Gives the same address as getPayDetailUrl for the same id.
     */
    public static String getOrderDetailUrl(String id) {
        return getHead() + "/api/v1/order/" + id + "/detail";
    }

    /**
     * Returns the same address as getMemberApplyUrl.
     */
    public static String getMemberInfoUrl() {
        return getHead() + "/api/v1/user/diamondMemberApply";

    }

    public static String getMemberApplyUrl() {
        return getHead() + "/api/v1/user/diamondMemberApply";
    }

    public static String getAllCityUrl() {
        return getHead() + "/api/v1/index/allCity";
    }

    /**
     * Matches getDiaryDetailUrl exactly, so the two calls can differ only in the HTTP method the
     * caller uses.
     */
    public static String getDeleteDiaryUrl(String id) {
        return getHead() + "/api/v1/diarybook/" + id;
    }

    /**
     * The praise and cancel variants put the id last in the path, unlike the collect methods,
     * which put it before the action.
     */
    public static String getPraiseDiaryUrl(boolean isPraise, String id) {

        if (isPraise) {
            return getHead() + "/api/v1/diary/praise/" + id;

        } else {

            return getHead() + "/api/v1/diary/cancelPraise/" + id;
        }

    }

    public static String getAddDiaryUrl() {
        return getHead() + "/api/v1/diary";
    }

    public static String getBeforeOrderInfoUrl(String id) {
        return getHead() + "/api/v1/order/orderInfo?itemId=" + id;
    }

    public static String getCreateOrdeUrl() {
        return getHead() + "/api/v1/order/create";
    }

    public static String getDeleteOrderUrl(String orderId) {
        return getHead() + "/api/v1/order/" + orderId + "/delete";
    }

    public static String getPayOrderUrl(String orderId) {
        return getHead() + "/api/v1/order/" + orderId + "/payInfo";

    }

    public static String getPayDetailUrl(String orderId) {
        return getHead() + "/api/v1/order/" + orderId + "/detail";

    }

    /**
     * Only the keyword is encoded, so "a b&c" becomes "a%20b%26c" and cannot break the query.
     * pageSize and pageNo are inserted as given strings, and the two flags pick which result kinds
     * the server searches.
     */
    public static String geSearchUrl(String pageSize, String pageNo, String keyword, boolean isProject, boolean isDiary) {
        return getHead() + "/api/v1/index/search?pageSize=" + pageSize + "&pageNo=" + pageNo + "&keyword=" + Uri.encode(keyword) + "&searchItem=" + isProject + "&searchDiary=" + isDiary;

    }


    /**
     * Each filter is appended only when set: strings when non-empty, booleans only when true, so
     * false never appears. For example, pageNo 2 with province "A", empty city, free true and sort
     * "price" gives head +
     * "/api/v1/item/list?pageSize=10&pageNo=2&province=A&free=true&sort=price". A null entity
     * yields just the paging part.
     */
    public static String getRecommendProjectUrl(int pageNo, ProjectRequestEntity mProjectRequestEntity) {
        // Filters are collected separately so each can begin with "&" after the fixed pageNo
        // parameter.
        StringBuffer stringBuffer = new StringBuffer();
        if (mProjectRequestEntity != null) {
            if (!TextUtils.isEmpty(mProjectRequestEntity.getProvince())) {
                stringBuffer.append("&province=" + mProjectRequestEntity.getProvince());
            }
            if (!TextUtils.isEmpty(mProjectRequestEntity.getCity())) {
                stringBuffer.append("&city=" + mProjectRequestEntity.getCity());
            }
            if (!TextUtils.isEmpty(mProjectRequestEntity.getCategory())) {
                stringBuffer.append("&category=" + mProjectRequestEntity.getCategory());
            }
            if (!TextUtils.isEmpty(mProjectRequestEntity.getPriceLow())) {
                stringBuffer.append("&priceLow=" + mProjectRequestEntity.getPriceLow());
            }

            if (!TextUtils.isEmpty(mProjectRequestEntity.getPriceHigh())) {
                stringBuffer.append("&priceHigh=" + mProjectRequestEntity.getPriceHigh());
            }
            if (mProjectRequestEntity.isFree()) {
                stringBuffer.append("&free=" + mProjectRequestEntity.isFree());
            }
            if (mProjectRequestEntity.isRecommended()) {
                stringBuffer.append("&recommended=" + mProjectRequestEntity.isRecommended());
            }
            if (!TextUtils.isEmpty(mProjectRequestEntity.getSort())) {
                stringBuffer.append("&sort=" + mProjectRequestEntity.getSort());
            }
        }
        return getHead() + "/api/v1/item/list?pageSize=10&pageNo=" + pageNo + stringBuffer.toString();
    }

    public static String getInviteUrl(int pageNo) {
        return getHead() + "/api/v1/user/inviteAward?pageSize=10&pageNo=" + pageNo;

    }

    public static String getInviterUrl() {
        return getHead() + "/api/v1/user/updateInviter";
    }


    public static String getRegionUrl() {
        return getHead() + "/api/v1/item/region";
    }

    public static String getProjectTextUrl() {
        return getHead() + "/api/v1/item/category";
    }

    public static String getUserTopicUrl(String userId, int pageNo) {
        return getHead() + "/api/v1/circle/topic/findByUserId/" + userId + "?pageSize=10&pageNo=" + pageNo;
    }

    public static String getUserDiaryUrl(String userId) {
        return getHead() + "/api/v1/diarybook/findByUserId/" + userId;
    }

    /**
     * Asks for up to 1000 entries on page 1 in one call rather than paging.
     */
    public static String getProjectAboutUrl(String id) {
        return getHead() + "/api/v1/diarybook/findByItemId/" + id + "?pageSize=1000&pageNo=1";
    }

    public static String getMessageListUrl(int pageNo) {
        return getHead() + "/api/v1/getuiMsg?pageSize=10&pageNo=" + pageNo;
    }

    public static String getUnreadMessageUrl() {
        return getHead() + "/api/v1/getuiMsg/unreadMsgCount";
    }


    /**
     * The os parameter is fixed to android; version is inserted raw.
     */
    public static String getCheckVersionUrl(String version) {
        return getHead() + "/api/v1/index/latestVersion?os=android&currentVersion=" + version;
    }


}
