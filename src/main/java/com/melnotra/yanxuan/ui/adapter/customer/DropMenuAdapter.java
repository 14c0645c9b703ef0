/*
 * Feeds a dropdown filter menu. The titles array sets how many menus there are and their labels,
 * and getView builds each menu's panel from the search conditions cached in SpUtils under
 * "search_condition". Panels 0, 1 and 2 list the sort, money and attribute options in a vertical
 * RecyclerView through DropMenuListAdapter. Tapping an option passes its ConditionBean to the
 * OnFilterItemClickListener.
 */
package com.melnotra.yanxuan.ui.adapter.customer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.widgets.NoSrollView.NoScrollRecyclerView;
import com.ixtetix.sdk.widgets.dropdownmenu.MenuAdapter;
import com.ixtetix.sdk.widgets.dropdownmenu.OnFilterItemClickListener;
import com.melnotra.yanxuan.Bean.custom.CustomConditionBean;
import com.melnotra.yanxuan.R;

import java.util.List;

public class DropMenuAdapter implements MenuAdapter {
    //筛选菜单
    private String titles[];
    private Context context;
    private OnFilterItemClickListener<CustomConditionBean.ConditionBean> onFilterItemClickListener;

    public DropMenuAdapter(String[] titles, OnFilterItemClickListener<CustomConditionBean.ConditionBean> onFilterItemClickListener,
                           Context context) {
        this.titles = titles;
        this.onFilterItemClickListener = onFilterItemClickListener;
        this.context = context;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        return 0;
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The container's existing child at this position is the fallback, returned when no
        // conditions are cached or the position is above 2.
        View view = parentContainer.getChildAt(position);
        // Read again from preferences on every call, so each call builds a new panel from the
        // latest cached conditions.
        CustomConditionBean bean = SpUtils.getObject("search_condition", CustomConditionBean.class);
        if (bean!=null){
            switch (position){
                case 0:
                    view= createGridView(bean.getSort());
                    break;
                case 1:

                    view= createGridView(bean.getMoney());
                    break;
                case 2:
                    view= createGridView(bean.getAttribute());
                    break;
            }
        }
        return view;
    }
    /**
     * Builds a vertical one-column list, inflated with a null parent, so it is not attached to any
     * container here.
     */
    private View createGridView(List<CustomConditionBean.ConditionBean> lists ){
        NoScrollRecyclerView recyclerView= (NoScrollRecyclerView) LayoutInflater.from(context).inflate(R.layout.item_drop_recyler_view, null);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DropMenuListAdapter adapter=new DropMenuListAdapter(R.layout.item_drop_list);
        adapter.setNewData(lists);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is optional; when none is set, taps do nothing.
                if (onFilterItemClickListener!=null){
                    CustomConditionBean.ConditionBean bean= (CustomConditionBean.ConditionBean) adapter.getItem(position);
                    onFilterItemClickListener.onItemClick(bean);
                }
            }
        });
        return recyclerView;
    }
}
