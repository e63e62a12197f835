/*
 * Lists archived freights as data-bound rows that only display data. refreshAdapter appends the
 * given freights to the backing list and redraws all rows, and no member of this adapter removes
 * them again.
 */
package com.pelvodex.driverapp.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvodex.driverapp.databinding.ArchivedFreightRowBinding
import com.pelvodex.driverapp.model.ServerFreightModel

class ArchivedFreightsAdapter(val context: Context) :
    RecyclerView.Adapter<ArchivedFreightsAdapter.ViewHolder>(), View.OnClickListener {

    private var items: MutableList<ServerFreightModel> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ArchivedFreightRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    /**
     * Appends, so repeated calls add up; unlike the other freight adapters it leaves isExpanded as
     * it arrives.
     */
    fun refreshAdapter(freights: List<ServerFreightModel>) {
        for (freight in freights) {
            items.add(freight)
        }
       notifyDataSetChanged()
    }



    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onClick(v: View) {
        val freight = v.tag as ServerFreightModel
    }

    inner class ViewHolder(val binding: ArchivedFreightRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ServerFreightModel) {

            binding.freight = item
            // Pushes the bound freight into the row's views immediately, before the row is laid
            // out.
            binding.executePendingBindings()



        }
    }
}
