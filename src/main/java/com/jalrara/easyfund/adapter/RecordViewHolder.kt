/*
 * Holds a pending-item binding so an adapter can reach its views directly.
 */
package com.jalrara.easyfund.adapter

import androidx.recyclerview.widget.RecyclerView
import com.jalrara.easyfund.databinding.ItemMainPendingBinding

class RecordViewHolder(val itemBinding: ItemMainPendingBinding) : RecyclerView.ViewHolder(itemBinding.root)
