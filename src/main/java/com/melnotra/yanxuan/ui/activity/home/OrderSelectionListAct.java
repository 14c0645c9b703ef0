/*
 * Shows the user's order-selection filter groups in a list and lets them reorder, delete and edit
 * them. getSelectList asks the presenter for the list, sending the stored access token.
 * requestSuccess rebuilds the whole list when the result is a SelectionList. Any other successful
 * result is treated as the answer to a delete or move: the screen reloads and shows the toast
 * chosen by requestType. The list has two headers (the auto-buy switch state and the push settings
 * as a read-only row) and a footer for adding a group, and a sticky "select_list" EventBus event
 * also triggers a reload.
 */
package com.melnotra.yanxuan.ui.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.GsonQuick;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.home.SelectionList;
import com.melnotra.yanxuan.Bean.home.SelectionSortBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.home.SelectionListContract;
import com.melnotra.yanxuan.presenter.home.SelectListPresenter;
import com.melnotra.yanxuan.ui.adapter.home.OrderSelectionListAdapter;
import com.melnotra.yanxuan.ui.widgets.dialog.AuthDialogManager;
import com.melnotra.yanxuan.ui.widgets.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSelectionListAct extends BaseRootMVPActivity<SelectionListContract.SelectListPresenter, SelectionListContract.ISelectListModel> {
    @BindView(R.id.order_selection_recyclerView)
    RecyclerView recyclerView;
    /**
     * Last loaded result; the header, footer and row listeners read from it, and they are only
     * attached after it has been assigned.
     */
    private SelectionList selectionList;
    public CommomDialog commomDialog;
    private OrderSelectionListAdapter adapter;
    //点击的条目索引值
    private int mPosition;
    /**
     * Holds the adapter's data list during a move; the swap is done on it in place before the new
     * order is sent.
     */
    private List<SelectionList.OrdinarySetBean> list;
    /**
     * Records whether the latest change was a delete or a move, so the next non-list success shows
     * the matching toast; the initial "-1" matches neither, so no toast is shown.
     */
    private String requestType = "-1";
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Guarded because registering the same subscriber twice makes EventBus throw; registering
        // also delivers any sticky EventBean already posted, which can start a second load.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRightIcon(R.mipmap.problem_icon);//设置右侧问号图标
        getSelectList();
    }

  /**
   * Starts a load: shows the loading state, then sends the access token from shared preferences
   * (empty string if none is stored); the answer arrives in requestSuccess, requestFail or
   * showNetworkError.
   */
  private   void getSelectList(){
      showLoading();
      Map<String, String> hashMapLogin = new TreeMap<>();
      hashMapLogin.put("access_token", SpUtils.getString(mContext,"access_token",""));
      mPresenter.getSeletList(hashMapLogin);

  }
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initUI() {

    }



    @Override
    public void onRightClickListener() {
        super.onRightClickListener();
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Closes a delete confirmation left open, so it does not outlive the screen being hidden.
        if(commomDialog!=null&&commomDialog.isShowing()){
            commomDialog.dismiss();
        }
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return SelectListPresenter.newInstance();
    }

    @Override
    protected String getTextTitle() {
        return getResources().getString(R.string.order_selection_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_selection_list;
    }

    @Override
    public void requestSuccess(APIResult apiResult) {
        showNormal();
       // A SelectionList means a fresh load; each one builds a new adapter with its own headers
       // and footer and replaces the old adapter on the RecyclerView.
       if (apiResult.getData() instanceof SelectionList) {
           selectionList = (SelectionList) apiResult.getData();
           adapter = new OrderSelectionListAdapter(R.layout.item_order_sel_list, selectionList.getOrdinary_set(),this);
           //头部布局
           View viewHeader1 = LayoutInflater.from(this).inflate(R.layout.item_order_sel_list_header, null);
           TextView tv_switch = viewHeader1.findViewById(R.id.order_sell_tv_switch);
           // An Is_buy of "1" shows the switch as on; any other value, null included, shows it as
           // off.
           if ("1".equals(selectionList.getAuto_set().getIs_buy())) {
               tv_switch.setText("已开启");
           } else {
               tv_switch.setText("未开启");
           }
           adapter.addHeaderView(viewHeader1);
           adapter.addHeaderView(getInitPushItemView(selectionList.getPush_set()));
           View viewFooter = LayoutInflater.from(this).inflate(R.layout.item_order_sel_list_footer, null);
           viewFooter.findViewById(R.id.order_select_add).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   FileUtils.saveDataToFile(mContext, Utils.mapToJson("31"));
                   // Caps ordinary groups at six: with six or more already present, a toast is
                   // shown and the add screen is not opened.
                   if (selectionList.getOrdinary_set().size() >= 6) {
                       ToastUtils.showToast("标签最多添加6个");
                   } else {
                       startActivity(OrderSelectEditAct.class);
                   }
               }
           });
           adapter.addFooterView(viewFooter);
           // Tapping the switch header opens AutoBuyAct with the auto-buy settings passed as a
           // Serializable under "autoSet".
           viewHeader1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Bundle bundle = new Bundle();
                   bundle.putSerializable("autoSet", selectionList.getAuto_set());
                   startActivity(AutoBuyAct.class, bundle);
                   FileUtils.saveDataToFile(mContext, Utils.mapToJson("26"));
               }
           });
           LinearLayoutManager layoutManager = new LinearLayoutManager(AppApplication.getInstance());//创建布局管理
           layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
           recyclerView.setLayoutManager(layoutManager);
           recyclerView.setAdapter(adapter);

           adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
               @Override
               public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                   // position is used directly as an index into the adapter data and into
                   // getOrdinary_set(); the two header views are not counted in it.
                   mPosition = position;
                   switch (view.getId()) {
                       case R.id.item_order_list_iv_delete://删除
                           // The close listener gets a type string: "2" deletes the group at this
                           // position and "1" only records an event; in both cases the dialog is
                           // dismissed first.
                           commomDialog = AuthDialogManager.showNoAuthDialog(OrderSelectionListAct.this, null, String.format("确定要删除此%n【%s】筛选组么？", ((SelectionList.OrdinarySetBean) adapter.getItem(position)).getTitle()), "再想想", "确定", R.mipmap.delete_img, true, new CommomDialog.OnCloseListener() {
                               @Override
                               public void onClick(Dialog dialog, boolean confirm, String type) {
                                   if (dialog != null && dialog.isShowing()) {
                                       dialog.dismiss();
                                   }
                                   if ("2".equals(type)) {
                                       requestType = Constant.SELECT_DELETE;
                                       deleteSeletion((SelectionList.OrdinarySetBean) adapter.getItem(position));
                                       FileUtils.saveDataToFile(mContext, Utils.mapToJson("33"));
                                   }
                                   if ("1".equals(type)) {
                                       FileUtils.saveDataToFile(mContext, Utils.mapToJson("32"));
                                   }
                               }
                           });
                           break;
                       case R.id.item_order_list_iv_move://移动
                           FileUtils.saveDataToFile(mContext, Utils.mapToJson("29"));
                           // The top row cannot move further up, so only a toast is shown and
                           // nothing is sent.
                           if (position == 0) {
                               showToast("此筛选项已经移到最顶部");
                           } else {
                               requestType = Constant.SELECT_MOVE;
                               list = adapter.getData();
                               SelectionList.OrdinarySetBean currentData = (SelectionList.OrdinarySetBean) adapter.getItem(position);
                               SelectionList.OrdinarySetBean preData = (SelectionList.OrdinarySetBean) adapter.getItem(position - 1);
                               // Swaps the row with the one above it in place, then sends the full
                               // new order as 1-based positions with ids. For rows A, B, C and
                               // position 2 the list becomes A, C, B and the sent pairs are (1,A),
                               // (2,C), (3,B).
                               list.set(position - 1, currentData);
                               list.set(position, preData);
                               adapter.notifyDataSetChanged();
                               List<SelectionSortBean> sortBeans = new ArrayList<>();
                               for (int i = 0; list != null && i < list.size(); i++) {
                                   sortBeans.add(new SelectionSortBean(i + 1, list.get(i).getId()));
                               }
                               Map<String, String> param = new TreeMap<>();
                               param.put("set_orders", GsonQuick.toJsonFromList(sortBeans));
                               param.put("access_token", SpUtils.getString(mContext, "access_token",""));
                               mPresenter.moveSelection(param);
                           }
                           break;
                       case R.id.item_order_list_tv_edit://编辑
                           // The two branches only record different events for the first row and
                           // for the rest; either way the tapped group is passed to
                           // OrderSelectEditAct under "ordinarySet".
                           if (position == 0) {
                               FileUtils.saveDataToFile(mContext, Utils.mapToJson("27"));
                           } else {
                               FileUtils.saveDataToFile(mContext, Utils.mapToJson("30"));
                           }
                           Bundle bundle = new Bundle();
                           bundle.putSerializable("ordinarySet", selectionList.getOrdinary_set().get(position));
                           startActivity(OrderSelectEditAct.class, bundle);
                           break;
                       default:
                           break;
                   }
               }
           });
       }else {
           // This flags that data changed and posts a sticky "update_tip", so screens that register
           // later still get it.
           SpUtils.putString(AppApplication.getInstance(),"isLoadData","1");
           EventBus.getDefault().postSticky(new EventBean("update_tip", ""));

           // Reloading after a delete or move brings the list back in step with the server; the
           // toast then depends on requestType, which is set just before each of those requests.
           getSelectList();
           if (requestType.equals(Constant.SELECT_DELETE)) {
               showToast(getString(R.string.toast_select_delete));
           } else if (requestType.equals(Constant.SELECT_MOVE)) {
               showToast(getString(R.string.toast_select_move));
           }
       }
    }

    @Override
    public void requestFail(String code) {
        // A refused delete or move: reload, so the list shows the server's order again.
        getSelectList();
    }
    /**
     * Sends the access token and the group's id as set_id; the result comes back through
     * requestSuccess or requestFail.
     */
    private void deleteSeletion(SelectionList.OrdinarySetBean ordinarySetBean) {
        Map map = new TreeMap();
        map.put("access_token", SpUtils.getString(mContext,"access_token",""));
        map.put("set_id", ordinarySetBean.getId());
        mPresenter.deleteSelection(map);
    }


    /**
     * Reuses the ordinary row layout to show the push settings as a header row. Delete and move
     * are hidden, so only edit is offered, and edit opens PushOrderAct with the settings under
     * "pushSet".
     */
    private View getInitPushItemView(SelectionList.PushSetBean pushSetBean) {
        View viewHeaderPushOrder = LayoutInflater.from(this).inflate(R.layout.item_order_sel_list, null);
        ImageView iv_delete = viewHeaderPushOrder.findViewById(R.id.item_order_list_iv_delete);
        ImageView iv_move = viewHeaderPushOrder.findViewById(R.id.item_order_list_iv_move);
        TextView tv_edit = viewHeaderPushOrder.findViewById(R.id.item_order_list_tv_edit);
        TextView tv_title = viewHeaderPushOrder.findViewById(R.id.item_order_list_tv_title);
        TextView tv_city = viewHeaderPushOrder.findViewById(R.id.item_order_list_tv_city);
        TextView tv_loanType = viewHeaderPushOrder.findViewById(R.id.item_order_list_tv_loanType);
        TextView tv_loanPrice = viewHeaderPushOrder.findViewById(R.id.item_order_list_tv_loanPrice);
        TextView tv_loanTerm = viewHeaderPushOrder.findViewById(R.id.item_order_list_tv_loanTerm);
        TextView tv_monthSalary = viewHeaderPushOrder.findViewById(R.id.item_order_list_tv_monthSalary);
        TextView tv_profession = viewHeaderPushOrder.findViewById(R.id.item_order_list_tv_profession);
        TextView tv_qualifications = viewHeaderPushOrder.findViewById(R.id.item_order_list_tv_qualifications);
        iv_delete.setVisibility(View.GONE);
        iv_move.setVisibility(View.GONE);
        tv_city.setText(pushSetBean.getCustomer_city().getVal());

        // An end value of "0" means no limit and shows a fixed no-requirement text; otherwise
        // start and end are joined with a dash and a unit, so start "5" and end "20" give
        // "5—20万元". Term and income below follow the same rule.
        if (!"0".equals(pushSetBean.getLoan_end_money())) {
            tv_loanPrice.setText(String.format("%s—%s万元", pushSetBean.getLoan_start_money(), pushSetBean.getLoan_end_money()));
        } else {
            tv_loanPrice.setText("无要求");
        }
        if (!"0".equals(pushSetBean.getLoan_end_month())) {
            tv_loanTerm.setText(String.format("%s—%s个月", pushSetBean.getLoan_start_month(), pushSetBean.getLoan_end_month()));
        } else {
            tv_loanTerm.setText("无要求");
        }
        if (!"0".equals(pushSetBean.getIncome_end_money())) {
            tv_monthSalary.setText(String.format("%s—%s元", pushSetBean.getIncome_start_money(), pushSetBean.getIncome_end_money()));
        } else {
            tv_monthSalary.setText("无要求");
        }
        StringBuffer sb1 = new StringBuffer();
        // Joins the values of entries checked as "1" with "|", then drops the trailing bar: A
        // checked, B not, C checked gives "A|C". A null list, or nothing checked, gives the
        // no-requirement text.
        for (int i = 0; pushSetBean.getCustomer_work_array() != null && i < pushSetBean.getCustomer_work_array().size(); i++) {
            if ("1".equals(pushSetBean.getCustomer_work_array().get(i).getCheck())) {
                sb1.append(pushSetBean.getCustomer_work_array().get(i).getVal());
                sb1.append("|");
            }
        }
        if (sb1.length() >= 1) {
            tv_profession.setText(sb1.delete(sb1.length() - 1, sb1.length()).toString());
        } else {
            tv_profession.setText("无要求");
        }
        List<SelectionList.CustomerAttributeBean> customerAttributeBeans = pushSetBean.getCustomer_attribute();
        StringBuffer sb2 = new StringBuffer();
        // Same checked-value join as for professions, applied to the customer attributes.
        for (int i = 0; i < customerAttributeBeans.size(); i++) {
            if ("1".equals(customerAttributeBeans.get(i).getCheck())) {
                sb2.append(customerAttributeBeans.get(i).getVal());
                sb2.append("|");
            }
        }
        if (sb2.length() > 1) {
            tv_qualifications.setText(sb2.delete(sb2.length() - 1, sb2.length()));
        } else {
            tv_qualifications.setText("无要求");
        }

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("pushSet", selectionList.getPush_set());
                startActivity(PushOrderAct.class, bundle);
            }
        });
        return viewHeaderPushOrder;
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }
    /**
     * Sticky delivery means a "select_list" event posted while this screen was not registered
     * still reaches it on registration, and triggers a reload on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(EventBean messageEvent) {
        if (messageEvent.getTag().equals("select_list")) {
            getSelectList();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus keeps no reference to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showNetworkError() {
        showError();
    }
}
