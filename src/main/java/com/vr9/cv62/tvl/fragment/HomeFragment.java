/*
 * Builds a home screen for making sized photos: a two-page auto-advancing banner with dot
 * indicators, and a three-column grid of six photo specs, each a fixed set of print size, pixel
 * size, file size and background text. Tapping a banner page checks the camera permission and
 * opens a camera screen, passing that page's spec as intent extras. Tapping a grid cell opens a
 * bottom sheet that shows the spec with an image carousel and offers to pick an image or take a
 * photo. The tapped banner page and grid spec are kept in selectedBanner and selectedItem, so
 * onRequestPermissionsResult can finish the pending navigation once permission is granted. The
 * click handlers share navigating and lastClickTime to stop repeated launches.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.CameraActivity;
import com.vr9.cv62.tvl.CropActivity;
import com.vr9.cv62.tvl.HistoryTwoActivity;
import com.vr9.cv62.tvl.ImageSelectActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.PostCropActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TestCameraActivity;
import com.vr9.cv62.tvl.bean.CertificateType;
import com.vr9.cv62.tvl.bean.HomeBanner;

import app.banner.view.transform.BannerTransformer;
import app.common.util.info.AppInfoUtil;
import app.photo.id.core.adapter.HomeItemAdapter;
import app.permission.dialog.PermissionDialog;
import app.photo.id.core.holder.DialogBannerHolderCreator;
import app.photo.id.core.holder.HomeBannerHolderCreator;
import app.photo.id.core.listener.OnItemClickListener;
import app.photo.id.core.util.EventUtil;
import app.photo.id.core.util.GlobalState;
import app.photo.id.core.util.ScreenUtil;

import java.util.ArrayList;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The host must be MainActivity, because the banner click handler and onViewClicked cast the host
 * to it.
 */
