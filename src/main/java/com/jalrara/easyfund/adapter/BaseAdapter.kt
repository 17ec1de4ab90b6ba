/*
 * Base RecyclerView adapter that keeps the rows in beans and sends each bind to bindItem, which
 * subclasses override. The context must be a BaseActivity, or construction throws
 * ClassCastException.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils

abstract class BaseAdapter<T>(protected val context: Context) : RecyclerView.Adapter<BindingViewHolder<*>>() {

    protected var beans: MutableList<T> = ArrayList()

    protected var activity = context as BaseActivity

    override fun onBindViewHolder(vh: BindingViewHolder<*>, position: Int) {
        bindItem(vh, beans[position])
    }

    protected open fun bindItem(holder: BindingViewHolder<*>, bean: T) {
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return beans.size
    }

    /**
     * Rows equal to incoming ones are removed first, so a repeated bean moves to the front instead
     * of appearing twice. Null or empty input returns without a refresh.
     */
    fun addToFirst(list: List<T>?) {
        if (CommUtils.isEmpty(list)) return
        list?.let {
            beans.removeAll(it)
            beans.addAll(0, it)
        }
        notifyDataSetChanged()
    }

    open fun addToLast(list: List<T>?) {
        if (CommUtils.isEmpty(list)) return
        list?.let {
            beans.removeAll(it)
            beans.addAll(it)
        }
        CommUtils.log("刷新所有数据")
        notifyDataSetChanged()
    }


    /**
     * Unlike addToLast, nothing is removed first, so duplicates stay.
     */
    open fun appendList(list: List<T>?) {
        if (CommUtils.isEmpty(list)) return
        list?.let {
            beans.addAll(it)
        }
        CommUtils.log("刷新所有数据")
        notifyDataSetChanged()
    }

    fun reset() {
        beans.clear()
        notifyDataSetChanged()
    }
}
