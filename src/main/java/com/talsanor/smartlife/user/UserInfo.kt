/*
 * Keeps the signed-in user's profile in a preference store, and holds a UserBean and a list of
 * third-party account records in memory, syncing them with the local database and the server. On
 * first access the cached database rows are loaded on a pool thread. initData repeats that load,
 * then uploads device details, fetches the profile and then the account list, and downloads the
 * avatar. Server results are merged into preferences field by field, and liveUser is posted with
 * the current time so observers re-read the properties. One LifecycleOwner at a time may be
 * registered, and it hears the start and result of profile and avatar edits if it implements
 * OnDataChangeListener.
 */
package com.talsanor.smartlife.user

import android.net.Uri
import android.os.Build
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talsanor.common.net.BaseNetWorkHelper
import com.talsanor.common.net.OkHttpCallBack
import com.talsanor.common.utils.FileUtil
import com.talsanor.common.utils.LogUtil
import com.talsanor.common.utils.RMSPHelper
import com.talsanor.common.utils.StringUtil
import com.talsanor.common.utils.ThreadPool
import com.talsanor.smartlife.R
import com.talsanor.smartlife.TalsanorApplication
import com.talsanor.smartlife.area.AreaUtils
import com.talsanor.smartlife.database.RMDBHelper
import com.talsanor.smartlife.net.NetWorkHelper
import com.talsanor.smartlife.robot.AliSdkManage
import com.talsanor.smartlife.update.ApkManager
import com.talsanor.smartlife.user.bean.ThirdUserBean
import com.talsanor.smartlife.user.bean.UserBean
import com.talsanor.smartlife.utils.InfoUtil
import com.talsanor.smartlife.xiaomi.FDSCallBack
import com.talsanor.smartlife.xiaomi.FDSHelper
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * A process-wide singleton whose init block starts the background load as soon as any member is
 * first touched.
 */
object UserInfo {
    /**
     * Preference keys for the profile fields; renaming one makes values already stored under the
     * old key unreachable, so its getter returns the default.
     */
    private const val KEY_ID = "ik"
    private const val KEY_NICK = "nk"
    private const val KEY_AVATAR = "ak"
    private const val KEY_TUYA_ID = "tuya_id_k"
    private const val KEY_TUYA_UID = "tuya_uid_k"
    private const val KEY_TUYA_HOMEID = "tuya_homeid_k"
    private const val KEY_TUYA_RE_REGISTER = "ty.rr"

    private const val SP_NAME_APP = "talsanor.sp.user"
    private const val VERSION = 1

    private const val KEY_SEX = "sk"
    private const val KEY_BIRTHDAY = "bk"
    private const val KEY_PHONE = "pk"
    private const val KEY_EMAIL = "ek"
    private const val KEY_PROVINCE = "province"
    private const val KEY_CITY = "city"
    private const val KEY_AREA = "area"
    private const val KEY_OPENID = "openidk"
    /**
     * Set to true once a user has been saved or merged; while it is true, initUserBean no longer
     * reads the database.
     */
    private const val KEY_INITIALIZE = "initialize"
    /**
     * Implemented by the registered LifecycleOwner to learn when an edit starts and how it ended;
     * errCode 0 with a null message marks a failure that carried no server code.
     */
    interface OnDataChangeListener {
        fun onChangeStart()
        fun onChangeResult(isSuccess: Boolean, errCode: Int, errMsg: String?)
    }

    /**
     * Created on first use, so the application context must exist by then; every getter and setter
     * checks it for null and falls back to a default or does nothing.
     */
    private val sharedPreferences by lazy {
        RMSPHelper.create(TalsanorApplication.getAppContext(), SP_NAME_APP, VERSION)
    }

    /**
     * In-memory copy taken from the database; saveUser copies it into preferences, which is what
     * the property getters read. clear resets it without touching preferences.
     */
    private var userBean: UserBean = UserBean()
    /**
     * Null until loaded or first added. As a CopyOnWriteArrayList, it can be iterated on pool
     * threads without failing while other threads add or remove entries.
     */
    private var thirdInfo: MutableList<ThirdUserBean>? = null
    val liveThirdInfo = MutableLiveData<List<ThirdUserBean>>()

