/*
 * Holds one user's profile, membership and account state as plain fields with getters and setters,
 * plus a few values derived from them. Login state comes only from userStatus through isLogin. The
 * display getters for vote count, golden tickets, prestige and level return "-" whenever the user
 * is not logged in. Int flags such as isMember, isAuthor and hasNewPrestigeIncome count as true
 * only when equal to 1, and no setter validates its input.
 */
package com.tornevan.lib.common.account;

import android.text.TextUtils;

import java.util.List;

public class UserInfoModelTest {

    public static final String USER_INFO_TAG = "user_info_tag";
    /**
     * The only value isLogin treats as logged in; every other userStatus, including 0 and any
     * unexpected code, counts as logged out.
     */
    public static final int LOGIN_STATUS_LOGIN = 1;
    public static final int LOGIN_STATUS_LOGOUT = 0;
    public static final int CANCEL_APPLY_STATUS = 1;

    /**
     * This field and the other link fields initialized to "" return an empty string, not null,
     * until a setter stores null.
     */
    private String attendanceGiftUrl = "";

    private String communityUrl = "";

    /**
     * Base link that getPrivelegeUrlWithParam extends with a query parameter.
     */
    private String privelegeUrl = "";

    private String messageUrl = "";

    /**
     * 充值链接
     */
    private String rechargeUrl = "";

    /**
     * 个人主页链接
     */
    private String accountUrl = "";

    /**
     * Has no default, so it starts null; getVisitorNickName treats null and empty alike.
     */
    private String nickName;

    private String userProfileUrl = "";

    private int userId;

    /**
     * Compared with LOGIN_STATUS_LOGIN by isLogin; it drives every display getter that returns a
     * dash.
     */
    private int userStatus;

    private String userImage = "";

    /**
     * Boxed, so it is null until set; callers that unbox it must check for null first.
     */
    private Integer bindingUser;

    private long expireTime;

    private String memberOpenUrl;

    private String memberCenterUrl;

    /**
     * Read by isVip, which is true only for exactly 1.
     */
    private int isMember;

    private int discount;

    private int isExperienced;

    /**
     * Raw count; getUserHadVoteCount shows it only when the user is logged in, while
     * getHadVoteCount always returns it.
     */
    private int userHadVoteCount = 0;

    private String userVoteMessage;

    /**
     * Starts at 6 until setTabIndex changes it; no range check is made.
     */
    private int tabIndex = 6;

    private int isMemberShip;

    private String freeMemberContent;
    //是否购买了vip
    private int isPurchased;

    private int isAuthor;

    private String penName;

    /**
     * Kept as text, with a default of "2", rather than as a number.
     */
    private String freeMemberHours = "2";

    private String noEmojiPrivilegeAlert;

    private String noImagePrivilegeAlert;

    //会员到期日
    private String expiredDateStr;
    //当前时间
    private long currentTime;
    //用户剩余声望值
    private String remainPrestige;

    private String userPrestigeUrl;

    private String userLevel;

    private String userLevelImage;

    private String userLevelUrl;

    private String goldenTicketUrl;
    //个人主页有新的声望获取
    private int hasNewPrestigeIncome;

    private String bookList;
    //我的书架的书
    private String myCollect;
    //可以兑换黄金票数
    private int goldenTicketNum = 0;

    /**
     * Boxed like bindingUser, so getReadLike can return null.
     */
    private Integer readLike;
    //审核状态
    private int cancelApply;

    private String emotionPreUrl;
    //分享好书榜
    private String bookShareUrl;
    //已读书分享
    private String reBookShareUrl;
    //已追漫分享
    private String reComicShareUrl;

    //新手任务状态
    private int newUserReceiveStatus=0;

    /**
     * Starts at 1; like tabIndex, it accepts any int.
     */
    private int oneLevelTabIndex=1;

    private String cellPhone;

    /**
     * Kept separate from expireTime; the two longs are set and read independently.
     */
    private long memberExpireTimestamp;

    //声望商城
    private String prestigeMallSubTitle;

    /**
     * Stored and returned by reference, so later changes to the list through either side are
     * shared.
     */
    private List<String> personalSignData;

    private int authorId;

    private int youngStatus = 0;

    //邀请好友url
    private String inviteFriendUrl;

    public String getAttendanceGiftUrl() {
        return attendanceGiftUrl;
    }

    public void setAttendanceGiftUrl(String attendanceGiftUrl) {
        this.attendanceGiftUrl = attendanceGiftUrl;
    }

    public String getCommunityUrl() {
        return communityUrl;
    }

    public void setCommunityUrl(String communityUrl) {
        this.communityUrl = communityUrl;
    }


    public String getPrivelegeUrl() {
        return privelegeUrl;
    }

    /**
     * Appends the readPrefer parameter with a leading ampersand, so privelegeUrl is expected to
     * carry a query already. For example, "p?a=1" with preferType 2 gives "p?a=1&readPrefer=2",
     * while the empty default gives "&readPrefer=2".
     */
    public String getPrivelegeUrlWithParam(int preferType) {
        return privelegeUrl + "&readPrefer=" + preferType;
    }

