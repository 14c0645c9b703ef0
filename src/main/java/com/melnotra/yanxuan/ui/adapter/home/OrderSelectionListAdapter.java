/*
 * Binds each saved filter set into a row of the selection list screen. A row shows the title, the
 * city, three numeric ranges and two "|"-joined lists of checked options, and it registers delete,
 * edit and move taps. A range shows "无要求" only when both ends are the string "0"; otherwise it
 * shows "start—end" with a unit. A list option is included only when its check field is "1".
 */
package com.melnotra.yanxuan.ui.adapter.home;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtetix.sdk.adapter.BaseCompatAdapter;
import com.melnotra.yanxuan.Bean.home.SelectionList;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.activity.home.OrderSelectionListAct;

import java.util.List;

public class OrderSelectionListAdapter extends BaseCompatAdapter<SelectionList.OrdinarySetBean,BaseViewHolder> {
    /**
     * The owning screen, passed in by every constructor.
     */
    private OrderSelectionListAct act;

    public OrderSelectionListAdapter(int layoutResId, @Nullable List<SelectionList.OrdinarySetBean> data, OrderSelectionListAct act) {
        super(layoutResId, data);
        this.act=act;
    }

    public OrderSelectionListAdapter(@Nullable List<SelectionList.OrdinarySetBean> data, OrderSelectionListAct act) {
        super(data);
        this.act=act;
    }

    public OrderSelectionListAdapter(int layoutResId, OrderSelectionListAct act) {
        super(layoutResId);
        this.act=act;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionList.OrdinarySetBean item) {
        TextView tvCity = (TextView) helper.getView(R.id.item_order_list_tv_city);
        TextView view = (TextView) helper.getView(R.id.item_order_list_tv_loanType);
        TextView tvLoanPrice = (TextView) helper.getView(R.id.item_order_list_tv_loanPrice);
        TextView tvTerm = (TextView) helper.getView(R.id.item_order_list_tv_loanTerm);
        TextView tvMonthSalary = (TextView) helper.getView(R.id.item_order_list_tv_monthSalary);
        TextView tvProfession = (TextView) helper.getView(R.id.item_order_list_tv_profession);
        TextView tvqualifications = (TextView) helper.getView(R.id.item_order_list_tv_qualifications);
        helper.setText(R.id.item_order_list_tv_title,item.getTitle());
        tvCity.setText(item.getCustomer_city().getVal());
        // The test is string equality, so a value such as "0.00" is not treated as zero. For
        // example, "0" and "0" give "无要求", while "1" and "5" give "1—5万元".
        if("0".equals(item.getLoan_start_money()) && "0".equals(item.getLoan_end_money()) ){
            tvLoanPrice.setText("无要求");
        }else {
            tvLoanPrice.setText(String.format("%s—%s万元",item.getLoan_start_money(),item.getLoan_end_money()));

        }
        if ("0".equals(item.getLoan_start_month()) && "0".equals(item.getLoan_end_month())){
            tvTerm.setText("无要求");
        }else {
            tvTerm.setText(String.format("%s—%s个月",item.getLoan_start_month(),item.getLoan_end_month()));
        }
        if ("0".equals(item.getIncome_start_money()) && "0".equals(item.getIncome_end_money())){
            tvMonthSalary.setText("无要求");
        }else {
            tvMonthSalary.setText(String.format("%s—%s元",item.getIncome_start_money(),item.getIncome_end_money()));
        }
        // These ids are registered so that a tap on them goes to the adapter's child-click
        // listener rather than being handled as a row click.
        helper.addOnClickListener(R.id.item_order_list_iv_delete);
        helper.addOnClickListener(R.id.item_order_list_tv_edit);
        helper.addOnClickListener(R.id.item_order_list_iv_move);

        //判断工作内容
        StringBuffer sb1 = new StringBuffer();
        // The work array may be null, and the loop then adds nothing, so the row shows "无要求".
        for (int i = 0; item.getCustomer_work_array()!=null&&i < item.getCustomer_work_array().size(); i++) {
            if ("1".equals(item.getCustomer_work_array().get(i).getCheck())) {
                sb1.append(item.getCustomer_work_array().get(i).getVal());
                sb1.append("|");
            }
        }
        // For example, checked values "A" and "B" build "A|B|", and deleting the last character
        // gives "A|B". A single checked entry with an empty value builds just "|" (length 1) and
        // falls to "无要求".
        if (sb1.length() > 1) { //有拼接内容时，去掉末尾的分隔符
            tvProfession.setText(sb1.delete(sb1.length() - 1, sb1.length()).toString());
        }else {
            tvProfession.setText("无要求");
        }


        //资质要求
        StringBuffer sb2 = new StringBuffer();
        // Unlike the work array, this list is not null-checked, so it must be non-null.
        List<SelectionList.CustomerAttributeBean> customerAttributeBeans = item.getCustomer_attribute();
        for (int i=0;i<customerAttributeBeans.size();i++){
            if ("1".equals(customerAttributeBeans.get(i).getCheck())) {
                sb2.append(customerAttributeBeans.get(i).getVal());
                sb2.append("|");
            }
        }

        if ( sb2.length() > 1) { //有拼接内容时，去掉末尾的分隔符
            // The trimmed StringBuffer is passed directly as a CharSequence.
            tvqualifications.setText(sb2.delete(sb2.length() - 1, sb2.length()));
        }else {
            tvqualifications.setText("无要求");
        }
    }
}
