/*
 * Generic list adapter base that holds items in mListData and builds rows through two subclass
 * hooks. Each mutator except clear changes the list and then calls notifyDataSetChanged so the
 * attached list view redraws. getView inflates getItemResource's layout only when no recycled view
 * is passed, then hands the row to getItemView to bind.
 */
package com.ixtetix.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class HDBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mListData;

	public HDBaseAdapter(Context con) {
		mContext = con;
		mListData = new ArrayList<T>();
	}

	public void setData(List<T> ds) {
		// Keeps the caller's list object rather than a copy, so the caller's later edits to it
		// show up here; with a null list getCount returns 0, but the mutators and getItem throw.
		mListData = ds;
		notifyDataSetChanged();
	}

	public List<T> getData() {
		return mListData;
	}

	public void addAll(List<T> datas) {
		mListData.addAll(datas);
		notifyDataSetChanged();
	}

	public void remove(int position) {
		mListData.remove(position);
		notifyDataSetChanged();
	}

	public void remove(T t) {
		mListData.remove(t);
		notifyDataSetChanged();
	}

	public void removeAll() {
		mListData.clear();
		notifyDataSetChanged();
	}

	public void removeAll(List<T> entityList) {
		mListData.removeAll(entityList);
		notifyDataSetChanged();
	}

	/**
	 * Empties the list without notifying, so the view refreshes only on a later notify or data
	 * call.
	 */
	public void clear() {
		mListData.clear();
	}

	@Override
	public int getCount() {
		return mListData != null ? mListData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end give null: with 3 items, position 3 returns null.
		return position >= mListData.size() ? null : mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated with no parent, so the root layout_ attributes of the item file
		// are not applied here.
		return getItemView(position, convertView == null ? LayoutInflater
				.from(mContext).inflate(getItemResource(position), null)
				: convertView);
	}

	public abstract View getItemView(int position, View converView);

	public abstract int getItemResource(int position);

}