    /**
     * Carries only a timestamp, not the user; observers re-read the properties when it changes,
     * and posting the current time makes each post a new value.
     */
    val liveUser = MutableLiveData<Long>(0L)

    // Load the cached user and third-party accounts in the background
    init {
        // Because this runs on a pool thread, getThirdInfo may still return null right after first
        // access; initData repeats the same two loads before its network work.
        ThreadPool.execute {
            initUserBean()
            iniThirdInfo()
        }
    }

    /**
     * Runs every step on one pool task, started in this order: local loads, device upload, profile
     * and avatar fetch, latest app version check, and a home lookup only when InfoUtil has no home
     * id.
     */
    fun initData() {
        ThreadPool.execute {
            initUserBean()
            iniThirdInfo()
            upLoadPhoneInfo()
            getInfoFromNet()
            ApkManager.of().getLatestVersion()
            if(StringUtil.isEmpty(InfoUtil.getHomeId())) {
                AliSdkManage.of().homeGet()
            }
        }

    }

    /**
     * Resets memory only; preferences, liveUser and the database are left alone, so the property
     * getters still return the stored profile.
     */
    fun clear() {
        userBean = UserBean()
        thirdInfo?.clear()
    }

    /**
     * postValue may be called from any thread; observers receive the value later on the main
     * thread, and posts made close together may reach them as one.
     */
    internal fun postLiveUser() {
        liveUser.postValue(System.currentTimeMillis())
    }

    /**
     * Clears preferences first on the caller's thread, then deletes database rows and the
     * in-memory state on a pool thread; if either DAO is null, the database and memory are left as
     * they were. The initialize flag is not reset here.
     */
    fun clearAndDB() {
        clearUser()
        ThreadPool.execute {
            val userDao = RMDBHelper.Instance().getUserDao()
            val authDao = RMDBHelper.Instance().getAuthDao()
            if (null != userDao && null != authDao) {
                userDao.deleteAll()
                authDao.delete(thirdInfo)
                UserInfo.clear()
            }
        }
    }

