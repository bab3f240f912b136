/*
 * Builds the user tab: it inflates the view, sends every tappable view to onClick, and keeps three
 * indicators in step with shared LiveData sources. The nickname and avatar follow UserInfo, the
 * about-row dot follows ApkManager's update state, and the feedback dot follows FeedbackManager's
 * network value. Each observer is tied to the view lifecycle, so it stops when the view is
 * destroyed. onClick dispatches on the view id to navigation actions, to activities opened through
 * startActivityInRight, or to TalsanorDialog sheets whose contents depend on the selected area.
 * External links first try an app-scheme intent and fall back to a web page through checkIntent.
 */
package com.talsanor.smartlife.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.databinding.LayoutFeedback2Binding;
import com.talsanor.smartlife.databinding.LayoutFeedbackBinding;
import com.talsanor.smartlife.databinding.LayoutOfficial2Binding;
import com.talsanor.smartlife.databinding.LayoutOfficialBinding;
import com.talsanor.smartlife.databinding.UserFragmentBinding;
import com.talsanor.smartlife.feedback.FeedbackManager;
import com.talsanor.smartlife.message.MessageCenterActivity;
import com.talsanor.smartlife.share.ShareListActivity;
import com.talsanor.smartlife.ui.voice_control.TmallAuthActivity;
import com.talsanor.smartlife.ui.voice_control.VoiceControlGuide;
import com.talsanor.smartlife.ui.voice_control.VoiceControlGuideActivity;
import com.talsanor.smartlife.ui.web.WebActivity;
import com.talsanor.smartlife.ui.web.WebConstant;
import com.talsanor.smartlife.update.ApkManager;
import com.talsanor.smartlife.wxapi.WXAddActivity;
import com.talsanor.smartlife.wxapi.WXManager;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the root view binding; the dialog branches in onClick declare local variables with the
     * same name, which shadow this field inside those blocks and their lambdas.
     */
    private UserFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container, so the root gets no layout params from the parent until
        // it is attached.
        binding = UserFragmentBinding.inflate(inflater);
        setTitleBarPadding(binding.getRoot());

        binding.userIcon.setOnClickListener(this);
        binding.imgDevice.setOnClickListener(this);
        binding.tvDevice.setOnClickListener(this);
        binding.imgMessage.setOnClickListener(this);
        binding.imgOfficial.setOnClickListener(this);
        binding.tvOfficial.setOnClickListener(this);
        binding.userAbout.setOnClickListener(this);
        binding.userFeedback.setOnClickListener(this);
        binding.userManual.setOnClickListener(this);
        binding.userVideo.setOnClickListener(this);
        binding.tmallIcon.setOnClickListener(this);
        binding.tmallTitle.setOnClickListener(this);
        binding.alexaIcon.setOnClickListener(this);
        binding.alexaTitle.setOnClickListener(this);
        binding.assistantIcon.setOnClickListener(this);
        binding.assistantTitle.setOnClickListener(this);
        binding.aliceIcon.setOnClickListener(this);
        binding.aliceTitle.setOnClickListener(this);

        // The groupTmall rows are shown only when the selected area is exactly "CN"; any other
        // value, including null, hides them.
        if ("CN".equals(AreaUtils.getSelectDA())) {
            binding.groupTmall.setVisibility(View.VISIBLE);
        } else {
            binding.groupTmall.setVisibility(View.GONE);
        }

        //商城功能 隐藏
        binding.groupOrder.setVisibility(View.GONE);
        // The address row is hidden along with the order group, and the manual row switches to the
        // item_bg_light_rt_selector background.
        binding.userAddress.setVisibility(View.GONE);
        binding.userManual.setBackgroundResource(R.drawable.item_bg_light_rt_selector);
        //监听用户信息
        UserInfo.INSTANCE.getLiveUser().observe(getViewLifecycleOwner(), aLong -> {
            if (StringUtil.isEmpty(UserInfo.getNickName())) {
                binding.userNick.setText(UserInfo.getUid());
            } else {
                binding.userNick.setText(UserInfo.getNickName());
            }
            UserInfo.INSTANCE.displayAvatar(binding.userIcon);
        });
        //监听app更新状态
        ApkManager.of().getLiveData().observe(getViewLifecycleOwner(), updateState -> {
            switch (updateState) {
                case ApkManager.UPDATE_YES:
                    binding.aboutTip.setVisibility(View.VISIBLE);
                    break;
                case ApkManager.UPDATE_NO:
                    binding.aboutTip.setVisibility(View.GONE);
                    break;

            }
        });

        // The Integer values are unboxed into updateFeedbackTip's int parameter.
        FeedbackManager.Instance().getNetworkLive().observe(getViewLifecycleOwner(), this::updateFeedbackTip);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the current value again on resume. Because hasNewMsg() is read fresh on every
        // call, the dot can change even when the LiveData value has not.
        LiveData<Integer> live = FeedbackManager.Instance().getNetworkLive();
        if (live != null && live.getValue() != null) {
            updateFeedbackTip(live.getValue());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id with an if-chain; each branch handles both the icon and the
        // title of a row when the row has two views.
        int id = v.getId();
        if (id == R.id.user_icon) {//头像，点击进入个人信息详情
            navigate(R.id.action_my_to_userInfo);
        } else if (id == R.id.img_device || id == R.id.tv_device) {//我的设备
            startActivityInRight(new Intent(requireActivity(), ShareListActivity.class));
        } else if (id == R.id.user_device_welfare) {//设备福利中心
            navigate(R.id.action_my_to_register);
        } else if (id == R.id.user_about) {//关于我们
            navigate(R.id.action_my_to_about);
        } else if (id == R.id.tmall_icon || id == R.id.tmall_title) {//天猫精灵接入教程
            startActivityInRight(new Intent(requireActivity(), TmallAuthActivity.class));
        } else if (id == R.id.alexa_icon || id == R.id.alexa_title) {//alexa接入教程
            // The three voice guides share VoiceControlGuideActivity and differ only in the
            // guide_type extra.
            Intent intent = new Intent(requireActivity(), VoiceControlGuideActivity.class);
            intent.putExtra("guide_type", VoiceControlGuide.AMAZON_ALEXA);
            startActivityInRight(intent);
        } else if (id == R.id.assistant_icon || id == R.id.assistant_title) {//谷歌助手接入教程
            Intent intent = new Intent(requireActivity(), VoiceControlGuideActivity.class);
            intent.putExtra("guide_type", VoiceControlGuide.GOOGLE_ASSISTANT);
            startActivityInRight(intent);
        } else if (id == R.id.alice_icon || id == R.id.alice_title) {//Alice接入教程
            Intent intent = new Intent(requireActivity(), VoiceControlGuideActivity.class);
            intent.putExtra("guide_type", VoiceControlGuide.YANDEX_ALICE);
            startActivityInRight(intent);
        } else if (id == R.id.user_manual) {//使用手册
            // The manual and tutorial rows both open WebActivity with TYPE_URL, a localized title
            // and a fixed page address.
            Intent intent = new Intent(requireActivity(), WebActivity.class);
            intent.putExtra("web_type", WebConstant.TYPE_URL);
            intent.putExtra("web_title", getString(R.string.manual));
            intent.putExtra("web_url", "https://www.brand.example/en/appProductGuide.html");
            startActivityInRight(intent);
        } else if (id == R.id.user_video) {//使用教程
            Intent intent = new Intent(requireActivity(), WebActivity.class);
            intent.putExtra("web_type", WebConstant.TYPE_URL);
            intent.putExtra("web_title", getString(R.string.use_guide));
            intent.putExtra("web_url", "https://www.brand.example/en/appProductVideo.html");
            startActivityInRight(intent);
        } else if (id == R.id.img_message) {//消息中心
            startActivityInRight(new Intent(requireActivity(), MessageCenterActivity.class));
        } else if (id == R.id.user_feedback) {//反馈与投诉
            // On the Europe server feedback goes to a navigation destination; everywhere else it
            // opens a dialog whose variant depends on whether the area is "CN".
            if (AreaUtils.isEurServer()) {
                navigate(R.id.action_ny_to_europe_service);
            } else {
                TalsanorDialog dialog = new TalsanorDialog(requireActivity());
                if ("CN".equals(AreaUtils.getSelectDA())) {//客服
                    // create() here is paired with detach() in the dismiss listener below, so
                    // every way of closing this dialog releases it.
                    WXManager.getInstance().create(requireContext());
                    LayoutFeedbackBinding binding = LayoutFeedbackBinding.inflate(getLayoutInflater());
                    binding.layoutRepair.setOnClickListener(v1 -> {
                        navigate(R.id.action_my_to_feedback);
                        dialog.dismiss();
                    });
                    binding.layoutWeixin.setOnClickListener(v1 -> {
                        // The dialog closes whether or not the app is installed; when it is
                        // missing, only a toast appears.
                        if (WXManager.getInstance().isWXAppInstalled()) {
                            WXManager.getInstance().jumpToWXKF();
                        } else {
                            showToast(R.string.login_not_install_wx);
                        }
                        dialog.dismiss();
                    });
                    binding.btnDismiss.setOnClickListener(view -> dialog.dismiss());
                    dialog.setView(binding.getRoot());
                    dialog.setOnDismissListener(dialog1 -> WXManager.getInstance().detach());
                } else {//客服
                    LayoutFeedback2Binding binding = LayoutFeedback2Binding.inflate(getLayoutInflater());
                    binding.layoutWhat.setOnClickListener(view -> {
                        Intent i2 = new Intent();
                        // checkIntent launches the app-scheme URI and opens the web fallback when
                        // no activity can handle it.
                        i2.setData(Uri.parse("whatsapp://send?phone=+15550100000"));
                        i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        checkIntent(i2, "https://play.google.com/store/apps/details?id=com.whatsapp");
                        dialog.dismiss();
                    });
                    binding.layoutMail.setOnClickListener(view -> {
                        // Composes an email through sendFeedback and then closes the sheet.
                        sendFeedback();
                        dialog.dismiss();
                    });
                    binding.btnDismiss.setOnClickListener(view -> dialog.dismiss());
                    dialog.setView(binding.getRoot());
                }
                dialog.setAutoDismiss(true);
                dialog.show();
            }
        } else if (id == R.id.img_official || id == R.id.tv_official) {//官方渠道
            TalsanorDialog dialog = new TalsanorDialog(requireActivity());
            // The official-channels sheet shows one set of links for "CN" and another set for
            // every other area.
            if ("CN".equals(AreaUtils.getSelectDA())) {
                LayoutOfficialBinding binding = LayoutOfficialBinding.inflate(getLayoutInflater());
                binding.imgDouyin.setOnClickListener(view -> {
                    Intent i1 = new Intent();
                    i1.setData(Uri.parse("snssdk1128://user/profile/100000000000"));
                    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    checkIntent(i1, "https://www.douyin.com");
                    dialog.dismiss();
                });
                binding.imgSina.setOnClickListener(view -> {
                    Intent i1 = new Intent();
                    i1.setData(Uri.parse("sinaweibo://userinfo?uid=1000000000"));
                    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    checkIntent(i1, "https://m.weibo.cn/u/1000000000");
                    dialog.dismiss();
                });
                binding.imgXhs.setOnClickListener(view -> {
                    Intent i1 = new Intent();
                    i1.setData(Uri.parse("xhsdiscover://user/000000000000000000000000"));
                    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    checkIntent(i1, "https://www.xiaohongshu.com");
                    dialog.dismiss();
                });
                binding.imgWeixin.setOnClickListener(v1 -> {
                    // This entry opens an in-app activity instead of an external scheme, so it
                    // needs no fallback.
                    startActivityInRight(new Intent(requireActivity(), WXAddActivity.class));
                    dialog.dismiss();
                });
                binding.btnDismiss.setOnClickListener(view -> dialog.dismiss());
                dialog.setView(binding.getRoot());
            } else {
                LayoutOfficial2Binding binding = LayoutOfficial2Binding.inflate(getLayoutInflater());
                binding.imgYoutube.setOnClickListener(view -> {
                    Intent i1 = new Intent();
                    i1.setData(Uri.parse("youtube://c=ExampleChannel"));
                    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    checkIntent(i1, "https://www.youtube.com/c/ExampleChannel");
                    dialog.dismiss();
                });
                binding.imgFacebook.setOnClickListener(view -> {
                    Intent i1 = new Intent();
                    i1.setData(Uri.parse("fb://page/1000000000000000"));
                    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    checkIntent(i1, "https://www.facebook.com/examplebrand");
                    dialog.dismiss();
                });
                binding.imgTwitter.setOnClickListener(view -> {
                    // These two entries go straight to openWeb without trying an app scheme first.
                    openWeb("https://twitter.com/ExampleBrand/");
                    dialog.dismiss();
                });
                binding.imgTalsanor.setOnClickListener(view -> {
                    openWeb("https://www.brand.example/en/rmdt/1/articles.html");
                    dialog.dismiss();
                });
                binding.btnDismiss.setOnClickListener(view -> dialog.dismiss());
                dialog.setView(binding.getRoot());
            }
            dialog.setAutoDismiss(true);
            dialog.show();
        }
    }

    /**
     * startActivity throws when no activity matches the intent; any exception is caught and, when
     * url is not null, the page opens through openWeb, otherwise nothing happens.
     */
    private void checkIntent(Intent i1, String url) {
        try {
            startActivity(i1);
        } catch (Exception e) {
            if (url != null) {
                openWeb(url);
            }
        }
    }

    /**
     * Acts only in the "CN" area and leaves the dot unchanged elsewhere. The dot shows when
     * updateState is at least 1 and hasNewMsg() is true, so a state of 0 hides it whatever the
     * messages are. Exceptions are swallowed and leave the dot as it was.
     */
    private void updateFeedbackTip(int updateState) {
        if ("CN".equals(AreaUtils.getSelectDA())) {
            try {
                if (updateState >= 1 && FeedbackManager.Instance().hasNewMsg()) {
                    binding.feedbackTip.setVisibility(View.VISIBLE);
                } else {
                    binding.feedbackTip.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void sendFeedback() {
        // The subject is the fixed bracketed prefix followed by the localized feed_back string.
        String subject = "【BRAND APP】" + getString(R.string.feed_back);
        // The regex "\\\\n" matches a literal backslash followed by n in the resource text, not a
        // newline; "Hi\nID:" with a uid of 42 becomes "Hi<br>ID:42". Only the first "ID:" is
        // needed for the uid to appear, although replace swaps every occurrence.
        String content = getString(R.string.right_other_email)
                .replaceAll("\\\\n", "<br>")
                .replace("ID:", "ID:" + UserInfo.getUid());
        // ACTION_SENDTO with a mailto URI is offered only to mail apps; when none exists,
        // startActivity throws and a toast is shown instead.
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:service@brand.example"));
        data.putExtra(Intent.EXTRA_SUBJECT, subject);
        data.putExtra(Intent.EXTRA_TEXT, content);
        try {
            startActivity(data);
        } catch (Exception e) {
            showToast(R.string.tip_send2email);
        }
    }
}
