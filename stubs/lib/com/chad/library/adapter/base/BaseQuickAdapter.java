// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter),
// written from this app's calls: convert per row, K built by reflection from the subclass's generic
// superclass, getItem/getData/setNewData/addData, header, footer and empty views, item and
// item-child click listeners. All headers share one row at the top, all footers one row at the end.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        // This stub redraws the whole list after adding data, whereas the library notifies only
        // the inserted range, so insert animations never play here.
        notifyDataSetChanged();
    }

    // ---- headers, footers, empty view ----

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean isEmptyViewShown() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private LinearLayout newRowLayout(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** Adds a header above the rows; returns its index among the headers. */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(header);
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    /** Adds a footer below the rows; returns its index among the footers. */
    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer);
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    /** Shown full-size in place of the rows while the data list is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        mEmptyLayout.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
        notifyDataSetChanged();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int adjusted = position - headers;
        if (adjusted < mData.size()) {
            return super.getItemViewType(adjusted);
        }
        return FOOTER_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(detach(mHeaderLayout));
            case FOOTER_VIEW:
                return createBaseViewHolder(detach(mFooterLayout));
            case EMPTY_VIEW:
                return createBaseViewHolder(detach(mEmptyLayout));
            default:
                final K holder = createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                    position - getHeaderLayoutCount());
                        }
                    }
                });
                return holder;
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW) {
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    /** Builds K from the subclass's generic superclass (public or private (View) constructor). */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        K holder = null;
        Class<?> holderClass = findHolderClass(getClass());
        // A non-static inner holder class falls back to a plain BaseViewHolder here, so its own
        // fields and methods are missing at runtime; BRVAH 2.x builds such a class through its
        // constructor that takes the enclosing adapter and the View.
        if (holderClass != null && holderClass != BaseViewHolder.class
                && (holderClass.getEnclosingClass() == null || Modifier.isStatic(holderClass.getModifiers()))) {
            try {
                Constructor<?> c = holderClass.getDeclaredConstructor(View.class);
                c.setAccessible(true);
                holder = (K) c.newInstance(view);
            } catch (ReflectiveOperationException e) {
                holder = null;
            }
        }
        if (holder == null) {
            holder = (K) new BaseViewHolder(view);
        }
        holder.setAdapter(this);
        return holder;
    }

    private static Class<?> findHolderClass(Class<?> z) {
        for (Class<?> c = z; c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    Class<?> raw = arg instanceof Class ? (Class<?>) arg
                            : arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : null;
                    if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                        return raw;
                    }
                }
            }
        }
        return null;
    }

    // ---- click listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
