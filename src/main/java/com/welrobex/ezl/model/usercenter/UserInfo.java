/*
 * Holds the signed-in user's profile as mapped by Gson from JSON, cached in one static instance
 * for the whole process. getCurrent lazily loads the cache from the preference key "_user". save
 * writes this object back under that key and makes it the cache. clear wipes the preferences and
 * drops the cache, so the next getCurrent reloads. Some properties are data-bound: setMobile,
 * setEmail, setArea and setRank notify their BR ids, while every other setter changes the field
 * silently.
 */
package com.welrobex.ezl.model.usercenter;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.welrobex.ezl.BR;
import com.welrobex.ezl.R;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.PrefsUtils;
import timber.log.Timber;

import java.util.List;

public class UserInfo extends BaseObservable {

    /**
     * Process-wide cache shared by getCurrent, save and clear.
     */
    private static UserInfo instance = null;

    @SerializedName("uid")
    private String uid;
    @SerializedName("username")
    private String username;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("new_bind")
    private List<UserBase> newBinds;
    @SerializedName("msg_num")
    private int msgNum;
    @SerializedName("bind")
    private int[] bindTypes;
    @SerializedName("user_type")
    private int userType;
    /**
     * Because the class has a no-arg constructor, Gson runs this initializer. So when is_verify is
     * missing from the JSON, the value stays -1 rather than 0.
     */
    @SerializedName("is_verify")
    private int isVerify = -1;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("realname")
    private String realName;
    @SerializedName("sex")
    private int sex;      //性别：1=男，2=女
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;
    @SerializedName("invite")
    private String invite;
    private String area;
    @SerializedName("job")
    private String job;
    @SerializedName("job_list")
    private List<JobList> jobList;
    @SerializedName("hobby")
    private String hobby;
    @SerializedName("hobby_list")
    private List<String> hobbyList;
    @SerializedName("face")
    private String face;
    @SerializedName("score")
    private float score;
    /**
     * Boxed so that a missing value stays null; getRank turns that into 0.
     */
    private Integer rank;
    @SerializedName("is_sys")
    private String isSys;
    @SerializedName("address")
    private String address;
    @SerializedName("total")
    private float total;
    @SerializedName("is_bind")
    private int isBind;

    /**
     * On first use it reads "_user" with a default of "{}". When nothing has been saved, "{}"
     * parses to a UserInfo with all defaults (is_verify -1, rank 0). Later calls return the cached
     * object without rereading the preferences, so edits only persist once save is called.
     */
    public static UserInfo getCurrent() {
        if (instance == null) {
            String json = PrefsUtils.getString("_user", "{}");
            UserInfo info = new Gson().fromJson(json, UserInfo.class);
            Timber.i("info -> %s", info.toString());
            instance = (info == null) ? new UserInfo() : info;
        }
        return instance;
    }

    public String getUsername() {
        return username;
    }

    /**
     * user_type 3 marks a company account.
     */
    public boolean isCompany() {
        return userType == 3;
    }

    /**
     * Scans bindTypes for the code 2 and returns false when the array is null. For example, with
     * [1, 3], hasBind1 and hasBind3 return true and hasBind2 returns false.
     */
    public boolean hasBind2() {
        if (bindTypes == null) {
            return false;
        }
        for (int bindType : bindTypes) {
            if (bindType == 2) {
                return true;
            }
        }
        return false;
    }

    public boolean hasBind3() {
        if (bindTypes == null) {
            return false;
        }
        for (int bindType : bindTypes) {
            if (bindType == 3) {
                return true;
            }
        }
        return false;
    }

    public boolean hasBind1() {
        if (bindTypes == null) {
            return false;
        }
        for (int bindType : bindTypes) {
            if (bindType == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to PrefsUtils.clearPrefs rather than removing only "_user". Nulling the cache
     * makes the next getCurrent rebuild it from whatever the preferences then hold.
     */
    public void clear() {
        PrefsUtils.clearPrefs();
        instance = null;
    }

    /**
     * Serializes every mapped field, including area and rank. Setting the instance here means
     * getCurrent afterwards returns this very object, even if a different one was cached before.
     */
    public void save() {
        String json = new Gson().toJson(this);
        PrefsUtils.putString("_user", json);
        instance = this;
    }

    public String getAddress() {
        return address;
    }

    /**
     * A null rank reads as 0, so bindings never receive null.
     */
    @Bindable
    public int getRank() {
        return rank == null ? 0 : rank;
    }

    public void setNewBinds(List<UserBase> newBinds) {
        this.newBinds = newBinds;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setJob(String job) {
        this.job = job;
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        notifyPropertyChanged(BR.mobile);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public void setArea(String area) {
        this.area = area;
        notifyPropertyChanged(BR.area);
    }


    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the value of the is_bind key, which is separate from the bindTypes array used by the
     * hasBind methods.
     */
    public int getBindStatus() {
        return isBind;
    }

    public String getJob() {
        return job;
    }

    public List<JobList> getJobList() {
        return jobList;
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public List<UserBase> getNewBinds() {
        return newBinds;
    }

    public String getNickname() {
        return nickname;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public String getArea() {
        return area;
    }

    public String getRealName() {
        return realName;
    }

    public float getScore() {
        return score;
    }

    public int getSex() {
        return sex;
    }

    public float getTotal() {
        return total;
    }

    public String getUid() {
        return uid;
    }

    public int getUserType() {
        return userType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsVerify(int isVerify) {
        this.isVerify = isVerify;
    }

    public int[] getBindTypes() {
        return bindTypes;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setIsSys(String isSys) {
        this.isSys = isSys;
    }

    /**
     * Only sex 1 gives the male string. Every other value, including the default 0, gives the
     * female string.
     */
    public String getSexText() {
        return AppUtils.getString(sex == 1 ? R.string.male : R.string.female);
    }

    public List<String> getHobbyList() {
        return hobbyList;
    }

    public String getIsSys() {
        return isSys;
    }

    public int getIsVerify() {
        return isVerify;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRank(int rank) {
        this.rank = rank;
        notifyPropertyChanged(BR.rank);
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    /**
     * Falls back to username when nickname is null or empty: a nickname of "" with username "u1"
     * yields "u1".
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }

    public String getFace() {
        return face;
    }

    public String getHobby() {
        return hobby;
    }

    public String getInvite() {
        return invite;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setBindTypes(int[] bindTypes) {
        this.bindTypes = bindTypes;
    }

    public void setJobList(List<JobList> jobList) {
        this.jobList = jobList;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setHobbyList(List<String> hobbyList) {
        this.hobbyList = hobbyList;
    }


}
