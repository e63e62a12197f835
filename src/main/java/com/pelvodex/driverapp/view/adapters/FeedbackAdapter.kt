/*
 * Shows feedback options as tappable rows whose checked flag flips on each tap, then reports the
 * ids of the checked options. Each bind stores the row's position as a tag on rowLayout and sets
 * the adapter itself as that row's click listener. onClick reads the tag back, toggles that item
 * and redraws the list. The flag is changed on the model objects passed in, so the caller's list
 * sees the same state.
 */
package com.pelvodex.driverapp.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvodex.driverapp.databinding.FeedbackRowBinding
import com.pelvodex.driverapp.model.FeedbackModel

import java.util.ArrayList

class FeedbackAdapter(val context: Context, items: List<FeedbackModel>) : RecyclerView.Adapter<FeedbackAdapter.ViewHolder>(),
    View.OnClickListener {
    private var items: List<FeedbackModel> = ArrayList()

    init {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FeedbackRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onClick(view: View) {
        // The cast relies on bind having set an Int tag on this view, so this listener only works
        // for rowLayout views bound here.
        val position = view.tag as Int
        val item = items[position]
        val isChecked = item.isChecked
        items[position].isChecked = !isChecked
        // Redraws every row so the bound layout picks up the new isChecked value.
        notifyDataSetChanged()
    }

    fun returnCheckedItems(): MutableList<Int> {
        val returnItems: MutableList<Int> = mutableListOf()
        for (item in items) {
            if (item.isChecked) {
                // Checked items with a null id are dropped, so checked ids 3, null and 7 give [3,
                // 7].
                item.id?.let { returnItems.add(it) }
            }
        }
        return returnItems
    }


    inner class ViewHolder(val binding: FeedbackRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeedbackModel, position: Int) {
            binding.item = item
            binding.executePendingBindings()
            // The row position is read back from the tag in onClick
            binding.rowLayout.tag = position
            binding.rowLayout.setOnClickListener(this@FeedbackAdapter)
        }
    }
}