    public void setPrivelegeUrl(String privelegeUrl) {
        this.privelegeUrl = privelegeUrl;
    }


    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }


    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }


    public String getNickName() {
        return nickName;
    }

    /**
     * Returns "" when nickName is null or empty, otherwise the nickname after a fixed label, so
     * callers can show the result directly without a null check.
     */
    public String getVisitorNickName() {
        if (TextUtils.isEmpty(nickName)) {
            return "";
        } else {
            return "游客：" + nickName;
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public String getUserProfileUrl() {
        return userProfileUrl;
    }

    public void setUserProfileUrl(String userProfileUrl) {
        this.userProfileUrl = userProfileUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Single source of login state for the getters below; for example, userStatus 1 gives true,
     * while 0 or 2 gives false.
     */
    public boolean isLogin() {
        return userStatus == LOGIN_STATUS_LOGIN;
    }


    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public Integer getBindingUser() {
        return bindingUser;
    }

    public void setBindingUser(Integer bindingUser) {
        this.bindingUser = bindingUser;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getMemberOpenUrl() {
        return memberOpenUrl;
    }

    public void setMemberOpenUrl(String memberOpenUrl) {
        this.memberOpenUrl = memberOpenUrl;
    }

    public String getMemberCenterUrl() {
        return memberCenterUrl;
    }

    public void setMemberCenterUrl(String memberCenterUrl) {
        this.memberCenterUrl = memberCenterUrl;
    }

    public int getIsMember() {
        return isMember;
    }

    /**
     * Boolean view of isMember: 1 gives true, while 0, 2 or any other value gives false;
     * getIsMember returns the raw int.
     */
    public boolean isVip() {
        return isMember == 1;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getIsExperienced() {
        return isExperienced;
    }

    public void setIsExperienced(int isExperienced) {
        this.isExperienced = isExperienced;
    }

    /**
     * Display form: "-" when logged out, else the count as text. For example, userStatus 1 with a
     * count of 3 gives "3", while userStatus 0 gives "-" whatever the count.
     */
    public String getUserHadVoteCount() {
        return !isLogin() ? "-" : userHadVoteCount+"";
    }

    /**
     * Raw number for arithmetic, returned regardless of login state.
     */
    public int getHadVoteCount() {
        return userHadVoteCount;
    }

    public void setUserHadVoteCount(int userHadVoteCount) {
        this.userHadVoteCount = userHadVoteCount;
    }

    public String getUserVoteMessage() {
        return userVoteMessage;
    }

    public void setUserVoteMessage(String userVoteMessage) {
        this.userVoteMessage = userVoteMessage;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getIsMemberShip() {
        return isMemberShip;
    }

    public void setIsMemberShip(int isMemberShip) {
        this.isMemberShip = isMemberShip;
    }

    public String getFreeMemberContent() {
        return freeMemberContent;
    }

    public void setFreeMemberContent(String freeMemberContent) {
        this.freeMemberContent = freeMemberContent;
    }


    /**
     * Returns "-" when logged out; when logged in it passes remainPrestige through unchanged,
     * which is null if it was never set.
     */
    public String getRemainPrestige() {
        return !isLogin() ? "-" : remainPrestige;
    }

    public void setRemainPrestige(String remainPrestige) {
        this.remainPrestige = remainPrestige;
    }

    public String getUserPrestigeUrl() {
        return userPrestigeUrl;
    }

    public void setUserPrestigeUrl(String userPrestigeUrl) {
        this.userPrestigeUrl = userPrestigeUrl;
    }

    /**
     * Turns the stored int into a boolean that is true only for 1, so a value such as 2 reads as
     * false even though it is non-zero.
     */
    public boolean getHasNewPrestigeIncome() {
        return hasNewPrestigeIncome == 1;
    }

    /**
     * Takes the raw int rather than a boolean, matching how the getter compares it.
     */
    public void setHasNewPrestigeIncome(int hasNewPrestigeIncome) {
        this.hasNewPrestigeIncome = hasNewPrestigeIncome;
    }

    /**
     * Held as a String; this class neither parses nor formats it.
     */
    public String getExpiredDateStr() {
        return expiredDateStr;
    }

    public void setExpiredDateStr(String expiredDateStr) {
        this.expiredDateStr = expiredDateStr;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }


    public String getFreeMemberHours() {
        return freeMemberHours;
    }

    public void setFreeMemberHours(String freeMemberHours) {
        this.freeMemberHours = freeMemberHours;
    }

    /**
     * Stored as given; this class does not compare it with expireTime or memberExpireTimestamp.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public Integer getReadLike() {
        return readLike;
    }

    public void setReadLike(Integer readLike) {
        this.readLike = readLike;
    }

    /**
     * Same display rule as getUserHadVoteCount: "-" when logged out, else the ticket count as
     * text, so 5 gives "5".
     */
    public String getGoldenTicketNum() {
        return !isLogin() ? "-" : goldenTicketNum+"";
    }

    /**
     * Raw ticket count, ignoring login state.
     */
    public int getGoldVoteNumber() {
        return goldenTicketNum;
    }

    public void setGoldenTicketNum(int goldenTicketNum) {
        this.goldenTicketNum = goldenTicketNum;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    /**
     * Overload that reduces the int flag to a boolean that is true only for 1; getIsAuthor returns
     * the raw value.
     */
    public boolean isAuthor() {
        return isAuthor == 1;
    }

    public String getPenName() {
        return penName;
    }

    public void setPenName(String penName) {
        this.penName = penName;
    }

    public String getGoldenTicketUrl() {
        return goldenTicketUrl;
    }

    public void setGoldenTicketUrl(String goldenTicketUrl) {
        this.goldenTicketUrl = goldenTicketUrl;
    }

    /**
     * Returns "-" if the level text is null or empty or if the user is logged out. For example,
     * logged in with "5" gives "5", and logged in with "" gives "-".
     */
    public String getUserLevel() {
        return TextUtils.isEmpty(userLevel) || !isLogin() ? "-" : userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevelImage() {
        return userLevelImage;
    }

    public void setUserLevelImage(String userLevelImage) {
        this.userLevelImage = userLevelImage;
    }

    public String getUserLevelUrl() {
        return userLevelUrl;
    }

    public void setUserLevelUrl(String userLevelUrl) {
        this.userLevelUrl = userLevelUrl;
    }


    /**
     * Both privilege flags start at 1 until a setter changes them.
     */
    private int emojiPrivilege = 1;

    private int imagePrivilege = 1;

    public int getEmojiPrivilege() {
        return emojiPrivilege;
    }

    public void setEmojiPrivilege(int emojiPrivilege) {
        this.emojiPrivilege = emojiPrivilege;
    }

    public String getNoEmojiPrivilegeAlert() {
        return noEmojiPrivilegeAlert;
    }

    public void setNoEmojiPrivilegeAlert(String noEmojiPrivilegeAlert) {
        this.noEmojiPrivilegeAlert = noEmojiPrivilegeAlert;
    }

    public void setMyCollect(String myCollect) {
        this.myCollect = myCollect;
    }


    /**
     * Reads and writes newUserReceiveStatus, which starts at 0; the accessor names differ from the
     * field name.
     */
    public int getTaskStatus() {
        return newUserReceiveStatus;
    }

    public void setTaskStatus(int status) {
        this.newUserReceiveStatus = status;
    }

    public long getMemberExpireTimestamp() {
        return memberExpireTimestamp;
    }

    public void setMemberExpireTimestamp(long memberExpireTimestamp) {
        this.memberExpireTimestamp = memberExpireTimestamp;
    }

    public int getOneLevelTabIndex() {
        return oneLevelTabIndex;
    }

    public void setOneLevelTabIndex(int oneLevelTabIndex) {
        this.oneLevelTabIndex = oneLevelTabIndex;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getImagePrivilege() {
        return imagePrivilege;
    }

    public void setImagePrivilege(int imagePrivilege) {
        this.imagePrivilege = imagePrivilege;
    }

    public String getNoImagePrivilegeAlert() {
        return noImagePrivilegeAlert;
    }

    public void setNoImagePrivilegeAlert(String noImagePrivilegeAlert) {
        this.noImagePrivilegeAlert = noImagePrivilegeAlert;
    }


    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getPrestigeMallSubTitle() {
        return prestigeMallSubTitle;
    }

    public void setPrestigeMallSubTitle(String prestigeMallSubTitle) {
        this.prestigeMallSubTitle = prestigeMallSubTitle;
    }

    public List<String> getPersonalSignData() {
        return personalSignData;
    }

    public void setPersonalSignData(List<String> personalSignData) {
        this.personalSignData = personalSignData;
    }

    /**
     * Raw int with no boolean helper in this class, unlike isMember and isAuthor.
     */
    public int getCancelApply() {
        return cancelApply;
    }

    public void setCancelApply(int cancelApply) {
        this.cancelApply = cancelApply;
    }

    public String getEmotionPreUrl() {
        return emotionPreUrl;
    }

    public void setEmotionPreUrl(String emotionPreUrl) {
        this.emotionPreUrl = emotionPreUrl;
    }

    public String getInviteFriendUrl() {
        return inviteFriendUrl;
    }

    public void setInviteFriendUrl(String inviteFriendUrl) {
        this.inviteFriendUrl = inviteFriendUrl;
    }

    public String getBookShareUrl() {
        return bookShareUrl;
    }

    public void setBookShareUrl(String bookShareUrl) {
        this.bookShareUrl = bookShareUrl;
    }

    public String getReBookShareUrl() {
        return reBookShareUrl;
    }

    public void setReBookShareUrl(String reBookShareUrl) {
        this.reBookShareUrl = reBookShareUrl;
    }

    /**
     * Starts at 0 until set; no check limits the values it can take.
     */
    public int getYoungStatus() {
        return youngStatus;
    }

    public void setYoungStatus(int youngStatus) {
        this.youngStatus = youngStatus;
    }

    /**
     * Each share link has its own field, so setting one leaves the others untouched.
     */
    public String getReComicShareUrl() {
        return reComicShareUrl;
    }

    public void setReComicShareUrl(String reComicShareUrl) {
        this.reComicShareUrl = reComicShareUrl;
    }
}
