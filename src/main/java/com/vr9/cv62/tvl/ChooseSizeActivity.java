/*
 * Shows certificate categories in a five-column grid and the sizes of the selected category in a
 * vertical list. Picking a size returns its title, pixel and print dimensions, background and
 * print standard to the caller with result 1002. The categories come from the "jsonData"
 * preference, or, when that is empty, from assets/certificate.json, which is then cached there.
 * selectedTabIndex and itemsBeans are shared: a category click sets both, and a size click reads
 * both to choose the analytics event and the item to return. A 1001 result from a child screen
 * also closes this one.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.CertificateType;

import app.idphoto.core.module.adapter.CertificateTypeAdapter;
import app.idphoto.core.module.adapter.CommonSizeAdapter;
import app.idphoto.core.module.listener.ItemClickListener;
import app.idphoto.core.module.util.CommonUtils;
import app.idphoto.core.module.util.SpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class ChooseSizeActivity extends BaseActivity {
    @BindView(R.id.rc_common_size)
    RecyclerView rc_common_size;
    @BindView(R.id.rc_type_certificate)
    RecyclerView rc_type_certificate;
    private CommonSizeAdapter commonSizeAdapter;
    private CertificateTypeAdapter certificateTypeAdapter;
    /**
     * Holds the clicked category's getCertificateType() value, not its grid position. Values
     * outside 1–5 send no analytics event on a size click.
     */
    private int selectedTabIndex = 1; // 默认选中第一个标签
    private List<CertificateType.ItemsBean> itemsBeans;
    private List<CertificateType> certificateTypes;
    private CertificateType.ItemsBean selectedItem;
    @Override
    public int getLayout() {
        return R.layout.activity_choose_size;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {
            finish();
        }
    }

    private void setupViews() {

        // An empty cached string means the asset has not been stored yet. Later launches parse the
        // cached copy instead of the asset.
        if (SpUtils.getString("jsonData", "").equals("")) {
            // 缓存中没有数据时从 assets 读取
            String jsonData = readCertificateJson();
            // 得到的就是 json, 转为 List<CertificateType>
            Gson gson = new Gson();

            Type type = new TypeToken<List<CertificateType>>() {}.getType();
            certificateTypes = gson.fromJson(jsonData, type);
            // 存储
            SpUtils.putString("jsonData",new Gson().toJson(certificateTypes));
        } else {
            // 读取
            certificateTypes = new Gson().fromJson(SpUtils.getString("jsonData", ""), new TypeToken<List<CertificateType>>(){}.getType());
        }





        // Requires a non-empty category list. The first category's items fill the size list before
        // any category is clicked.
        itemsBeans = certificateTypes.get(0).getItems();
        // 初始化下方 RecyclerView 的适配器
        commonSizeAdapter = new CommonSizeAdapter(this, itemsBeans, new ItemClickListener() {
            @Override
            public void onItemSelect(int position) {

            }

            @Override
            public void onItemClick(int position) {
                if (selectedTabIndex == 1) {
                    // 通用规格标签被选中时，上报相关数据
                    CommonUtils.reportEvent(ChooseSizeActivity.this,"common_size_use");
                } else if (selectedTabIndex == 2) {
                    // 常用证件标签被选中时，上报相关数据
                    CommonUtils.reportEvent(ChooseSizeActivity.this,"common_certificate_use");
                } else if (selectedTabIndex == 3) {
                    // 语言考试标签被选中时，上报相关数据
                    CommonUtils.reportEvent(ChooseSizeActivity.this,"language_exam_use");
                } else if (selectedTabIndex == 4) {
                    // 专业资格标签被选中时，上报相关数据
                    CommonUtils.reportEvent(ChooseSizeActivity.this,"professional_qualification_use");
                } else if (selectedTabIndex == 5) {
                    // 旅游签证标签被选中时，上报相关数据
                    CommonUtils.reportEvent(ChooseSizeActivity.this,"tourist_visa_use");
                }
                // 将选中的规格的成员变量传递给上一个页面
                selectedItem = itemsBeans.get(position);

                // position indexes itemsBeans, which is replaced whenever a tab is
                // clicked.
                Intent intent = new Intent();
                intent.putExtra("title", selectedItem.getItemTitle());
                intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
                intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
                intent.putExtra("printWidth", selectedItem.getPrintWidth());
                intent.putExtra("printHeight", selectedItem.getPrintHeight());
                intent.putExtra("background",selectedItem.getBackground());
                intent.putExtra("printStandard",selectedItem.getPrintStandard());
                // Result 1002 carries the chosen size's extras back to the caller before this
                // screen closes.
                setResult(1002,intent);
                finish();
            }
        }, 0);

        // 初始化上方 RecyclerView 的适配器
        certificateTypeAdapter = new CertificateTypeAdapter(this, certificateTypes, new ItemClickListener() {
            @Override
            public void onItemSelect(int position) {

            }

            @Override
            public void onItemClick(int position) {
                // 根据点击的标签生成对应的 CertificateType 数据
                selectedTabIndex = certificateTypes.get(position).getCertificateType();
                // selectedTabIndex 1代表通用规格,2代表常用证件照,3代表语言考试,4代表专业资格，5代表旅游签证
                itemsBeans = certificateTypes.get(position).getItems();
                // 更新下方 RecyclerView 的数据源
                if (commonSizeAdapter != null){
                    // The adapter gets the same category's item list that itemsBeans now holds, so
                    // a clicked size position indexes the list that is shown.
                    commonSizeAdapter.setData(certificateTypes.get(position).getItems());
                }
            }
        });
        // 设置上方 RecyclerView 的 LayoutManager 和适配器
        GridLayoutManager gridLayout = new GridLayoutManager(this, 5);
        rc_type_certificate.setLayoutManager(gridLayout);
        rc_type_certificate.setAdapter(certificateTypeAdapter);

        // 设置下方 RecyclerView 的 LayoutManager 和适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rc_common_size.setLayoutManager(linearLayoutManager);
        rc_common_size.setAdapter(commonSizeAdapter);
    }
    /**
     * Lines are joined without newlines. If opening or reading fails, it returns whatever was read
     * so far, or an empty string.
     */
    private String readCertificateJson() {
        StringBuilder jsonString = new StringBuilder();
        try (InputStream inputStream = getAssets().open("certificate.json");
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                jsonString.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonString.toString();
    }

    /**
     * Butter Knife routes clicks on the close icon here, and the id check closes the screen.
     */
    @OnClick({R.id.iv_size_close})
    public void onViewClicked(View view) {
        if (view.getId()==R.id.iv_size_close){
            finish();
        }
    }

}