    /**
     * Reads the database only while the initialize flag is unset; otherwise it just posts
     * liveUser. userDao.all must be non-null or the !! throws. Example: with userBean.uid "12" and
     * rows for "7" and "12", the "12" row is taken; with only a "7" row, userBean keeps uid "12".
     */
    private fun initUserBean() {
        if (!isInitialize) {
            val userDao = RMDBHelper.Instance().getUserDao()
            if (null != userDao) {
                val usersList = userDao.all!!
                if (usersList.isNotEmpty()) {
                    // When the in-memory bean has a uid other than "0" and the first row is
                    // non-null, only a row with the same uid is adopted. Otherwise the first row
                    // is used. If no row matches, userBean stays as it was.
                    if("0" != userBean.uid && usersList[0] != null) {
                        val list = usersList.filter {
                            it.uid == userBean.uid
                        }
                       list?.apply {
                           if(isNotEmpty()) {
                               userBean = list[0]
                           }
                       }
                    }else {
                        userBean = usersList[0]
                    }
                }
            }
            // "0" is the signed-out uid, matching the getter default and clearUser; saveUser also
            // sets the initialize flag, so later calls skip the database.
            if("0" != userBean.uid) {
                saveUser()
            }
        }
        // Posted even when nothing was loaded, so observers always get one refresh after a load.
        postLiveUser()
    }
    /**
     * 从网络获取用户信息 第三方登录种类
     */
    private fun getInfoFromNet() {
        // Both requests use the stored uid; a JSONException ends the method before either request
        // is sent. The avatar is saved as <uid>.jpg in the avatar directory, the same name
        // displayAvatar looks for, and liveUser is posted whatever the download result.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("uid", uid)
        } catch (e: JSONException) {
            Timber.w(e)
            return
        }
        val stringJson = jsonObject.toString()
        // getBaseInfo asks for the third-party account list only after the profile arrives.
        getBaseInfo(stringJson)
        getAvatarFromFDS(File(FileUtil.PATH_AVATAR, "$uid.jpg"), object : FDSCallBack {
            override fun onResult(result: Boolean) {
               postLiveUser()
            }

            override fun onProgress(transferred: Long, total: Long) {}
        })
    }

    /**
     * Only an HTTP success with body code 200 and parsable data goes further; any other outcome is
     * dropped with no callback. On success the account list is requested with the same uid body,
     * and the profile is merged with isUpdateNet true.
     */
    private fun getBaseInfo(param: String) {
        NetWorkHelper.postByHead("/app/user/userInfo", param) { success, call, responseInfo ->
            if (success) {
                LogUtil.e("基础资料", "onSuccess:" + responseInfo.body)
                val code = NetWorkHelper.code(responseInfo.body)
                if (null != code && code.code == 200) {
                    val userInfo = NetWorkHelper.getData(responseInfo.body, UserBean::class.java)
                    userInfo?.apply {
                        getAuthInfo(param)
                        updateCacheInfo(userInfo, true)
                    }
                }
            }
        }
    }

    /**
     * Sends device and app details for the stored uid to the same save endpoint that profile edits
     * use; the reply is only logged on code 200, and no listener is told.
     */
    fun upLoadPhoneInfo() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("uid", uid)
            jsonObject.put("appType", 0)
            jsonObject.put("appVersion", "5.4.4.5")
            jsonObject.put("da", AreaUtils.selectDA)
            jsonObject.put("tuYaId", tuYaUId)
            jsonObject.put("os", 1)
            jsonObject.put("osVersion", Build.VERSION.RELEASE)
            jsonObject.put("phoneBrand", Build.BRAND)
            jsonObject.put("phoneModel", Build.MODEL)
        } catch (e: JSONException) {
            Timber.w(e)
            return
        }
        LogUtil.e("上传手机信息", jsonObject.toString())
        val stringJson = jsonObject.toString()
        upLoadInfo(stringJson) { success, call, responseInfo ->
            if(success) {
                val code = NetWorkHelper.code(responseInfo.body)
                if (null != code && code.code == 200) {
                    LogUtil.e("上传手机信息", "onSuccess:" + responseInfo.body)
                }
            }
        }
    }
    /**
     * 更新用户信息
     * @param newUser 更新信息
     */
    fun updateUserInfo(newUser: UserBean) {
        // Only fields that carry a value go into the request, meaning non-empty strings and sex 1
        // or 2, so a blank field leaves the server value as it is. Example: newUser with nickName
        // "A" and sex 0 sends only uid and nickName.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("uid", uid)
            if(!StringUtil.isEmpty(newUser.nickName)) {
                jsonObject.put("nickName", newUser.nickName)
            }
            if (newUser.sex == 1 || newUser.sex == 2) {
                jsonObject.put("sex", newUser.sex)
            }
            if (!StringUtil.isEmpty(newUser.birthday)) {
                jsonObject.put("birthday", newUser.birthday)
            }
            if (!StringUtil.isEmpty(newUser.province)) {
                jsonObject.put("province", newUser.province)
            }
            if (!StringUtil.isEmpty(newUser.city)) {
                jsonObject.put("city", newUser.city)
            }
            if (!StringUtil.isEmpty(newUser.area)) {
                jsonObject.put("area", newUser.area)
            }
        } catch (e: JSONException) {
            Timber.w(e)
            return
        }
        // Reached only after the body is built; a JSONException returns before this, so the
        // listener never hears a start without a result.
        onChangeStart()
        val stringJson = jsonObject.toString()
        upLoadInfo(stringJson) { success, call, responseInfo ->
            if (success) {
                val code = NetWorkHelper.code(responseInfo.body)
                // Outcomes: code 200 merges the change and reports success with 0 and null; any
                // other code reports that code and its message; an unreadable body reports 0. A
                // transport failure reports the timeout code and body for CODE_TIME_OUT, and 0 for
                // anything else.
                if (null != code) {
                    if (code.code == 200) {
                        // isUpdateNet false keeps the merge from starting another upload, so there
                        // is no loop between these two methods.
                        updateCacheInfo(newUser, false)
                        onChangeResult(true, 0, null)
                    }else {
                        onChangeResult(false, code.code, code.message)
                    }
                }else {
                    onChangeResult(false, 0, null)
                }
            }else {
                when (responseInfo.code) {
                    BaseNetWorkHelper.CODE_TIME_OUT -> {
                        onChangeResult(false, responseInfo.code, responseInfo.body)
                    }
                    else -> {
                        onChangeResult(false, 0, null)
                    }
                }
            }
        }
    }

    /**
     * Shared by the device-info upload and profile edits; both post a body holding a uid to the
     * same endpoint.
     */
    private fun upLoadInfo(param: String, callBack: OkHttpCallBack) {
        NetWorkHelper.postByHead("/app/user/save", param, callBack)
    }

    /**
     * Merges field by field: only non-empty strings and sex 1 or 2 overwrite preferences, so empty
     * server fields never erase stored ones, and uid and avatar are never touched here. When the
     * incoming sex is neither 1 nor 2 but the stored one is, and isUpdateNet is true, the stored
     * sex is sent back to the server. Example: server sex 0 with stored sex 2 uploads sex 2.
     */
    private fun updateCacheInfo(userInfo: UserBean, isUpdateNet: Boolean) {
        if (!StringUtil.isEmpty(userInfo.nickName)) {
            nickName = userInfo.nickName
        }
        var oldUser: UserBean? = null
        if (userInfo.sex == 1 || userInfo.sex == 2) {
            sex = userInfo.sex
        }else{
            if(sex == 1 || sex == 2) {
                oldUser = UserBean()
                oldUser.sex = sex
            }
        }
        if (!StringUtil.isEmpty(userInfo.birthday)) {
            birthday = userInfo.birthday
        }
        if (!StringUtil.isEmpty(userInfo.phone)) {
            phone = userInfo.phone
        }
        if (!StringUtil.isEmpty(userInfo.email)) {
            email = userInfo.email
        }
        if (!StringUtil.isEmpty(userInfo.province)) {
            province = userInfo.province
        }
        if (!StringUtil.isEmpty(userInfo.city)) {
            city = userInfo.city
        }
        if (!StringUtil.isEmpty(userInfo.area)) {
            area = userInfo.area
        }
        if (!StringUtil.isEmpty(userInfo.openid)) {
            openId = userInfo.openid
        }
        if(isUpdateNet && null != oldUser) {
            updateUserInfo(oldUser)
        }
        postLiveUser()
        // Setting the flag makes later initUserBean calls skip the database, so these merged
        // values stay.
        setInitialize()
    }

    private fun getAvatarFromFDS(
        avatarFile: File,
        callBack: FDSCallBack
    ) {
        FDSHelper.getAvatar(callBack, uid, avatarFile)
    }

    /**
     * A null view returns at once. A local <uid>.jpg that exists and is non-empty is shown with no
     * disk or memory cache, so a replaced file at the same path is reloaded. Otherwise the stored
     * avatar URL is shown when set, and the file is downloaded and loaded into the same view if
     * the download reports success.
     */
    fun displayAvatar(icon: ImageView?) {
        if(null == icon) {
            return
        }
        val avatarFile = File(FileUtil.PATH_AVATAR, "${uid}.jpg")
        if(avatarFile.exists() && avatarFile.length() > 0) {
            Glide.with(TalsanorApplication.getAppContext()).load(avatarFile)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .into(icon)
        }else {
            if(!StringUtil.isEmpty(avatar)) {
                Glide.with(TalsanorApplication.getAppContext()).load(avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.default_icon)
                    .error(R.drawable.default_icon)
                    .into(icon)
            }
            getAvatarFromFDS(avatarFile,object : FDSCallBack {
                override fun onResult(result: Boolean) {
                    if (result) {
                        // Replaces whatever the URL load put in the view, now from the downloaded
                        // file.
                        Glide.with(TalsanorApplication.getAppContext()).load(avatarFile)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.default_icon)
                            .error(R.drawable.default_icon)
                            .into(icon)
                    }
                }

                override fun onProgress(transferred: Long, total: Long) {}
            })
        }


    }

    /**
     * Reads the URI's path as a local file and uploads it for the stored uid. On success the file
     * from FileUtil.getCropAvatarFile, not the uploaded path, is renamed to <uid>.jpg so
     * displayAvatar finds it, and then liveUser and the listener are told.
     */
    fun uploadAvatar(avatarURI: Uri?) {
        onChangeStart()
        avatarURI?.apply {
            this.path?.apply {
                val localAvatarFile = File(this)
                FDSHelper.uploadAvatar(object : FDSCallBack {
                    override fun onResult(result: Boolean) {
                        if (result) {
                            val renameTo = FileUtil.getCropAvatarFile().renameTo(File(FileUtil.PATH_AVATAR, "${uid}.jpg"))
                            if (!renameTo) {
                                return
                            }
                            postLiveUser()
                            onChangeResult(true, 0, null)
                        }else {
                            onChangeResult(false, 0, null)
                        }

                    }

                    override fun onProgress(transferred: Long, total: Long) {}
                }, uid, localAvatarFile)
            }
        }
    }

    /**
     * Returns the first account whose thirdPartType equals type, or null when none matches or the
     * list is not loaded.
     */
    fun getThirdInfo(type: String): ThirdUserBean? {
        return thirdInfo?.find {
            it.thirdPartType == type
        }
    }

    /**
     * Adds to memory at once, then inserts into the database and posts the list on a pool thread.
     * No duplicate check is made, so adding the same account twice keeps two entries in memory.
     */
    fun addThirdInfo(bean: ThirdUserBean) {
        if(null == thirdInfo) {
            thirdInfo = CopyOnWriteArrayList()
        }
        thirdInfo!!.add(bean)
        ThreadPool.execute {
            RMDBHelper.Instance().getAuthDao()?.insert(bean)
            liveThirdInfo.postValue(thirdInfo)
        }
    }

    /**
     * Does nothing while the list is null. Removal uses ThirdUserBean equality, and the database
     * delete and post run on a pool thread whether or not the item was found in memory.
     */
    fun removeThirdInfo(bean: ThirdUserBean) {
        thirdInfo?.let { list ->
            list.remove(bean)
            ThreadPool.execute {
                RMDBHelper.Instance().getAuthDao()?.delete(bean)
                liveThirdInfo.postValue(list)
            }
        }
    }

    /**
     * The DAO's rows are copied into a new list. If the DAO is unavailable, thirdInfo stays null and
     * add or remove create or skip it.
     */
    private fun  iniThirdInfo() {
        val dao = RMDBHelper.Instance().getAuthDao()
        dao?.apply {
            val userList = dao.all
            thirdInfo = userList?.let { CopyOnWriteArrayList(it) }
            // A null list is posted as well, so observers of liveThirdInfo must accept null.
            liveThirdInfo.postValue(thirdInfo)
        }
    }

    /**
     * Refills the existing list rather than replacing it, so anyone holding the old reference sees
     * the change. A null or empty server list only clears memory; the database and liveThirdInfo
     * are left as they were.
     */
    private fun setThirdInfo(userList: List<ThirdUserBean>?) {
        if(null == thirdInfo) {
            thirdInfo = CopyOnWriteArrayList()
        }else {
            thirdInfo?.clear()
        }
        userList?.apply {
            thirdInfo?.addAll(userList)
            if(!thirdInfo.isNullOrEmpty()) {
                ThreadPool.execute {
                    val dao = RMDBHelper.Instance().getAuthDao()
                    dao?.apply {
                        thirdInfo?.forEach {
                            dao.insert(it)
                        }
                    }
                    liveThirdInfo.postValue(thirdInfo)
                }
            }
        }
    }

    private fun getAuthInfo(param: String) {
        NetWorkHelper.postByHead("/app/user/authList", param) { success, _, responseInfo ->
            if (success) {
                LogUtil.e("第三方平台", "onSuccess:" + responseInfo.body)
                val code = NetWorkHelper.code(responseInfo.body)
                if (null != code && code.code == 200) {
                    // Data that can't be read as an array is handled as a null list, which clears
                    // memory through setThirdInfo.
                    val model = NetWorkHelper.getData(responseInfo.body, Array<ThirdUserBean>::class.java)
                    if (model == null) {
                        setThirdInfo(null)
                    } else {
                        setThirdInfo(model.toList())
                    }
                }
            }
        }
    }
    /**
     * Only the most recent non-null owner is held; a later addObserver replaces it, and
     * addObserver(null) keeps the current one.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    fun addObserver(owner: LifecycleOwner?) {
        owner?.apply {
            this@UserInfo.lifecycleOwner = owner
        }
    }
    /**
     * Forgets owner if it is the registered one, so a gone screen hears no more callbacks.
     */
    fun removeObserver(owner: LifecycleOwner?) {
        if (lifecycleOwner === owner) lifecycleOwner = null
    }
    /**
     * Only an owner that also implements OnDataChangeListener is called; any other owner is kept
     * but never called. The callback runs on whatever thread invokes this method.
     */
    private fun onChangeStart() {
        lifecycleOwner?.apply {
            if(lifecycleOwner is OnDataChangeListener) {
                (lifecycleOwner as OnDataChangeListener).onChangeStart()
            }
        }
    }

    internal fun onChangeResult(isSuccess: Boolean, errCode: Int, errMsg: String?) {
        lifecycleOwner?.apply {
            if(lifecycleOwner is OnDataChangeListener) {
                (lifecycleOwner as OnDataChangeListener).onChangeResult(isSuccess, errCode, errMsg)
            }
        }
    }

    /**
     * Copies every field of userBean into preferences, nulls included, then sets the initialize
     * flag; unlike updateCacheInfo it writes uid and avatar and skips nothing.
     */
    private fun saveUser() {
        uid = userBean.uid
        nickName = userBean.nickName
        avatar = userBean.avatar
        sex = userBean.sex
        birthday = userBean.birthday
        phone = userBean.phone
        email = userBean.email
        province = userBean.province
        city = userBean.city
        area = userBean.area
        openId = userBean.openid
        setInitialize()
    }

    /**
     * Resets every profile key and the three tuYa value keys to signed-out defaults; the
     * initialize flag and the tuYa register flag keep their values.
     */
    private fun clearUser() {
        uid = "0"
        nickName = null
        avatar = null
        sex = 0
        birthday = null
        phone = null
        email = null
        province = null
        city = null
        area = null
        openId = null
        tuYaHomeId = 0
        tuYaId = null
        tuYaUId = null
    }

    @JvmStatic
    fun setInitialize() {
        if (null != sharedPreferences) {
            val editor = sharedPreferences!!.edit()
            editor.putBoolean(KEY_INITIALIZE, true)
            editor.apply()
        }
    }

    @JvmStatic
    private val isInitialize: Boolean
        get() = if (null != sharedPreferences) {
            sharedPreferences!!.getBoolean(KEY_INITIALIZE, false)
        } else false
    /**
     * Stored as a string, with "0" as the signed-out default; "0" is also returned when the store
     * is missing or holds null.
     */
    @JvmStatic
    var uid: String get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getString(KEY_ID, "0")?:"0"
            } else "0"
        }
        set(uid) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putString(KEY_ID, uid)
                editor.apply()
            }
        }
    /**
     * Stores the decimal form, so 42 becomes "42".
     */
    @JvmStatic
    fun setUid(uid: Int) {
        this.uid = uid.toString()
    }
    /**
     * Reads give "" rather than null when unset, unlike avatar and the other string fields, which
     * default to null.
     */
    @JvmStatic
    var nickName: String?
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getString(KEY_NICK, "") ?: ""
            } else ""
        }
        set(nickName) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putString(KEY_NICK, nickName)
                editor.apply()
            }
        }
    @JvmStatic
    var avatar: String?
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getString(KEY_AVATAR, null)
            } else null
        }
        set(avatar) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putString(KEY_AVATAR, avatar)
                editor.apply()
            }
        }
    @JvmStatic
    var sex: Int
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getInt(KEY_SEX, 0)
            } else 0
        }
        set(sex) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putInt(KEY_SEX, sex)
                editor.apply()
            }
        }
    @JvmStatic
    var birthday: String?
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getString(KEY_BIRTHDAY, null)
            } else null
        }
        set(birthday) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putString(KEY_BIRTHDAY, birthday)
                editor.apply()
            }
        }
    @JvmStatic
    var phone: String?
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getString(KEY_PHONE, null)
            } else null
        }
        set(phone) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putString(KEY_PHONE, phone)
                editor.apply()
            }
        }
    @JvmStatic
    var email: String?
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getString(KEY_EMAIL, null)
            } else null
        }
        set(email) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putString(KEY_EMAIL, email)
                editor.apply()
            }
        }
    @JvmStatic
    var province: String?
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getString(KEY_PROVINCE, null)
            } else null
        }
        set(province) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putString(KEY_PROVINCE, province)
                editor.apply()
            }
        }
    @JvmStatic
    var city: String?
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getString(KEY_CITY, null)
            } else null
        }
        set(city) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putString(KEY_CITY, city)
                editor.apply()
            }
        }
    @JvmStatic
    var area: String?
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getString(KEY_AREA, null)
            } else null
        }
        set(area) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putString(KEY_AREA, area)
                editor.apply()
            }
        }
    @JvmStatic
    var openId: String?
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getString(KEY_OPENID, null)
            } else null
        }
        set(openId) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putString(KEY_OPENID, openId)
                editor.apply()
            }
        }


    /**
     * 0 means no home is stored; clearUser writes 0.
     */
    @JvmStatic
    var tuYaHomeId: Long
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getLong(KEY_TUYA_HOMEID, 0)
            } else 0L
        }
        set(homeId) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putLong(KEY_TUYA_HOMEID, homeId)
                editor.apply()
            }
        }
    /**
     * Like nickName, this field and tuYaUId read as "" when unset; clearUser writes null to both,
     * which still reads back as "" because of the elvis fallback.
     */
    @JvmStatic
    var tuYaId: String?
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getString(KEY_TUYA_ID, "") ?: ""
            } else ""
        }
        set(id) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putString(KEY_TUYA_ID, id)
                editor.apply()
            }
        }
    @JvmStatic
    var tuYaUId: String?
        get() {
            return if (null != sharedPreferences) {
                sharedPreferences!!.getString(KEY_TUYA_UID, "") ?: ""
            } else ""
        }
        set(id) {
            if (null != sharedPreferences) {
                val editor = sharedPreferences!!.edit()
                editor.putString(KEY_TUYA_UID, id)
                editor.apply()
            }
        }
    /**
     * Defaults to true until updateTuYaRegisterState stores false; nothing here sets it back to
     * true, not even clearUser.
     */
    @JvmStatic
    fun isRegisterTuYa(): Boolean {
        return if (null != sharedPreferences) {
            sharedPreferences!!.getBoolean(KEY_TUYA_RE_REGISTER, true)
        } else true
    }

    @JvmStatic
    fun updateTuYaRegisterState() {
        if (null != sharedPreferences) {
            val editor = sharedPreferences!!.edit()
            editor.putBoolean(KEY_TUYA_RE_REGISTER, false)
            editor.apply()
        }
    }
    }