public class HomeFragment extends BFYBaseFragment {
    @BindView(R.id.banner_home)
    public Banner banner_home;
    @BindView(R.id.rc_home)
    public RecyclerView rc_home;
    @BindView(R.id.ll_point_group)
    public LinearLayout ll_point_group;
    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.iv_home_title)
    public TextView iv_home_title;
    public ArrayList<HomeBanner> bannerList = new ArrayList<>();//头部banner
    public ArrayList<CertificateType.ItemsBean> itemList = new ArrayList<>();//下部分的几个item
    public HomeItemAdapter itemAdapter;
    /**
     * Holds the dialog from the latest showSizeDialog call, which replaces it each time, so
     * openCropActivity can dismiss it if it is still showing.
     */
    public AnyLayer sizeDialog;
    /**
     * The grid spec last passed to showSizeDialog. startCameraActivity, openCropActivity and the
     * storage branch of onRequestPermissionsResult read it; the first two return early while it is
     * null.
     */
    public CertificateType.ItemsBean selectedItem;
    /**
     * The banner page last tapped. After a camera grant under a request code other than 101,
     * onRequestPermissionsResult builds the camera intent from it.
     */
    public HomeBanner selectedBanner;
    /**
     * Index of the banner page last reported by onPageSelected.
     */
    public int currentPage;
    /**
     * Counts banner page selections until the third, when autoplay is pushed back: selections 1
     * and 2 take it from 0 to 2, the third sees 2 and sets it to 3, and later ones keep counting
     * without matching 2 again.
     */
    public int scrollCount = 0;//滚动次数
    /**
     * Shared one-second debounce for grid taps, dialog buttons and the start button. A tap at 5000
     * ms sets it; one at 5600 ms is dropped (600 < 1000); one at 6100 ms goes through and resets
     * it.
     */
    public long lastClickTime = 0;

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // ll_top is made visible only on notched screens; otherwise it keeps the visibility set in
        // the layout.
        if (ScreenUtil.hasNotch(requireActivity())) {
            ll_top.setVisibility(View.VISIBLE);
        }
        iv_home_title.setText(AppInfoUtil.getAppName());
        // Builds the banner pages. Page 1 gets its own exam spec (35x45 mm, 413x531 px). The i !=
        // 1 block below gives the other page the 25x35 mm, 295x413 px spec.
        for (int i = 0; i < 2; i++) {
            HomeBanner homeBanner = new HomeBanner();
            if (i == 0) {
                homeBanner.setResSrc(R.mipmap.icon_social_avatar);
                homeBanner.setTitle("个人形象照");
                homeBanner.setContent("打造职场美好初印象");
                // Type 8 appears again in the click handler, where it picks the analytics event.
                homeBanner.setType(8);
            } else if (i == 1) {
                homeBanner.setResSrc(R.mipmap.pic_home_exam);
                homeBanner.setTitle("职业考试");
                homeBanner.setContent("向前向上·步履不停");
                homeBanner.setType(3);
                homeBanner.setItemTitle("国家公务员");
                homeBanner.setPrintWidth(35);
                homeBanner.setPrintHeight(45);
                homeBanner.setPixelWidth(413);
                homeBanner.setPixelHeight(531);
                homeBanner.setFileSize("无");
                homeBanner.setBackground("近期免冠照");
            } else if (i == 2) {
                homeBanner.setResSrc(R.mipmap.pic_home_resume);
                homeBanner.setTitle("简历照片");
                homeBanner.setContent("提升HR好感度·求职必备");
                homeBanner.setType(2);
            }
            if (i != 1) {
                homeBanner.setItemTitle("一寸");
                homeBanner.setPrintWidth(25);
                homeBanner.setPrintHeight(35);
                homeBanner.setPixelWidth(295);
                homeBanner.setPixelHeight(413);
                homeBanner.setFileSize("60KB-200KB");
                homeBanner.setBackground("无要求");
            }
            // Every banner page gets print standard 8, set after the branches so that no page is
            // left without one.
            homeBanner.setPrintStandard(8);

            bannerList.add(homeBanner);
        }

        HomeBannerHolderCreator homeBannerHolderCreator = new HomeBannerHolderCreator();
        homeBannerHolderCreator.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemLongClick(int i) {

            }

            @Override
            public void onItemClick(int i) {
                // Stored before the permission check, so the permission result handler can still
                // build the camera intent from this page after the user grants access.
                selectedBanner = bannerList.get(i);
                if (selectedBanner == null) {
                    return;
                }
                if (i == 2) {
                    ((MainActivity) requireContext()).openFeature("漫画脸", "", "");
                    return;
                }
                // Without the camera permission, an explanation dialog asks first and requests the
                // permission with code 103 only on confirm. Because 103 is not 101, the result
                // handler routes a grant to the selectedBanner path.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog.showPermissionDialog(requireActivity(), 1, new PermissionDialog.PermissionCallback() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 103);
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Set here and cleared only in onResume, so a second tap before the camera
                    // screen takes over is ignored.
                    if (navigating){
                        return;
                    }
                    navigating = true;
                    // Picks an analytics event pair by the page's type: 8, 3 or 2.
                    if(selectedBanner.getType() == 8){
                        EventUtil.onEvent(requireActivity(),"026_.2.0.0_function3");
                        EventUtil.onClickEvent(requireActivity(),"click_poster_image");
                    }else if(selectedBanner.getType() == 3){
                        EventUtil.onEvent(requireActivity(),"027_.2.0.0_function4");
                        EventUtil.onClickEvent(requireActivity(),"click_poster_exam");
                    }else if(selectedBanner.getType() == 2){
                        EventUtil.onEvent(requireActivity(),"028_.2.0.0_function5");
                        EventUtil.onClickEvent(requireActivity(),"click_poster_resume");
                    }
                    Intent intent;
                    // The destination is chosen by title: the "个人形象照" page opens
                    // TestCameraActivity and any other page opens CameraActivity. The grid path
                    // chooses by type 8 instead.
                    if (selectedBanner.getTitle().equals("个人形象照")) {
                        intent = new Intent(requireActivity(), TestCameraActivity.class);
                    } else {
                        intent = new Intent(requireActivity(), CameraActivity.class);
                    }
                    // These eight extra keys are also written by onRequestPermissionsResult,
                    // startCameraActivity and openCropActivity, so the receiving screens read the
                    // same names from every path.
                    intent.putExtra("type", selectedBanner.getType());
                    intent.putExtra("title", selectedBanner.getItemTitle());
                    intent.putExtra("pixelWidth", selectedBanner.getPixelWidth());
                    intent.putExtra("pixelHeight", selectedBanner.getPixelHeight());
                    intent.putExtra("printWidth", selectedBanner.getPrintWidth());
                    intent.putExtra("printHeight", selectedBanner.getPrintHeight());
                    intent.putExtra("background", selectedBanner.getBackground());
                    intent.putExtra("printStandard", selectedBanner.getPrintStandard());
                    // Launched through the host activity, so the result reaches the activity's
                    // onActivityResult rather than this fragment's, unlike startCameraActivity.
                    requireActivity().startActivityForResult(intent, 0);
                }
            }
        });
        // Starts autoplay from page 0 with BannerTransformer page animations.
        banner_home.setPages(bannerList, homeBannerHolderCreator).setCurrentPage(0).setBannerAnimation(BannerTransformer.class).start();
        // 创建点
        for (int i = 0; i < bannerList.size(); i++) {
            // Adds one dot per page. onPageSelected looks dots up by page position, so the dot
            // count must equal the page count.
            ImageView imageView = new ImageView(requireActivity());
            //设置shape
            imageView.setBackgroundResource(R.drawable.point_download_selector);
            // Layout params take pixels, so each dot is 15x15 px and every dot after the first
            // sits 30 px to the right of the one before it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            if (i == 0) {
                //设置默认第0个位置高亮
                imageView.setEnabled(true);
            } else {
                imageView.setEnabled(false);
                //设置左边的外边距
                layoutParams.leftMargin = 30;
            }
            //设置底部的外边距
            layoutParams.bottomMargin = 10;
            //设置布局参数
            imageView.setLayoutParams(layoutParams);
            ll_point_group.addView(imageView);
        }
        banner_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a page change arriving after the bound views are gone.
                if (ll_point_group != null) {
                    currentPage = position;
                    //切换正在显示的点
                    ll_point_group.getChildAt(position).setEnabled(true);

                    // With two pages, enabling the current dot and disabling the other is enough.
                    // For example, position 1 enables dot 1 and disables dot 0.
                    if (position == 0) {
                        //设置剩余所有点为灰色
                        ll_point_group.getChildAt(1).setEnabled(false);
                    } else if (position == 1) {
                        //设置剩余所有点为灰色
                        ll_point_group.getChildAt(0).setEnabled(false);
                    } else if (position == 2) {
                        //设置剩余所有点为灰色
                        ll_point_group.getChildAt(0).setEnabled(false);
                        ll_point_group.getChildAt(1).setEnabled(false);
                    }
                    Log.e("2006", "onPageSelected: "+scrollCount );
                    if (scrollCount==2){
                        scrollCount = 3;
                        // A delay of Integer.MAX_VALUE means the banner never advances on its own
                        // again after the third page selection. Manual swipes still work.
                        banner_home.setDelayTime(Integer.MAX_VALUE);
                    }else {
                        scrollCount++;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Builds the six grid specs in display order. The index i is also the grid position used
        // for analytics in the click listener.
        for (int i = 0; i < 6; i++) {
            CertificateType.ItemsBean itemsBean = new CertificateType.ItemsBean();
            if (i == 0) {
                itemsBean.setShowName("半身照");
                // Type 8 is the value that makes startCameraActivity open TestCameraActivity and
                // openCropActivity open PostCropActivity. Types 0 and 1 open CameraActivity and
                // CropActivity.
                itemsBean.setType(8);
                itemsBean.setItemTitle("一寸");
                itemsBean.setPrintWidth(25);
                itemsBean.setPrintHeight(35);
                itemsBean.setPixelWidth(295);
                itemsBean.setPixelHeight(413);
                itemsBean.setFileSize("60KB-200KB");
                itemsBean.setBackground("无要求");
                itemsBean.setPrintStandard(8);
                itemsBean.setSelect(false);
            } else if (i == 1) {
                itemsBean.setShowName("社保照片");
                itemsBean.setType(1);
                itemsBean.setItemTitle("社保卡");
                itemsBean.setPrintWidth(26);
                itemsBean.setPrintHeight(32);
                itemsBean.setPixelWidth(358);
                itemsBean.setPixelHeight(441);
                itemsBean.setFileSize("14KB-20KB");
                itemsBean.setBackground("白底，头部占照片尺寸的2/3");
                itemsBean.setPrintStandard(8);
                itemsBean.setSelect(false);
            } else if (i == 2) {
                itemsBean.setShowName("一寸");
                itemsBean.setType(0);
                itemsBean.setItemTitle("一寸");
                itemsBean.setPrintWidth(25);
                itemsBean.setPrintHeight(35);
                itemsBean.setPixelWidth(295);
                itemsBean.setPixelHeight(413);
                itemsBean.setFileSize("60KB-200KB");
                itemsBean.setBackground("无要求");
                itemsBean.setPrintStandard(8);
                itemsBean.setSelect(false);
            } else if (i == 3) {
                itemsBean.setShowName("二寸");
                itemsBean.setType(0);
                itemsBean.setItemTitle("二寸");
                itemsBean.setPrintWidth(35);
                itemsBean.setPrintHeight(49);
                itemsBean.setPixelWidth(413);
                itemsBean.setPixelHeight(579);
                itemsBean.setFileSize("2M-5M");
                itemsBean.setBackground("无");
                itemsBean.setPrintStandard(4);
                itemsBean.setSelect(false);
            } else if (i == 4) {
                itemsBean.setShowName("驾驶证照片");
                itemsBean.setType(1);
                itemsBean.setItemTitle("驾照");
                itemsBean.setPrintWidth(22);
                itemsBean.setPrintHeight(32);
                itemsBean.setPixelWidth(260);
                itemsBean.setPixelHeight(378);
                itemsBean.setFileSize("无");
                itemsBean.setBackground("白底，六个月内近照");
                itemsBean.setPrintStandard(8);
                itemsBean.setSelect(false);
            } else if (i == 5) {
                itemsBean.setShowName("签证照");
                itemsBean.setType(1);
                itemsBean.setItemTitle("护照");
                itemsBean.setPrintWidth(33);
                itemsBean.setPrintHeight(48);
                itemsBean.setPixelWidth(390);
                itemsBean.setPixelHeight(567);
                itemsBean.setFileSize("无");
                itemsBean.setBackground("白底，有衣领，六个月内近照");
                itemsBean.setPrintStandard(4);
                itemsBean.setSelect(false);
            }
            itemList.add(itemsBean);
        }
        // Three columns, so the six items fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
        rc_home.setLayoutManager(gridLayoutManager);
        itemAdapter = new HomeItemAdapter(requireActivity(), itemList, new OnItemClickListener() {
            @Override
            public void onItemLongClick(int i) {
            }

            @Override
            public void onItemClick(int i) {
                // Uses the same shared timestamp as the dialog buttons, so a dialog button pressed
                // within a second of the grid tap that opened it is ignored.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Logs one analytics event per grid position from 0 to 5. Any other index logs
                // nothing but still opens the dialog.
                if (i == 0) {
                    EventUtil.onEvent(requireActivity(),"029_.2.0.0_function6");
                } else if (i == 1) {
                    EventUtil.onEvent(requireActivity(),"030_.2.0.0_function7");
                } else if (i == 2) {
                    EventUtil.onEvent(requireActivity(),"031_.2.0.0_function8");
                } else if (i == 3) {
                    EventUtil.onEvent(requireActivity(),"032_.2.0.0_function9");
                } else if (i == 4) {
                    EventUtil.onEvent(requireActivity(),"033_.2.0.0_function10");
                } else if (i == 5) {
                    EventUtil.onEvent(requireActivity(),"034_.2.0.0_function11");
                }
                showSizeDialog(itemList.get(i));
            }
        });
        rc_home.setAdapter(itemAdapter);
        rc_home.setHasFixedSize(true);
        // Scrolling is left to the enclosing layout, and the fixed size lets the grid skip
        // re-measuring when items change.
        rc_home.setNestedScrollingEnabled(false);
    }

    /**
     * Shows a bottom sheet for one spec. It records the spec in selectedItem, then builds a new
     * AnyLayer whose data binder fills the texts and carousel when it is shown. The upload and
     * take-photo buttons each check their permission, either starting the next screen or deferring
     * to onRequestPermissionsResult.
     */
    public final void showSizeDialog(CertificateType.ItemsBean itemsBean) {
        selectedItem = itemsBean;
        // A new layer is built on every call and replaces the previous reference in sizeDialog.
        sizeDialog = AnyLayer.with(requireActivity());
        sizeDialog.contentView(R.layout.dialog_size_introduce)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.update_bg))
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM).contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View targetView) {
                        return AnimHelper.createBottomInAnim(targetView);
                    }

                    @Override
                    public Animator outAnim(View targetView) {
                        return AnimHelper.createBottomOutAnim(targetView);
                    }
                }).onClickToDismiss(R.id.iv_size_dialog_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        RelativeLayout rl_size_warn = anyLayer.getView(R.id.rl_size_warn);
                        View view_size_line = anyLayer.getView(R.id.view_size_line);
                        // GlobalState.sizeWarnShown is a shared flag. The warning block shows
                        // while it is false and then sets it true, so later dialogs show the
                        // divider line instead, unless something else clears the flag.
                        if (!GlobalState.sizeWarnShown) {
                            //显示警告框
                            rl_size_warn.setVisibility(View.VISIBLE);
                            view_size_line.setVisibility(View.GONE);
                            GlobalState.sizeWarnShown = true;
                        } else {
                            rl_size_warn.setVisibility(View.GONE);
                            view_size_line.setVisibility(View.VISIBLE);
                        }
                        TextView tv_size_dialog_title = anyLayer.getView(R.id.tv_size_dialog_title);
                        TextView tv_print_size = anyLayer.getView(R.id.tv_print_size);
                        TextView tv_pixed_size = anyLayer.getView(R.id.tv_pixed_size);
                        TextView tv_file_size = anyLayer.getView(R.id.tv_file_size);
                        TextView tv_size_background = anyLayer.getView(R.id.tv_size_background);
                        // Text is built from the spec's numbers. The 一寸 item shows "25x35mm" and
                        // "295x413px".
                        tv_size_dialog_title.setText(itemsBean.getItemTitle());
                        tv_print_size.setText(itemsBean.getPrintWidth() + "x" + itemsBean.getPrintHeight() + "mm");
                        tv_pixed_size.setText(itemsBean.getPixelWidth() + "x" + itemsBean.getPixelHeight() + "px");
                        tv_file_size.setText(itemsBean.getFileSize());
                        tv_size_background.setText(itemsBean.getBackground());
                        //图片轮播
                        Banner banner_home = anyLayer.getView(R.id.banner_home);
                        ArrayList<Integer> urls = new ArrayList<>();
                        urls.add(R.mipmap.bg_home_dialog_1);
                        urls.add(R.mipmap.bg_home_dialog_2);
                        urls.add(R.mipmap.bg_home_dialog_3);
                        urls.add(R.mipmap.bg_home_dialog_4);
                        // Keeping four offscreen pages holds all four carousel images in memory at
                        // once.
                        banner_home.setPages(urls, new DialogBannerHolderCreator()).setOffscreenPages(4).setCurrentPage(0).start();
                        LinearLayout ll_point_group = anyLayer.getView(R.id.ll_point_group);
                        // Same dot scheme as the home banner, but with the second selector
                        // drawable and a 10 px gap.
                        for (int i = 0; i < urls.size(); i++) {
                            ImageView imageView = new ImageView(requireActivity());
                            //设置shape
                            imageView.setBackgroundResource(R.drawable.point_download_selector2);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
                            if (i == 0) {
                                //设置默认第0个位置高亮
                                imageView.setEnabled(true);
                            } else {
                                imageView.setEnabled(false);
                                //设置左边的外边距
                                layoutParams.leftMargin = 10;
                            }
                            //设置底部的外边距
                            layoutParams.bottomMargin = 10;
                            //设置布局参数
                            imageView.setLayoutParams(layoutParams);
                            ll_point_group.addView(imageView);
                        }
                        banner_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                if (ll_point_group != null) {
                                    //切换正在显示的点
                                    ll_point_group.getChildAt(position).setEnabled(true);
                                    // Each case disables the three dots other than the selected
                                    // one. For example, position 2 enables dot 2 and disables 0, 1
                                    // and 3.
                                    if (position == 0) {
                                        //设置剩余所有点为灰色
                                        ll_point_group.getChildAt(1).setEnabled(false);
                                        ll_point_group.getChildAt(2).setEnabled(false);
                                        ll_point_group.getChildAt(3).setEnabled(false);
                                    } else if (position == 1) {
                                        //设置剩余所有点为灰色
                                        ll_point_group.getChildAt(0).setEnabled(false);
                                        ll_point_group.getChildAt(2).setEnabled(false);
                                        ll_point_group.getChildAt(3).setEnabled(false);
                                    } else if (position == 2) {
                                        //设置剩余所有点为灰色
                                        ll_point_group.getChildAt(1).setEnabled(false);
                                        ll_point_group.getChildAt(0).setEnabled(false);
                                        ll_point_group.getChildAt(3).setEnabled(false);
                                    } else if (position == 3) {
                                        //设置剩余所有点为灰色
                                        ll_point_group.getChildAt(1).setEnabled(false);
                                        ll_point_group.getChildAt(2).setEnabled(false);
                                        ll_point_group.getChildAt(0).setEnabled(false);
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    }
                }).onClick(R.id.tv_upload_photo, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // Without write access, the confirm path requests both storage permissions
                        // with code 101. The result handler recognises them by name and then opens
                        // ImageSelectActivity with selectedItem.
                        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            PermissionDialog.showPermissionDialog(requireActivity(), 2, new PermissionDialog.PermissionCallback() {
                                @Override
                                public void onConfirm() {
                                    //去开启权限
                                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                                }

                                @Override
                                public void onCancel() {
                                    Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // The spec is passed straight to the image picker when access is
                            // already granted.
                            ImageSelectActivity.startActivity(requireActivity(), itemsBean);
                        }
                    }
                })
                .onClick(R.id.tv_take_soon, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // The dialog closes before the permission check, so it is gone whether the
                        // camera opens now or after a grant.
                        layer.dismiss();
                        //先申请动态相机权限
                        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            PermissionDialog.showPermissionDialog(requireActivity(), 1, new PermissionDialog.PermissionCallback() {
                                @Override
                                public void onConfirm() {
                                    //去开启权限
                                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 101);
                                }

                                @Override
                                public void onCancel() {
                                    Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            startCameraActivity();
                        }
                    }
                }).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array does nothing and shows no toast.
        if (permissions.length > 0) {
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    if(requestCode == 101){
                        //跳转照片拍摄页面
                        startCameraActivity();
                        return;
                    }
                    // Same intent as the banner click path, rebuilt from selectedBanner, because
                    // the tap that chose it could not launch without the permission.
                    Intent intent;
                    if (selectedBanner.getTitle().equals("个人形象照")) {
                        intent = new Intent(requireActivity(), TestCameraActivity.class);
                    } else {
                        intent = new Intent(requireActivity(), CameraActivity.class);
                    }
                    intent.putExtra("type", selectedBanner.getType());
                    intent.putExtra("title", selectedBanner.getItemTitle());
                    intent.putExtra("pixelWidth", selectedBanner.getPixelWidth());
                    intent.putExtra("pixelHeight", selectedBanner.getPixelHeight());
                    intent.putExtra("printWidth", selectedBanner.getPrintWidth());
                    intent.putExtra("printHeight", selectedBanner.getPrintHeight());
                    intent.putExtra("background", selectedBanner.getBackground());
                    intent.putExtra("printStandard", selectedBanner.getPrintStandard());
                    requireActivity().startActivityForResult(intent, 0);
                }else {
                    Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
            }else  if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                   //跳转图片选择页面
                    ImageSelectActivity.startActivity(requireActivity(), selectedItem);
                }else {
                    Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Opens the camera for selectedItem. Type 8 goes to TestCameraActivity and anything else to
     * CameraActivity, with the same eight extras as the other paths.
     */
    public final void startCameraActivity() {
        if (selectedItem == null) {
            return;
        }
        Intent intent;
        if (8 == selectedItem.getType()) {
            intent = new Intent(requireActivity(), TestCameraActivity.class);
        } else {
            intent = new Intent(requireActivity(), CameraActivity.class);
        }
        intent.putExtra("type", selectedItem.getType());
        intent.putExtra("title", selectedItem.getItemTitle());
        intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
        intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
        intent.putExtra("printWidth", selectedItem.getPrintWidth());
        intent.putExtra("printHeight", selectedItem.getPrintHeight());
        intent.putExtra("background", selectedItem.getBackground());
        intent.putExtra("printStandard", selectedItem.getPrintStandard());
        // Started through the fragment, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * Opens the crop screen for selectedItem, first closing the size dialog if it is still up.
     * Type 8 goes to PostCropActivity and anything else to CropActivity.
     */
    public void openCropActivity() {
        if (selectedItem == null) {
            return;
        }
        if (sizeDialog != null && sizeDialog.isShow()) {
            sizeDialog.dismiss();
        }
        Intent intent;
        if (8 == selectedItem.getType()) {
            intent = new Intent(requireActivity(), PostCropActivity.class);
        } else {
            intent = new Intent(requireActivity(), CropActivity.class);
        }

        intent.putExtra("type", selectedItem.getType());
        intent.putExtra("title", selectedItem.getItemTitle());
        intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
        intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
        intent.putExtra("printWidth", selectedItem.getPrintWidth());
        intent.putExtra("printHeight", selectedItem.getPrintHeight());
        intent.putExtra("background", selectedItem.getBackground());
        intent.putExtra("printStandard", selectedItem.getPrintStandard());
        startActivityForResult(intent, 0);
    }

    /**
     * True from a banner launch until the fragment resumes. It blocks a second banner launch in
     * that window.
     */
    public boolean navigating = false;

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the launched screen resumes this fragment, which re-enables banner taps.
        navigating = false;
    }

    @OnClick({R.id.tv_home_more, R.id.tv_start_make})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_more:
                ((MainActivity) requireActivity()).showMoreTab();
                break;
            case R.id.tv_start_make:
                // Debounced with the same timestamp as the grid and dialog buttons before opening
                // HistoryTwoActivity.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                Intent intent = new Intent(requireContext(), HistoryTwoActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }
}
