/*
 * Lists finance transactions, one data-bound row per model. The list starts empty, so the count is
 * zero until refreshAdapter is called.
 */
package com.pelvodex.driverapp.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvodex.driverapp.databinding.FinanceTransactionRowBinding
import com.pelvodex.driverapp.model.FinanceTransactionModel

class FinanceTransactionsAdapter(val context: Context) : RecyclerView.Adapter<FinanceTransactionsAdapter.ViewHolder>() {

    private var items: MutableList<FinanceTransactionModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FinanceTransactionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Appends rather than replaces. Calls with 2 and then 3 models give 5 rows, and passing the
     * same list twice shows each entry twice.
     */
    fun refreshAdapter(financeTransactionModelList: List<FinanceTransactionModel>) {
        for (item in financeTransactionModelList) {
            items.add(item)
        }
        // Redraws the whole list, since the position of the added rows is not reported.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }


    inner class ViewHolder(val binding: FinanceTransactionRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FinanceTransactionModel) {
            binding.financeTransactionModel = item
            // Applies the binding now, so a recycled row does not keep showing the previous
            // transaction until the next frame.
            binding.executePendingBindings()
        }
    }

}
