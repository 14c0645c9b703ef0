/*
 * Runs a two-step pick of interests: the first pass lists loan types, and the second pass,
 * relaunched with the isLoanType extra set to true, lists customer (work) types, both read from
 * the bundled start_config JSON. A worker thread parses that JSON and hands the lists to the
 * main-thread handler, which fills the grid adapter and collects entries preset to checked "1".
 * Taps from LoanTypeAdapter arrive in onCheckedListener, which keeps tempLoanTypeDataList as the
 * live selection. The buttons sort and save the chosen lists in SpUtils under "loanType" and
 * "workType", then open the next step or MainActivity.
 */
package com.melnotra.yanxuan.ui.activity.startpage;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.GsonQuick;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.ixtetix.sdk.widgets.NoSrollView.NoScrollGridView;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.LoanType;
import com.melnotra.yanxuan.HDUtils.ReadConfig;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.activity.MainActivity;
import com.melnotra.yanxuan.ui.adapter.startpage.LoanTypeAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户选择感兴趣的贷款类型和客户类型页面
 */
public class CustomLoanTypeAct extends FragmentActivity implements LoanTypeAdapter.OnCheckedLoanOrWorkListener {
    private NoScrollGridView gridView;
    private LoanTypeAdapter adapter;
    private TextView loan_type_jump;
    /**
     * Items currently shown in the grid; on the second step it holds the work types.
     */
    private List<LoanType> loans;
    /**
     * False on the first step (loan types, with a skip link) and true on the second step (customer
     * types); read from the launching intent in onCreate, defaulting to false.
     */
    private boolean isLoanType;
    private boolean isBottomChecked = false;
    private Button loan_next_step;
    /**
     * LOAN_TYPE and WORK_TYPE are the mode values given to LoanTypeAdapter's constructor in
     * initView.
     */
    public static final int LOAN_TYPE = 3;
    public static final int WORK_TYPE = 4;
    private TextView custome_title;
    /**
     * Preset loan selections from the config, meaning entries whose checked value is "1", filled
     * only on the first step; the skip link saves them when tempLoanTypeDataList is empty.
     */
    private List<LoanType>seletLoanTypeDataList;
    /**
     * Preset work-type selections gathered on the first step; the skip link saves them as
     * "workType" because the second step is never shown on that path.
     */
    private List<LoanType> seletWorkTypeDataList;
    /**
     * Message codes for the handler: LOAN_TYPE_DATA carries an Object[] of {loan list, work list},
     * and WORK_TYPE_DATA carries the work list alone.
     */
    public static final int LOAN_TYPE_DATA = 0X1;
    public static final int WORK_TYPE_DATA = 0X2;
    /**
     * Live selection for the grid on screen, seeded with preset items and then changed by
     * onCheckedListener; the next button saves it under "loanType" on the first step and under
     * "workType" on the second.
     */
    private List<LoanType> tempLoanTypeDataList;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views; it receives the lists posted from initData's worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOAN_TYPE_DATA) {
                Object[] objects = (Object[]) msg.obj;
                // Element order matches initData: index 0 is the loan list and index 1 is the work
                // list.
                loans = (List<LoanType>) objects[0];
                List<LoanType> work = (List<LoanType>) objects[1];
                adapter.setData(loans);
                gridView.setAdapter(adapter);
                // Example: if two loan entries arrive with checked "1", both are added to
                // seletLoanTypeDataList and tempLoanTypeDataList, so they start out selected.
                for (int i = 0; i < loans.size(); i++) {
                    if ("1".equals(loans.get(i).getChecked())) {
                        seletLoanTypeDataList.add(loans.get(i));
                        tempLoanTypeDataList.add(loans.get(i));
                    }
                }
                for (int j = 0; j < work.size(); j++) {
                    if ("1".equals(work.get(j).getChecked())) {
                        seletWorkTypeDataList.add(work.get(j));
                    }
                }
            }else{
                // Second step: the single list holds the work types, and only the live selection
                // is seeded from its presets.
                loans = (List<LoanType>) msg.obj;
                adapter.setData(loans);
                gridView.setAdapter(adapter);
                for (int i = 0; i < loans.size(); i++) {
                    if ("1".equals(loans.get(i).getChecked())) {
                        tempLoanTypeDataList.add(loans.get(i));
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_custom_loan_type);
        // The permissions are only requested; the screen goes on whatever the user answers.
        requestPermissions();
        if (getIntent() != null) {
            isLoanType = getIntent().getBooleanExtra("isLoanType", false);
        }
        // A saved non-empty "loanType" list sends the first step straight to MainActivity; the
        // second step is always shown, because isLoanType is true there.
        List<LoanType> loanType = SpUtils.getDataList("loanType", LoanType.class);
        if (loanType != null && loanType.size() > 0 && !isLoanType) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            // initView must run before initData, because the handler uses the adapter and the
            // three lists that initView creates.
            initView();
            initData();
        }
    }

    private void initData() {
        // Reading and parsing the raw resource happens off the main thread, and the results come
        // back only through the handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
               String config= ReadConfig.readFromConfig(AppApplication.getInstance(), R.raw.start_config);
                    try {
                        JSONObject jsonObject = new JSONObject(config);
                        List<LoanType> loanType = GsonQuick.toList(jsonObject.getString("loan_type"), LoanType.class);
                        final List<LoanType> workType = GsonQuick.toList(jsonObject.getString("work_type"), LoanType.class);
                        Message message = handler.obtainMessage();
                        // The first step sends both lists so that the work-type presets are ready
                        // for the skip link; the second step needs only the work types.
                        if (!isLoanType) {
                            message.what = LOAN_TYPE_DATA;
                            message.obj = new Object[]{loanType, workType};
                        } else {
                            message.what = WORK_TYPE_DATA;
                            message.obj= workType;
                        }
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        // On malformed JSON the stack trace is printed and no message is sent, so
                        // the grid stays empty.
                        e.printStackTrace();
                    }
            }
        }.start();
    }

    private void initView() {
        seletLoanTypeDataList = new ArrayList<>();
        seletWorkTypeDataList = new ArrayList<>();
        tempLoanTypeDataList = new ArrayList<>();
        gridView = (NoScrollGridView) findViewById(R.id.custom_home_gridView);
        loan_type_jump = (TextView) findViewById(R.id.loan_type_jump);
        loan_next_step = (Button) findViewById(R.id.loan_next_step);
        custome_title = (TextView) findViewById(R.id.custome_title);
        if (!isLoanType) {
            custome_title.setText("你感兴趣的贷款类型（多选）");
            adapter = new LoanTypeAdapter(this, LOAN_TYPE, this);
            loan_next_step.setText("下一步");
            loan_type_jump.setVisibility(View.VISIBLE);
        } else {
            custome_title.setText("你感兴趣的客户类型（多选）");
            adapter = new LoanTypeAdapter(this, WORK_TYPE, this);
            loan_next_step.setText("完成");
            loan_type_jump.setVisibility(View.GONE);
        }
        loan_type_jump.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the live loan selection, falling back to the config presets when it is
                // empty; the sort requires LoanType to be Comparable.
                if(tempLoanTypeDataList.size()>0){
                    Collections.sort(tempLoanTypeDataList);
                    SpUtils.setDataList("loanType", tempLoanTypeDataList);
                }else {
                    Collections.sort(seletLoanTypeDataList);
                    SpUtils.setDataList("loanType", seletLoanTypeDataList);
                }
                // Work types are never chosen on this path, so their presets are saved as the
                // user's choice.
                Collections.sort(seletWorkTypeDataList);
                SpUtils.setDataList("workType", seletWorkTypeDataList);
                Intent intent = new Intent(CustomLoanTypeAct.this, MainActivity.class);
                startActivity(intent);
                CustomLoanTypeAct.this.finish();
                // Records "01" through Utils.mapToJson and FileUtils for the skip path; the next
                // button records "02" on step one and "03" on step two.
                FileUtils.saveDataToFile(CustomLoanTypeAct.this, Utils.mapToJson("01"));
            }
        });
        loan_next_step.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches save the same list; the step decides which preference key it goes
                // under.
                Collections.sort(tempLoanTypeDataList);
                if (!isLoanType) {
                    SpUtils.setDataList("loanType", tempLoanTypeDataList);
                    // Moves to step two by relaunching this activity with isLoanType set to true,
                    // then finishes the current instance.
                    Intent intent = new Intent(CustomLoanTypeAct.this, CustomLoanTypeAct.class);
                    intent.putExtra("isLoanType", true);
                    startActivity(intent);
                    CustomLoanTypeAct.this.finish();
                    FileUtils.saveDataToFile(CustomLoanTypeAct.this, Utils.mapToJson("02"));
                } else {
                    SpUtils.setDataList("workType", tempLoanTypeDataList);
                    Intent intent = new Intent(CustomLoanTypeAct.this, MainActivity.class);
                    startActivity(intent);
                    CustomLoanTypeAct.this.finish();
                    FileUtils.saveDataToFile(CustomLoanTypeAct.this, Utils.mapToJson("03"));
                }
            }
        });
    }
    @Override
    public void onCheckedListener(TextView textView,LoanType loantypes, int from) {
        // The view's selected state drives the toggle. A selected view is deselected, and its item
        // is removed and marked "0". Otherwise the view is selected, and its item is marked "1"
        // and appended.
        if (textView.isSelected()) {
            if (tempLoanTypeDataList.contains(loantypes)) {
                tempLoanTypeDataList.remove(loantypes);
            }
            loantypes.setChecked("0");
            textView.setSelected(false);
        } else {
                textView.setSelected(true);
                loantypes.setChecked("1");
                tempLoanTypeDataList.add(loantypes);
        }

        // The next button is enabled only while at least one item is selected, with the normal or
        // grey background to match.
        if (tempLoanTypeDataList.size() > 0) {
            loan_next_step.setEnabled(true);
            loan_next_step.setBackgroundResource(R.mipmap.btn_bg);
        } else {
            loan_next_step.setEnabled(false);
            loan_next_step.setBackgroundResource(R.mipmap.gray_button_n);
        }
    }


    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits one combined result, which is true only if all three permissions are
        // granted.
        rxPermission
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // A denial only shows a toast; nothing else in this activity depends on
                        // it.
                        if (!granted) {
                            ToastUtils.showLong(R.string.app_not_mission);
                        }
                    }
                });
    }
}
